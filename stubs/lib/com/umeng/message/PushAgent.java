// Small stand-in of the Umeng push SDK for this project: enabling registers at once with a generated device token.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void enable(IUmengRegisterCallback callback) {
        callback.onRegistered(UmengRegistrar.getRegistrationId(context));
    }
}
