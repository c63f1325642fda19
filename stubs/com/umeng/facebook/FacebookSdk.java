// Stands in for the Facebook SDK bundled with Umeng share (com.umeng.facebook.FacebookSdk): hands out the application context.
package com.umeng.facebook;

import android.content.Context;

public class FacebookSdk {

    /**
     * The running application, found through the platform since nothing initialises this SDK.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application running", e);
        }
    }
}
