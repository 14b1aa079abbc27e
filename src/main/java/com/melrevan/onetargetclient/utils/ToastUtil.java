/*
 * Shows short toasts centred on screen, from either a string resource or text, and skips the call
 * when the context is missing or the text is empty.
 */
package com.melrevan.onetargetclient.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private ToastUtil() {

    }

    public static void showToast(Context context, int res) {
        if (context == null) return;
        // Resolving the resource first lets the empty-text check cover resource strings as well.
        String message = context.getResources().getString(res);
        if (!TextUtils.isEmpty(message)) {
            showToast(context, message);
        }
    }

    public static void showToast(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) return;

        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

}
