/*
 * Shows one shop's detail page. onCreate reads the shop id and sends two requests: GetAccountInfo
 * and GetAccountProducts. The info response fills the header and starts GetAccountChannelList,
 * which builds the tabbed pager of channel fragments and a final comments page. The products
 * response fills the product strip and the four offer sections. A background thread advances the
 * logo carousel through mHandler every five seconds. Scroll callbacks fade the title bar, swap
 * between two tab strips and pass load-more to the selected page. Most click handlers read
 * mBeanTailDetails, so they depend on the info request having filled it.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.GDNavigationActivity;
import com.mireren.huazhou.activity.brvah.CustomLoadMoreView;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.brvah.MyFollowActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.shop.HisShopActivity;
import com.mireren.huazhou.adapter.TailLbtAdapter;
import com.mireren.huazhou.adapter.TailMpAdapter;
import com.mireren.huazhou.adapter.TailShopAdapter;
import com.mireren.huazhou.adapter.TailTgAdapter;
import com.mireren.huazhou.adapter.TailYdAdapter;
import com.mireren.huazhou.adapter.TailYhqAdapter;
import com.mireren.huazhou.adapter.newretail.ShopRvAdapter;
import com.mireren.huazhou.fragment.CenterFragmentForTailDetails;
import com.mireren.huazhou.fragment.TailShopCommentsFragment;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.moudel.TailDetailsBean;
import com.mireren.huazhou.moudel.TailDetailsTabBean;
import com.mireren.huazhou.moudel.TailTotalBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.ContactWayView;
import com.mireren.huazhou.widget.MyScrollview;
import com.mireren.huazhou.widget.MyViewPager;
import com.mireren.huazhou.widget.RatingBar;
import com.mireren.huazhou.widget.SmartTabLayout;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens in three roles: as the click listener for the header and section views, as
 * MyScrollview's top and bottom callback, and as the page listener of the lower pager mVpTail.
 */
public class TailDetailsActivity extends FragmentActivity implements View.OnClickListener, MyScrollview.ISmartScrollChangedListener, ViewPager.OnPageChangeListener {

    private ImageView mImgBack, mImgMore, mImgCollect, mImgShare;
    private MyScrollview mScrollTail;
    /**
     * mViewLbt hosts the carousel. mFlTab and mFlTab1 each hold their own copy of the same tab
     * strip, and both copies are bound to mVpTail.
     */
    private FrameLayout mViewLbt, mFlTab, mFlTab1;
    private TextView mTvShopName, mTvAveragePrice, mTvShopAddress, mTvShopPhone,
            mTvShopSaleTime, mTvMainBusiness, mTvPayMoneySign, mTvPayMoney,
            mTvTakeOutSign, mTvTakeOut, mTvTg, mTvMoreTg, mTvYd, mTvMoreYd,
            mTvMp, mTvYhq, mTvPhoneConsult, mTvTransparent;

    private AutoLinearLayout linear_sp, lin_address, lin_phone, lin_time,lin_buiness;


    private RecyclerView recycler_sp;
    private RatingBar mRatingShop;
    private RecyclerView mRecyclerTg, mRecyclerYd, mRecyclerMp, mRecyclerYhq;

    private AutoLinearLayout mLinearTg, mLinearYd, mLinearMp, mLinearYhq;
    private ContactWayView mContact;
    private SmartTabLayout mTabTitle;
    private SmartTabLayout mTabTitle1;

    private MyViewPager mVpTail;

    private AutoRelativeLayout mLbtRl;
    private ViewPager mLbtVp;
    private LinearLayout mLbtLlTag;
    private TailTgAdapter mAdapterTg;
    private TailYdAdapter mAdapterYd;
    private TailMpAdapter mAdapterMp;
    private TailYhqAdapter mAdapterYhq;
    /**
     * Full result lists for the four sections. The adapters are given either these lists or a
     * two-item subList view of them, so the expand and collapse clicks can switch between the two
     * without another request.
     */
    private ArrayList<TailTotalBean.Data3Bean> mListTg;
    private ArrayList<TailTotalBean.Data4> mListYd;
    private ArrayList<TailTotalBean.Data5> mListMp;
    private ArrayList<TailTotalBean.Data7Bean> mListYhq;
    private ArrayList<String> mListLbtPic;
    private List<Fragment> mListFragment;
    private ArrayList<String> mListTabTitles;
    private View mViewZtl;

    private TailShopAdapter mAdapterPager;

    /**
     * Parsed GetAccountInfo response. Element 0 of its data list is the shop that the header,
     * follow, share, navigation and dial actions read.
     */
    private TailDetailsBean mBeanTailDetails;
    /**
     * Carousel image views in picture order. getImageFromNet adds one per URL and hands the list
     * to TailLbtAdapter once all have been added.
     */
    private ArrayList<ImageView> data;

    /**
     * Carousel page counter. MyThread reads and increments it, and the carousel page listener
     * overwrites it, so every access synchronizes on the activity.
     */
    private int p = 0;

    /**
     * Created while the activity is constructed, so it is bound to the main looper. Messages from
     * MyThread therefore change the carousel page on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // obj holds the boxed value of p at send time. It is unboxed here because
                    // MyThread keeps incrementing p while it sleeps.
                    int page = (int) msg.obj;
                    mLbtVp.setCurrentItem(page);
                    break;
                default:
                    break;
            }
        }
    };

    private String TAG = "TAG";
    /**
     * One indicator dot per carousel picture. creatTag builds the array, and the carousel page
     * listener updates it.
     */
    private ImageView[] tag;


    private ImageView ivHisHome;
    private TextView tvHisHomeName;
    private ImageView ivGuanZhu;
    private ImageView ivTdsc;
    private ImageView ivEnter;
    private AutoRelativeLayout rlHisHome;

    /**
     * Counts the images created so far. When it equals the number of picture URLs, getImageFromNet
     * knows the last image is in place and installs the carousel adapter.
     */
    private int mPicNumber = 0;
    /**
     * Loop flag for MyThread, cleared in onDestroy. It is volatile so the background thread sees
     * the UI thread's write and leaves its loop.
     */
    private volatile boolean isStart = false;
    /**
     * Shop id from the "id" intent extra. It is sent as ID or Account_ID in the shop requests and
     * is passed to every page and screen opened from here.
     */
    public String mShopId = "";
    private ProgressDialog mProgressDialog;
    public boolean flag = false;
    /**
     * Time of the last accepted bottom-of-scroll event. With MIN_CLICK_DELAY_TIME it limits
     * load-more to once per 5000 ms. It starts at 0, so the first event always passes.
     */
    long lastClickTime;
    private long MIN_CLICK_DELAY_TIME = 5000;

    private TextView tv_sp;//商品
    private TextView tv_ckgd;//查看更多
    private ShopRvAdapter shopRvAdapter; //商品列表

    private int mIntPageTg = 1, mIntPageYd = 1, mIntPageMp = 1, mIntPageYhq = 1;
    /**
     * True while the section is collapsed to its first two items, so the next tap on its "more"
     * label expands it.
     */
    private boolean flagMoreTg = true;
    private boolean flagMoreYd = true;

    private String userId = "";

    /**
     * Member id of the shop owner. initShopDetails sets it before it requests the channel list,
     * and each channel fragment receives it as "memberId".
     */
    private String mShopMemberId = "";

    /**
     * Index of the page selected in mVpTail. onPageSelected keeps it current, and
     * onScrolledToBottom uses it to pick the fragment to load more.
     */
    private int mSelectPage = 0;
    /**
     * Request code for AddTailCommentActivity. onActivityResult refreshes the comments page only
     * for this code with RESULT_OK.
     */
    private final int ADD_COMMENTS = 3001;
    private String versionName;

    /**
     * Marked API 23 because initListeners is. The call order matters: the views must be bound
     * before any request, and the products callback writes into lists and adapters that
     * setAdapters creates, so that response has to be delivered after this method returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_tail_details);
        // getStringExtra returns null when the extra is absent, and that null then goes into every
        // request parameter and intent built from mShopId.
        mShopId = getIntent().getStringExtra("id");
        userId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        initDatas();
        getAccountProducts("1", "0");
        setAdapters();
        initListeners();
    }

    /**
     * Binds every view and inflates the tab strip layout twice, once into mFlTab and once into
     * mFlTab1. Both strips later attach to the same pager, and the scroll listener shows only one
     * at a time.
     */
    private void initViews() {
        mScrollTail = (MyScrollview) findViewById(R.id.scroll_tail);
        mViewLbt = (FrameLayout) findViewById(R.id.view_lbt);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mRatingShop = (RatingBar) findViewById(R.id.rating_shop);
        mTvAveragePrice = (TextView) findViewById(R.id.tv_average_price);
        mTvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        mTvShopPhone = (TextView) findViewById(R.id.tv_shop_phone);
        mTvShopSaleTime = (TextView) findViewById(R.id.tv_shop_sale_time);
        mTvMainBusiness = (TextView) findViewById(R.id.tv_main_business);
        mTvPayMoneySign = (TextView) findViewById(R.id.tv_pay_money_sign);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mTvTakeOutSign = (TextView) findViewById(R.id.tv_take_out_sign);
        mTvTakeOut = (TextView) findViewById(R.id.tv_take_out);
        mLinearTg = (AutoLinearLayout) findViewById(R.id.linear_tg);
        mTvTg = (TextView) findViewById(R.id.tv_tg);
        mRecyclerTg = (RecyclerView) findViewById(R.id.recycler_tg);
        mTvMoreTg = (TextView) findViewById(R.id.tv_more_tg);
        mLinearYd = (AutoLinearLayout) findViewById(R.id.linear_yd);
        mTvYd = (TextView) findViewById(R.id.tv_yd);
        mRecyclerYd = (RecyclerView) findViewById(R.id.recycler_yd);
        mTvMoreYd = (TextView) findViewById(R.id.tv_more_yd);
        mLinearMp = (AutoLinearLayout) findViewById(R.id.linear_mp);
        mTvMp = (TextView) findViewById(R.id.tv_mp);
        mRecyclerMp = (RecyclerView) findViewById(R.id.recycler_mp);
        mLinearYhq = (AutoLinearLayout) findViewById(R.id.linear_yhq);
        mTvYhq = (TextView) findViewById(R.id.tv_yhq);
        mRecyclerYhq = (RecyclerView) findViewById(R.id.recycler_yhq);
        mFlTab = (FrameLayout) findViewById(R.id.fl_tab);
        mFlTab1 = (FrameLayout) findViewById(R.id.fl_tab1);
        mVpTail = (MyViewPager) findViewById(R.id.vp_tail);
        mViewZtl = findViewById(R.id.view_ztl);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgMore = (ImageView) findViewById(R.id.img_more);
        mImgCollect = (ImageView) findViewById(R.id.img_collect);
        mImgShare = (ImageView) findViewById(R.id.img_share);
        mContact = (ContactWayView) findViewById(R.id.contact);
        mTvPhoneConsult = (TextView) findViewById(R.id.tv_phone_consult);
        linear_sp = (AutoLinearLayout) findViewById(R.id.linear_sp);
        lin_address = (AutoLinearLayout) findViewById(R.id.lin_address);
        lin_phone = (AutoLinearLayout) findViewById(R.id.lin_phone);
        lin_time = (AutoLinearLayout) findViewById(R.id.lin_time);
        lin_buiness =  findViewById(R.id.lin_buiness);
        recycler_sp = (RecyclerView) findViewById(R.id.recycler_sp);
        tv_sp = (TextView) findViewById(R.id.tv_sp);
        tv_ckgd = (TextView) findViewById(R.id.tv_ckgd);
        ivHisHome = findViewById(R.id.btn_his_home);
        tvHisHomeName = findViewById(R.id.tv_homeName);
        ivGuanZhu = findViewById(R.id.btn_gz);
        ivTdsc = findViewById(R.id.btn_tdsc);
        rlHisHome = findViewById(R.id.rl_his_home);

        ivEnter = findViewById(R.id.ivEnter);

        // Inflates with attachToRoot false so the strip gets layout params from its frame, then
        // adds it explicitly. The same pattern is used for the second copy.
        View viewTab = LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, mFlTab, false);
        mFlTab.addView(viewTab);
        View viewTab1 = LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, mFlTab1, false);
        mFlTab1.addView(viewTab1);
        mTabTitle = (SmartTabLayout) viewTab.findViewById(R.id.viewpagertab);
        mTabTitle1 = (SmartTabLayout) viewTab1.findViewById(R.id.viewpagertab);
        // Each strip copy has an add-tab button that this page never uses, so both are hidden.
        viewTab.findViewById(R.id.iv_addtab).setVisibility(View.GONE);
        viewTab1.findViewById(R.id.iv_addtab).setVisibility(View.GONE);

        mTabTitle.setDividerColors(getResources().getColor(R.color.white));
        mTabTitle1.setDividerColors(getResources().getColor(R.color.white));
        // Opens HisShopActivity with the shop id under "mAccountIdAdmin", the same target the
        // btn_tdsc click uses.
        tv_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TailDetailsActivity.this, HisShopActivity.class).putExtra("mAccountIdAdmin", mShopId));
            }
        });

    }

    /**
     * Creates the four section lists and their adapters. Tg and Yd scroll vertically, while Mp and
     * Yhq use horizontal managers. The adapters start empty until getAccountProducts calls
     * setNewData.
     */
    private void setAdapters() {
        mListTg = new ArrayList<>();
        mAdapterTg = new TailTgAdapter(R.layout.recycler_item_tail_tg, this, mShopId);
        mAdapterTg.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerTg.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerTg.setAdapter(mAdapterTg);
        mListYd = new ArrayList<>();
        mAdapterYd = new TailYdAdapter(R.layout.recycler_item_tail_yd, this);
        mAdapterYd.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerYd.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerYd.setAdapter(mAdapterYd);
        mListMp = new ArrayList<>();
        mAdapterMp = new TailMpAdapter(R.layout.recycler_item_tail_mp, this);
        mAdapterMp.setLoadMoreView(new CustomLoadMoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerMp.setLayoutManager(linearLayoutManager);
        mRecyclerMp.setAdapter(mAdapterMp);
        mListYhq = new ArrayList<>();
        mAdapterYhq = new TailYhqAdapter(R.layout.recycler_item_tail_yhq_new, this);
        mAdapterYhq.setLoadMoreView(new CustomLoadMoreView());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerYhq.setLayoutManager(linearLayoutManager1);
        mRecyclerYhq.setAdapter(mAdapterYhq);

    }

    /**
     * Only creates the empty title and fragment lists. getAccountInfo calls it before
     * initShopDetails because the channel-list callback appends to both lists. Until this runs,
     * mListFragment stays null.
     */
    private void setViewpagerAdapter() {
        mListTabTitles = new ArrayList<>();
        mListFragment = new ArrayList<>();
    }

    /**
     * Sends GetAccountChannelList and builds the pager pages from the reply. On error code 200 it
     * puts a synthetic channel with ID "0" first and creates one CenterFragmentForTailDetails per
     * channel. It then always appends the comments page and attaches the adapter to mVpTail and
     * both tab strips. Titles and fragments are added in step, so a title index equals its
     * fragment index.
     */
    private void getAccountChannelList() {
        try {
            OkHttpUtils.post()
                    .addParams("OP", "GetAccountChannelList")
                    .addParams("Account_ID", mShopId)
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.NewNeatail).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e("GetAccountChannelList", "" + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("GetAccountChannelList", "" + response);
                            try {
                                TailDetailsTabBean tempBean = new Gson().fromJson(response, TailDetailsTabBean.class);
                                if (tempBean != null) {
                                    if (tempBean.getErrorCode().equals("200")) {
                                        Log.d("个人中心", "" + tempBean.getData().toString());
                                        TailDetailsTabBean.Data bean = new TailDetailsTabBean.Data();
                                        bean.setID("0");
                                        bean.setChannel_Name("全部");
                                        // The synthetic entry goes in at index 0, so the first tab
                                        // lists every channel and the server channels shift right.
                                        // For example, two channels become tabs 0 to 2, and the
                                        // comments page becomes tab 3.
                                        tempBean.getData().add(0, bean);
                                        for (int i = 0; i < tempBean.getData().size(); i++) {
                                            mListTabTitles.add(tempBean.getData().get(i).getChannel_Name());
                                            // Each channel fragment receives the pager and its own
                                            // index, and the index is also repeated in the
                                            // "Position" argument. It receives the channel ID as
                                            // "Channel_one" plus the shop, member, account and
                                            // group ids.
                                            CenterFragmentForTailDetails fragment1 = new CenterFragmentForTailDetails(mVpTail, i);
                                            Bundle args1 = new Bundle();
                                            args1.putInt("Position", i);
                                            args1.putString("Channel_one", tempBean.getData().get(i).getID());
                                            args1.putString("memberId", "" + mShopMemberId);
                                            args1.putString("ShopId", "" + mShopId);
                                            args1.putString("AccountID", "" + Constants.ACCOUNT_ID);
                                            args1.putString("UserGroupId", "" + Constants.GROUPID);
                                            fragment1.setArguments(args1);
                                            mListFragment.add(fragment1);
                                        }

                                    }
                                }
                                // The comments page is added even when the parse gave null or a
                                // non-200 code. That guarantees at least one page and keeps
                                // comments last, which onActivityResult depends on.
                                mListTabTitles.add("评价");

                                // size minus one is read after the title is added. For example,
                                // "all" plus three channels makes 4 titles, the comments title
                                // makes 5, and the fragment sits at index 4, the same slot it
                                // takes in mListFragment.
                                TailShopCommentsFragment commentsFragment = new TailShopCommentsFragment(mVpTail, mListTabTitles.size() - 1);
                                Bundle args = new Bundle();
                                args.putInt("Position", mListTabTitles.size() - 1);
                                args.putString("ShopId", "" + mShopId);
                                args.putString("CommentsNum", mBeanTailDetails.getData().get(0).getInt_Comments());
                                // An empty score string falls back to "5". initShopDetails has
                                // normally already replaced an empty or null score in this same
                                // bean with "5.0".
                                args.putFloat("Score", Float.valueOf(mBeanTailDetails.getData().get(0).getInt_score().equals("") ? "5" : mBeanTailDetails.getData().get(0).getInt_score()));
                                commentsFragment.setArguments(args);
                                mListFragment.add(commentsFragment);

                                mAdapterPager = new TailShopAdapter(getSupportFragmentManager(), mListFragment, mListTabTitles);
                                // The offscreen limit equals the page count, so every fragment
                                // stays alive. onScrolledToBottom and onActivityResult call into
                                // fragments by list index, not only into the visible one.
                                mVpTail.setOffscreenPageLimit(mListFragment.size());
                                mVpTail.setAdapter(mAdapterPager);
                                mVpTail.addOnPageChangeListener(TailDetailsActivity.this);
                                // Both strips follow the same pager, so the selected tab matches
                                // whichever copy the scroll listener is currently showing.
                                mTabTitle.setViewPager(mVpTail);
                                mTabTitle1.setViewPager(mVpTail);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                                mAdapterPager = new TailShopAdapter(getSupportFragmentManager(), mListFragment, mListTabTitles);
                                mVpTail.setOffscreenPageLimit(mListFragment.size());
                                mVpTail.setAdapter(mAdapterPager);
                                mVpTail.addOnPageChangeListener(TailDetailsActivity.this);
                                mTabTitle.setViewPager(mVpTail);
                                mTabTitle1.setViewPager(mVpTail);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one centre-cropped ImageView per picture URL and starts an asynchronous Glide load
     * with disk caching turned off. When the call for the last URL adds its view, the method sets
     * the carousel adapter, builds the dots and starts the auto-advance thread. For example, three
     * URLs set the adapter on the third call.
     */
    private void getImageFromNet(String imagePath) {
        try {
            mPicNumber++;
            Log.e(TAG, "handleMessage: mPicNumber" + mPicNumber);
            ImageView iv = new ImageView(TailDetailsActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(TailDetailsActivity.this)
                    .load(imagePath)
                    .apply(requestOptions)
                    .into(iv);
            data.add(iv);
            if (mPicNumber == mListLbtPic.size()) {
                mLbtVp.setAdapter(new TailLbtAdapter(data, TailDetailsActivity.this));
                creatTag();
                // A single picture gets no timer thread, so the carousel stays still.
                if (mListLbtPic.size() > 1) {
                    isStart = true;
                    MyThread t = new MyThread();
                    t.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the click and scroll listeners. The scroll fade and tab swap need
     * View.OnScrollChangeListener, which exists only from API 23. Below that, the title bar and
     * status bar view are simply made fully opaque.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mScrollTail.setScanScrollChangedListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollTail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // With no carousel there is nothing to fade in over, so the bar stays opaque.
                    // Otherwise opacity grows with scroll: 300 px gives 0.5, and it reaches 1 at
                    // 600 px.
                    if (mViewLbt.getVisibility() == View.GONE) {
                        mTvTransparent.setAlpha(1);
                        mViewZtl.setAlpha(1);
                    } else {
                        mTvTransparent.setAlpha(scrollY / 600f);
                        mViewZtl.setAlpha(scrollY / 600f);
                    }
                    // Swaps strips once the scroll passes 180 px above mFlTab's top. For example,
                    // a top of 900 swaps at scrollY above 720. INVISIBLE rather than GONE keeps
                    // both frames in the layout, so mFlTab.getTop() stays stable for this test.
                    if (scrollY > (mFlTab.getTop() - 180)) {
                        mFlTab1.setVisibility(View.VISIBLE);
                        mFlTab.setVisibility(View.INVISIBLE);
                    } else {
                        mFlTab1.setVisibility(View.INVISIBLE);
                        mFlTab.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mTvTransparent.setAlpha(1);
            mViewZtl.setAlpha(1);
        }
        mImgShare.setOnClickListener(this);
        mImgCollect.setOnClickListener(this);
        mImgMore.setOnClickListener(this);
        mTvShopAddress.setOnClickListener(this);
        ivEnter.setOnClickListener(this);
        mTvShopPhone.setOnClickListener(this);
        mTvPayMoney.setOnClickListener(this);
        mTvTakeOut.setOnClickListener(this);
        mTvPhoneConsult.setOnClickListener(this);
        mTvMoreTg.setOnClickListener(this);
        mTvMoreYd.setOnClickListener(this);
        ivHisHome.setOnClickListener(this);
        tvHisHomeName.setOnClickListener(this);
        ivGuanZhu.setOnClickListener(this);
        ivTdsc.setOnClickListener(this);
    }

    /**
     * Loads only the shop info. Products are requested separately in onCreate, and the channel
     * list follows from the info response.
     */
    private void initDatas() {
        getAccountInfo();
    }

    /**
     * Inflates the carousel layout into mViewLbt and keeps its pager and dot row. initShopDetails
     * calls it only when at least one picture URL exists.
     */
    private void setLbt() {
        View view = LayoutInflater.from(this).inflate(R.layout.tail_lbt, null);
        AbsListView.LayoutParams lps = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );
        view.setLayoutParams(lps);
        mLbtRl = (AutoRelativeLayout) view.findViewById(R.id.rl);
        mLbtVp = (ViewPager) view.findViewById(R.id.vp);
        mLbtLlTag = (LinearLayout) view.findViewById(R.id.ll_tag);
        mViewLbt.addView(view);
        initLbt();
    }

    /**
     * Posts GetAccountInfo with the shop id as ID and the stored member id, which is empty when
     * nobody is logged in. On code 200 with data, it runs setViewpagerAdapter first, because
     * initShopDetails starts the channel request that fills those lists.
     */
    private void getAccountInfo() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("ID", mShopId);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("getAccountInfo", "" + response);
                // The bean is kept even when the code is not 200. toLocation checks only for null,
                // so it can still read this bean.
                mBeanTailDetails = new Gson().fromJson(response, TailDetailsBean.class);
                if (mBeanTailDetails != null && mBeanTailDetails.getErrorCode().equals("200")) {
                    if (mBeanTailDetails.getData() != null) {
                        setViewpagerAdapter();
                        initShopDetails();
                    }
                }
            }

            @Override
            public void onError(String err) {
                Log.e("getAccountInfo", "" + err);
            }
        }, this);
    }

    /**
     * Posts GetAccountProducts for the shop and spreads the reply over the sections. Data2 fills
     * the horizontal product strip, Data3 and Data4 show their first two items with a "more"
     * label, and Data5 and Data7 are shown in full. Results are appended with addAll, so each call
     * adds to the existing lists.
     */
    private void getAccountProducts(String page, String type) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountProducts");
        params.put("ID", mShopId);
        params.put("type", type);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("getAccountProducts", "" + response);
                try {
                    TailTotalBean bean = new Gson().fromJson(response, TailTotalBean.class);
                    if (bean != null && bean.getErrorCode().equals("200")) {
                        List<TailTotalBean.Data2> data2 = bean.getData2();
                        // The product strip is shown only when Data2 has items, and each response
                        // creates a new ShopRvAdapter for it.
                        if (data2.size() > 0) {
                            linear_sp.setVisibility(View.VISIBLE);

                            shopRvAdapter = new ShopRvAdapter(data2, TailDetailsActivity.this, mShopId);
                            recycler_sp.setAdapter(shopRvAdapter);
                            recycler_sp.setLayoutManager(new LinearLayoutManager(TailDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            linear_sp.setVisibility(View.GONE);
                        }
                        mListTg.addAll(bean.getData3());
                        // Counts the items hidden behind the label. For example, five services
                        // show two and the label says three others. Two or fewer show the whole
                        // list and hide the label.
                        int aTg = mListTg.size() - 2;
                        if (aTg > 0) {
                            // subList is a view backed by mListTg, so the adapter shows the first
                            // two entries of the same list that expand later hands over in full.
                            mAdapterTg.setNewData(mListTg.subList(0, 2));
                            mTvMoreTg.setText("其他" + aTg + "个服务");
                            mTvMoreTg.setVisibility(View.VISIBLE);
                        } else {
                            mAdapterTg.setNewData(mListTg);
                            mTvMoreTg.setVisibility(View.GONE);
                        }
                        if (mListTg.size() == 0) {
                            mLinearTg.setVisibility(View.GONE);
                        } else {
                            mLinearTg.setVisibility(View.VISIBLE);
                            // The header count comes from the first item's getRecordCount, the
                            // server's figure, not the list length. The coupon header below uses
                            // mListYhq.size().
                            mTvTg.setText("服务（" + mListTg.get(0).getRecordCount() + "个服务）");
                        }
                        mListYd.addAll(bean.getData4());
                        int aYd = mListYd.size() - 2;
                        if (aYd > 0) {
                            mTvMoreYd.setText("其他" + aYd + "个预定");
                            mTvMoreYd.setVisibility(View.VISIBLE);
                            mAdapterYd.setNewData(mListYd.subList(0, 2));
                        } else {
                            mTvMoreYd.setVisibility(View.GONE);
                            mAdapterYd.setNewData(mListYd);
                        }
                        if (mListYd.size() == 0) {
                            mLinearYd.setVisibility(View.GONE);
                        } else {
                            mLinearYd.setVisibility(View.VISIBLE);
                            mTvYd.setText("预定（" + mListYd.get(0).getRecordCount() + "个预定）");
                        }
                        mListMp.addAll(bean.getData5());
                        mAdapterMp.setNewData(mListMp);
                        if (mListMp.size() == 0) {
                            mLinearMp.setVisibility(View.GONE);
                        } else {
                            mLinearMp.setVisibility(View.VISIBLE);
                            mTvMp.setText("门票（" + mListMp.get(0).getRecordCount() + "个门票）");
                        }
                        mListYhq.addAll(bean.getData7());
                        mAdapterYhq.setNewData(mListYhq);
                        if (mListYhq.size() == 0) {
                            mLinearYhq.setVisibility(View.GONE);
                        } else {
                            mLinearYhq.setVisibility(View.VISIBLE);
                            mTvYhq.setText("优惠券（" + mListYhq.size() + "个优惠券）");
                            // The click listener is set only when coupons exist. A user who is not
                            // logged in is sent to the login screen. Otherwise the tapped coupon's
                            // own id, account id and group id are used to claim it.
                            mAdapterYhq.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(TailDetailsActivity.this, NewLoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        GetAccountCoupon(mListYhq.get(position).getCoupon_ID(), mListYhq.get(position).getAccount_ID(), mListYhq.get(position).getUser_Group_ID());
                                    }
                                }
                            });
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("getAccountProducts", "" + err);
            }
        }, this);
    }

    /**
     * Claims one coupon by posting GetAccountCoupon to MallOrder. The app's versionName is sent,
     * with "1.0" used when the package lookup fails. Whatever parses as a Status has its data
     * shown as a toast, whether or not the claim succeeded.
     */
    private void GetAccountCoupon(String coupon_id, int account_id, int id) {
        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountCoupon");
        params.put("user_Group_ID", id + "");
        params.put("Account_ID", account_id + "");
        params.put("Coupon_ID", coupon_id);
        params.put("Member_ID_parent", SPUtils.getPrefString(this, "PARENT_ID", ""));
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);

        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Status status = new Gson().fromJson(response, Status.class);
                    if (status != null) {
                        Toast.makeText(TailDetailsActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("getAccountInfo", "" + err);
            }
        }, this);

    }

    /**
     * Fills the header from the first shop record. It configures the contact widget, records the
     * owner id, starts the channel request, sets the follow icon and rating, hides each info row
     * whose value is empty, and splits the logo list to decide between the carousel and the empty
     * placeholder.
     */
    private void initShopDetails() {
        TailDetailsBean.Data tempBean = mBeanTailDetails.getData().get(0);
        mContact.setmIdentify("m_" + tempBean.getMember_ID());
        mContact.setmPhoneNum("" + tempBean.getShop_tel());
        // Must come before getAccountChannelList, because that callback puts mShopMemberId into
        // each channel fragment's arguments.
        mShopMemberId = tempBean.getMember_ID();
        getAccountChannelList();
        mTvShopName.setText(tempBean.getSite_title());
        //判断是否是会员
        if (tempBean.getMember_ID().equals("0")) {
            rlHisHome.setVisibility(View.GONE);
        } else {
            rlHisHome.setVisibility(View.VISIBLE);
        }
//昵称
        if (!tempBean.getNickName().equals("")) {
            tvHisHomeName.setText(tempBean.getNickName());
        } else {
            tvHisHomeName.setVisibility(View.GONE);
        }


        // The server value 1 means already followed. Any other number shows the add-follow icon.
        // toAttention reads this field to choose between adding and deleting. A non-numeric string
        // makes parseInt throw.
        mIsAttention = Integer.parseInt(tempBean.getIsAttention());
        if (mIsAttention == 1) {
            ivGuanZhu.setImageResource(R.drawable.followed);
        } else {
            ivGuanZhu.setImageResource(R.drawable.addfollow);

        }


        mTvTransparent.setText(tempBean.getSite_title());
        // Writes the default back into the shared bean, so later readers such as the comments-page
        // setup see "5.0" instead of an empty string.
        if (tempBean.getInt_score() == null || tempBean.getInt_score().equals("")) {
            tempBean.setInt_score("5.0");
        }
        mRatingShop.setStar(Float.valueOf(tempBean.getInt_score()));

        // Only the exact string "0.00" hides the average price. Any other value is shown followed
        // by the currency and per-person suffix.
        if (tempBean.getCostPerPerson().equals("0.00")) {
            mTvAveragePrice.setVisibility(View.GONE);

        } else {
            mTvAveragePrice.setText(tempBean.getCostPerPerson() + "￥/人");
        }
        if (tempBean.getShop_address().equals("")) {
            lin_address.setVisibility(View.GONE);
        } else {
            mTvShopAddress.setText(tempBean.getShop_address());

        }
        if (tempBean.getShop_tel().equals("")) {
            lin_phone.setVisibility(View.GONE);
        } else {
            mTvShopPhone.setText(tempBean.getShop_tel());
        }
        if (tempBean.getShop_BusinessHours().equals("")) {
            lin_time.setVisibility(View.GONE);
        } else {
            mTvShopSaleTime.setText("营业时间：" + tempBean.getShop_BusinessHours());
        }
        if (tempBean.getShop_Introduction().equals("")) {
            lin_buiness.setVisibility(View.GONE);
        } else {
            //加颜色

            SpannableStringBuilder spannable = new SpannableStringBuilder("主营业务：" + tempBean.getShop_Introduction());
            // The span covers characters 0 to 5, which is exactly the five-character label prefix,
            // so only the label is drawn black and the introduction text keeps the view's colour.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvMainBusiness.setText(spannable);
        }

        mListLbtPic = new ArrayList<>();
        // split takes a regex, so the pipe is escaped. Empty segments are skipped. For example,
        // "a.jpg||b.jpg" gives two pictures, a.jpg and b.jpg.
        for (int i = 0; i < tempBean.getSite_Logo_arr().split("\\|").length; i++) {
            if (!tempBean.getSite_Logo_arr().split("\\|")[i].equals("")) {
                mListLbtPic.add(tempBean.getSite_Logo_arr().split("\\|")[i]);
            }
        }
        // With no pictures the carousel is hidden and view_empty takes its place. Because mViewLbt
        // is then GONE, the scroll listener keeps the title bar opaque.
        if (mListLbtPic.size() == 0) {
            mViewLbt.setVisibility(View.GONE);
            findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
        } else {
            mViewLbt.setVisibility(View.VISIBLE);
            findViewById(R.id.view_empty).setVisibility(View.GONE);
            setLbt();
        }
    }

    /**
     * Registers the carousel page listener and then builds one image view per picture. The
     * listener stores the new page in p under the activity lock, so a manual swipe also resets
     * where the timer continues from. It then highlights the dot at page modulo picture count.
     */
    private void initLbt() {
        mLbtVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    synchronized (TailDetailsActivity.this) {
                        p = position;
                    }
                    // Maps the pager index to a dot. For example, with three pictures, page 7
                    // highlights dot 1.
                    position = position % mListLbtPic.size();
                    for (int i = 0; i < tag.length; i++) {
                        if (i == position) {
                            tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
                        } else
                            tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        data = new ArrayList<>();
        for (int i = 0; i < mListLbtPic.size(); i++) {
            getImageFromNet(mListLbtPic.get(i));
        }

    }

    /**
     * Adds one indicator dot per picture to the dot row. Dot 0 starts highlighted to match the
     * first page. Each dot has 10 px padding, a weight of 16 and an 8 px bottom margin.
     */
    protected void creatTag() {
        tag = new ImageView[mListLbtPic.size()];
        for (int i = 0; i < mListLbtPic.size(); i++) {
            tag[i] = new ImageView(TailDetailsActivity.this);
            if (i == 0)
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
            else
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
            tag[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    16
            );
            ls.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(ls);
            mLbtLlTag.addView(tag[i]);
        }
    }

    /**
     * Called by MyScrollview when the page reaches the bottom. Events within 5000 ms of the last
     * accepted one are dropped. For example, hits at 0, 3000 and 5000 ms load at 0 and at 5000
     * only.
     */
    @Override
    public void onScrolledToBottom() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            //达到点击间隔后，更新上次点击时间，并执行响应操作
            lastClickTime = curClickTime;
            Log.e("ScrollView1", "滑动到底部，并且执行加载更多" + mSelectPage);
            // mListFragment stays null until shop info has loaded, and empty until the channel list
            // has arrived. Load-more goes only to the page that is currently selected.
            if (mListFragment != null && mSelectPage < mListFragment.size()) {
                // Only two page types are ever added, so any page that is not the comments
                // fragment is a channel fragment.
                if (mListFragment.get(mSelectPage) instanceof TailShopCommentsFragment) {
                    TailShopCommentsFragment fragment = (TailShopCommentsFragment) mListFragment.get(mSelectPage);
                    fragment.loadMore();
                } else {
                    CenterFragmentForTailDetails fragment1 = (CenterFragmentForTailDetails) mListFragment.get(mSelectPage);
                    fragment1.loadMore();
                }
            }
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps mSelectPage in step with the visible tab so the next load-more reaches it, and passes
     * the index to the pager's resetHeight.
     */
    @Override
    public void onPageSelected(int position) {
        mSelectPage = position;
        mVpTail.resetHeight(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Auto-advance loop. It posts the current p, sleeps five seconds and then increments p.
     * Starting at 0, it shows page 0 at once, then 1, then 2, and so on. Reads and writes of p
     * hold the activity lock because the UI thread's page listener also writes it. The loop ends
     * on the first check after isStart is cleared.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isStart) {
                Message message = new Message();
                message.what = 1;
                synchronized (TailDetailsActivity.this) {
                    message.obj = p;
                }
                mHandler.sendMessage(message);
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (TailDetailsActivity.this) {
                    p++;
                }
            }
        }
    }

    /**
     * Dispatches the clicks of every view registered in initListeners. The his-home icon and the
     * name label share the same login-or-open logic. The Tg and Yd labels toggle between the
     * two-item view and the full list. The collect and more icons only show a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gz:
                toAttention();
                break;
            case R.id.btn_his_home:
                // Without a stored user id, it sets the "mainactivity" preference to "1" and opens
                // login. Otherwise it opens PersonalDetailsActivity for the shop owner.
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(this, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent itHisHome = new Intent(this, PersonalDetailsActivity.class);
                    itHisHome.putExtra("memberid", mBeanTailDetails.getData().get(0).getMember_ID());
                    startActivity(itHisHome);
                }
                break;
            case R.id.tv_homeName:
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(this, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent itHisHome = new Intent(this, PersonalDetailsActivity.class);
                    itHisHome.putExtra("memberid", mBeanTailDetails.getData().get(0).getMember_ID());
                    startActivity(itHisHome);
                }
                break;
            case R.id.btn_tdsc:
                startActivity(new Intent(this, HisShopActivity.class).putExtra("mAccountIdAdmin", mShopId));
                break;
            case R.id.tv_more_yd:
                // Expands to the full list and switches the label to collapse with an up arrow.
                // For example, five bookings show all five and collapse back to two.
                if (flagMoreYd) {
                    flagMoreYd = false;
                    mAdapterYd.setNewData(mListYd);
                    mTvMoreYd.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.drawable.up_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvMoreYd.setCompoundDrawables(null, null, drawable, null);
                } else {
                    flagMoreYd = true;
                    // Collapsing restores the two-item view and the "N others" text only when more
                    // than two items exist. With two or fewer nothing changes, although flagMoreYd
                    // is still reset.
                    if (mListYd.size() > 2) {
                        try {
                            mAdapterYd.setNewData(mListYd.subList(0, 2));
                            int aYd = mListYd.size() - 2;
                            mTvMoreYd.setText("其他" + aYd + "个预定");
                            Drawable drawable = getResources().getDrawable(R.drawable.down_arrow);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvMoreYd.setCompoundDrawables(null, null, drawable, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tv_more_tg:
                if (flagMoreTg) {
                    flagMoreTg = false;
                    mAdapterTg.setNewData(mListTg);
                    mTvMoreTg.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.drawable.up_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvMoreTg.setCompoundDrawables(null, null, drawable, null);
                } else {
                    flagMoreTg = true;
                    if (mListTg.size() > 2) {
                        mAdapterTg.setNewData(mListTg.subList(0, 2));
                        int aTg = mListTg.size() - 2;
                        mTvMoreTg.setText("其他" + aTg + "个服务");
                        Drawable drawable = getResources().getDrawable(R.drawable.down_arrow);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvMoreTg.setCompoundDrawables(null, null, drawable, null);
                    }
                }
                break;
            case R.id.tv_phone_consult:
                // The consult label opens AddTailCommentActivity for a result. On RESULT_OK,
                // onActivityResult refreshes the comments page.
                Intent intent = new Intent(this, AddTailCommentActivity.class);
                intent.putExtra("ShopId", mShopId);
                startActivityForResult(intent, ADD_COMMENTS);
                break;
            case R.id.tv_take_out:
                ToastUtils.showToast(this, mTvTakeOut.getText().toString());
                break;
            case R.id.tv_pay_money:
                ToastUtils.showToast(this, mTvPayMoney.getText().toString());
                break;
            case R.id.tv_shop_phone:
                toCallPhone();
                break;
            case R.id.tv_shop_address:
                toLocation();
                break;
            case R.id.img_share:
                shareDialog();
                break;
            case R.id.img_collect:
                ToastUtils.showToast(this, "收藏");
                break;
            case R.id.img_more:
                ToastUtils.showToast(this, "更多");
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ivEnter:
                toLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     */
    private int mIsAttention = 0;

    /**
     * Builds an AddAttention request, which also carries the stored user name, or a DelAttention
     * request, depending on mIsAttention. Users who are not logged in are sent to login instead
     * and no request is sent. Account_ID here is the shop record's ID, not Constants.ACCOUNT_ID.
     */
    private void toAttention() {
        Map<String, String> params = new HashMap<>();

        if (mIsAttention == 0) {
            params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
            params.put("OP", "AddAttention");
        } else if (mIsAttention == 1) {
            params.put("OP", "DelAttention");
        }

        params.put("Member_ID_Friend", mBeanTailDetails.getData().get(0).getMember_ID());
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", mBeanTailDetails.getData().get(0).getID());
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            concernOrNot(params);
        }
    }

    /**
     * 关注或取消
     */
    private void concernOrNot(Map<String, String> params) {
        // Posts the follow or unfollow request. On error code 200 it flips mIsAttention and swaps
        // the icon. Any other reply, or a missing errorCode key, leaves the state unchanged.
        OkHttpUtils.post()
                .url(Constants.CONCERN)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAGresponse", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Log.e("TAGresponse", response);
                            if (object.getString("errorCode").equals("200")) {
                                mIsAttention = mIsAttention == 1 ? 0 : 1;
                                Log.e("TAGresponse", "mIsAttention" + mIsAttention);
                                if (mIsAttention == 1) {
                                    ivGuanZhu.setImageResource(R.drawable.followed);
                                } else {
                                    ivGuanZhu.setImageResource(R.drawable.addfollow);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 分享
     */
    private void share() {
        // Builds a web share card from the shop's logo, share URL, nickname-based title and
        // introduction, then opens the share board for the listed platforms. Picking a platform
        // shares the card again with a short text. A progress dialog is shown only when a WEIXIN
        // share starts and is dismissed on result, error or cancel.
        try {
            UMImage umImage = new UMImage(this, mBeanTailDetails.getData().get(0).getSite_Logo());
            final UMWeb umWeb = new UMWeb(mBeanTailDetails.getData().get(0).getShareurl());
            umWeb.setThumb(umImage);
            if (mBeanTailDetails.getData().get(0).getNickName().equals("")) {
                umWeb.setTitle(mBeanTailDetails.getData().get(0).getNickName() + "店铺");
            } else {
                umWeb.setTitle(mBeanTailDetails.getData().get(0).getNickName() + "的店铺");
            }
            umWeb.setDescription(mBeanTailDetails.getData().get(0).getShop_Introduction());
            new ShareAction(this).withMedia(umWeb)
                    .withText(mBeanTailDetails.getData().get(0).getShop_Introduction())
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                            // Board entries whose show-word is one of these three keys are skipped
                            // and get no share action here.
                            if (!snsPlatform.mShowWord.equals("umeng_sharebutton_custom") && (!snsPlatform.mShowWord.equals("my_fans")) && (!snsPlatform.mShowWord.equals("my_follow"))) {
                                String str;
                                if (mBeanTailDetails.getData().get(0).getNickName().equals("")) {
                                    str = "店铺";
                                } else {
                                    str = mBeanTailDetails.getData().get(0).getNickName() + "的店铺";
                                }
                                new ShareAction(TailDetailsActivity.this).withMedia(umWeb)
                                        .withText(str)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA platform) {
                                                if (platform == SHARE_MEDIA.WEIXIN) {
                                                    showProgressDialog();
                                                }
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA platform) {
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA platform) {
                                                dismissProgressDialog();
                                            }
                                        })
                                        .share();
                            }
                        }
                    })
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom sheet opened by the share icon. It is full width and anchored to the
     * bottom. The fans and follow rows open their lists with the shop id, the current shop title
     * and type "3", then close the sheet.
     */
    private void shareDialog() {
        final Dialog dialog = new Dialog(TailDetailsActivity.this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        // The no-title feature is requested before setContentView at the end, because window
        // features must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        window.setContentView(R.layout.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        AutoRelativeLayout mRlFenzi = (AutoRelativeLayout) window.findViewById(R.id.rl_fensi);
        AutoRelativeLayout mRlContern = (AutoRelativeLayout) window.findViewById(R.id.rl_concern);
        TextView mTvCancle = (TextView) window.findViewById(R.id.tv_cancle);
        mRlFenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TailDetailsActivity.this, MyFansActivity.class);
                intent.putExtra("id", mShopId);
                intent.putExtra("content_title", "" + mTvShopName.getText().toString());
                intent.putExtra("type", "3");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        mRlContern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TailDetailsActivity.this, MyFollowActivity.class);
                intent.putExtra("id", mShopId);
                intent.putExtra("content_title", "" + mTvShopName.getText().toString());
                intent.putExtra("type", "3");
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
     * The null check is needed because the dialog exists only after a WEIXIN share has started.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates a new dialog each time and replaces the stored reference. Only the newest one is
     * dismissed later.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }

    /**
     * 到店铺位置
     */
    private void toLocation() {
        // Passes the shop's X, Y and address as strings to GDNavigationActivity. Without a loaded
        // bean the tap does nothing.
        if (mBeanTailDetails != null) {
            TailDetailsBean.Data tempBean = mBeanTailDetails.getData().get(0);
            startActivity(new Intent(this, GDNavigationActivity.class)
                    .putExtra(GDNavigationActivity.ADDRESS_X, "" + tempBean.getX())
                    .putExtra(GDNavigationActivity.ADDRESS_Y, "" + tempBean.getY())
                    .putExtra(GDNavigationActivity.ADDRESS_INFO, "" + tempBean.getShop_address()));
        }
    }

    /**
     * 调用店铺电话
     */
    private void toCallPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. An empty
        // stored phone number shows a toast instead.
        if (mBeanTailDetails != null && mBeanTailDetails.getData() != null && mBeanTailDetails.getData().size() > 0) {
            String phone = mBeanTailDetails.getData().get(0).getShop_tel();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (phone.equals("")) {
                Log.e("CustomerDetails", "获取用户手机号失败");
                ToastUtils.showToast(this, "获取用户手机号失败");
            } else
                startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddTailCommentActivity is handled. It refreshes the
        // comments page so the new comment appears.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case ADD_COMMENTS:
                    // the comments fragment is always the last page
                    ((TailShopCommentsFragment) mListFragment.get(mListFragment.size() - 1)).refresh(true);
                    break;
                default:
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        // Clearing isStart stops MyThread on its next loop check. Removing all queued messages
        // drops any pending page change so it does not reach the torn-down carousel.
        isStart = false;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
