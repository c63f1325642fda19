/*
 * Binds shop entries to rows built from the caller's layout: the logo is loaded with Glide, and
 * the site title and slogan go into two text views.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.v2.moudel.MyShopInfo;

import java.util.ArrayList;

public class ShopAdapter extends BaseQuickAdapter<MyShopInfo.DataBean, BaseViewHolder> {
    private final Context mContext;

    public ShopAdapter(@LayoutRes int layoutResId, Context mContext, ArrayList<MyShopInfo.DataBean> mList) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyShopInfo.DataBean tempBean) {
        Glide.with(mContext)
                .load(tempBean.getSite_logo())
                .into((ImageView) holder.getView(R.id.iv_shop_image));
        holder.setText(R.id.tv_company_name, tempBean.getSite_title());
        holder.setText(R.id.tv_des, tempBean.getSlogan());
    }

    /**
     * Each item's id is its position, so an entry's id changes whenever items are inserted or
     * removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
