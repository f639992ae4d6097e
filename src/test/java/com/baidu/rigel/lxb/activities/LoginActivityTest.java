/*
 * Drives the login screen against the stub service. Empty fields only warn, and a wrong password
 * turns the button back on and shows the server's reason. Right credentials store the session in
 * UserPrefs and open the phone-call screen. A later launch skips straight to the main screen only
 * if auto login was ticked. One case also checks that, without a Wi-Fi address, the device gets a
 * stable 33-character id of its own, saved in a file in the app's files directory.
 */
package com.baidu.rigel.lxb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    /**
     * Fills both fields, sets the auto-login box and taps login; it does not wait, so callers
     * decide whether to wait for the answer.
     */
    private LoginActivity login(String account, String password, boolean autoLogin) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_input)).setText(account);
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
        ((CheckBox) activity.findViewById(R.id.auto_login)).setChecked(autoLogin);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void emptyAccountOrPasswordWarnsAndSendsNothing() {
        LoginActivity activity = login("", "demo123", true);
        // Either field left empty gives the same warning, and the button is never disabled because
        // nothing is sent.
        assertEquals(activity.getString(R.string.password_empty_warn), ShadowToast.getTextOfLatestToast());
        activity = login("demo", "", true);
        assertEquals(activity.getString(R.string.password_empty_warn), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void withoutAPhoneIdOrAddressTheDeviceKeepsAnIdOfItsOwn() {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The Wi-Fi info has no MAC address, so DeviceInfo cannot derive an id from the connection
        // and makes one of its own.
        shadowOf(info).setMacAddress(null);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        String id = DeviceInfo.getInstance().getDeviceId(app);
        assertEquals(33, id.length());
        // A second lookup returns the same id, because it is read back from what the first lookup
        // stored.
        assertEquals(id, DeviceInfo.getInstance().getDeviceId(app));
        // No storage card is mounted here, so the id file goes to the app's own files.
        assertFalse(DeviceInfo.isSdCardMounted());
        assertTrue(new File(app.getFilesDir(), "imei").exists());
    }

    @Test
    public void rightCredentialsStoreTheSessionAndOpenPhoneCall() throws Exception {
        final LoginActivity activity = login("demo", "demo123", true);
        // The button is disabled right after the tap, while the request is answered on a
        // background thread.
        assertFalse(activity.findViewById(R.id.login).isEnabled());
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneCallActivity.class.getName(), next.getComponent().getClassName());
        // The user stored in preferences matches the account, the service's uid and the live
        // session's non-empty token.
        UserInfo stored = UserPrefs.getShared().getUser();
        assertEquals("demo", stored.getAccountId());
        assertEquals("10001", stored.getUid());
        assertEquals(SessionManager.getInstance().getUserInfo().getToken(), stored.getToken());
        assertFalse(stored.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordReenablesTheButtonAndShowsTheServersReason() throws Exception {
        final LoginActivity activity = login("demo", "wrong", true);
        final Button button = (Button) activity.findViewById(R.id.login);
        waitUntil(() -> button.isEnabled());
        // The toast joins the login error text and the service's reason with a comma, and no next
        // screen is started.
        assertEquals(activity.getString(R.string.login_hint_error) + ",用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedSessionSkipsToMainOnlyWhenAutoLoginWasTicked() throws Exception {
        final LoginActivity unticked = login("demo", "demo123", false);
        waitUntil(() -> unticked.isFinishing());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With auto login left unticked, a new login screen stays open even though a session was
        // stored.
        assertFalse(again.isFinishing());

        final LoginActivity ticked = login("demo", "demo123", true);
        waitUntil(() -> ticked.isFinishing());
        // The host skips onStart for an activity that finishes in onCreate.
        LoginActivity auto = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertTrue(auto.isFinishing());
        // With auto login ticked, only create runs; the new screen finishes at once and starts
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
    }
}
