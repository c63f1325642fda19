/*
 * Turns a channel list reply into a Menu by reading the body as text and parsing it with Gson;
 * subclasses decide what to do with the result.
 */
package com.mireren.huazhou.callback;

import com.google.gson.Gson;
import com.mireren.huazhou.moudel.Menu;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * Reads a channel list reply (OP=GetChannelListJson) into a Menu.
 */
public abstract class MenuCallBack extends Callback<Menu> {

    @Override
    public Menu parseNetworkResponse(Response response) throws IOException {
        // The body can be read only once, so the text is read in full before it reaches Gson.
        String string = response.body().string();
        return new Gson().fromJson(string, Menu.class);
    }
}
