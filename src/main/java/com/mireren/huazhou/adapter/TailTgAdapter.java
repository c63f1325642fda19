/*
 * Binds group-buy products to rows the way the other product adapters do, with the market price
 * struck through. A tap on the buy button or on the whole row opens the group purchase detail.
 * Both listeners check the stored USER_ID at tap time. With none, the same intent is sent to the
 * login screen with no extras; otherwise it carries the item ID and the shop id given to the
 * constructor.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseDetailActivity;
import com.mireren.huazhou.moudel.TailTotalBean;
import com.mireren.huazhou.utils.SPUtils;

/**
 * 天天团购 相关适配器
 */

public class TailTgAdapter extends BaseQuickAdapter<TailTotalBean.Data3Bean, BaseViewHolder> {
    /**
     * Overwritten with the stored USER_ID on every tap. The login check reads the preference again
     * and does not use this field.
     */
    private String mUserId;
    /**
     * The shop id from the constructor, sent with each detail intent as Account_ID_Current.
     */
    private String mShopId;

    public TailTgAdapter(int layoutResId, Context context,String shopId) {
        super(layoutResId);
        this.mContext = context;
        this.mShopId=shopId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TailTotalBean.Data3Bean item) {
        Glide.with(mContext).load(item.get商品主图()).into((ImageView) helper.getView(R.id.img_goods_bg));
        helper.setText(R.id.tv_goods_name, item.get商品名称());
        helper.setText(R.id.tv_goods_price, "￥" + item.get销售价());
        helper.setText(R.id.tv_goods_old_price, "￥" + item.get市场价());
        TextView oldPriceView = (TextView) helper.getView(R.id.tv_goods_old_price);
        // Strike-through is OR-ed into the existing paint flags, so other flags stay and a rebind
        // changes nothing.
        oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        helper.setText(R.id.tv_goods_saled, "已售" + item.getInt_sell());

        helper.getView(R.id.tv_gou_mai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                Intent tgDetailIntent = new Intent(mContext, GroupPurchaseDetailActivity.class);
                // setClass replaces the target chosen when the intent was created, so with no user
                // id the login activity starts instead of the detail.
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    tgDetailIntent.setClass(mContext, NewLoginActivity.class);
                } else {
                    tgDetailIntent.putExtra("ID", item.getID());
                    tgDetailIntent.putExtra("Account_ID_Current", mShopId);
                }
                // No FLAG_ACTIVITY_NEW_TASK is set here, so the context given to the constructor
                // needs to be an Activity.
                mContext.startActivity(tgDetailIntent);
            }
        });
        // Does the same as the buy button. A tap anywhere else on the row opens the same detail or
        // login screen.
        helper.getView(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                Intent tgDetailIntent = new Intent(mContext, GroupPurchaseDetailActivity.class);
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    tgDetailIntent.setClass(mContext, NewLoginActivity.class);
                } else {
                    tgDetailIntent.putExtra("ID", item.getID());
                    tgDetailIntent.putExtra("Account_ID_Current", mShopId);
                }
                mContext.startActivity(tgDetailIntent);
            }
        });

    }
}
