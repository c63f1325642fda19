/*
 * Shows picture paths or URLs as thumbnails, each with its own delete icon.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;

public class TailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TailPicAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registers the delete icon as a child click view, so a tap on it goes to the item-child
        // click listener set on this adapter, along with the row position.
        helper.addOnClickListener(R.id.img_del_pic);
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.img_comment_pic));
    }
}
