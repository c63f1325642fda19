/*
 * Binds each cell from the caller's list by position, reusing recycled cells and looking up the
 * two views on every bind. The layout ID is the caller's and must contain iv_tv_cover and
 * tv_tv_title. Each bind sets a fresh tap listener that captures that cell's item.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.moudel.ZXDate;

import java.util.List;

/**
 * Cells of the TV grid (items of Int_type "9", two a row): the cover, cut at its first '&' and
 * sized like the large cell above the grid, and the title. A tap opens the item as an article.
 */
public class GridTVAdapter extends BaseAdapter {

    private Context context;
    private List<ZXDate.DataBean> list;
    private int layoutId;

    public GridTVAdapter(Context context, List<ZXDate.DataBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.iv_tv_cover);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_tv_title);
        final ZXDate.DataBean item = list.get(position);
        tvTitle.setText(item.getTitle());
        // Only the part before the first '&' is kept and a fixed size is added, so "pic?id=7&w=90"
        // loads "pic?id=7&width=530&height=320"; a URL with no '&' is kept whole.
        Glide.with(context).load(item.getPicUrl().split("\\&")[0] + "&width=530&height=320").into(ivCover);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID goes out as a string, built by appending an empty string.
                context.startActivity(new Intent(context, ContentActivity.class).putExtra("id", item.getID() + ""));
            }
        });
        return convertView;
    }
}
