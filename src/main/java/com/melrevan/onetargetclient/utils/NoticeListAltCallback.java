/*
 * Parses a notice-list reply into a NoticeListBean for the util's notification listener and shows
 * a loading dialog for the life of the request. onBefore creates and shows the dialog,
 * parseNetworkResponse decodes and dispatches, onResponse only logs, and onAfter closes the
 * dialog. The listener is read from the shared DataFromNetUtil at each step and may be null, in
 * which case results are parsed and logged but not delivered.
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

class NoticeListAltCallback extends Callback {
    final DataFromNetUtil util;

    NoticeListAltCallback(DataFromNetUtil dataFromNetUtil) {
        this.util = dataFromNetUtil;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Line breaks are removed before parsing, so a value split over lines, such as "x\ny", is
        // read as "xy".
        String body = response.body().string().replace("\r\n", "").replace("\r", "").replace("\n", "");
        Log.d(this.util.TAG, "body = " + body);
        NotificationJson notificationJson =  this.util.gson.fromJson(body, NotificationJson.class);
        if ( this.util.notificationCallback != null) {
            // Success needs code "200" and a non-null data object; a "200" with no data still
            // reports an error carrying that "200" code.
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
         this.util.dialog = new LoadingDialog(this.util.activity);
         this.util.dialog.show();
        Headers headers = request.headers();
        Logger.d(this.util.TAG, "-----请求Url:" + request.url().toString() + " headers:" + headers.toString());
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The guards skip dismiss when no dialog exists or it was already closed.
        if ( this.util.dialog != null && this.util.dialog.isShowing()) {
             this.util.dialog.dismiss();
        }
    }
}
