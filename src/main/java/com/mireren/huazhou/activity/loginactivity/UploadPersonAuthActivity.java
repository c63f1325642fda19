/*
 * ScreenActivity subclass that only returns screens_title_person_auth as its title; the base
 * screen does the rest.
 */
package com.mireren.huazhou.activity.loginactivity;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class UploadPersonAuthActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_person_auth;
    }
}
