// Stands in for Tencent X5 WebViewClient (com.tencent.smtt.sdk.WebViewClient): hears the links a WebView is about to load.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /**
     * Return true when the app handles the URL itself; false lets the view load it.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
