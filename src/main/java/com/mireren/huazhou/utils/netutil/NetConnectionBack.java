package com.mireren.huazhou.utils.netutil;

/**
 * Result of a NetModelImpl request, heard on the main thread.
 */
public interface NetConnectionBack {

    /**
     * The reply body of a 2xx answer.
     */
    void onSuccess(String response);

    /**
     * The reason the request failed: no connection, or an answer other than 2xx.
     */
    void onError(String err);
}
