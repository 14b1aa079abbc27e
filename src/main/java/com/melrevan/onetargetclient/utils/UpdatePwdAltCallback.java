/*
 * Parses the reply to a password-update request and reports it through the util's
 * updatePwdCallback listener, showing a loading dialog until onAfter. Code "200" sends the
 * server's message to onSuccess; any other code sends it to onFailure, which gets no code. Only
 * the code string is returned, so onResponse logs just that.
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

class UpdatePwdAltCallback extends Callback {
    final DataFromNetUtil util;

    UpdatePwdAltCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Line breaks are stripped from the body before it is logged and parsed.
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        BaseJson baseJson =  this.util.gson.fromJson(body, BaseJson.class);
        // With no listener the reply is still parsed and its code returned.
        if ( this.util.updatePwdCallback != null) {
            if ("200".equals(baseJson.code)) {
                 this.util.updatePwdCallback.onSuccess(baseJson.message);
            } else {
                 this.util.updatePwdCallback.onFailure(baseJson.message);
            }
        }
        return baseJson.code;
    }

    /**
     * Client failures reach onFailure with a fixed "network error" message, not the exception
     * text.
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
         // A new dialog replaces any held in the shared field.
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
