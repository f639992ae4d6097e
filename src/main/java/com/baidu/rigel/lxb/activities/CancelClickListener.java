package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(final MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
