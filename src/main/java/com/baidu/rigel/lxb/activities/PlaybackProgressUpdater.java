package com.baidu.rigel.lxb.activities;

/**
 * 更新放音进度
 */
class PlaybackProgressUpdater implements Runnable {
    final PhoneRecordDetailActivity activity;

    PlaybackProgressUpdater(final PhoneRecordDetailActivity phonerecorddetailactivity) {
        activity = phonerecorddetailactivity;
    }

    @Override
    public void run() {
        try {
            int i = activity.mediaPlayer.getCurrentPosition();
            activity.currentTimeText.setText(activity.formatTime(i));
            int j = activity.mediaPlayer.getDuration();
            activity.seekBar.setMax(j);
            activity.seekBar.setProgress(i);
            if (activity.isProgressRunning)
                activity.handler.postDelayed(activity.progressUpdater, 200L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
