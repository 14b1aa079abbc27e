// Small stand-in of the Umeng push SDK's registrar for this project: one generated device token per process.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class UmengRegistrar {
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString();

    public static String getRegistrationId(Context context) {
        return DEVICE_TOKEN;
    }
}
