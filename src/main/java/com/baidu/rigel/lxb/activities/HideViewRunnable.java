/*
 * Runnable that hides the intention hint text on the record detail screen by setting it to GONE,
 * so it also stops taking layout space.
 */
package com.baidu.rigel.lxb.activities;

import android.view.View;

/**
 * 隐藏提示文本
 */
class HideViewRunnable implements Runnable {
    final PhoneRecordDetailActivity activity;

    HideViewRunnable(final PhoneRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.intentionHintText.setVisibility(View.GONE);
    }
}
