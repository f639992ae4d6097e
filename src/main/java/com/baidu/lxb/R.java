package com.baidu.lxb;

public final class R {}
