package com.baidu.lxb;

/**
 * Integer resources use type byte 0x08, and num_cols is entry 0.
 */
public final class R$integer {
    public static final int num_cols = 0x7f080000;
}
