package com.melrevan.onetargetclient.utils;

import android.util.Log;

import b.ad;
import b.ay;
import b.bf;
import b.h;

import com.melrevan.onetargetclient.bean.StudentDetailsBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.StudentDetailJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * Parses one student's details and reports them to util.studentDetailCallback.
 */
class StudentDetailCallback extends Callback {
    final DataFromNetUtil util;

    StudentDetailCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(bf response) throws IOException {
        // Line breaks are stripped before parsing, including ones inside values, so "a\nb" becomes
        // "ab".
        String body = response.e().f().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        StudentDetailJson studentDetailJson =  this.util.gson.fromJson(body, StudentDetailJson.class);
        // Without a listener, the result is only returned to onResponse, which logs it.
        if ( this.util.studentDetailCallback != null) {
            // A "200" code with null data is reported as a failure carrying the server's code and
            // message.
            if ("200".equals(studentDetailJson.code)) {
                if (studentDetailJson.data != null) {
                    StudentDetailsBean studentDetailsBean = studentDetailJson.data;
                     this.util.studentDetailCallback.onStudentDetailLoaded(studentDetailsBean);
                } else {
                     this.util.studentDetailCallback.onStudentDetailFailed(studentDetailJson.code, studentDetailJson.message);
                }
            } else {
                 this.util.studentDetailCallback.onStudentDetailFailed(studentDetailJson.code, studentDetailJson.message);
            }
        }
        return studentDetailJson;
    }

    @Override
    public void onError(h call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
         // Transport failures use code "-1" and the exception's message.
         this.util.studentDetailCallback.onStudentDetailFailed("-1", e.getMessage());
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }

    @Override
    public void onBefore(ay request) {
        super.onBefore(request);
         // The dialog lives on the shared util, not on this callback.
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
