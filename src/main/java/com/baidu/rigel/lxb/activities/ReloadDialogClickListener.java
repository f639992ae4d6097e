/*
 * View click handler that dismisses the dialog given at construction and then calls
 * saveIntention(true) on the record detail activity.
 */
package com.baidu.rigel.lxb.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框并保存
 */
class ReloadDialogClickListener implements android.view.View.OnClickListener {
    private final Dialog dialog;
    final PhoneRecordDetailActivity activity;

    ReloadDialogClickListener(final PhoneRecordDetailActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.saveIntention(true);
    }
}
