// Stands in for AutoLayout's (com.zhy.autolayout) AutoUtils, which rescales a view inflated outside an Auto layout.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * The original turns sizes given in design-sheet pixels into screen pixels. This app's layouts
 * give their sizes in dp and sp, which the platform already scales to the screen, so a view is
 * left as inflated.
 */
public class AutoUtils {

    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }
}
