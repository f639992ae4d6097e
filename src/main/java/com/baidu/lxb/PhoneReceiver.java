package com.baidu.lxb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Receives android.intent.action.PHONE_STATE and from then on follows the call state with a
 * CallStateListener.
 */
public class PhoneReceiver extends BroadcastReceiver {

    /** The one listener of the process; the system makes a new receiver for each broadcast. */
    private static CallStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            return;
        }
        listener = new CallStateListener(this);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
