package com.melrevan.onetargetclient.utils;

import android.util.Log;

import b.ad;
import b.ay;
import b.bf;
import b.h;

import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.AutTeacherJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

/**
 * Parses the teacher list and reports it to util.refreshCallback, showing the shared loading
 * dialog while the request runs.
 */
class TeacherListCallback extends Callback {
    final DataFromNetUtil util;

    TeacherListCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(bf response) throws IOException {
        // Removes every CR and LF, even inside string values, so "a\r\nb" is parsed as "ab".
        String body = response.e().f().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "getAutFromNet body = " + body);
        AutTeacherJson autTeacherJson =  this.util.gson.fromJson(body, AutTeacherJson.class);
        if ( this.util.refreshCallback != null) {
            // Only code "200" with non-null data succeeds. An empty list still succeeds, and a
            // null code fails here without throwing.
            if ("200".equals(autTeacherJson.code)) {
                if (autTeacherJson.data != null) {
                    List<TeacherBean> list = autTeacherJson.data;
                     this.util.refreshCallback.onRefreshSuccess(list);
                } else {
                     this.util.refreshCallback.onRefreshFailure(autTeacherJson.code, autTeacherJson.message);
                }
            } else {
                 this.util.refreshCallback.onRefreshFailure(autTeacherJson.code, autTeacherJson.message);
            }
        }
        return autTeacherJson;
    }

    @Override
    public void onError(h call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
         // "-1" marks a transport failure, kept apart from server codes.
         this.util.refreshCallback.onRefreshFailure("-1", e.getMessage());
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }

    @Override
    public void onBefore(ay request) {
        super.onBefore(request);
         this.util.dialog = new LoadingDialog(this.util.activity);
         this.util.dialog.show();
        ad headers = request.c();
        Logger.d(this.util.TAG, "-----请求Url:" + request.a().toString() + " headers:" + headers.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if ( this.util.dialog != null && this.util.dialog.isShowing()) {
             this.util.dialog.dismiss();
        }
    }
}
