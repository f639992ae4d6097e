/*
 * Logs phone call-state changes to standard output. The telephony framework calls
 * onCallStateChanged, and the switch prints a line for off-hook, ringing or idle; only ringing
 * includes the incoming number.
 */
package com.baidu.lxb;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final PhoneReceiver receiver;
    
    CallStateListener(PhoneReceiver receiver){
        this.receiver = receiver;
    }
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Any state other than the three matched constants falls through the switch and prints
        // nothing.
        switch(state){
        case TelephonyManager.CALL_STATE_OFFHOOK: //接听
            System.out.println("接听");
            break;
        case TelephonyManager.CALL_STATE_RINGING: //响铃:来电号码
             System.out.println("响铃:来电号码"+incomingNumber);
            break;
        case TelephonyManager.CALL_STATE_IDLE: //挂断
            System.out.println("挂断");
            break;
    }
    }

}
