// Stands in for Xiaomi push MiPushClient: registration and notification clearing that do nothing else (no push service is reached).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
