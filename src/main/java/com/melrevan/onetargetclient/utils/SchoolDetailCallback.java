/*
 * Turns a school-detail reply into a SchoolDetailBean for the util's school-detail listener, with
 * a loading dialog shown while the request runs. The client calls onBefore, then
 * parseNetworkResponse, then onResponse and onAfter, or onError then onAfter if the call fails.
 * Dialog and listener are fields of the shared DataFromNetUtil, not of this callback.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.SchoolDetailBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.SchoolDetailJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class SchoolDetailCallback extends Callback {
    final DataFromNetUtil util;

    SchoolDetailCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // The body stream is consumed here; CR and LF are stripped so the logged body fits on one
        // line.
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        SchoolDetailJson schoolDetailJson =  this.util.gson.fromJson(body, SchoolDetailJson.class);
        if ( this.util.schoolDetailCallback != null) {
            // Calling equals on the constant is null-safe: a reply with no code goes to onError
            // with a null code instead of throwing.
            if ("200".equals(schoolDetailJson.code)) {
                if (schoolDetailJson.data != null) {
                    SchoolDetailBean schoolDetailBean = schoolDetailJson.data;
                     this.util.schoolDetailCallback.onDetailLoaded(schoolDetailBean);
                } else {
                     this.util.schoolDetailCallback.onError(schoolDetailJson.code, schoolDetailJson.message);
                }
            } else {
                 this.util.schoolDetailCallback.onError(schoolDetailJson.code, schoolDetailJson.message);
            }
        }
        return schoolDetailJson;
    }

    /**
     * Failures with no server reply are passed on as code "-1" with the exception message.
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.schoolDetailCallback != null) {
             this.util.schoolDetailCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
         // Replaces the shared dialog field with a new dialog tied to the util's activity.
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
