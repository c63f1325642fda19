/*
 * Shows the signed-in member's coupons in a paged, pull-to-refresh list whose rows can flip to a
 * back face with the coupon's details. onCreate reads the user id, binds the views and requests
 * page 1 while a spinning loader is shown. getMyCouponList posts the page in CurrentIndex and
 * merges the reply into myCouponList, the list the adapter renders; a refresh sets page 1 again
 * and reaching the end asks for the next page. A tap marks one row as pending to flip in
 * mRotatePos and fills its back either from a per-coupon preference cache or from a couponDetail
 * request, whose successful reply is cached. The adapter's convert runs the flip when it rebinds
 * the pending row.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.CouponDetails;
import com.mireren.huazhou.moudel.MyCouponListBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.EasyFlipView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponListActivity extends Activity implements View.OnClickListener {
    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private RecyclerView mRlCouponList;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private String mUserId = "";
    private String versionName;
    /**
     * With the 1-based CurrentIndex this sets paging: page n counts as full once the list holds at
     * least n * PageSize items.
     */
    private int PageSize = 10;
    private int CurrentIndex = 1;
    private int type = 0;
    private AutoRelativeLayout rlEmpty;
    private ImageView img_dialog;
    private boolean slideToBottom;
    /**
     * -1 means no flip is pending. A tap sets it to the tapped position, and convert clears it
     * when it flips that row, so taps are ignored in between.
     */
    private int mRotatePos = -1;
    private RvCouponListAdapter rvCouponListAdapter;
    /**
     * Shared by the adapter, which is given this same list by setNewData and counts rows from it,
     * and by the tap, paging and detail code.
     */
    private List<MyCouponListBean.Data> myCouponList = new ArrayList<>();
    private MyCouponListBean myCouponListBean;
    private AutoLinearLayout ll;
    private Drawable drawableLose;
    private Drawable drawableget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_coupon_list);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        drawableLose = getResources().getDrawable(R.drawable.coupon_lose_big);
        drawableget = getResources().getDrawable(R.drawable.coupon_get_big);
        initView();
        initData();

    }

    private void initData() {
        showImageView();
        getMyCouponList();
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
     * The adapter is created and bound once, but the item click listener is set again on each page
     * request.
     */
    private void getMyCouponList() {
        if (rvCouponListAdapter == null) {
            rvCouponListAdapter = new RvCouponListAdapter(0);
            rvCouponListAdapter.bindToRecyclerView(mRlCouponList);

        }
        rvCouponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If convert has not yet run for the previous pending row, this tap does nothing.
                if (mRotatePos == -1) {
                    mRotatePos = position;
                    MyCouponListBean.Data item = myCouponList.get(position);
                    // Clearing every flag first means only the tapped row stays flagged; convert
                    // turns any other row showing its back to the front.
                    for (int i = 0; i < myCouponList.size(); i++) {
                        myCouponList.get(i).setFlagFlip(false);
                    }
                    // After the loop the flag is false, so this always leaves the tapped item
                    // flagged true.
                    item.setFlagFlip(!item.isFlagFlip());
                    rvCouponListAdapter.notifyDataSetChanged();
                    // The cache key is the coupon id as text and the value is the raw detail JSON.
                    // An empty string means nothing is cached yet.
                    String cache = SPUtils.getPrefString(getApplicationContext(), item.getId() + "", "");
                    if (cache.equals("")) {
                        showImageView();
                        couponDetail(view, item);
                    } else {
                        initBackData(view, cache);
                    }

                }
            }
        });

        PackageManager pm = this.getPackageManager();
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMyCoupon");
        params.put("Member_ID", mUserId);
        Log.e("userid", mUserId);
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // For example, the third page with the default size sends CurrentIndex "3" and PageSize
        // "10".
        params.put("CurrentIndex", CurrentIndex + "");
        params.put("PageSize", PageSize + "");
        params.put("type", type + "");
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hideImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                Log.e("MyCouponListActivity=>>", response);
                try {
                    myCouponListBean = new Gson().fromJson(response, MyCouponListBean.class);
                    if (myCouponListBean != null && myCouponListBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        // A 200 reply with an empty data list leaves the shown list and paging as
                        // they are.
                        if (myCouponListBean.getData().size() > 0) {
                            // Page 1 replaces the list, as after a refresh, and later pages are
                            // appended.
                            if (CurrentIndex == 1) {
                                myCouponList.clear();
                            }
                            myCouponList.addAll(myCouponListBean.getData());
                            rvCouponListAdapter.setNewData(myCouponList);
                            // The layout manager is only attached once the first non-empty page
                            // arrives.
                            if (mRlCouponList.getLayoutManager() == null) {
                                mRlCouponList.setLayoutManager(new LinearLayoutManager(MyCouponListActivity.this));
                            }
                        }
                    } else if (myCouponListBean != null && myCouponListBean.getErrorCode().equals("400")) {
                        if (CurrentIndex == 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(MyCouponListActivity.this, "无更多数据");
                        }
                    } else {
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
                // A failed page is requested again later, and the empty view only shows when
                // nothing is listed.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                rlEmpty.setVisibility(myCouponList.isEmpty() ? View.VISIBLE : View.GONE);
                Log.e("TAGresponse", err);
            }

        }, this);

    }

    /**
     * Fetches one coupon's details. At reply time it looks the row up again by the item's
     * position, because the list or the rows on screen may have changed during the request.
     */
    private void couponDetail(View view, MyCouponListBean.Data data) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CouponDetail");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("type", "0");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("CouponID", data.getId() + "");

        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("couponDetail", response + "");
                // Only a 200 reply is shown and cached under the coupon id; another one is asked
                // again on the next tap.
                String errorCode = "";
                try {
                    errorCode = new JSONObject(response).optString("errorCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!errorCode.equals("200")) {
                    hideImageView();
                    return;
                }
                SPUtils.setPrefString(getApplicationContext(), data.getId() + "", response);
                // If the item is no longer in the list, pos is -1 and no row is updated, but the
                // reply stays cached for the next tap.
                int pos = myCouponList.indexOf(data);
                // This returns null when that row is not laid out, for example when it has
                // scrolled off screen. Then only the loader is hidden.
                RecyclerView.ViewHolder holder = pos < 0 ? null : mRlCouponList.findViewHolderForLayoutPosition(pos);
                if (holder != null) {
                    initBackData(holder.itemView, response);
                } else {
                    hideImageView();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("couponDetail", err + "");
                hideImageView();
                ToastUtils.showToast(MyCouponListActivity.this, "网络连接失败");


            }

        }, this);

    }

    /**
     * Parses the detail JSON into CouponDetails, then loads its SNCode into img_coupon with Glide
     * and sets the SN, sale money and name text on the back face.
     */
    private void initBackData(View view, String response) {
        // The details are written straight into the row now showing this coupon rather than
        // through convert. An empty response is skipped.
        if (!response.equals("")) {
            Gson gson = new Gson();
            CouponDetails couponDetails = gson.fromJson(response, CouponDetails.class);
            Glide.with(MyCouponListActivity.this)
                    .load("" + couponDetails.getData().getSNCode())
                    .into((ImageView) view.findViewById(R.id.img_coupon));
            ((TextView) view.findViewById(R.id.tv_quanma)).setText("" + couponDetails.getData().getSN());
            ((TextView) view.findViewById(R.id.tv_coupon_sale_money_back)).setText("" + couponDetails.getData().getCouponSaleMoney());
            ((TextView) view.findViewById(R.id.tv_couponname_back)).setText("" + couponDetails.getData().getCouponName());
            hideImageView();
            // Rebinding every row lets convert run the flip pending in mRotatePos.
            rvCouponListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders each myCouponList item into personal_coupon_list, including the front-or-back state
     * of its EasyFlipView.
     */
    class RvCouponListAdapter extends BaseQuickAdapter<MyCouponListBean.Data, BaseViewHolder> {

        public RvCouponListAdapter(int layoutResId) {
            super(R.layout.personal_coupon_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyCouponListBean.Data item) {
            // Any non-zero int_state gets the coupon_lose_big background, and 0 gets
            // coupon_get_big.
            if (item.getInt_state() != 0) {
                holder.setBackgroundRes(R.id.relativeLayout, R.drawable.coupon_lose_big);
            } else {
                holder.setBackgroundRes(R.id.relativeLayout, R.drawable.coupon_get_big);
            }
            holder.setText(R.id.tv_plant_name, item.getFullname());
            holder.setText(R.id.tv_fullname, item.getSite_title());
            holder.setText(R.id.tv_valid_begintime, item.getValid_begindate());
            // The prefix joins the end date to the begin date so the two read as a range.
            holder.setText(R.id.tv_valid_endtime, " 至 " + item.getValid_enddate());
            holder.setText(R.id.tv_coupon_instructions, item.getCouponInstructions());
            holder.setText(R.id.tv_coupon_sale_money, item.getCouponSaleMoney() + "");
            holder.setText(R.id.tv_couponname, item.getCouponName());

            // A flagged row flips with a 200 ms animation only when it is the pending row, which
            // also releases the tap guard. An unflagged row still on its back is turned to the
            // front with a 1 ms flip, so a reused view does not keep another coupon's back face.
            if (item.isFlagFlip()) {
                if (mRotatePos == holder.getLayoutPosition()) {
                    mRotatePos = -1;
                    ((EasyFlipView) holder.getView(R.id.easyFlipView2)).setFlipDuration(200);
                    ((EasyFlipView) holder.getView(R.id.easyFlipView2)).flipTheView();
                }

            } else if ((!((EasyFlipView) holder.getView(R.id.easyFlipView2)).isFrontSide())) {
                ((EasyFlipView) holder.getView(R.id.easyFlipView2)).setFlipDuration(1);
                ((EasyFlipView) holder.getView(R.id.easyFlipView2)).flipTheView();
            }
        }

        /**
         * The count comes from the activity's list, which is the same instance handed to
         * setNewData.
         */
        @Override
        public int getItemCount() {
            return myCouponList.size();
        }
    }

    /**
     * Shows img_dialog spinning with R.anim.tip at a constant rate, while a list page or coupon
     * details are loading.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(MyCouponListActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);
    }

    public void hideImageView() {
        // The running animation is cleared before hiding, so it does not keep going on the hidden
        // view.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mRlCouponList = (RecyclerView) findViewById(R.id.rl_coupon_list);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        ll = (AutoLinearLayout) findViewById(R.id.ll);
        ll.setVisibility(View.GONE);

        mImgBackTrans.setOnClickListener(this);
        mRlCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll-state change at the end requests the next page once the last
                // requested page has filled the list.
                slideToBottom = isSlideToBottom(mRlCouponList);
                // For example, with CurrentIndex 2 and PageSize 10, 20 items request page 3, while
                // 15 items request nothing more.
                if (slideToBottom && myCouponList.size() >= CurrentIndex * PageSize) {
                    CurrentIndex++;
                    getMyCouponList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the reply replace the whole list instead of appending to it.
                CurrentIndex = 1;
                getMyCouponList();
            }
        });
    }

    /**
     * Returns true when the visible extent plus the scroll offset reaches the full scroll range.
     * For example, 800 + 1200 >= 2000 counts as the bottom, and so does a list shorter than the
     * view, with offset 0 and extent at least the range. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
