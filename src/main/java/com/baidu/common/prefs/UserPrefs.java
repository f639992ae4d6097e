/*
 * Stores per-account user data (message text, records and an unread count) and a JSON copy of the
 * current UserInfo in PreferenceStore's shared preferences. The per-account getters and setters
 * first require a full login: user info is present, the login flag is set, and both the token and
 * the account id are non-empty. Without a login they return empty values or skip the write. Keys
 * are built from keyPrefix, the account id and a suffix, so each account's data stays separate.
 * The saved user sits under a fixed key and ignores login state.
 */
package com.baidu.common.prefs;

import android.content.SharedPreferences;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;

public class UserPrefs extends PreferenceStore {
	/**
	 * Separate from the inherited singleton; its own context field is not set here, so its reads
	 * rely on the static prefs handle already being open.
	 */
	private static UserPrefs sInstance = null;
	public static String keyPrefix = "lxb_key_user_";

	public static UserPrefs getShared() {
		if (sInstance == null) {
			sInstance = new UserPrefs();
		}

		return sInstance;
	}

	// Keys are scoped per account: prefix + account id + suffix
	private String buildKey(String append) {
		UserInfo userInfo = SessionManager.getInstance().getUserInfo();
		// Falls back to "default" when no user is in session; for example account id 42 with
		// suffix "_unread" yields lxb_key_user_42_unread.
		String accountId = "default";
		if (userInfo != null) {
			accountId = userInfo.getAccountId();
		}

		return keyPrefix + accountId + append;
	}

	private boolean isLoggedIn() {
		UserInfo userInfo = SessionManager.getInstance().getUserInfo();
		if (userInfo == null) {
			return false;
		}
		boolean loginStatus = userInfo.getLoginStatus();
		if (!loginStatus) {
			return false;
		}

		String token = userInfo.getToken();
		if (CommonUtils.isEmpty(token)) {
			return false;
		}

		String accountId = userInfo.getAccountId();
		if (CommonUtils.isEmpty(accountId)) {
			return false;
		}

		return true;
	}

	public String getMessages() {
		if (isLoggedIn()) {
			return getString(buildKey("_msgs"));
		}

		return "";
	}

	public String getRecords() {
		if (isLoggedIn()) {
			return getString(buildKey("_records"));
		}

		return "";
	}

	public UserInfo getUser() {
		UserInfo user = null;
		checkPrefs();
		if (prefs != null) {
			// A null default tells a missing entry apart from a stored one; saveUser(null) puts
			// null, which SharedPreferences treats as removing the key, so this returns null
			// again.
			String json = prefs.getString("user_info", null);
			if (json != null) {
				user = JsonMapper.getInstance().fromJson(json, UserInfo.class);
			}
		}
		return user;
	}

	public int getUnread() {
		if (isLoggedIn()) {
			return getInt(buildKey("_unread"));
		}

		return 0;
	}

	public void saveUser(UserInfo user) {
		checkPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (user == null) {
				editor.putString("user_info", null);
			} else {
				// The phone number is captured before toJson and set back on the same object
				// afterwards.
				String phoneNum = user.getPhoneNum();
				editor.putString("user_info", JsonMapper.getInstance().toJson(user));
				user.setPhoneNum(phoneNum);
			}
			editor.commit();
		}
	}

	public void setMessages(String textMessages) {
		if (isLoggedIn()) {
			save(buildKey("_msgs"), textMessages);
		}
	}

	public void setRecords(String records) {
		if (isLoggedIn()) {
			save(buildKey("_records"), records);
		}
	}

	public void setUnread(int unread) {
		// Writes made while logged out are dropped, not queued.
		if (isLoggedIn()) {
			save(buildKey("_unread"), unread);
		}
	}
}
