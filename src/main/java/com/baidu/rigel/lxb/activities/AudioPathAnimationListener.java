/*
 * Drives the audio panel animation on the record detail screen. When the animation starts, the
 * panel becomes visible; when it ends, the play button switches to the pause icon and playback of
 * the path begins. The path is fixed at construction and may be null.
 */
package com.baidu.rigel.lxb.activities;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.common.views.BaseAnimationListener;
import com.baidu.rigel.lxb.R;

/**
 * 音频路径监听
 */
class AudioPathAnimationListener extends BaseAnimationListener {
    final PhoneRecordDetailActivity activity;
    private final String audioPath;

    AudioPathAnimationListener(final PhoneRecordDetailActivity activity, final String audioPath) {
        this.activity = activity;
        this.audioPath = audioPath;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.playButton.setImageResource(R.drawable.rigel_pauseicon);
        // A null path still leaves the button showing the pause icon; only the playback call is
        // skipped.
        if (audioPath != null)
            activity.playAudio(audioPath);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        activity.audioPanel.setVisibility(View.VISIBLE);
    }
}
