/*
 * At process start, gives the application context to the SessionManager singleton, which loads
 * user preferences and user info. It then passes AppConfig.test to g.a and to the statistics
 * agent.
 */
package com.baidu.rigel.context;

import android.content.Context;

import com.baidu.android.pushservice.g;
import com.baidu.base.BaseApplication;
import com.baidu.statistics.StatisticsAgent;
import com.baidu.rigel.documents.AppConfig;

public class LxbApplication extends BaseApplication {

	private SessionManager sessionManager;
	@Override
	public void onCreate() {
	    super.onCreate();
        Context ctx = getApplicationContext();

        sessionManager = SessionManager.getInstance();
        sessionManager.setContext(ctx);
        g.a(getApplicationContext(),AppConfig.test);
        StatisticsAgent.setTestMode(AppConfig.test);
	}

}
