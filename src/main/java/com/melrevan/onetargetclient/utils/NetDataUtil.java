/*
 * Sends GET and POST requests through OkHttpUtils and hands each raw response body, tagged with a
 * caller-chosen request type, back to a listener. An instance is built with either a GET listener
 * or a POST listener, and only the matching method reports results. Each request adds the app key,
 * access token and a versioned accept header taken from the application object. It may show a
 * LoadingDialog while running, and on failure it posts a network-trouble toast through the
 * caller's Handler when one is given.
 */
package com.melrevan.onetargetclient.utils;

import android.content.Context;
import android.os.Handler;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.NetParams;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NetDataUtil {
    private final String TAG = "NetDataUtil";
    /**
     * Only one of these two fields is set, depending on the constructor used.
     */
    NetDataCallback mCallback = null;
    PostNetDataCallback mPostCallback = null;

    public NetDataUtil(NetDataCallback c) {
        mCallback = c;
    }///构造函数 传入一个回调接口 通过匿名内部类对象传值

    public NetDataUtil(PostNetDataCallback c) {
        mPostCallback = c;
    }

    /**
     * requestType is echoed back to the callback so one listener can tell requests apart. headers
     * and queryParams may be null; their entries are added after the fixed headers.
     */
    public void getNetData(final boolean needDialog, final int requestType,
                           final String requestUrl, ArrayList<NetParams> headers, ArrayList<NetParams> queryParams, final Context context, final Handler handler) {
        try {
            // The dialog is created even when needDialog is false; onAfter dismisses it only if it
            // is showing.
            final LoadingDialog dialog = new LoadingDialog(context);
            Callback cb = new Callback() {

                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    // A response body can be read only once, so the string is captured here,
                    // passed to the listener and returned; the listener is called from this
                    // parsing step, not from onResponse.
                    String resultStr = response.body().string();
                    Logger.i(TAG, "网络返回结果------>" + resultStr);
                    if (mCallback != null) {
                        mCallback.onNetDataBack(requestType, resultStr);
                    }

                    return resultStr;
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    if (needDialog && dialog != null) {
                        dialog.show();
                    }
                    // headers carry the access token, so only the url is logged
                    Logger.i(TAG, "-----请求Url:" + request.url().toString());
                }


                @Override
                public void onAfter() {
                    super.onAfter();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // The toast is posted through the handler so it runs on that handler's thread;
                    // with a null handler the error is neither shown nor logged.
                    if (handler != null) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (context != null) {
                                    ToastUtil.showToast(context, context.getResources().getString(R.string.net_trouble));
                                }
                            }
                        });
                        Logger.e(TAG, "-----onError:" + e.toString());
                    }
                }

                @Override
                public void onResponse(Object o) {
                    Logger.d(TAG, "-----onResponse:");

                }
            };

            GetBuilder bu = OkHttpUtils.get().url(requestUrl);
            // If the application object is not a YTApplication, the cast throws, the catch below
            // prints it, and no request is sent.
            YTApplication app = (YTApplication) context.getApplicationContext();
            if (app != null) {
                String versionName = app.versionName;
                bu.addHeader("Appkey", app.appKey);
                bu.addHeader("accessToken", app.accessToken);
                // The API version travels in the media type, e.g. versionName 1.2 gives
                // application/vnd.app.resource-1.2+json.
                bu.addHeader("accept", "application/vnd.app.resource-" + versionName + "+json");

                if (headers != null) {
                    for (NetParams header : headers) {
                        bu.addHeader(header.key, header.value);
                    }
                }
                if (queryParams != null) {
                    for (NetParams param : queryParams) {
                        bu.addParams(param.key, param.value);
                    }
                }


                // GETs get a 10000 ms connection timeout; the POST path sets none and uses the
                // library default.
                bu.build().connTimeOut(10000).execute(cb);
            }

        } catch (Exception e) {
            // Setup failures are only printed; the caller gets no callback and no toast.
            e.printStackTrace();
        }

    }

    public void getNetData(final boolean needDialog,
                           final String requestUrl, final Context context, final Handler handler) {
        // Shorthand GET with request type 0 and no extra headers or query parameters.
        getNetData(needDialog, 0, requestUrl, null, null, context, handler);
    }

    /**
     * The whole payload is sent as a single form field named data; this path accepts no extra
     * headers.
     */
    public void postNetData(final boolean needDialog, final int requestType,
                            final String requestUrl, String data, final Context context, final Handler handler) {
        try {
            final LoadingDialog dialog = new LoadingDialog(context);
            Callback cb = new Callback() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    if (needDialog && dialog != null) {
                        dialog.show();
                    }
                    // headers carry the access token, so only the url is logged
                    Logger.i(TAG, "-----请求Url:" + request.url().toString());
                }


                @Override
                public void onAfter() {
                    super.onAfter();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (context != null) {
                                    ToastUtil.showToast(context, context.getResources().getString(R.string.net_trouble));
                                }
                            }
                        });
                        Logger.e(TAG, "-----onError:" + e.toString());
                    }
                }

                @Override
                public void onResponse(Object o) {
                    Logger.d(TAG, "-----onResponse:");

                }

                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String resultStr = response.body().string();
                    Logger.i(TAG, "网络返回结果------>" + resultStr);
                    if (mPostCallback != null) {
                        mPostCallback.onPostNetDataBack(requestType, resultStr);
                    }

                    return resultStr;
                }
            };

            YTApplication app = (YTApplication) context.getApplicationContext();
            if (app != null) {
                String versionName = app.versionName;

                PostFormBuilder bu = OkHttpUtils.post().url(requestUrl);
                bu.addHeader("Appkey", app.appKey);
                bu.addHeader("accessToken", app.accessToken);
                bu.addHeader("accept", "application/vnd.app.resource-" + versionName + "+json");
                bu.addParams("data", data);
                bu.build().execute(cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the requestType given to getNetData and the unparsed response body; the POST
     * interface below does the same for postNetData.
     */
    public interface NetDataCallback {
        void onNetDataBack(int requestType, String dataStr);
    }

    public interface PostNetDataCallback {
        void onPostNetDataBack(int requestType, String dataStr);
    }
}
