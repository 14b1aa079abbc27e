/*
 * Loads a list of TrialRecordBean into util.refreshCallback behind a LoadingDialog. onBefore
 * builds and shows the dialog through the shared util.dialog field. parseNetworkResponse flattens
 * the body, parses a ProgressJson, and calls onListLoaded for a "200" reply with data or onError
 * otherwise. onAfter closes the dialog once the call ends. Transport failures are forwarded as
 * code "-1" when a listener is set.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.TrialRecordBean;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class ProgressCallback extends Callback {
    // Owner holding the dialog, Gson instance and result callbacks
    final DataFromNetUtil util;

    ProgressCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String jsonStr = response.body().string();
        // Line breaks are dropped from the whole text, CR LF pairs before lone characters. A
        // message value that spans lines therefore arrives joined without a separator.
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "body = " + jsonStr);
        DataFromNetUtil.ProgressJson progressJson = util.gson.fromJson(jsonStr, DataFromNetUtil.ProgressJson.class);
        if (util.refreshCallback != null) {
            // The literal comes first, so a null code goes to onError rather than throwing.
            if ("200".equals(progressJson.code)) {
                // Code "200" with null data is still a failure here, so the listener gets onError
                // with code "200".
                if (progressJson.data != null) {
                    List<TrialRecordBean> progressList = progressJson.data;
                    util.refreshCallback.onListLoaded(progressList);
                } else {
                    util.refreshCallback.onError(progressJson.code, progressJson.message);
                }
            } else {
                util.refreshCallback.onError(progressJson.code, progressJson.message);
            }
        }
        // The returned ProgressJson is what the library gives to onResponse, which only logs it.
        return progressJson;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // A fresh dialog per request is stored on util so that onAfter, running later, can dismiss
        // it. util.activity has to be set beforehand.
        util.dialog = new LoadingDialog(util.activity);
        util.dialog.show();
        Headers headerMap = request.headers();
        Logger.d(util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headerMap.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Skipping a missing or already hidden dialog lets onAfter run for any request outcome.
        if (null != util.dialog && util.dialog.isShowing()) {
            util.dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(util.TAG, "onError = " + e);
        // Without a listener, a transport failure is logged and nothing else happens.
        if (util.refreshCallback != null) {
            util.refreshCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }
}
