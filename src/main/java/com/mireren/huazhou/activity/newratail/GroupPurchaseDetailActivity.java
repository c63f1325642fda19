/*
 * Shows the detail screen for one group-purchase deal and its comment list, and lets a signed-in
 * user apply for the deal or reply to a comment. onCreate reads the user id, builds the views and
 * adapter, starts a one-shot location fix and reads the deal id from the intent, then initData
 * requests the deal. On a "200" reply, setHeader fills a header row and getCommentList loads the
 * first page of comments into MyAdapter. Scrolling fades in the title bar and requests the next
 * page at the bottom. A tap on a row's imgPl opens the show dialog, whose send button calls cont
 * to post a reply and put it first in that comment's reply list.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.carlos.notificatoinbutton.library.NotificationButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ImagePagerActivity;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.brvah.MyFollowActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.moudel.GpDetailBean;
import com.mireren.huazhou.moudel.GroupPurchaseDetailTopData;
import com.mireren.huazhou.moudel.GroupPurchaseDetailsCommentBean;
import com.mireren.huazhou.utils.OnMultiClickListener;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.BaseRecyclerAdapter;
import com.mireren.huazhou.widget.RatingBar;
import com.liangfeizc.flowlayout.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPurchaseDetailActivity extends Activity{
        /**
         * Parsed deal reply from initData. It stays null until that request succeeds, so the apply
         * button does nothing before then.
         */
        private GroupPurchaseDetailTopData groupPurchaseDetailTopData;
        /**
         * Deal id from the intent extra "ID". It is sent as ID in initData, as Product_ID in
         * getCommentList and cont, and passed to the apply and share screens.
         */
        private String id;
        private String account_id_current;
        private TextView tv_apply;
        /**
         * Rows per comment page, sent as the PageSize parameter.
         */
        private int PageSize = 10;
        /**
         * One-based comment page index. The scroll listener raises it before each request and
         * getCommentList's onError lowers it again.
         */
        private int CurrentIndex = 1;
        private RecyclerView rvContent;
        private MyAdapter myAdapter;
        /**
         * Buffer for the latest comment page. getCommentList refills it and hands it to
         * myAdapter.addDatas.
         */
        private ArrayList<GroupPurchaseDetailsCommentBean.DataBean> mListMessages;
        private View viewZtl;
        private AutoRelativeLayout relativeTitle;
        private ImageView imgBack;
        private ImageView imgMore;
        private ImageView imgShare;
        private AutoRelativeLayout relativeTitleTrans;
        private ImageView imgBackTrans;
        private TextView tvTransparent;
        private ImageView imgMoreTrans;
        private ImageView imgShareTrans;
        /**
         * Running sum of vertical scroll deltas in pixels, divided by 200 to give the alpha of the
         * title bar and status-bar view.
         */
        private int total;
        /**
         * User id read once in onCreate. The login checks elsewhere read the preference again
         * instead of using this copy.
         */
        private String mUserId = "";
        private int mCommentsNum = 0;
        /**
         * Reply dialog and its views, rebuilt on each show call. cont reads mEtComment and
         * dismisses mDialogRelease, so it only works after show has run.
         */
        private Dialog mDialogRelease;
        private View mRelativeRelease;
        private EditText mEtComment;
        private View mTvRelease;
        private ImageView imgDialog;
        private NotificationButton no;
        /**
         * Last comment page parsed by getCommentList.
         */
        private GroupPurchaseDetailsCommentBean groupPurchaseDetailsCommentBean;
        private AMapLocationClient mlocationClient;
        private AMapLocationClientOption mLocationOption;
        /**
         * Type string that imgPl clicks pass to show, which forwards it to cont unchanged.
         */
        private final String ITEM_COMMENT="item";
        /**
         * Set by the location listener as decimal strings. They stay empty until a fix arrives,
         * and cont sends whatever they hold when it runs.
         */
        private String mLatitude = "";
        private String mLongitude = "";
        private TextView tv_1;
        private TextView tvGroupPurchasePriceBottom;
        private TextView tvGroupPurchaseMenpriceBottom;
        /**
         * Deal title kept by setHeader so shareDialog can pass it as content_title.
         */
        private String mStringName="";
        /**
         * Non-empty pieces of the deal's comma-separated label string, filled by setHeader and
         * read by RvLable for its row count and text.
         */
        private List<String> lables = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //透明状态栏
            StatusBarCompat.transparencyBar(this);
            // The layout must be set before initView looks up views in it.
            setContentView(R.layout.activity_group_purchase_detail);
            // An empty string here means nobody is signed in.
            mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
            initView();
            // Starts the location fix early so the coordinates are more likely to be ready by the
            // time a reply is posted.
            getLocation();
            Intent intent = getIntent();
            // Both extras must be read before initData, which puts them into the deal request.
            // initListener runs last because it attaches listeners to views that initView found.
            id = intent.getStringExtra("ID");
            account_id_current = intent.getStringExtra("Account_ID_Current");
            initData();
            initListener();
        }

        @Override
        protected void onDestroy() {
            // Stops and releases the location client that getLocation created, if one exists,
            // before the activity goes away.
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            super.onDestroy();
        }

        private void initListener() {
            // Handles scroll events on the comment list for two things: paging at the bottom and
            // the fading title bar.
            rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // This runs on every scroll state change, such as drag, settle and idle. When
                    // the list comes to rest at the bottom, CurrentIndex goes up by one and that
                    // page is requested. For example, index 1 becomes 2 and asks for rows 11 to
                    // 20 with PageSize 10.
                    boolean slideToBottom = isSlideToBottom(rvContent);
                    // Both conditions must hold, so a fling that only passes the bottom does not
                    // trigger a request. The list has to come to rest there.
                    if (slideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        CurrentIndex++;
                        getCommentList();
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dy is negative when scrolling up, so total falls back toward 0 near the top.
                    // For example, after 100 px down the alpha is 0.5, at 200 px it is 1.0, and
                    // after scrolling back 100 px it is 0.5 again.
                    total += dy;
                    relativeTitleTrans.setAlpha(total / 200f);
                    viewZtl.setAlpha(total / 200f);
                }
            });
            imgBackTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Apply button. It sends a signed-out user to login. Otherwise it goes to the apply
            // screen only if the deal data has loaded with code "200", has at least one entry, and
            // its end time has not yet passed.
            tv_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(SPUtils.getPrefString(GroupPurchaseDetailActivity.this, "USER_ID", "").equals("")){
                        Intent intent = new Intent();
                        intent.setClass(GroupPurchaseDetailActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                    }else{
                        /**
                         * 判断是否在有效期内,在有效期内则携带团购信息跳转报名页
                         * */
                        if(groupPurchaseDetailTopData!=null){
                            if(groupPurchaseDetailTopData.getErrorCode().equals("200")){
                                if(groupPurchaseDetailTopData.getData().size()>0){
                                    // The current time is formatted with slashes like the deal's
                                    // end time, so compare_date can parse both strings with the
                                    // same parser.
                                    SimpleDateFormat    sDateFormat    =   new    SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    String    date    =    sDateFormat.format(new java.util.Date());
                                    // The result is 1 if the end time is later than now, 0 if they
                                    // are equal, and -1 if it is earlier. A parse failure in
                                    // compare_date also returns 0, which the check below counts as
                                    // still open.
                                    int i = compare_date(groupPurchaseDetailTopData.getData().get(0).getO2o_pubDate_End(), date);
                                    /**
                                     * time1=time2 返回  0;
                                     time1<time2 返回 -1;
                                     time1>time2 返回  1;
                                     * */
                                    if(i==1||i==0){
                                        // Carries the deal id, the current account id, and the
                                        // first entry's title, price, Account_ID and user_Group_ID
                                        // to the apply screen.
                                        Intent intent = new Intent(GroupPurchaseDetailActivity.this,GroupPurchaseApplyActivity.class);
                                        intent.putExtra("ID",id);
                                        intent.putExtra("Account_ID_Current",account_id_current);
                                        intent.putExtra("name",groupPurchaseDetailTopData.getData().get(0).get团购标题());
                                        intent.putExtra("price",groupPurchaseDetailTopData.getData().get(0).get团购价());
                                        intent.putExtra("Account_ID",groupPurchaseDetailTopData.getData().get(0).getAccount_ID());
                                        intent.putExtra("user_Group_ID",groupPurchaseDetailTopData.getData().get(0).getUser_Group_ID());
                                        startActivity(intent);
                                    }else{
                                        Toast.makeText(GroupPurchaseDetailActivity.this,"当前服务已结束", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            });
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            imgShareTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    /**
     * Parses both strings with one pattern and compares their millisecond values. It returns 1
     * when DATE1 is later, -1 when it is earlier and 0 when they are equal. Any exception, such as
     * a parse error, is caught and leaves the starting value of 0.
     */
    public static int compare_date(String DATE1, String DATE2) {
         int i=0;
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                i=1;
            } else if (dt1.getTime() <dt2.getTime() ) {
                System.out.println("dt1在dt2后");
                i=-1;
            } else {
                i=0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return i;
    }
    /**
     * 判断是否划到最底部
     */
    public static boolean isSlideToBottom(RecyclerView rv) {
        if (rv == null)
            return false;
        if (rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset()
                >= rv.computeVerticalScrollRange())
            return true;
        return false;
    }
    /**
     * Shows the loading image and runs the tip animation at a constant rate. initData and cont
     * call it, and their callbacks call hideImageView.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    /**
     * The animation is cleared before the view is hidden so it does not keep running on a gone
     * view.
     */
    public void hideImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    /**
     * Posts op GetTuanGouInfo with the deal id, current account id and group id. The comment list
     * is requested only after this reply succeeds, so a failed deal request also leaves the
     * comments empty.
     */
    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op", "GetTuanGouInfo");
        params.put("ID", id);
        params.put("Account_ID_Current", account_id_current);
        params.put("user_Group_ID", Constants.GROUPID);
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String context) {
                // Hides the loading image before parsing, so it is removed even when the reply
                // cannot be parsed.
                hideImageView();
                try {
                    // Only a JsonSyntaxException is caught. A reply whose errorCode is not "200"
                    // is ignored without any message.
                    groupPurchaseDetailTopData = new Gson().fromJson(context, GroupPurchaseDetailTopData.class);
                    if(groupPurchaseDetailTopData!=null){
                        if(groupPurchaseDetailTopData.getErrorCode().equals("200")){
                            setHeader(rvContent,groupPurchaseDetailTopData);
                            getCommentList();//获取评论列表
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                hideImageView();
                Log.e("TAGresponse", err);
            }
        }, this);
    }

    /**
     * Requests page CurrentIndex with PageSize rows for this product. A failed request moves a
     * CurrentIndex above 1 back by one, so the next scroll to the bottom asks for that page again.
     */
    private void getCommentList() {
        // Page requests go to the same endpoint as the deal request. The op value and Product_ID
        // (the deal id) select the comments.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op","GetProductCommentList");
        params.put("Product_ID",id);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String context) {
                // Logs the raw comment-page reply.
                Log.e("TAGresponse", context);
                try {
                    groupPurchaseDetailsCommentBean = new Gson().fromJson(context,GroupPurchaseDetailsCommentBean.class);
                    if(groupPurchaseDetailsCommentBean!=null){
                        if(groupPurchaseDetailsCommentBean.getErrorCode().equals("200")){
                            // Only a "200" page with at least one row changes the adapter. An
                            // empty page changes nothing and keeps the raised CurrentIndex.
                            if(groupPurchaseDetailsCommentBean.getData().size()>0){
                                // The buffer is cleared before it is filled, so addDatas receives
                                // exactly this page's rows.
                                mListMessages.clear();
                                mListMessages.addAll(groupPurchaseDetailsCommentBean.getData());
                                myAdapter.addDatas(mListMessages);
                            }
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // Stepping back only above 1 keeps the index from dropping below the first page.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
            }
        }, this);
    }

    /**
     * Fills a header row from the first entry of the deal reply and installs it on myAdapter. It
     * also copies the title to the fading title bar and the price to the bottom bar. Sections with
     * empty content are hidden.
     */
    private void setHeader(final RecyclerView rvContent, GroupPurchaseDetailTopData groupPurchaseDetailTopData) {
        final GroupPurchaseDetailTopData.DataBean dataBean = groupPurchaseDetailTopData.getData().get(0);
        // Inflating with rvContent as parent but without attaching gives the header its
        // RecyclerView layout params. The adapter adds it as a row.
        View header = LayoutInflater.from(this).inflate(R.layout.group_purchase_detail_head, rvContent, false);
        AutoRelativeLayout rl_comment = (AutoRelativeLayout) header.findViewById(R.id.rl_comment);
        AutoRelativeLayout rl_group_purchase_content = (AutoRelativeLayout) header.findViewById(R.id.rl_group_purchase_content);
        AutoRelativeLayout rl_group_purchase_xuzhi = (AutoRelativeLayout) header.findViewById(R.id.rl_group_purchase_xuzhi);
        ImageView ivTop = (ImageView) header.findViewById(R.id.iv_top);
        TextView tvGroupPurchaseName = (TextView) header.findViewById(R.id.tv_group_purchase_name);
        TextView tvGroupPurchaseMenprice = (TextView) header.findViewById(R.id.tv_group_purchase_menprice);
        TextView tvOne = (TextView) header.findViewById(R.id.tv_1);
        TextView tvGroupPurchasePrice = (TextView) header.findViewById(R.id.tv_group_purchase_price);
        TextView tv_int_sell = (TextView) header.findViewById(R.id.tv_int_sell);
        TextView tvTwo = (TextView) header.findViewById(R.id.tv_2);
        AutoRelativeLayout rlAccount = (AutoRelativeLayout) header.findViewById(R.id.rl_account);
        TextView tvAccountName = (TextView) header.findViewById(R.id.tv_account_name);
        ImageView ivAddress = (ImageView) header.findViewById(R.id.iv_address);
        TextView tvAddress = (TextView) header.findViewById(R.id.tv_address);
        ImageView ivAccountPhone = (ImageView) header.findViewById(R.id.iv_account_phone);
        TextView tvGroupPurchase = (TextView) header.findViewById(R.id.tv_group_purchase);
        TextView tvGroupPurchaseXuzhi = (TextView) header.findViewById(R.id.tv_group_purchase_xuzhi);
        TextView tvGroupPurchaseComment = (TextView) header.findViewById(R.id.tv_group_purchase_comment);
        RatingBar ratingShop = (RatingBar) header.findViewById(R.id.rating_shop);
        TextView tvShopScore = (TextView) header.findViewById(R.id.tv_shop_score);
        RecyclerView rv_lable = (RecyclerView) header.findViewById(R.id.rv_lable);
        WebView wb_group_purchase_content = (WebView) header.findViewById(R.id.wb_group_purchase_content);
        WebView wb_group_purchase_xuzhi_content = (WebView) header.findViewById(R.id.wb_group_purchase_xuzhi_content);
        tvGroupPurchaseName.setText(dataBean.get团购标题());
        // Keeps the title for shareDialog.
        mStringName = dataBean.get团购标题();
        tvGroupPurchasePrice.setText(dataBean.get团购价());
        // The fading title bar shows the same title, so it reads correctly once scrolling makes it
        // visible.
        tvTransparent.setText(dataBean.get团购标题());
        // The store price is shown after a fixed label prefix.
        tvGroupPurchaseMenprice.setText("门市价"+dataBean.get门店价());
        // Strike-through is added to the paint's flags; the others are kept.
        tvGroupPurchaseMenprice.getPaint().setFlags(tvGroupPurchaseMenprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvAccountName.setText(dataBean.getSite_title());
        tvAddress.setText(dataBean.getShop_address());
        // Sold count is shown after a fixed prefix.
        tv_int_sell.setText("已售"+dataBean.getInt_sell());
        String o2o_lable = dataBean.getO2o_Lable();
        // Labels are parsed only when the string contains a comma. A single label with no comma
        // leaves the label list as the layout defines it.
        if(!o2o_lable.equals("")&&o2o_lable.contains(",")) {
                String[] split = o2o_lable.split(",");
                // String.split drops trailing empty strings, so "," alone gives an empty array and
                // the list is hidden. For "a,,b" the result is ["a","","b"], and only "a" and "b"
                // go into lables.
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if(!split[i].equals("")){
                            lables.add(split[i]);
                        }
                    }
                }else{
                    rv_lable.setVisibility(View.GONE);
                }
                if(lables.size()>0){
                    // The adapter's rows come from lables, not from the raw split, so the count
                    // here is 2 for "a,,b".
                    RvLable rvLable = new RvLable(split);
                    rv_lable.setAdapter(rvLable);
                    rv_lable.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                }else{
                    rv_lable.setVisibility(View.GONE);
                }
            }
        String grouppurchaseyouhonw = dataBean.get商品参数();
        String grouppurchasecontent = dataBean.get商品描述();
        // Empty HTML hides the whole section. Otherwise the HTML is rendered with a null base URL
        // as UTF-8.
        if(grouppurchasecontent.equals("")){
            rl_group_purchase_content.setVisibility(View.GONE);
        }else{
            wb_group_purchase_content.loadDataWithBaseURL(null,grouppurchasecontent,"text/html","UTF-8",null);
        }
        if(grouppurchaseyouhonw.equals("")){
            rl_group_purchase_xuzhi.setVisibility(View.GONE);
        }else{
            wb_group_purchase_xuzhi_content.loadDataWithBaseURL(null,grouppurchaseyouhonw,"text/html","UTF-8",null);
        }
        // A comment count of "0" hides the rating block. Otherwise the block shows the count in
        // brackets after a label.
        if(dataBean.getInt_Comment().equals("0")){
            rl_comment.setVisibility(View.GONE);
        }else{
            tvGroupPurchaseComment.setText("评价("+dataBean.getInt_Comment()+")");
            String product_score = dataBean.getProduct_score();
            // An empty score becomes "0" so Float.valueOf does not throw NumberFormatException.
            if(product_score.equals("")){product_score="0";};
            ratingShop.setStar(Float.valueOf(product_score));
            tvShopScore.setText(product_score);

        }
        // Loads the main image using the application context.
        Glide.with(getApplicationContext()).load(dataBean.get商品主图()).into(ivTop);
        // The header is handed to the adapter only after all of its views are filled.
        myAdapter.setHeaderView(header);
        // ACTION_CALL starts the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission on the platform. A null or empty number shows a toast instead.
        ivAccountPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shop_tel = dataBean.getShop_tel();
                if(shop_tel!=null&&!shop_tel.equals("")){
                    Intent intent= new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+shop_tel));
                    startActivity(intent);
                }else{
                    Toast.makeText(GroupPurchaseDetailActivity.this,"号码有误",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The bottom bar repeats the deal price and the struck-through store price from the
        // header.
        tvGroupPurchasePriceBottom.setText(dataBean.get团购价());
        tvGroupPurchaseMenpriceBottom.setText("门市价"+dataBean.get门店价());
        tvGroupPurchaseMenpriceBottom.getPaint().setFlags(tvGroupPurchaseMenpriceBottom.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
        /**
         * Finds the activity's views and creates the comment buffer and adapter. It must run
         * before initListener and setHeader, which both use these fields.
         */
        private void initView() {
            tv_apply = (TextView) findViewById(R.id.tv_apply);
            rvContent = (RecyclerView) findViewById(R.id.rv_content);
            viewZtl = findViewById(R.id.view_ztl);
            relativeTitle = (AutoRelativeLayout) findViewById(R.id.relative_title);
            imgBack = (ImageView) findViewById(R.id.img_back);
            imgMore = (ImageView) findViewById(R.id.img_more);
            imgShare = (ImageView) findViewById(R.id.img_share);
            relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
            imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
            tvTransparent = (TextView) findViewById(R.id.tv_transparent);
            imgMoreTrans = (ImageView) findViewById(R.id.img_more_trans);
            imgShareTrans = (ImageView) findViewById(R.id.img_share_trans);
            imgDialog = (ImageView) findViewById(R.id.img_dialog);
            tv_1 = (TextView) findViewById(R.id.tv_1);
            tvGroupPurchasePriceBottom = (TextView) findViewById(R.id.tv_group_purchase_price_bottom);
            tvGroupPurchaseMenpriceBottom = (TextView) findViewById(R.id.tv_group_purchase_menprice_bottom);
            mListMessages = new ArrayList<>();
            myAdapter = new MyAdapter();
            rvContent.setAdapter(myAdapter);
            rvContent.setLayoutManager(new LinearLayoutManager(this));
            // The adapter starts from the empty buffer, so only the header and later pages fill
            // it.
            myAdapter.addDatas(mListMessages);
        }

    /**
     * Comment row adapter on the project's base adapter. onCreate inflates a row into MyHolder.
     * onBind fills the author, text, score, image grid, up to five replies, and the click handlers
     * for replying and opening more replies.
     */
    public class MyAdapter extends com.mireren.huazhou.widget.BaseRecyclerAdapter<GroupPurchaseDetailsCommentBean.DataBean> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_purchase_detail_comment_item, parent, false);
            return new MyHolder(layout);
        }

        @Override
        public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final GroupPurchaseDetailsCommentBean.DataBean data) {
                // Number of grid columns for the comment's images, chosen from how many there are.
                int img_count=1;
                if (viewHolder instanceof MyHolder) {
                    Glide.with(getApplicationContext()).load(data.getHeadimgurl()).into(((MyHolder) viewHolder).ivHead);
                    ((MyHolder) viewHolder).tvName.setText(data.getRealName());
                    ((MyHolder) viewHolder).tvContent.setText(data.getContentEvaluation());
                    String score_product = data.getScore_product();
                    // An empty score becomes "0.0" so the star bar can parse it.
                    if (score_product.equals("")) {
                        score_product = "0.0";
                    }
                    ((MyHolder) viewHolder).ratingCommentItem.setStar(Float.valueOf(score_product));

                    if (data.getImage().equals("")) {
                        img_count = 1;
                    } else {
                        // The pipe is escaped because split takes a regular expression, where a
                        // bare "|" matches empty strings. For example, "a|b|c" gives 3.
                        img_count = data.getImage().split("\\|").length;
                    }
                    // The column count follows the image count. An empty string or 1 image gives 1
                    // column, 2 gives 2, 3 gives 3, 4 gives 2 so they form a 2×2 block, and 5 or
                    // more give 3.
                    if (img_count == 4) {
                        img_count = 2;
                    } else if (img_count > 4) {
                        img_count = 3;
                    }
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), img_count);
                    ((MyHolder) viewHolder).recyclerPics.setLayoutManager(gridLayoutManager);
                    MyAdapterComment adapter;
                    // Each column count has its own item layout.
                    if (img_count == 1) {
                        adapter = new MyAdapterComment(R.layout.recycler_item_only_pic_1);
                    } else if (img_count == 2) {
                        adapter = new MyAdapterComment(R.layout.recycler_item_only_pic_2);
                    } else {
                        adapter = new MyAdapterComment(R.layout.recycler_item_only_pic_3);
                    }
                    ((MyHolder) viewHolder).recyclerPics.setAdapter(adapter);
                    final ArrayList<String> list = new ArrayList<>();
                    // Image URLs are bound only when the string is non-empty. A tap opens the
                    // pager at the tapped index with the whole URL list.
                    if (!data.getImage().equals("")) {
                        String[] pics = data.getImage().split("\\|");
                        for (int i = 0; i < pics.length; i++) {
                            list.add(pics[i]);
                        }
                        adapter.setNewData(list);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(GroupPurchaseDetailActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_index", position);
                                intent.putExtra("image_urls", list);
                                startActivity(intent);
                            }
                        });
                    }
                    /**
                     * 处理评论与回复的条数
                     * */
                    final ArrayList<TextView> tempListName = new ArrayList<>();
                    tempListName.add(((MyHolder) viewHolder).tvChildName0);
                    tempListName.add(((MyHolder) viewHolder).tvChildName1);
                    tempListName.add(((MyHolder) viewHolder).tvChildName2);
                    tempListName.add(((MyHolder) viewHolder).tvChildName3);
                    tempListName.add(((MyHolder) viewHolder).tvChildName4);
                    final ArrayList<TextView> tempList = new ArrayList<>();
                    tempList.add(((MyHolder) viewHolder).tvChild0);
                    tempList.add(((MyHolder) viewHolder).tvChild1);
                    tempList.add(((MyHolder) viewHolder).tvChild2);
                    tempList.add(((MyHolder) viewHolder).tvChild3);
                    tempList.add(((MyHolder) viewHolder).tvChild4);
                    final ArrayList<AutoRelativeLayout> tempListLinear = new ArrayList<>();
                    tempListLinear.add(((MyHolder) viewHolder).linearChild0);
                    tempListLinear.add(((MyHolder) viewHolder).linearChild1);
                    tempListLinear.add(((MyHolder) viewHolder).linearChild2);
                    tempListLinear.add(((MyHolder) viewHolder).linearChild3);
                    tempListLinear.add(((MyHolder) viewHolder).linearChild4);
                // With replies present, the reply area is shown and its count set. All five text
                // slots are hidden first, then the first min(size, 5) are shown, so a recycled row
                // does not keep slots from an earlier comment.
                if (data.getCommentReply() != null && data.getCommentReply().size() > 0) {
                    ((MyHolder) viewHolder).tvChildContent.setVisibility(View.VISIBLE);
                    ((MyHolder) viewHolder).tvComment.setText(data.getCommentReply().size()+"");
                    ((MyHolder) viewHolder).tvContent.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 5; i++) {
                        tempList.get(i).setVisibility(View.GONE);
                        tempListName.get(i).setVisibility(View.GONE);
                    }
                    for (int i = 0; i < data.getCommentReply().size(); i++) {
                        if (i < 5) {
                            tempList.get(i).setVisibility(View.VISIBLE);
                            tempListName.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    // Shows at most five replies. The more link appears when there are five or
                    // more. For example, 7 replies show 5 slots with the link, and 3 replies show
                    // 3 slots without it.
                    int seak_more = data.getCommentReply().size();
                    if (seak_more >= 5) {
                        seak_more = 5;
                        ((MyHolder) viewHolder).tvSeakMore.setVisibility(View.VISIBLE);
                    } else {
                        ((MyHolder) viewHolder).tvSeakMore.setVisibility(View.GONE);
                    }
                   for (int j = 0; j < seak_more; j++) {
                        // When a shown reply belongs to the signed-in user, the row's imgPl icon
                        // is changed and the delete text is shown.
                        if (data.getCommentReply().get(j).getMember_ID().equals(SPUtils.
                                getPrefString(getApplicationContext(), "USER_ID", ""))) {
                            ((MyHolder) viewHolder).imgPl.setImageResource(R.drawable.item_pl_1);
                            ((MyHolder) viewHolder).tvCommentDelete.setVisibility(View.VISIBLE);
                        }
                        // The container is shown even when the reply's name is empty, in which
                        // case its text views keep their previous text.
                        tempListLinear.get(j).setVisibility(View.VISIBLE);
                        try {
                            if (data.getCommentReply().get(j).getRealName() == null || data.getCommentReply().get(j).getRealName().equals("")) {
                            } else {
                                tempListName.get(j).setText(data.getCommentReply().get(j).getRealName());
                                // Builds "name: reply" and colours only the name. The span runs
                                // from 0 to the name's length, so for "abc: hi" characters 0 to 3
                                // are coloured. The name is also stored as the view's tag.
                                String text = data.getCommentReply().get(j).getRealName() + ": " + data.getCommentReply().get(j).getContentReply();
                                SpannableString spannableString = new SpannableString(text);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.steelblue));
                                spannableString.setSpan(foregroundColorSpan, 0, data.getCommentReply().get(j).getRealName().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tempList.get(j).setText(spannableString);
                                tempList.get(j).setTag(data.getCommentReply().get(j).getRealName());
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ((MyHolder) viewHolder).tvChildContent.setVisibility(View.GONE);
                    ((MyHolder) viewHolder).tvComment.setText("0");

                }
                ((MyHolder) viewHolder).imgPl.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (SPUtils.getPrefString(GroupPurchaseDetailActivity.this,"USER_ID","").equals("")) {
                            startActivity(new Intent(GroupPurchaseDetailActivity.this,NewLoginActivity.class));
                        }else{
                            show(data.getMember_ID(),"", data.getID(), ITEM_COMMENT, RealPosition, tempListName, tempList,(MyHolder) viewHolder,data);
                        }
                    }
                });
                ((MyHolder) viewHolder).tvSeakMore.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(GroupPurchaseDetailActivity.this,GpCheckMoreCommentActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < data.getImage().split("\\|").length; i++) {
                            list.add(data.getImage().split("\\|")[i]);
                        }
                        intent.putExtra("Comments_ID",data.getID());

                        intent.putExtra("Product_ID",data.getProduct_ID());
                        intent.putExtra("Account_ID_Current",account_id_current);
                        intent.putExtra("article_id",data.getMember_ID()).putExtra("nam",data.getRealName()).putExtra("sc",data.getImage().split("\\|")[0])
                                .putExtra("in",data.getContentEvaluation()).putExtra("sa",data.getHeadimgurl())
                                .putExtra("PICS", list).putExtra("praiseCount",data.getInt_praise()).putExtra("data",data.getPubDate())
                                .putExtra("commentCount",data.getCommentReply().size()+"")
                                .putExtra("UserGroupId",Constants.GROUPID).putExtra("AccountID",Constants.ACCOUNT_ID)
                                .putExtra("UserId", SPUtils.getPrefString(getApplicationContext(),
                                        "USER_ID", ""))
                                .putExtra("po",RealPosition) ;
                        startActivity(intent);
                    }
                });
            }
        }

            /**
             * Holds the views of one comment row. AutoUtils.auto scales the inflated row to the
             * screen before its views are looked up.
             */
            class MyHolder extends com.mireren.huazhou.widget.BaseRecyclerAdapter.Holder {
                private RoundedImageView ivHead;
                private TextView tvName;
                private TextView tvContent;
                private RecyclerView recyclerPics;
                private AutoLinearLayout linearPjDz;
                private RatingBar ratingCommentItem;
                private TextView tvDate;
                private ImageView imgPl;
                private TextView tvComment;
                private ImageView imgDz;
                private TextView tvPraise;
                private TextView tvCommentDelete;
                private FlowLayout flowDzPeople;
                private AutoLinearLayout tvChildContent;
                private AutoRelativeLayout linearChild0;
                private TextView tvChild0;
                private TextView tvChildName0;
                private AutoRelativeLayout linearChild1;
                private TextView tvChild1;
                private TextView tvChildName1;
                private AutoRelativeLayout linearChild2;
                private TextView tvChild2;
                private TextView tvChildName2;
                private AutoRelativeLayout linearChild3;
                private TextView tvChild3;
                private TextView tvChildName3;
                private AutoRelativeLayout linearChild4;
                private TextView tvChild4;
                private TextView tvChildName4;
                private TextView tvSeakMore;
                private TextView tvHf;

                public MyHolder(View itemView) {
                    super(itemView);
                    AutoUtils.auto(itemView);
                    ivHead = (RoundedImageView) itemView.findViewById(R.id.iv_head);
                    tvName = (TextView) itemView.findViewById(R.id.tv_name);
                    tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                    recyclerPics = (RecyclerView) itemView.findViewById(R.id.recycler_pics);
                    linearPjDz = (AutoLinearLayout) itemView.findViewById(R.id.linear_pj_dz);
                    ratingCommentItem = (RatingBar) itemView.findViewById(R.id.rating_comment_item);
                    tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                    imgPl = (ImageView) itemView.findViewById(R.id.img_pl);
                    tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                    imgDz = (ImageView) itemView.findViewById(R.id.img_dz);
                    tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
                    tvCommentDelete = (TextView) itemView.findViewById(R.id.tv_comment_delete);
                    flowDzPeople = (FlowLayout) itemView.findViewById(R.id.flow_dz_people);
                    tvChildContent = (AutoLinearLayout) itemView.findViewById(R.id.tv_child_content);
                    linearChild0 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_0);
                    tvChild0 = (TextView) itemView.findViewById(R.id.tv_child_0);
                    tvChildName0 = (TextView) itemView.findViewById(R.id.tv_child_name_0);
                    linearChild1 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_1);
                    tvChild1 = (TextView) itemView.findViewById(R.id.tv_child_1);
                    tvChildName1 = (TextView) itemView.findViewById(R.id.tv_child_name_1);
                    linearChild2 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_2);
                    tvChild2 = (TextView) itemView.findViewById(R.id.tv_child_2);
                    tvChildName2 = (TextView) itemView.findViewById(R.id.tv_child_name_2);
                    linearChild3 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_3);
                    tvChild3 = (TextView) itemView.findViewById(R.id.tv_child_3);
                    tvChildName3 = (TextView) itemView.findViewById(R.id.tv_child_name_3);
                    linearChild4 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_4);
                    tvChild4 = (TextView) itemView.findViewById(R.id.tv_child_4);
                    tvChildName4 = (TextView) itemView.findViewById(R.id.tv_child_name_4);
                    tvSeakMore = (TextView) itemView.findViewById(R.id.tv_seak_more);
                    tvHf = (TextView) itemView.findViewById(R.id.tv_hf);
                }
            }
        }

    /**
     * Image grid adapter for one comment. The caller passes the item layout that matches the
     * column count, and each item loads its URL into img_pic.
     */
    private class MyAdapterComment extends BaseQuickAdapter<String,BaseViewHolder> {

        public MyAdapterComment(int layout) {
            super(layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Glide.with(mContext).load(item)
                    .into((ImageView)helper.getView(R.id.img_pic));
        }
    }

        /**
         * Builds a new bottom-anchored reply dialog at full screen width each time. The send
         * button calls cont with the same arguments that show received. A non-empty content value
         * fills the field with a "//@" prefix before it.
         */
        public void show(final String commentsMemberId, final String content, final String articleCommentsId, final String type, final int postion, final ArrayList<TextView> tempListName, final ArrayList<TextView> tempList, final MyAdapter.MyHolder viewHolder, final GroupPurchaseDetailsCommentBean.DataBean data) {
            mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
            mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mRelativeRelease = (View) LayoutInflater.from(this).inflate(R.layout.dialog_content, null);
            mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
            mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
            if (!content.equals(""))
                mEtComment.setText("//@" + content + ": ");
            // This first listener makes send active even before any typing. afterTextChanged later
            // replaces or removes it.
            mTvRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cont(commentsMemberId, articleCommentsId, type, postion, tempListName, tempList, viewHolder,data);
                }
            });
            mEtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text shows the inactive background and removes the click listener. Any
                    // text shows the active background and sets a new listener that calls cont.
                    if (s.toString().equals("")) {
                        mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                        mTvRelease.setOnClickListener(null);
                    } else {
                        mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                        mTvRelease.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cont(commentsMemberId,articleCommentsId, type, postion, tempListName, tempList, viewHolder,data);
                            }
                        });
                    }
                }
            });
            Display display = getWindowManager().getDefaultDisplay();
            // Screen width in pixels, used so the dialog content spans the full width.
            int width = display.getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            mDialogRelease.setContentView(mRelativeRelease, layoutParams);
            mEtComment.setFocusable(true);
            mEtComment.setFocusableInTouchMode(true);
            mEtComment.requestFocus();
            Window dialogWindow = mDialogRelease.getWindow();
            // Anchors the dialog to the bottom edge with no vertical offset.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 0;
            dialogWindow.setAttributes(lp);

            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText work with the soft
            // keyboard.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            mEtComment.setFocusableInTouchMode(true);
            mEtComment.requestFocus();
            Log.e("tag1", mEtComment.hasFocus() + "");
            // The keyboard request is delayed 100 ms. It runs on the main thread after show()
            // below has put the focused field on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("tag3", mEtComment.hasFocus() + "");
                    InputMethodManager inputManager = (InputMethodManager) mEtComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtComment, 0);
                }
            }, 100);
            mDialogRelease.show();
        }

        /**
         * Closes the dialog and posts the reply as ProductCommentAdd with the user, text, deal,
         * comment id, coordinates, device string and language. lang is "zh" when the locale
         * country is "CN" and "en" otherwise. On a "200" reply it builds a reply from the first
         * returned entry and puts it at index 0 of the comment's reply list.
         */
        private void cont(String commentsMemberId,String articleComentsId, String type, int position, final ArrayList<TextView> tempListName, final ArrayList<TextView> tempList, MyAdapter.MyHolder viewHolder, final GroupPurchaseDetailsCommentBean.DataBean data) {
            mDialogRelease.dismiss();
            // The loading image is shown only for a signed-in user. A signed-out user is sent to
            // the login screen.
            if (SPUtils.getPrefString(GroupPurchaseDetailActivity.this, "USER_ID", "").equals("")) {
                startActivity(new Intent(GroupPurchaseDetailActivity.this,NewLoginActivity.class));
            } else {
                showImageView();
            }
            OkHttpUtils.post()
                    .addParams("OP", "ProductCommentAdd")
                    .addParams("ID", account_id_current)
                    .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                    .addParams("CommentsContent", mEtComment.getText().toString())
                    .addParams("Product_ID", id)
                    .addParams("Comments_ID", articleComentsId)
                    .addParams("Longitude", mLongitude)
                    .addParams("Latitude", mLatitude)
                    .addParams("MachineVersion", DeviceUtils.getAll())
                    .addParams("Account_ID", Constants.ACCOUNT_ID)
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("Comments_Member_ID", commentsMemberId)
                    .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.NewNeatail)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hideImageView();
                        }


                        @Override
                        public void onResponse(String response) {
                            Log.e("onResponse===", response);
                            // Hides the loading image before the reply is checked, whatever the
                            // outcome.
                            hideImageView();
                            try {
                                if(response!=null){
                                    // Only errorCode "200" updates the list. A reply that is not
                                    // valid JSON raises JSONException, which is caught below.
                                    if(new JSONObject(response).getString("errorCode").equals("200")){
                                        mDialogRelease.dismiss();
                                        Gson gson = new Gson();
                                        GpDetailBean direct = gson.fromJson(response, GpDetailBean.class);
                                        if(data!=null&&direct!=null){
                                            List<GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean>
                                                    commentReply = data.getCommentReply();
                                            GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean commentReplyBean = new GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean();
                                            commentReplyBean.setRealName(direct.getData().get(0).getRealName()+"");
                                            commentReplyBean.setContentReply(direct.getData().get(0).getContentEvaluation()+"");
                                            commentReplyBean.setMember_ID(direct.getData().get(0).getMember_ID()+"");
                                            // Both branches put the new reply first, so onBind
                                            // shows it in slot 0. Once a comment has five or more
                                            // replies, the oldest shown one moves out of view.
                                            if(commentReply.size()==0){
                                                commentReply.add(commentReplyBean);
                                            }else{
                                                commentReply.add(0,commentReplyBean);
                                            }
                                            data.setCommentReply(commentReply);
                                            // Redraws every row so the changed comment shows the
                                            // new reply and count.
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        /**
         * Creates the location client only once. It asks for one high-accuracy fix, and the
         * listener stores latitude and longitude as strings for cont. onDestroy stops and releases
         * the client.
         */
        private void getLocation() {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(GroupPurchaseDetailActivity.this);
                mLocationOption = new AMapLocationClientOption();
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                        mLatitude = aMapLocation.getLatitude() + "";
                        mLongitude = aMapLocation.getLongitude() + "";
                    }
                });
                mLocationOption.setOnceLocation(true);
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        }

        /**
         * Builds a full-width bottom dialog. Two rows open the fans or follow screens with the
         * deal id, title and type "6", then dismiss the dialog. On API 23 and later the window's
         * status bar colour is set to the theme colour.
         */
        private void shareDialog() {
            final Dialog dialog = new Dialog(this, R.style.dialogStyle);
            Window window = dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(getResources().getColor(R.color.themecolor));
            }
            window.setContentView(R.layout.dialog_share);
            // A touch outside the dialog closes it, in the same way as the cancel text.
            dialog.setCanceledOnTouchOutside(true);
            AutoRelativeLayout mRlFenzi = (AutoRelativeLayout) window.findViewById(R.id.rl_fensi);
            AutoRelativeLayout mRlContern = (AutoRelativeLayout) window.findViewById(R.id.rl_concern);
            TextView mTvCancle = (TextView) window.findViewById(R.id.tv_cancle);
            mRlFenzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GroupPurchaseDetailActivity.this, MyFansActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("content_title", mStringName + "");
                    intent.putExtra("type", "6");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            mRlContern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GroupPurchaseDetailActivity.this, MyFollowActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("content_title", mStringName + "");
                    intent.putExtra("type", "6");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            mTvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Adapter for the horizontal label list. Its row count and text come from the activity's
         * lables list, so empty pieces of the split produce no rows.
         */
        class RvLable extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private String[] split;
            public RvLable(String[] split){
                this.split=split;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(GroupPurchaseDetailActivity.this).inflate(R.layout.recycle_item_lable, parent, false);
                ViewHolder viewHolder = new ViewHolder(inflate);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ViewHolder holder1 = (ViewHolder) holder;
                holder1.tvLableName.setText(lables.get(position));

            }

            @Override
            public int getItemCount() {
                return lables.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                private TextView tvLableName;

                public ViewHolder(View itemView) {
                    super(itemView);
                    // Scales each label row to the screen before its text view is looked up.
                    AutoUtils.auto(itemView);
                    tvLableName = (TextView) itemView.findViewById(R.id.tv_lable_name);
                }
            }}
}
