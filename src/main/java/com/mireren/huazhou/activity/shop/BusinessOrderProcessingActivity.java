/*
 * ScreenActivity subclass that only returns screens_title_shopping_manage as its title; the base
 * screen does the rest.
 */
package com.mireren.huazhou.activity.shop;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class BusinessOrderProcessingActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_shopping_manage;
    }
}
