/*
 * postNetValue builds a form body from the map and queues it on one OkHttp client shared by all
 * instances. Replies and failures are both posted to the main thread, so the callback may touch
 * views. Each path through the request ends in one call of onSuccess or onError.
 */
package com.mireren.huazhou.utils.netutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * POSTs form fields to a backend URL and hands the reply to a NetConnectionBack on the main
 * thread.
 */
public class NetModelImpl {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    public void postNetValue(String url, Map<String, String> params, final NetConnectionBack back, Context context) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // hasFields records whether any pair was added; an entry with a null key or a null value
        // is skipped.
        boolean hasFields = false;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                    hasFields = true;
                }
            }
        }
        // With no usable fields an empty form-encoded body is sent, so the request is still a
        // POST.
        RequestBody body = hasFields ? form.build() : RequestBody.create(FORM, "");
        Request request;
        try {
            // Request.Builder throws IllegalArgumentException for a URL it rejects; this is
            // reported through onError instead of being thrown to the caller.
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            error(back, "bad url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                error(back, String.valueOf(e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, on OkHttp's background thread and before the status
                    // check, so both the error text of a failed answer and the success value carry
                    // it.
                    body = response.body().string();
                } catch (IOException e) {
                    error(back, String.valueOf(e));
                    return;
                }
                // For example, a 404 answer with body "x" gives onError("HTTP 404 x").
                if (!response.isSuccessful()) {
                    error(back, "HTTP " + response.code() + " " + body);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        back.onSuccess(body);
                    }
                });
            }
        });
    }

    /**
     * A new Handler on the main looper for each call is enough to move the callback off OkHttp's
     * thread.
     */
    private static void error(final NetConnectionBack back, final String err) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                back.onError(err);
            }
        });
    }
}
