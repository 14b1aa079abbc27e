package com.melrevan.onetargetclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file. Each getInstance wraps the preferences of the given context's
 * application, so nothing outlives it.
 */
public class SpUtil {

    private SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance(Context context) {
        return new SpUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
