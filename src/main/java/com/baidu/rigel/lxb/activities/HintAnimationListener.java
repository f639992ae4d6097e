/*
 * Shows the intention hint text when its animation starts. When the animation ends, it schedules
 * the activity's hideHintRunnable on the activity handler, so the hint stays up for two seconds
 * after animating in.
 */
package com.baidu.rigel.lxb.activities;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.common.views.BaseAnimationListener;

/**
 * 显示提示消息动画监听
 */
class HintAnimationListener extends BaseAnimationListener {
    final PhoneRecordDetailActivity activity;

    HintAnimationListener(final PhoneRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Removing any pending post first makes a repeated animation restart the 2000 ms
        // countdown, instead of letting an earlier post hide the hint early.
        activity.handler.removeCallbacks(activity.hideHintRunnable);
        activity.handler.postDelayed(activity.hideHintRunnable, 2000L);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        activity.intentionHintText.setVisibility(View.VISIBLE);
    }
}
