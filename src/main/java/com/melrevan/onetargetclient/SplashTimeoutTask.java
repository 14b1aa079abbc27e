/*
 * Fires once on the Timer thread when the splash delay ends. It opens page 24 through PageSkipUtil
 * if the activity's keyValid is set, and page 1 otherwise, then finishes the activity.
 */
package com.melrevan.onetargetclient;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

import java.util.TimerTask;

/**
 * SplashTimeoutTask
 * @type class
 * @describe 闪屏页到时操作
 */
class SplashTimeoutTask extends TimerTask {

    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity act){

        super();
        activity = act;
    }
    @Override
    public void run() {

        if (activity.keyValid) {
            PageSkipUtil.goToDifPage(activity, 24,
                    null);
        } else {
            PageSkipUtil.goToDifPage(activity, 1,
                    null);
        }
        activity.finish();

    }

}
