package com.baidu.rigel.lxb.activities;

import android.view.animation.Animation;

import com.baidu.common.views.BaseAnimationListener;

/**
 * 音频路径监听
 */
class AudioPathAnimationListener extends BaseAnimationListener {
    final PhoneRecordDetailActivity activity;
    private final String audioPath;

    AudioPathAnimationListener(final PhoneRecordDetailActivity phonerecorddetailactivity, final String s) {
        activity = phonerecorddetailactivity;
        audioPath = s;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.playButton.setImageResource(0x7f02006b);
        if (audioPath != null)
            activity.playAudio(audioPath);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        activity.audioPanel.setVisibility(0);
    }
}
