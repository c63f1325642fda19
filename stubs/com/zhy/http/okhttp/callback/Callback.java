// Stands in for okhttputils' Callback: turns a reply into a result, then hears the result or the error on the main thread.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class Callback<T> {

    /**
     * Runs on the background thread with a 2xx reply.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /**
     * Download progress, a fraction from 0 to 1, on the main thread.
     */
    public void inProgress(float progress) {
    }
}
