/*
 * Parses a list of ShuffleBean from the server and hands it to util.refreshCallback.
 * parseNetworkResponse removes line breaks, parses a ShuffleJson, and calls onListLoaded for code
 * "200" with data, or onError otherwise. Transport failures go to onError as code "-1". There is
 * no onBefore or onAfter, so no loading dialog is shown.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.ShuffleBean;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class ShuffleRefreshCallback extends Callback {
    // Owner holding the Gson instance and result callbacks
    final DataFromNetUtil util;

    ShuffleRefreshCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String jsonStr = response.body().string();
        // CR LF pairs are removed before lone CR and LF, leaving a single-line string. Breaks
        // inside string values disappear too.
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "body = " + jsonStr);
        DataFromNetUtil.ShuffleJson shuffleJson = util.gson.fromJson(jsonStr, DataFromNetUtil.ShuffleJson.class);
        if (util.refreshCallback != null) {
            // With the literal first, a null code reaches onError instead of throwing.
            if ("200".equals(shuffleJson.code)) {
                // Even with code "200", missing data is reported through onError, with code "200".
                if (shuffleJson.data != null) {
                    List<ShuffleBean> shuffleList = shuffleJson.data;
                    util.refreshCallback.onListLoaded(shuffleList);
                } else {
                    util.refreshCallback.onError(shuffleJson.code, shuffleJson.message);
                }
            } else {
                util.refreshCallback.onError(shuffleJson.code, shuffleJson.message);
            }
        }
        // The library hands this ShuffleJson to onResponse, which only logs it.
        return shuffleJson;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(util.TAG, "onError = " + e);
        // A failure with no listener set is logged and otherwise dropped.
        if (util.refreshCallback != null) {
            util.refreshCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }

}
