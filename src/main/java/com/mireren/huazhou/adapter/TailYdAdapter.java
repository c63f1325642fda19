/*
 * Binds product entries of type Data4 the same way TailMpAdapter binds Data5: image, name, sale
 * price, struck-through market price and count sold. The buy button only shows a toast.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TailTotalBean;
import com.mireren.huazhou.utils.ToastUtils;

public class TailYdAdapter extends BaseQuickAdapter<TailTotalBean.Data4, BaseViewHolder> {


    public TailYdAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TailTotalBean.Data4 item) {
        Glide.with(mContext).load(item.get商品主图()).into((ImageView) helper.getView(R.id.img_goods_bg));
        helper.setText(R.id.tv_goods_name, item.get商品名称());
        helper.setText(R.id.tv_goods_price, "￥" + item.get销售价());
        // setFlags below adds strike-through to the paint flags already set, keeping the others.
        helper.setText(R.id.tv_goods_old_price, "￥" + item.get市场价());
        Paint oldPricePaint = ((TextView) helper.getView(R.id.tv_goods_old_price)).getPaint();
        // OR-ing the bit leaves the paint's other flags alone, and doing it again on a recycled
        // row changes nothing.
        oldPricePaint.setFlags(oldPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        helper.setText(R.id.tv_goods_saled, "已售" + item.getInt_sell());

        // Replaced on every bind. A tap gives only a toast, with no navigation or order.
        helper.getView(R.id.tv_gou_mai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(mContext, "购买");
            }
        });
    }
}
