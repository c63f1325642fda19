package com.mireren.huazhou.activity.carpool;

import com.mireren.huazhou.R;
import com.mireren.huazhou.fragment.ScreenFragment;

/**
 * The carpool channel page of the top line (channels of list style 11).
 */
public class CarpoolFragment extends ScreenFragment {

    @Override
    protected int getPageTitle() {
        return R.string.screens_title_carpool;
    }
}
