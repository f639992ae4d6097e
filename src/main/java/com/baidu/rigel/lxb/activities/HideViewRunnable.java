package com.baidu.rigel.lxb.activities;

/**
 * 隐藏提示文本
 */
class HideViewRunnable implements Runnable {
    final PhoneRecordDetailActivity activity;

    HideViewRunnable(final PhoneRecordDetailActivity phonerecorddetailactivity) {
        activity = phonerecorddetailactivity;
    }

    @Override
    public void run() {
        activity.mediaTypeText.setVisibility(8);
    }
}
