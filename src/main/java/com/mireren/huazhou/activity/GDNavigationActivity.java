package com.mireren.huazhou.activity;

import android.os.Bundle;

import com.mireren.huazhou.R;

/**
 * Navigation to a shop: the caller hands over the shop's coordinates and address.
 */
public class GDNavigationActivity extends ScreenActivity {

    public static final String ADDRESS_X = "address_x";
    public static final String ADDRESS_Y = "address_y";
    public static final String ADDRESS_INFO = "address_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenContent(getIntent().getStringExtra(ADDRESS_INFO));
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_navigation;
    }
}
