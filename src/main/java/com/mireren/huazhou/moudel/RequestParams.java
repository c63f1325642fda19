package com.mireren.huazhou.moudel;

import android.content.Context;

import com.mireren.huazhou.Constants;

import java.util.HashMap;

/**
 * Form fields of a backend request, starting with the ones every request carries: the current
 * site (Account_ID, user_Group_ID), the language from the device country ("zh" for CN, else
 * "en"), APPType "android" and PlantType "0". Callers add the OP and their own fields, and may
 * replace any of these.
 */
public class RequestParams extends HashMap<String, String> {

    public RequestParams(Context context) {
        put("Account_ID", Constants.ACCOUNT_ID);
        put("user_Group_ID", Constants.GROUPID);
        put("lang", context.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        put("APPType", "android");
        put("PlantType", "0");
    }
}
