package com.melrevan.onetargetclient.utils;

import android.util.Log;

import b.bf;
import b.h;

import com.melrevan.onetargetclient.utils.DataFromNetUtil.BaseJson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * Reports the result to util.keyCallback. No loading dialog is shown.
 */
class KeyCallback extends Callback {
    final  DataFromNetUtil util;

    KeyCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(bf response) throws IOException {
        String body = response.e().f().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        BaseJson baseJson =  this.util.gson.fromJson(body, BaseJson.class);
        if ( this.util.keyCallback != null) {
            if ("200".equals(baseJson.code)) {
                 this.util.keyCallback.onKeySuccess();
            } else {
                 // Failure carries neither the server code nor its message.
                 this.util.keyCallback.onKeyFailure();
            }
        }
        // The whole parsed object reaches onResponse.
        return baseJson;
    }

    @Override
    public void onError(h call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
         // The exception itself is passed on with code "-1".
         this.util.keyCallback.onKeyError("-1", e);
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }
}
