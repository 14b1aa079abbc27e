package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.application.YTApplication;

import java.util.TimerTask;

/**
 * Clears the application-wide exitPending flag when the Timer fires, on the Timer's thread rather
 * than the UI thread.
 */
class ExitConfirmResetTask extends TimerTask {
    final BaseActivity activity;

    ExitConfirmResetTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((YTApplication) activity.getApplication()).exitPending = false;
    }
}
