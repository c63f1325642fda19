package com.mireren.huazhou.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.mireren.huazhou.imageselector.ImageSelectorActivity;

/**
 * Opens the picture picker. The picked pictures come back to the activity's onActivityResult
 * under requestCode, as file paths in the String list extra "select_result".
 */
public class ImageSelectorUtils {

    public static final String SELECT_RESULT = "select_result";

    /**
     * @param isSingle       one picture only
     * @param maxSelectCount most pictures to return when not single; 0 for the picker's default
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, isSingle);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
