package com.mireren.huazhou.utils;

import android.content.Context;

public class UserInfoUtils {
    /**
     * @return 是否未登录
     */
    public static boolean isNoLogin(Context context) {

        // A missing or empty USER_ID means not logged in.
        if (SPUtils.getPrefString(context, "USER_ID", "").equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 是否未实名认证
     */
    public static boolean isNoAuth(Context context) {
        // Only "True", "true" or "1" count as authenticated, so "TRUE" or "yes" returns true.
        if (!SPUtils.getPrefString(context, "BIT_AUTH", "").equals("True")    //是否认证
                && !SPUtils.getPrefString(context, "BIT_AUTH", "").equals("true") && !SPUtils.getPrefString(context, "BIT_AUTH", "").equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCanApplyPro(Context context) {
        // Both values must be exactly "2".
        if (SPUtils.getPrefString(context, "AuthType", "").equals("2")     //认证类型为2且认证状态为2
                && SPUtils.getPrefString(context, "Int_auth_status", "").equals("2")) {
            return true;
        } else {
            return false;
        }
    }
}
