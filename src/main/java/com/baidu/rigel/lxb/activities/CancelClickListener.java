/*
 * Dialog button handler that only cancels the dialog it is attached to. The stored activity
 * reference plays no part in the click.
 */
package com.baidu.rigel.lxb.activities;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
