/*
 * Inherits everything from ScreenActivity and supplies only the sign-up title resource.
 */
package com.mireren.huazhou.v2.activity;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class MySignUpActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_my_sign_up;
    }
}
