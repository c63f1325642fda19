/*
 * Binds a member's article list into four row layouts and handles the owner's actions on each row.
 * convert picks the layout from the item view type registered in the constructor. It fills in the
 * title, author, view text and date, the four counters shortened with 万 or 亿, and a coloured type
 * label chosen from the item's Int_type string. The owner controls (the bottom bar and the menu
 * icon) react only when the stored USER_ID equals the member id given at construction. The menu
 * icon opens showDialog, whose confirm button opens showDeletDialog, which calls deleteZX to post
 * a delete request and drop the row on success; the refresh icon posts a refresh request through
 * refreshZX. All of these read the inherited mContext, which setContext can replace.
 */
package com.mireren.huazhou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ResumerListActivity;
import com.mireren.huazhou.activity.VoteResultActivity;
import com.mireren.huazhou.activity.brvah.SignUPResultActivity;
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.TimeFormatUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are laid out by item type. The constructor registers types 0 to 3, and the switch in
 * convert fills those same four numbers.
 */
public class PersonalAdapter extends BaseMultiItemQuickAdapter<ZXDate.DataBean, BaseViewHolder> {
    /**
     * Group id sent as user_Group_ID by deleteZX and appended to the "USER_ID" preference key that
     * is read just before a delete.
     */
    private String mUserGroupId;
    /**
     * Id of the member whose articles are listed. It is compared with the stored USER_ID to decide
     * whether the bottom bar shows and whether the menu icon reacts.
     */
    private String mUserId;
    /**
     * The same list handed to super. deleteZX clears it or removes the deleted entry from it
     * before calling notifyDataSetChanged.
     */
    private List data;


    /**
     * Maps item type 0 to item_pt, 1 to item_pt1, 2 to item_pt3 and 3 to item_pt11. The case
     * labels in convert use these same numbers, so a new layout needs both a registration here and
     * a matching case there.
     */
    public PersonalAdapter(List data, String memberId, String mUserGroupId) {
        super(data);
        this.mUserId = memberId;
        this.mUserGroupId = mUserGroupId;
        this.data = data;
        addItemType(0, R.layout.item_pt);
        addItemType(3, R.layout.item_pt11);//单个视频布局
        addItemType(1, R.layout.item_pt1);
        addItemType(2, R.layout.item_pt3);
    }

    /**
     * Rounds v half-up to scale decimal places. Building the BigDecimal from Double.toString keeps
     * the digits as printed: 0.15 rounds to 0.2, whereas the exact binary value of 0.15 lies just
     * below it. Dividing by one with a scale is the step that applies the rounding. A scale of 0
     * is allowed; a negative scale throws IllegalArgumentException.
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Runs for every bind, and holders are reused, so each view whose visibility or text some
     * branch changes has to be set again on every call. The order is: owner bar, refresh listener,
     * the four counters, the auditing tag, the menu listener, and then the layout-specific
     * content.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ZXDate.DataBean item) {

        String prefString = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
        // The bottom bar is shown only when the stored USER_ID equals the member id given to the
        // constructor. The check runs on every bind, so a recycled row never keeps another row's
        // visibility.
        if (prefString.equals(mUserId)) {
            helper.setVisible(R.id.linear_bottom, true);
        } else {
            helper.setVisible(R.id.linear_bottom, false);
        }

        // The listener captures this row's item and rereads USER_ID when clicked, so the refresh
        // request carries the id stored at click time.
        helper.getView(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prefString = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                refreshZX(prefString, item.getID());
            }
        });

        // Counter shortening: values above 9999 are divided by 10000 and rounded to one decimal
        // with the 万 suffix, so 12345 becomes 1.2345 and shows "1.2万". The second check runs
        // afterwards and overwrites the text for values above 99999999, so 123456789 shows "1.2亿".
        // Values of 9999 or less show the raw string unchanged.
        try {
            Double integer = Double.valueOf(item.getInt_Praise());
            if (integer > 9999) {
                double result = (double) (integer / 10000);
                helper.setText(R.id.tv_dz_num, "" + round(result, 1) + "万");
            } else {
                helper.setText(R.id.tv_dz_num, item.getInt_Praise());
            }

            if (integer > 99999999) {
                double result = (double) (integer / 100000000);
                helper.setText(R.id.tv_dz_num, "" + round(result, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Same shortening for the read count shown in tv_yd_num.
        try {
            String int_praise = item.getInt_hist();
            Double integer = Double.valueOf(int_praise);
            if (integer > 9999) {
                double result = (double) (integer / 10000);
                helper.setText(R.id.tv_yd_num, "" + round(result, 1) + "万");
            } else {
                helper.setText(R.id.tv_yd_num, item.getInt_hist());
            }

            if (integer > 99999999) {
                double result = (double) (integer / 100000000);
                helper.setText(R.id.tv_yd_num, "" + round(result, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Same shortening for the favourite count shown in tv_sc_num.
        try {
            String int_praise = item.getInt_Favorite();
            Double integer = Double.valueOf(int_praise);
            if (integer > 9999) {
                double result = (double) (integer / 10000);
                helper.setText(R.id.tv_sc_num, "" + round(result, 1) + "万");
            } else {
                helper.setText(R.id.tv_sc_num, item.getInt_Favorite());
            }

            if (integer > 99999999) {
                double result = (double) (integer / 100000000);
                helper.setText(R.id.tv_sc_num, "" + round(result, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Same shortening for the share count shown in tv_fx_num.
        try {
            String int_praise = item.getInt_Share();
            Double integer = Double.valueOf(int_praise);
            if (integer > 9999) {
                double result = (double) (integer / 10000);
                helper.setText(R.id.tv_fx_num, "" + round(result, 1) + "万");
            } else {
                helper.setText(R.id.tv_fx_num, item.getInt_Share());
            }

            if (integer > 99999999) {
                double result = (double) (integer / 100000000);
                helper.setText(R.id.tv_fx_num, "" + round(result, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only the exact string "False" shows the auditing tag; every other value hides it.
        if (item.getBit_state().equals("False")) {
            helper.setVisible(R.id.tv_auditing, true);
        } else {
            helper.setVisible(R.id.tv_auditing, false);

        }
        // The menu icon opens showDialog only for the owner, checked against the stored id at
        // click time; for anyone else the click does nothing.
        helper.getView(R.id.img_ckjj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prefString = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                if (prefString.equals(mUserId))
                    showDialog(item);
            }
        });

        // histNum holds the raw Int_hist string used in the "views" text, not the shortened
        // counter.
        String histNum;
        // tv_b and tv_c are made visible before the switch because the advert branch hides tv_c
        // and the live branch hides tv_b. Without this reset, a reused holder would keep them
        // hidden for other types.
        helper.getView(R.id.tv_b).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_c).setVisibility(View.VISIBLE);
        // Chooses the content by layout type. Inside each case, Int_type decides the label text,
        // colour and background, and whether the menu icon shows.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_a, item.getName());
                histNum = item.getInt_hist();
                helper.setText(R.id.tv_b, histNum + mContext.getString(R.string.liulan));
                // Every hyphen in PubDate becomes a slash before TimeFormatUtils.getDate formats
                // the value.
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                String intType = item.getInt_type();
                // In this layout, advert "3" hides the menu icon and the date. Activity "5", vote
                // "6" and recruit "8" show the menu icon. Album "7" and live "10" hide it. Any
                // other type hides both the label and the icon.
                if (intType.equals("3")) {
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);

                } else if (intType.equals("5")) {//活动
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);

                } else if (intType.equals("6")) {//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);


                } else if (intType.equals("7")) {//图集
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);

                } else if (intType.equals("8")) {//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);


                } else if (intType.equals("10")) {//直播
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                    // Live duration: OtherParameter is read as a number of seconds when it has ten
                    // characters or fewer; a longer value hides the time view. An empty string
                    // counts as zero seconds and shows "▷00:00".
                    String otherParameter = item.getOtherParameter();
                    if (otherParameter.length() > 10) {
                        helper.setVisible(R.id.tv_video_time, false);
                    } else {
                        int sum = 0;
                        if (!otherParameter.equals("")) {
                            sum = Integer.valueOf(item.getOtherParameter());
                        }
                        // Minutes and seconds are each padded to two digits: 125 gives 2 and 5,
                        // shown as "▷02:05". Minutes are not capped, so 6000 shows "▷100:00". When
                        // the time is shown, the views text tv_b is hidden.
                        int min = sum / 60;
                        String s = min + "";
                        if (min < 10) {
                            s = "0" + min;
                        }
                        int second = sum % 60;
                        String s1 = second + "";
                        if (second < 10) {
                            s1 = "0" + second;
                        }
                        String time = s + ":" + s1;
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + time);
                    }
                } else {
                    // Unlisted types show no label and no menu icon.
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }

                break;

            case 1://大图标题
                // PicUrl may hold several URLs separated by "|"; this layout uses only the first.
                // That URL is cut at its first "&" and a fixed size is appended, so "a?x=1&y=2|b"
                // loads "a?x=1&width=1100&height=550". split always returns at least one element,
                // so index 0 exists even without a "|".
                String picUrl = item.getPicUrl();
                String[] split = picUrl.split("\\|");

                helper.setText(R.id.tv_name, item.getTitle());
                Glide.with(mContext).load(split[0].split("&")[0] + "&width=1100&height=550").into((ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a, item.getName());
                histNum = item.getInt_hist();
                helper.setText(R.id.tv_b, histNum + mContext.getString(R.string.liulan));
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));


                String newType = item.getInt_type();
                // Type "2" shows OtherParameter up to its first "|", as given, as the duration
                // text instead of a type label.
                if (newType.equals("2")) {//视频标签
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_video_time, true);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    String otherParameter = item.getOtherParameter();
                    String[] split1 = otherParameter.split("\\|");
                    helper.setText(R.id.tv_video_time, "▷" + split1[0]);
                } else if (newType.equals("3")) {//广告
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);

                } else if (newType.equals("5")) {//活动
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);


                } else if (newType.equals("6")) {//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);


                } else if (newType.equals("7")) {//图集
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);


                } else if (newType.equals("8")) {//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);


                } else if (newType.equals("10")) {//直播
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                    // Same seconds-to-mm:ss conversion as the text layout, carried in long; the
                    // number is still parsed with Integer.valueOf.
                    String otherParameter = item.getOtherParameter();
                    if (otherParameter.length() > 10) {
                        helper.setVisible(R.id.tv_video_time, false);
                    } else {
                        long sum = 0;
                        if (!item.getOtherParameter().equals("")) {
                            sum = Integer.valueOf(item.getOtherParameter());
                        }
                        long min = sum / 60;
                        String s = min + "";
                        if (min < 10) {
                            s = "0" + min;
                        }
                        long second = sum % 60;
                        String s1 = second + "";
                        if (second < 10) {
                            s1 = "0" + second;
                        }
                        String time = s + ":" + s1;
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + time);
                    }
                } else {
                    // In this layout the fallback also hides the duration view, which the video
                    // and live branches turn on.
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_video_time, false);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }

                break;

            case 2://三张图片
                String picUrl2 = item.getPicUrl();
                // The three-image layout uses up to the first three "|"-separated URLs, each cut
                // at its first "&" and given a 550x360 size.
                String[] split2 = picUrl2.split("\\|");
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_a, item.getName());
                histNum = item.getInt_hist();
                helper.setText(R.id.tv_b, histNum + mContext.getString(R.string.liulan));
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                // With three or more URLs, all three slots are loaded. The lines after this load
                // the first slot again whatever the count, and the second slot when there are at
                // least two URLs.
                if (split2.length >= 3) {
                    Glide.with(mContext).load(split2[0].split("&")[0] + "&width=550&height=360").into((ImageView) helper.getView(R.id.iv_bg1));
                    Glide.with(mContext).load(split2[1].split("&")[0] + "&width=550&height=360").into((ImageView) helper.getView(R.id.iv_bg2));
                    Glide.with(mContext).load(split2[2].split("&")[0] + "&width=550&height=360").into((ImageView) helper.getView(R.id.iv_bg3));
                }
                Glide.with(mContext).load(split2[0].split("&")[0] + "&width=550&height=360").into((ImageView) helper.getView(R.id.iv_bg1));
                if (split2.length >= 2)
                    Glide.with(mContext).load(split2[1].split("&")[0] + "&width=550&height=360").into((ImageView) helper.getView(R.id.iv_bg2));


                // Labels follow the same Int_type mapping as the text layout.
                String itemType = item.getInt_type();
                if (itemType.equals("3")) {//广告
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);

                } else if (itemType.equals("5")) {//活动
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);


                } else if (itemType.equals("6")) {//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);


                } else if (itemType.equals("7")) {//图集
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);


                } else if (itemType.equals("8")) {//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);


                } else if (itemType.equals("10")) {//直播
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                    // Same live-duration handling as the other layouts: ten characters or fewer is
                    // shown as seconds in mm:ss, and a longer value hides the time.
                    String otherParameter = item.getOtherParameter();
                    if (otherParameter.length() > 10) {
                        helper.setVisible(R.id.tv_video_time, false);
                    } else {
                        long sum = 0;
                        if (!item.getOtherParameter().equals("")) {
                            sum = Integer.valueOf(item.getOtherParameter());
                        }
                        long min = sum / 60;
                        String s = min + "";
                        if (min < 10) {
                            s = "0" + min;
                        }
                        long second = sum % 60;
                        String s1 = second + "";
                        if (second < 10) {
                            s1 = "0" + second;
                        }
                        String time = s + ":" + s1;
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + time);
                    }

                } else {
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 3://单个图片视频
                // The single-video layout loads its cover from getVideoImg at 530x320. It always
                // writes the duration text from OtherParameter up to the first "|"; Int_type then
                // decides whether that text stays visible.
                String moImg = item.getPicUrl();
                helper.setText(R.id.tv_name, item.getTitle());
                Glide.with(mContext).load(getVideoImg(moImg) + "&width=530&height=320").into((ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a, item.getName());
                histNum = item.getInt_hist();
                helper.setText(R.id.tv_b, histNum + mContext.getString(R.string.liulan));
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                String time1 = item.getOtherParameter();
                String[] split1 = time1.split("\\|");
                helper.setText(R.id.tv_video_time, "▷" + split1[0]);
                Log.e("type类型", "11........" + split1[0]);

                String type = item.getInt_type();
                // Type "2" keeps the duration visible. Type "1" hides the label, the menu icon and
                // the duration. The remaining types follow the same mapping as the other layouts.
                if (type.equals("2")) {//视频标签
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                } else if (type.equals("1")) {//图文消息
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                } else if (type.equals("3")) {//广告
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);

                } else if (type.equals("5")) {//活动
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);


                } else if (type.equals("6")) {//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);


                } else if (type.equals("7")) {//图集
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);


                } else if (type.equals("8")) {//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);


                } else if (type.equals("10")) {//直播
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                    // Live rows replace the duration text written above with the value computed
                    // from seconds, or hide it when OtherParameter is longer than ten characters.
                    String otherParameter = item.getOtherParameter();
                    if (otherParameter.length() > 10) {
                        helper.setVisible(R.id.tv_video_time, false);
                    } else {
                        long sum = 0;
                        if (!item.getOtherParameter().equals("")) {
                            sum = Integer.valueOf(item.getOtherParameter());
                        }
                        long min = sum / 60;
                        String s = min + "";
                        if (min < 10) {
                            s = "0" + min;
                        }
                        long second = (sum % 60);
                        String s1 = second + "";
                        if (second < 10) {
                            s1 = "0" + second;
                        }
                        String time = s + ":" + s1;
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + time);
                    }

                } else {
                    // The fallback hides the label and icon but leaves tv_video_time as it was set
                    // above.
                    helper.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Posts an Article_Refresh request for one article, on behalf of the given member, to
     * Constants.LIVEZX through NetModelImpl. The group id here comes from Constants.GROUPID, while
     * deleteZX sends mUserGroupId.
     */
    private void refreshZX(String prefString, String id) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Article_Refresh");
        map.put("Articel_ID", "" + id);
        map.put("Member_ID", "" + prefString);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);

        // The language is derived from the country of the configured locale: "CN" sends "zh", and
        // every other country, including an empty one, sends "en".
        Resources resources = mContext.getResources();
        Locale locale = resources.getConfiguration().locale;
        String country = locale.getCountry();
        String lang;
        if (country.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        map.put("lang", "" + lang);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // On success, the response's "data" string is shown as a toast; a body that is not JSON or
        // lacks "data" is only printed. An error is only logged.
        netModel.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("tag", "" + value);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    ToastUtils.showToast(mContext, "" + jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String value) {
                Log.e("tag", "" + value);

            }
        }, mContext);

    }

    /**
     * Replaces the inherited context. convert, the dialogs, the toasts and the network calls all
     * read mContext when they run, so a context set here applies to later binds, clicks and
     * callbacks.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the first "|"-separated URL cut at its first "&", so "v?id=1&w=9|w" gives "v?id=1";
     * convert then appends its own size parameters.
     */
    private String getVideoImg(String pic) {
        String[] split = pic.split("\\|");
        return (split[0].split("&")[0]);
    }




    /**
     * Owner menu for one row, built from dialog_delete. tv_result is shown only for types "5", "6"
     * and "8" whose Bit_state is "True" or "1". tv_confirm leads to the delete confirmation, and
     * tv_cancel just closes the menu.
     */
    private void showDialog(final ZXDate.DataBean item) {
        final Dialog dialog = new Dialog(mContext);
        // Android requires the title feature to be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        Window window = dialog.getWindow();
        View tvResult = window.findViewById(R.id.tv_result);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);

        final String intType = item.getInt_type();
        if (intType.equals("5") || intType.equals("6") || intType.equals("8")) {
            if (item.getBit_state().equals("True") || item.getBit_state().equals("1"))
                tvResult.setVisibility(View.VISIBLE);
            else {
                tvResult.setVisibility(View.GONE);
            }
        } else {
            tvResult.setVisibility(View.GONE);
        }
        tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each result screen gets the article id under its own extra key: "ArticleId" for
                // type 5, "articleId" for type 6 and "article_id" for type 8. The menu is
                // dismissed first, so it is not left behind the new screen.
                switch (intType) {
                    case "5":
                        Intent intent = new Intent(mContext, SignUPResultActivity.class);
                        intent.putExtra("ArticleId", "" + item.getID());
                        mContext.startActivity(intent);
                        break;
                    case "6":
                        Intent intent1 = new Intent(mContext, VoteResultActivity.class);
                        intent1.putExtra("articleId", "" + item.getID());
                        mContext.startActivity(intent1);
                        break;
                    case "8":
                        Intent intent2 = new Intent(mContext, ResumerListActivity.class);
                        intent2.putExtra("article_id", "" + item.getID());
                        mContext.startActivity(intent2);
                        break;

                }

            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the confirmation opens, so only one dialog is on screen
                // at a time.
                dialog.dismiss();
                showDeletDialog(item);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Delete confirmation using MyDialogStyle and dialog_update. On confirm it reads the member id
     * from the preference key "USER_ID" followed by mUserGroupId, which is a different key from
     * the plain "USER_ID" compared in convert, and passes that id to deleteZX.
     */
    private void showDeletDialog(final ZXDate.DataBean item) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        // The title feature is requested before setContentView; the earlier getWindow call only
        // fetches the window and adds no content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        final View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prefString = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID" + mUserGroupId, "");
                dialog.dismiss();
                // Live rows (type "10") are never deleted: the dialog closes and no request is
                // sent.
                if (!item.getInt_type().equals("10")) {
                    deleteZX(item, prefString);
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts an Article_Del request straight through OkHttpUtils to Constants.LIVEZX, with the same
     * lang, APPType and PlantType fields as refreshZX. The article id comes from the item, and the
     * member id comes from the caller.
     */
    private void deleteZX(final ZXDate.DataBean item, String prefString) {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Article_Del");
        map.put("Articel_ID", "" + item.getID());
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", mUserGroupId);
        map.put("Member_ID", prefString);

        Resources resources = mContext.getResources();
        Locale locale = resources.getConfiguration().locale;
        String country = locale.getCountry();
        String lang;
        if (country.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        map.put("lang", "" + lang);
        map.put("APPType", "android");
        map.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.LIVEZX)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.e(TAG, s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String errorCode = jsonObject.getString("errorCode");
                            // Only errorCode "200" changes the list. Any other code shows the
                            // server's "data" text as a toast and keeps the row.
                            if (errorCode.equals("200")) {
                                ToastUtils.showToast(mContext, jsonObject.getString("data"));
                                // A last remaining entry is handled by clearing the list rather
                                // than removing it. In both branches notifyDataSetChanged redraws
                                // the whole list, so every visible row is bound again.
                                if (data.size() == 1) {
                                    data.clear();
                                    SPUtils.getPrefString(mContext.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    notifyDataSetChanged();
                                } else {
                                    data.remove(item);
                                    SPUtils.getPrefString(mContext.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(mContext, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
