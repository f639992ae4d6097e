/*
 * Dialog button handler that stores true under "lxb_key_new_version" in the shared user
 * preferences. When the update was marked as forced, it also finishes the main activity, so
 * declining a forced update leaves that screen.
 */
package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;

import com.baidu.common.prefs.UserPrefs;

/**
 * 忽略新版本
 */
class NewVersionDismissListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    private final boolean forceUpdate;

    NewVersionDismissListener(final MainActivity activity, final boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserPrefs.getShared().save("lxb_key_new_version", true);
        if (forceUpdate)
            activity.finish();
    }
}
