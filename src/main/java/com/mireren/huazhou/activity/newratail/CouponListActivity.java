/*
 * Shows a paged, channel-filtered list of coupons and lets a signed-in user claim them. onCreate
 * binds the views, then requests the channel list and the first coupon page; the channel list
 * becomes tabs headed by an added all-channels entry. Tab selection, pull-to-refresh and coming to
 * rest at the bottom of the list each change the shared CurrentIndex (tabs also change
 * Channel_one) and call getCouponList. That method's response either replaces or extends
 * couponList. The inner adapter renders that list and, on a row click, either opens the login
 * screen or posts a claim request, recording successful claims in claimedIds.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.moudel.ChannelDataBean;
import com.mireren.huazhou.moudel.CouponListBean;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.utils.OnMultiClickListener;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnClickListener only for the back button; the list, tabs and refresh gesture use
 * anonymous listeners set in initListener.
 */
public class CouponListActivity extends Activity implements View.OnClickListener {

    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private TabLayout mTlLayout;
    private RecyclerView mRvCouponList;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Parsed channel list with an all-channels entry inserted at index 0, so its indexes match tab
     * positions; null until the channel response has been parsed.
     */
    private ChannelDataBean channelDataBean;
    private CouponListBean couponListBean;
    private String mUserId = "";
    /**
     * Never reassigned in this class, so every coupon request sends an empty Channel_two.
     */
    private String Channel_two = "";
    /**
     * Channel ID sent with each coupon request; "0" is the all-channels tab and the starting
     * value.
     */
    private String Channel_one = "0";
    private int PageSize = 10;
    /**
     * 1-based number of the page most recently requested; each page holds PageSize coupons.
     */
    private int CurrentIndex = 1;
    private boolean slideToBottom;
    /**
     * Backing list for the adapter: a page-1 response replaces its contents, later pages are
     * appended.
     */
    private List<CouponListBean.Data> couponList = new ArrayList<>();
    private String versionName;
    private ImageView img_dialog;
    private AutoRelativeLayout rlEmpty;
    /**
     * Background for claimed rows, loaded once in onCreate and reused by every row that is marked
     * claimed.
     */
    private Drawable drawable;
    /**
     * Coupon IDs claimed on this screen; a row shows its own coupon's state when it is bound again.
     */
    private final Set<String> claimedIds = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_coupon_list);
        mUserId = SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", "");
        drawable = this.getApplicationContext().getResources().getDrawable(R.drawable.coupon_receiver_small);
        // initView must come first, because initData starts the loading image and initListener
        // attaches listeners to the views it looks up.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mImgBackTrans.setOnClickListener(this);
        mRvCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // This runs on every scroll state change. When the list comes to rest at the
                // bottom, the next page is requested.
                slideToBottom = CouponListActivity.isSlideToBottom(mRvCouponList);
                if (slideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The page number is raised before the request is sent; the error callback and
                    // a 400 response lower it again.
                    CurrentIndex = CurrentIndex + 1;
                    getCouponList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 下拉刷新
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the selected channel; because the request goes out with page 1,
                // its response clears couponList before adding.
                CurrentIndex = 1;
                getCouponList();
            }
        });
        mTlLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Log.e("CouponListActivity", tab.getText().toString() + tab.getPosition());
                // The list stays hidden until a response with coupons shows it; an empty first
                // page leaves it hidden and shows rlEmpty instead.
                mRvCouponList.setVisibility(View.GONE);
                if (tab.getPosition() == 0) {
                    CurrentIndex = 1;
                    Channel_one = "0";
                } else {
                    CurrentIndex = 1;
                    // Tab position indexes channelDataBean's list directly, which lines up because
                    // of the entry at index 0: tab 2 maps to the second channel the server
                    // returned.
                    Channel_one = channelDataBean.getData().get(tab.getPosition()).getID();
                    Log.e("CouponListActivity", tab.getText().toString() + " channel_one  else" + Channel_one);
                }
                showImageView();
                getCouponList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        getAccountChannelList();
        showImageView();
        getCouponList();
    }

    private void getAccountChannelList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetChannelList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("parentid", "0");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    channelDataBean = new Gson().fromJson(response, ChannelDataBean.class);
                    // Only error code "200" adds tabs; any other code or a parse failure leaves
                    // the tab bar empty.
                    if (channelDataBean != null && channelDataBean.getErrorCode().equals("200")) {
                        if (channelDataBean.getData().size() > 0) {
                            ChannelDataBean.DataBean dataBean = new ChannelDataBean.DataBean();
                            dataBean.setChannel_Name("全部");
                            dataBean.setID("0");
                            // The all-channels entry is added only when the server returned at
                            // least one channel, so an empty channel list yields no tabs at all.
                            channelDataBean.getData().add(0, dataBean);
                            Log.e("Channel_one===init", "" + Channel_one);

                            for (int i = 0; i < channelDataBean.getData().size(); i++) {
                                mTlLayout.addTab(mTlLayout.newTab().setText(channelDataBean.getData().get(i).getChannel_Name()));
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse", err);
            }
        }, this);
    }

    private void getCouponList() {
        PackageManager pm = this.getPackageManager();
        // Used as the version parameter when the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetCouponList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Channel_one", Channel_one);
        params.put("Channel_two", Channel_two);
        params.put("CurrentIndex", "" + CurrentIndex);
        params.put("PageSize", "" + PageSize);
        params.put("version", versionName);
        // Only a CN country gives "zh"; for example a zh_TW locale sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // The page and channel of this request are captured so the callback can tell whether it
        // still matches what the screen is showing.
        final int requestIndex = CurrentIndex;
        final String requestChannel = Channel_one;

        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Stale responses are dropped. Example: on page 3 of channel "0" the user picks
                // channel "5", so Channel_one is "5" and a late page-3 reply for "0" is ignored.
                // Likewise a page-2 reply that arrives after a refresh reset CurrentIndex to 1 is
                // ignored because one is page 1 and the other is not.
                if (!requestChannel.equals(Channel_one) || (requestIndex == 1) != (CurrentIndex == 1)) {
                    return;
                }
                hideImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                try {
                    Log.e("CouponListActivity", response);
                    couponListBean = new Gson().fromJson(response, CouponListBean.class);
                    if (couponListBean != null && couponListBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        if (couponListBean.getData().size() > 0) {
                            mRvCouponList.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list; any later page is appended to it.
                            if (requestIndex == 1) {
                                couponList.clear();
                            }
                            couponList.addAll(couponListBean.getData());
                            // The adapter is created on the first load and refreshed afterwards.
                            // It reads couponList directly, so the item count always equals that
                            // list's size.
                            if (mRvCouponList.getAdapter() == null) {
                                RvCouponListAdapter rvCouponListAdapter = new RvCouponListAdapter();
                                mRvCouponList.setAdapter(rvCouponListAdapter);
                                // The layout manager is attached together with the adapter, on the
                                // first response that has coupons.
                                mRvCouponList.setLayoutManager(new LinearLayoutManager(CouponListActivity.this));
                            } else {
                                mRvCouponList.getAdapter().notifyDataSetChanged();
                            }
                        }
                    } else if (couponListBean != null && couponListBean.getErrorCode().equals("400")) {
                        // Code 400 means no data: on page 1 the empty view is shown, on a later
                        // page the page number steps back.
                        if (requestIndex == 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // Example: a 400 for page 3 sets CurrentIndex back to 2, so the next
                            // scroll to the bottom asks for page 3 again.
                            CurrentIndex = CurrentIndex - 1;
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(CouponListActivity.this, "无更多数据");
                        }
                    } else {
                        // Any other error code leaves the list and the empty view as they were.
                        hideImageView();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                hideImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                // A failed page is requested again by the next scroll to the bottom.
                if (CurrentIndex > 1) {
                    // Page 1 is the floor, so a failed first page keeps CurrentIndex at 1.
                    CurrentIndex--;
                }
                Log.e("TAGresponse", err);
            }
        }, CouponListActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
        }
    }

    /**
     * This starts the loading image and spins it at a constant speed. hideImageView stops and
     * hides it.
     */
    public void showImageView() {

        img_dialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(CouponListActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);
    }

    public void hideImageView() {
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void initView() {
        mRelativeTitleTrans = findViewById(R.id.relative_title_trans);
        mImgBackTrans = findViewById(R.id.img_back_trans);
        mTvTransparent = findViewById(R.id.tv_transparent);
        mTlLayout = findViewById(R.id.tl_layout);
        mRvCouponList = findViewById(R.id.rv_coupon_list);
        mSwipeRefreshWidget = findViewById(R.id.swipe_refresh_widget);
        rlEmpty = findViewById(R.id.rl_empty);
        img_dialog = findViewById(R.id.img_dialog);

    }


    /**
     * True when the visible extent plus scroll offset reaches the content range. Example: range
     * 2000, extent 800, offset 1200 gives 2000 >= 2000. A list shorter than the view has offset 0
     * and extent at least the range, so it also counts as at the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    class RvCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(CouponListActivity.this).inflate(R.layout.recycler_item_coupon, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Position is captured at bind time; the click listener below reads couponList with
            // that same index.
            viewHolder.mTvCouponMoney.setText("￥" + couponList.get(position).getCouponSaleMoney());
            viewHolder.mTvCouponName.setText(couponList.get(position).getCouponName());
            viewHolder.mTvSiteTitle.setText(couponList.get(position).getSite_title());
            viewHolder.mTvPageCount.setText(couponList.get(position).getCouponCount() + "张");
            // Coupon IDs are compared as strings, in the same "" + ID form that GetAccountCoupon
            // records. Both branches set the background and label, so a recycled holder never
            // keeps the previous row's claimed look.
            boolean claimed = claimedIds.contains("" + couponList.get(position).getCoupon_ID());
            viewHolder.mRelativeLayout.setBackground(claimed ? drawable : getResources().getDrawable(R.drawable.c_coupon_card));
            viewHolder.mtvState.setText(claimed ? "已领取" : getString(R.string.c_receive));
            viewHolder.mRelativeLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The stored user ID is read again on each click, so a login completed after
                    // the screen opened is seen here.
                    if (SPUtils.getPrefString(CouponListActivity.this, "USER_ID", "").equals("")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(CouponListActivity.this, NewLoginActivity.class);
                        startActivity(intent2);
                    } else {
                        // The holder's own views are passed so a successful claim can update this
                        // row at once, without a rebind.
                        GetAccountCoupon("" + couponList.get(position).getCoupon_ID(), couponList.get(position).getAccount_ID(), couponList.get(position).getUser_Group_ID(), viewHolder.mRelativeLayout, viewHolder.mtvState);
                    }
                }
            });
        }

        /**
         * Posts a claim for one coupon using that coupon's account and group IDs plus the stored
         * member IDs. On success it marks the passed row as claimed and shows the server's
         * message.
         */
        private void GetAccountCoupon(String id, int account_id, int user_group_id, final AutoRelativeLayout relativeLayout, final TextView tvState) {
            PackageManager pm = CouponListActivity.this.getPackageManager();
            versionName = "1.0";
            try {
                PackageInfo pi = pm.getPackageInfo(CouponListActivity.this.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            NetModelImpl netModel = new NetModelImpl();
            Map<String, String> params = new HashMap<>();
            params.put("OP", "GetAccountCoupon");
            params.put("user_Group_ID", user_group_id + "");
            params.put("Account_ID", account_id + "");
            params.put("Coupon_ID", id);
            // An absent PARENT_ID preference is sent as an empty string.
            params.put("Member_ID_parent", SPUtils.getPrefString(CouponListActivity.this, "PARENT_ID", ""));
            params.put("Member_ID", SPUtils.getPrefString(CouponListActivity.this.getApplicationContext(), "USER_ID", "") + "");
            params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            params.put("APPType", "android");
            params.put("PlantType", "0");
            params.put("version", versionName);

            netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {
                    try {
                        Status status = new Gson().fromJson(response, Status.class);
                        // Both "200" and "503" mark the coupon as claimed; other codes and parse
                        // failures leave the row unchanged.
                        if (status != null && (status.getErrorCode().equals("200") || status.getErrorCode().equals("503"))) {
                            // Recording the ID lets onBindViewHolder restore the claimed look when
                            // this coupon's row is bound again later.
                            claimedIds.add(id);
                            relativeLayout.setBackground(drawable);
                            tvState.setText("已领取");
                            Toast.makeText(CouponListActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    // A failed request is only logged; the row keeps its unclaimed look and can be
                    // tapped again.
                    Log.e("getAccountInfo", "" + err);
                }
            }, CouponListActivity.this);
        }

        @Override
        public int getItemCount() {
            // Reads couponList live, so the count follows every clear and addAll made in the
            // coupon response.
            return couponList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvSiteTitle;
            private TextView mTvPageCount;
            private TextView mTvCouponMoney;
            private TextView mTvCouponName;
            private AutoRelativeLayout mRelativeLayout;
            private TextView mtvState;

            public ViewHolder(View itemView) {
                super(itemView);
                // AutoLayout scaling is applied to the inflated row before its child views are
                // looked up.
                AutoUtils.auto(itemView);
                mRelativeLayout = itemView.findViewById(R.id.relativeLayout);
                mTvSiteTitle = itemView.findViewById(R.id.tv_site_title);
                mTvPageCount = itemView.findViewById(R.id.tv_page_count);
                mTvCouponMoney = itemView.findViewById(R.id.tv_coupon_money);
                mTvCouponName = itemView.findViewById(R.id.tv_coupon_name);
                mtvState = itemView.findViewById(R.id.tv_state);
            }
        }
    }
}
