/*
 * Tests the screen where a signed-in user enters their own phone number. Empty or malformed input
 * only shows a toast. A valid number finishes the screen, opens MainActivity and is stored in
 * three places. The test then blanks the field and cycles the activity through pause and resume to
 * show that the number is filled back in from storage.
 */
package com.baidu.rigel.lxb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.baidu.common.cache.FileCache;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PhoneCallActivityTest extends ServerTestBase {

    @Test
    public void checksTheNumberStoresItPerAccountAndPrefillsItOnResume() throws Exception {
        login("demo", "demo123");

        ActivityController<PhoneCallActivity> c = Robolectric.buildActivity(PhoneCallActivity.class).setup();
        PhoneCallActivity activity = c.get();
        EditText input = (EditText) activity.findViewById(R.id.phone_footer_input);
        // With the field empty, confirming shows the phone_call_empty toast.
        activity.findViewById(R.id.confirm_call).performClick();
        assertEquals(activity.getString(R.string.phone_call_empty), ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the valid eleven-digit value used next, so the invalid toast
        // shows and the activity stays open.
        input.setText("1381234567");
        activity.findViewById(R.id.confirm_call).performClick();
        assertEquals(activity.getString(R.string.phone_call_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        input.setText("13812345678");
        activity.findViewById(R.id.confirm_call).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The number is checked in the in-memory session, in the persisted UserPrefs, and in a
        // file cache keyed by the md5 of the account name.
        assertEquals("13812345678", SessionManager.getInstance().getUserInfo().getPhoneNum());
        assertEquals("13812345678", UserPrefs.getShared().getUser().getPhoneNum());
        assertEquals("13812345678", FileCache.readCache(CommonUtils.md5("demo")));

        input.setText("");
        // Blanking the field before pause and resume shows that resuming rewrites the input from
        // storage; the old view text alone would not bring it back.
        c.pause().resume();
        assertEquals("13812345678", input.getText().toString());
    }
}
