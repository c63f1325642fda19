// Stands in for okhttputils' GetBuilder: a GET with its fields in the query string.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall() {
            @Override
            protected Request createRequest() {
                HttpUrl parsed = HttpUrl.parse(url);
                if (parsed == null) {
                    throw new IllegalArgumentException("bad url: " + url);
                }
                HttpUrl.Builder builder = parsed.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        builder.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                return new Request.Builder().url(builder.build()).get().build();
            }
        };
    }
}
