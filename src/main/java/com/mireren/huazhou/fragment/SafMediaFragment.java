/*
 * Shows a pull-to-refresh list of articles fetched with the GetArticleList operation, optionally
 * topped by a header that holds an image carousel and a grid of channels. onCreateView reads the
 * arguments and wires the refresh listeners. It then builds the header through setLBT and initLbt,
 * which start the setInit carousel request and the getChannelListJson grid request, and finally
 * calls conter for the first page. conter2 appends later pages. The field zxDate holds the article
 * list that NewHomePageAdapter reads, i is the page index, and mLoadingMore blocks overlapping
 * page loads. The carousel advances through MyThread, which posts indices to mHandler every five
 * seconds until onDestroyView clears isStart.
 */
package com.mireren.huazhou.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.AllZiXunFenLeiActivity;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.ZiXunFenLeiActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.adapter.HomepageAdapter;
import com.mireren.huazhou.adapter.PaAdapter;
import com.mireren.huazhou.moudel.RequestParams;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.TimeFormatUtils;
import com.mireren.huazhou.utils.UserInfoUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.CircleImageView;
import com.mireren.huazhou.widget.jcplayer.JCVideoPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, so it receives
 * events for its whole life, not just while its view exists.
 */
public class SafMediaFragment extends Fragment {


    private static final String TAG = "XFragment";
    /**
     * The carousel pager inside the header view. It stays null when setLBT skips the header, and
     * conter2 checks for that when it works out a scroll position.
     */
    private ViewPager vpCarousel;
    private View rl;
    private LinearLayout ll_tag;
    /**
     * Carousel image URLs, rebuilt on each recommend response. Its size sets the number of
     * indicator dots and the modulus that onPageSelected uses.
     */
    private List<String> imageUrl;
    private TextView tv_title;
    private List<String> titles;
    /**
     * Indicator dots, one per entry of imageUrl, created by creatTag and recoloured in
     * onPageSelected.
     */
    private ImageView[] tag;
    /**
     * One ImageView per carousel URL, handed to PaAdapter once every URL has been queued.
     */
    private List<ImageView> data;
    /**
     * The running auto-scroll thread. onDestroyView interrupts it so that its five-second sleep
     * ends early.
     */
    private MyThread t;

    /**
     * The recommend-list response that is passed to PaAdapter along with the carousel image views.
     */
    private ZXDate zxd;
    private View mViewLBT;
    private AutoLinearLayout mLinearSmarll1;
    private ImageView mImgSmall1;
    private TextView mTvSmall1;
    private PullToRefreshListView mListviewContent;
    private HomepageAdapter mAdapterHomepage;
    /**
     * The current article list. It is replaced by each first-page response, and conter2 appends to
     * its data list in place. NewHomePageAdapter reads it directly, so the adapter and this field
     * must refer to the same list.
     */
    private ZXDate zxDate;
    /**
     * Page index sent as CurrentIndex. It is reset to 1 on pull-down and incremented before each
     * conter2 call, and several branches clear their lists only when it is 1.
     */
    private int i = 1;
    /**
     * Second-level channel sent as Channel_two by conter and conter2. It starts as "0", and the
     * shown code does not assign it again.
     */
    private String atag = "0";
    private FragmentActivity mFMActivity;
    /**
     * First-level channel from the "id" argument, sent as Channel_one. conter and conterBy force
     * it to "0" whenever intListStyle is not "0".
     */
    protected String mText;
    /**
     * Request type from the "type" argument, set to "0" when that argument is absent. conter also
     * replaces it with intListStyle or with "0".
     */
    private String mType;
    private ImageView iv_loading;
    private AutoRelativeLayout rl_loading;
    /**
     * List style from the arguments. "0" keeps the normal article list. Other values zero the
     * channel ids in conter and, for "9" and "10", send page results to the grid list or the live
     * list instead of the article list.
     */
    private String intListStyle;


    /**
     * View-type values returned by getItemViewType. Values 0 and 2 share the ViewHolder1 layout,
     * and values 1 and 3 share the ViewHolder11 layout.
     */
    private static final int TYPE_0_PIC = 0;
    private static final int TYPE_1_BIG_PIC = 1;
    private static final int TYPE_3_PICS = 2;
    private static final int TYPE_1_PIC = 3;
    /**
     * Created in onCreate rather than onCreateView, so the same adapter instance survives when the
     * fragment view is recreated.
     */
    private NewHomePageAdapter mNewHomePage;
    /**
     * Backing list for HomepageAdapter, used only when the HOMEPAGE_LAYOUT preference is "58". It
     * is cleared on page 1 and appended on later pages.
     */
    private ArrayList<ZXDate.DataBean> mListHomepage;


    /**
     * Reads the arguments, finds the views and shows the loading spinner. It then wires the
     * refresh listeners, builds the header, optionally shows cached data, and always ends by
     * requesting the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mFMActivity = getActivity();

           Log.e("TAG", "onCreateView");
        // Inflated with a null parent, so any layout params on the root of the layout file are not
        // applied by this call.
        View view = inflater.inflate(R.layout.fragment_saf_media, null);
        if (getArguments() != null) {
            mText = getArguments().getString("id");
            intListStyle = getArguments().getString("intListStyle");
            String type = getArguments().getString("type");
            // A missing "type" argument becomes "0". When there are no arguments at all, mType and
            // intListStyle keep their null starting values.
            if(type!=null){
                mType = getArguments().getString("type");
            } else {
                mType = "0";
            }
        }
        mListviewContent = (PullToRefreshListView)view. findViewById(R.id.pl);
        rl_loading = (AutoRelativeLayout) view. findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view. findViewById(R.id.iv_loading);
        mLinearSmarll1 = (AutoLinearLayout)view. findViewById(R.id.linear_smarll_1);
        mImgSmall1 = (ImageView)view. findViewById(R.id.img_small_1);
        mTvSmall1 = (TextView)view. findViewById(R.id.tv_small_1);
        // The spinner overlay stays up until a response or an error reaches hideImageView.
        showImageView();

        // Mode BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next
        // page.
        mListviewContent.setMode(PullToRefreshBase.Mode.BOTH);

        mListviewContent.setEmptyView(LayoutInflater.from(mFMActivity).inflate(R.layout.empty_view, null));

        mListviewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes conter's response handlers clear the list before
                // adding the new items.
                i = 1;
                conter();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // While a conter2 request is pending, further pull-ups are ignored, so the page
                // index cannot advance twice for one response.
                if (mLoadingMore) {
                    return;
                }
                // Adds 100 pixels of bottom padding while the next page loads. Both conter2
                // callbacks set the padding back to zero.
                mListviewContent.setPadding(0,0,0,100);
                flagLastItem = false;
                i++;
                conter2();
            }

        });

        // Reaching the last visible item also loads the next page. It shares the mLoadingMore
        // guard with pull-up, so only one page request runs at a time.
        mListviewContent.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (mLoadingMore) {
                    return;
                }
                i++;
                conter2();
            }
        });

        // The header is added before any adapter is set on the list. Android releases before
        // KitKat reject addHeaderView once an adapter is in place.
        setLBT();

        setAdapters();

        // For type "100", the article list cached in the local file "homedata.out" plus the group
        // id is shown at once. The conter call below still fetches fresh data and replaces it.
        if (mType.equals("100")) {
            ZXDate date = readFormLoacl("homedata.out" +  Constants.GROUPID);
            if (date != null) {
                zxDate = date;
                // The HOMEPAGE_LAYOUT preference defaults to "57". Only "58" switches to
                // HomepageAdapter; every other value uses NewHomePageAdapter.
                String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                if (homepageLayout.equals("58")) {
                    if (i == 1) {
                        mListHomepage.clear();
                    }
                    mListHomepage.addAll(date.getData());
                    mListviewContent.setAdapter(mAdapterHomepage);
                }else if (homepageLayout.equals("59")) {
                    mListviewContent.setAdapter(mNewHomePage);
                } else {
                    mListviewContent.setAdapter(mNewHomePage);
                }
                mListviewContent.onRefreshComplete();
                hideImageView();
            }
        }

        // The first page is requested even when cached data is already showing.
        conter();

        return view;
    }

    /**
     * Creates the list and adapter used by the "58" layout. They are built here so that every
     * response handler can fill mListHomepage without a null check.
     */
    private void setAdapters() {

        mListHomepage = new ArrayList<>();
        mAdapterHomepage = new HomepageAdapter(mFMActivity, R.layout.grid_item_homepage, mListHomepage);
    }

    /**
     * Shows the overlay and starts the tip rotation with a linear interpolator, so the spin has a
     * constant speed. hideImageView reverses both steps.
     */
    public void showImageView() {
        rl_loading.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(mFMActivity,
                R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        rotation.setInterpolator(lin);
        iv_loading.startAnimation(rotation);
    }

    public void hideImageView() {
        iv_loading.clearAnimation();
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * Stops any playing video when the fragment pauses. Exceptions from the release are caught and
     * logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decides whether the carousel and channel header is built. For example, an intListStyle of
     * "9" parses to 9, which is greater than 0, so there is no header. A style of "0" together
     * with type "0" builds it, and type "200" never does.
     */
    private void setLBT() {

        int paraInt = 0;
        if (intListStyle != null && !intListStyle.equals("")) {
            paraInt = Integer.valueOf(intListStyle);
        }

        if (!mType.equals("200") && paraInt <= 0) {
            initLbt();
        }
    }

    /**
     * Volatile, so the loop in MyThread sees the false written by onDestroyView on the main
     * thread.
     */
    private volatile boolean isStart = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int item = (int) msg.obj;
                    vpCarousel.setCurrentItem(item);
                    break;
            }


        }
    };
    /**
     * The channel grid inside the header, filled by getChannelListJson.
     */
    private RecyclerView recyclerFenLei;

    /**
     * 初始化轮播图
     */
    private void initLbt() {

        // The params are AbsListView params because the header lives inside the ListView.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);

        // The header view is inflated once per fragment view and reused if this runs again.
        if (mViewLBT == null) {
           mViewLBT = LayoutInflater.from(mFMActivity).inflate(R.layout.layout_home_page_header, null);
        }
        mViewLBT.setLayoutParams(layoutParams);

        // These lookups rebind the header fields each time, including when an earlier mViewLBT is
        // reused.
        rl = mViewLBT.findViewById(R.id.rl);
        vpCarousel = (ViewPager) mViewLBT.findViewById(R.id.vp);
        ll_tag = (LinearLayout) mViewLBT.findViewById(R.id.ll_tag);
        tv_title = (TextView) mViewLBT.findViewById(R.id.tv_title);
        recyclerFenLei = (RecyclerView) mViewLBT.findViewById(R.id.recycler_fenlei);

        // The header goes into the ListView wrapped by the pull-to-refresh view, ahead of the
        // article rows.
        mListviewContent.getRefreshableView().addHeaderView(mViewLBT);

        // The carousel request and the channel request below run independently, and each fills its
        // own part of the header when it answers.
        setInit();

        getChannelListJson();
    }

    /**
     * Fetches the channel list with ClearCache set. lang is "zh" when the locale country is CN and
     * "en" otherwise.
     */
    private void getChannelListJson() {
        Map<String, String> params = new RequestParams(mFMActivity);
        params.put("OP", "GetChannelListJson");
        params.put("lang",  "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("ClearCache", "1");
        new NetModelImpl().postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {

                try {

                    TestBean testBean = new Gson().fromJson(response, TestBean.class);
                    // The grid is filled only when errorCode is "200". Other codes and parse
                    // failures leave it empty.
                    if (testBean.getErrorCode().equals("200")) {
                        List<TestBean.DataBean> dataList = testBean.getData();
                        GetChannelListJsonAdapter adapter = new GetChannelListJsonAdapter(R.layout.item_saf_talent_fen_lei);
                        GridLayoutManager gm = null;
                        // With more than 9 channels the grid uses 5 columns: the first 9 channels,
                        // then a "更多" tile as the tenth. With 9 or fewer, all channels are shown
                        // in 4 columns.
                        if (dataList.size() > 9) {
                           gm = new GridLayoutManager(mFMActivity, 5);
                            adapter.setNewData(dataList.subList(0, 9));
                           // The placeholder uses an empty icon, so the adapter shows its default
                           // drawable. For example, 12 channels become 9 channels plus this tile
                           // in two rows of five. Exactly 9 channels use four columns in rows of
                           // 4, 4 and 1.
                           TestBean.DataBean dataBean = new TestBean.DataBean();
                            dataBean.setChannel_icon("");
                            dataBean.setChannel_Name("更多");
                            adapter.addData(dataBean);
                        } else if (dataList.size() <= 9) {
                            gm = new GridLayoutManager(mFMActivity, 4);
                            adapter.setNewData(dataList);
                        }
                        recyclerFenLei.setLayoutManager(gm);
                        recyclerFenLei.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed channel request leaves the grid without a layout manager or adapter.
            @Override
            public void onError(String error) {

            }
        }, mFMActivity);
    }

    /**
     * Creates NewHomePageAdapter before any view exists and subscribes to EventBus. The matching
     * unregister is in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            Log.e("TAG", "onCreate");
           mNewHomePage = new NewHomePageAdapter();
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the same GetArticleList request as conter, but takes Channel_two from the string form
     * of obj and always sends CurrentIndex. On success it swaps in the adapter chosen by the
     * layout preference.
     */
    private void conterBy(Object obj) {
        Log.i(TAG, "conter: " + mText);
        final String atag = obj.toString();
        Log.i(TAG, "conter: " + atag);

        Log.i(TAG, "conter: " + intListStyle);

        Log.i(TAG, "conter: " + mType);

        // Any style other than "0" sends Channel_one as "0". Unlike conter, Channel_two here still
        // comes from obj.
        if (!intListStyle.equals("0")) {
            mText = "0";
        }

        RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", mText);
        params.put("type", mType);
        params.put("Channel_two", atag);
        params.put("PageSize", "21");
        params.put("CurrentIndex", "" + i);
        new NetModelImpl().postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try{
                    ZXDate date = new Gson().fromJson(response, ZXDate.class);

                    Log.i(TAG, "conter: " + date.getData().size());

                    hideImageView();
                    if (date != null) {

                        zxDate = date;
                        mListviewContent.setVisibility(View.VISIBLE);

                        // With "58", page 1 replaces mListHomepage and later pages append to it.
                        // The other layouts rely on zxDate, which was just replaced.
                        String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepageLayout.equals("58")) {
                            if (i == 1) {
                                mListHomepage.clear();
                            }
                            mListHomepage.addAll(date.getData());
                            mListviewContent.setAdapter(mAdapterHomepage);
                        } else if (homepageLayout.equals("59")) {
                            mListviewContent.setAdapter(mNewHomePage);
                        } else {
                            mListviewContent.setAdapter(mNewHomePage);
                        }
                        mListviewContent.onRefreshComplete();
                        Log.e("数据", "conterBy"+zxDate.getData().toString());
                    } else {
                        mListviewContent.onRefreshComplete();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hideImageView();
                Log.i(TAG, "onError: 错误数据" + error);
                mListviewContent.onRefreshComplete();
            }
        }, mFMActivity);
    }

    private ArrayList<ZXDate.DataBean> mLiveList = new ArrayList<>();
    /**
     * Requests the first page without a CurrentIndex. The response replaces zxDate and then picks
     * the grid view, the live list, or the article list.
     */
    private void conter() {
        String s = atag.toString();
        // A non-"0" style zeroes both channel ids and uses the style itself as the type. For
        // example, intListStyle "9" sends Channel_one "0", Channel_two "0" and type "9".
        if (!intListStyle.equals("0")) {
            mText = "0";
            s = "0";
            mType = intListStyle;
        }
        // Catches the literal text "null" arriving as the type and maps it to "0".
        if (mType.equals("null")) {
            mType = "0";
        }
        RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", mText);
        params.put("type", mType);
        params.put("Channel_two", s);
        params.put("PageSize", "21");

        new NetModelImpl().postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    ZXDate date = new Gson().fromJson(response, ZXDate.class);
                    Log.e("下拉", "response"+date);
                    // Nothing is touched when no activity was captured in onCreateView.
                    if (mFMActivity == null) {
                        return;
                    }
                    // Ends the pull-down animation before the data is applied.
                    mListviewContent.onRefreshComplete();
                    hideImageView();
                    if (date != null) {
                        zxDate = date;
                        // getFlag is true when every item has int_type "9". An empty list also
                        // gives true, so an empty page hides the list and runs setTvAdapter with
                        // zero items.
                        boolean b = getFlag(zxDate.getData());
                        if (b) {
                            mListviewContent.setVisibility(View.GONE);
                            setTvAdapter();
                        } else {
                            mListviewContent.setVisibility(View.VISIBLE);
                            try {
                                String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                if (homepageLayout.equals("58")) {
                                    if (i == 1) {
                                        mListHomepage.clear();
                                    }
                                    mListHomepage.addAll(date.getData());
                                    // Setting the adapter again makes the list rebind from the
                                    // start, which reflects the replaced zxDate.
                                    mListviewContent.setAdapter(mAdapterHomepage);
                                } else if (homepageLayout.equals("59")) {
                                    mListviewContent.setAdapter(mNewHomePage);
                                } else {
                                    mListviewContent.setAdapter(mNewHomePage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Style "10" hides the article list even when the branch above made it
                        // visible, and fills mLiveList from this page.
                        if (intListStyle.equals("10")) {//视频直播列表
                            mListviewContent.setVisibility(View.GONE);
                            setListLiveAdapter();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                mListviewContent.onRefreshComplete();
                hideImageView();
            }
        }, mFMActivity);
    }

    /**
     * Fills mLiveList from zxDate. Page 1 replaces its contents, and later pages, reached through
     * conter2, append to it.
     */
    private void setListLiveAdapter() {
        if (mFMActivity == null) {
            return;
        }

        if (i == 1) {
            mLiveList.clear();
        }
        mLiveList.addAll(zxDate.getData());
    }

    private ArrayList<ZXDate.DataBean> mListGridTv = new ArrayList<>();
    /**
     * Copies the grid items into mListGridTv. With an odd count the first item goes into the
     * separate small tile and is removed from the list, leaving an even number. For example, 5
     * items show item 0 in the tile and keep 4. An even count, including 0, hides the tile.
     */
    private void setTvAdapter() {
        mListGridTv.clear();
        mListGridTv.addAll(zxDate.getData());
        if (mFMActivity == null) {
            return;
        }
        int size = zxDate.getData().size();
        if (size % 2 == 0) {
            mLinearSmarll1.setVisibility(View.GONE);
        } else {
            mLinearSmarll1.setVisibility(View.VISIBLE);
            // Only the pass with k equal to 0 does any work, so the tile always shows the first
            // item.
            for (int k = 0; k < zxDate.getData().size(); k++) {
                if (k == 0) {
                    String url = zxDate.getData().get(0).getPicUrl();
                    // getVideoImg keeps the text before the first '&', and fixed size parameters
                    // are then appended. For example, "a.jpg?x=1&w=2" loads
                    // "a.jpg?x=1&width=530&height=320".
                    GlideUtils.loadPic(mFMActivity, getVideoImg(url) + "&width=530&height=320",mImgSmall1);
                    mTvSmall1.setText("" + zxDate.getData().get(0).getTitle());
                    mImgSmall1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class)
                                    .putExtra("id", "" + zxDate.getData().get(0).getID()));
                        }
                    });
                }
            }
            mListGridTv.remove(0);
        }
    }

    /**
     * Reads a serialized ZXDate from local storage with InputUtil. Any exception is logged and
     * gives null, which callers treat as "no cache".
     */
    private ZXDate readFormLoacl(String loacl) {
        ZXDate zxDate = null;
        InputUtil input = new InputUtil<ZXDate>();
        try {
            zxDate = (ZXDate) input.readObjectFromLocal(mFMActivity, loacl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zxDate;
    }

    /**
     * When true, conter2 scrolls the list to the position it computed before appending. Pull-up
     * sets it to false.
     */
    private boolean flagLastItem = false;
    /**
     * Set at the start of conter2 and cleared first in both of its callbacks. The refresh and
     * last-item listeners return early while it is true.
     */
    private boolean mLoadingMore = false;

    /**
     * Requests page i and appends the result to whichever list the style uses, keeping the current
     * adapter in place and notifying it. This avoids resetting the scroll position.
     */
    private void conter2() {
        mLoadingMore = true;
        Log.i(TAG, "onResponse: 调用");
        Log.i(TAG, "conter: " + mText);
        RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "GetArticleList");

            params.put("Channel_one", mText);
            params.put("type", mType);
            params.put("Channel_two", atag.toString());
            params.put("CurrentIndex", "" + i);
            params.put("PageSize", "21");

        new NetModelImpl().postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingMore = false;
                try{
                    ZXDate date = new Gson().fromJson(response, ZXDate.class);

                    if (mFMActivity == null) {
                        return;
                    }

                    mListviewContent.onRefreshComplete();

                    if (date != null) {
                        // Only errorCode "200" changes any data. Other codes just end the refresh
                        // animation.
                        if (date.getErrorCode().equals("200")) {

                            // A missing data list marks the end of the pages. The early return
                            // skips the rest, so the padding is cleared here.
                            if (date.getData() == null) {
                                mListviewContent.setPadding(0,0,0,0);
                                return;
                            }

                            // For style "9" the page goes straight into mListGridTv, and the
                            // article list stays hidden.
                            if (intListStyle.equals("9")) {
                                mListviewContent.setVisibility(View.GONE);
                                for (int k=0;k<date.getData().size();k++){
                                    mListGridTv.add(date.getData().get(k));
                                }
                            } else if (intListStyle.equals("10")) {
                                // For style "10", zxDate is replaced by just this page so that
                                // setListLiveAdapter appends that page to mLiveList, because i is
                                // above 1 by now.
                                zxDate = date;
                                mListviewContent.setVisibility(View.GONE);
                                setListLiveAdapter();
                            } else {

                                mListviewContent.setVisibility(View.VISIBLE);
                                // Without a first page in zxDate there is nothing to append to, so
                                // the load stops here.
                                if (zxDate == null) {
                                    mListviewContent.setPadding(0,0,0,0);
                                    return;
                                }
                                // count is taken from the size before the append. For example, 21
                                // items with the carousel visible give 19, and without the
                                // carousel they give 18.
                                int count = 0;
                                if (vpCarousel == null || vpCarousel.getVisibility() == View.GONE) {
                                    count =  zxDate.getData().size()  - 3;
                                } else count =  zxDate.getData().size() -2;
                                // The items are appended in place to the list NewHomePageAdapter
                                // reads, so notifyDataSetChanged is enough to show them.
                                zxDate.getData().addAll(date.getData());

                                String homepageLayout = null;
                                if (mFMActivity == null) {
                                    homepageLayout = "57";
                                } else{
                                    homepageLayout = SPUtils.getPrefString(mFMActivity, "HOMEPAGE_LAYOUT", "57");
                                }

                                // In the "58" layout the new page is appended to mListHomepage as
                                // well. i is normally above 1 here, so the clear is skipped.
                                if (homepageLayout.equals("58")) {
                                    if (i == 1) {
                                        mListHomepage.clear();
                                    }
                                    mListHomepage.addAll(date.getData());
                                    mAdapterHomepage.notifyDataSetChanged();
                                }  else if (homepageLayout.equals("59")) {
                                    mNewHomePage.notifyDataSetChanged();
                                } else {
                                    mNewHomePage.notifyDataSetChanged();
                                }

                                if(flagLastItem) {
                                    ((ListView) mListviewContent.getRefreshableView()).setSelection(count);
                                }
                            }
                        } else {
                            Log.i(TAG, "onResponse: 数据");
                            mListviewContent.onRefreshComplete();
                        }
                    } else {
                        mListviewContent.onRefreshComplete();
                    }


                    // Removes the padding set at pull-up. The returns above for a missing data
                    // list or a missing first page remove it themselves.
                    mListviewContent.setPadding(0,0,0,0);
                    }catch (Exception e) {
                    e.printStackTrace();
                }
                }



            @Override
            public void onError(String error) {
                mLoadingMore = false;
                // After an error the list is given match-parent params with no margins and its
                // padding is removed, and then the refresh animation ends.
                AutoRelativeLayout.LayoutParams linearParams = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT,AutoRelativeLayout.LayoutParams.MATCH_PARENT);
                linearParams.setMargins(0,0,0,0);
                mListviewContent.setLayoutParams(linearParams);
                mListviewContent.setPadding(0,0,0,0);

                Log.i(TAG, "onResponse: 失败");
                mListviewContent.onRefreshComplete();
            }
        }, mFMActivity);
    }

    /**
     * Returns false at the first item whose int_type is not "9". It returns true only when all
     * items match, or when the list is empty.
     */
    private boolean getFlag(List<ZXDate.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getInt_type().equals("9")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the part of url before its first '&', or the whole url when there is no '&'. An
     * empty url gives an empty result.
     */
    private String getVideoImg(String url) {
        String[] split = url.split("\\&");
        return split[0];
    }

    /**
     * Same rotation as showImageView(), but on the given view, and it leaves the rl_loading
     * overlay untouched.
     */
    public void showImageView(ImageView iv_loading) {
        iv_loading.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(mFMActivity,
                R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        rotation.setInterpolator(lin);
        iv_loading.startAnimation(rotation);
    }

    /**
     * Adapter for the article list in every layout except "58". It reads zxDate at each call, so
     * replacing or appending to zxDate followed by a notify or a new setAdapter is all it needs.
     */
    class NewHomePageAdapter extends BaseAdapter {


        @Override
        public int getItemViewType(int position) {
            // Strips every "null|", then splits on '|'. An empty result gives TYPE_0_PIC.
            // Otherwise Bit_show_pic "True" gives the big picture type regardless of count. One
            // part with "False" gives TYPE_1_PIC, three or four parts give TYPE_3_PICS, and
            // anything else falls back to the big picture. For example, "a|b|c" with "False" gives
            // TYPE_3_PICS.
            ZXDate.DataBean dataBean =  zxDate.getData().get(position);
            String replace = dataBean.getPicUrl().replace("null|", "");
            String[] split = replace.split("\\|");
            if (replace.equals("")) {
                return TYPE_0_PIC;
            } else if (split.length > 0 && dataBean.getBit_show_pic().equals("True")) {
                return TYPE_1_BIG_PIC;
             } else if (split.length == 1) {
                if (dataBean.getBit_show_pic().equals("False")) {
                    return TYPE_1_PIC;
                }
                return TYPE_1_BIG_PIC;
            } else if (split.length == 3) {
                return TYPE_3_PICS;
            } else if (split.length == 4) {
                return TYPE_3_PICS;
            }else {
                return TYPE_1_BIG_PIC;
            }
        }

        @Override
        public int getViewTypeCount() {
            // The four type values, 0 to 3, are all below this count, which ListView requires for
            // recycling by type.
            return 6;
        }

        @Override
        public int getCount() {
            // Returns 0 before the first response. It returns 1 when mListGridTv is non-empty and
            // all its items have int_type "9". Otherwise it returns the size of zxDate's list.
            if (zxDate == null) {
                return 0;
            } else {
                if (mListGridTv.size() > 0
                        && mListGridTv.get(0).getInt_type().equals("9")
                        && getFlag(mListGridTv)) {
                    return 1;
                }
                return zxDate.getData().size();
            }
        }

        @Override
        public Object getItem(int position) {
            return zxDate.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Formats a second count as mm:ss under an hour and as hh:mm:ss from an hour up, padding
         * each field below 10 with a leading zero. For example, 9 gives "00:09", 75 gives "01:15",
         * and 3725 gives "01:02:05".
         */
        public String getTime(int num) {
            int hour = 0;
            int minute = 0;
            int second = 0;
            if (num < 10) {
                return "00:0" + num;
            } else if (num < 60) {
                return "00:" + num;
            } else if (num < 3600) {
                // For the 60 to 3599 range, minutes come from integer division and seconds are the
                // remainder. For example, 615 gives 10 and 15, which prints "10:15".
                minute = num / 60;
                second = num - minute * 60;
                if (minute < 10) {
                    if (second < 10) {

                        return "0" + minute + ":0" + second;
                    }
                    return "0" + minute + ":" + second;
                } else {
                    if (second < 10) {

                        return minute + ":0" + second;
                    }
                    return minute + ":" + second;
                }

            } else {
                // Hours come first, and the remainder is split into minutes and seconds. For
                // example, 3725 leaves rest 125, giving minute 2 and second 5.
                hour = num / 3600;
                int rest = num - hour * 3600;
                minute = rest / 60;
                second = rest - minute * 60;
                if (hour < 10) {
                    if (minute < 10) {
                        if (second < 10) {

                            return "0" + hour + ":0" + minute + ":0" + second;
                        }
                        return "0" + hour + ":0" + minute + ":" + second;
                    } else {
                        if (second < 10) {
                            return "0" + hour + ":" + minute + ":0" + second;
                        }
                        return "0" + hour + ":" + minute + ":" + second;
                    }

                } else {
                    if (minute < 10) {
                        if (second < 10) {
                            return hour + ":0" + minute + ":0" + second;
                        }
                        return hour + ":0" + minute + ":" + second;
                    } else {
                        if (second < 10) {

                            return hour + ":" + minute + ":0" + second;
                        }
                        return hour + ":" + minute + ":" + second;
                    }
                }

            }
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Chooses the layout by type, reuses or creates the matching holder, then binds
            // author, title, date, counts and click targets from the item at this position.
            final ZXDate.DataBean dataBean = zxDate.getData().get(position);
            int type = getItemViewType(position);
            ViewHolder1 holder1 = null;
            ViewHolder11 holder11 = null;
            // ListView only hands back a convertView of the same view type, so the tag is the
            // holder class that matches this type.
            if (convertView!=null) {//缓存convertView存在
                switch (type) {
                    case TYPE_0_PIC:
                    case TYPE_3_PICS:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_1_BIG_PIC:
                    case TYPE_1_PIC:
                        holder11 = (ViewHolder11) convertView.getTag();
                        break;
                }
            } else {//convertView缓存不存在,就新建
                switch (type) {
                    case TYPE_0_PIC:
                    case TYPE_3_PICS:
                        holder1 = new ViewHolder1();
                        // Both layouts are inflated with a null parent, and AutoUtils.autoSize
                        // then scales the new view to the screen.
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_media_no_or_3_pic, null);
                        holder1.mItemParent = (AutoLinearLayout) convertView.findViewById(R.id.item_parent);
                        holder1.mImgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
                        holder1.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
                        holder1.mImgVip = (ImageView) convertView.findViewById(R.id.img_vip);
                        holder1.mRbGuanZhu = (RadioButton) convertView.findViewById(R.id.rb_guan_zhu);
                        holder1.mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
                        holder1.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                        holder1.mRecyclerPics = (RecyclerView) convertView.findViewById(R.id.recycler_pics);
                        holder1.mTvDzNum = (TextView) convertView.findViewById(R.id.tv_dz_num);
                        holder1.mTvYdNum = (TextView) convertView.findViewById(R.id.tv_yd_num);
                        holder1.mTvFxNum = (TextView) convertView.findViewById(R.id.tv_fx_num);
                        holder1.mTvScNum = (TextView) convertView.findViewById(R.id.tv_sc_num);
                        convertView.setTag(holder1);
                        AutoUtils.autoSize(convertView);
                        break;
                    case TYPE_1_BIG_PIC:
                    case TYPE_1_PIC:
                        holder11 = new ViewHolder11();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_media_1_pic, null);
                        holder11.mItemParent = (AutoLinearLayout) convertView.findViewById(R.id.item_parent);
                        holder11.mImgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
                        holder11.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
                        holder11.mImgVip = (ImageView) convertView.findViewById(R.id.img_vip);
                        holder11.mRbGuanZhu = (RadioButton) convertView.findViewById(R.id.rb_guan_zhu);
                        holder11.mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
                        holder11.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                        holder11.mImgPic = (ImageView) convertView.findViewById(R.id.img_pic);
                        holder11.mTvDzNum = (TextView) convertView.findViewById(R.id.tv_dz_num);
                        holder11.mTvYdNum = (TextView) convertView.findViewById(R.id.tv_yd_num);
                        holder11.mTvFxNum = (TextView) convertView.findViewById(R.id.tv_fx_num);
                        holder11.mTvScNum = (TextView) convertView.findViewById(R.id.tv_sc_num);
                        convertView.setTag(holder11);
                        AutoUtils.autoSize(convertView);
                        break;
                }
            }

            switch (type) {
                case TYPE_0_PIC:
                case TYPE_3_PICS:
                    GlideUtils.loadHead(mFMActivity, dataBean.getHeadimgurl(), holder1.mImgHead);
                    holder1.mTvName.setText(dataBean.getName());
                    holder1.mTvTitle.setText(dataBean.getTitle());
                    holder1.mTvDate.setText(TimeFormatUtils.getDate(mFMActivity, dataBean.getPubDate()));
                    // A new layout manager and PicAdapter are attached at every bind, so a
                    // recycled row never shows the previous item's pictures.
                    holder1.mRecyclerPics.setLayoutManager(new GridLayoutManager(mFMActivity, 3));
                    PicAdapter picAdapter = new PicAdapter(R.layout.item_pics);
                    holder1.mRecyclerPics.setAdapter(picAdapter);
                    ArrayList<String> listPic = new ArrayList<>();
                    // The same "null|" stripping and '|' split as getItemViewType. An empty picUrl
                    // leaves listPic empty, so the adapter gets no data.
                    String replace = dataBean.getPicUrl().replace("null|", "");
                    if (replace.length() > 0) {
                        String[] split = replace.split("\\|");
                        if (split.length > 0) {
                            for (int k = 0; k< split.length; k++) {
                                listPic.add(split[k]);
                            }
                        }
                    }
                    // Only the first three URLs are handed to the picture grid, even when four
                    // were given.
                    if (listPic.size() > 0) {
                        picAdapter.setNewData(listPic.subList(0, 3));
                    }

                    holder1.mTvDzNum.setText(dataBean.getInt_Praise());
                    holder1.mTvFxNum.setText(dataBean.getInt_Share());
                    holder1.mTvYdNum.setText(dataBean.getInt_Comments());
                    holder1.mTvScNum.setText(dataBean.getInt_Favorite());

                    // Tapping the avatar or the name opens the author's profile with the member id
                    // of this item.
                    View.OnClickListener listener1 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, PersonalDetailsActivity.class).putExtra("memberid", "" + dataBean.getMember_ID()));
                        }
                    };
                    holder1.mImgHead.setOnClickListener(listener1);
                    holder1.mTvName.setOnClickListener(listener1);
                    final ViewHolder1 finalViewHolder = holder1;
                    // IsAttention "0" shows the button checked with the follow label. Any other
                    // value shows it unchecked with the followed label, and addOrDeleteAttention
                    // flips both together.
                    holder1.mRbGuanZhu.setChecked("0".equals(dataBean.getIsAttention()));
                    holder1.mRbGuanZhu.setText("0".equals(dataBean.getIsAttention()) ? "+关注" : "已关注");
                    holder1.mRbGuanZhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addOrDeleteAttention(dataBean, finalViewHolder.mRbGuanZhu);
                        }
                    });
                    // Tapping the row or any of its pictures opens the article by its ID.
                    holder1.mItemParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", "" + dataBean.getID()));
                        }
                    });
                    picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", "" + dataBean.getID()));
                        }
                    });
                    break;
                case TYPE_1_BIG_PIC:
                case TYPE_1_PIC:
                    // getVideoImg cuts at the first '&' across the whole stripped string, not at
                    // '|'. For example, "null|a.jpg?k=1&w=9|b.jpg" loads
                    // "a.jpg?k=1&width=530&height=320".
                    String replace1 = dataBean.getPicUrl().replace("null|", "");
                    GlideUtils.loadPic(mFMActivity, getVideoImg(replace1) + "&width=530&height=320", holder11.mImgPic);

                    GlideUtils.loadHead(mFMActivity, dataBean.getHeadimgurl(), holder11.mImgHead);
                    holder11.mTvName.setText(dataBean.getName());
                    holder11.mTvTitle.setText(dataBean.getTitle());
                    holder11.mTvDate.setText(TimeFormatUtils.getDate(mFMActivity, dataBean.getPubDate()));
                    holder11.mTvDzNum.setText(dataBean.getInt_Praise());
                    holder11.mTvFxNum.setText(dataBean.getInt_Share());
                    holder11.mTvYdNum.setText(dataBean.getInt_Comments());
                    holder11.mTvScNum.setText(dataBean.getInt_Favorite());
                    View.OnClickListener listener2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, PersonalDetailsActivity.class).putExtra("memberid", "" + dataBean.getMember_ID()));
                        }
                    };
                    holder11.mImgHead.setOnClickListener(listener2);
                    holder11.mTvName.setOnClickListener(listener2);
                    final ViewHolder11 finalViewHolder11 = holder11;
                    holder11.mRbGuanZhu.setChecked("0".equals(dataBean.getIsAttention()));
                    holder11.mRbGuanZhu.setText("0".equals(dataBean.getIsAttention()) ? "+关注" : "已关注");
                    holder11.mRbGuanZhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addOrDeleteAttention(dataBean, finalViewHolder11.mRbGuanZhu);
                        }
                    });

                    // One listener serves both the row and the picture, so either tap opens the
                    // same article.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", "" + dataBean.getID()));
                        }
                    };
                    holder11.mItemParent.setOnClickListener(listener);
                    holder11.mImgPic.setOnClickListener(listener);
                    break;
            }

            return convertView;
        }

    }

    /**
     * Cached views for the layout with no picture or with three pictures, which TYPE_0_PIC and
     * TYPE_3_PICS share.
     */
    class ViewHolder1 {
        private AutoLinearLayout mItemParent;
        private CircleImageView mImgHead;
        private TextView mTvName;
        private ImageView mImgVip;
        private RadioButton mRbGuanZhu;
        private TextView mTvDate;
        private TextView mTvTitle;
        private RecyclerView mRecyclerPics;
        private TextView mTvDzNum;
        private TextView mTvFxNum;
        private TextView mTvYdNum;
        private TextView mTvScNum;
    }

    /**
     * Cached views for the single-picture layout, which TYPE_1_BIG_PIC and TYPE_1_PIC share.
     */
    class ViewHolder11 {
        private AutoLinearLayout mItemParent;
        private CircleImageView mImgHead;
        private TextView mTvName;
        private ImageView mImgVip;
        private RadioButton mRbGuanZhu;
        private TextView mTvDate;
        private TextView mTvTitle;
        private ImageView mImgPic;
        private TextView mTvDzNum;
        private TextView mTvFxNum;
        private TextView mTvYdNum;
        private TextView mTvScNum;
    }

    /**
     * EventBus delivers posted int events on the main thread, and each value is shown as a short
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(int event) {
        Toast.makeText(mFMActivity, "" + event, Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the current p, sleeps five seconds, then increments p under the fragment's lock.
     * onPageSelected writes p under the same lock, so a manual swipe to page 4 makes the next
     * automatic page 5. When onDestroyView interrupts the sleep, the exception is caught, p is
     * incremented, and the loop then sees isStart false and exits.
     */
    class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            while (isStart) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = p;
                mHandler.sendMessage(msg);
                try {
                    sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (SafMediaFragment.this) {
                    p++;
                }
            }
        }
    }
    /**
     * Creates one dot per carousel URL, with the first marked selected and the rest unselected,
     * and adds each to ll_tag with ten pixels of padding and an eight-pixel bottom margin.
     */
    protected void creatTag() {
        tag = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {
            tag[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(
                        R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(
                        R.drawable.page_indicator_1));
            }
            tag[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 16.0F);
            params.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(params);
            ll_tag.addView(tag[i]);
        }
    }
    /**
     * Counts getImageFromNet calls since init last reset it. When it reaches the number of URLs,
     * the pager is built.
     */
    int mPicNumber = 0;
    /**
     * The next carousel index, shared by MyThread, mHandler and onPageSelected. It is volatile for
     * reads and incremented only inside a lock on the fragment.
     */
    volatile int p = 0;
    /**
     * Requests the recommend list for the current channel. On success it collects one resized URL
     * and title per item that has a picture, then calls init. Failure or empty data hides the
     * carousel, except for type "100", which tries the local cache first.
     */
    private void setInit() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetArticleRecommendList");
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN")? "zh" : "en"));
        params.put("Channel_one", mText+"");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        if (mType.equals("-1") && "0".equals("1")) {
            params.put("IsBigPlantCommand", "1");
        }
        new NetModelImpl().postNetValue( Constants.LIVEZX, params,new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    ZXDate date = new Gson().fromJson(response, ZXDate.class);

                    Log.e("TAG" + "response", "" + (date == null || date.getData() == null ? null : date.getData().size()));

                    // The carousel is built only when errorCode is "200" and the data list is
                    // non-empty. Any other result hides the carousel section.
                    if (date != null && date.getErrorCode().equals("200") && date.getData() != null && date.getData().size() > 0) {

                                imageUrl = new ArrayList<String>();
                                titles = new ArrayList<String>();

                                        zxd = date;
                                    Log.e("数据", "setInt"+zxd.getData().toString());


                                for (int j = 0; j < date.getData().size(); j++) {

                                    // Uses the first '|' segment of picUrl and skips items where
                                    // it is empty. The part before its first '&' gets the size
                                    // parameters. For example, "x.jpg?a=1&b=2|y.jpg" becomes
                                    // "x.jpg?a=1&width=750&height=420". The title is added in the
                                    // same branch, so titles and imageUrl stay index-aligned.
                                    if (!date.getData().get(j).getPicUrl()
                                            .split("\\|")[0].equals("")) {
                                        String[] arr = date.getData().get(j).getPicUrl().split("\\|")[0].split("&");
                                        imageUrl.add(arr[0] + "&width=750&height=420");
                                        titles.add(date.getData().get(j).getTitle());

                                    }
                                }
                                init();

                    } else {
                        rl.setVisibility(View.GONE);
                        vpCarousel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
            e.printStackTrace();
        }
            }

            @Override
            public void onError(String error) {
                // For type "100", an unreachable server falls back to the carousel cached in
                // "lbt.out" plus the group id. If that cache is also missing, nothing changes.
                if (mType.equals("100")) {
                    ZXDate zxDate = null;
                    zxDate = readFormLoacl("lbt.out" + Constants.GROUPID);
                    if (zxDate != null) {
                        imageUrl = new ArrayList<String>();
                        titles = new ArrayList<String>();

                        zxd = zxDate;

                        Log.e("数据", "setInt2"+zxd.getData().toString());


                        for (int j = 0; j < zxDate.getData().size(); j++) {

                            if (!zxDate.getData().get(j).getPicUrl().split("\\|")[0].equals("")) {
                                String[] arr = zxDate.getData().get(j).getPicUrl().split("\\|")[0].split("&");
                                imageUrl.add(arr[0] + "&width=750&height=420");
                                titles.add(zxDate.getData().get(j).getTitle());

                            }

                        }

                        init();
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    vpCarousel.setVisibility(View.GONE);
                }
            }
        }, mFMActivity);
    }

    /**
     * Shows the first title, installs the page listener that keeps p, the title and the dots in
     * step, and queues one image view per URL. With no URLs, no adapter or dots are built and no
     * thread starts.
     */
    private void init() {
        if (!titles.isEmpty()) {
            tv_title.setText(titles.get(0));
        }

        vpCarousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try{
                    synchronized (SafMediaFragment.this) {
                        // Storing the selected position in p lets auto-scroll continue from
                        // wherever the user swiped.
                        p = position;
                    }

                    // Pager positions can exceed the image count, so they are reduced modulo it.
                    // For example, with 3 images position 7 becomes 1.
                    position %= imageUrl.size();
                    for (int i = 0; i < tag.length; i++) {
                        if (i == position) {
                            tv_title.setText(titles.get(i));

                            if (mFMActivity!=null) {
                                tag[i].setImageDrawable(mFMActivity.getResources()

                                        .getDrawable(R.drawable.page_indicator_0));
                            }
                            //设置点的图片
                        } else {
                            if (mFMActivity!=null) {
                                tag[i].setImageDrawable(mFMActivity.getResources()
                                        .getDrawable(R.drawable.page_indicator_1));
                            }
                        }
                    }
                }catch (   Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Resetting the counter keeps the completion check in getImageFromNet tied to this batch
        // of URLs.
        mPicNumber = 0;
        data = new ArrayList<ImageView>();
        for (int i = 0; i < imageUrl.size(); i++) {
            getImageFromNet(imageUrl.get(i));
        }

    }

    private void getImageFromNet(String url_path) {
        try {
            mPicNumber++;
            Log.i(TAG, "handleMessage: mPicNumber"+mPicNumber);
            // Glide loads into the view asynchronously, so the view is added to data before its
            // picture arrives.
            final ImageView picture = new ImageView(mFMActivity);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mFMActivity, url_path, picture);
            data.add(picture);
            // mPicNumber counts the calls to this method since init. The pager adapter and dots are built
            // only once the count equals the number of image URLs, which means after the last
            // image view has been queued.
            if (mPicNumber==imageUrl.size()) {
                vpCarousel.setAdapter(new PaAdapter(data,mFMActivity,zxd));

                creatTag();
                // Auto-scroll starts only when there is more than one image.
                if (imageUrl.size()>1) {
                    isStart = true;
                    t= new MyThread();
                    t.start();
                }
            }

        }catch(Exception e){
                e.printStackTrace();
            }
            }

    /**
     * Stops auto-scroll in order: the flag first, then the interrupt to wake the sleeping thread,
     * then removal of queued page messages so none reach the pager after the view is gone.
     * Clearing mViewLBT makes the next view inflate a new header.
     */
    @Override
    public void onDestroyView() {
        isStart = false;
        if (t != null) {
            t.interrupt();
        }
        mHandler.removeMessages(1);
        mViewLBT = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sends the login screen to users who are not logged in. Otherwise it posts AddAttention,
     * which includes the stored username, when IsAttention is "0", and DelAttention otherwise. On
     * errorCode "200" it flips IsAttention on the item and updates the button, so the new state
     * survives rebinding. For example, "0" becomes "1", unchecked, with the followed label.
     */
    private void addOrDeleteAttention(final ZXDate.DataBean dataBean, final RadioButton rbGuanZhu) {
        if (UserInfoUtils.isNoLogin(mFMActivity)) {
            startActivity(new Intent(mFMActivity, NewLoginActivity.class));
            return;
        }
        // The shared spinner overlay covers the list while the request is pending, and both
        // callbacks hide it.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        if (dataBean.getIsAttention().equals("0")) {//+加关注
            params.put("Name", SPUtils.getPrefString(mFMActivity.getApplicationContext(), "username", ""));
            params.put("OP", "AddAttention");
        } else {//-减关注
            params.put("OP", "DelAttention");
        }
        params.put("Member_ID_Friend", "" + dataBean.getMember_ID());
        params.put("Member_ID", SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID",""));
        netModel.postNetValue(Constants.CONCERN, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hideImageView();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object != null) {
                        if (object.getString("errorCode").equals("200")) {
                            if (dataBean.getIsAttention().equals("1")) {
                                dataBean.setIsAttention("0");
                                rbGuanZhu.setChecked(true);
                                rbGuanZhu.setText("+关注");
                            } else {
                                dataBean.setIsAttention("1");
                                rbGuanZhu.setChecked(false);
                                rbGuanZhu.setText("已关注");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hideImageView();
            }
        }, mFMActivity);
    }


    /**
     * Binds each channel's icon, falling back to retail_top_default, and its name. A tap opens
     * that channel, or the full channel list for the tenth tile when there are more than nine
     * entries.
     */
    public class GetChannelListJsonAdapter extends BaseQuickAdapter<TestBean.DataBean, BaseViewHolder> {

        public GetChannelListJsonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TestBean.DataBean item) {
            GlideUtils.loadPic(mFMActivity, item.getChannel_icon(), (ImageView) helper.getView(R.id.iv_top), false, R.drawable.retail_top_default);
            helper.setText(R.id.tv_name, item.getChannel_Name());

            helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // When the list has more than nine entries, the entry at index 9 is the "更多"
                    // placeholder added in getChannelListJson. It opens the full channel list
                    // without an ID.
                    if (getData().size() > 9 && getData().indexOf(item) == 9) {
                        intent.setClass(mFMActivity, AllZiXunFenLeiActivity.class);
                    } else {
                        intent.setClass(mFMActivity, ZiXunFenLeiActivity.class);
                        intent.putExtra("ID", item.getID()+"");
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Loads each picture URL of a three-picture row into its cell. Taps are handled by the
     * listener set in getView.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.loadPic(mFMActivity, item, (ImageView) helper.getView(R.id.img_pic));
        }
    }


}
