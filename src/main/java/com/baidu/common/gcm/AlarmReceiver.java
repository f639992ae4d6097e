/*
 * Broadcast receiver that first stores the context through its base class and acts only when the
 * network is connected: if Utils reports no bind it calls c.a with the application context, 0 and
 * the manifest "api_key" meta value, and if a bind exists but c.b returns false it calls
 * c.a(context).
 */
package com.baidu.common.gcm;

import android.content.Context;
import android.content.Intent;

import com.baidu.common.util.DeviceInfo;

public class AlarmReceiver extends BaseBroadcast {

    /**
     * Write down the process on receiving the message, you can't transact time-comsuming job directly here.
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        boolean isConnected = DeviceInfo.getInstance().isNetworkConnected(context);
        // Any Exception or Error thrown here is swallowed, so a failing call never crashes the
        // receiver.
        try {
            if (isConnected) {
                if (!Utils.hasBind(context.getApplicationContext())) {
                    com.baidu.android.pushservice.c.a(context.getApplicationContext(), 0,
                            Utils.getMetaValue(context, "api_key"));
                } else if (!com.baidu.android.pushservice.c.b(context)) {
                    com.baidu.android.pushservice.c.a(context);
                }
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

}
