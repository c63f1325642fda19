package com.mireren.huazhou.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TailDetailsTabContentBean;

import java.util.List;

/**
 * Shop page article rows (layout code "57"): title, kind label, author, views and date, with the
 * first picture at the side when there is one.
 */
public class PersonalAdapterForTailDetails extends BaseQuickAdapter<TailDetailsTabContentBean.Data, BaseViewHolder> {

    public PersonalAdapterForTailDetails(List<TailDetailsTabContentBean.Data> data) {
        super(R.layout.item_tail_details_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TailDetailsTabContentBean.Data item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_a, item.getName());
        helper.setText(R.id.tv_b, item.getInt_hist() + "浏览");
        helper.setText(R.id.tv_c, item.getPubDate());
        String label = typeLabel(item.getInt_type());
        helper.setText(R.id.tv_int_type, label);
        helper.getView(R.id.tv_int_type).setVisibility(label.equals("") ? View.GONE : View.VISIBLE);
        String pic = firstPic(item.getPicUrl());
        helper.getView(R.id.iv_bg).setVisibility(pic.equals("") ? View.GONE : View.VISIBLE);
        if (!pic.equals("")) {
            Glide.with(mContext).load(pic).into((ImageView) helper.getView(R.id.iv_bg));
        }
    }

    /**
     * The label of an article kind, "" for plain articles.
     */
    static String typeLabel(String intType) {
        if (intType == null) {
            return "";
        }
        switch (intType) {
            case "3":
                return "广告";
            case "5":
                return "活动";
            case "6":
                return "投票";
            case "7":
                return "图集";
            case "8":
                return "招聘";
            case "10":
                return "直播";
            default:
                return "";
        }
    }

    /**
     * The first of the '|'-separated picture URLs, "" when there is none.
     */
    static String firstPic(String picUrl) {
        if (picUrl == null) {
            return "";
        }
        return picUrl.split("\\|")[0];
    }
}
