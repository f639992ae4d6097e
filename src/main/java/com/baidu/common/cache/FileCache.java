/*
 * Stores string data as files in one directory on external storage, with each file named by an id
 * appended to the directory path. writeCache replaces any existing file. It writes either the raw
 * bytes or a DesCipher-encrypted, Base64Codec-encoded form. readCache reads the whole file back
 * and runs any non-empty content through Base64 decoding and DesCipher decryption. Both rely on
 * the static blocks, which build the directory path and create the directory when the class loads.
 */
package com.baidu.common.cache;

import android.os.Environment;

import com.baidu.common.util.Base64Codec;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DesCipher;
import com.baidu.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {
	
	public static String cacheDir;
	static {
		// The path ends with a separator so that an id can be concatenated directly onto it.
		cacheDir = Environment.getExternalStorageDirectory()+File.separator+"BaiduLxb"+File.separator;
	}
	/**
	 * Static initializers run in textual order, so this copy sees the value computed in the block
	 * above.
	 */
	static String cacheDirPath = cacheDir;
	
	static {
		File dir = new File(cacheDirPath);
		if (!dir.exists()) {
			dir.mkdirs();
			try {
				dir.createNewFile();
			} catch (IOException e) {}
		}
	}
	/**
	 * Returns 0 on success and -4 when the file could not be created. Returns -5 when data is
	 * empty or when an exception is thrown before the write completes.
	 */
	public static int writeCache(String data, String id, boolean isEncrypted) {
		FileOutputStream out = null;
		File file;
		int result = -5;
		if (CommonUtils.isEmpty(data))
			return result;
		try {
			file = new File(cacheDirPath + id);
			if (file.exists()) {
				// Deleting first lets createNewFile succeed for an existing id, so each write
				// fully replaces the old content instead of appending.
				file.delete();
			}
			boolean ok = file.createNewFile();
			if (ok) {
				out = new FileOutputStream(file);
				out.write(isEncrypted ? Base64Codec.encode(DesCipher
						.encryptWithDefaultKey(data.getBytes())).getBytes()
						: data.getBytes());
				out.flush();
				out.close();
				result = 0;
			} else {
				result = -4;
			}
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.logDebug("cache", "finish write:" + id);
		} catch (Exception e) { e.printStackTrace(); } finally {
			if (out != null)
				try {
					out.close();
				} catch (Exception e) {
				}
		}
		return result;
	}

	/**
	 * Returns "" when the file is missing or cannot be read. If decryption throws after the bytes
	 * were read, result keeps the raw file text, because the second assignment never completes.
	 */
	public static String readCache(String id) {
		File file;
		FileInputStream in = null;
		String result = "";
		file = new File(cacheDirPath + id);
		if (file.exists()) {
			try {
				in = new FileInputStream(file);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Reads 1024-byte chunks until end of stream, then converts all the bytes at once
				// with the platform default charset.
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				result = new String(out.toByteArray());
				if (!CommonUtils.isEmpty(result))
					result = new String(DesCipher
							.decryptWithDefaultKey(Base64Codec
									.decode(result)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null)
					try {
						in.close();
					} catch (Exception e) {
					}
			}
		}
		return result;
	}

	/**
	 * Each call starts a new, separate thread running a CacheTask.
	 */
	public static void startBackgroundTask() {
		new Thread(new CacheTask()).start();
	}

}
