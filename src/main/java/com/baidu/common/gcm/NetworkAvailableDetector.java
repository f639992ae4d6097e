package com.baidu.common.gcm;

import android.content.Context;
import android.content.Intent;

import com.baidu.common.cache.FileCache;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DeviceInfo;

/**
 * The broadcast to detect the network statue.
 */
public class NetworkAvailableDetector extends BaseBroadcast {

    public static final String TAG = NetworkAvailableDetector.class.getCanonicalName();

    /**
     * Write down the process on receiving the message, you can't transact time-comsuming job directly here.
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Same rule as elsewhere: only the exact string "false" disables notifications.
        String openString = FileCache.readCache("isNotifyOpen");
        boolean isNotifyOpen = true;
        if (!CommonUtils.isEmpty(openString) && "false".equals(openString)) {
            isNotifyOpen = false;
        }
        // Polls immediately and then schedules further checks, but only when notifications are on
        // and a network is connected. Otherwise nothing is scheduled here.
        if (isNotifyOpen && DeviceInfo.getInstance().isNetworkConnected(context)) {
            PollMessageManager.checkLastest(context);
            PollMessageManager.scheduleCheck(context);
        }
    }
}
