package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;

import com.baidu.common.prefs.UserPrefs;

/**
 * 忽略新版本
 */
class NewVersionDismissListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    private final boolean finishOnConfirm;

    NewVersionDismissListener(final MainActivity mainactivity, final boolean flag) {
        activity = mainactivity;
        finishOnConfirm = flag;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        UserPrefs.getShared().save("lxb_key_new_version", true);
        if (finishOnConfirm)
            activity.finish();
    }
}
