package com.mireren.huazhou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

/**
 * Shop page carousel: endless pages, page n shows picture n % count.
 */
public class TailLbtAdapter extends PagerAdapter {

    private List<ImageView> data;
    private Context context;

    public TailLbtAdapter(List<ImageView> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same image views serve many positions, so one is taken off its old parent first.
        ImageView image = data.get(position % data.size());
        ViewParent vp = image.getParent();
        if (vp != null) {
            ((ViewGroup) vp).removeView(image);
        }
        container.addView(image);
        return image;
    }
}
