/*
 * A title-bar-only ScreenActivity titled with the live string.
 */
package com.mireren.huazhou.activity;

import com.mireren.huazhou.R;

public class SWCameraStreamingActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_live;
    }
}
