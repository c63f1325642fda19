/*
 * Binds review video entries to list rows: title, a formatted publish date, an optional cover
 * image, the description, and a duration shown as minutes and seconds. Before Glide loads the
 * cover URL, it is cut at its first '&' and fixed width and height parameters are appended. The
 * caller supplies the layout id, and the context goes into the base adapter's mContext for Glide,
 * date formatting and string resources.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.ReviewBackBean;
import com.mireren.huazhou.utils.TimeFormatUtils;

/**
 * 复盘 视频回顾列表的适配器
 */

public class ReviewBackAdapter extends BaseQuickAdapter<ReviewBackBean.Data, BaseViewHolder> {

    public ReviewBackAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBackBean.Data item) {
        helper.setText(R.id.tv_msg_content, item.getTitle());
        if (item.getPubDate() != null) {
            // Dashes become slashes before TimeFormatUtils parses the date, so yyyy-MM-dd arrives
            // as yyyy/MM/dd. With no date, tv_time is cleared.
            helper.setText(R.id.tv_time, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // A null or empty picture URL hides the cover. The else branch shows it again, which
        // matters when a recycled row had it hidden.
        if (item.getPicUrl() == null || item.getPicUrl().equals("")) {
            helper.setVisible(R.id.img_article_bg, false);
        } else {
            helper.setVisible(R.id.img_article_bg, true);
            // Example: a picture URL of pic?id=7&w=9 loads as pic?id=7&width=256&height=144, so
            // every parameter after the first & is dropped.
            Glide.with(mContext)
                    .load(getVideoImg(item.getPicUrl()) + "&width=256&height=144")
                    .into((ImageView) helper.getView(R.id.img_article_bg));
        }
        // Duration is a count of seconds held as a string, and empty counts as 0. Minutes and
        // seconds are each zero-padded to two digits, so 125 gives 02:05. Minutes are not carried
        // into hours, so 3725 gives 62:05.
        int showTime = item.getDuration().equals("") ? 0 : Integer.valueOf(item.getDuration());
        String totalTime = "" + (showTime / 60 < 10 ? ("0" + showTime / 60) : (showTime / 60)) + ":" +
                (showTime % 60 < 10 ? ("0" + showTime % 60) : (showTime % 60));

        // Concatenating with "" shows a null description as the text null instead of failing.
        helper.setText(R.id.tv_description, "" + item.getDescription());
        helper.setText(R.id.tv_duration, mContext.getString(R.string.duration) + totalTime);
    }

    /**
     * 取图片地址中第一个 & 之前的部分
     */
    private String getVideoImg(String picUrl) {
        String strings[] = picUrl.split("\\&");
        return strings[0];
    }

}
