/*
 * Parses the reply to a send-verification-code request and reports it through the util's
 * updatePwdCallback listener; no loading dialog is shown. Code "200" passes the server's message
 * to onSuccess; any other code calls onError with code and message.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.utils.DataFromNetUtil.BaseJson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class SendCodeCallback extends Callback {
    final DataFromNetUtil util;

    SendCodeCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        BaseJson baseJson =  this.util.gson.fromJson(body, BaseJson.class);
        if ( this.util.updatePwdCallback != null) {
            if ("200".equals(baseJson.code)) {
                 this.util.updatePwdCallback.onSuccess(baseJson.message);
            } else {
                 this.util.updatePwdCallback.onError(baseJson.code, baseJson.message);
            }
        }
        // Only the code string is returned, so onResponse logs just that.
        return baseJson.code;
    }

    /**
     * Transport failures report code "-1" with a fixed message about sending the code failing, not
     * the exception text.
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.updatePwdCallback != null) {
             this.util.updatePwdCallback.onError("-1", "发送验证码异常");
        }
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }
}
