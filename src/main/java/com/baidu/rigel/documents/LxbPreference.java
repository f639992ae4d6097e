/*
 * Lazily created single PreferenceStore subclass with the key names for user info, auto-login and
 * server URL. getInstance and getPreference return the same object.
 */
package com.baidu.rigel.documents;

import com.baidu.common.prefs.PreferenceStore;

/*
 * 封装相关的preference定义
 */
public class LxbPreference extends PreferenceStore {

	private static LxbPreference instance = null;

	public static final String PREFERENCE_KEY_USER_INFO   = "user_info";

	public static final String PREFERENCE_KEY_AUTO_LOGIN  = "lxb_key_auto_login";

	/**
	 * The stored key is "sever_url". Changing this string would hide values already saved under
	 * it.
	 */
	public static final String PREFERENCE_SERVER_URL      = "sever_url";

	public static PreferenceStore getInstance() {
		return getPreference();
	}
	
	public static LxbPreference getPreference() {
		if (instance == null) {
			instance = new LxbPreference();
		}
		return instance;
	}
}
