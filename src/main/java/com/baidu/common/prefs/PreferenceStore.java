/*
 * Wraps the app's default SharedPreferences behind a singleton so callers can read and write
 * boolean, int and String values by key without holding a Context. setContext must run first: it
 * records the context on the shared instance and opens the preferences. Every accessor calls
 * checkPrefs before touching them. Until the preferences are open, reads return their default
 * (false, 0 or an empty string), and writes and deletes do nothing. The preferences handle is
 * static, so subclasses share it with this class.
 */
package com.baidu.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
	/**
	 * Static, so every instance and subclass sees the same handle; it stays null until setContext,
	 * or checkPrefs with a context, opens it.
	 */
	protected static SharedPreferences prefs = null;
	protected static PreferenceStore instance = new PreferenceStore();
	protected Context context = null;

	public static PreferenceStore getInstance() {
		return instance;
	}

	/**
	 * Uses this object's own context field, while setContext writes only the singleton's, so a
	 * subclass instance depends on prefs already having been opened through the singleton.
	 */
	protected void checkPrefs() {
		if (prefs == null && context != null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	public boolean contains(String key) {
		checkPrefs();
		if (prefs != null) {
			return prefs.contains(key);
		}

		return false;
	}

	public void delete(String key) {
		checkPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			// commit writes synchronously, so the removal is stored by the time delete returns.
			editor.commit();
		}
	}

	public boolean getBoolean(String key) {
		checkPrefs();
		if (prefs != null) {
			return prefs.getBoolean(key, false);
		}

		return false;
	}

	public boolean getBoolean(String key, boolean defValue) {
		checkPrefs();
		if (prefs != null) {
			return prefs.getBoolean(key, defValue);
		}

		return defValue;
	}

	public int getInt(String key) {
		checkPrefs();
		if (prefs != null) {
			return prefs.getInt(key, 0);
		}

		return 0;
	}

	public int getInt(String key, int defValue) {
		checkPrefs();
		if (prefs != null) {
			return prefs.getInt(key, defValue);
		}

		return defValue;
	}

	public String getString(String key) {
		checkPrefs();
		if (prefs != null) {
			return prefs.getString(key, "");
		}

		return "";
	}

	/**
	 * Reads the singleton's context rather than this object's, so a subclass instance gives the
	 * same answer as the singleton.
	 */
	public boolean isContextLive() {
		return (instance.context != null);
	}

	public void save(String key, int value) {
		checkPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}

	public void save(String key, String value) {
		checkPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public void save(String key, boolean value) {
		checkPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	public void setContext(Context context) {
		// Assigns prefs directly instead of going through checkPrefs, so a later call replaces an
		// already opened handle.
		instance.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
}
