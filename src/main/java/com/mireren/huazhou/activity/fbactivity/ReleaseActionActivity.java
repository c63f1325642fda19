package com.mireren.huazhou.activity.fbactivity;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class ReleaseActionActivity extends ScreenActivity {

    /**
     * Result key of the sign-up fee editor (BmFeeActivity): the fee options as
     * "name:money、limit" entries joined by "|".
     */
    public static final String BM_FEE_RESULT = "bmFeeResult";

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_release_action;
    }
}
