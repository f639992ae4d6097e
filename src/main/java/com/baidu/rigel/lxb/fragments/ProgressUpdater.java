/*
 * Copies the player's position and duration to the time label and progress bar, then reposts
 * itself after 100 ms through the fragment's handler.
 */
package com.baidu.rigel.lxb.fragments;

class ProgressUpdater implements Runnable{
	final Mp3PlayerFragment owner;
	ProgressUpdater(Mp3PlayerFragment owner){
		this.owner = owner;
	}
	
		@Override
		public void run() {
			try {
				int currentPosition = owner.mediaPlayer.getCurrentPosition(); // 获取媒体当前播放位置
				owner.nowPlayTime.setText(owner.formatTime(currentPosition));
				int totalTime = owner.mediaPlayer.getDuration();	
				// Max and progress are both in milliseconds, matching seekTo and formatTime.
				owner.processBar.setMax(totalTime);
				owner.processBar.setProgress(currentPosition);				
				
				// Skipped when an earlier line throws, so an exception ends the polling chain.
				owner.handler.postDelayed(owner.progressUpdater, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
  }
