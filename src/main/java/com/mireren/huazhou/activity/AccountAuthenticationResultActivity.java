/*
 * A title-bar-only ScreenActivity titled with the authentication-result string.
 */
package com.mireren.huazhou.activity;

import com.mireren.huazhou.R;

public class AccountAuthenticationResultActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_auth_result;
    }
}
