/*
 * Parses a student-list reply and passes the List<StudentBean> to the util's refresh listener, or
 * an error when the reply is not a "200" with data. A loading dialog shown in onBefore is
 * dismissed in onAfter, which the client runs after both onResponse and onError. Dialog and
 * listener sit on the shared DataFromNetUtil, so every callback on it sees the same values.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.StudentBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.StudentsJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class StudentListCallback extends Callback {
    final DataFromNetUtil util;

    StudentListCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Strips CR and LF from the body, including inside values, before logging and Gson
        // parsing.
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        StudentsJson studentsJson =  this.util.gson.fromJson(body, StudentsJson.class);
        if ( this.util.refreshCallback != null) {
            if ("200".equals(studentsJson.code)) {
                if (studentsJson.data != null) {
                    // The list goes to the listener as parsed; an empty JSON array still counts as
                    // success.
                    List<StudentBean> list = studentsJson.data;
                     this.util.refreshCallback.onListLoaded(list);
                } else {
                     this.util.refreshCallback.onError(studentsJson.code, studentsJson.message);
                }
            } else {
                 this.util.refreshCallback.onError(studentsJson.code, studentsJson.message);
            }
        }
        return studentsJson;
    }

    /**
     * Client failures arrive as code "-1" with the exception message.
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
         // Each request overwrites the shared dialog field.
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
