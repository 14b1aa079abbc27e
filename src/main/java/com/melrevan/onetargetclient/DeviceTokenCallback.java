package com.melrevan.onetargetclient;

import com.umeng.message.IUmengRegisterCallback;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.utils.Logger;

/**
 * DeviceTokenCallback
 * @type class
 * @describe 获取device token
 */
class DeviceTokenCallback implements IUmengRegisterCallback {
    final SplashActivity activity;
    DeviceTokenCallback(SplashActivity act){
        activity = act;
    }
    /**
     * Replaces the device token set in initUmeng with the token delivered on registration, and
     * logs it under the SplashActivity tag.
     */
    @Override
    public void onRegistered(String deviceToken) {
        ((YTApplication)activity.getApplication()).deviceToken =  deviceToken;
        Logger.d("SplashActivity", "device_token:"+((YTApplication) activity.getApplication()).deviceToken);
    }
}
