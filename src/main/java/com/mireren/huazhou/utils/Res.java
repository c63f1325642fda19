package com.mireren.huazhou.utils;

import android.content.Context;

/**
 * Gives the picture picker the application's resources; screens call init before opening it.
 */
public class Res {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getString(int id) {
        return sContext.getString(id);
    }
}
