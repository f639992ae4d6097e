/*
 * Builds status-bar notifications for pushed messages and cancels them. generateNotification is
 * gated by the cached "isNotifyOpen" value. It shows a single message as it is, or a summary count
 * for several, and passes the result to popupNotification. popupNotification posts it with an
 * intent that opens MainActivity. Every post uses NOTIFICATION_ID, so each new notification
 * replaces the previous one, and removeAll clears it.
 */
package com.baidu.common.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.baidu.common.cache.FileCache;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.activities.MainActivity;

import java.util.ArrayList;

public class NotificationUtil {

    static final int NOTIFICATION_ID = 404288325;

    public static void generateNotification(Context context, ArrayList<Message> messages) {
        String openString = FileCache.readCache("isNotifyOpen");
        boolean isNotifyOpen = true;
        if (!CommonUtils.isEmpty(openString) && "false".equals(openString)) {
            isNotifyOpen = false;
        }

        if (isNotifyOpen) {
            if (null != messages && 0 != messages.size()) {
                // A single message is shown only when it has both content and a user id; otherwise
                // nothing is posted.
                if (messages.size() == 1) {
                    for (int i = 0; i < messages.size(); i++) {
                        Message message = messages.get(i);
                        if ((!CommonUtils.isEmpty(message.getContent())
                                && !CommonUtils.isEmpty(message.getUserId()))) {
                            message.setNoticeId(String.valueOf(NOTIFICATION_ID));
                            popupNotification(context, message);
                        }
                    }
                } else {
                    // Several messages collapse into one synthetic summary; for example, three
                    // give "您有3条未读消息".
                    Message message = new Message();
                    message.setNoticeId(String.valueOf(NOTIFICATION_ID));
                    message.setContent("您有" + messages.size() + "条未读消息");
                    popupNotification(context, message);
                }
            }
        }
    }

    public static void generateNotification(Context context, Message[] messageArr) {
    }

    private static void popupNotification(Context context, Message message) {
        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification();

        notification.icon = R.drawable.ic_launcher;

        notification.tickerText = message.getContent();

        notification.when = when;

        // Auto-cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        CharSequence contentTitle = context.getResources().getString(R.string.app_name);
        CharSequence contentText = message.getContent();

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("push", true);
        notificationIntent.putExtra("message", message.getContent());
        // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP brings an
        // existing MainActivity forward, closing the activities above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        // Cancelling the matching PendingIntent and creating it again makes the new one carry this
        // message's extras rather than those of an earlier intent with request code 0.
        pendingIntent.cancel();

        // 把Intent对象/PendingIntent封装进status bar entry(即NotificationInfo对象中)
        pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);

        // Falls back to 0 if the notice id is not numeric. Both callers in generateNotification
        // set it to NOTIFICATION_ID.
        int id = 0;
        try {
            id = Integer.parseInt(message.getNoticeId());
        } catch (Exception e) {
        }
        notificationManager.notify(id, notification);
    }

    public static void removeAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the shared id is cancelled, which covers every notification this class posts.
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
