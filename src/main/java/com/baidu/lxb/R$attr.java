package com.baidu.lxb;

/**
 * Attribute IDs use type byte 0x01. Entries 0x00 to 0x0e follow declaration order, so behindWidth,
 * for example, is entry 5.
 */
public final class R$attr {
    public static final int layoutId = 0x7f010000;
    public static final int mode = 0x7f010001;
    public static final int viewAbove = 0x7f010002;
    public static final int viewBehind = 0x7f010003;
    public static final int behindOffset = 0x7f010004;
    public static final int behindWidth = 0x7f010005;
    public static final int behindScrollScale = 0x7f010006;
    public static final int touchModeAbove = 0x7f010007;
    public static final int touchModeBehind = 0x7f010008;
    public static final int shadowDrawable = 0x7f010009;
    public static final int shadowWidth = 0x7f01000a;
    public static final int fadeEnabled = 0x7f01000b;
    public static final int fadeDegree = 0x7f01000c;
    public static final int selectorEnabled = 0x7f01000d;
    public static final int selectorDrawable = 0x7f01000e;
}
