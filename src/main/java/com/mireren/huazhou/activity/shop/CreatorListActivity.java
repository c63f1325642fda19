/*
 * Shows a paged list of members for a product or admin account, fetched from the server with the
 * device's position attached. onCreate reads the id, account_id_admin, type and title extras, sets
 * up the views and starts a single location fix; that fix stores latitude and longitude and
 * triggers the first load. initData posts one page request, and its callback creates the adapter
 * on the first success, clears the list for page 1 and appends the rows. Pull-to-refresh reloads
 * from page 1, reaching the end of the list asks for the next page, and loadFailed undoes the page
 * step when a load-more fails.
 */
package com.mireren.huazhou.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.newratail.CreatorMapActivity;
import com.mireren.huazhou.widget.ChuangKePopWindow.ChuangKeAdapter;
import com.mireren.huazhou.moudel.CreatorListBean;
import com.mireren.huazhou.moudel.Get_Member_InfoBean;
import com.mireren.huazhou.tecent_chat.presenter.ChatPresenter;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.v2.moudel.MyListInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的创客列表
 */
public class CreatorListActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private boolean isErr = true;
    private static final int TOTAL_COUNTER = 100;
    /**
     * Rows requested per page; sent as PageSize with every request.
     */
    private static final int PAGE_SIZE = 20;
    private boolean mLoadMoreEndGone = false;
    private int mCurrentCounter = 0;
    private Get_Member_InfoBean mPersonalBean;
    private ImageView ivBackMyFans;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ChatPresenter presenter;
    private ArrayList<String> mListChecked;
    private ChuangKeAdapter mChuangKeTJAdapter;
    private String id = "";
    private String contentTitle = "";
    private String imgUrl = "";
    private String shareName = "";
    private List<MyListInfo.DataBean> beanList = new ArrayList<>();
    /**
     * Filled by the location callback; until a fix arrives they stay empty and are sent as empty x
     * and y values.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    //高德地图定位参数
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private View iv_location;
    private View tv_nomodata;
    /**
     * 1-based page number sent as CurrentIndex; reset to 1 by a clean load, raised by load-more
     * and lowered again when that load fails.
     */
    private int CurrentIndex = 1;//查询页
    private String account_id_admin = "";
    private String type = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(CreatorListActivity.this);
        // Lays the content out under the status bar and asks for dark status-bar icons, to go with
        // the transparent bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_creator_list);
        ivBackMyFans = (ImageView) this.findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.sr_my_fans);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_nomodata = findViewById(R.id.tv_nomodata);

        id = getIntent().getStringExtra("id");
        account_id_admin = getIntent().getStringExtra("account_id_admin");
        type = getIntent().getStringExtra("type");
        iv_location = findViewById(R.id.iv_location);
        ((TextView) findViewById(R.id.tv_my_list_title)).setText(getIntent().getStringExtra("title"));
        // The sales list hides the map button; any other title shows it, and the button opens
        // CreatorMapActivity with the same product and admin IDs.
        if (getIntent().getStringExtra("title").equals("我的销售")) {
            iv_location.setVisibility(View.GONE);
        } else {
            iv_location.setVisibility(View.VISIBLE);
            iv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CreatorListActivity.this, CreatorMapActivity.class)
                            .putExtra("type", 1).putExtra("id", id)
                            .putExtra("account_id_admin", account_id_admin)
                    );
                }
            });
        }
        mListChecked = new ArrayList<>();
        // No request is made here; the first load comes from the location callback, so the server
        // receives coordinates with it.
        getLocation();
    }

    @Override
    public void onRefresh() {
        // A pull always restarts at page 1 and replaces the current rows.
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Disabling the pull while a page loads keeps a refresh from resetting CurrentIndex
        // mid-request; onResponse or loadFailed enables it again.
        swipeRefreshLayout.setEnabled(false);
        // The page number is raised before the request; for example page 2 becomes 3, and a
        // failure puts it back to 2.
        CurrentIndex++;
        initData(false);
    }

    private void initData(final boolean clean) {
        if (clean) {
            CurrentIndex = 1;
        }
        // Sends the app's versionName, falling back to "1.0" if the package lookup fails.
        String version = "1.0";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Product_MemberList");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("APPType", "android");
        // ProID and ID are added only when their extras are non-empty, so the server receives
        // neither key rather than a blank value.
        if (id != null && !id.equals("")) {
            map.put("ProID", id);
        }
        if (account_id_admin != null && !account_id_admin.equals("")) {
            map.put("ID", account_id_admin);
        }
        map.put("PageSize", PAGE_SIZE + "");
        map.put("CurrentIndex", CurrentIndex + "");
        map.put("x", "" + mLongitude);
        map.put("y", "" + mLatitude);
        map.put("type", type);
        map.put("PlantType", "0");
        map.put("version", version);

        OkHttpUtils.post().params(map).url(Constants.WxHandle).build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                loadFailed(clean, "网络连接失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("创客推荐", "" + response);

                    // A parse failure or a missing field in the response lands in the catch below
                    // and is reported through loadFailed.
                    CreatorListBean mChuangKeBean = new Gson().fromJson(response, CreatorListBean.class);

                    if (mChuangKeBean.getErrorCode().equals("200")) {
                        // The adapter, and with it the load-more listener, is created only after
                        // the first successful response, so onLoadMoreRequested cannot fire before
                        // a page has loaded.
                        if (mChuangKeTJAdapter == null) {
                            mChuangKeTJAdapter = new ChuangKeAdapter(CreatorListActivity.this);
                            mChuangKeTJAdapter.setOnLoadMoreListener(CreatorListActivity.this);
                            recyclerView.setLayoutManager(new LinearLayoutManager(CreatorListActivity.this));
                            recyclerView.setAdapter(mChuangKeTJAdapter);
                        }
                        // Page 1 empties the old rows first, so both a refresh and the first load
                        // start from a blank list before addData appends.
                        if (CurrentIndex == 1 && mChuangKeTJAdapter.getData() != null) {
                            mChuangKeTJAdapter.getData().clear();
                            mChuangKeTJAdapter.notifyDataSetChanged();

                        }
                        // For the sales list, the title is replaced with a sentence built around
                        // the RecordCount of the first row.
                        if (mChuangKeBean.getData().size() > 0 && getIntent().getStringExtra("title").equals("我的销售")) {
                            ((TextView) findViewById(R.id.tv_my_list_title)).setText("当前有" + mChuangKeBean.getData().get(0).getRecordCount() + "名销售");
                        }

                        mChuangKeTJAdapter.addData(mChuangKeBean.getData());
                        //更新加载状态
                        mChuangKeTJAdapter.loadMoreComplete();

                    } else if (mChuangKeTJAdapter != null) {
                        // Any error code other than "200" is treated as the end of the pages; if
                        // no adapter exists yet, nothing is shown.
                        mChuangKeTJAdapter.loadMoreEnd();
                    }

                    // Reached on every parsed response, success or not, so the spinner stops and
                    // pulling works again.
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);


                } catch (Exception e) {
                    e.printStackTrace();
                    loadFailed(clean, "加载失败");
                }
            }
        });


    }

    /**
     * Ends the refresh and lets the list be pulled again. A failed load-more steps CurrentIndex
     * back and marks the load failed, so a tap on the footer asks for the same page again.
     */
    private void loadFailed(boolean clean, String message) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        if (!clean) {
            CurrentIndex--;
            if (mChuangKeTJAdapter != null) {
                mChuangKeTJAdapter.loadMoreFail();
            }
        }
        ToastUtils.showToast(CreatorListActivity.this, message);
    }

    /**
     * 获取高德地图经纬度
     */
    private void getLocation() {
        // The client is built once; a later call while it exists does nothing.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                    // Each fix triggers a clean load with the new coordinates;
                    // setOnceLocation(true) below asks the client for a single fix.
                    initData(true);
                }
            });
            //单次定位，定位模式为高精度模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.startLocation();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops and releases the location client before the activity goes away, so no further fix
        // reaches initData.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * account_id_admin, type and ProID are joined to "", so a null one arrives as the text "null";
     * the title is stored as given, and onCreate compares it directly.
     */
    public static void start(Context context, String account_id_admin, String type, String ProID, String titleName) {
        Intent intent = new Intent(context, CreatorListActivity.class);
        intent.putExtra("account_id_admin", "" + account_id_admin);
        intent.putExtra("type", "" + type);
        intent.putExtra("title", titleName);
        intent.putExtra("id", "" + ProID);
        context.startActivity(intent);
    }
}
