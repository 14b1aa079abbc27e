/*
 * Requests a list of MeasurementBean and passes it to util.refreshCallback, with a LoadingDialog
 * shown for the duration. onBefore creates and shows the dialog in util.dialog.
 * parseNetworkResponse reads the body, removes line breaks, parses a TrialJson and routes it to
 * onListLoaded or onError. onAfter then closes whatever dialog util.dialog holds. Network or call
 * failures arrive in onError and are forwarded with code "-1" when a listener exists.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.MeasurementBean;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class MeasurementListCallback extends Callback {
    // Owner holding the dialog, Gson instance and result callbacks
    final DataFromNetUtil util;

    MeasurementListCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String jsonStr = response.body().string();
        // Removing CR LF before lone CR and LF strips every line break from the text, including
        // any inside string values, before Gson sees it.
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "-----------body = " + jsonStr);
        DataFromNetUtil.TrialJson trialJson = util.gson.fromJson(jsonStr, DataFromNetUtil.TrialJson.class);
        // When no listener is registered the reply is only parsed, logged and returned.
        if (util.refreshCallback != null) {
            // The literal comes first, so a null code goes to onError rather than throwing.
            if ("200".equals(trialJson.code)) {
                // A "200" reply with no data still goes to onError, carrying code "200".
                if (trialJson.data != null) {
                    List<MeasurementBean> trialList = trialJson.data;
                    util.refreshCallback.onListLoaded(trialList);
                } else {
                    util.refreshCallback.onError(trialJson.code, trialJson.message);
                }
            } else {
                util.refreshCallback.onError(trialJson.code, trialJson.message);
            }
        }
        // This runs after the listener has been called, so it logs the same list that was
        // delivered, or null.
        Log.d(util.TAG, "json.data = " + trialJson.data);
        // The library passes this TrialJson to onResponse, which only logs it.
        return trialJson;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // util.dialog is shared with every callback that has an onBefore, so it holds the dialog
        // of the most recently started request.
        util.dialog = new LoadingDialog(util.activity);
        util.dialog.show();
        Headers headerMap = request.headers();
        Logger.d(util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headerMap.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The null and isShowing checks keep onAfter harmless when no dialog was made or it is
        // already gone.
        if (null != util.dialog && util.dialog.isShowing()) {
            util.dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(util.TAG, "onError = " + e);
        // This uses the same listener guard as parseNetworkResponse, so a failure with no listener
        // is only logged.
        if (util.refreshCallback != null) {
            util.refreshCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }
}
