package com.mireren.huazhou.activity.brvah.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.v2.moudel.MyListInfo;

import java.util.List;

/**
 * Member rows of the follow / fans lists: head image and name, with a check mark on the rows
 * picked for a share. The row's tag holds its dot view, which a tap on the row hides.
 */
public class MyFansAdapter extends BaseQuickAdapter<MyListInfo.DataBean, BaseViewHolder> {

    public MyFansAdapter(List<MyListInfo.DataBean> data, Context context) {
        super(R.layout.recycler_item_my_fans, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListInfo.DataBean item) {
        Glide.with(mContext).load(item.getHeadimgurl())
                .apply(new RequestOptions().placeholder(R.drawable.p_head).error(R.drawable.p_head))
                .into((ImageView) helper.getView(R.id.img_fans_head));
        helper.setText(R.id.tv_fans_name, item.getRealName());
        helper.getView(R.id.img_fans_check).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.linear_list).setTag(helper.getView(R.id.tv_fans_dot));
    }
}
