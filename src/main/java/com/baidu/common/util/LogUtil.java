/*
 * Gates Android log calls by a static level: errors log at level 0 and above, info at 2, debug at
 * 3 and verbose at 4. logError also appends a timestamped line to a text file under external
 * storage. It is synchronized, so its appends from different threads do not interleave.
 */
package com.baidu.common.util;

import android.os.Environment;
import android.util.Log;

import java.io.FileOutputStream;

public class LogUtil {
	public static int level = 0;

	public static void logObject(Object object, String message) {
		// Uses the object's canonical class name as the log tag.
		String name = object.getClass().getCanonicalName();
		logDebug(name, message);
	}

	public static void writeToFile(String message) {
		String path = Environment.getExternalStorageDirectory().getPath();
		String logPath = path + "//log_lxb.txt";
		FileOutputStream fos = null;
		try {
			// Append mode, so the file keeps growing across calls.
			fos = new FileOutputStream(logPath, true);
			fos.write(message.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				
			}
		}
	}

	public static synchronized void logError(String tagName, String errorMessage) {
		if (level >= 0) {
			Log.e(tagName, errorMessage);

			writeToFile(DateUtils.formatMillis(System.currentTimeMillis()) + " - " +
						errorMessage + "\n");
		}
	}

	public static void logErrorWithThrowable(String tagName, String errorMessage, Throwable ex) {
		if (level >= 0) {
			Log.e(tagName, errorMessage, ex);
		}
	}

	public static void logVerbose(String tagName, String message) {
		if (level >= 4) {
			Log.v(tagName, message);
		}
	}

	public static void logInfo(String tagName, String message) {
		if (level >= 2) {
			Log.i(tagName, message);
		}
	}

	public static void logDebug(String tagName, String message) {
		if (level >= 3) {
			Log.d(tagName, message);
		}
	}
}
