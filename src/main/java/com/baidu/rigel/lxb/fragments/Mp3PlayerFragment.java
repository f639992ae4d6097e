/*
 * Plays test.mp3 from the external storage root, with a play/pause button, a progress bar, elapsed
 * and total time, and a music volume bar. The helper classes in this package read the
 * package-private fields directly: ProgressUpdater polls the player every 100 ms through the
 * handler, ProgressBarListener seeks on drags and VolumeBarListener sets the system volume.
 * onCreateView creates the player, onStop stops it and onDestroy releases it.
 */
package com.baidu.rigel.lxb.fragments;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.common.util.LogUtil;
import com.baidu.rigel.lxb.R;

import java.io.File;
import java.io.IOException;

public class Mp3PlayerFragment extends BaseFragment implements View.OnClickListener{

	 /**
	  * Package-private so the helper classes can write to it.
	  */
	 TextView nowPlayTime; // 当前播放时间
	 private TextView allTime; // 音频文件全部时间
	AudioManager audioManager;

	Handler handler = new Handler();
	MediaPlayer mediaPlayer;
	SeekBar processBar; // 播放到的位置	
	/**
	 * The same instance is posted again each cycle, so one object drives the whole update chain.
	 */
	Runnable progressUpdater = new ProgressUpdater(this);

private Button btnPlay; // 播放按钮
private TextView maxVolumeTextView;
//将毫秒格式化为 分:秒
public String formatTime(int time){
// Converts milliseconds to mm:ss, so 125000 gives "02:05" and 3725000 gives "62:05".
time /=1000;
int minute = time/60;
int second = time%60;
return String.format("%02d:%02d", minute,second);
}
	TextView volumeView; // 音量
	private SeekBar soundBar; // 音量条


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	// 播放按钮的响应
	@Override
	public void onClick(View view) {
		if (view == btnPlay) {
			// The button toggles: pause when playing, otherwise load the file and start.
			if(mediaPlayer.isPlaying()){
				mediaPlayer.pause();
			}
			else{
				try {
					// reset returns the player to its idle state, which setDataSource needs; it
					// also drops the position, so play after pause starts from the beginning.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(Environment.getExternalStorageDirectory()
							+ File.separator + "test.mp3");
					mediaPlayer.prepare(); // 准备播放
					mediaPlayer.start(); // 开始播放
					startBarUpdate();
					// Duration is in milliseconds, so a 125000 ms file shows "02:05".
					int time = mediaPlayer.getDuration(); // 获取多媒体播放时间
					allTime.setText(formatTime(time));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.play, container, false);
		processBar = (SeekBar) view.findViewById(R.id.processBar);		
		

		soundBar = (SeekBar)  view.findViewById(R.id.soundBar);	
		btnPlay = (Button)  view.findViewById(R.id.btnStart);		
		nowPlayTime = (TextView)  view.findViewById(R.id.nowTime);
		allTime = (TextView)  view.findViewById(R.id.allTime);
		volumeView =(TextView)  view.findViewById(R.id.volume);
		maxVolumeTextView = (TextView)  view.findViewById(R.id.maxVolume);
		btnPlay.setOnClickListener(this);
		// 多媒体播放对象; a view created again releases the player of the view before it
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();

		// 获取Audio管理器实例
		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);
		// 获得系统的最大音量
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The maximum also becomes the volume bar's range, so bar steps equal volume steps.
		maxVolumeTextView.setText(String.valueOf(maxVolume));

		soundBar.setMax(maxVolume); // 设置最大音量

		// 获得系统目前的音量
		int currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Set before the listener is attached, so volumeView is filled in by hand.
		soundBar.setProgress(currentVolume); // 设置进度条
		volumeView.setText(String.valueOf(currentVolume));

		soundBar.setOnSeekBarChangeListener(new  VolumeBarListener(this));
		processBar.setOnSeekBarChangeListener(new  ProgressBarListener(this));
		
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.logVerbose(getClass().getSimpleName(), "onDestroyView");
	}
	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil.logVerbose(getClass().getSimpleName(), "onDetach");
	}

	@Override
	public void onStop() {
		super.onStop();
		// A stopped player is prepared again by the reset path on the next play press.
		mediaPlayer.stop();				
	}
	

	/**
	 * Starts the polling chain; ProgressUpdater reposts itself after each run.
	 */
	public void startBarUpdate(){
		handler.post(progressUpdater);
	}

}
