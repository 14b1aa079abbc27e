/*
 * Parses the reply to a grade-list request and reports it to the owning util's refresh listener,
 * showing a loading dialog while the request runs. The okhttputils client calls onBefore, then
 * parseNetworkResponse, then onResponse and onAfter; on failure it calls onError, then onAfter.
 * Listener, Gson, activity and dialog all live on the shared DataFromNetUtil, so other callbacks
 * on the same util see the same dialog field.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.GradeBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.GradeJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class GradeListCallback extends Callback {
    final DataFromNetUtil util;

    GradeListCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // The body can be read only once; all CRLF, CR and LF breaks are stripped, even inside
        // string values, so "a\r\nb" arrives as "ab".
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "getAutFromNet body = " + body);
        GradeJson gradeJson =  this.util.gson.fromJson(body, GradeJson.class);
        if ( this.util.refreshCallback != null) {
            // Success needs the string code "200" and non-null data. Anything else, including a
            // null code, goes to onError.
            if ("200".equals(gradeJson.code)) {
                if (gradeJson.data != null) {
                    List<GradeBean> list = gradeJson.data;
                     this.util.refreshCallback.onListLoaded(list);
                } else {
                     this.util.refreshCallback.onError(gradeJson.code, gradeJson.message);
                }
            } else {
                 this.util.refreshCallback.onError(gradeJson.code, gradeJson.message);
            }
        }
        return gradeJson;
    }

    /**
     * Transport failures reach the listener as code "-1" plus the exception's message, which may
     * be null.
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.refreshCallback != null) {
            this.util.refreshCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
         // A new dialog replaces any earlier one in the shared field; onAfter later dismisses
         // whatever that field holds.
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
