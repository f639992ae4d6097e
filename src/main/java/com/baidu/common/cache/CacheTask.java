package com.baidu.common.cache;

import android.content.Context;

import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.context.SessionManager;

import java.io.File;

/**
 * Deletes the recordings that AudioDownloadParser saved, each named by the md5 of its url: in the
 * CallRecordings folder on the SD card, or in the app's files folder when there was no SD card.
 */
public class CacheTask implements Runnable {

	@Override
	public void run() {
		if (DeviceInfo.isSdCardMounted()) {
			clear(new File(DeviceInfo.getInstance().getSdCardPath(), "CallRecordings"));
		}
		Context context = SessionManager.getInstance().getContext();
		if (context != null) {
			clear(context.getFilesDir());
		}
	}

	private static void clear(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && file.getName().matches("[0-9a-f]{32}")) {
				file.delete();
			}
		}
	}

}
