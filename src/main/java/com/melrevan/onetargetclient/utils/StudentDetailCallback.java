/*
 * Parses a student-detail reply into a StudentDetailsBean and hands it, or an error, to the util's
 * student-detail listener, showing a loading dialog until the request ends. onBefore builds the
 * dialog, parseNetworkResponse decodes and notifies, onResponse only logs, and onAfter dismisses.
 * The dialog, listener, Gson and activity come from the shared DataFromNetUtil.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.StudentDetailsBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.StudentDetailJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class StudentDetailCallback extends Callback {
    final DataFromNetUtil util;

    StudentDetailCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // All line breaks are removed first; the body can be read only once, so this string is the
        // only copy.
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        StudentDetailJson studentDetailJson =  this.util.gson.fromJson(body, StudentDetailJson.class);
        if ( this.util.studentDetailCallback != null) {
            // Code "200" with null data is reported as an error, not as an empty result.
            if ("200".equals(studentDetailJson.code)) {
                if (studentDetailJson.data != null) {
                    StudentDetailsBean studentDetailsBean = studentDetailJson.data;
                     this.util.studentDetailCallback.onDetailLoaded(studentDetailsBean);
                } else {
                     this.util.studentDetailCallback.onError(studentDetailJson.code, studentDetailJson.message);
                }
            } else {
                 this.util.studentDetailCallback.onError(studentDetailJson.code, studentDetailJson.message);
            }
        }
        return studentDetailJson;
    }

    /**
     * Failures from the client are passed on as code "-1" with the exception message, which may be
     * null.
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.studentDetailCallback != null) {
            this.util.studentDetailCallback.onError("-1", e.getMessage());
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
     * Closes the dialog held by the shared field if it is still open.
     */
    @Override
    public void onAfter() {
        super.onAfter();
        if ( this.util.dialog != null && this.util.dialog.isShowing()) {
             this.util.dialog.dismiss();
        }
    }
}
