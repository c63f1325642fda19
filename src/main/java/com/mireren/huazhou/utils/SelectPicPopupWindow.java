package com.mireren.huazhou.utils;

import android.widget.PopupWindow;

/**
 * Picture source popup. StartLiveActivity only declares a field of this type and builds its own
 * popup from layout_popupwindow.
 */
public class SelectPicPopupWindow extends PopupWindow {
}
