package com.mireren.huazhou.v2.callback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.v2.moudel.MyListInfo;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * Reads a member list reply into MyListInfo. A body that is not such JSON gives null, which the
 * callers treat as "no data".
 */
public abstract class MyListCallBack extends Callback<MyListInfo> {

    @Override
    public MyListInfo parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        try {
            return new Gson().fromJson(string, MyListInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResponse(MyListInfo response) {
    }
}
