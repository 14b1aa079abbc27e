// Small replacement of the okhttputils call object for this project: runs the request on OkHttp 3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * onBefore runs on the main thread, then the request is enqueued; parseNetworkResponse gets a 2xx
 * response on OkHttp's thread; onResponse or onError, then onAfter, are posted to the main thread.
 */
public class RequestCall {
    /**
     * One lazily built OkHttpClient is shared by every call; a positive connTimeOut, in
     * milliseconds, gives that call its own derived client, while zero or a negative value keeps
     * the shared client's default connect timeout.
     */
    private static OkHttpClient client;
    private final Request request;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            public void run() {
                callback.onBefore(request);
                OkHttpClient c = connTimeOut > 0 ? client().newBuilder()
                        .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build() : client();
                c.newCall(request).enqueue(new okhttp3.Callback() {
                    public void onFailure(Call call, IOException e) {
                        deliver(call, null, e);
                    }

                    public void onResponse(Call call, Response response) {
                        try {
                            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                            deliver(call, callback.parseNetworkResponse(response), null);
                        } catch (Exception e) {
                            deliver(call, null, e);
                        } finally {
                            response.close();
                        }
                    }

                    private void deliver(final Call call, final T result, final Exception e) {
                        main.post(new Runnable() {
                            public void run() {
                                if (e != null) callback.onError(call, e);
                                else callback.onResponse(result);
                                callback.onAfter();
                            }
                        });
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
