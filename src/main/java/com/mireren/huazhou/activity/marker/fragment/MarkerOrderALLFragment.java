package com.mireren.huazhou.activity.marker.fragment;

import com.mireren.huazhou.R;
import com.mireren.huazhou.fragment.ScreenFragment;

/**
 * Page of the shop order list: all of the shop's orders.
 */
public class MarkerOrderALLFragment extends ScreenFragment {

    @Override
    protected int getPageTitle() {
        return R.string.screens_title_orders_all;
    }
}
