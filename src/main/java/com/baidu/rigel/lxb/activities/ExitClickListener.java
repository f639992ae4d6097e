package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;

/**
 * 退出应用
 */
class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(final MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
