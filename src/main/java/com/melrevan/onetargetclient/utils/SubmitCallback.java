/*
 * Reports the outcome of a request to util.submitCallback. parseNetworkResponse flattens the body,
 * parses a BaseJson, and calls onDone for code "200" or onError with the server's code and
 * message. Transport failures reach onError as code "-1". No dialog is shown.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class SubmitCallback extends Callback {
    // Owner holding the Gson instance and result callbacks
    final DataFromNetUtil util;

    SubmitCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String jsonStr = response.body().string();
        // After all three replacements no CR or LF remains in the text passed to Gson.
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "body = " + jsonStr);
        DataFromNetUtil.BaseJson baseJson = util.gson.fromJson(jsonStr, DataFromNetUtil.BaseJson.class);
        // With no listener set, the reply is only parsed, logged and returned.
        if (util.submitCallback != null) {
            if ("200".equals(baseJson.code)) {
                util.submitCallback.onDone();
            } else {
                util.submitCallback.onError(baseJson.code, baseJson.message);
            }
        }
        // This BaseJson is what the library passes to onResponse, which only logs it.
        return baseJson;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(util.TAG, "onError = " + e);
        if (util.submitCallback != null) {
            // "-1" marks a failure without a server reply. The message can be null.
            util.submitCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }

}
