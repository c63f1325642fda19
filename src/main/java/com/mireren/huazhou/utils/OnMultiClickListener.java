package com.mireren.huazhou.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated taps: a tap within MIN_CLICK_DELAY_TIME of the last
 * accepted one does nothing, so a request or screen is not started twice.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }
}
