/*
 * Parses the reply to a key request and tells the util's key listener whether it succeeded, with
 * no loading dialog since onBefore and onAfter are not overridden. Code "200" calls onFinish with
 * no payload; any other code, null included, calls onError with the server's code and message.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.utils.DataFromNetUtil.BaseJson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class KeyCallback extends Callback {
    final  DataFromNetUtil util;

    KeyCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        BaseJson baseJson =  this.util.gson.fromJson(body, BaseJson.class);
        if ( this.util.keyCallback != null) {
            if ("200".equals(baseJson.code)) {
                 this.util.keyCallback.onFinish();
            } else {
                 this.util.keyCallback.onError(baseJson.code, baseJson.message);
            }
        }
        return baseJson;
    }

    /**
     * Unlike the list and detail listeners, the key listener gets the exception object itself,
     * paired with code "-1".
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.keyCallback != null) {
            this.util.keyCallback.onException("-1", e);
        }
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }
}
