/*
 * Tracks the one resumed activity in visibleActivity. onActivityVisible sets it directly and
 * registers the lifecycle callbacks once per Application. After that, each resume sets it, and a
 * pause or destroy clears it only when it is the recorded activity. PushUtil reads
 * isAppInForeground to decide whether to notify.
 */
package com.mireren.huazhou.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows whether one of the app's screens is on screen. The first visible activity hooks the
 * tracking into the application's activity lifecycle; from then on every resume and pause counts.
 */
public class AppForegroundStateManager implements Application.ActivityLifecycleCallbacks {

    private static AppForegroundStateManager instance = new AppForegroundStateManager();

    private Application application;
    private Activity visibleActivity;

    public static AppForegroundStateManager getInstance() {
        return instance;
    }

    public void onActivityVisible(Activity activity) {
        // Comparing the application keeps the callbacks from being registered twice when several
        // activities call this.
        if (application != activity.getApplication()) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
        }
        visibleActivity = activity;
    }

    public boolean isAppInForeground() {
        return visibleActivity != null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        visibleActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the recorded activity clears the field, so a late pause of an older screen does not
        // mark the app as in the background after a newer one has resumed.
        if (visibleActivity == activity) {
            visibleActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (visibleActivity == activity) {
            visibleActivity = null;
        }
    }
}
