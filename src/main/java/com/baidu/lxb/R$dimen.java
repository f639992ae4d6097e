package com.baidu.lxb;

/**
 * Dimension IDs use type byte 0x07, with eight entries from 0x00 to 0x07, one per name.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f070000;
    public static final int activity_vertical_margin = 0x7f070001;
    public static final int navigation_drawer_width = 0x7f070002;
    public static final int slidingmenu_offset = 0x7f070003;
    public static final int list_padding = 0x7f070004;
    public static final int shadow_width = 0x7f070005;
    public static final int arrow_right_margin = 0x7f070006;
    public static final int detail_info_size = 0x7f070007;
}
