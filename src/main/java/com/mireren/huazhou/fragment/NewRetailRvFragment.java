/*
 * Builds a retail home screen: a RecyclerView whose header holds a banner carousel, a channel
 * grid, a scrolling article list, a function grid and an advert carousel, and whose rows are
 * account entries fetched page by page. onCreateView runs initData, which posts
 * GetAccountPageInit; the response, or the cached copy when the request fails, is parsed, the
 * header is built, and the list is then fetched either at once or after a one-shot AMap location
 * fix has filled in the coordinates. Reaching the end of the list while scrolling requests the
 * next page. Each carousel has a background thread that posts a page number to mHandler every five
 * seconds, and user swipes write the same counters under the fragment's lock. EventBus events
 * trigger a full reload or a short automatic scroll of the channel row, and onDestroy stops the
 * threads, pending messages and location updates.
 */
package com.mireren.huazhou.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.CitySwitchingActivity;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.newratail.CouponListActivity;
import com.mireren.huazhou.activity.newratail.GpListActivity;
import com.mireren.huazhou.activity.newratail.NewRetailMapActivity;
import com.mireren.huazhou.activity.newratail.NewRetailSearchActivity;
import com.mireren.huazhou.activity.newratail.TailDetailsActivity;
import com.mireren.huazhou.activity.shop.ShopActivity;
import com.mireren.huazhou.moudel.AccountListDataBean;
import com.mireren.huazhou.moudel.NewRetailDataBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.BaseRecyclerAdapter;
import com.mireren.huazhou.widget.CustomGridLayoutManager;
import com.mireren.huazhou.widget.CustomSGLayoutManager;
import com.mireren.huazhou.widget.RatingBar;
import com.mireren.huazhou.widget.UpView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Callbacks from the network, location, EventBus and views all change this shared state on the
 * main thread; only the two carousel threads run elsewhere, and they touch just p, p1 and the
 * isStart flags.
 */
public class NewRetailRvFragment extends Fragment {


    private AutoLinearLayout searchOne;
    private AutoLinearLayout linearPl;
    private TextView tvPl;
    private TextView tvDingdan, mtv_location_newretail1;
    private ImageView img_dialog;
    private AutoRelativeLayout rl_inter;
    private AutoLinearLayout lin_location;
    private ViewPager viewpager;
    /**
     * Page size sent with every list request, while CurrentIndex is the 1-based page number that
     * scrolling moves forward and a failed request moves back.
     */
    private int PageSize = 10;
    private int CurrentIndex = 1;
    private String KeyWord = "";
    private String type = "0";
    /**
     * Coordinates are kept as strings because they go straight into the request map; they stay "0"
     * until a location fix arrives.
     */
    private String mLatitude = "0";
    private String mLongitude = "0";
    private List<ImageView> data1;
    private List<ImageView> data;
    private MyAdapter myAdapter;
    private AccountListDataBean accountListDataBean;
    /**
     * Refilled with only the latest page's rows before each handoff to the adapter.
     */
    private ArrayList<AccountListDataBean.DataBean> mListMessages;
    private FragmentActivity mFMActivity;
    private RecyclerView rvContent;
    /**
     * Becomes true as soon as getListData runs, so a later reload skips the location step and
     * requests the list at once.
     */
    private boolean istrue;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private ImageView[] tag1;
    private View viewZtl;
    private View view_zt2;
    private View view_right;
    private View view_left;
    /**
     * Running sum of vertical scroll deltas in pixels, used to fade the top bar views.
     */
    private int total;
    private AutoLinearLayout llTag;
    private ImageView[] tag;
    /**
     * Current page counters of the advert (p) and banner (p1) carousels; both the carousel threads
     * and onPageSelected write them, so every write takes the fragment's monitor.
     */
    private volatile int p1, p;
    private MyThread t;
    private MyThread1 t1;
    /**
     * Counts banner ImageViews created so far; once it reaches the banner count, the adapter and
     * dots are set up.
     */
    private int mPicNumber1;
    private RecyclerView rvTop;
    private ViewPager vp;
    private AutoRelativeLayout rlLunbo;
    /**
     * Kept as a field because mHandler's case 2 checks its size before scrolling the channel row.
     */
    private List<NewRetailDataBean.ChannleDataBean> channledata;
    private List<String> imageUrl1 = new ArrayList<>();
    private List<String> imageUrl = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before anything else because every later step uses it as the Context.
        mFMActivity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_new_retail_rv, null, false);
        // Registered here and unregistered only in onDestroy, so events still arrive while the
        // view is being rebuilt.
        EventBus.getDefault().register(this);
        // initView must come before initData: the loading animation needs img_dialog, and
        // setHeader needs myAdapter.
        initView(rootView);
        initData();
        initLinstener();
        return rootView;

    }

    private void initLinstener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, after 100 px of scroll the two top bar views reach alpha 0.5 and
                // the side views fall to 0.5; at 200 px the top bars are fully opaque and the side
                // views fully transparent.
                total += dy;
                viewZtl.setAlpha(total / 200.0f);
                view_zt2.setAlpha(total / 200.0f);
                view_right.setAlpha(1 - total / 200.0f);
                view_left.setAlpha(1 - total / 200.0f);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll state change. When scrolling comes to rest at the end
                // of the list, the next page is requested.
                boolean slideToBottom = isSlideToBottom(rvContent);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && slideToBottom) {
                    // The page number goes up before the request is sent; onError rolls it back so
                    // the next scroll retries the same page.
                    CurrentIndex++;
                    getListData();
                }
            }
        });
        linearPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top bar search sends an empty channelid, while the header search below sends
                // "0".
                startActivity(new Intent(mFMActivity, NewRetailSearchActivity.class).putExtra("channelid", ""));
            }
        });
        lin_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This preference is written before opening the city screen, the same way the
                // header's location row does it.
                SPUtils.setPrefString(mFMActivity, "rgcheck", "2");
                startActivity(new Intent(mFMActivity, CitySwitchingActivity.class));
            }
        });
        tvDingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written as "-1" before every launch of the map screen; the channel grid writes
                // the tapped position under the same key instead.
                SPUtils.setPrefString(mFMActivity, "accountposition", "-1");
                startActivity(new Intent(mFMActivity, NewRetailMapActivity.class));
            }
        });
    }

    //这个是recyview是否拉到最后一行，是拉到最后一行，不是拉到页面底部
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Compares visible height plus scrolled offset with the total content height; with a range
        // of 3000, an extent of 1000 and an offset of 2000 it returns true. A null view gives
        // false.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    private void initData() {
        // The loading animation starts first, and both network callbacks hide it.
        showImageView();
        getDataFromNet();
    }

    //获取首页数据，失败时使用本地缓存
    private void getDataFromNet() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountPageInit");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("ClearCache", "");
        try {
            //设置默认语言
            Locale currentLocale = getResources().getConfiguration().locale;
            String country = currentLocale.getCountry();
            // Any country other than CN, including an empty one, falls back to "en".
            params.put("lang", "" + (country.equals("CN") ? "zh" : "en"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("APPType", "android");
        params.put("PlantType", "0");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "*****************" + response);
                // The spinner and the rl_inter view are hidden before parsing, so they disappear
                // even when the response cannot be parsed.
                hideImageView();
                rl_inter.setVisibility(View.GONE);
                //保存数据，用于本地获取
                if (mFMActivity != null) {
                    // The raw response is cached so that onError can rebuild the header from the
                    // last good copy.
                    SPUtils.setPrefString(mFMActivity, "newretaildata", response);
                }
                progressTopResponse(response);
            }

            @Override
            public void onError(String err) {
                rl_inter.setVisibility(View.GONE);
                hideImageView();
                //获取本地数据加载
                if (mFMActivity != null) {
                    // Falls back to the cached page data; a missing cache yields an empty string,
                    // and when no bean comes out of parsing, the header and list are left as they
                    // are.
                    String newretaildata = SPUtils.getPrefString(mFMActivity, "newretaildata", "");
                    progressTopResponse(newretaildata);
                }
                Log.e("TAGresponse", err);
            }
        }, mFMActivity);
    }

    private void progressTopResponse(String response) {
        Gson gson = new Gson();
        try {
            // Only a JsonSyntaxException is caught here; any other exception from setHeader passes
            // up to the caller.
            NewRetailDataBean newRetailDataBean = gson.fromJson(response, NewRetailDataBean.class);
            if (newRetailDataBean != null) {
                //处理头部数据
                setHeader(rvContent, newRetailDataBean);
                // On the first load istrue is still false, so the list waits for a location fix;
                // on later reloads it is requested straight away.
                if (istrue) {
                    getListData();
                } else {
                    getLocation();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void setHeader(RecyclerView view, NewRetailDataBean newRetailDataBean) {
        channledata = newRetailDataBean.getChannleData();
        List<NewRetailDataBean.ArticleDataBean> articleData = newRetailDataBean.getArticleData();
        List<NewRetailDataBean.FunctionDataBean> functionData = newRetailDataBean.getFunctionData();
        List<NewRetailDataBean.AdvertDataBean> advertData = newRetailDataBean.getAdvertData();
        List<NewRetailDataBean.BannerDataBean> bannerData = newRetailDataBean.getBannerData();

        // A new header view is inflated on each call, so a reload replaces every header widget and
        // the fields that point to them (viewpager, rvTop, vp, llTag, rlLunbo).
        View header = LayoutInflater.from(mFMActivity).inflate(R.layout.viewholdernewretail, view, false);
        AutoRelativeLayout rl_click_location = (AutoRelativeLayout) header.findViewById(R.id.rl_click_location);
        viewpager = (ViewPager) header.findViewById(R.id.viewpager);
        AutoLinearLayout ll_tagone = (AutoLinearLayout) header.findViewById(R.id.ll_tagone);
        TextView tvLocationNewretail = (TextView) header.findViewById(R.id.tv_location_newretail);//当前所在城市名字
        ImageView ivLocationNewretail = (ImageView) header.findViewById(R.id.iv_location_newretail);//当前所在城市前的图标
        TextView tvDingdanRight = (TextView) header.findViewById(R.id.tv_dingdan_right);///订单选择按钮
        // 搜索
        AutoLinearLayout linTopSearch = (AutoLinearLayout) header.findViewById(R.id.lin_top_search);//点击跳转搜索
        rvTop = (RecyclerView) header.findViewById(R.id.rv_top);//第一个recycleview
        UpView upview1 = (UpView) header.findViewById(R.id.upview1);//第二个view
        RecyclerView rvThree = (RecyclerView) header.findViewById(R.id.rv_three);//第三个recycleview表格形式
        rlLunbo = (AutoRelativeLayout) header.findViewById(R.id.rl_lunbo);//轮播的id
        vp = (ViewPager) header.findViewById(R.id.vp);//轮播的viewpager
        llTag = (AutoLinearLayout) header.findViewById(R.id.ll_tag);//轮播的圆点

        //地图
        tvDingdanRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setPrefString(mFMActivity, "accountposition", "-1");
                startActivity(new Intent(mFMActivity, NewRetailMapActivity.class));
            }
        });
        //轮播图常见数据
        if (bannerData != null && bannerData.size() > 0) {
            // With no banners, the banner pager gets no adapter and no dots.
            setLBT(bannerData, viewpager, ll_tagone);
        }
        //第一部分
        setTopData(channledata, rvTop);
        //第二部分
        setTwoData(articleData, upview1);
        //第三部分
        setThreeData(functionData, rvThree);
        //第四部分
        setFourData(advertData);


        if ("0".equals("1")) {
            String cityname = SPUtils.getPrefString(mFMActivity.getApplicationContext(),
                    "cityname", "");
            tvLocationNewretail.setText(cityname);
        } else {
            tvLocationNewretail.setVisibility(View.GONE);
            ivLocationNewretail.setVisibility(View.GONE);
        }

        rl_click_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setPrefString(mFMActivity, "rgcheck", "2");
                startActivity(new Intent(mFMActivity, CitySwitchingActivity.class));
            }
        });
        /*模糊搜索*/
        linTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mFMActivity, NewRetailSearchActivity.class).putExtra("channelid", "0"));
            }
        });


        // The finished header goes to the adapter only after all sections are filled.
        myAdapter.setHeaderView(header);
    }

    //轮播图
    private void setLBT(final List<NewRetailDataBean.BannerDataBean> bannerData, ViewPager viewpager, final AutoLinearLayout ll_tagone) {
        // Both the URL list and the image counter are reset so that a reload starts counting from
        // zero.
        imageUrl1.clear();
        mPicNumber1 = 0;
        for (int i = 0; i < bannerData.size(); i++) {
            imageUrl1.add(bannerData.get(i).getPicUrl());
        }

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    synchronized (NewRetailRvFragment.this) {
                        // A user swipe moves the auto-advance counter too, so the thread carries
                        // on from the page the user picked.
                        p1 = position;
                    }
                    // The pager has a huge virtual count, so the real slot is position modulo the
                    // banner count; with 3 banners, position 7 lights dot 1.
                    int index = position % imageUrl1.size();
                    for (int j = 0; j < tag1.length; j++) {
                        if (j == index) {
                            if (mFMActivity != null)
                                tag1[j].setImageDrawable(mFMActivity.getResources()
                                        .getDrawable(R.drawable.mall_banner_full));
                        } else {
                            if (mFMActivity != null)
                                tag1[j].setImageDrawable(mFMActivity.getResources()
                                        .getDrawable(R.drawable.mall_banner_blank));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // A fresh list per setup, so ImageViews from an earlier load are not reused.
        data1 = new ArrayList<>();
        for (int i = 0; i < imageUrl1.size(); i++) {

            // Called once per URL in this loop, so the final call is the one that sees the counter
            // reach the list size.
            getImageFromNet(imageUrl1.get(i), bannerData, i, viewpager, ll_tagone);

        }


    }

    private void getImageFromNet(String imagePath, List<NewRetailDataBean.BannerDataBean> bannerData, final int i, ViewPager viewpager, AutoLinearLayout ll_tagone) {

        try {

            mPicNumber1++;
            ImageView iv = new ImageView(mFMActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide fills the view later, so the pager can show an empty view until the image
            // arrives.
            Glide.with(mFMActivity).load(imagePath).into(iv);
            data1.add(iv);
            // Only the call that creates the last ImageView sets the adapter, builds the dots and
            // starts the thread.
            if (mPicNumber1 == bannerData.size()) {
                viewpager.setAdapter(new PaAdapter1Retail(data1, mFMActivity, bannerData));
                creatTag1(bannerData, ll_tagone);
                // A single banner gets no auto-advance thread.
                if (bannerData.size() > 1) {
                    isStart1 = true;
                    // A new thread starts only if none is running, so reloads do not stack
                    // threads.
                    if (t1 == null || !t1.isAlive()) {
                        t1 = new MyThread1();
                        t1.start();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Loop flag for MyThread1; onDestroy clears it and the thread then stops after its current
     * sleep.
     */
    private volatile boolean isStart1;

    /**
     * Pager adapter for the banners; it reuses the same few ImageViews for every virtual position.
     */
    class PaAdapter1Retail extends PagerAdapter {

        private List<ImageView> data;
        Context context;
        List<NewRetailDataBean.BannerDataBean> advertData;

        public PaAdapter1Retail(List<ImageView> data, Context context, List<NewRetailDataBean.BannerDataBean> advertData) {
            this.data = data;
            this.context = context;
            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            // A near-endless count lets the pager keep moving forward, with each position mapped
            // back to a real image by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // With 3 images, positions 0, 3, 6 and so on all return the same ImageView instance.
            final ImageView image = data.get(position % data.size());
            ViewParent vp = image.getParent();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner's link URL opens in the web screen; an empty link shows a toast
                    // instead.
                    String s = advertData.get(position % data.size()).getLinkUrl().toString();
                    if (s.equals("")) {
                        Toast.makeText(mFMActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(
                                mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra(
                                        "WEB_TITLE",
                                        "")
                                .putExtra(
                                        "AD_ARTICLE_ID",
                                        "")
                                .putExtra(
                                        "GOODS_SHOP_URL",
                                        s));

                    }
                }
            });
            // A View can have only one parent, so a reused image is removed from wherever it is
            // before being added again; without this, addView would throw.
            if (vp != null) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(image);
            }

            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }
    }

    /**
     * Posts the banner page number every five seconds until isStart1 is cleared.
     */
    class MyThread1 extends Thread {

        @Override
        public void run() {
            super.run();
            while (isStart1) {
                Message message = new Message();
                message.what = 4;
                // The first message goes out before the first sleep, so the pager is set to the
                // current page right away and moves one page after each five-second wait.
                message.obj = p1;
                mHandler.sendMessage(message);
                try {
                    sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The increment uses the same lock as onPageSelected, so a swipe and a tick cannot
                // interleave badly; for example, p1 = 4 shows page 4 and then becomes 5.
                synchronized (NewRetailRvFragment.this) {
                    p1++;
                }
            }
        }

    }

    /**
     * Counts advert ImageViews created so far, the same way mPicNumber1 does for the banners.
     */
    int mPicNumber = 0;

    //轮播图
    private void setFourData(final List<NewRetailDataBean.AdvertDataBean> advertData) {
        // Without adverts the whole advert block is hidden and no thread starts.
        if (advertData != null && advertData.size() > 0) {
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        synchronized (NewRetailRvFragment.this) {
                            p = position;
                        }
                        int index = position % advertData.size();
                        // Same modulo mapping as the banner listener, but using the other dot
                        // drawables and the tag array.
                        for (int j = 0; j < tag.length; j++) {
                            if (j == index) {
                                if (mFMActivity != null)
                                    tag[j].setImageDrawable(mFMActivity.getResources()
                                            .getDrawable(R.drawable.page_indicator_0));
                            } else {
                                if (mFMActivity != null)
                                    tag[j].setImageDrawable(mFMActivity.getResources()
                                            .getDrawable(R.drawable.page_indicator_1));
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });


            // The list and counter are reset so that the counter check in getImageFromNet fires
            // once per load.
            data = new ArrayList<>();
            mPicNumber = 0;
            for (int i = 0; i < advertData.size(); i++) {
                getImageFromNet(advertData.get(i).getPicUrl(), advertData, i);
            }
        } else {
            rlLunbo.setVisibility(View.GONE);
        }

    }

    /**
     * Overload for adverts: it writes to data, vp, creatTag and MyThread instead of the banner
     * fields.
     */
    private void getImageFromNet(String imagePath, final List<NewRetailDataBean.AdvertDataBean> advertData, final int i) {

        try {
            mPicNumber++;
            ImageView iv = new ImageView(mFMActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mFMActivity).load(imagePath).into(iv);
            data.add(iv);
            // Only the last call sets the adapter, builds the dots and starts the thread, which is
            // skipped for a single advert.
            if (mPicNumber == advertData.size()) {
                vp.setAdapter(new PaAdapterRetail(data, mFMActivity, advertData));
                creatTag(advertData);
                if (advertData.size() > 1) {
                    isStart = true;
                    if (t == null || !t.isAlive()) {
                        t = new MyThread();
                        t.start();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private volatile boolean isStart;

    /**
     * Advert version of MyThread1, sending message 1 and advancing p every five seconds while
     * isStart holds.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (isStart) {
                Message message = new Message();
                message.what = 1;
                message.obj = p;
                mHandler.sendMessage(message);
                try {
                    sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (NewRetailRvFragment.this) {
                    p++;
                }

            }
        }

    }

    /**
     * Same view-reusing pager as PaAdapter1Retail, except that clicks read getUrl_app rather than
     * getLinkUrl.
     */
    class PaAdapterRetail extends PagerAdapter {

        private List<ImageView> data;
        Context context;
        List<NewRetailDataBean.AdvertDataBean> advertData;

        public PaAdapterRetail(List<ImageView> data, Context context, List<NewRetailDataBean.AdvertDataBean> advertData) {
            this.data = data;
            this.context = context;
            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            final ImageView image = data.get(position % data.size());
            ViewParent vp = image.getParent();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = advertData.get(position % data.size()).getUrl_app().toString();
                    if (s.equals("")) {
                        Toast.makeText(mFMActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(
                                mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra(
                                        "WEB_TITLE",
                                        "")
                                .putExtra(
                                        "AD_ARTICLE_ID",
                                        "")
                                .putExtra(
                                        "GOODS_SHOP_URL",
                                        s));
                    }
                }
            });
            // The same detach-before-add step as in the banner adapter, needed because destroyItem
            // leaves views in place.
            if (vp != null) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(image);
            }

            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }
    }

    protected void creatTag1(List<NewRetailDataBean.BannerDataBean> advertData, AutoLinearLayout llTag1) {
        // One dot per banner, with the first one filled to match the pager's starting page.
        tag1 = new ImageView[advertData.size()];// 指定大小
        // 添加小圆点的图片
        for (int i = 0; i < advertData.size(); i++) {
            tag1[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag1[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.mall_banner_full));
            } else {
                tag1[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
            }
            tag1[i].setPadding(10, 10, 10, 10); // 设置边距
            // The third argument is the layout weight, so the dots share the row's free space
            // equally.
            LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 16);
            ls.setMargins(0, 0, 0, 8);
            tag1[i].setLayoutParams(ls);// 设置边框参数
            llTag1.addView(tag1[i]);// tabLayout里加入小圆点的图片
        }


    }

    /**
     * Builds the advert dots in llTag, which is the field from the most recently inflated header.
     */
    protected void creatTag(List<NewRetailDataBean.AdvertDataBean> advertData) {
        tag = new ImageView[advertData.size()];// 指定大小
        // 添加小圆点的图片
        for (int i = 0; i < advertData.size(); i++) {
            tag[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
            }
            tag[i].setPadding(10, 10, 10, 10); // 设置边距
            LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 16);
            ls.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(ls);// 设置边框参数
            llTag.addView(tag[i]);// tabLayout里加入小圆点的图片
        }
    }

    private void setThreeData(List<NewRetailDataBean.FunctionDataBean> functionData, RecyclerView rvThree) {
        if (functionData != null && functionData.size() > 0) {
            rvThree.setAdapter(new FunctionRvAdapter(functionData));
            // Three columns with scrolling turned off, so this grid does not scroll on its own
            // inside the header.
            CustomGridLayoutManager linearLayoutManager = new CustomGridLayoutManager(mFMActivity, 3, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setScrollEnabled(false);
            rvThree.setLayoutManager(linearLayoutManager);
        }
    }

    private void setTwoData(final List<NewRetailDataBean.ArticleDataBean> articleData, UpView upview1) {
        // Rows from a previous load are dropped before rebuilding; without data, UpView is not
        // given the list again.
        views.clear();
        if (articleData != null && articleData.size() > 0) {
            for (int i = 0; i < articleData.size(); i++) {
                final int position = i;
                AutoRelativeLayout moreView = (AutoRelativeLayout) LayoutInflater.from(mFMActivity)
                        .inflate(R.layout.top_item_retail_two, null);
                TextView tv1 = (TextView) moreView.findViewById(R.id.tv_content);
                TextView tv2 = (TextView) moreView.findViewById(R.id.tv_comment_nunber);
                moreView.findViewById(R.id.rl_guangao)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // position is captured per row so each click opens its own
                                // article's ID.
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", articleData.get(position).getID() + ""));
                            }
                        });
                tv1.setText(articleData.get(i).getTitle());
                // The hit count is shown followed by "浏览", so 25 becomes "25浏览".
                tv2.setText(articleData.get(i).getInt_hist() + "浏览");
                views.add(moreView);
            }
            //设置数据，开启轮播
            upview1.setViews(views);

        }
    }

    List<View> views = new ArrayList<>();

    private void setTopData(List<NewRetailDataBean.ChannleDataBean> channledata, RecyclerView rvTop) {
        if (channledata != null && channledata.size() > 0) {
            // Up to 10 channels fit a five-column grid of at most two rows; more than 10 switch to
            // the custom manager, which mHandler's case 2 also scrolls.
            if (channledata.size() <= 10) {
                rvTop.setAdapter(new TopRvsAdapter(channledata));
                rvTop.setLayoutManager(new GridLayoutManager(mFMActivity, 5, LinearLayoutManager.VERTICAL, false));

            } else {
                rvTop.setAdapter(new TopRvsAdapter(channledata));
                CustomSGLayoutManager skyLayoutManager = new CustomSGLayoutManager(2, 0);
                skyLayoutManager.setSpeedRatio(1);
                rvTop.setLayoutManager(skyLayoutManager);
            }
        }
    }

    class TopRvsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<NewRetailDataBean.ChannleDataBean> channledata;

        public TopRvsAdapter(List<NewRetailDataBean.ChannleDataBean> channledata) {
            this.channledata = channledata;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mFMActivity)
                    .inflate(R.layout.top_item_retail, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewholder = (ViewHolder) holder;
            viewholder.tvName.setText(channledata.get(position).getChannel_Name());
            Glide.with(mFMActivity).load(channledata.get(position).getChannel_icon()).into(viewholder.ivTop);
            viewholder.itemTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped index is saved under accountposition, replacing the "-1" that the
                    // map launches store.
                    SPUtils.setPrefString(mFMActivity, "accountposition", "" + position);
                    startActivity(new Intent(mFMActivity, NewRetailSearchActivity.class)
                            .putExtra("channelid", channledata.get(position).getID() + "")
                            .putExtra("channelname",channledata.get(position).getChannel_Name()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return channledata.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivTop;
            private TextView tvName;
            private AutoLinearLayout itemTop;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                itemTop = (AutoLinearLayout) itemView.findViewById(R.id.item_top);
                ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * The location client is created only once; after that, calls go straight to the list with the
     * coordinates already stored.
     */
    private void getLocation() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mFMActivity);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The one-shot fix stores latitude and longitude as strings and then triggers
                    // the first list request.
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = "" + aMapLocation.getLatitude();
                    mLongitude = "" + aMapLocation.getLongitude();
                    getListData();

                }
            });
            // One high-accuracy fix is requested rather than continuous updates.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
            // istrue stays false until the callback's getListData runs.
            istrue = false;
        } else {
            getListData();
        }
    }

    private void getListData() {
        // Set before the request so that even a failed list call makes later reloads skip
        // location.
        istrue = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Channel_one", "");
        params.put("Channel_two", "");
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        // Keyword and type stay fixed here; only the page number and coordinates change between
        // calls.
        params.put("KeyWord", KeyWord + "");
        params.put("type", type + "");
        //当前位置的：经度（X）  纬度（Y）
        params.put("x", mLongitude);//经度
        params.put("y", mLatitude);//纬度

        Log.e("location", mLatitude + "   x" + mLongitude);
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                try {
                    Gson gson = new Gson();
                    accountListDataBean = gson.fromJson(response, AccountListDataBean.class);
                    if (accountListDataBean != null) {
                        // Rows are used only when errorCode is "200" and the page is not empty; an
                        // empty page leaves the adapter unchanged.
                        if (accountListDataBean.getErrorCode().equals("200")) {
                            if (accountListDataBean.getData().size() > 0) {
                                // The shared list is cleared and refilled, so the adapter receives
                                // only this page's rows.
                                mListMessages.clear();
                                mListMessages.addAll(accountListDataBean.getData());
                                myAdapter.addDatas(mListMessages);
                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // Rolls back the increment made by the scroll listener; page 1 is never
                // decremented below 1.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
            }
        }, mFMActivity);

    }


    private void initView(View rootView) {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        viewZtl = rootView.findViewById(R.id.view_ztl);
        view_zt2 = rootView.findViewById(R.id.view_zt2);
        view_right = rootView.findViewById(R.id.view_right);
        view_left = rootView.findViewById(R.id.view_left);
        searchOne = (AutoLinearLayout) rootView.findViewById(R.id.search_one);
        linearPl = (AutoLinearLayout) rootView.findViewById(R.id.linear_pl);
        tvPl = (TextView) rootView.findViewById(R.id.tv_pl);
        tvDingdan = (TextView) rootView.findViewById(R.id.tv_dingdan);
        img_dialog = (ImageView) rootView.findViewById(R.id.img_dialog);
        rl_inter = (AutoRelativeLayout) rootView.findViewById(R.id.rl_inter);
        lin_location = (AutoLinearLayout) rootView.findViewById(R.id.lin_location);
        mtv_location_newretail1 = (TextView) rootView.findViewById(R.id.tv_location_newretail1);
        // The adapter gets the empty shared list at once, so the RecyclerView has an adapter
        // before any data arrives.
        mListMessages = new ArrayList<>();
        myAdapter = new MyAdapter();
        rvContent.setAdapter(myAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(mFMActivity));
        myAdapter.addDatas(mListMessages);

        if ("0".equals("0")) {
            lin_location.setVisibility(View.GONE);
            view_left.setVisibility(View.GONE);
        }

        //是否显示城市
        if ("0".equals("1")) {
            String cityname = SPUtils.getPrefString(mFMActivity.getApplicationContext(),
                    "cityname", "");
            if (cityname.equals("")) {
                cityname = "示例城市";
            }
            mtv_location_newretail1.setText(cityname);
            lin_location.setVisibility(View.VISIBLE);
            view_left.setVisibility(View.VISIBLE);
        } else {
            lin_location.setVisibility(View.GONE);
            view_left.setVisibility(View.GONE);
        }
    }

    /**
     * Binds account rows through BaseRecyclerAdapter, which passes each row's position and data
     * item to onBind.
     */
    public class MyAdapter extends BaseRecyclerAdapter<AccountListDataBean.DataBean> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_retail,
                    parent, false);
            return new MyHolder(layout);
        }

        @Override
        public void onBind(final RecyclerView.ViewHolder viewHolder,
                           int RealPosition, final AccountListDataBean.DataBean data) {
            // Header rows use a different holder, so only MyHolder instances are filled.
            if (viewHolder instanceof MyHolder) {
                ((MyHolder) viewHolder).tvAccountName.setText(data.getSite_title());
                // The rating is set only for a non-empty score string; otherwise the recycled
                // holder keeps its previous star value.
                if (!data.getInt_score().equals("")) {
                    ((MyHolder) viewHolder).ratingComment.setStar(Float.valueOf(data.getInt_score()));
                }
                ((MyHolder) viewHolder).tvDistence.setText(data.getDistance());
                ((MyHolder) viewHolder).tvNewContent.setText(data.getDes1());
                ((MyHolder) viewHolder).tvJuanContent.setText(data.getDes2());
                Log.e("getSite_Logo", "" + data.getSite_Logo());
                Glide.with(mFMActivity).load(data.getSite_Logo()).into(((MyHolder) viewHolder).ivAccount);
                Glide.with(mFMActivity).load(data.getIcon1()).into(((MyHolder) viewHolder).ivNew);
                Glide.with(mFMActivity).load(data.getIcon2()).into(((MyHolder) viewHolder).ivJuan);
                // A cost of exactly "0.00" hides the price, while "25.00" shows "￥25.00/人".
                if (data.getCostPerPerson().equals("0.00")) {
                    ((MyHolder) viewHolder).price.setVisibility(View.GONE);
                } else {
                    ((MyHolder) viewHolder).price.setVisibility(View.VISIBLE);
                    ((MyHolder) viewHolder).price.setText("￥" + data.getCostPerPerson() + "/人");
                }
                //点击跳转
                ((MyHolder) viewHolder).rlItemAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's ID is passed unchanged as the "id" extra.
                        startActivity(new Intent(mFMActivity, TailDetailsActivity.class)
                                .putExtra("id", data.getID()));
                    }
                });

            }

        }

        class MyHolder extends BaseRecyclerAdapter.Holder {
            private AutoRelativeLayout rlItemAccount;
            private ImageView ivAccount;
            private TextView tvAccountName;
            private RatingBar ratingComment;
            private TextView price;
            private ImageView ivNew;
            private TextView tvNewContent;
            private ImageView ivJuan;
            private TextView tvJuanContent;
            private TextView tvDistence;

            public MyHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItemAccount = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_account);
                ivAccount = (ImageView) itemView.findViewById(R.id.iv_account);
                tvAccountName = (TextView) itemView.findViewById(R.id.tv_account_name);
                ratingComment = (RatingBar) itemView.findViewById(R.id.rating_comment);
                price = (TextView) itemView.findViewById(R.id.price);
                ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
                tvNewContent = (TextView) itemView.findViewById(R.id.tv_new_content);
                ivJuan = (ImageView) itemView.findViewById(R.id.iv_juan);
                tvJuanContent = (TextView) itemView.findViewById(R.id.tv_juan_content);
                tvDistence = (TextView) itemView.findViewById(R.id.tv_distence);
            }
        }
    }

    /**
     * 显示加载动画
     */
    public void showImageView() {

        // Starts the looping tip animation with a linear interpolator so the spin speed stays
        // even.
        img_dialog.setVisibility(View.VISIBLE);

        Animation operatingAnim = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);
    }

    public void hideImageView() {

        // The animation is cleared before hiding, so it does not keep running on the gone view.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);

    }

    /**
     * EventBus calls this method on the main thread. Event "6" with position 6 and open 6 reloads
     * the header and the list, from page 1 in a new adapter.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("drawup")) {
            // Starts the channel-row auto scroll after 2 s and stops it with a scroll back to the
            // start after 3 s.
            mHandler.sendEmptyMessageDelayed(2, 2000);
            mHandler.sendEmptyMessageDelayed(3, 3000);
        }
        if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 6) {
            // The page goes back to 1 and a new adapter drops the old rows and header before
            // initData rebuilds both.
            CurrentIndex = 1;
            rvContent.setAdapter(myAdapter = new MyAdapter());
            initData();
        }
    }


    /**
     * Created on the main thread, so the carousel threads' messages are handled there and may
     * safely change the pagers.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The Integer placed in obj by the thread is unboxed back to a page index.
                    int page = (int) msg.obj;
                    vp.setCurrentItem(page);
                    break;
                //第一个recycleview的动画
                case 2:
                    // Runs only for more than 10 channels; returning here ends the repeat chain
                    // because nothing reschedules it.
                    if (rvTop == null || channledata == null || channledata.size() <= 10) {
                        return;
                    } else {
                        // Moves the channel row 50 px sideways every 100 ms; between the 2 s and 3
                        // s marks that comes to about ten steps.
                        rvTop.scrollBy(50, 0);
                    }
                    mHandler.sendEmptyMessageDelayed(2, 100);
                    break;
                case 3:
                    // Removes the next scheduled step so the row stops before scrolling back to
                    // its start.
                    mHandler.removeMessages(2);
                    try {
                        rvTop.smoothScrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    int page1 = (int) msg.obj;
                    // Banner tick from MyThread1, applied to the header's banner pager.
                    viewpager.setCurrentItem(page1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Grid adapter for function entries; a tap is routed by the entry's parent ID.
     */
    class FunctionRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<NewRetailDataBean.FunctionDataBean> functionData;

        public FunctionRvAdapter(List<NewRetailDataBean.FunctionDataBean> functionData) {
            this.functionData = functionData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mFMActivity)
                    .inflate(R.layout.function_item_retail, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFunctionName.setText(functionData.get(position).getChannel_Name());
            Glide.with(mFMActivity).load(functionData.get(position).getChannel_icon()).into(viewHolder.ivFunctionIcon);
            viewHolder.rlItemFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("functionData", functionData.get(position).getParent_ID() + "");
                    // Four fixed parent IDs each open a different screen, and any other ID leaves
                    // the tap without effect.
                    if (functionData.get(position).getParent_ID() == 1236) {
                        Intent it = new Intent(mFMActivity, CouponListActivity.class);
                        mFMActivity.startActivity(it);
                    } else if (functionData.get(position).getParent_ID() == 39219) {
                        SPUtils.setPrefString(mFMActivity, "accountposition", "-1");
                        startActivity(new Intent(mFMActivity, NewRetailMapActivity.class));

                    } else if (functionData.get(position).getParent_ID() == 1233) {
                        startActivity(new Intent(mFMActivity, GpListActivity.class).putExtra("name", functionData.get(position).getChannel_Name()));
                    } else if (functionData.get(position).getParent_ID() == 41388) {
                        startActivity(new Intent(mFMActivity, ShopActivity.class));

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return functionData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItemFunction;
            private TextView tvFunctionName;
            private ImageView ivFunctionIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItemFunction = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_function);
                tvFunctionName = (TextView) itemView.findViewById(R.id.tv_function_name);
                ivFunctionIcon = (ImageView) itemView.findViewById(R.id.iv_function_icon);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus, both carousel loops, all pending handler messages (including the scroll steps
        // and queued page changes) and the location client are shut down together.
        EventBus.getDefault().unregister(this);
        isStart = false;
        isStart1 = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
