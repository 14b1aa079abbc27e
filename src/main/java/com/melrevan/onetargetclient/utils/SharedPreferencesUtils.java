/*
 * Reads and writes single String entries through Android SharedPreferences, opening the named file
 * in MODE_PRIVATE on every call.
 */
package com.melrevan.onetargetclient.utils;

import android.content.Context;

/**
 * Reads and writes one String value in the named private preferences file.
 */
public class SharedPreferencesUtils {

    private SharedPreferencesUtils() {

    }

    public static String getSharedPreferences(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setSharedPreferences(Context context, String fileName, String key, String value) {
        // apply() returns before the disk write ends, yet a getSharedPreferences read right after
        // already sees the new value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
