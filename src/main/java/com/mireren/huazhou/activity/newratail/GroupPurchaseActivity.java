/*
 * Lists the signed-in member's group-buy orders in four tabs keyed by order state (10 unpaid, 20
 * to use, 40 to review, 110 refund), loading them page by page from the server and letting the
 * user open, delete, pay for or review an order. The checked tab sets orderNm_state_ID, and a tab
 * change, a pull to refresh or a scroll to the bottom resets or advances currentIndex before
 * calling getGoodsType. Its response fills groupPurchaseTypeList, the one list that all four inner
 * adapters read. Unpaid orders are paid through Alipay, whose result comes back from a worker
 * thread through mHandler, or through WeChat, whose success arrives as an EventBus event; both
 * switch to the to-use tab. getNums adds per-tab order counts to the tab labels.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.ApplyTypeBean;
import com.mireren.huazhou.moudel.GroupPurchaseBean;
import com.mireren.huazhou.moudel.GroupPurchaseType;
import com.mireren.huazhou.moudel.PayResult;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.moudel.WxpayBean;
import com.mireren.huazhou.utils.AddSpaceUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.AutoRadioGroup;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, but initView registers it only on the back image, so
 * onClick handles just that one view.
 */
public class GroupPurchaseActivity extends Activity implements View.OnClickListener {
    private AutoRelativeLayout mRelativeTitleTrans;
    private AutoRadioGroup mRadioGroup;
    private ImageView mImgBackTrans;
    private RadioButton mRbUnPay;
    private RadioButton mRbUnUse;
    private RadioButton mRbUnComment;
    private RadioButton mRbRefund;

    private SwipeRefreshLayout mSwipeRefreshWidget;

    private int radioButtonId;
    private String mUserId = "";
    private RecyclerView mRvGroupBuying;
    private List<GroupPurchaseType> groupPurchaseType;
    private int pagerSize = 10;// 每页显示多少条数据
    private int currentIndex = 1;// 当前是第几页
    private int orderNm_state_ID = 10;// 订单状态编号（10 待付款；20 待使用；40 待评价；110 退款）
    private GroupPurchaseBean groupPurchaseBean;
    /**
     * Backing list for whichever adapter is attached. Page 1 clears it, later pages append to it,
     * and deletion removes by adapter position, so a row's index here must equal its position on
     * screen.
     */
    private List<GroupPurchaseType> groupPurchaseTypeList = new ArrayList<>();
    /**
     * Sent as KeyWord with each list request; every path shown resets it to an empty string before
     * loading.
     */
    private String keyWord = "";
    private String deteleText;
    /**
     * Read from preferences in onResume to choose a tab; onDestroy writes "1" back.
     */
    private String checkid = "1";
    private ImageView img_dialog;
    private int deleteOrderConut = 0;
    private ApplyTypeBean applyTypeBean;
    private String account_id_current;
    /**
     * Each field holds the adapter last built for its tab when page 1 of that tab loaded;
     * deleteOrderData notifies through these fields rather than through the adapter attached to
     * the RecyclerView.
     */
    private RvGroupPurchaseUnPayAdapter rvGroupPurchaseAdapter;
    private RvGroupPurchaseUnUseAdapter rvGroupPurchaseUnUseAdapter;
    private RvGroupPurchaseRefundAdapter rvGroupPurchaseRefundAdapter;
    private RvGroupPurchaseUnCommentAdapter rvGroupPurchaseUnCommentAdapter;
    private AutoRelativeLayout rlEmpty;
    private String id;
    /**
     * Loading overlay: getGoodsType shows it before each list request and both of its callbacks
     * hide it again.
     */
    private View view;
    private String versionName;
    private View mViewZtl;
    private TextView mTvTransparent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.group_buying);
        // Registration lets onEventMainThread receive the payment event; onDestroy unregisters,
        // and the two calls must stay paired.
        EventBus.getDefault().register(this);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        try {
            // Defaults to 10 (unpaid) when the extra is absent; the value decides which tab
            // initView checks and which adapter the first response builds.
            orderNm_state_ID = getIntent().getIntExtra("orderNm_state_ID", 10);

        }catch (Exception e){
            e.printStackTrace();
        }
        // initView must run first because both later calls use its views. It checks a tab before
        // initListener registers the tab listener, so that check starts no request and initData
        // makes the one first load.
        initView();
        initData();
        initListener();

        // Runs independently of the list request, so the counts and the list may arrive in either
        // order.
        getNums();
    }

    /**
     * Asks the shop-mall endpoint for order counts and appends each non-zero count to its tab
     * label; for example UnPayed "3" turns the first tab into 待付款(3). The refund tab gets no
     * count, and a zero, empty or non-numeric count leaves a label as it was.
     */
    private void getNums() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetNums");
        params.put("int_type", "2");
        params.put("Member_ID", mUserId);
        params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // The language is "zh" when the locale's country is CN and "en" for any other country.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", response);
                try {
                    JSONObject object = new JSONObject(response);

                    // A non-200 errorCode leaves all labels unchanged, and a missing key makes
                    // getString throw JSONException, which is only logged.
                    if (object.getString("errorCode").equals("200")) {
                        if (stringToNum(object.getString("UnPayed")) > 0) {
                            mRbUnPay.setText("待付款(" + object.getString("UnPayed") + ")");
                        }
                        if (stringToNum(object.getString("Payed")) > 0) {
                            mRbUnUse.setText("待使用(" + object.getString("Payed") + ")");
                        }
                        if (stringToNum(object.getString("Used")) > 0) {
                            mRbUnComment.setText("待评价(" + object.getString("Used") + ")");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed count request does nothing, so the labels keep their layout text.
            @Override
            public void onError(String err) {

            }
        }, this);
    }

    /**
     * Turns a count string into an int for the greater-than-zero checks. "12" gives 12, while ""
     * or "abc" gives 0; a number too large for an int also throws NumberFormatException and gives
     * 0.
     */
    private int stringToNum(String fuWu) {
        int i = 0;
        try {
            if (!fuWu.equals("")) {
                i = Integer.valueOf(fuWu);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Wires the three triggers that reload the list: tab changes, pull to refresh and reaching the
     * bottom. Each sets the paging fields first, because getGoodsType reads them when it builds
     * its request.
     */
    private void initListener() {
        // 监听RadioGroup
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id is read back from the group and equals checkedId; the switch
                // below runs on it.
                radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // Every tab branch sets its state ID, goes back to page 1 with an empty keyword,
                // hides the list, starts the spinner and reloads. The new state ID then picks the
                // adapter when page 1 arrives.
                switch (radioButtonId) {
                    case R.id.rb_un_pay:
                        orderNm_state_ID = 10;
                        currentIndex = 1;
                        keyWord = "";
                        // Hiding the list keeps the previous tab's rows off screen until the new
                        // tab's response makes it visible again.
                        mRvGroupBuying.setVisibility(View.GONE);
                        showImageView();
                        getGoodsType();
                        break;
                    case R.id.rb_un_use:
                        orderNm_state_ID = 20;
                        currentIndex = 1;
                        keyWord = "";
                        mRvGroupBuying.setVisibility(View.GONE);
                        showImageView();
                        getGoodsType();

                        break;
                    case R.id.rb_un_comment:
                        orderNm_state_ID = 40;
                        currentIndex = 1;
                        keyWord = "";
                        mRvGroupBuying.setVisibility(View.GONE);
                        showImageView();
                        getGoodsType();
                        break;
                    case R.id.rb_refund:
                        orderNm_state_ID = 110;
                        currentIndex = 1;
                        keyWord = "";
                        mRvGroupBuying.setVisibility(View.GONE);
                        showImageView();
                        getGoodsType();
                        break;

                    default:
                        break;
                }
            }
        });
        // swipeRefreshLayout中的recyclerView刷新监听事件
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads page 1 of the current tab. Both callbacks of
                // getGoodsType turn the refresh indicator off, which ends the gesture's spinner.
                currentIndex = 1;
                keyWord = "";
                // 获取数据
                getGoodsType();
            }
        });
        // recyclerView的滑动监听事件，滑到底部时加载下一页
        mRvGroupBuying.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on each scroll state change. When the list comes to rest at the
                // bottom, currentIndex goes up by one and the next page is requested. For example,
                // after page 1 the next request sends CurrentIndex 2 with PageSize 10.
                boolean isSlideToBottom = isSlideToBottom(mRvGroupBuying);
                // 检查是否滑到了底部
                if (isSlideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A 404 or an empty 200 for a later page does not lower currentIndex again, so
                    // each further bottom scroll asks for the next number: after a 404 on page 3,
                    // the next request sends 4.
                    currentIndex++;
                    getGoodsType();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 检查是否滑到底部
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        // At the bottom when the visible extent plus the scroll offset reaches the total range;
        // for example, extent 800 plus offset 1200 reaches range 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Starts the spinner and makes the first load for the tab that initView checked from
     * orderNm_state_ID.
     */
    private void initData() {
        //先显示加载数据的动画
        showImageView();
        // 获取数据
        getGoodsType();
    }

    /**
     * 获取数据
     */
    private void getGoodsType() {
        // Shows the overlay for the whole request; both callbacks hide it.
        view.setVisibility(View.VISIBLE);
        PackageManager pm = this.getPackageManager();
        // "1.0" is kept if the package lookup fails. The field is also read by the two pay
        // requests, which do not look it up again, so they send whatever this method or
        // deleteOrderData last stored.
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetOrderList");
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        // The state ID, page size and 1-based page number come from the fields that the listeners
        // set before calling this method.
        params.put("OrderNm_state_ID", "" + orderNm_state_ID);
        params.put("PageSize", "" + pagerSize);
        params.put("CurrentIndex", "" + currentIndex);
        params.put("KeyWord", keyWord);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Sent through NetModelImpl to the NewNeatail endpoint; this callback handles the
                // parsed order page.
                Log.e("TAGresponse", response);
                // The spinner, refresh indicator and overlay are stopped before parsing, so they
                // stop even when parsing throws.
                hideImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                view.setVisibility(View.GONE);
                try {
                    // Gson returns null for an empty body, which falls to the last branch and
                    // shows the empty view; malformed JSON throws JsonSyntaxException and is only
                    // logged, leaving the list as it was.
                    groupPurchaseBean = new Gson().fromJson(response, GroupPurchaseBean.class);
                    // On 200 with rows, page 1 replaces the list and later pages append to it. Page
                    // 1 sets a new adapter and layout manager for the current tab; later pages
                    // refresh the adapter already shown. A 200 with no rows changes neither the
                    // list nor the empty view.
                    if (groupPurchaseBean != null && groupPurchaseBean.getErrorCode().equals("200")) {
                        if (groupPurchaseBean.getData().size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            if (currentIndex == 1) {
                                groupPurchaseTypeList.clear();
                            }
                            groupPurchaseTypeList.addAll(groupPurchaseBean.getData());
                            mRvGroupBuying.setVisibility(View.VISIBLE);
                            // A later page with no adapter yet, for example after page 1 failed,
                            // falls through to the branches below and builds the tab's adapter
                            // over the rows gathered so far.
                            if (currentIndex > 1 && mRvGroupBuying.getAdapter() != null) {
                                mRvGroupBuying.getAdapter().notifyDataSetChanged();
                            } else if (orderNm_state_ID == 40){ //待评论
                                // The adapter class follows orderNm_state_ID at response time, and
                                // any ID other than 40, 10 or 20 gets the refund adapter, as in
                                // initView. The field set here is the one deleteOrderData later
                                // notifies.
                                rvGroupPurchaseUnCommentAdapter = new RvGroupPurchaseUnCommentAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseUnCommentAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            }else if (orderNm_state_ID == 10){ //未付款
                                rvGroupPurchaseAdapter = new RvGroupPurchaseUnPayAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            }else if(orderNm_state_ID == 20){ //待使用
                                rvGroupPurchaseUnUseAdapter = new RvGroupPurchaseUnUseAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseUnUseAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            } else{ //退款
                                rvGroupPurchaseRefundAdapter = new RvGroupPurchaseRefundAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseRefundAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            }
                        }
                    }else if (groupPurchaseBean != null && groupPurchaseBean.getErrorCode().equals("404")){
                        // For a 404, a later page keeps the rows already shown and toasts that
                        // there is no more data, while page 1 shows the empty view.
                        if (currentIndex != 1){
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(GroupPurchaseActivity.this, "无更多数据");
                        }else {
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Any other error code, or a null body, shows the empty view.
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                hideImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                // A failed page is requested again by the next scroll to the bottom, and the
                // empty view only shows when nothing is listed.
                if (currentIndex > 1) {
                    // For example, a failed page 3 sets currentIndex back to 2, so the next bottom
                    // scroll sends 3 again; page 1 stays at 1.
                    currentIndex--;
                }
                rlEmpty.setVisibility(groupPurchaseTypeList.isEmpty() ? View.VISIBLE : View.GONE);
                view.setVisibility(View.GONE);
            }
        }, this);
    }

    /**
     * 删除订单
     */
    private void deleteOrderData(String ID, int position) {
        // Asks the server to delete the order with this ID. On 200 it removes the row at position
        // from the shared list and notifies that tab's adapter field, and it toasts the server's
        // data text in either case. A 200 on tab 20 leaves the list unchanged, since no branch
        // handles that state.
        PackageManager pm = this.getPackageManager();
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "OrderNmDel");
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        // The ID comes from the list row that the dialog resolved from the same position.
        params.put("ID", ID);
        params.put("type", "0");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse===delete", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(GroupPurchaseActivity.this, obj.getString("data"));
                        // remove(int) shifts every later row down by one. notifyItemRemoved
                        // animates the gap, and the following notifyDataSetChanged rebinds all
                        // rows, so each row's listeners capture its new position.
                        if (orderNm_state_ID == 10) {
                            groupPurchaseTypeList.remove(position);
                            // The adapter field must be the attached one for this tab; it was set
                            // when page 1 of the tab loaded.
                            rvGroupPurchaseAdapter.notifyItemRemoved(position);
                            rvGroupPurchaseAdapter.notifyDataSetChanged();
                        } else if (orderNm_state_ID == 40) {
                            groupPurchaseTypeList.remove(position);
                            rvGroupPurchaseUnCommentAdapter.notifyItemRemoved(position);
                            rvGroupPurchaseUnCommentAdapter.notifyDataSetChanged();
                        }else if (orderNm_state_ID == 110){
                            groupPurchaseTypeList.remove(position);
                            rvGroupPurchaseRefundAdapter.notifyItemRemoved(position);
                            rvGroupPurchaseRefundAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(GroupPurchaseActivity.this, obj.getString("data"));
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing key or a position outside the list is logged here,
                    // and the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // A network failure only logs; no row is removed and no toast is shown.
                Log.d("GroupPurchaseActivity", "onError: " + err);
            }
        }, this);
    }

    /**
     * Binds the views and the back button, then checks the tab that matches orderNm_state_ID. The
     * tab listener is not registered yet, so this check starts no load.
     */
    private void initView() {
        mViewZtl = (View) findViewById(R.id.view_ztl);
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mRadioGroup = (AutoRadioGroup) findViewById(R.id.radioGroup); // RadioGroup
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        //RadioButton
        mRbUnPay = (RadioButton) findViewById(R.id.rb_un_pay);// 待付款
        mRbUnUse = (RadioButton) findViewById(R.id.rb_un_use); // 待使用
        mRbUnComment = (RadioButton) findViewById(R.id.rb_un_comment); // 待评价
        mRbRefund = (RadioButton) findViewById(R.id.rb_refund);// 退款

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget); // SwipeRefreshLayout
        mRvGroupBuying = (RecyclerView) findViewById(R.id.rv_group_buying); // RecyclerView
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        view = (View) findViewById(R.id.view);
        mImgBackTrans.setOnClickListener(this);
        // Any ID other than 40, 10 or 20 selects the refund tab, matching the adapter choice in
        // getGoodsType.
        if (orderNm_state_ID == 40){
            mRadioGroup.check(R.id.rb_un_comment);
        }else if (orderNm_state_ID == 10){
            mRadioGroup.check(R.id.rb_un_pay);
        }else if (orderNm_state_ID == 20){
            mRadioGroup.check(R.id.rb_un_use);
        }else {
            mRadioGroup.check(R.id.rb_refund);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. A stored "2", "4" or "3" checks the to-use,
        // refund or to-review tab, and that check reaches the tab listener, which reloads page 1;
        // "1" or any other value leaves the tab as it is.
        checkid = SPUtils.getPrefString(this, "checkid", "1");
        // 根据保存的checkid切换到对应的标签
        if (checkid.equals("2")) {
            mRadioGroup.check(R.id.rb_un_use);
        } else if (checkid.equals("4")) {
            mRadioGroup.check(R.id.rb_refund);
        } else if (checkid.equals("3")) {
            mRadioGroup.check(R.id.rb_un_comment);
        }
    }

    /**
     * Starts the spinner animation. Every path that calls this must end in hideImageView, or the
     * spinner keeps running over the list.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);//显示控件;
        // The animation is loaded on each call and given a linear interpolator, so it runs at a
        // constant rate instead of easing in and out.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);//所需要添加动画的控件
    }

    public void hideImageView() {
        // The animation is cleared before hiding so it stops running. Calling this twice in a row,
        // as GetAliPayOrderInfo can, has no further effect.
        img_dialog.clearAnimation();//停止动画
        img_dialog.setVisibility(View.GONE);//停止动画后，隐藏控件;
    }

    // 返回点击监听事件
    @Override
    public void onClick(View v) {
        // Only the back image reaches here; it finishes the activity, and other ids are ignored.
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            default:
                break;
        }
    }

    // 支付宝支付
    private static final int SDK_PAY_FLAG = 1002;
    /**
     * SDK_PAY_FLAG tags the message that toAlipay's thread posts. The handler is built with the
     * no-argument constructor while the activity is constructed on the main thread, so it uses the
     * main looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the result string returned by PayTask.pay; PayResult parses it
                    // into a result and a status.
                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功，切换到待使用
                        mRadioGroup.check(R.id.rb_un_use);
                    } else {
                        // On "9000", checking the to-use tab reaches the tab listener and reloads
                        // that tab, so the paid order shows there.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户取消支付，不提示
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(GroupPurchaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付，在子线程中同步调用
     */
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result goes back through mHandler because views may only change on the main thread. The
        // true argument asks the SDK to show its own loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(GroupPurchaseActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                // Any result, including failure or cancel, is posted; the status check happens in
                // mHandler.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // A new thread is started per payment and ends once the message is sent.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 获取支付宝支付的订单信息
     *
     * @param OrderNm_ID
     */
    private void GetAliPayOrderInfo(String OrderNm_ID) {
        // Fetches the signed order string for OrderNm_ID and passes it to toAlipay on 200. Any
        // other code toasts the server's data text, and a network error toasts a payment failure.
        // The spinner started here is hidden in every callback.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID", OrderNm_ID);
        // versionName was stored by the last getGoodsType or deleteOrderData call, which
        // onCreate's first load has already set.
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("isSign", "");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                hideImageView();
                try {
                    Status status = new Gson().fromJson(response, Status.class);
                    // A null status from an empty body takes the else branch, which toasts an
                    // empty string instead of failing.
                    if (status != null && status.getErrorCode().equals("200")) {
                        String orderInfo = status.getData();
                        // The data field holds the order string that PayTask.pay takes as its
                        // first argument.
                        toAlipay(orderInfo);
                    } else {
                        // The spinner is already hidden at the top of onSuccess, so this second
                        // call changes nothing.
                        hideImageView();
                        Toast.makeText(GroupPurchaseActivity.this, "" + (status != null ? status.getData() : ""), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged; the spinner is already hidden and no payment
                    // starts.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse", err);
                hideImageView();
                Toast.makeText(GroupPurchaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * 微信支付
     *
     * @param bmId
     */
    private void getPreyPayId(String bmId) {
        // Requests WeChat prepay parameters from the MallOrder endpoint with OkHttpUtils instead
        // of NetModelImpl, and passes the parsed bean to toWxpay on 200. Otherwise it toasts the
        // data text. It starts no spinner but hides it in both callbacks.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("OrderNm_ID", bmId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        // OkHttpUtils delivers these callbacks on the main thread, which the toasts and the view
        // calls below rely on.
        OkHttpUtils.post().params(params).url(Constants.MallOrder).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideImageView();
                Toast.makeText(GroupPurchaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("TAGresponse", "" + response);
                hideImageView();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        // The body is read twice: org.json for the errorCode check and Gson for
                        // the typed bean that toWxpay needs.
                        WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                        toWxpay(wxpayBean);
                    } else {
                        ToastUtils.showToast(GroupPurchaseActivity.this, "" + object.getString("data"));
                    }
                } catch (JSONException e) {
                    // A missing errorCode or data key lands here and is only logged; no payment
                    // starts.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 微信支付
     */
    private void toWxpay(WxpayBean wxpayBean) {
        // Copies the partner id, prepay id, nonce, time stamp and signature from the server's data
        // into a PayReq with a fixed package value, registers the app with the WeChat API and
        // sends the request. The outcome does not return to this method; onEventMainThread handles
        // the paySuccessGp event.
        PayReq payReq = null;
        try {
            payReq = new PayReq();
            payReq.appId = "YOUR_WECHAT_APP_ID";
            payReq.partnerId = wxpayBean.getData().getPartnerid();
            payReq.prepayId = wxpayBean.getData().getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = wxpayBean.getData().getNoncestr();
            payReq.timeStamp = wxpayBean.getData().getTimeStamp();
            payReq.sign = wxpayBean.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // 微信api，将payReq 传过去调用微信支付
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            // wxType is written before sendReq, so the value is stored before WeChat can return to
            // the app.
            SPUtils.setPrefString(this, "wxType", "gpapply");
            msgApi.sendReq(payReq);

        } catch (Exception e) {
            // A missing data object or an exception from the SDK is logged; if it happens before
            // sendReq, no request reaches WeChat.
            e.printStackTrace();
        }
    }

    /**
     * 删除订单的弹窗
     *
     * @param
     */
    public void DeleteDialog(final int position) {//删除订单
        // Shows a confirm dialog for the row at position. Confirm dismisses it, reads that row's
        // ID from the shared list and calls deleteOrderData with the same position; cancel only
        // dismisses.
        Dialog dialog;
        dialog = new Dialog(this, R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        // Window features must be requested before the content view is set, so this call has to
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        final View tvConfirm = window.findViewById(R.id.tv_confirm);
        final View tvCancel = window.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the lookup, so it closes even when the lookup
                // throws.
                dialog.dismiss();

                try {
                    // A position no longer in the list throws IndexOutOfBoundsException here,
                    // which is only logged, and no delete is sent.
                    String orderNmId = groupPurchaseTypeList.get(position).getID();
                    deleteOrderData(orderNmId, position);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    // 退款
    class RvGroupPurchaseRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Refund-tab adapter: each row shows the order's goods, amounts, dates and refund state; a
         * tap opens the order detail and a long press offers deletion.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_refund, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every field is read from groupPurchaseTypeList at this position, so the list must
            // not change without notifying the adapter.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvCountNum.setText(groupPurchaseTypeList.get(position).getNum());
            viewHolder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            viewHolder.mTvGoodsName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewHolder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewHolder.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(position).getO2o_pubDate_End());
            viewHolder.tvBeginTime.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewHolder.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            // State "110" shows 申请退款中 and "120" shows 已退款. Any other value sets nothing, so
            // tvState keeps the layout text or the text from the row it was last bound to.
            if (groupPurchaseTypeList.get(position).getOrderNm_state_ID().equals("110")){
                viewHolder.tvState.setText("申请退款中");
            }else if (groupPurchaseTypeList.get(position).getOrderNm_state_ID().equals("120")){
                viewHolder.tvState.setText("已退款");
            }

            // Glide is given the application context, so the image load follows the application's
            // lifecycle rather than this activity's.
            Glide.with(getApplicationContext())
                    .load(groupPurchaseTypeList.get(position).get商品主图())
                    .into(viewHolder.mIvGoodsImage);
            // The listener captures position at bind time and looks the row up again on click;
            // deleteOrderData's full rebind keeps that position current after a removal.
            viewHolder.rl_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseActivity.this, OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("account_id_current", account_id_current);
                    startActivity(intent);
                }
            });
            viewHolder.rl_refund.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeleteDialog(position);
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so whichever adapter is attached shows every row
            // in the list.
            return groupPurchaseTypeList.size();
        }

        /**
         * Holds the row's views so onBindViewHolder does not look them up again on each bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;
            private AutoRelativeLayout rl_refund;
            private TextView tvState;

            public ViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto applies the autolayout scaling to the inflated row before its
                // views are read.
                AutoUtils.auto(itemView);
                rl_refund = (AutoRelativeLayout)itemView.findViewById(R.id.rl_refund);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvPlantName = (TextView) itemView.findViewById(R.id.tv_plant_name);
                tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
                tvBeginTime = (TextView) itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
                tvState = (TextView) itemView.findViewById(R.id.state);

            }
        }
    }

    // 待评论订单
    class RvGroupPurchaseUnCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * To-review adapter: binds the same fields as the refund tab without the state text, and
         * adds a comment button next to the tap and long-press actions.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_un_communt, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvCountNum.setText(groupPurchaseTypeList.get(position).getNum());
            viewHolder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            viewHolder.mTvGoodsName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewHolder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewHolder.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(position).getO2o_pubDate_End());
            viewHolder.tvBeginTime.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewHolder.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            Glide.with(getApplicationContext())
                    .load(groupPurchaseTypeList.get(position).get商品主图())
                    .into(viewHolder.mIvGoodsImage);
            viewHolder.rl_un_communt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseActivity.this, OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("account_id_current", account_id_current);
                    startActivity(intent);
                }
            });
            viewHolder.rl_un_communt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeleteDialog(position);
                    return false;
                }
            });
            // The comment button opens AddGpCommentActivity with the product and order-product
            // IDs; ShopId and Account_ID_Current carry the same value.
            viewHolder.mTvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent itComment = new Intent(GroupPurchaseActivity.this, AddGpCommentActivity.class);
                    itComment.putExtra("ShopId", groupPurchaseTypeList.get(position).getAccount_ID_Current());
                    itComment.putExtra("Product_ID",groupPurchaseTypeList.get(position).getProduct_ID());
                    itComment.putExtra("OrderNm_product_ID", groupPurchaseTypeList.get(position).getOrderNm_product_ID());
                    itComment.putExtra("Account_ID_Current", groupPurchaseTypeList.get(position).getAccount_ID_Current());
                    startActivity(itComment);
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupPurchaseTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvComment;
            private AutoRelativeLayout rl_un_communt;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                rl_un_communt = (AutoRelativeLayout)itemView.findViewById(R.id.rl_un_communt);
                mTvPlantName = (TextView) itemView.findViewById(R.id.tv_plant_name);
                tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
                tvBeginTime = (TextView) itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
            }
        }
    }

    // 待使用订单
    class RvGroupPurchaseUnUseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * To-use adapter: no long-press listener is set here, so orders on this tab offer no
         * delete dialog, and deleteOrderData has no branch for state 20.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_un_use, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvCountNum.setText(groupPurchaseTypeList.get(position).getNum());
            viewHolder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            viewHolder.mTvGoodsName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewHolder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewHolder.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(position).getO2o_pubDate_End());
            viewHolder.tvBeginTime.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewHolder.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            Glide.with(getApplicationContext())
                    .load(groupPurchaseTypeList.get(position).get商品主图())
                    .into(viewHolder.mIvGoodsImage);
            // A tap opens the order detail, as on the other tabs.
            viewHolder.rl_un_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseActivity.this, OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("account_id_current", account_id_current);
                    startActivity(intent);
                }
            });


            // The "one more" button opens the group-buy product detail by Product_ID and the
            // shop's account, not the order.
            viewHolder.mTvOneMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseActivity.this, GroupPurchaseDetailActivity.class);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getProduct_ID());
                    intent.putExtra("Account_ID_Current",groupPurchaseTypeList.get(position).getAccount_ID_Current());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupPurchaseTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvOneMore;
            private AutoRelativeLayout rl_un_use;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvOneMore = (TextView) itemView.findViewById(R.id.tv_one_more);
                rl_un_use = (AutoRelativeLayout)itemView.findViewById(R.id.rl_un_use);
                mTvPlantName = (TextView) itemView.findViewById(R.id.tv_plant_name);
                tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
                tvBeginTime = (TextView) itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
            }
        }
    }

    /**
     * Unpaid adapter: besides the tap and long-press actions, each row has a pay button that
     * starts one of the two payment flows for that order.
     */
    class RvGroupPurchaseUnPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_un_pay, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvCountNum.setText(groupPurchaseTypeList.get(position).getNum());
            viewHolder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            viewHolder.mTvGoodsName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewHolder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewHolder.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(position).getO2o_pubDate_End());
            viewHolder.tvBeginTime.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewHolder.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            Glide.with(getApplicationContext())
                    .load(groupPurchaseTypeList.get(position).get商品主图())
                    .into(viewHolder.mIvGoodsImage);
            viewHolder.mTvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay type "19" takes the Alipay path and any other value takes the WeChat
                    // path; both send the order's ID.
                    if (groupPurchaseTypeList.get(position).getPay_type().equals("19")){
                        GetAliPayOrderInfo(groupPurchaseTypeList.get(position).getID());// 支付宝支付
                    }else {
                        getPreyPayId(groupPurchaseTypeList.get(position).getID());// 微信支付
                    }


                }
            });
            viewHolder.rl_un_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseActivity.this, OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("account_id_current", account_id_current);
                    startActivity(intent);
                }
            });
            // Long press opens the delete dialog; a successful delete on this tab removes the row
            // through rvGroupPurchaseAdapter.
            viewHolder.rl_un_pay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeleteDialog(position);
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupPurchaseTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvPay;
            private AutoRelativeLayout rl_un_pay;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;
            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvPay = (TextView) itemView.findViewById(R.id.tv_pay);
                rl_un_pay = (AutoRelativeLayout)itemView.findViewById(R.id.rl_un_pay);
                mTvPlantName = (TextView) itemView.findViewById(R.id.tv_plant_name);
                tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
                tvBeginTime = (TextView) itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);


            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 重置为默认值1
        SPUtils.setPrefString(this,"checkid","1");
        // Unregistering pairs with the register call in onCreate, so no event is delivered to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * AnyEventType. A paySuccessGp message checks the to-use tab, which reloads it; other messages
     * are ignored.
     */
    public void onEventMainThread(AnyEventType event){
        // The message text is compared as given; any other text, including a different case, does
        // nothing.
        if (event.getmMsg().equals("paySuccessGp")){
            if (SPUtils.getPrefString(this,checkid,"1").equals("2")){
                //  已经在待使用.
            }else {
                mRadioGroup.check(R.id.rb_un_use);
            }

        }
    }
}
