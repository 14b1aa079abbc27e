/*
 * Loads a list of StudentBean for util.refreshCallback while a LoadingDialog is on screen.
 * onBefore creates the dialog, stores it in util.dialog and shows it. parseNetworkResponse then
 * flattens the body, parses a StudentsJson, and calls onListLoaded or onError. onAfter dismisses
 * the dialog when the call is over. Transport failures are passed to the listener as code "-1" if
 * one is registered.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.StudentBean;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

class StudentsRefreshCallback extends Callback {
    // Owner holding the dialog, Gson instance and result callbacks
    final DataFromNetUtil util;

    StudentsRefreshCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // An OkHttp response body can be read only once, so its text is kept for both logging and
        // parsing.
        String jsonStr = response.body().string();
        // Removing CR LF first and then lone CR and LF leaves no line break anywhere. For example,
        // {"code":"200",CR LF"data":[]} parses as {"code":"200","data":[]}.
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "body = " + jsonStr);
        DataFromNetUtil.StudentsJson studentsJson = util.gson.fromJson(jsonStr, DataFromNetUtil.StudentsJson.class);
        // Without a listener the reply is parsed, logged and returned, but not reported.
        if (util.refreshCallback != null) {
            // The literal comes first, so a null code fails over to onError instead of throwing.
            if ("200".equals(studentsJson.code)) {
                // A "200" reply with no data still counts as a failure, so listeners can get
                // onError with code "200".
                if (studentsJson.data != null) {
                    List<StudentBean> studentList = studentsJson.data;
                    util.refreshCallback.onListLoaded(studentList);
                } else {
                    util.refreshCallback.onError(studentsJson.code, studentsJson.message);
                }
            } else {
                util.refreshCallback.onError(studentsJson.code, studentsJson.message);
            }
        }
        // The StudentsJson returned here is the value onResponse receives and logs.
        return studentsJson;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // Each request gets its own dialog, held on the shared util field until onAfter.
        // util.activity must be set before the call starts.
        util.dialog = new LoadingDialog(util.activity);
        util.dialog.show();
        Headers headerMap = request.headers();
        Logger.d(util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headerMap.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The null and isShowing checks keep onAfter from failing when there is no dialog or it is
        // already closed.
        if (null != util.dialog && util.dialog.isShowing()) {
            util.dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(util.TAG, "onError = " + e);
        // The listener guard matches parseNetworkResponse, so a missing listener only means a log
        // line.
        if (util.refreshCallback != null) {
            util.refreshCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }
}
