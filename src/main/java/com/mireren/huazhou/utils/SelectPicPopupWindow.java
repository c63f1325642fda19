package com.mireren.huazhou.utils;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Picture source popup. StartLiveActivity only declares a field of this type and builds its own
 * popup from layout_popupwindow.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Context context) {
        super(context);
    }
}
