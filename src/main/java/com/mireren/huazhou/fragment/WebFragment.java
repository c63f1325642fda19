/*
 * Puts the channel's page into a WebView that is the whole fragment view, with JavaScript and DOM
 * storage on, and loads GOODS_SHOP_URL from the arguments.
 */
package com.mireren.huazhou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mireren.huazhou.R;

/**
 * A top-line channel that is a web page (list style 13): loads the channel's GOODS_SHOP_URL.
 */
public class WebFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.screen_web_page, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A WebViewClient makes links the page follows load inside this view instead of leaving
        // for a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("GOODS_SHOP_URL");
        // With no arguments, no URL or an empty one, the view stays blank and no load is tried.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
