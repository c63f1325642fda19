/*
 * Adds nothing to DrawerLayout; the three constructors pass straight through, so the class can be
 * created from code and from layout XML, with or without a default style.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The drawer container of the main and live screens.
 */
public class AutoDrawLayout extends DrawerLayout {

    public AutoDrawLayout(Context context) {
        super(context);
    }

    public AutoDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDrawLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
