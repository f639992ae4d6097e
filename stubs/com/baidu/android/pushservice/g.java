// Plain stand-in for the push SDK's debug switch as this app calls it; not the real SDK.
package com.baidu.android.pushservice;

import android.content.Context;

public class g {
    private static final String KEY_DEBUG = "debug_mode";

    /** Turns the push debug (test) mode on or off; it is kept for the stand-in's logging. */
    public static void a(Context context, boolean debug) {
        c.prefs(context).edit().putBoolean(KEY_DEBUG, debug).commit();
    }

    static boolean isDebug(Context context) {
        return c.prefs(context).getBoolean(KEY_DEBUG, false);
    }
}
