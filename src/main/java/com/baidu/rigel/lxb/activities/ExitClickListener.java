/*
 * Dialog button handler that finishes the main activity whatever button index it receives. This
 * code leaves the dialog itself untouched.
 */
package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;

/**
 * 退出应用
 */
class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
