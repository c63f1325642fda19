package com.mireren.huazhou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.huazhou.R;

/**
 * Picture loading through Glide.
 */
public class GlideUtils {

    /**
     * Loads a picture cropped to fill the view.
     */
    public static void loadPic(Context context, String url, ImageView imageView) {
        loadPic(context, url, imageView, false);
    }

    /**
     * Loads a picture; with whole true it is shown entire (fitted), otherwise cropped to fill.
     */
    public static void loadPic(Context context, String url, ImageView imageView, boolean whole) {
        RequestOptions options = whole ? new RequestOptions().fitCenter() : new RequestOptions().centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * As loadPic, showing the placeholder while loading and when the picture fails.
     */
    public static void loadPic(Context context, String url, ImageView imageView, boolean whole, int placeholder) {
        RequestOptions options = whole ? new RequestOptions().fitCenter() : new RequestOptions().centerCrop();
        options = options.placeholder(placeholder).error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads a head picture, with the default head while loading or when there is none.
     */
    public static void loadHead(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                .placeholder(R.drawable.base_default_head).error(R.drawable.base_default_head);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
