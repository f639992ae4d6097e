package com.baidu.lxb;

/**
 * Color IDs use type byte 0x06. Entries run from 0x00 to 0x17 with no gaps, giving 24 colors. Each
 * constant is inlined into any class that reads it, so changing a value here does not reach
 * classes compiled against the old one.
 */
public final class R$color {
    public static final int common_red = 0x7f060000;
    public static final int edit_in_login = 0x7f060001;
    public static final int hint_bottom_in_login = 0x7f060002;
    public static final int phone_no_in_record_list = 0x7f060003;
    public static final int memo_in_record_list = 0x7f060004;
    public static final int phone_list_pressed = 0x7f060005;
    public static final int record_bg_normal = 0x7f060006;
    public static final int record_bg_selected = 0x7f060007;
    public static final int record_bg_splider_line = 0x7f060008;
    public static final int record_name_hint = 0x7f060009;
    public static final int record_detail_infos = 0x7f06000a;
    public static final int record_detail_hint_intention_top = 0x7f06000b;
    public static final int record_detail_blue = 0x7f06000c;
    public static final int feedback_hint = 0x7f06000d;
    public static final int setting_header = 0x7f06000e;
    public static final int setting_basic_color = 0x7f06000f;
    public static final int setting_extra_color = 0x7f060010;
    public static final int setting_exit = 0x7f060011;
    public static final int menu_item_title = 0x7f060012;
    public static final int menu_feedback_title = 0x7f060013;
    public static final int msg_list_title = 0x7f060014;
    public static final int dialog_message = 0x7f060015;
    public static final int rigel_color_record_type_bg = 0x7f060016;
    public static final int rigel_color_title = 0x7f060017;
}
