/*
 * ScreenActivity subclass that only returns screens_title_wait_pay as its title; the base screen
 * does the rest.
 */
package com.mireren.huazhou.activity.enterpriseactivity;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class ApplyEnterPriseMoneyActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_wait_pay;
    }
}
