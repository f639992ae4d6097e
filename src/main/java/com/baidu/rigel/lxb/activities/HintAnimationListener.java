package com.baidu.rigel.lxb.activities;

import android.view.animation.Animation;

import com.baidu.common.views.BaseAnimationListener;

/**
 * 显示提示消息动画监听
 */
class HintAnimationListener extends BaseAnimationListener {
    final PhoneRecordDetailActivity activity;

    HintAnimationListener(final PhoneRecordDetailActivity phonerecorddetailactivity) {
        activity = phonerecorddetailactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.handler.removeCallbacks(activity.playbackListener);
        activity.handler.postDelayed(activity.playbackListener, 2000L);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        activity.mediaTypeText.setVisibility(0);
    }
}
