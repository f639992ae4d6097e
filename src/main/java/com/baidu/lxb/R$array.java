package com.baidu.lxb;

/**
 * Type byte 0x05 holds arrays, and menu_titles is entry 0.
 */
public final class R$array {
    public static final int menu_titles = 0x7f050000;
}
