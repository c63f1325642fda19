// Stands in for okhttputils' RequestCall: sends a built request with OkHttp 2.7.5 and hands the outcome to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class RequestCall {

    protected abstract Request createRequest();

    /**
     * Sends in the background. A reply with a 2xx code is read by the callback's
     * parseNetworkResponse (on the background thread), and the result goes to onResponse; a failed
     * call, a non-2xx reply or a failure while reading goes to onError. Both run on the main thread.
     */
    public void execute(final Callback callback) {
        final Request request;
        try {
            request = createRequest();
        } catch (final RuntimeException e) {
            post(callback, null, e, null, false);
            return;
        }
        OkHttpUtils.getClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                post(callback, req, e, null, false);
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    post(callback, request, new IOException("HTTP " + response.code() + " " + response.message()), null, false);
                    return;
                }
                try {
                    Object result = callback.parseNetworkResponse(response);
                    post(callback, request, null, result, true);
                } catch (Exception e) {
                    post(callback, request, e, null, false);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void post(final Callback callback, final Request request, final Exception error,
                             final Object result, final boolean ok) {
        if (callback == null) {
            return;
        }
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onResponse(result);
                } else {
                    callback.onError(request, error);
                }
            }
        });
    }
}
