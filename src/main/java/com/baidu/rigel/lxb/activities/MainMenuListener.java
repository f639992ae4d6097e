package com.baidu.rigel.lxb.activities;

import com.baidu.common.gcm.NotificationUtil;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.rigel.lxb.fragments.MenuFragment;

/**
 * Sliding menu listener of the main activity
 * 
 */
class MainMenuListener implements com.baidu.rigel.slidingmenu.OnMenuToggleListener {

    final MainActivity activity;

    MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle() {
        // Closing the menu while the message page is showing clears notifications and the unread
        // count, then refreshes the menu badge.
        if (activity.currentFragment == activity.pushMessageFragment) {
            NotificationUtil.removeAll(activity);
            UserPrefs.getShared().setUnread(0);
            ((MenuFragment) activity.menuFragment).refreshCount();
        } 
        // The settings page may not have been created yet.
        if(activity.settingPageFragment != null){
            activity.settingPageFragment.refreshWebCallStatus();
        }
    }
}
