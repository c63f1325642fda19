package com.mireren.huazhou.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mireren.huazhou.R;

/**
 * A screen that shows the page its caller hands it under the title bar. Links open in the same
 * view, and back goes back through the visited pages before it closes the screen.
 */
public abstract class WebScreenActivity extends ScreenActivity {

    private WebView mWebView;

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_web;
    }

    protected WebView loadUrl(String url) {
        mWebView = (WebView) findViewById(R.id.web_screen);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // A caller without a link (an empty or missing extra) gets the title alone.
        if (url != null && !url.equals("")) {
            mWebView.loadUrl(url);
        }
        return mWebView;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
