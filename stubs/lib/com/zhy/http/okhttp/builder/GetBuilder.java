// Small replacement of the okhttputils GET builder for this project: params go into the URL's query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private HttpUrl.Builder url;
    private final Request.Builder request = new Request.Builder();

    public GetBuilder url(String url) {
        this.url = HttpUrl.get(url).newBuilder();
        return this;
    }

    public GetBuilder addHeader(String key, String val) {
        request.addHeader(key, val);
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        url.addQueryParameter(key, val);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request.url(url.build()).build());
    }
}
