/*
 * Seeks the player when the user drags the progress bar; progress is in milliseconds. Changes made
 * by ProgressUpdater arrive with fromUser false, so they do not seek back.
 */
package com.baidu.rigel.lxb.fragments;

import android.widget.SeekBar;

class ProgressBarListener implements SeekBar.OnSeekBarChangeListener{
	final Mp3PlayerFragment owner;
	ProgressBarListener(Mp3PlayerFragment owner){
		this.owner = owner;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if(fromUser){
			try {				
				owner.mediaPlayer.seekTo(progress);
				// Elapsed time is updated at once instead of waiting for the next poll.
				owner.nowPlayTime.setText(owner.formatTime(progress));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
