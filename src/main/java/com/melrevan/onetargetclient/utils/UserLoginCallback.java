/*
 * Sends a login request and reports the resulting UserBean to util.loginCallback, with a
 * LoadingDialog shown meanwhile. onBefore creates and shows the dialog in util.dialog.
 * parseNetworkResponse flattens the body, parses a UserJson, and calls onUserLoaded for code "200"
 * or onError otherwise. onAfter dismisses the dialog. Transport failures are forwarded as code
 * "-1".
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class UserLoginCallback extends Callback {
    // Owner holding the dialog, Gson instance and result callbacks
    final DataFromNetUtil util;

    UserLoginCallback(DataFromNetUtil util) {
        this.util = util;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        String jsonStr = response.body().string();
        // CR LF pairs are removed before lone CR and LF, so the parsed text has no line breaks at
        // all.
        jsonStr = jsonStr.replace("\r\n", "");
        jsonStr = jsonStr.replace("\r", "");
        jsonStr = jsonStr.replace("\n", "");
        Log.d(util.TAG, "body = " + jsonStr);
        DataFromNetUtil.UserJson userJson = util.gson.fromJson(jsonStr, DataFromNetUtil.UserJson.class);
        // Unlike the list callbacks, there is no check on data here, so a "200" reply hands
        // onUserLoaded whatever data holds, which may be null.
        if ("200".equals(userJson.code)) {
            UserBean userBean = userJson.data;
            util.loginCallback.onUserLoaded(userBean);
        } else {
            util.loginCallback.onError(userJson.code, userJson.message);
        }
        // This is logged after the listener call, so it shows the same data that was delivered.
        Log.d(util.TAG, "userlogin json.data = " + userJson.data);
        // The returned UserJson is what onResponse receives and logs.
        return userJson;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // The dialog is kept on the shared util field for onAfter. util.activity must be set
        // beforehand.
        util.dialog = new LoadingDialog(util.activity);
        util.dialog.show();
        Headers headerMap = request.headers();
        Logger.d(util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headerMap.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The guard lets onAfter pass when no dialog was made or it is already closed.
        if (null != util.dialog && util.dialog.isShowing()) {
            util.dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // The listener is told before the failure is logged. "-1" marks a failure with no server
        // reply.
        util.loginCallback.onError("-1", e.getMessage());
        Log.d(util.TAG, "userlogin onError = " + e);
    }

    @Override
    public void onResponse(Object response) {
        Log.d(util.TAG, "onResponse = " + response);
    }
}
