package com.mireren.huazhou.app;

import android.app.Activity;
import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.utils.SPUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The application. At start it points the app at the site saved by the last site switch
 * (preferences "baseurl", "GROUPID", "ACCOUNT_ID"), when one was saved. Glide is told to keep
 * its requests under their own tag key, as the forms keep picture URLs in the views' plain tags.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Open screens that want to be finished together. */
    public List<Activity> mActivityList = new LinkedList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            ViewTarget.setTagId(R.id.base_glide_tag);
        } catch (IllegalArgumentException alreadySet) {
            // Set once per process; a later application instance (tests) finds it set.
        }
        String baseUrl = SPUtils.getPrefString(this, "baseurl", "");
        if (!baseUrl.equals("")) {
            Constants.BASE_URL = baseUrl;
            new Constants(Constants.BASE_URL);
        }
        String groupId = SPUtils.getPrefString(this, "GROUPID", "");
        if (!groupId.equals("")) {
            Constants.GROUPID = groupId;
        }
        String accountId = SPUtils.getPrefString(this, "ACCOUNT_ID", "");
        if (!accountId.equals("")) {
            Constants.ACCOUNT_ID = accountId;
        }
    }
}
