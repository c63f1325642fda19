package com.mireren.huazhou.activity.newratail;

import android.os.Bundle;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;

public class GpListActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retail function grid hands over the channel name it was opened from.
        String name = getIntent().getStringExtra("name");
        if (name != null && !name.equals("")) {
            setScreenTitle(name);
        }
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_group_buy;
    }
}
