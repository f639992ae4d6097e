package com.baidu.rigel.slidingmenu;

/**
 * Told when the sliding menu has opened or closed.
 */
public interface OnMenuToggleListener {
    void onToggle();
}
