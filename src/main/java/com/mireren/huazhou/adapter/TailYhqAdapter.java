/*
 * Binds coupon entries to rows: the coupon name, its rule text, and the end of its validity shown
 * after 截止至：.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TailTotalBean;

public class TailYhqAdapter extends BaseQuickAdapter<TailTotalBean.Data7Bean, BaseViewHolder> {


    public TailYhqAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TailTotalBean.Data7Bean item) {
        helper.setText(R.id.tv_yhq_name, item.getCouponName());
        helper.setText(R.id.tv_yhq_gz, item.getCouponRemark());
        // The end date is shown as given, with no formatting, and a null value would show as null.
        helper.setText(R.id.tv_yhq_time, "截止至：" + item.getValid_enddate());
    }
}
