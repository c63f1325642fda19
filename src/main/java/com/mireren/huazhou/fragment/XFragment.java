/*
 * Shows one channel's feed in a fragment. It switches between a pull-to-refresh article list, a
 * scroll view holding a grid with a featured first item, and a live list, chosen by the style
 * argument and the item types that come back. Pull and last-row listeners call conter for the
 * first page, conter2 for page i and conterBy for a tapped sub-channel. Each response lands in the
 * shared zxDate, which the inner MyAdapter reads for every row's type, binding and taps, while the
 * other adapters take copies. setInit fetches the carousel items, init and getImageFromNet build
 * the pager, and MyThread advances it through mHandler until onDestroyView stops it.
 */
package com.mireren.huazhou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.NewWebActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.brvah.MyFollowActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.adapter.GridTVAdapter;
import com.mireren.huazhou.adapter.HomepageAdapter;
import com.mireren.huazhou.adapter.ListLiveAdapter;
import com.mireren.huazhou.adapter.PaAdapter;
import com.mireren.huazhou.callback.DateCallBack;
import com.mireren.huazhou.callback.StatusCallBack;
import com.mireren.huazhou.moudel.Menu;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.utils.DeveloperUtils;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.OutputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.TimeFormatUtils;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.NoScrollGridView;
import com.mireren.huazhou.widget.jcplayer.JCVideoPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.liangfeizc.flowlayout.FlowLayout;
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
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects the arguments "id" and "intListStyle"; "type" defaults to "0" and "two" is optional.
 * setLBT parses intListStyle as an integer unless it is empty, so a missing or non-numeric style
 * throws NumberFormatException while the view is being created.
 */
public class XFragment extends Fragment {
    /**
     * Row view types returned by MyAdapter.getItemViewType. ListView hands a recycled row only to
     * a position of the same type and needs every returned type to be below getViewTypeCount,
     * which is 6 for the values 0 to 5 returned there.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE11 = 3;
    private static final int TYPEVIDEO = 4;
    private static final int TYPEVIDEOAD = 5;
    private static final int TYPELIVE = 10;
    private static final String TAG = "XFragment";
    /**
     * Page index shared by all three containers. A pull-down sets it to 1, and a pull-up or
     * reaching the last row adds one. conter2 and conterBy send it as CurrentIndex, and the code
     * that fills the copied lists clears them only while it is 1, so any higher page appends.
     */
    private int i = 1;
    private Dialog mDialog;
    /**
     * Starts true and turns false only when the "two" argument holds at least one sub-channel. In
     * that case setLBT builds the chip row and uses the larger click-position offsets.
     */
    private Boolean flag = true;
    /**
     * Channel id from the "id" argument, sent as Channel_one. conter and conterBy overwrite it
     * with "0" whenever intListStyle is not "0", so every later request from this fragment also
     * sends "0".
     */
    protected String mText;
    private View mViewLBT;
    /**
     * Style code from the arguments. With "0" the real channel and type are sent; any other value
     * is sent as the type by conter. "2" selects the two video row types in MyAdapter, "9" makes
     * conter2 append to the grid, and "10" routes pages to the live list.
     */
    private String intListStyle;
    private MyThread t;
    private ImageView[] tag;
    private List<ImageView> data;

    private List<String> imageUrl;
    private List<String> titles;
    private PullToRefreshListView mListviewContent;
    private PullToRefreshListView mListLive;
    /**
     * Sub-channel ID sent as Channel_two by conter and conter2. It starts as "0", takes a chip's
     * tag when that chip is tapped, and becomes "" when the highlighted chip is tapped again.
     */
    private String atag = "0";
    private PullToRefreshScrollView mScrollTv;
    private TextView mTvSmall1;
    private ImageView mImgSmall1;
    private AutoLinearLayout mLinearSmarll1;
    private NoScrollGridView mGridTv;
    /**
     * Copy of the loaded rows, read only by HomepageAdapter when the HOMEPAGE_LAYOUT preference is
     * "58". setAdapters replaces it with a new list each time the view is created.
     */
    private ArrayList<ZXDate.DataBean> mListHomepage;
    private AutoRelativeLayout rl_loading;
    private ImageView iv_loading;
    private HomepageAdapter mAdapterHomepage;
    private ListLiveAdapter listLiveAdapter;
    private GridTVAdapter mAdapterGridTv;
    private MyAdapter myAd;
    /**
     * Holder of the last video row bound by getView, or null when the last bound row had another
     * type; onPause only logs it.
     */
    private ViewHolderOne holderOne;
    private LinearLayout ll_tag;
    private View rl;
    private ViewPager vpCarousel;
    private TextView tv_title;
    /**
     * Current feed data. conter and conterBy replace it with the response, and conter2 appends
     * later pages into its data list in place (for style "10" it replaces it instead). MyAdapter
     * and every click listener read it at the moment they run, so a tap indexes the latest
     * contents.
     */
    private ZXDate zxDate;
    private String mStrTitle = "";
    private FragmentActivity mFMActivity;
    private FlowLayout ll;
    /**
     * Carousel items from setInit, either the network reply or the cached copy, handed to
     * PaAdapter together with the image views.
     */
    private ZXDate zxd;
    /**
     * Sub-channels from the "two" argument. Each becomes a chip whose tag holds its ID.
     */
    private List<Menu.DataBean.ChannelTwoBean> two;
    private String mType;
    /**
     * Collects live rows across pages for ListLiveAdapter; setListLiveAdapter clears it when i is
     * 1.
     */
    private ArrayList<ZXDate.DataBean> mLiveList = new ArrayList<>();
    /**
     * Rows shown by the grid. setTvAdapter refills it, style "9" pages append to it, and
     * MyAdapter.getCount checks it to decide whether the article list shows a single row.
     */
    private ArrayList<ZXDate.DataBean> mListGridTv = new ArrayList<ZXDate.DataBean>();

    /**
     * Counts carousel image views created since the last init call. The pager is built when it reaches
     * imageUrl.size().
     */
    int mPicNumber = 0;
    /**
     * Carousel page to show next. onPageSelected writes it and MyThread increments it, both while
     * holding the fragment's monitor. MyThread reads it without the lock when it builds each
     * message, and volatile makes that read see the latest write.
     */
    volatile int p = 0;
    /**
     * Loop condition for MyThread. It is set true just before the thread starts and false in
     * onDestroyView; it is volatile so the background loop sees the change.
     */
    private volatile boolean isStart = false;

    /**
     * Built with no Looper argument, so it runs on the thread that constructed the fragment,
     * normally the main thread, and may therefore touch the ViewPager. Message 1 carries a page
     * number from MyThread, passed unchanged to setCurrentItem; onPageSelected later maps it onto
     * an image with a modulo.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; any other what value is ignored.
            switch (msg.what) {
                case 1:
                    int page = (int) msg.obj;
                    vpCarousel.setCurrentItem(page);
                    break;
            }
        }
    };
    /**
     * When true, conter2 scrolls the article list to oldSize after appending a page. A pull-up
     * clears it before requesting the next page.
     */
    private boolean flagLastItem = false;
    /**
     * True from the start of conter2 until either of its callbacks runs. The article list's
     * pull-up and last-row listeners return while it is set, so those two sources never stack a
     * second next-page request. The scroll and live pull-ups do not check it.
     */
    private boolean mLoadingMore = false;
    /**
     * ID of the highlighted chip, or "" when none is highlighted. A tap on the chip whose ID
     * matches deselects it instead of loading it again.
     */
    private String prePosition = "";

    /**
     * Steps run in a fixed order. The arguments are read first, then the views are found. setLBT
     * needs mType, intListStyle, ll and the article list to exist. setAdapters must come before
     * the cache block that fills mListHomepage, and conter runs last. This runs each time the
     * fragment's view is created, while fields such as i and myAd keep their values across views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept for adapters, Glide, resources and preferences; the callbacks of conter and conter2
        // test it before touching views.
        mFMActivity = getActivity();
        Log.e("TAG", "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_x, null);
        if (getArguments() != null) {
            mText = getArguments().getString("id");
            intListStyle = getArguments().getString("intListStyle");
            // A missing "type" argument becomes "0", so mType is set whenever arguments are
            // present.
            if (getArguments().getString("type") != null) {
                mType = getArguments().getString("type");
            } else {
                mType = "0";
            }
            // getParcelableArrayList returns null when the key is absent; flag then stays true and
            // no chip row is built.
            two = getArguments().getParcelableArrayList("two");
            if (two != null) {
                // Any sub-channel at all turns flag off, and an empty list turns it on; the loop
                // itself only logs the names.
                if (two.size() != 0) {
                    for (int i = 0; i < two.size(); i++) {
                        flag = false;
                        Log.i(TAG, "onCreate: " + two.get(i).getChannel_Name());
                    }
                } else {
                    flag = true;
                }
                Log.i(TAG, "onCreate: 111");
            } else {
                Log.i(TAG, "onCreate: 2222");
            }
        }
        mListviewContent = (PullToRefreshListView) rootView.findViewById(R.id.pl);
        mScrollTv = (PullToRefreshScrollView) rootView.findViewById(R.id.scroll_tv);
        mListLive = (PullToRefreshListView) rootView.findViewById(R.id.list_live);
        mGridTv = (NoScrollGridView) rootView.findViewById(R.id.grid_tv);
        rl_loading = (AutoRelativeLayout) rootView.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) rootView.findViewById(R.id.iv_loading);

        mLinearSmarll1 = (AutoLinearLayout) rootView.findViewById(R.id.linear_smarll_1);

        mImgSmall1 = (ImageView) rootView.findViewById(R.id.img_small_1);
        mTvSmall1 = (TextView) rootView.findViewById(R.id.tv_small_1);
        // Starts the full-page spinner. The cache block, conter or conterBy hides it with
        // hideImageView.
        showImageView();
        // The chip row, inflated without a parent. setLBT gives it list layout params and adds it
        // as a header only when there are sub-channels.
        ll = (FlowLayout) inflater.inflate(R.layout.liear, null);

        //设置模式
        mListviewContent.setMode(PullToRefreshBase.Mode.BOTH);
        // Both pull directions are enabled on all three containers, so each can trigger conter on
        // pull-down and conter2 on pull-up.
        mScrollTv.setMode(PullToRefreshBase.Mode.BOTH);
        mListLive.setMode(PullToRefreshBase.Mode.BOTH);
        // A pull-down restarts at page 1 through conter; a pull-up advances i and fetches that
        // page through conter2.
        mListviewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                i = 1;
                conter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mLoadingMore) {
                    return;
                }
                // Keeps 100 px of bottom padding while the next page loads; conter2's callbacks
                // reset it to 0.
                mListviewContent.setPadding(0, 0, 0, 100);
                // Cleared so that appending this page does not move the scroll position.
                flagLastItem = false;
                i++;
                conter2();
            }
        });

        // Same page handling for the grid's scroll view, without the mLoadingMore guard or the
        // padding change.
        mScrollTv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                i = 1;
                conter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                i++;
                conter2();
            }
        });

        // Same page handling for the live list; conter2 appends the next page to it through
        // setListLiveAdapter.
        mListLive.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                i = 1;
                conter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                i++;
                conter2();
            }
        });

        // Reaching the last row also requests the next page. Each trigger, here or from a pull-up,
        // advances i by one; a trigger while conter2's page is still loading is ignored.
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
        // Adds the optional carousel and chip headers and the article click listener before any
        // adapter is set on the list.
        setLBT();

        // Recreates mListHomepage and HomepageAdapter for this view.
        setAdapters();

        // For type "100", shows the feed that conter last saved before the network answers. The
        // file name carries GROUPID as a suffix, so each group keeps its own copy.
        if (mType.equals("100")) {
            ZXDate zxDate = readFormLoacl("homedata.out" + Constants.GROUPID);
            if (zxDate != null) {
                this.zxDate = zxDate;

                // HOMEPAGE_LAYOUT picks the article list's adapter. "58" uses HomepageAdapter over
                // the copied list, and "57", which is also the default, uses MyAdapter over
                // zxDate; any other value sets no adapter.
                String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                if (homepageLayout.equals("58")) {
                    if (i == 1) {
                        mListHomepage.clear();
                    }
                    mListHomepage.addAll(zxDate.getData());
                    mListviewContent.setAdapter(mAdapterHomepage);
                } else if (homepageLayout.equals("57")) {
                    mListviewContent.setAdapter(myAd);
                }
                // Ends any refresh animation and hides the spinner because cached rows are already
                // shown; conter still runs below and replaces them.
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();
                hideImageView();
            }
        }

        // Always fetches the first page, even after cached data has been shown.
        conter();
        return rootView;
    }

    /**
     * Runs on every view creation, so the previous view's homepage rows are dropped.
     */
    private void setAdapters() {
        mListHomepage = new ArrayList<>();
        mAdapterHomepage = new HomepageAdapter(mFMActivity, R.layout.grid_item_homepage, mListHomepage);
    }

    /**
     * Shows the overlay and plays R.anim.tip on the spinner image; the linear interpolator keeps
     * the animation at a constant rate.
     */
    public void showImageView() {
        rl_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    /**
     * Stops the spinner and takes the overlay out of layout.
     */
    public void hideImageView() {
        iv_loading.clearAnimation();
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * Calls JCVideoPlayer.releaseAllVideos whenever the fragment pauses; any exception it throws
     * is logged and ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("周期", "onpause" + intListStyle);
        Log.e("周期", "onpause" + holderOne);

        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which headers the article list gets and how a tapped row position maps to an index
     * in zxDate. The carousel is added only when the type is not "200" and the style value is 0 or
     * less; the chip row is added only when flag is false. Each click listener subtracts 1, then
     * one more when the carousel is added, then one more when the sub-channel branch is taken.
     */
    private void setLBT() {
        int styleValue;
        // An empty style counts as 0; a null or non-numeric style throws at Integer.valueOf.
        if (intListStyle != null && intListStyle.equals("")) {
            styleValue = 0;
        } else {
            styleValue = Integer.valueOf(intListStyle);

        }
        // Type "200" or any positive style leaves out the carousel; otherwise initLbt adds it and
        // requests its items.
        if (mType.equals("200") || styleValue > 0) {

        } else {
            initLbt();
        }


        // Without sub-channels the chip row stays hidden and only the article click listener is
        // set.
        if (flag) {
            ll.setVisibility(View.GONE);
            // For the default channel and style, both inner cases subtract 2 from the tapped
            // position. Example: the list position 2 maps to zxDate index 0.
            if (mText.equals("0") && intListStyle.equals("0")) {
                if (mType.equals("-1")) {

                    if (!mType.equals("200") && styleValue <= 0) {
                        mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A row of int_type "3" opens ShopGoodsWebActivity with its title,
                                // ID and Url_app; every other row opens ContentActivity with its
                                // ID. Example: with the carousel header, the first article is at
                                // list position 2 and maps to index 0.
                                if (zxDate.getData().get(position - 2).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                            .putExtra("WEB_TITLE", zxDate.getData().get(position - 2).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 2).getID())
                                            .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 2).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 2).getID()));
                                }

                            }
                        });
                    } else {
                        mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (zxDate.getData().get(position - 1).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                            .putExtra("WEB_TITLE", zxDate.getData().get(position - 1).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 1).getID())
                                            .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 1).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 1).getID()));
                                }

                            }
                        });
                    }

                } else {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (zxDate.getData().get(position - 2).getInt_type().equals("3")) {
                                startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                        .putExtra("WEB_TITLE", zxDate.getData().get(position - 2).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 2).getID())
                                        .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 2).getUrl_app()));
                            } else {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 2).getID()));
                            }
                        }
                    });

                }
            } else {
                // Without the carousel (type "200" or a positive style) one leading row is
                // skipped; otherwise two.
                if (mType.equals("200") || styleValue > 0) {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (zxDate.getData().get(position - 1).getInt_type().equals("3")) {
                                startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                        .putExtra("WEB_TITLE", zxDate.getData().get(position - 1).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 1).getID())
                                        .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 1).getUrl_app()));
                            } else {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 1).getID()));
                            }
                        }
                    });
                } else {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (zxDate.getData().get(position - 2).getInt_type().equals("3")) {
                                startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                        .putExtra("WEB_TITLE", zxDate.getData().get(position - 2).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 2).getID())
                                        .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 2).getUrl_app()));
                            } else {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 2).getID()));
                            }
                        }
                    });
                }

            }
        } else {
            if (two.size() > 0) {
                // With the carousel and the chip row the position is reduced by 3, and without the
                // carousel by 2. Example: with both headers, position 3 maps to index 0. A tap
                // that maps outside zxDate's data, such as a tap on a header, throws inside the
                // try and is only logged.
                if (!mType.equals("200") && styleValue <= 0) {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            try {
                                Log.e("角标", "" + position);
                                if (zxDate.getData().get(position - 3).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                            .putExtra("WEB_TITLE", zxDate.getData().get(position - 3).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 3).getID())
                                            .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 3).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 3).getID()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("tag", "已经崩溃了");
                            }
                        }
                    });
                } else {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                Log.e("角标", "" + position);
                                if (zxDate.getData().get(position - 2).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                            .putExtra("WEB_TITLE", zxDate.getData().get(position - 2).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 2).getID())
                                            .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 2).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position - 2).getID()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("tag", "已经崩溃了");
                            }
                        }
                    });
                }
            } else {
                mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (zxDate.getData().get(position).getInt_type().equals("3")) {
                            startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                    .putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                    .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID())
                                    .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                        } else {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));
                        }
                    }
                });
            }


            // List headers need AbsListView layout params: full width, with the height wrapping
            // the chips.
            AbsListView.LayoutParams lpa = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(lpa);
            ll.setVisibility(View.VISIBLE);
            // A view can have only one parent, so the row goes into the list this style shows.
            if (intListStyle.equals("10")) {
                mListLive.getRefreshableView().addHeaderView(ll);
            } else {
                mListviewContent.getRefreshableView().addHeaderView(ll);
            }
            // One chip per sub-channel, in argument order. Its tag carries the ID that conterBy
            // sends as Channel_two.
            for (int j = 0; j < two.size(); j++) {
                final TextView textView = new TextView(mFMActivity);

                textView.setText(two.get(j).getChannel_Name());
                textView.setTag(two.get(j).getID());
                textView.setPadding(20, 20, 20, 20);
                textView.setTextSize(12);


                // Unselected chip background; the chip that gets selected is switched to
                // shapre_xfrag_head below.
                textView.setBackgroundResource(R.drawable.shapre1_xfrag_head);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(50, 10, 50, 10);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the highlighted chip again clears the filter: atag becomes "",
                        // the first page reloads and prePosition is cleared. Tapping any other
                        // chip loads its first page through conterBy, resets every chip's
                        // background and highlights this one. Both paths hide the article and live
                        // lists behind the spinner until the response arrives.
                        atag = textView.getTag().toString();
                        if (prePosition.equals(atag)) {
                            i = 1;
                            showImageView();
                            mListviewContent.setVisibility(View.GONE);
                            mListLive.setVisibility(View.GONE);
                            // Must come before conter, which sends atag as Channel_two while the
                            // style is "0".
                            atag = "";
                            conter();
                            prePosition = "";
                            textView.setBackgroundResource(R.drawable.shapre1_xfrag_head);
                        } else {
                            i = 1;
                            showImageView();
                            mListviewContent.setVisibility(View.GONE);
                            mListLive.setVisibility(View.GONE);
                            // Passes the tag itself; atag already holds the same ID, so later
                            // conter2 pages stay on this sub-channel.
                            conterBy(textView.getTag());
                            // Every chip is reset first so that only the tapped one ends up
                            // highlighted.
                            for (int k = 0; k < ll.getChildCount(); k++) {
                                ll.getChildAt(k).setBackgroundResource(R.drawable.shapre1_xfrag_head);
                            }
                            textView.setBackgroundResource(R.drawable.shapre_xfrag_head);
                            prePosition = atag;
                        }

                    }
                });
                ll.addView(textView, lp);
            }
        }
    }

    /**
     * Adds the carousel as the first list header and starts its data request. The header view is
     * inflated once per fragment view and reused if this runs again.
     */
    private void initLbt() {
        AbsListView.LayoutParams lps = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        // Inflated once per view. onDestroyView clears mViewLBT, so the next view does not reuse a
        // header that is still attached to the old list.
        if (mViewLBT == null) {
            mViewLBT = LayoutInflater.from(mFMActivity).inflate(R.layout.item_la, null);
        }
        mViewLBT.setLayoutParams(lps);
        // Looks up the carousel parts each time. The callbacks of setInit use rl and vpCarousel,
        // and init uses tv_title and ll_tag.
        rl = mViewLBT.findViewById(R.id.rl);
        vpCarousel = (ViewPager) mViewLBT.findViewById(R.id.vp);

        ll_tag = (LinearLayout) mViewLBT.findViewById(R.id.ll_tag);
        tv_title = (TextView) mViewLBT.findViewById(R.id.tv_title);
        // Added before any adapter is set on this list; on platforms before API 19, ListView
        // accepts header views only before setAdapter.
        mListviewContent.getRefreshableView().addHeaderView(mViewLBT);
        setInit();
    }

    /**
     * myAd is created once per fragment instance and reused by every later view. EventBus
     * registration here is paired with the unregister call in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate");

        myAd = new MyAdapter();
        EventBus.getDefault().register(this);

    }

    /**
     * Loads the first page of one sub-channel; callers set i to 1 first. Unlike conter it sends
     * CurrentIndex and leaves mType unchanged, though it still rewrites mText.
     */
    private void conterBy(Object tag) {
        Log.i(TAG, "conter: " + mText);
        final String channelTwo = tag.toString();
        Log.i(TAG, "conter: " + channelTwo);
        Log.i(TAG, "conter: " + intListStyle);
        Log.i(TAG, "conter: " + mType);
        // A non-"0" style sends channel "0" together with the sub-channel ID.
        if (!intListStyle.equals("0")) {
            mText = "0";
        }
        // PageSize is fixed at 21. lang is "zh" when the device locale's country is "CN" and "en"
        // for any other country.
        OkHttpUtils
                .post()
                .addParams("OP", "GetArticleList")
                .addParams("Channel_one", mText)
                .addParams("type", mType)
                .addParams("Channel_two", channelTwo)
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("PageSize", "21")
                .addParams("CurrentIndex", i + "")
                .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideImageView();
                        // dismissDialog does nothing unless a dialog was created.
                        dismissDialog();
                        Log.i(TAG, "onError: 错误数据" + e);
                        mListviewContent.onRefreshComplete();
                        mScrollTv.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(ZXDate response) {
                        Log.i(TAG, "conter: " + response.getData().size());
                        dismissDialog();
                        hideImageView();
                        // Only the list holding the sub-channel row is made visible here: the live
                        // list for style "10", otherwise the article list. The grid keeps
                        // whatever state the sub-channel tap left it in.
                        if (response != null) {
                            // The sub-channel page replaces zxDate, so MyAdapter now binds only
                            // these rows.
                            zxDate = response;
                            if (intListStyle.equals("10")) {
                                mListLive.setVisibility(View.VISIBLE);
                                setListLiveAdapter();
                                mListLive.onRefreshComplete();
                            } else {
                                mListviewContent.setVisibility(View.VISIBLE);
                            }



                            // Same adapter choice as the cache block in onCreateView; for "58" the
                            // copy is cleared first when i is 1.
                            String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            if (homepageLayout.equals("58")) {
                                if (i == 1) {
                                    mListHomepage.clear();
                                }
                                mListHomepage.addAll(response.getData());
                                mListviewContent.setAdapter(mAdapterHomepage);
                            } else if (homepageLayout.equals("57")) {
                                mListviewContent.setAdapter(myAd);
                            }
                            mListviewContent.onRefreshComplete();
                            mScrollTv.onRefreshComplete();
                            Log.e("数据", "conterBy" + zxDate.getData().toString());
                        } else {
                            mListviewContent.onRefreshComplete();
                            mScrollTv.onRefreshComplete();
                        }
                    }

                });
    }

    /**
     * Loads the first page for the current channel and sub-channel and decides which container
     * shows it. It sends no CurrentIndex, unlike conter2 and conterBy. For a non-"0" style,
     * Channel_one and Channel_two are sent as "0" and mType takes the style value. Example: a
     * style "10" fragment requests type "10" for channel "0" from then on.
     */
    private void conter() {
        String channelTwo = atag.toString();

        if (!intListStyle.equals("0")) {
            mText = "0";
            channelTwo = "0";
            // Kept in the field, so conter2 sends the style as the type too.
            mType = intListStyle;
        }


        // The literal text "null" is treated like a missing type.
        if (mType.equals("null")) {
            mType = "0";
        }

        OkHttpUtils
                .post()
                .addParams("OP", "GetArticleList")
                .addParams("Channel_one", mText)
                .addParams("type", mType)
                .addParams("Channel_two", channelTwo)
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("PageSize", "21")
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("下拉", "..." + e.getMessage());
                        mListviewContent.onRefreshComplete();
                        mScrollTv.onRefreshComplete();
                        hideImageView();
                    }

                    @Override
                    public void onResponse(final ZXDate response) {
                        Log.e("下拉", "response" + response);
                        // With no activity captured nothing is updated, including the refresh
                        // indicators.
                        if (mFMActivity == null) {

                        } else {

                            // All three containers end their refresh animation, whichever one
                            // started it.
                            mListviewContent.onRefreshComplete();
                            mScrollTv.onRefreshComplete();
                            mListLive.onRefreshComplete();
                            hideImageView();

                                // A null response leaves the previous data and containers as they
                                // were.
                                if (response != null) {
                                    zxDate = response;
                                    // 存储返回的数据
                                    if (mType.equals("100")) {
                                        // This is the file that onCreateView reads back for type
                                        // "100".
                                        writeIntoLocal2(zxDate, "homedata.out" + Constants.GROUPID);
                                    }
                                    // When every row has int_type "9" (an empty page counts too),
                                    // the scroll view with the grid is shown. Otherwise the
                                    // article list is shown with the adapter that HOMEPAGE_LAYOUT
                                    // picks.
                                    if (getFlag(zxDate.getData())) {
                                        mListviewContent.setVisibility(View.GONE);
                                        mScrollTv.setVisibility(View.VISIBLE);
                                        mListLive.setVisibility(View.GONE);

                                        setTvAdapter();

                                    } else {
                                        mScrollTv.setVisibility(View.GONE);
                                        mListviewContent.setVisibility(View.VISIBLE);
                                        // Any exception while choosing or filling the adapter is
                                        // logged, and the article list stays visible.
                                        try {
                                            String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                            if (homepageLayout.equals("58")) {
                                                if (i == 1) {
                                                    mListHomepage.clear();
                                                }
                                                mListHomepage.addAll(response.getData());
                                                mListviewContent.setAdapter(mAdapterHomepage);
                                            } else if (homepageLayout.equals("57")) {
                                                mListviewContent.setAdapter(myAd);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        mListLive.setVisibility(View.GONE);
                                    }
                                    // Style "10" overrides the choice above: only the live list
                                    // stays visible, and it receives this page.
                                    if (intListStyle.equals("10")) {
                                        mListviewContent.setVisibility(View.GONE);
                                        mScrollTv.setVisibility(View.GONE);
                                        mListLive.setVisibility(View.VISIBLE);
                                        setListLiveAdapter();
                                    }

                            }
                        }
                    }

                });
    }

    /**
     * Copies zxDate's rows into mLiveList, clearing it first when i is 1 so that a refresh
     * replaces older pages. The adapter is created with the application context on the first call
     * and only notified after that.
     */
    private void setListLiveAdapter() {
        if (mFMActivity != null) {
            if (i == 1) {
                mLiveList.clear();
            }
            mLiveList.addAll(zxDate.getData());
            if (listLiveAdapter == null) {
                listLiveAdapter = new ListLiveAdapter(mFMActivity.getApplicationContext(), mLiveList, R.layout.list_item_live);
                mListLive.setAdapter(listLiveAdapter);
            } else {
                listLiveAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Refills the grid from zxDate. With an even number of rows all of them go to the grid and the
     * featured slot is hidden. With an odd number the first row fills the featured slot and is
     * removed from the grid's list, which leaves an even count. Example: 5 rows give one featured
     * item and 4 grid cells.
     */
    private void setTvAdapter() {
        mListGridTv.clear();
        mListGridTv.addAll(zxDate.getData());
        if (mFMActivity != null) {
            mAdapterGridTv = new GridTVAdapter(mFMActivity, mListGridTv, R.layout.grid_item_tv);
            if (zxDate.getData().size() % 2 == 0) {
                mLinearSmarll1.setVisibility(View.GONE);
                mGridTv.setAdapter(mAdapterGridTv);
            } else {
                mLinearSmarll1.setVisibility(View.VISIBLE);
                for (int i = 0; i < zxDate.getData().size(); i++) {
                    if (i == 0) {
                        String picTv1 = zxDate.getData().get(0).getPicUrl();
                        // getVideoImg keeps the URL up to its first '&', then a 530 by 320 size is
                        // appended. Example: "p.jpg&w=1" is requested as
                        // "p.jpg&width=530&height=320".
                        Glide.with(mFMActivity.getApplicationContext()).load(getVideoImg(picTv1) + "&width=530&height=320").into(mImgSmall1);
                        mTvSmall1.setText("" + zxDate.getData().get(0).getTitle());
                        // The tap reads zxDate when it happens, so it opens whichever row is first
                        // at that moment.
                        mImgSmall1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(0).getID() + ""));
                            }
                        });
                    }
                }
                // Removed after the adapter was built and before it is set on the grid.
                mListGridTv.remove(0);
                mGridTv.setAdapter(mAdapterGridTv);
            }

        }
    }

    /**
     * Writes the data to a named local file; any failure is logged and the cached copy is simply
     * left as it was.
     */
    private void writeIntoLocal2(ZXDate testBean2, String filename) {
        try {
            new OutputUtil<ZXDate>().writeObjectIntoLocal(mFMActivity, filename, testBean2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file cannot be read, and callers then skip the cached path.
     */
    private ZXDate readFormLoacl(String filename) {
        ZXDate test = null;
        try {
            test = (ZXDate) new InputUtil<ZXDate>().readObjectFromLocal(mFMActivity, filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return test;
    }


    /**
     * Loads page i for the channel, type and sub-channel last used, and adds the rows to the
     * container for the current style. mLoadingMore stays true until one of the callbacks runs.
     * The grid branch appends to mListGridTv and notifies mAdapterGridTv, so it relies on
     * setTvAdapter having created that adapter earlier.
     */
    private void conter2() {
        mLoadingMore = true;
        Log.i(TAG, "onResponse: 调用");
        Log.i(TAG, "conter: " + mText);
        String cn;
        // With no activity captured the language falls back to "zh".
        if (mFMActivity == null) {
            cn = "zh";
        } else if (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN")) {
            cn = "zh";
        } else {
            cn = "en";
        }
        OkHttpUtils
                .post()
                .addParams("OP", "GetArticleList")
                .addParams("Channel_one", mText)
                .addParams("type", mType)
                .addParams("Channel_two", atag.toString())
                .addParams("CurrentIndex", i + "")
                .addParams("PageSize", "21")
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", cn + "")
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Releases the guard so that the next pull-up or last-row event can send a
                        // request again.
                        mLoadingMore = false;
                        // The article list goes back to full size with no margins and no padding.
                        AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, 0);
                        mListviewContent.setLayoutParams(params);
                        mListviewContent.setPadding(0, 0, 0, 0);
                        Log.i(TAG, "onResponse: 失败");
                        mListviewContent.onRefreshComplete();
                        mScrollTv.onRefreshComplete();
                        mListLive.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(final ZXDate response) {
                        // Cleared first, so the guard is released even when a branch below returns
                        // early.
                        mLoadingMore = false;
                        if (mFMActivity == null) {

                        } else {
                            mListLive.onRefreshComplete();
                            mListviewContent.onRefreshComplete();
                            mScrollTv.onRefreshComplete();
                            if (response != null) {
                                // Only error code "200" adds rows; any other code just ends the
                                // refresh. A page with null data resets the padding and stops.
                                if (response.getErrorCode().equals("200")) {
                                    if (response.getData() == null) {
                                        mListviewContent.setPadding(0, 0, 0, 0);
                                        return;
                                    }

                                    // Style "9": the page is appended to the grid's list, with the
                                    // grid's scroll view shown alone.
                                    if (intListStyle.equals("9")) {
                                        mScrollTv.setVisibility(View.VISIBLE);
                                        mListLive.setVisibility(View.GONE);
                                        mListviewContent.setVisibility(View.GONE);
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            mListGridTv.add(response.getData().get(i));
                                        }
                                        mAdapterGridTv.notifyDataSetChanged();
                                    } else {
                                        // Style "10": zxDate becomes just this page, and
                                        // setListLiveAdapter appends it to mLiveList because i is
                                        // above 1 here.
                                        if (intListStyle.equals("10")) {
                                            zxDate = response;
                                            mListviewContent.setVisibility(View.GONE);
                                            mScrollTv.setVisibility(View.GONE);
                                            mListLive.setVisibility(View.VISIBLE);
                                            setListLiveAdapter();
                                        } else {
                                            mScrollTv.setVisibility(View.GONE);
                                            mListviewContent.setVisibility(View.VISIBLE);
                                            int oldSize;
                                            // Appending needs an earlier first page; without one
                                            // this page is dropped.
                                            if (zxDate == null) {
                                                mListviewContent.setPadding(0, 0, 0, 0);
                                                return;
                                            }
                                            // oldSize is the row count before the append, minus 3
                                            // when the carousel is absent or hidden and minus 2
                                            // when it is shown. Example: 21 loaded rows with the
                                            // carousel shown give oldSize 19.
                                            if (vpCarousel == null || vpCarousel.getVisibility() == View.GONE) {
                                                oldSize = zxDate.getData().size() - 3;
                                            } else {
                                                oldSize = zxDate.getData().size() - 2;
                                            }
                                            // Appended in place after oldSize was taken, so
                                            // MyAdapter, which reads zxDate directly, now covers
                                            // every page loaded so far.
                                            zxDate.getData().addAll(response.getData());

                                            String homepageLayout = mFMActivity == null ? "57" : SPUtils.getPrefString(mFMActivity, "HOMEPAGE_LAYOUT", "57");
                                            if (homepageLayout.equals("58")) {
                                                // i is normally 2 or more here, so the copied list
                                                // keeps the earlier pages and grows by this one.
                                                if (i == 1) {
                                                    mListHomepage.clear();
                                                }
                                                mListHomepage.addAll(response.getData());
                                                mAdapterHomepage.notifyDataSetChanged();
                                            } else if (homepageLayout.equals("57")) {
                                                myAd.notifyDataSetChanged();
                                            }

                                            // setSelection counts the list's header rows along
                                            // with the data rows.
                                            if (flagLastItem) {
                                                ((ListView) mListviewContent.getRefreshableView()).setSelection(oldSize);
                                            }
                                        }
                                    }
                                } else {
                                    Log.i(TAG, "onResponse: 数据");
                                    mListviewContent.onRefreshComplete();
                                    mScrollTv.onRefreshComplete();
                                }
                            } else {
                                mListviewContent.onRefreshComplete();
                                mScrollTv.onRefreshComplete();
                                mListLive.onRefreshComplete();
                            }
                            // Every path that reaches this line drops the 100 px loading padding.
                            mListviewContent.setPadding(0, 0, 0, 0);
                        }
                    }

                });

    }


    /**
     * Returns true when every row has int_type "9" and false at the first row that does not; an
     * empty list gives true. Example: the types "9", "9" give true, while "9", "2" stop at index 1
     * and give false.
     */
    private boolean getFlag(List<ZXDate.DataBean> data) {
        boolean flag;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getInt_type().equals("9")) {
                flag = false;
                return flag;
            }
        }
        flag = true;
        return flag;

    }

    /**
     * The result depends only on whether intListStyle is "10".
     */
    private boolean getType(List<ZXDate.DataBean> data) {
        boolean flag = false;
        flag = intListStyle.equals("10") ? true : false;
        return flag;
    }

    /**
     * Returns the text before the first '&', or the whole string when there is none. Example:
     * "p.jpg&w=1&h=2" gives "p.jpg", and "&w=1" gives "".
     */
    private String getVideoImg(String pic) {
        return pic.split("\\&")[0];
    }

    /**
     * Adapter for the article list that reads zxDate directly instead of keeping its own list, so
     * pages appended by conter2 appear after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Picks a row type from the item's picture list, with "null|" removed and the rest split
         * on '|'. Style "2" yields only the two video types. Otherwise no pictures gives TYPE1,
         * and Bit_show_pic "True" gives TYPE2. A single picture gives TYPE11 when Bit_show_pic is
         * "False" and TYPE2 otherwise. Three or four pictures give TYPE3, and any other count
         * gives TYPE2. Example: "a|b|c" with "False" is TYPE3, and "a|b" with "False" is TYPE2.
         */
        @Override
        public int getItemViewType(int position) {
            // split drops trailing empty parts, so "a||" counts as a single picture.
            String pic = zxDate.getData().get(position).getPicUrl().replace("null|", "");
            String[] strings = pic.split("\\|");
            // In the video style the int_type alone decides: "2" is a playable video, and anything
            // else is a video ad.
            if (intListStyle.equals("2")) {
                if (zxDate.getData().get(position).getInt_type().equals("2")) {
                    return TYPEVIDEO;
                } else {
                    return TYPEVIDEOAD;
                }
            } else if (pic.equals("")) {
                return TYPE1;
            } else if (strings.length > 0 && (zxDate.getData().get(position).getBit_show_pic().equals("True"))) {
                return TYPE2;
            } else if (strings.length == 1 && strings[0] != null) {
                if (zxDate.getData().get(position).getBit_show_pic().equals("False")) {
                    return TYPE11;
                } else {
                    return TYPE2;
                }

            } else if (strings.length == 3) {
                return TYPE3;
            } else if (strings.length == 4) {
                return TYPE3;
            } else {
                return TYPE2;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 6;
        }

        @Override
        public int getCount() {
            if (zxDate != null) {
                if (mListGridTv.size() > 0 && mListGridTv.get(0).getInt_type().equals("9") && getFlag(mListGridTv)) {
                    return 1;
                }
                return zxDate.getData().size();
            }
            return 0;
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
         * Formats seconds as "mm:ss" below one hour and as "hh:mm:ss" from one hour up, padding
         * each field to two digits. Examples: 7 gives "00:07", 75 gives "01:15" and 3725 gives
         * "01:02:05"; hours with three or more digits print in full.
         */
        public String getTime(int second) {
            String s;
            if (second < 10) {
                s = "00:0" + second;
            } else if (second < 60) {
                s = "00:" + second;
            } else if (second < 60 * 60) {
                // Between one minute and one hour, 125 splits into minute 2 and second1 5, which
                // prints as "02:05".
                int minute = second / 60;//分钟
                int second1 = second - minute * 60;//秒
                if (minute < 10) {
                    if (second1 < 10) {
                        s = "0" + minute + ":" + "0" + second1;
                    } else
                        s = "0" + minute + ":" + second1;
                } else {
                    if (second1 < 10) {
                        s = "" + minute + ":" + "0" + second1;
                    } else
                        s = "" + minute + ":" + second1;
                }
            } else {
                // Hours come off first, and the remainder splits into minutes and seconds. 3725
                // leaves 125 after one hour, which is 2 minutes and 5 seconds.
                int h = second / 3600;//小时
                int minute = (second - h * 3600) / 60;//分钟
                int second1 = (second - h * 3600) - minute * 60;//秒
                if (h < 10) {
                    if (minute < 10) {
                        if (second1 < 10) {
                            s = "0" + h + ":" + "0" + minute + ":" + "0" + second1;
                        } else {
                            s = "0" + h + ":" + "0" + minute + ":" + second1;
                        }
                    } else {
                        if (second1 < 10) {
                            s = "0" + h + ":" + minute + ":" + "0" + second1;
                        } else
                            s = "0" + h + ":" + minute + ":" + second1;
                    }
                } else {
                    if (minute < 10) {
                        if (second1 < 10) {
                            s = "" + h + ":" + "0" + minute + ":" + "0" + second1;
                        } else
                            s = "" + h + ":" + "0" + minute + ":" + second1;
                    } else {
                        if (second1 < 10) {
                            s = "" + h + ":" + minute + ":" + "0" + second1;
                        } else
                            s = "" + h + ":" + minute + ":" + second1;
                    }
                }

            }

            return s;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder1 = null;
            ViewHolder11 viewHolder11 = null;
            ViewHolder2 viewHolder2 = null;
            ViewHolder3 viewHolder3 = null;
            // Reset so that holderOne holds a holder only while a video row is being bound.
            holderOne = null;
            ViewHolderTwo holderTwo = null;
            ViewHolderLive holderLive = null;
            // Computed once and used by both the inflation switch and the binding switch, so the
            // two always agree.
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE1:
                        viewHolder1 = new ViewHolder1();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt, null);
                        viewHolder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder1.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder1.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder1.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder1.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        viewHolder1.view_temp = convertView.findViewById(R.id.view_temp);

                        convertView.setTag(viewHolder1);
                        // Rows of the four article types are scaled by AutoUtils.autoSize once,
                        // when they are inflated; video and live rows are not.
                        AutoUtils.autoSize(convertView);
                        break;
                    case TYPE2:
                        viewHolder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt1, null);
                        viewHolder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder2.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
                        viewHolder2.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder2.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder2.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder2.tv_time = (TextView) convertView.findViewById(R.id.tv_video_time);
                        viewHolder2.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        viewHolder2.view_temp = convertView.findViewById(R.id.view_temp);

                        convertView.setTag(viewHolder2);
                        AutoUtils.autoSize(convertView);
                        break;
                    case TYPE3:
                        viewHolder3 = new ViewHolder3();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt3, null);
                        viewHolder3.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder3.iv_bg1 = (ImageView) convertView.findViewById(R.id.iv_bg1);
                        viewHolder3.iv_bg2 = (ImageView) convertView.findViewById(R.id.iv_bg2);
                        viewHolder3.iv_bg3 = (ImageView) convertView.findViewById(R.id.iv_bg3);
                        viewHolder3.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder3.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder3.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder3.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        viewHolder3.view_temp = convertView.findViewById(R.id.view_temp);

                        convertView.setTag(viewHolder3);
                        AutoUtils.autoSize(convertView);
                        break;
                    case TYPE11:
                        viewHolder11 = new ViewHolder11();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt11, null);
                        viewHolder11.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder11.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
                        viewHolder11.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder11.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder11.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder11.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
                        viewHolder11.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        viewHolder11.view_temp = convertView.findViewById(R.id.view_temp);

                        convertView.setTag(viewHolder11);
                        AutoUtils.autoSize(convertView);
                        break;
                    case TYPEVIDEO:
                        holderOne = new ViewHolderOne();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_video_list, null);
                        holderOne.llUser = (LinearLayout) convertView.findViewById(R.id.ll_user);
                        holderOne.videoPlayer = (JCVideoPlayer) convertView.findViewById(R.id.video_player);
                        // The player's back control is hidden inside the list.
                        holderOne.videoPlayer.ivBack.setVisibility(View.GONE);
                        holderOne.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
                        holderOne.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                        holderOne.tvWatchCount = (TextView) convertView.findViewById(R.id.tv_watch_count);
                        holderOne.llDuration = (LinearLayout) convertView.findViewById(R.id.ll_duration);
                        holderOne.tvDuration = (TextView) convertView.findViewById(R.id.tv_duration);
                        holderOne.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                        holderOne.tvAuthor = (TextView) convertView.findViewById(R.id.tv_author);
                        holderOne.tvVideoFollow = (TextView) convertView.findViewById(R.id.tv_video_follow);
                        holderOne.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
                        holderOne.ivVideoShare = (ImageView) convertView.findViewById(R.id.iv_video_share);
                        holderOne.llIconFollow = (LinearLayout) convertView.findViewById(R.id.ll_icon_follow);
                        holderOne.ivIconFollow = (ImageView) convertView.findViewById(R.id.iv_icon_follow);
                        holderOne.llCommentCount = (LinearLayout) convertView.findViewById(R.id.ll_comment_count);

                        holderOne.ivLoading = (ImageView) convertView.findViewById(R.id.iv_loading);

                        convertView.setTag(holderOne);
                        break;
                    case TYPEVIDEOAD:
                        holderTwo = new ViewHolderTwo();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_video_ad, null);
                        holderTwo.frameLayout = (FrameLayout) convertView.findViewById(R.id.fl_main);
                        holderTwo.ivVideoAd = (ImageView) convertView.findViewById(R.id.iv_ad_cover);
                        holderTwo.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
                        holderTwo.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                        holderTwo.llUser = (LinearLayout) convertView.findViewById(R.id.ll_user);
                        holderTwo.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                        holderTwo.tvAuthor = (TextView) convertView.findViewById(R.id.tv_author);
                        holderTwo.llIconFollow = (LinearLayout) convertView.findViewById(R.id.ll_icon_follow);
                        holderTwo.ivIconFollow = (ImageView) convertView.findViewById(R.id.iv_icon_follow);
                        holderTwo.tvVideoFollow = (TextView) convertView.findViewById(R.id.tv_video_follow);
                        holderTwo.llCommentCount = (LinearLayout) convertView.findViewById(R.id.ll_comment_count);
                        holderTwo.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
                        holderTwo.ivVideoShare = (ImageView) convertView.findViewById(R.id.iv_video_share);

                        holderTwo.ivLoading = (ImageView) convertView.findViewById(R.id.iv_loading);

                        convertView.setTag(holderTwo);
                        break;
                    case TYPELIVE:
                        holderLive = new ViewHolderLive();
                        convertView = LayoutInflater.from(mFMActivity).inflate(R.layout.list_item_live, null);
                        holderLive.rlMain = (RelativeLayout) convertView.findViewById(R.id.rl_live_main);
                        holderLive.ivLiveCover = (ImageView) convertView.findViewById(R.id.iv_live_cover);
                        holderLive.tvLiveTitle = (TextView) convertView.findViewById(R.id.tv_live_title);
                        holderLive.tvLiveIcon = (TextView) convertView.findViewById(R.id.tv_live_icon);
                        holderLive.tvLivePerNum = (TextView) convertView.findViewById(R.id.tv_live_per_num);
                        holderLive.ivLiveAvatar = (ImageView) convertView.findViewById(R.id.iv_live_avatar);
                        holderLive.tvLiveAuthor = (TextView) convertView.findViewById(R.id.tv_live_author);
                        holderLive.llLiveFollow = (LinearLayout) convertView.findViewById(R.id.ll_live_follow);
                        holderLive.ivLiveIconFollow = (ImageView) convertView.findViewById(R.id.iv_live_icon_follow);
                        holderLive.ivLiveShare = (ImageView) convertView.findViewById(R.id.iv_live_share);
                        holderLive.tvLiveFollow = (TextView) convertView.findViewById(R.id.tv_live_follow);

                        holderLive.ivLoading = (ImageView) convertView.findViewById(R.id.iv_loading);
                        convertView.setTag(holderLive);
                        break;

                }
            } else {
                // A recycled row has this position's type, so its tag is the matching holder
                // class.
                switch (type) {
                    case TYPE1:
                        viewHolder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE2:
                        viewHolder2 = (ViewHolder2) convertView.getTag();
                        break;
                    case TYPE3:
                        viewHolder3 = (ViewHolder3) convertView.getTag();
                        break;
                    case TYPE11:
                        viewHolder11 = (ViewHolder11) convertView.getTag();
                        break;
                    case TYPEVIDEO:
                        holderOne = (ViewHolderOne) convertView.getTag();
                        break;
                    case TYPEVIDEOAD:
                        holderTwo = (ViewHolderTwo) convertView.getTag();
                        break;
                    case TYPELIVE:
                        holderLive = (ViewHolderLive) convertView.getTag();
                        break;
                }

            }


            // Every value below is read from zxDate at this position.
            switch (type) {
                case TYPE1:

                    viewHolder1.tv_name.setText(zxDate.getData().get(position).getTitle());
                    viewHolder1.tv_a.setText(zxDate.getData().get(position).getName());

                    if (position == zxDate.getData().size() - 1) {
                        viewHolder1.view_temp.setVisibility(View.GONE);
                    } else {
                        viewHolder1.view_temp.setVisibility(View.GONE);
                    }
                    // View-count text: Int_hist followed by the R.string.liulan suffix.
                    String num1 = zxDate.getData().get(position).getInt_hist();
                    viewHolder1.tv_b.setText(num1 + getString(R.string.liulan));

                    viewHolder1.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    // Made visible on every bind because the ad branch below hides it and the row
                    // may be reused.
                    viewHolder1.tv_c.setVisibility(View.VISIBLE);
                    String int_type1 = zxDate.getData().get(position).getInt_type();
                    // The int_type picks a badge. "3" is the ad label and also hides the date.
                    // "5", "6", "7" and "8" each get their own label, text colour and background.
                    // "10" gets one of two labels, chosen by IsLive "1". Any other type hides the
                    // badge.
                    if (int_type1.equals("3")) {
                        viewHolder1.tv_int_type.setText(R.string.advertisement);
                        viewHolder1.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        viewHolder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        viewHolder1.tv_a.setText(zxDate.getData().get(position).getName());
                        viewHolder1.tv_c.setVisibility(View.GONE);
                    } else if (int_type1.equals("5")) {
                        viewHolder1.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder1.tv_int_type.setText(R.string.huodong);
                        viewHolder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        viewHolder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type1.equals("6")) {
                        viewHolder1.tv_int_type.setText(R.string.toupiao);
                        viewHolder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        viewHolder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                        viewHolder1.tv_int_type.setVisibility(View.VISIBLE);
                    } else if (int_type1.equals("7")) {
                        viewHolder1.tv_int_type.setText(R.string.tuji);
                        viewHolder1.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        viewHolder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type1.equals("8")) {
                        viewHolder1.tv_int_type.setText(R.string.zhaopin);
                        viewHolder1.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        viewHolder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type1.equals("10")) {
                        if (zxDate.getData().get(position).getIsLive().equals("1")) {
                            viewHolder1.tv_int_type.setText(R.string.zhibo);
                        } else {
                            viewHolder1.tv_int_type.setText(R.string.huifang);
                        }
                        viewHolder1.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        viewHolder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        // Hidden explicitly so a reused row does not keep another item's badge.
                        viewHolder1.tv_int_type.setVisibility(View.GONE);
                    }


                    break;
                case TYPE2:
                    // Only the first picture is used; it is cut at its first '&' and requested at
                    // 1100 by 550.
                    String pic2 = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                    String[] strings2 = pic2.split("\\|");
                    viewHolder2.tv_name.setText(zxDate.getData().get(position).getTitle());
                    Glide.with(getContext())
                            .load(strings2[0].split("&")[0] + "&width=1100&height=550")
                            .into(viewHolder2.iv_bg);
                    viewHolder2.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        viewHolder2.view_temp.setVisibility(View.GONE);
                    } else {
                        viewHolder2.view_temp.setVisibility(View.GONE);
                    }
                    String num = zxDate.getData().get(position).getInt_hist();
                    viewHolder2.tv_b.setText(num + getString(R.string.liulan));
                    viewHolder2.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    viewHolder2.tv_c.setVisibility(View.VISIBLE);

                    String intType2 = zxDate.getData().get(position).getInt_type();
                    // Type "2" shows the duration, taken as the text of OtherParameter before the
                    // first '|', and no badge; the other types get badges as in TYPE1.
                    if (intType2.equals("2")) {
                        viewHolder2.tv_time.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setVisibility(View.GONE);
                        String otherParameter2 = zxDate.getData().get(position).getOtherParameter();
                        String[] otherParameters2 = otherParameter2.split("\\|");
                        viewHolder2.tv_time.setText("▷" + otherParameters2[0]);
                    } else if (intType2.equals("3")) {
                        viewHolder2.tv_int_type.setText(R.string.advertisement);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        viewHolder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        viewHolder2.tv_a.setText(zxDate.getData().get(position).getName());
                        viewHolder2.tv_c.setVisibility(View.GONE);
                    } else if (intType2.equals("5")) {
                        viewHolder2.tv_int_type.setText(R.string.huodong);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        viewHolder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (intType2.equals("6")) {
                        viewHolder2.tv_int_type.setText(R.string.toupiao);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        viewHolder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (intType2.equals("7")) {
                        viewHolder2.tv_int_type.setText(R.string.tuji);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        viewHolder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (intType2.equals("8")) {
                        viewHolder2.tv_int_type.setText(R.string.zhaopin);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        viewHolder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (intType2.equals("10")) {
                        if (zxDate.getData().get(position).getIsLive().equals("1")) {
                            viewHolder2.tv_int_type.setText(R.string.zhibo);
                        } else {
                            viewHolder2.tv_int_type.setText(R.string.huifang);
                        }
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        viewHolder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        // Types with no badge hide both the duration and the badge.
                        viewHolder2.tv_time.setVisibility(View.GONE);
                        viewHolder2.tv_int_type.setVisibility(View.GONE);
                    }

                    break;
                case TYPE3:

                    String pic3 = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                    String[] strings3 = pic3.split("\\|");
                    viewHolder3.tv_name.setText(zxDate.getData().get(position).getTitle());
                    viewHolder3.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        viewHolder3.view_temp.setVisibility(View.GONE);
                    } else {
                        viewHolder3.view_temp.setVisibility(View.GONE);
                    }
                    String num2 = zxDate.getData().get(position).getInt_hist();
                    viewHolder3.tv_b.setText(num2 + getString(R.string.liulan));
                    viewHolder3.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    viewHolder3.tv_c.setVisibility(View.VISIBLE);
                    // TYPE3 is chosen only for three or four pictures, so this requests three
                    // images at 550 by 360 each.
                    if (strings3.length >= 3) {
                        Glide.with(getContext()).load(strings3[0].split("&")[0] + "&width=550&height=360").into(viewHolder3.iv_bg1);
                        Glide.with(getContext()).load(strings3[1].split("&")[0] + "&width=550&height=360").into(viewHolder3.iv_bg2);
                        Glide.with(getContext()).load(strings3[2].split("&")[0] + "&width=550&height=360").into(viewHolder3.iv_bg3);
                    }
                    Glide.with(getContext()).load(strings3[0].split("&")[0] + "&width=550&height=360").into(viewHolder3.iv_bg1);
                    Glide.with(getContext()).load(strings3[1].split("&")[0] + "&width=550&height=360").into(viewHolder3.iv_bg2);

                    String intType3 = zxDate.getData().get(position).getInt_type();
                    if (intType3.equals("3")) {
                        viewHolder3.tv_int_type.setText(R.string.advertisement);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        viewHolder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        viewHolder3.tv_a.setText(zxDate.getData().get(position).getName());
                        viewHolder3.tv_c.setVisibility(View.GONE);
                    } else if (intType3.equals("5")) {
                        viewHolder3.tv_int_type.setText(R.string.huodong);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        viewHolder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (intType3.equals("6")) {
                        viewHolder3.tv_int_type.setText(R.string.toupiao);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        viewHolder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (intType3.equals("7")) {
                        viewHolder3.tv_int_type.setText(R.string.tuji);
                        viewHolder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (intType3.equals("8")) {
                        viewHolder3.tv_int_type.setText(R.string.zhaopin);
                        viewHolder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (intType3.equals("10")) {
                        if (zxDate.getData().get(position).getIsLive().equals("1")) {
                            viewHolder3.tv_int_type.setText(R.string.zhibo);
                        } else {
                            viewHolder3.tv_int_type.setText(R.string.huifang);
                        }
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        viewHolder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        viewHolder3.tv_int_type.setVisibility(View.GONE);
                    }

                    break;
                case TYPE11:

                    // The single picture is cut at its first '&' and requested at 530 by 320.
                    String pic = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                    viewHolder11.tv_name.setText(zxDate.getData().get(position).getTitle());
                    Glide.with(getContext()).load(getVideoImg(pic) + "&width=530&height=320").into(viewHolder11.iv_bg);
                    viewHolder11.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        viewHolder11.view_temp.setVisibility(View.GONE);
                    } else {
                        viewHolder11.view_temp.setVisibility(View.GONE);
                    }
                    String num3 = zxDate.getData().get(position).getInt_hist();
                    viewHolder11.tv_b.setText(num3 + getString(R.string.liulan));
                    viewHolder11.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    viewHolder11.tv_c.setVisibility(View.VISIBLE);
                    // The duration text defaults to the part of OtherParameter before the first
                    // '|'.
                    String otherParameter = zxDate.getData().get(position).getOtherParameter();
                    String[] otherParameters = otherParameter.split("\\|");
                    viewHolder11.tv_video_time.setText("▷ " + otherParameters[0]);
                    Log.e("type类型", "11........" + otherParameters[0]);

                    String int_type11 = zxDate.getData().get(position).getInt_type();
                    // Hidden first, so that only types "2" and "10" show a time.
                    viewHolder11.tv_video_time.setVisibility(View.GONE);
                    if (int_type11.equals("2")) {
                        viewHolder11.tv_video_time.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type11.equals("1")) {
                        viewHolder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type11.equals("3")) {
                        viewHolder11.tv_int_type.setText(R.string.advertisement);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        viewHolder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        viewHolder11.tv_a.setText(zxDate.getData().get(position).getName());
                        viewHolder11.tv_c.setVisibility(View.GONE);
                    } else if (int_type11.equals("5")) {
                        viewHolder11.tv_int_type.setText(R.string.huodong);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        viewHolder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type11.equals("6")) {
                        viewHolder11.tv_int_type.setText(R.string.toupiao);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        viewHolder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type11.equals("7")) {
                        viewHolder11.tv_int_type.setText(R.string.tuji);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        viewHolder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type11.equals("8")) {
                        viewHolder11.tv_int_type.setText(R.string.zhaopin);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        viewHolder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type11.equals("10")) {
                        String isLive = zxDate.getData().get(position).getIsLive();
                        if (isLive.equals("1")) {
                            viewHolder11.tv_int_type.setText(R.string.zhibo);
                        } else {
                            viewHolder11.tv_int_type.setText(R.string.huifang);
                        }
                        // For type "10", OtherParameter holds whole seconds, with empty meaning 0,
                        // formatted by getTime. Example: "3725" shows "▷ 01:02:05".
                        long second = !zxDate.getData().get(position).getOtherParameter().equals("") ? Integer.valueOf(zxDate.getData().get(position).getOtherParameter()) : 0;
                        viewHolder11.tv_video_time.setText("▷ " + getTime((int) second));
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_video_time.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        viewHolder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        viewHolder11.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPEVIDEO:
                    // Video row: title, duration from OtherParameter before the first '|', author,
                    // and Int_hist shown as the comment count.
                    holderOne.tvTitle.setText(zxDate.getData().get(position).getTitle());
                    String s = zxDate.getData().get(position).getOtherParameter();
                    String[] strings = s.split("\\|");

                    holderOne.tvDuration.setText(strings[0]);
                    holderOne.tvAuthor.setText(zxDate.getData().get(position).getName());
                    holderOne.tvCommentCount.setText(zxDate.getData().get(position).getInt_hist());
                    Log.e("头像", zxDate.getData().get(position).getHeadimgurl() + "");

                    // The avatar is centre-cropped and kept out of Glide's disk cache.
                    RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(mFMActivity).load(zxDate.getData().get(position).getHeadimgurl()).apply(requestOptions).into(holderOne.ivAvatar);

                    String vodUrl = zxDate.getData().get(position).getVodUrl();
                    // The cover URL is cut at its first '&' and sized 640 by 320.
                    String videoImg = getVideoImg(zxDate.getData().get(position).getPicUrl().replace("null|", "")) + "&width=640&height=320";
                    Log.e("封面video", "--->" + zxDate.getData().get(position).getPicUrl().replace("null|", ""));
                    Log.e("封面video", "--->" + videoImg);
                    String videoTitle = zxDate.getData().get(position).getTitle();
                    String id = zxDate.getData().get(position).getID();

                    Log.e("TAGresponse", vodUrl);
                    // The file name between the last '/' and the last '.' is URL-encoded and
                    // written back into the URL. Example: "v/a b.mp4" gives "a b", which encodes
                    // to "a+b", giving "v/a+b.mp4". The one-argument URLEncoder.encode uses the
                    // platform default charset.
                    String substring = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl.lastIndexOf("."));
                    String encode = URLEncoder.encode(substring);
                    vodUrl = vodUrl.replace(substring, encode);

                    // Hands the URL, the cover, the title, the duration and title layouts, and the
                    // article ID to the player.
                    holderOne.videoPlayer.setUp(vodUrl, videoImg, videoTitle, holderOne.llDuration, holderOne.llTitle, id);

                    // Without a stored USER_ID the tap opens login; otherwise it opens the
                    // author's profile by Member_ID.
                    holderOne.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                                intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                                startActivity(intent);
                            }
                        }
                    });
                    // The player's bottom progress bar is hidden in the list.
                    holderOne.videoPlayer.pbBottom.setVisibility(View.GONE);

                    // holderOne is a field that later binds overwrite, so the listener captures
                    // this row's holder in a final local.
                    final ViewHolderOne finalHolderOne = holderOne;
                    finalHolderOne.llIconFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("跳转", "--->tvVideoFollow");
                            // The label decides between follow and unfollow. When "+" followed by
                            // the current label equals R.string.jiaguanzhu, the tap follows, which
                            // needs a stored USER_ID; any other label unfollows. connectGZ and
                            // connectQXGZ rewrite the label on success, which sets what the next
                            // tap does.
                            if (mFMActivity.getResources().getText(R.string.jiaguanzhu).equals("+" + finalHolderOne.tvVideoFollow.getText().toString())) {
                                if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                    try {
                                        connectGZ(zxDate.getData().get(position).getMember_ID(), finalHolderOne);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                connectQXGZ(zxDate.getData().get(position).getMember_ID(), finalHolderOne);
                            }
                        }
                    });
                    holderOne.llCommentCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("跳转", "--->tvCommentCount");
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));
                        }
                    });
                    // Shares the article: the first picture is the thumbnail, Shareurl is the
                    // link, and the title serves as both title and description. The board lists
                    // seven platforms plus report, fans and follow buttons, matched below by their
                    // show word.
                    holderOne.ivVideoShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The thumbnail is the first picture after "null|" is removed,
                                // used with its query string left in place.
                                final String[] imgUrl = {""};
                                UMImage thumb;
                                String pic = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                                String[] strings = pic.split("\\|");

                                imgUrl[0] = strings[0];
                                thumb = new UMImage(mFMActivity, imgUrl[0]);
                                //创建分享具体内容类型对象
                                UMWeb web = new UMWeb(zxDate.getData().get(position).getShareurl());
                                web.setThumb(thumb);
                                // mStrTitle is shared by all rows, so the most recent share tap
                                // decides its value.
                                mStrTitle = zxDate.getData().get(position).getTitle();
                                web.setTitle(mStrTitle);
                                web.setDescription(mStrTitle);
                                new ShareAction(mFMActivity)
                                        .withMedia(web)
                                        .withText(mStrTitle)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)


                                        .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                                // Report opens NewWebActivity with the author's
                                                // Member_ID. Fans and follow need a stored USER_ID,
                                                // otherwise login opens, and a BIT_AUTH that is
                                                // neither empty nor "False", otherwise a toast
                                                // appears. They pass the article ID, its title and
                                                // type "0".
                                                if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                                    Intent intent = new Intent(mFMActivity, NewWebActivity.class);
                                                    intent.putExtra("id", zxDate.getData().get(position).getMember_ID());
                                                    startActivity(intent);
                                                } else if (snsPlatform.mShowWord.equals("my_fans")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (!SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") && !SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False")) {
                                                        Intent intent = new Intent(mFMActivity, MyFansActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (!SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") && !SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False")) {
                                                        Intent intent = new Intent(mFMActivity, MyFollowActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    // Any listed platform shares the same web object
                                                    // directly. onStart reports the share through
                                                    // connecaa, and results, errors and cancels are
                                                    // ignored.
                                                    try {
                                                        new ShareAction(mFMActivity).withMedia(web)
                                                                .withText(mStrTitle)
                                                                .setPlatform(share_media)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {
                                                                        connecaa(zxDate.getData().get(position).getID());
                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                                    }
                                                                })
                                                                .share();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        })
                                        .open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                case TYPEVIDEOAD:
                    // Video-ad row: title, author, a 640 by 320 cover and the avatar as in the
                    // video row, but no player.
                    holderTwo.tvTitle.setText(zxDate.getData().get(position).getTitle());
                    holderTwo.tvAuthor.setText(zxDate.getData().get(position).getName());
                    String coverImg = getVideoImg(zxDate.getData().get(position).getPicUrl().replace("null|", "")) + "&width=640&height=320";
                    Log.e("封面video", "coverImg--->" + zxDate.getData().get(position).getPicUrl().replace("null|", ""));
                    Log.e("封面video", "coverImg--->" + coverImg);
                    Glide.with(mFMActivity).load(coverImg).into(holderTwo.ivVideoAd);

                    RequestOptions requestOptions1 = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(mFMActivity).load(zxDate.getData().get(position).getHeadimgurl()).apply(requestOptions1).into(holderTwo.ivAvatar);

                    holderTwo.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                                intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                                startActivity(intent);
                            }
                        }
                    });

                    // holderTwo is assigned more than once in this method, so a final copy is what
                    // the listener can capture.
                    final ViewHolderTwo finalHolderTwo = holderTwo;
                    finalHolderTwo.llIconFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("跳转", "--->tvVideoFollow");
                            if (mFMActivity.getResources().getText(R.string.jiaguanzhu).equals("+" + finalHolderTwo.tvVideoFollow.getText().toString())) {
                                if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                    try {
                                        connectGZ(zxDate.getData().get(position).getMember_ID(), finalHolderTwo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                connectQXGZ(zxDate.getData().get(position).getMember_ID(), finalHolderTwo);
                            }
                        }
                    });
                    // The cover and the comment area both record a view through upWatchNum and
                    // open Url_app in ShopGoodsWebActivity with an empty title.
                    holderTwo.frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = zxDate.getData().get(position).getUrl_app();
                            upWatchNum(zxDate.getData().get(position).getID());
                            startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL", url + "")
                                    .putExtra("WEB_TITLE", ""));
                        }
                    });
                    holderTwo.llCommentCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = zxDate.getData().get(position).getUrl_app();
                            Log.e("跳转", "--->" + url);
                            upWatchNum(zxDate.getData().get(position).getID());
                            startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL", url + "")
                                    .putExtra("WEB_TITLE", ""));
                        }
                    });
                    // Same share board as the video row, except that the shared link is Url_app
                    // rather than Shareurl.
                    holderTwo.ivVideoShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                final String[] imgUrl = {""};
                                UMImage thumb;
                                String pic = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                                String[] strings = pic.split("\\|");

                                imgUrl[0] = strings[0];
                                thumb = new UMImage(mFMActivity, imgUrl[0]);
                                //创建分享具体内容类型对象
                                UMWeb web = new UMWeb(zxDate.getData().get(position).getUrl_app());
                                web.setThumb(thumb);
                                mStrTitle = zxDate.getData().get(position).getTitle();
                                web.setTitle(mStrTitle);
                                web.setDescription(mStrTitle);
                                new ShareAction(mFMActivity)
                                        .withMedia(web)
                                        .withText(mStrTitle)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)


                                        .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                                if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                                    Intent intent = new Intent(mFMActivity, NewWebActivity.class);
                                                    intent.putExtra("id", zxDate.getData().get(position).getMember_ID());
                                                    startActivity(intent);
                                                } else if (snsPlatform.mShowWord.equals("my_fans")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (!SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") && !SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False")) {
                                                        Intent intent = new Intent(mFMActivity, MyFansActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (!SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") && !SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False")) {
                                                        Intent intent = new Intent(mFMActivity, MyFollowActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    try {
                                                        new ShareAction(mFMActivity).withMedia(web)
                                                                .withText(mStrTitle)
                                                                .setPlatform(share_media)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {
                                                                        connecaa(zxDate.getData().get(position).getID());
                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                                    }
                                                                })
                                                                .share();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        })
                                        .open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case TYPELIVE:
                    // Live row: tapping the body opens ContentActivity, and the avatar or the
                    // author name opens the author's profile without a login check.
                    holderLive.rlMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));
                        }
                    });
                    holderLive.tvLiveTitle.setText(zxDate.getData().get(position).getTitle());
                    holderLive.ivLiveAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                            startActivity(intent);
                        }
                    });
                    // IsLive "1" sets the live badge drawable and the text "LIVE"; any other value
                    // changes only the text.
                    if (zxDate.getData().get(position).getIsLive().equals("1")) {
                        holderLive.tvLiveIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_living_shap));
                        holderLive.tvLiveIcon.setText("LIVE");
                    } else {
                        holderLive.tvLiveIcon.setText("回看");
                    }
                    holderLive.tvLivePerNum.setText(zxDate.getData().get(position).getInt_hist());
                    // The cover is cut at its first '&' and sized 800 by 480.
                    String liveCover = getVideoImg(zxDate.getData().get(position).getPicUrl().replace("null|", "")) + "&width=800&height=480";
                    Log.e("封面", "-->" + zxDate.getData().get(position).getPicUrl().replace("null|", ""));
                    Log.e("封面", "-->" + liveCover);

                    Glide.with(mFMActivity).load(liveCover).into(holderLive.ivLiveCover);

                    RequestOptions requestOptions2 = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(mFMActivity).load(zxDate.getData().get(position).getHeadimgurl()).apply(requestOptions2).into(holderLive.ivLiveAvatar);
                    holderLive.tvLiveAuthor.setText(zxDate.getData().get(position).getName());
                    holderLive.tvLiveAuthor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                            startActivity(intent);
                        }
                    });
                    // holderLive is assigned more than once in this method, so a final copy is
                    // what the listeners can capture.
                    final ViewHolderLive finalHolderLive = holderLive;
                    holderLive.llLiveFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same label rule for follow and unfollow as in the video rows,
                            // applied to the live row's own follow views.
                            if (mFMActivity.getResources().getText(R.string.jiaguanzhu).equals("+" + finalHolderLive.tvLiveFollow.getText().toString())) {
                                if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                    try {
                                        connectGZ(zxDate.getData().get(position).getMember_ID(), finalHolderLive);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                connectQXGZ(zxDate.getData().get(position).getMember_ID(), finalHolderLive);
                            }
                        }
                    });
                    holderLive.ivLiveShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The live share uses the picture string uncut as the thumbnail,
                                // and only when it is not empty. The author's Name becomes title
                                // and description, and fans and follow add a fixed suffix to it
                                // for content_title.
                                String pic = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                                String shareUrl = zxDate.getData().get(position).getShareurl();

                                UMWeb web = new UMWeb(shareUrl);
                                if (!pic.equals("")) {
                                    UMImage thumb = new UMImage(mFMActivity, pic);
                                    web.setThumb(thumb);
                                }
                                mStrTitle = zxDate.getData().get(position).getName();
                                web.setTitle(mStrTitle);
                                web.setDescription(mStrTitle);
                                new ShareAction(mFMActivity)
                                        .withMedia(web)
                                        .withText(mStrTitle)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                                        .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                                if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                                    Intent intent = new Intent(mFMActivity, NewWebActivity.class);
                                                    intent.putExtra("id", zxDate.getData().get(position).getMember_ID());
                                                    startActivity(intent);
                                                } else if (snsPlatform.mShowWord.equals("my_fans")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (!SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") && !SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False")) {
                                                        Intent intent = new Intent(mFMActivity, MyFansActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getName() + "正在直播，快来观看吧。");
                                                        intent.putExtra("type", "0");
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (!SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") && !SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False")) {
                                                        Intent intent = new Intent(mFMActivity, MyFollowActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getName() + "正在直播，快来观看吧。");
                                                        intent.putExtra("type", "0");
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    try {
                                                        new ShareAction(mFMActivity).withMedia(web)
                                                                .withText(mStrTitle)
                                                                .setPlatform(share_media)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {
                                                                        connecaa(zxDate.getData().get(position).getID());
                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                                    }
                                                                })
                                                                .share();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        })
                                        .open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }

            return convertView;
        }
    }

    /**
     * Reports an article share with the Article_Share operation. The member is the stored USER_ID,
     * or an empty string when no one is logged in; both callbacks ignore the result.
     */
    private void connecaa(String chongdian) {
        OkHttpUtils
                .post()
                .addParams("OP", "Article_Share")
                .addParams("Articel_ID", chongdian)
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("Member_Id", SPUtils.getPrefString(mFMActivity, "USER_ID", ""))
                .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Status response) {
                    }
                });
    }

    /**
     * Follows an author with AddAttention on LIVEURL, for a video-ad row. The row's spinner runs
     * until either callback. On error code "200" the label changes to the followed text and the
     * follow icon is hidden. Nothing happens without a stored USER_ID.
     */
    private void connectGZ(String Member_ID_Friend, final ViewHolderTwo viewHolderTwo) {
        if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            showImageView(viewHolderTwo.ivLoading);
            OkHttpUtils
                    .post()
                    .addParams("OP", "AddAttention")
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("Account_ID", Constants.ACCOUNT_ID)
                    .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("Member_ID", SPUtils.getPrefString(mFMActivity, "USER_ID", ""))
                    .addParams("Member_ID_Friend", Member_ID_Friend)
                    .addParams("Name", SPUtils.getPrefString(mFMActivity, "username", ""))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEURL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hideImageView(viewHolderTwo.ivLoading);
                        }

                        @Override
                        public void onResponse(Status response) {
                            hideImageView(viewHolderTwo.ivLoading);
                            if (response != null) {
                                // Only code "200" changes the row; any other reply just stops the
                                // spinner.
                                if (response.getErrorCode().equals("200")) {
                                    viewHolderTwo.tvVideoFollow.setText("已关注");
                                    viewHolderTwo.ivIconFollow.setVisibility(View.GONE);
                                }
                            }
                        }
                    });


        }

    }

    /**
     * Same follow request, for a video row's holder.
     */
    private void connectGZ(String Member_ID_Friend, final ViewHolderOne viewHolderOne) {
        if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            showImageView(viewHolderOne.ivLoading);
            OkHttpUtils
                    .post()
                    .addParams("OP", "AddAttention")
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("Account_ID", Constants.ACCOUNT_ID)
                    .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("Member_ID", SPUtils.getPrefString(mFMActivity, "USER_ID", ""))
                    .addParams("Member_ID_Friend", Member_ID_Friend)
                    .addParams("Name", SPUtils.getPrefString(mFMActivity, "username", ""))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEURL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hideImageView(viewHolderOne.ivLoading);
                        }

                        @Override
                        public void onResponse(Status response) {
                            hideImageView(viewHolderOne.ivLoading);
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    viewHolderOne.tvVideoFollow.setText("已关注");
                                    viewHolderOne.ivIconFollow.setVisibility(View.GONE);
                                }
                            }
                        }
                    });


        }
    }

    /**
     * Same follow request, for a live row's holder and its live follow views.
     */
    private void connectGZ(String Member_ID_Friend, final ViewHolderLive viewHolderLive) {
        if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            showImageView(viewHolderLive.ivLoading);
            OkHttpUtils
                    .post()
                    .addParams("OP", "AddAttention")
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("Account_ID", Constants.ACCOUNT_ID)
                    .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("Member_ID", SPUtils.getPrefString(mFMActivity, "USER_ID", ""))
                    .addParams("Member_ID_Friend", Member_ID_Friend)
                    .addParams("Name", SPUtils.getPrefString(mFMActivity, "username", ""))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEURL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hideImageView(viewHolderLive.ivLoading);
                        }

                        @Override
                        public void onResponse(Status response) {
                            hideImageView(viewHolderLive.ivLoading);
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    viewHolderLive.tvLiveFollow.setText("已关注");
                                    viewHolderLive.ivLiveIconFollow.setVisibility(View.GONE);
                                }
                            }
                        }
                    });


        }
    }

    /**
     * Unfollows with DelAttention on LIVEURL. The spinner starts before the login check; without a
     * stored USER_ID it stops at once and login opens. On code "200" the label returns to the
     * unfollowed text and the follow icon shows again.
     */
    private void connectQXGZ(final String MemberIdFriend, final ViewHolderOne viewHolderOne) {
        showImageView(viewHolderOne.ivLoading);
        String mUserId = SPUtils.getPrefString(mFMActivity, "USER_ID", "");
        if (!mUserId.equals("")) {
            try {//user_Group_ID={0}，Account_ID={1}，Member_ID={2}，Member_ID_Friend={3}
                OkHttpUtils
                        .post()
                        .addParams("OP", "DelAttention")
                        .addParams("user_Group_ID", Constants.GROUPID)
                        .addParams("Account_ID", Constants.ACCOUNT_ID)
                        .addParams("Member_ID", mUserId)
                        .addParams("Member_ID_Friend", MemberIdFriend)
                        .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                        .addParams("APPType", "android")
                        .addParams("PlantType", "0")
                        .url(Constants.LIVEURL)
                        .build()
                        .execute(new StatusCallBack() {
                            @Override
                            public void onError(Request request, Exception e) {
                                hideImageView(viewHolderOne.ivLoading);
                            }

                            @Override
                            public void onResponse(Status response) {
                                hideImageView(viewHolderOne.ivLoading);

                                if (response != null) {
                                    if (response.getErrorCode().equals("200")) {
                                        viewHolderOne.tvVideoFollow.setText("关注");
                                        viewHolderOne.ivIconFollow.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideImageView(viewHolderOne.ivLoading);
            startActivity(new Intent(mFMActivity, NewLoginActivity.class));
        }
    }

    /**
     * Same unfollow request, for a live row's holder.
     */
    private void connectQXGZ(final String MemberIdFriend, final ViewHolderLive viewHolderLive) {
        showImageView(viewHolderLive.ivLoading);
        String mUserId = SPUtils.getPrefString(mFMActivity, "USER_ID", "");
        if (!mUserId.equals("")) {
            try {
                OkHttpUtils
                        .post()
                        .addParams("OP", "DelAttention")
                        .addParams("user_Group_ID", Constants.GROUPID)
                        .addParams("Account_ID", Constants.ACCOUNT_ID)
                        .addParams("Member_ID", mUserId)
                        .addParams("Member_ID_Friend", MemberIdFriend)
                        .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                        .addParams("APPType", "android")
                        .addParams("PlantType", "0")
                        .url(Constants.LIVEURL)
                        .build()
                        .execute(new StatusCallBack() {
                            @Override
                            public void onError(Request request, Exception e) {
                                hideImageView(viewHolderLive.ivLoading);
                            }

                            @Override
                            public void onResponse(Status response) {
                                hideImageView(viewHolderLive.ivLoading);

                                if (response != null) {
                                    if (response.getErrorCode().equals("200")) {
                                        viewHolderLive.tvLiveFollow.setText("关注");
                                        viewHolderLive.ivLiveIconFollow.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideImageView(viewHolderLive.ivLoading);
            startActivity(new Intent(mFMActivity, NewLoginActivity.class));
        }
    }

    /**
     * Same unfollow request, for a video-ad row's holder; any exception while reading the reply is
     * logged.
     */
    private void connectQXGZ(final String MemberIdFriend, final ViewHolderTwo viewHolderTwo) {
        showImageView(viewHolderTwo.ivLoading);
        String mUserId = SPUtils.getPrefString(mFMActivity, "USER_ID", "");
        if (!mUserId.equals("")) {
            OkHttpUtils
                    .post()
                    .addParams("OP", "DelAttention")
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("Account_ID", Constants.ACCOUNT_ID)
                    .addParams("Member_ID", mUserId)
                    .addParams("Member_ID_Friend", MemberIdFriend)
                    .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEURL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hideImageView(viewHolderTwo.ivLoading);
                        }

                        @Override
                        public void onResponse(Status response) {
                            hideImageView(viewHolderTwo.ivLoading);

                            if (response != null) {
                                try {
                                    if (response.getErrorCode().equals("200")) {
                                        viewHolderTwo.tvVideoFollow.setText("关注");
                                        viewHolderTwo.ivIconFollow.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            hideImageView(viewHolderTwo.ivLoading);
            startActivity(new Intent(mFMActivity, NewLoginActivity.class));
        }
    }


    /**
     * Spinner for one row, shown around follow and unfollow requests with the same animation as
     * the full-page spinner.
     */
    public void showImageView(ImageView ivLoading) {
        ivLoading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivLoading.startAnimation(operatingAnim);
    }

    public void hideImageView(ImageView ivAdLoading) {
        ivAdLoading.clearAnimation();  //停止动画
        ivAdLoading.setVisibility(View.GONE);
    }

    /**
     * Creates the loading dialog on first use and reuses it after that.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(mFMActivity, "正在加载,请稍候");
        }
        mDialog.show();
    }

    /**
     * Does nothing when no dialog has been created.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * Views of one live row, kept in the row's tag by getView.
     */
    private class ViewHolderLive {
        private RelativeLayout rlMain;
        private ImageView ivLiveCover;
        private TextView tvLiveTitle;
        private TextView tvLiveIcon;
        private TextView tvLivePerNum;
        private ImageView ivLiveAvatar;
        private TextView tvLiveAuthor;
        private LinearLayout llLiveFollow;
        private ImageView ivLiveIconFollow;
        private ImageView ivLiveShare;
        private TextView tvLiveFollow;

        private ImageView ivLoading;
    }

    /**
     * Views of one video row. The follow requests update tvVideoFollow and ivIconFollow through
     * it.
     */
    class ViewHolderOne {
        private LinearLayout llUser;
        private JCVideoPlayer videoPlayer;
        private LinearLayout llTitle;
        private TextView tvTitle;
        private TextView tvWatchCount;
        private LinearLayout llDuration;
        private TextView tvDuration;
        private ImageView ivAvatar;
        private TextView tvAuthor;
        private TextView tvVideoFollow;
        private TextView tvCommentCount;
        private ImageView ivVideoShare;

        private LinearLayout llIconFollow;
        private ImageView ivIconFollow;
        private LinearLayout llCommentCount;

        private ImageView ivLoading;
    }

    /**
     * Views of one video-ad row, including the frame that opens Url_app.
     */
    class ViewHolderTwo {

        private LinearLayout llUser;
        private ImageView ivAvatar;
        private TextView tvAuthor;
        private LinearLayout llIconFollow;
        private ImageView ivIconFollow;
        private TextView tvVideoFollow;
        private LinearLayout llCommentCount;
        private TextView tvCommentCount;
        private ImageView ivVideoShare;

        private LinearLayout llTitle;
        private TextView tvTitle;
        private ImageView ivVideoAd;

        private FrameLayout frameLayout;

        private ImageView ivLoading;
    }

    /**
     * Views of a text-only row (TYPE1).
     */
    class ViewHolder1 {
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
        View view_temp;
    }

    /**
     * Views of a TYPE2 row: one large picture and an optional duration.
     */
    class ViewHolder2 {
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_time;
        ImageView iv_bg;
        TextView tv_int_type;
        View view_temp;
    }

    /**
     * Views of a TYPE3 row, with three picture slots.
     */
    class ViewHolder3 {
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        ImageView iv_bg1;
        ImageView iv_bg2;
        ImageView iv_bg3;
        TextView tv_int_type;
        View view_temp;
    }

    /**
     * Views of a TYPE11 row: one picture plus a duration or live time.
     */
    class ViewHolder11 {
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        ImageView iv_bg;
        TextView tv_video_time;
        TextView tv_int_type;
        View view_temp;
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the toast can be shown
     * directly; registration happens in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(int position) {
        Toast.makeText(mFMActivity, position + "", Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds one indicator per carousel image, with the first marked current, and appends them to
     * ll_tag; onPageSelected swaps the drawables later. It has to run after imageUrl is filled,
     * because the length of tag is the number of images.
     */
    protected void creatTag() {
        tag = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {
            tag[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
            }
            tag[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16);
            ls.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(ls);
            ll_tag.addView(tag[i]);
        }
    }

    /**
     * Requests the carousel items for channel mText. A good reply, code "200" with at least one
     * item, is cached to "lbt.out" plus GROUPID and turned into image URLs and titles. Otherwise
     * the carousel is hidden, except that type "100" falls back to the cached file after a network
     * error.
     */
    private void setInit() {
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "GetArticleRecommendList");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("Channel_one", mText + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // the big-platform recommendation switch is turned off in this build
        if (mType.equals("-1") && "0".equals("1")) {
            params.put("IsBigPlantCommand", "1");
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // On a network error, only type "100" tries the cached carousel; other
                        // types hide it.
                        if (mType.equals("100")) {
                            // This local shadows the zxDate field, so the article data is left
                            // alone and only zxd takes the cached copy.
                            ZXDate zxDate = readFormLoacl("lbt.out" + Constants.GROUPID);

                            if (zxDate != null) {
                                imageUrl = new ArrayList<>();
                                titles = new ArrayList<>();
                                XFragment.this.zxd = zxDate;

                                Log.e("数据", "setInt2" + XFragment.this.zxd.getData().toString());
                                for (int i = 0; i < zxDate.getData().size(); i++) {
                                    // Only items whose first picture is non-empty enter the
                                    // carousel; the URL is cut at its first '&' and sized 750 by
                                    // 420. Example: "p.jpg&x=1|q.jpg" becomes
                                    // "p.jpg&width=750&height=420". imageUrl and titles stay
                                    // index-aligned, but skipped items make their indexes differ
                                    // from those in zxd.
                                    if (!zxDate.getData().get(i).getPicUrl().split("\\|")[0].equals("")) {
                                        String[] parts = zxDate.getData().get(i).getPicUrl().split("\\|")[0].split("&");
                                        imageUrl.add(parts[0] + "&width=750&height=420");
                                        titles.add(zxDate.getData().get(i).getTitle());
                                    }
                                }
                                init();
                            }
                        } else {
                            rl.setVisibility(View.GONE);
                            vpCarousel.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onResponse(ZXDate response) {
                        Log.e("TAGresponse", response.getData().size() + "");
                        // Any other reply hides the carousel.
                        if (response != null && response.getErrorCode().equals("200") && response.getData().size() > 0) {


                            // Saved before use, so a later type "100" network error can fall back
                            // to it.
                            writeIntoLocal2(response, "lbt.out" + Constants.GROUPID);
                            imageUrl = new ArrayList<>();
                            titles = new ArrayList<>();
                            XFragment.this.zxd = response;

                            Log.e("数据", "setInt" + XFragment.this.zxd.getData().toString());
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (!response.getData().get(i).getPicUrl().split("\\|")[0].equals("")) {
                                    String[] parts = response.getData().get(i).getPicUrl().split("\\|")[0].split("&");
                                    imageUrl.add(parts[0] + "&width=750&height=420");
                                    titles.add(response.getData().get(i).getTitle());
                                }
                            }
                            init();
                        } else {
                            rl.setVisibility(View.GONE);
                            vpCarousel.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sets the first title, installs the page listener and queues one image view per URL. With an
     * empty imageUrl nothing is queued, so no adapter or indicators are created.
     */
    private void init() {
        // A response in which every item lacks a first picture leaves titles empty, and then no
        // title is set.
        if (!titles.isEmpty()) {
            tv_title.setText(titles.get(0));
        }
        vpCarousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Writes p under the same lock that MyThread uses for p++, so auto-advance
                    // continues from the page the user swiped to.
                    synchronized (XFragment.this) {
                        p = position;
                    }
                    // Maps a page number onto an image with a modulo. Example: with 3 images, page
                    // 7 shows image 1 and its title.
                    int currentIndex = position % imageUrl.size();
                    // Exactly one indicator, the one at the current index, gets page_indicator_0;
                    // all others get page_indicator_1.
                    for (int i = 0; i < tag.length; i++) {
                        if (i == currentIndex) {
                            tv_title.setText(titles.get(i));
                            if (mFMActivity != null) {
                                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
                            }
                        } else {
                            if (mFMActivity != null) {
                                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
                            }
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        // A fresh list and count for each init; getImageFromNet fills both.
        data = new ArrayList<>();
        mPicNumber = 0;
        for (int i = 0; i < imageUrl.size(); i++) {
            getImageFromNet(imageUrl.get(i));
        }
    }

    private void getImageFromNet(String imagePath) {
        try {
            mPicNumber++;

            Log.i(TAG, "handleMessage: mPicNumber" + mPicNumber);
            // A new centre-cropped ImageView per URL; Glide loads the picture into it later.
            ImageView iv = new ImageView(mFMActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mFMActivity).load(imagePath).into(iv);
            data.add(iv);
            // mPicNumber counts the views queued since init. The pager adapter and
            // indicators are created only when it equals imageUrl.size(), that is, after the last
            // image view has been queued. Glide fills the views asynchronously, so pictures may
            // still be arriving after the adapter is set.
            if (mPicNumber == imageUrl.size()) {
                vpCarousel.setAdapter(new PaAdapter(data, mFMActivity, zxd));
                creatTag();
                // Auto-advance runs only for more than one image. isStart is set before start, so
                // the loop's first check passes.
                if (imageUrl.size() > 1) {
                    isStart = true;
                    t = new MyThread();
                    t.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Records a view of an article with Update_int_hist; the replies are only logged.
     */
    private void upWatchNum(String ArticleId) {
        try {//user_Group_ID={0}，Account_ID={1}，ID={2}，lang={3}
            OkHttpUtils
                    .post()
                    .addParams("OP", "Update_int_hist")
                    .addParams("user_Group_ID", Constants.GROUPID)
                    .addParams("Account_ID", Constants.ACCOUNT_ID)
                    .addParams("ID", ArticleId)
                    .addParams("lang", "" + (mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e("点击量", "-->error");
                        }

                        @Override
                        public void onResponse(Status response) {
                            Log.e("点击量", "-->onres");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The next view inflates its own carousel header, and its carousel reply starts a new thread.
        isStart = false;
        if (t != null) {
            // Wakes MyThread from its sleep. After one more p++ the loop sees isStart false and
            // ends.
            t.interrupt();
        }
        // Drops page messages that are already queued, so none of them reaches the old ViewPager.
        mHandler.removeMessages(1);
        // Makes initLbt inflate a new header for the next view.
        mViewLBT = null;
        super.onDestroyView();
    }

    /**
     * Background auto-advance: posts the current p, waits five seconds, then increments p,
     * repeating while isStart is true. Example: starting at p 0 it posts 0, then 1 five seconds
     * later and 2 after ten. If the user swipes to page 4, the next post is 5.
     */
    class MyThread extends Thread {
        public void run() {
            super.run();
            // Runs as long as isStart is true, which getImageFromNet sets before starting the
            // thread and onDestroyView clears.
            while (isStart) {
                Message message = new Message();
                message.what = 1;
                // Read outside the lock; volatile makes the latest value visible here.
                message.obj = p;
                mHandler.sendMessage(message);
                try {
                    // An interrupt ends the sleep early. It is logged, and the loop goes on to its
                    // isStart check.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (XFragment.this) {
                    p++;
                }
            }
        }
    }
}
