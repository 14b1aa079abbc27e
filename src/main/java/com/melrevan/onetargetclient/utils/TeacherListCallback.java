/*
 * Decodes the reply to a teacher-list request and reports the List<TeacherBean>, or an error, to
 * the util's refresh listener, the same listener field used by the grade and student lists. A
 * loading dialog covers the request from onBefore to onAfter. Results are delivered during
 * parseNetworkResponse, before onResponse, which only logs.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.AutTeacherJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class TeacherListCallback extends Callback {
    /**
     * Shared util holding the listener, Gson, activity and dialog.
     */
    final DataFromNetUtil util;

    TeacherListCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // The body is consumed here with all CR and LF removed, so "a\r\nb" becomes "ab".
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "getAutFromNet body = " + body);
        AutTeacherJson autTeacherJson =  this.util.gson.fromJson(body, AutTeacherJson.class);
        if ( this.util.refreshCallback != null) {
            // Both a code other than "200" and a "200" without data reach onError with the
            // server's code and message.
            if ("200".equals(autTeacherJson.code)) {
                if (autTeacherJson.data != null) {
                    List<TeacherBean> list = autTeacherJson.data;
                     this.util.refreshCallback.onListLoaded(list);
                } else {
                     this.util.refreshCallback.onError(autTeacherJson.code, autTeacherJson.message);
                }
            } else {
                 this.util.refreshCallback.onError(autTeacherJson.code, autTeacherJson.message);
            }
        }
        return autTeacherJson;
    }

    /**
     * Failures from the client map to code "-1".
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
         this.util.dialog = new LoadingDialog(this.util.activity);
         this.util.dialog.show();
        Headers headers = request.headers();
        Logger.d(this.util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headers.toString());
    }

    /**
     * Dismisses only if a dialog exists and is still showing.
     */
    @Override
    public void onAfter() {
        super.onAfter();
        if ( this.util.dialog != null && this.util.dialog.isShowing()) {
             this.util.dialog.dismiss();
        }
    }
}
