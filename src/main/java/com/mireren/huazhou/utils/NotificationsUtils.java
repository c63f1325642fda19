package com.mireren.huazhou.utils;

import android.support.v4.app.NotificationManagerCompat;

import com.mireren.huazhou.app.MyApplication;

/**
 * Whether the user lets this app post notifications.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();
    }
}
