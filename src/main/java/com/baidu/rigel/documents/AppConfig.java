/*
 * Static configuration: API constants, server hosts, mode flags and values taken from the device
 * and the package. On first use of the class, the static initializer runs initMetaData. That reads
 * the version name and the manifest channel through the SessionManager context, so SessionManager
 * must already hold a context. If it does not, the exception is caught and printed, and VERSION
 * stays "1.0" while channel stays empty. getUserAgent combines Build fields, DeviceInfo values and
 * VERSION into a client identification string.
 */
package com.baidu.rigel.documents;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.context.SessionManager;

import java.io.File;
import java.io.FileInputStream;

public class AppConfig {
	/**
	 * API_PRODUCT is the product token placed before the version at the end of the user agent.
	 */
	public static final String API_PRODUCT = "4";
	public static final String API_VER_INT = "8";
	
	public static final String URL_ONLINE = "online.example";
	public static final String URL_CONFIRM = "203.0.113.184";
	public static final String URL_TEST = "203.0.113.186"; // 测试地址域名

	public static boolean fake = false;
	public static boolean test = false;
	public static boolean build = false;
	public static String VERSION = "1.0";
	public static String appId = "";
	public static String channel = "";

    public static String domain = "";

	public static int level = 3;
	public static boolean isCurrentOnline=true;
	/**
	 * Example: release 10, manufacturer M and model X give "CLIENT(android 10 <display>;M
	 * X;<state>*<type>) 4/1.0". The manufacturer is left out when it is empty or "unknown".
	 */
	public static String getUserAgent() {
		String ua = "CLIENT(android "+android.os.Build.VERSION.RELEASE+" "+android.os.Build.DISPLAY+";";
	    if(!CommonUtils.isEmpty(android.os.Build.MANUFACTURER) && !"unknown".equals(android.os.Build.MANUFACTURER)){
	    	ua += android.os.Build.MANUFACTURER + " ";
	    }
	    ua += android.os.Build.MODEL+";";
	    DeviceInfo deviceInfo = DeviceInfo.getInstance();
	    ua += deviceInfo.getMobileState()+"*"+deviceInfo.getMobileType();
	    ua += ") "+API_PRODUCT+"/"+VERSION;
		return ua;
	}

	/**
	 * Returns an empty string if the package cannot be found.
	 */
	public static String getVersion(Context ctx) {
		String versionName = "";
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	static {
		initMetaData();
    }
	public static void initMetaData(){
		Context ctx = SessionManager.getInstance().getContext();
		try {
			String pkg = ctx.getPackageName();
			// GET_META_DATA is needed for ai.metaData to be filled. If the manifest has no
			// meta-data, metaData is null and the catch below leaves channel unchanged, though
			// VERSION has already been updated.
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
			VERSION = getVersion(ctx);
			//channel
			String value = ai.metaData.getString("BaiduMobAd_CHANNEL");
			// A missing or empty channel entry falls back to "1000a".
			channel = CommonUtils.isEmpty(value) ? "1000a" : value;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 设置测试用的host
     */
    private static void setupHost(String... params) {
        // Reads a text file on external storage with lines of the form "name host". The second
        // space-separated token of line i is written into params[i]. Because varargs arrive as an
        // array, a caller that passes an array sees the changes. If the file has fewer lines than
        // params, the exception is caught, and the entries already written stay.
        String fileName = Environment.getExternalStorageDirectory() + File.separator + "lede_hosts.txt";
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(fileName);
            byte[] buf = CommonUtils.readBytes(fin);
            String[] hp = new String(buf).trim().split("\n");
            // todo稍微增加一个长度对比吧
            for (int i = 0; i < params.length; i++) {
                params[i] = hp[i].split(" ")[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (Exception e2) {
            }
        }
    }

}
