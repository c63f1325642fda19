/*
 * Runs after ScreenActivity has set the default detail title. It replaces that title with
 * WEB_TITLE when one is given, then loads GOODS_SHOP_URL through WebScreenActivity.loadUrl.
 */
package com.mireren.huazhou.activity;

import android.os.Bundle;

import com.mireren.huazhou.R;

/**
 * Web page screen: loads GOODS_SHOP_URL, titled WEB_TITLE when the caller gives one.
 */
public class ShopGoodsWebActivity extends WebScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("WEB_TITLE");
        // A null or empty extra keeps the default detail title.
        if (title != null && !title.equals("")) {
            setScreenTitle(title);
        }
        loadUrl(getIntent().getStringExtra("GOODS_SHOP_URL"));
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_detail;
    }
}
