/*
 * Base receiver whose onReceive stores the incoming context in the SessionManager singleton before
 * a subclass does its own work.
 */
package com.baidu.common.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.rigel.context.SessionManager;

public class BaseBroadcast extends BroadcastReceiver {

    /**
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses call super first so that the session holds a context.
        SessionManager.getInstance().setContext(context);
    }

}
