/*
 * Binds system messages through BaseQuickAdapter. The caller picks the layout, which must contain
 * the three text views convert fills, and the adapter starts with no data of its own.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.MessageBean;

/**
 * System message rows: title, text and date.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageBean.Data, BaseViewHolder> {

    public MessageListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        // convert does not read this; it is set here on the base class's field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.Data item) {
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message_content, item.getContent());
        helper.setText(R.id.tv_message_time, item.getPubDate());
    }
}
