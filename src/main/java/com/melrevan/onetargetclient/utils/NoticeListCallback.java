/*
 * Decodes the reply to a notice-list request and passes the NoticeListBean, or an error, to the
 * notification listener held by the shared DataFromNetUtil. A loading dialog made in onBefore
 * stays up until onAfter, which the client runs after both success and failure. Listener calls
 * happen inside parseNetworkResponse, so they come before onResponse, which only logs the parsed
 * object.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.melrevan.onetargetclient.bean.NoticeListBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil.NotificationJson;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

class NoticeListCallback extends Callback {
    /**
     * Holds the listener, Gson, activity and dialog; other callbacks built on the same util share
     * them.
     */
    final DataFromNetUtil util;

    NoticeListCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Reads the body once and drops every CR and LF, so the log shows one line and Gson parses
        // the text with no breaks.
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        NotificationJson notificationJson =  this.util.gson.fromJson(body, NotificationJson.class);
        if ( this.util.notificationCallback != null) {
            // Only code "200" with non-null data counts as loaded. Other codes and missing data
            // both go to onError with the server's code and message.
            if ("200".equals(notificationJson.code)) {
                if (notificationJson.data != null) {
                    NoticeListBean noticeListBean = notificationJson.data;
                     this.util.notificationCallback.onNoticesLoaded(noticeListBean);
                } else {
                     this.util.notificationCallback.onError(notificationJson.code, notificationJson.message);
                }
            } else {
                 this.util.notificationCallback.onError(notificationJson.code, notificationJson.message);
            }
        }
        return notificationJson;
    }

    /**
     * A failed call with no usable server reply is reported as code "-1" with the exception
     * message.
     */
    @Override
    public void onError(Call call, Exception e) {
        Log.d(this.util.TAG, "onError = " + e);
        if ( this.util.notificationCallback != null) {
             this.util.notificationCallback.onError("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        Log.d(this.util.TAG, "onResponse = " + obj);
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
         // A fresh dialog each time overwrites the shared field.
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
