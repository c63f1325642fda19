/*
 * Counts chat messages that arrive while the app is in the background and posts one notification
 * with the running total. getInstance creates the single instance, and its constructor registers
 * it as an SDK message listener. onNewMessages then checks AppForegroundStateManager and either
 * calls pushNotify or resets pushNum.
 */
package com.mireren.huazhou.tecent_chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.utils.AppForegroundStateManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

/**
 * Chat message notifications: once made (after the IM login), it listens for new messages and,
 * while no screen of the app is visible, posts a notification that opens the main screen.
 */
public class PushUtil implements TIMMessageListener {

    /**
     * Every notification uses this id, so each new one replaces the previous one.
     */
    private static final int pushId = 1;
    private static final String CHANNEL_ID = "chat";

    private static PushUtil instance;

    private Context context;
    /**
     * Running total shown in the notification; reset to 0 by a new-message event while the app is
     * in the foreground, or by an empty list.
     */
    private int pushNum = 0;

    private PushUtil(Context context) {
        // The application context is kept so that the singleton holds no activity.
        this.context = context.getApplicationContext();
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized PushUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PushUtil(context);
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        if (list != null && list.size() > 0 && !AppForegroundStateManager.getInstance().isAppInForeground()) {
            pushNotify(list.size());
        } else {
            pushNum = 0;
        }
        return false;
    }

    private void pushNotify(int count) {
        // Example: 2 messages arrive in the background, then 3 more, and the notification text
        // carries 5; one batch that arrives while a screen is visible resets the count to 0.
        pushNum += count;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from Android 8 on for the notification to show; creating a channel that
            // already exists again leaves it unchanged.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, NewMainActivity.class);
        // These flags bring an existing main screen to the top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ph_chat)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("您有" + pushNum + "条新消息")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(pushId, builder.build());
    }
}
