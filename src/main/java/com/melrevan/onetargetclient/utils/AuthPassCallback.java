/*
 * Turns a server reply into a pass or fail signal for util.autPassCallback. parseNetworkResponse
 * reads the body, strips line breaks, parses a BaseJson with the owner's Gson, and calls onSuccess
 * for code "200" or onFailure for any other code. Transport failures come through onError as code
 * "-1". No loading dialog is shown for this request.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class AuthPassCallback extends Callback {
    // Owner holding the Gson instance and result callbacks
    final DataFromNetUtil util;

    AuthPassCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // OkHttp lets a response body be consumed only once, so the text is kept in jsonStr for
        // both the log and the parse.
        String jsonStr = response.body().string();
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "body = " + jsonStr);
        DataFromNetUtil.BaseJson baseJson = util.gson.fromJson(jsonStr, DataFromNetUtil.BaseJson.class);
        // With no listener set, the reply is still parsed and logged, but nothing is reported.
        if (util.autPassCallback != null) {
            if ("200".equals(baseJson.code)) {
                util.autPassCallback.onSuccess();
            } else {
                util.autPassCallback.onFailure(baseJson.code, baseJson.message);
            }
        }
        // This null is what the library hands to onResponse, so that method logs "onResponse =
        // null".
        return null;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(util.TAG, "onError = " + e);
        if (util.autPassCallback != null) {
            util.autPassCallback.onFailure("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }

}
