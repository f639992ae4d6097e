package com.baidu.common.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Keeps the push connection alive by running the AlarmReceiver check now and every fifteen minutes.
 */
public class PollMessageManager {

    public static void checkLastest(Context context) {
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
    }

    /**
     * Setting the same broadcast again replaces the earlier schedule, so repeated calls keep one alarm.
     */
    public static void scheduleCheck(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, operation);
    }
}
