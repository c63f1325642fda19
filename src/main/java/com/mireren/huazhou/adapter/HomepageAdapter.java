/*
 * Fills each row through a ViewHolder kept in the row's tag, so the four view lookups happen once
 * per inflated row rather than on every bind. The date text is TimeFormatUtils.getDate applied to
 * PubDate. The picture is hidden or shown on every bind, since a recycled row may have been bound
 * to an item with a different picture state.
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
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.utils.TimeFormatUtils;

import java.util.List;

/**
 * Article rows of the "58" home page layout: the first picture (none when PicUrl is empty), the
 * title, the author and the date. The list's own item click opens the article.
 */
public class HomepageAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    private List<ZXDate.DataBean> list;

    public HomepageAdapter(Context context, int layoutId, List<ZXDate.DataBean> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZXDate.DataBean item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvName.setText(item.getName());
        holder.tvDate.setText(TimeFormatUtils.getDate(context, item.getPubDate()));
        // Every "null|" piece is dropped first, so a PicUrl made only of "null|" counts as no
        // picture and hides the image.
        String pic = item.getPicUrl().replace("null|", "");
        if (pic.equals("")) {
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            // Takes the first '|' picture, cuts it at its first '&' and adds a fixed size, so
            // "null|p1?a=1&b=2|p2" becomes "p1?a=1&width=530&height=320".
            Glide.with(context).load(pic.split("\\|")[0].split("&")[0] + "&width=530&height=320").into(holder.ivPic);
        }
        return convertView;
    }

    /**
     * Holds a row's views once they are looked up; created only when a row is inflated.
     */
    class ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvName;
        TextView tvDate;
    }
}
