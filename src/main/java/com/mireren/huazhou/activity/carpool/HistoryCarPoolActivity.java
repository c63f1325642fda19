/*
 * ScreenActivity subclass whose only own code hands the base screen the title
 * screens_title_my_carpool.
 */
package com.mireren.huazhou.activity.carpool;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class HistoryCarPoolActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_my_carpool;
    }
}
