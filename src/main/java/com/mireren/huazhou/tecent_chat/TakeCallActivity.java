/*
 * Incoming-call screen whose content is the screens_caller text, formatted with the "hostid"
 * intent extra as the caller.
 */
package com.mireren.huazhou.tecent_chat;

import android.os.Bundle;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

/**
 * Incoming call screen: shows who is calling (the caller's IM identifier).
 */
public class TakeCallActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "hostid" extra, getStringExtra returns null and the text shows "null".
        setScreenContent(getString(R.string.screens_caller, getIntent().getStringExtra("hostid")));
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_incoming_call;
    }
}
