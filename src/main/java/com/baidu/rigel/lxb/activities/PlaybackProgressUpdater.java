/*
 * Periodic task that copies the media player's current position into the time text and seek bar.
 * It re-posts the activity's progressUpdater every 200 ms through the activity handler while
 * isProgressRunning is true.
 */
package com.baidu.rigel.lxb.activities;

/**
 * 更新放音进度
 */
class PlaybackProgressUpdater implements Runnable {
    final PhoneRecordDetailActivity activity;

    PlaybackProgressUpdater(final PhoneRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Any exception, such as the player being in a state that rejects position queries, is
            // printed and stops the loop, because the re-post is then skipped.
            int position = activity.mediaPlayer.getCurrentPosition();
            activity.currentTimeText.setText(activity.formatTime(position));
            // The maximum is reset on every tick, so the bar follows the duration once the player
            // reports it.
            activity.seekBar.setMax(activity.mediaPlayer.getDuration());
            activity.seekBar.setProgress(position);
            if (activity.isProgressRunning)
                activity.handler.postDelayed(activity.progressUpdater, 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
