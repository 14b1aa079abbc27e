/*
 * Does nothing when run; SplashActivity.onException posts it to the activity's handler.
 */
package com.melrevan.onetargetclient;

class EmptyRunnable implements Runnable {

    final SplashActivity activity;
    EmptyRunnable(SplashActivity act){
        activity = act;
    }
    @Override
    public void run() {
    }
}
