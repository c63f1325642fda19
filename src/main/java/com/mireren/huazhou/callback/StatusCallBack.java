/*
 * Turns a plain reply into a Status by reading the body as text and parsing it with Gson;
 * subclasses act on errorCode and data.
 */
package com.mireren.huazhou.callback;

import com.google.gson.Gson;
import com.mireren.huazhou.moudel.Status;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * Reads a plain reply (errorCode, data) into a Status.
 */
public abstract class StatusCallBack extends Callback<Status> {

    @Override
    public Status parseNetworkResponse(Response response) throws IOException {
        // The body can be read only once, so it is taken whole as a string here.
        String string = response.body().string();
        return new Gson().fromJson(string, Status.class);
    }
}
