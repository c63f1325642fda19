package com.mireren.huazhou.tecent_chat;

/**
 * Settings of the app's Tencent IM account.
 */
public class TLSConfiguration {

    /**
     * The IM app id the chat and call SDKs are registered under; the account's own id goes here.
     */
    public static long SDK_APPID = 0;
}
