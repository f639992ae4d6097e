// Plain stand-in for the push SDK's work switch as this app calls it; not the real SDK.
// No network: starting work answers the app's receiver at once with a bind result whose ids are
// derived from the api key and the device.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class c {
    static final String PREFS = "push_standin";
    private static final String KEY_ON = "work_on";

    /** Starts push work and answers the app's receiver with a bind result. */
    public static void a(Context context, int loginType, String apiKey) {
        a(context);
        Intent intent = new Intent(com.baidu.b.a.a.ACTION_RECEIVE).setPackage(context.getPackageName());
        intent.putExtra(com.baidu.b.a.a.EXTRA_METHOD, com.baidu.b.a.a.METHOD_BIND);
        if (TextUtils.isEmpty(apiKey)) {
            // No api key, no binding.
            intent.putExtra(com.baidu.b.a.a.EXTRA_ERROR_CODE, 1);
        } else {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            device = context.getPackageName() + "/" + device;
            intent.putExtra(com.baidu.b.a.a.EXTRA_ERROR_CODE, 0);
            intent.putExtra(com.baidu.b.a.a.EXTRA_APP_ID, id(apiKey));
            intent.putExtra(com.baidu.b.a.a.EXTRA_USER_ID, id(apiKey + "|user|" + device));
            intent.putExtra(com.baidu.b.a.a.EXTRA_CHANNEL_ID, id(apiKey + "|channel|" + device));
            intent.putExtra(com.baidu.b.a.a.EXTRA_REQUEST_ID, id(apiKey + "|request|" + device));
        }
        if (g.isDebug(context)) {
            Log.d("PushStandIn", "bind answered: " + intent.getExtras());
        }
        context.sendBroadcast(intent);
    }

    /** Whether push work is on. */
    public static boolean b(Context context) {
        return prefs(context).getBoolean(KEY_ON, false);
    }

    /** Resumes push work. */
    public static void a(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, true).commit();
    }

    static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String id(String seed) {
        long bits = UUID.nameUUIDFromBytes(seed.getBytes()).getMostSignificantBits();
        return Long.toString(bits & Long.MAX_VALUE);
    }
}
