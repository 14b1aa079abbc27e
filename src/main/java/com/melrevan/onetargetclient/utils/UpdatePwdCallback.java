/*
 * Handles the reply to a password-update request: the body is parsed as a BaseJson and the outcome
 * goes to the util's updatePwdCallback listener. A loading dialog appears in onBefore and is
 * closed in onAfter, which the client runs after success or failure. Success is code "200" and
 * passes the server message to onSuccess; anything else passes the message alone to onFailure.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.utils.DataFromNetUtil.BaseJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class UpdatePwdCallback extends Callback {
    final DataFromNetUtil util;

    UpdatePwdCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Every CR and LF is removed, including inside values, before logging and Gson parsing.
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        BaseJson baseJson =  this.util.gson.fromJson(body, BaseJson.class);
        if ( this.util.updatePwdCallback != null) {
            if ("200".equals(baseJson.code)) {
                 this.util.updatePwdCallback.onSuccess(baseJson.message);
            } else {
                 this.util.updatePwdCallback.onFailure(baseJson.message);
            }
        }
        // Returns just the code, which onResponse then logs.
        return baseJson.code;
    }

    /**
     * With no server reply to read, onFailure gets a fixed "network error" message.
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.updatePwdCallback != null) {
             this.util.updatePwdCallback.onFailure("网络异常");
        }
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
         this.util.dialog = new LoadingDialog(this.util.activity);
         this.util.dialog.show();
        Headers headers = request.headers();
        Logger.d(this.util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headers.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if ( this.util.dialog != null && this.util.dialog.isShowing()) {
             this.util.dialog.dismiss();
        }
    }
}
