/*
 * Adapter over a caller-owned list of AboutUsBean, drawn with a cell layout the caller chooses.
 * getView reuses a recycled cell when there is one and rebinds both the name and the icon on each
 * call, so a reused cell shows only its new item.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.AboutUsBean;

import java.util.ArrayList;

/**
 * Grid cells of the "me" tab's item grid: the channel icon above its name.
 */
public class AboutUsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; after the caller changes it, notifyDataSetChanged is needed for the grid
     * to follow.
     */
    private ArrayList<AboutUsBean> mList;
    /**
     * Must contain tv_about_us_name and img_about_us_icon, or getView fails.
     */
    private int mLayoutId;

    public AboutUsAdapter(Context context, ArrayList<AboutUsBean> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the beans supply none here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        AboutUsBean bean = mList.get(position);
        // Country "CN" shows the Chinese name, every other locale the English one.
        boolean zh = mContext.getResources().getConfiguration().locale.getCountry().equals("CN");
        ((TextView) convertView.findViewById(R.id.tv_about_us_name))
                .setText(zh ? bean.getChannel_Name() : bean.getChannel_Name_English());
        Glide.with(mContext).load(bean.getChannel_icon())
                .into((ImageView) convertView.findViewById(R.id.img_about_us_icon));
        return convertView;
    }
}
