package com.mireren.huazhou.activity.marker.fragment;

import com.mireren.huazhou.R;
import com.mireren.huazhou.fragment.ScreenFragment;

/**
 * Page of the shop order list: the shop's paid orders waiting to be sent.
 */
public class MarkerOrderDFHFragment extends ScreenFragment {

    @Override
    protected int getPageTitle() {
        return R.string.screens_title_orders_wait_send;
    }
}
