/*
 * Tests the settings page of MainActivity: showing and editing the phone number through
 * SettingPhoneActivity, the callback and message-reminder switches, and logout. Every test starts
 * in openSettings. That helper logs in, saves a phone number on the session's user, and only then
 * builds MainActivity and switches to the settings fragment, so the page shows the saved number.
 * Results are read back from UserPrefs, FileCache and the Robolectric shadows of the activities,
 * toasts, drawables and the notification manager.
 */
package com.baidu.rigel.lxb.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.common.cache.FileCache;
import com.baidu.common.gcm.NotificationUtil;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.activities.LoginActivity;
import com.baidu.rigel.lxb.activities.MainActivity;
import com.baidu.rigel.lxb.activities.SettingPhoneActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingPageFragmentTest extends ServerTestBase {

    private MainActivity openSettings(String phone) throws Exception {
        login("demo", "demo123");
        UserInfo user = SessionManager.getInstance().getUserInfo();
        user.setPhoneNum(phone);
        // Saved before the activity is built, so the settings page reads this number when it is
        // first shown.
        user.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment index 2 is the page these tests check. Idling the looper afterwards runs the
        // fragment switch.
        main.switchFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Resource id the ImageView's drawable was loaded from, taken from its Robolectric shadow, so
     * it can be compared with R.drawable ids.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void phoneIsShownAndEditedThroughSettingPhone() throws Exception {
        MainActivity main = openSettings("13812345678");
        assertEquals("13812345678", text(main, R.id.phone_number_text));
        main.findViewById(R.id.phone_call_layout).performClick();
        // The same intent builds the editor below and later carries the result back to main.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingPhoneActivity edit = Robolectric.buildActivity(SettingPhoneActivity.class, request).setup().get();
        EditText input = (EditText) edit.findViewById(R.id.et_editphone_phone);
        assertEquals("13812345678", input.getText().toString());
        input.setText("");
        edit.findViewById(R.id.btn_savebtn_save).performClick();
        // Saving empty input leaves a mobile_not_null toast.
        assertEquals(edit.getString(R.string.mobile_not_null), ShadowToast.getTextOfLatestToast());
        input.setText("12345678901");
        edit.findViewById(R.id.btn_savebtn_save).performClick();
        assertEquals(edit.getString(R.string.mobile_input_not_correct), ShadowToast.getTextOfLatestToast());
        // This 11-digit value is rejected with a toast, and the editor stays open.
        assertFalse(edit.isFinishing());

        input.setText("15912345678");
        edit.findViewById(R.id.btn_savebtn_save).performClick();
        assertTrue(edit.isFinishing());
        // Result code 10 is the value the test passes back to main when it delivers the result.
        assertEquals(10, shadowOf(edit).getResultCode());
        assertEquals("15912345678", UserPrefs.getShared().getUser().getPhoneNum());
        // The new number is also cached in a file named by the MD5 of the username "demo".
        assertEquals("15912345678", FileCache.readCache(CommonUtils.md5("demo")));
        // Robolectric does not pass results between activities by itself, so the test delivers the
        // editor's result intent to main.
        shadowOf(main).receiveResult(request, 10, shadowOf(edit).getResultIntent());
        assertEquals("15912345678", text(main, R.id.phone_number_text));
    }

    @Test
    public void switchesFlipAndAreStored() throws Exception {
        // Removes the stored reminder flag so the switch starts from its default. The first click
        // must then write "false".
        new File(FileCache.cacheDir, "isNotifyOpen").delete();
        MainActivity main = openSettings("13812345678");
        main.findViewById(R.id.callback_parent).performClick();
        // The check defaults to true, so it passes only if false was actually written.
        assertFalse(UserPrefs.getShared().getBoolean("lxb_key_callback_on", true));
        assertEquals(R.drawable.icon_switch_off, icon(main, R.id.callback_switch));
        main.findViewById(R.id.callback_switch).performClick();
        // The check defaults to false this time, so the second flip must store true.
        assertTrue(UserPrefs.getShared().getBoolean("lxb_key_callback_on", false));
        main.findViewById(R.id.message_remind).performClick();
        // The reminder switch is stored as the text "true" or "false" in FileCache, not in
        // UserPrefs. Clicking either the icon or its parent row flips it.
        assertEquals("false", FileCache.readCache("isNotifyOpen"));
        assertEquals(R.drawable.icon_switch_off, icon(main, R.id.message_remind));
        main.findViewById(R.id.message_remind_parent).performClick();
        assertEquals("true", FileCache.readCache("isNotifyOpen"));
        assertEquals(R.drawable.icon_switch_on, icon(main, R.id.message_remind));
    }

    @Test
    public void logoutClearsTheSessionAndTheNotificationAndOpensLogin() throws Exception {
        MainActivity main = openSettings("13812345678");
        Message message = new Message();
        message.setContent("新来电");
        message.setUserId("10001");
        // Posts one notification so that logout can be shown to clear it.
        NotificationUtil.generateNotification(main, new ArrayList<>(Arrays.asList(message)));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());

        main.findViewById(R.id.exit_button).performClick();
        assertTrue(main.isFinishing());
        // Logout finishes main and starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, shadowOf(nm).size());
        UserInfo stored = UserPrefs.getShared().getUser();
        assertFalse(stored.getLoginStatus());
        // The stored user is kept, but with login status false and an empty token.
        assertEquals("", stored.getToken());
    }
}
