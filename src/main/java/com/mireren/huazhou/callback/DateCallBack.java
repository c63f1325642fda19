/*
 * Turns an article list reply into a ZXDate by reading the whole body as text and handing it to
 * Gson; subclasses only supply what to do with the parsed page or the error.
 */
package com.mireren.huazhou.callback;

import com.google.gson.Gson;
import com.mireren.huazhou.moudel.ZXDate;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * Reads an article list reply (GetArticleList, GetArticleRecommendList) into a ZXDate.
 */
public abstract class DateCallBack extends Callback<ZXDate> {

    @Override
    public ZXDate parseNetworkResponse(Response response) throws IOException {
        // The body can be read only once, so the text is taken in full here before parsing.
        String string = response.body().string();
        return new Gson().fromJson(string, ZXDate.class);
    }
}
