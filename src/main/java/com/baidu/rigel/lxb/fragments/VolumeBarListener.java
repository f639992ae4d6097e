/*
 * Sets the music stream volume while the user drags the volume bar, and shows the bar value in the
 * volume label for every change.
 */
package com.baidu.rigel.lxb.fragments;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeBarListener implements SeekBar.OnSeekBarChangeListener{
	final Mp3PlayerFragment owner;
	VolumeBarListener(Mp3PlayerFragment owner){
		this.owner = owner;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int volume,
			boolean fromUser) {				
		if(fromUser){
			int progress = seekBar.getProgress(); // 获得滑动的数值
			// A flags value of 0 asks for no volume UI or sound.
			owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0); // 设置系统音量
		}
		// Runs for programmatic changes too, keeping the label in step with the bar.
		owner.volumeView.setText(String.valueOf(volume));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
			
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
