/*
 * Gathers device facts: an identifier, the OS version and model, network state, the preferred APN
 * and storage paths. getDeviceId tries the telephony id, then the Wi-Fi MAC address, then an id
 * kept in a file named imei. That file lives under external storage or the app's files directory
 * and is created with a random hash on first use. Network checks query ConnectivityManager for the
 * mobile and Wi-Fi networks, and isWapNetwork combines the Wi-Fi state with the preferred APN's
 * name and proxy. A lazily created singleton keeps the last ids and Wi-Fi state between calls.
 */
package com.baidu.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.baidu.common.network.HttpSettings;
import com.baidu.common.network.ProxyHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class DeviceInfo {
	private static DeviceInfo instance = null;

	public static DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}

		return instance;
	}

	private String deviceId;
	private String macAddress;

	private int mobileState;
	private int mobileType;

	// 0 when Wi-Fi is connected or connecting, 1 otherwise
	private int wifiState;

	/**
	 * Prefers the mounted SD card when expandable is true, then the app's internal files
	 * directory; returns null only when no card path is used and context is null.
	 */
	private String getCachePath(boolean expandable, Context context) {
		String path = null;
		if (expandable) {
			path = getSdCardPath();
			if (!CommonUtils.isEmpty(path)) {
				return path;
			}
		}
		if (context != null) {
			return context.getFilesDir().getPath();
		}
		return null;
	}

	// An id is valid when it has at least 10 chars and is not made only of '0' and ':'
	private boolean isValidId(String id) {
		if (id == null || id.length() < 10) {
			return false;
		} else {
			// Returns true at the first character other than '0' or ':', so a 15-character string
			// of zeros is rejected.
			for (int i = 0; i < id.length(); i++) {
				if (id.charAt(i) == '0' || id.charAt(i) == ':') {
					continue;
				}
				return true;
			}
		}

		return false;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	private String loadOrCreateImei(Context context) {
		String imei = "";
		String path = getCachePath(true, context);
		final String filePath = path + File.separator + "imei";
		final File file = new File(filePath);

		// The first call creates the file and stores a fresh id; later calls read it back, so the
		// id persists as long as the file does.
		if (!file.exists()) {
			try {
				file.createNewFile();
				imei = generateRandomId();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(imei.getBytes("utf-8"));
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				FileInputStream fis = new FileInputStream(file);
				// Takes at most 33 bytes from a single read call and trims surrounding whitespace.
				byte[] buffer = new byte[33];
				int size = fis.read(buffer);
				if (size > 0) {
					imei = new String(buffer, 0, size, "utf-8").trim();
				}
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {

			}
		}

		// Empty when the file could not be created, written or read.
		return imei;
	}

	private String generateRandomId() {
		StringBuffer base = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyz");
		int base_len = base.length();
		StringBuffer sb = new StringBuffer();
		Random random = new Random();
		// 32 random characters from 36 symbols, placed after the current time in millis, are
		// hashed with CommonUtils.md5 and prefixed with 'r'.
		for (int i = 0; i < 32; i++) {
			sb.append(base.charAt(random.nextInt(base_len)));
		}

		String raw = System.currentTimeMillis() + sb.toString();
		return "r" + CommonUtils.md5(raw).toLowerCase();
	}

	// Falls back from the telephony device id to the Wi-Fi MAC address, then to a stored random id
	public String getDeviceId(Context context) {
		String id = "";

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			// Both the return value and the cached deviceId field take the telephony value.
			id = deviceId = tm.getDeviceId();
		}

		// An invalid telephony id is cleared and the MAC address is tried next.
		if (!isValidId(deviceId)) {
			deviceId = "";
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				try {
					WifiInfo info = wifi.getConnectionInfo();
					if (info != null) {
						id = macAddress = info.getMacAddress();
					}
				} catch (Exception e) {
					// ignore
					macAddress = "";
				}
			} else {
				macAddress = "";
			}

			// macAddress stays null when getConnectionInfo returns null; isValidId rejects null,
			// so the file-backed id is used then.
			if (!isValidId(macAddress)) {
				macAddress = "";
				id = loadOrCreateImei(context);
			}
		}

		return id;
	}

	public int getMobileState() {
		return mobileState;
	}

	public int getMobileType() {
		return mobileType;
	}

	/**
	 * True if either the mobile or the Wi-Fi network is CONNECTED; an exception leaves any state
	 * not yet read as null, which counts as not connected.
	 */
	public boolean isNetworkConnected(Context context) {
		NetworkInfo.State mobileNetState = null;
		NetworkInfo.State wifiNetState = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileInfo != null) {
				mobileNetState = mobileInfo.getState();
			}
			NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wifiNetState = wifiInfo.getState();
		} catch (Exception e) {
			// do nothing
		}

		return mobileNetState == NetworkInfo.State.CONNECTED ? true : wifiNetState == NetworkInfo.State.CONNECTED;
	}

	public boolean isWifiConnected(Context context) {
		if (updateWifiState(context) == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Caches the result in wifiState; with a null context the cached value is returned, which is 0
	 * (counted as connected) before any update.
	 */
	public int updateWifiState(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// CONNECTING also counts as connected here.
			if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING) {
				wifiState = 0;
			} else {
				wifiState = 1;
			}
		}

		return wifiState;
	}

	public HttpSettings getApnInfo(Context context) {
		Cursor cursor = null;
		HttpSettings settings = null;
		try {
			settings = new HttpSettings();
			// Queries the telephony carriers provider for the preferred APN row marked current,
			// asking for its name, apn, proxy and port columns.
			cursor = context.getContentResolver().query(
							Uri.parse("content://telephony/carriers/preferapn"), new String[] { "name", "apn",
											"proxy ", "port" }, "current=1", null, null);
			if (cursor != null) {
				int num = cursor.getCount();
				cursor.moveToFirst();
				// Every row overwrites the same settings object, so the last row's values remain.
				for (int pos = 0; pos < num; pos++) {
					String name = cursor.getString(0);
					String apn = cursor.getString(1);
					String proxy = cursor.getString(2);
					String port = cursor.getString(3);
					settings.setName(name);
					settings.setExtra(apn);
					settings.setProxy(new ProxyHost(proxy, port));
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			// do nothing
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Returns a new, possibly empty HttpSettings even when the query fails.
		return settings;
	}

	public String getSdCardPath() {
		return isSdCardMounted() ? Environment.getExternalStorageDirectory().getPath() : null;
	}

	/**
	 * With Wi-Fi down, the network counts as WAP when the APN name contains "wap", or, if the APN
	 * name is empty, when a proxy host is set.
	 */
	public boolean isWapNetwork(Context context) {
		boolean wifiConnected = isWifiConnected(context);
		try {
			if (!wifiConnected) {
				HttpSettings apnSet = getApnInfo(context);
				if (CommonUtils.isEmpty(apnSet.getExtra())) {
					ProxyHost host = apnSet.getProxy();
					if (host != null && !CommonUtils.isEmpty(host.getHost())) {
						return true;
					}
				} else {
					if (apnSet.getExtra().contains("wap")) {
						return true;
					}
				}
			}
		} catch (RuntimeException err) {
			// do nothing
		} catch (Exception e) {
			// do nothing
		}

		return false;
	}
}
