package com.mireren.huazhou.utils;

import java.util.ArrayList;

/**
 * The picture selection shared by the picker and the screens that open it.
 */
public class Bimp {

    /** Paths of the pictures picked last; screens empty it before opening the picker. */
    public static ArrayList<String> tempSelectBitmap = new ArrayList<String>();
}
