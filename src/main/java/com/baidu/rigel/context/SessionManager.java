/*
 * Process-wide holder of the application context, a foreground flag, the shared UserPrefs and the
 * loaded UserInfo. getInstance lazily creates the single instance. getContext and getUserInfo
 * return null until setContext receives a non-null context, because only a new context runs
 * initManagers, which binds UserPrefs to that context and loads UserInfo.
 */
package com.baidu.rigel.context;

import android.content.Context;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.rigel.documents.UserInfo;

/*
 * 应用维护的全局上下文数据和管理
 */
public class SessionManager {
	private static boolean initialized;
	private static SessionManager instance = null;

	private Context context = null;
	private boolean foreground;
	private UserPrefs dataManager;
	private UserInfo userInfo;
	
	public static synchronized SessionManager getInstance(){
		if (instance == null) {
			instance = new SessionManager();
            initialized = true;
		}
		return instance;
	}
	
	private void initManagers(){
		dataManager = UserPrefs.getShared();
		UserPrefs.getShared().setContext(context);
		userInfo = new UserInfo();
		userInfo.load();
	}

	public void setContext(Context ctx) {
		initialized = true;

        // A null context, or the same context again, returns early, so repeated calls do not
        // reload user info.
        if (ctx == null || context == ctx) {
            return;
        }

        // The context is stored before initManagers runs because initManagers hands this field to
        // UserPrefs.
        context = ctx;
        initManagers();
	}

	public void setForeground(boolean value) {
		foreground = value;
	}

	public Context getContext() {
		return context;
	}

	public synchronized UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isForeground() {
		return foreground;
	}
}
