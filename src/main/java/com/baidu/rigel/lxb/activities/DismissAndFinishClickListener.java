/*
 * View click handler that closes the dialog given at construction and then finishes the record
 * detail activity, so one listener serves one dialog.
 */
package com.baidu.rigel.lxb.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭并结束
 */
class DismissAndFinishClickListener implements android.view.View.OnClickListener {
    final PhoneRecordDetailActivity activity;
    private final Dialog dialog;

    DismissAndFinishClickListener(final PhoneRecordDetailActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first so it is not left attached to the window of the activity
        // that is finishing.
        dialog.dismiss();
        activity.finish();
    }
}
