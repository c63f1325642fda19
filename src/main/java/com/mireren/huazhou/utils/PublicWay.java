package com.mireren.huazhou.utils;

/**
 * Settings of the picture picker shared with the screens that open it.
 */
public class PublicWay {

    /** How many pictures the next pick may return. */
    public static int num = 9;
}
