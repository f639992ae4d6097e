package com.baidu.common.gcm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Utils {

    private static final String KEY_BIND = "push_bind";

    /**
     * Whether the push service has been bound, as last stored by setBind.
     */
    public static boolean hasBind(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_BIND, false);
    }

    public static void setBind(Context context, boolean bound) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_BIND, bound).apply();
    }

    /**
     * The string meta-data of the application in the manifest, or null when it is missing.
     */
    public static String getMetaValue(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
