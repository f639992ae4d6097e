package com.baidu.lxb;

/**
 * Menu IDs use type byte 0x0b, and global and main are entries 0 and 1.
 */
public final class R$menu {
    public static final int global = 0x7f0b0000;
    public static final int main = 0x7f0b0001;
}
