/*
 * Shows the server message from a non-200 trial response as a toast on the handler's thread.
 */
package com.melrevan.onetargetclient.fragment;

import android.text.TextUtils;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class ToastMessageRunnable implements Runnable{
    final TrialExamFragment fragment;
    final String message;

    ToastMessageRunnable(TrialExamFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // An empty or null message falls back to the str_no_exam string, so a toast with some text
        // appears in both branches.
        if(TextUtils.isEmpty(message)) {
            ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.str_no_exam));
        }else {
            ToastUtil.showToast(fragment.context, message);
        }
    }
}
