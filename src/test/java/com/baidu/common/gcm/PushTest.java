/*
 * Drives the app's push receivers with broadcasts sent on a Robolectric application, then checks
 * what they change: the bind flag kept by Utils, the registrations the test server records, the
 * alarm that is scheduled, the messages and unread count in UserPrefs, the notification shown, and
 * MainActivity's message page and badge. Tests that need a user log in as demo first. The uid
 * 10001 in the messages is the uid the server registration reports for that login.
 */
package com.baidu.common.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.b.a.a;
import com.baidu.common.cache.FileCache;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.DeviceInfo;
import com.baidu.common.views.ClassifiedListView;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.activities.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The app's push code through the push SDK stand-in: binding, polling, incoming messages. */
public class PushTest extends ServerTestBase {
    /**
     * One application context serves both to send the broadcasts and to read the preferences and
     * system services the receivers write.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** Writes the settings page's notification switch. */
    public static void setNotifyOpen(boolean open) {
        // Concatenating with the empty string stores the text true or false under the isNotifyOpen
        // key, the entry FileCacheTest reads back.
        FileCache.writeCache(open + "", "isNotifyOpen", true);
    }

    /**
     * Idling the main looper makes the receivers, and any work they post, run before send returns,
     * so the asserts that follow see the result.
     */
    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the JSON the message receiver parses, with the user id, content and send time in
     * milliseconds each as a quoted string; content is inserted unescaped, so it must hold no
     * quote or backslash.
     */
    private Intent pushMessage(String uid, String content) {
        return new Intent(a.ACTION_MESSAGE).putExtra(a.EXTRA_MESSAGE, "{\"userId\":\"" + uid + "\",\"content\":\""
                + content + "\",\"sendTime\":\"" + System.currentTimeMillis() + "\"}");
    }

    /**
     * Takes the last notification recorded, or null when none was posted, so a test can assert
     * that nothing was shown.
     */
    private Notification shown() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void mainActivityBindsWithTheApiKeyAndRegistersThenUnbindClearsTheFlag() throws Exception {
        login("demo", "demo123");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Registration happens after the bind answer arrives, so the test waits until the server
        // has recorded exactly one.
        waitUntil(() -> server.registrations().size() == 1);
        // The first broadcast the application sent is the bind answer; its error code must be 0,
        // and its user id must match the bpuid that was registered.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(0, bind.getIntExtra(a.EXTRA_ERROR_CODE, -1));
        assertTrue(Utils.hasBind(context));
        Map<String, String> reg = server.registrations().get(0);
        assertEquals(bind.getStringExtra(a.EXTRA_USER_ID), reg.get("bpuid"));
        assertEquals(DeviceInfo.getInstance().getDeviceId(context), reg.get("deviceid"));
        assertEquals("10001", reg.get("uid"));
        // An unbind answer with error code 0 clears the flag that the bind set.
        send(new Intent(a.ACTION_RECEIVE).putExtra(a.EXTRA_METHOD, a.METHOD_UNBIND).putExtra(a.EXTRA_ERROR_CODE, 0));
        assertFalse(Utils.hasBind(context));
    }

    @Test
    public void alarmResumesWorkWhenOffAndBindsWhenUnboundOnlyWithANetwork() throws Exception {
        // Already bound: an alarm leaves exactly one broadcast recorded by the application.
        Utils.setBind(context, true);
        send(new Intent(context, AlarmReceiver.class));
        assertTrue(com.baidu.android.pushservice.c.b(context));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());

        // Unbound with a network: the alarm binds again, so the flag ends up set.
        Utils.setBind(context, false);
        send(new Intent(context, AlarmReceiver.class));
        assertTrue(Utils.hasBind(context));

        // Clearing the mobile network info leaves no connection, so the alarm does not bind and
        // the flag stays false.
        Utils.setBind(context, false);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        send(new Intent(context, AlarmReceiver.class));
        assertFalse(Utils.hasBind(context));
    }

    @Test
    public void connectivityChangeChecksAndSchedulesOnlyWithNotificationsOn() throws Exception {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With the switch off, a connectivity change neither schedules an alarm nor binds.
        setNotifyOpen(false);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(shadowOf(am).getNextScheduledAlarm());
        assertFalse(Utils.hasBind(context));

        // With the switch on, the same change binds and schedules the repeating AlarmReceiver
        // broadcast every fifteen minutes.
        setNotifyOpen(true);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Utils.hasBind(context));
        ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageForTheUserIsCachedNotifiedAndRefreshesPageAndBadge() throws Exception {
        login("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the menu and taps the messages entry, so the message page is showing when the push
        // arrives.
        main.toggle();
        main.findViewById(R.id.to_msg_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        send(pushMessage("10001", "新消息一"));
        assertEquals(1, UserPrefs.getShared().getUnread());
        assertEquals("新消息一", shadowOf(shown()).getContentText());
        // Two rows: ClassifiedListView puts one header row before the category's single new
        // message.
        ListView list = ((ClassifiedListView) main.findViewById(R.id.message_list)).getListView();
        assertEquals(2, list.getAdapter().getCount());
        TextView badge = (TextView) main.findViewById(R.id.unread_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void newMessageGoesFirstAmongAtMost300AndSeveralUnreadShowTheCount() throws Exception {
        login("demo", "demo123");
        StringBuilder cache = new StringBuilder("[");
        // Builds 300 cached messages; read is i >= 2, so only entries 0 and 1 start out unread.
        for (int i = 0; i < 300; i++) {
            cache.append(i == 0 ? "" : ",").append("{\"userId\":\"10001\",\"content\":\"旧").append(i)
                    .append("\",\"read\":").append(i >= 2).append("}");
        }
        UserPrefs.getShared().setMessages(cache.append("]").toString());
        send(pushMessage("10001", "新消息"));
        // The new message goes first and the list stays at 300, so old entry 299 is dropped and
        // entry 298 becomes last. Unread is 2 old plus 1 new, 3, and with several unread the
        // notification shows the count rather than the content.
        Message[] cached = JsonMapper.getInstance().fromJson(UserPrefs.getShared().getMessages(), Message[].class);
        assertEquals(300, cached.length);
        assertEquals("新消息", cached[0].getContent());
        assertEquals("旧298", cached[299].getContent());
        assertEquals(3, UserPrefs.getShared().getUnread());
        assertEquals("您有3条未读消息", shadowOf(shown()).getContentText());
    }

    @Test
    public void nothingIsShownForAnotherUserWhenLoggedOutOrWithNotificationsOff() throws Exception {
        // Nobody is logged in yet, so nothing is shown.
        send(pushMessage("10001", "未登录"));
        assertNull(shown());
        login("demo", "demo123");
        // A message for another uid is neither shown nor cached, so the cached list stays empty.
        send(pushMessage("10002", "别人的"));
        assertNull(shown());
        assertEquals("[]", UserPrefs.getShared().getMessages());
        // With notifications off, nothing is shown even for the logged-in user.
        setNotifyOpen(false);
        send(pushMessage("10001", "关闭通知"));
        assertNull(shown());
        // Turns the switch back on so the stored setting does not carry into later tests.
        setNotifyOpen(true);
    }

    @Test
    public void tappingTheNotificationOpensTheMessagesPageWhichKeepsThemAndMarksThemRead() throws Exception {
        login("demo", "demo123");
        send(pushMessage("10001", "点我"));
        // The notification's tap intent is used to start MainActivity, which must open on the
        // message page.
        Intent tap = shadowOf(shown().contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.message_list).isShown());
        ListView list = ((ClassifiedListView) main.findViewById(R.id.message_list)).getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Opening the page keeps the one message cached and marks it read, bringing the unread
        // count to 0.
        Message[] cached = JsonMapper.getInstance().fromJson(UserPrefs.getShared().getMessages(), Message[].class);
        assertEquals(1, cached.length);
        assertEquals("点我", cached[0].getContent());
        assertTrue(cached[0].isRead());
        assertEquals(0, UserPrefs.getShared().getUnread());
    }
}
