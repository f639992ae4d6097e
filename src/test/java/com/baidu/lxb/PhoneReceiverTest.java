/*
 * Sends the phone-state broadcast three times and checks that the manifest's receiver still prints
 * each call state exactly once. Standard output is captured around three simulated call-state
 * changes: ringing with a number, off-hook and idle. The expected output is a ringing line
 * carrying the caller's number, then a line for answering, then one for hanging up, each ended by
 * the platform line separator.
 */
package com.baidu.lxb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone-state broadcast reaches the manifest's receiver, which then prints each call state once. */
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    @Test
    public void printsEachRingingOffHookAndIdleOnceHoweverManyPhoneStateBroadcastsCame() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Output is captured as UTF-8 and read back the same way, because the printed lines are
        // Chinese text; the finally block puts the real stream back even if a step throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // the system sends one broadcast for each change; only the first starts the following
            for (int i = 0; i < 3; i++) {
                context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Anything printed while the broadcasts were handled is dropped, so only the lines
            // caused by the three state changes are compared.
            out.reset();
            // Only the ringing state passes a number, and the expected first line contains it; the
            // other two states pass null.
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        } finally {
            System.setOut(old);
        }
        String nl = System.lineSeparator();
        assertEquals("响铃:来电号码13800138000" + nl + "接听" + nl + "挂断" + nl, out.toString("UTF-8"));
    }
}
