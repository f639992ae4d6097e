/*
 * Covers RecallHelper's choices for a call. With no network it offers a direct dial; otherwise it
 * offers a call-back or a dial, remembers that choice in UserPrefs and holds off a repeated call
 * that comes too soon. Each call ends up in the "calls" file cache and in a broadcast carrying the
 * call id. Calls made directly are queued and then synced to the service, and the queue is only
 * cleared once a valid session has been accepted. Each test starts from a signed-in session with
 * RecallHelper's static call time and direct-call list reset.
 */
package com.baidu.rigel.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.common.cache.FileCache;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.activities.PhoneRecordDetailActivityTest;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class RecallHelperTest extends ServerTestBase {
    /**
     * A plain, fully set-up activity that serves as RecallHelper's context, so dialogs and started
     * activities can be read from it.
     */
    Activity host;

    @Before
    public void clearCalls() throws Exception {
        // Both fields are static, so they are reset to keep one test's throttle time or queued
        // direct calls from reaching the next.
        RecallHelper.lastCallTime = 0;
        RecallHelper.mDirectCallList.clear();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneRecordDetailActivityTest.signIn();
    }

    /**
     * Advances the main looper's clock by the given time, running any delayed tasks that fall due
     * in that span.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the newest broadcast the application has sent; it fails with an index error if none
     * was sent.
     */
    static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void withoutNetworkOffersToDialDirectlyAndRecordsTheCall() {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so RecallHelper sees no network at all.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                    true, NetworkInfo.State.DISCONNECTED));
        }
        new RecallHelper(host).call("13812345678", "1006");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.dial_no_network_hint), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Confirming the no-network dialog dials the number directly and records that call.
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13812345678", dial.getDataString());
        assertTrue(FileCache.readCache("calls").contains("\"callPhone\":\"13812345678\""));
        // The recorded call is announced by broadcast with its call id, and the cache afterwards
        // reports a follow-up for that id.
        assertEquals("1006", lastBroadcast().getStringExtra("com.baidu.lxb.key.dia.id"));
        assertTrue(RecallHelper.hasFollowInCache("1006"));
    }

    @Test
    public void aDeviceWithoutMobileNetworkCallsBackOverWifi() {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device has no mobile network at all (null info) but Wi-Fi is connected, and the
        // call-back choice with its checkbox is still offered.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new RecallHelper(host).call("13812345678", "1002");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.auto_login_chk));
    }

    @Test
    public void firstCallOffersTheChoiceLaterCallsCallBackAtOnce() throws Exception {
        PhoneRecordDetailActivityTest.open("1002").findViewById(R.id.tv_phonecall_caller).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        CheckBox keep = (CheckBox) choice.findViewById(R.id.auto_login_chk);
        // The keep-choice box starts ticked; unticking it writes false to the preference at once,
        // and ticking it again puts it back before the call-back is confirmed.
        assertTrue(keep.isChecked());
        keep.performClick();
        assertFalse(UserPrefs.getShared().getBoolean("lxb_key_callback_on", true));
        keep.performClick();
        choice.findViewById(R.id.positiveButton).performClick();
        final Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Advancing 2000 ms runs the delayed work behind the wait dialog, and the wait then lets
        // the background request answer and close it.
        idle(2000);
        waitUntil(() -> !wait.isShowing());
        assertEquals("回拨已发起，请在13700001111上接听来电", ShadowToast.getTextOfLatestToast());
        // The service receives the signed-in user's own number as caller and the dialled number as
        // callee.
        assertEquals("13700001111", server.callbacks().get(0).get("caller"));
        assertEquals("13812345678", server.callbacks().get(0).get("callee"));
        assertEquals("1002", lastBroadcast().getStringExtra("com.baidu.lxb.key.dia.id"));
        assertTrue(RecallHelper.hasFollowInCache("1002"));

        // A second call made at once only toasts that a call-back is already under way and opens
        // no new dialog, so the latest dialog is still the earlier wait dialog.
        new RecallHelper(host).call("13812345678", "1002");
        assertEquals("正在发起回呼，请稍后...", ShadowToast.getTextOfLatestToast());
        assertEquals(wait, ShadowDialog.getLatestDialog());
        // Moving the last call time back 5000 ms puts the next call outside the repeat check, so
        // it goes ahead.
        RecallHelper.lastCallTime -= 5000;
        new RecallHelper(host).call("13812345678", "1002");
        // the wait dialog, not the choice
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Because the choice was kept, the repeat goes straight to the wait dialog, which has no
        // checkbox.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.auto_login_chk));
    }

    @Test
    public void choosingToDialDialsAndACancelledOrRefusedCallBackSendsNothing() throws Exception {
        new RecallHelper(host).call("13812345678", "1002");
        // The negative button of the choice dialog dials the number directly instead of asking for
        // a call-back.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals("tel:13812345678", shadowOf(host).getNextStartedActivity().getDataString());

        new RecallHelper(host).call("13812345678", "1002");
        Dialog wait = ShadowDialog.getLatestDialog();
        // The positive button of this dialog closes it, and after the delay, a sleep for
        // background work and a final drain the service has recorded no call-back.
        wait.findViewById(R.id.positiveButton).performClick();
        assertFalse(wait.isShowing());
        idle(3000);
        Thread.sleep(300);
        idle(0);
        assertTrue(server.callbacks().isEmpty());

        // With the user's own number blank the service refuses the call-back; the toast repeats
        // its reason and the last call time goes back to 0, so the next call is not held off.
        SessionManager.getInstance().getUserInfo().setPhoneNum("");
        new RecallHelper(host).call("13812345678", "1002");
        final Dialog refused = ShadowDialog.getLatestDialog();
        idle(2000);
        waitUntil(() -> !refused.isShowing());
        assertEquals("回拨失败,缺少参数utel", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, RecallHelper.lastCallTime);
    }

    @Test
    public void directCallsAreClearedOnlyOnceTheServiceTakesThem() throws Exception {
        // The direct call is queued, then the token is made invalid, so the first sync is refused
        // and the queue keeps its single entry.
        new RecallHelper(host).directRecall("13812345678", "1007");
        SessionManager.getInstance().getUserInfo().setToken("expired");
        RecallHelper.sycCache(host);
        idle(0);
        Thread.sleep(1000);
        idle(0);
        assertEquals(1, RecallHelper.mDirectCallList.size());

        // After a real sign-in the sync is accepted: the queue empties, the service gets the call
        // id with the user id, and the number leaves the "calls" cache.
        PhoneRecordDetailActivityTest.signIn();
        RecallHelper.sycCache(host);
        waitUntil(() -> RecallHelper.mDirectCallList.isEmpty());
        assertEquals("1007", server.syncedCalls().get(0).get("callId"));
        assertEquals("10001", server.syncedCalls().get(0).get("userId"));
        assertFalse(FileCache.readCache("calls").contains("13812345678"));
    }
}
