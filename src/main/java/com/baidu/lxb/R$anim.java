package com.baidu.lxb;

/**
 * Entry 0x7f040000 reads as package 0x7f, type byte 0x04, entry 0.
 */
public final class R$anim {
    public static final int activity_fade_in = 0x7f040000;
    public static final int activity_fade_out = 0x7f040001;
    public static final int cycle_7 = 0x7f040002;
    public static final int rotate_down = 0x7f040003;
    public static final int rotate_up = 0x7f040004;
    public static final int shake_h = 0x7f040005;
}
