package com.mireren.huazhou.utils;

/**
 * Implementers get onJsFunctionCalled with a string tag chosen by the caller.
 */
public interface WebViewJavaScriptFunction {
    public void onJsFunctionCalled(String tag);
}
