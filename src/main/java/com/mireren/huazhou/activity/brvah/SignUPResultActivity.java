package com.mireren.huazhou.activity.brvah;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class SignUPResultActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_sign_up_result;
    }
}
