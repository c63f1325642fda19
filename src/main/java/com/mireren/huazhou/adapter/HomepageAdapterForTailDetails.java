/*
 * Binds each card through BaseQuickAdapter and reuses the kind-label and first-picture helpers of
 * PersonalAdapterForTailDetails, so both shop layouts label their items and pick pictures the same
 * way.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TailDetailsTabContentBean;

import java.util.List;

/**
 * Shop page article cards (layout code "58"): a large picture over the title, kind label, views
 * and date.
 */
public class HomepageAdapterForTailDetails extends BaseQuickAdapter<TailDetailsTabContentBean.Data, BaseViewHolder> {

    public HomepageAdapterForTailDetails(List<TailDetailsTabContentBean.Data> data) {
        super(R.layout.item_tail_details_homepage, data);
    }

    /**
     * Sets the context that convert hands to Glide when a card has a picture.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TailDetailsTabContentBean.Data item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_b, item.getInt_hist() + "浏览");
        helper.setText(R.id.tv_c, item.getPubDate());
        String label = PersonalAdapterForTailDetails.typeLabel(item.getInt_type());
        helper.setText(R.id.tv_int_type, label);
        // typeLabel gives "" for a null or unlisted kind, so Int_type "5" shows 活动 while "1" hides
        // the label.
        helper.getView(R.id.tv_int_type).setVisibility(label.equals("") ? View.GONE : View.VISIBLE);
        String pic = PersonalAdapterForTailDetails.firstPic(item.getPicUrl());
        // Visibility is set on every bind for recycled holders. firstPic of "a|b" is "a", and a
        // null PicUrl gives "", which hides the picture.
        helper.getView(R.id.iv_bg).setVisibility(pic.equals("") ? View.GONE : View.VISIBLE);
        if (!pic.equals("")) {
            Glide.with(mContext).load(pic).into((ImageView) helper.getView(R.id.iv_bg));
        }
    }
}
