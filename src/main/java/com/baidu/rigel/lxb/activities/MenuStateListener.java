/*
 * On every sliding menu toggle, if the push message fragment is the one currently shown, all its
 * messages are marked read and its state is saved. The menu fragment's counts are then refreshed.
 */
package com.baidu.rigel.lxb.activities;

import com.baidu.rigel.lxb.fragments.MenuFragment;
import com.baidu.rigel.lxb.fragments.PushMessageFragment;
import com.baidu.rigel.slidingmenu.OnMenuToggleListener;

/**
 * 菜单状态监听
 */
class MenuStateListener implements OnMenuToggleListener {
    final MainActivity activity;

    MenuStateListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle() {
        if (activity.pushMessageFragment != null && activity.currentFragment == activity.pushMessageFragment) {
            ((PushMessageFragment) activity.pushMessageFragment).clearAllUnRead();
            ((PushMessageFragment) activity.pushMessageFragment).onSaveTmp();
        }

        // This runs after the push message step, so any unread clearing above has happened before
        // the counts are recomputed.
        if (activity.menuFragment != null)
            ((MenuFragment) activity.menuFragment).refreshCount();
    }
}
