/*
 * Shows a paged list of members from the server, filtered by a row of type tabs across the top and
 * a vertical list of channels. onCreateView binds the views, starts the loading spinner, sends the
 * type-tab and channel requests, attaches the list adapter and sets up the listeners. The channel
 * request's callback, on success or error, loads the first page. Tab selections, channel events
 * from EventBus and pull-down reload page one, while pull-up and reaching the last row append the
 * next page. Both list requests read the shared filter state in Channel_One, Channel_Two and
 * intPage.
 */
package com.mireren.huazhou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ConcernSearchActivity;
import com.mireren.huazhou.adapter.ConcernResultAdapter;
import com.mireren.huazhou.adapter.TalentTabRvAdapter;
import com.mireren.huazhou.moudel.AuthData;
import com.mireren.huazhou.moudel.ConcernSearchBean;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TalentFragment extends Fragment {

    private FragmentActivity mActivity;
    private String mUserId;
    private String TAG = "ConcernSearchActivity";
    private PullToRefreshListView mRecyclerConcernResult;
    private LinearLayoutManager recManager;
    private ArrayList<ConcernSearchBean.Data> mListConcernResult;
    private ConcernResultAdapter mAdapterConcernResult;
    /**
     * This is the last loaded 1-based page. getConcernList sends it as CurrentIndex and
     * getMoreConcernList sends the page after it. Every filter change resets it to 1.
     */
    private int intPage = 1;
    /**
     * Channel_One holds the selected tab's ID and stays "" until a tab is chosen. Channel_Two
     * starts at "0", the same ID given to the prepended first channel entry. keyword is never
     * reassigned in this class, so pull refreshes send no KeyWord.
     */
    private String Channel_One = "", Channel_Two = "0", keyword = "";
    private ImageView iv_seaech, iv_empty, iv_loading;

    private TabLayout tab_top;
    private RecyclerView rv_tab;
    /**
     * The parsed channel list; its data list is the one held by talentTabRvAdapter, so flag
     * changes made in onEventMainThread show after notifyDataSetChanged.
     */
    private TestBean testBean;
    /**
     * Tab positions index straight into this list's data, because progressJson adds one tab per
     * entry in list order.
     */
    private AuthData authData;
    private TalentTabRvAdapter talentTabRvAdapter;
    private TextView tv_empty;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_talent, null, false);
        mActivity = getActivity();
        mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(),
                "USER_ID", "");
        try {
            // Lets onEventMainThread receive posted events; EventBus throws if this object is
            // already registered, and the catch lets view creation go on.
            EventBus.getDefault().register(this); // 注册
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews must run first, because showImageView and the cached-channel path in initData
        // use the bound views. The requests started in initData answer asynchronously, so
        // setAdapters has created mListConcernResult before their callbacks touch it.
        initViews(rootView);
        showImageView();
        initData();
        setAdapters();
        initListeners();
        return rootView;
    }

    private void initData() {
        initTab();
        // Channel JSON saved by the last successful channel request, used to fill the channel list
        // before the network replies; "" means nothing is cached yet.
        String talent = SPUtils.getPrefString(mActivity,
                "talent", "");
        if (!talent.equals("")) {
            progressJson2(talent);
        }
        initTabRV();
    }

    private void initTabRV() {
        Map<String, String> params = new HashMap<>();
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("op", "GetChannelListJson");
        // Only country CN maps to "zh"; any other country maps to "en", so a zh_TW locale sends
        // "en".
        String strLanguage = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + strLanguage);
        params.put("ClearCache", "1");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The cache is written only while mActivity is set; the fresh reply then rebuilds
                // the channel adapter over whatever the cached copy showed.
                if(mActivity!=null){
                    SPUtils.setPrefString(mActivity,
                            "talent", response);
                }
                progressJson2(response);
                // The first page loads on both success and error, so the member list appears even
                // when the channel request fails.
                getConcernList("");
            }

            @Override
            public void onError(String err) {
                getConcernList("");
            }
        }, mActivity);

    }


    /**
     * Parses the channel JSON, prepends an entry with ID "0" marked selected, drops every entry
     * whose Bit_Master_Show is "0", and installs a new adapter. For example, server data [A(show
     * "1"), B(show "0")] becomes [first entry, A]. An empty data list leaves the current adapter
     * in place.
     */
    private void progressJson2(String response) {
        Log.e("TAG", "response" + response);
        try {
            testBean = new Gson().fromJson(response, TestBean.class);
            if(testBean != null && testBean.getData().size() > 0){
                TestBean.DataBean dataBean = new TestBean.DataBean();
                dataBean.setChannel_Name(mActivity.getResources().getString(R.string.quanbu));
                dataBean.setID("0");
                dataBean.setBit_Master_Show("1");
                dataBean.setBit_show_Index("1");
                dataBean.setFlag(true);
                testBean.getData().add(0, dataBean);
                // Removing through the iterator avoids ConcurrentModificationException; the
                // prepended entry has "1" and is always kept.
                for (Iterator<TestBean.DataBean> iterator = testBean.getData().iterator(); iterator.hasNext();) {
                    String bit_master_show = iterator.next().getBit_Master_Show();
                    if (bit_master_show != null && bit_master_show.equals("0")) {
                        iterator.remove();
                    }
                }
                talentTabRvAdapter = new TalentTabRvAdapter(testBean.getData(), mActivity);
                rv_tab.setAdapter(talentTabRvAdapter);
                rv_tab.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

            }
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Requests the type-tab list; errors are ignored, so the tabs stay as they were.
     */
    private void initTab() {
        Map<String, String> params = new HashMap<>();
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("op", "GetAuthType");
        String strLanguage = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + strLanguage);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                progressJson(response);
            }

            @Override
            public void onError(String err) {
            }
        }, mActivity);

    }

    /**
     * On error code "200", prepends a fixed first tab with ID "0" and rebuilds every tab from the
     * data list.
     */
    private void progressJson(String response) {
        try {
            authData = new Gson().fromJson(response, AuthData.class);
            if (authData != null && authData.getErrorCode().equals("200")) {
                AuthData.DataBean dataBean = new AuthData.DataBean();
                dataBean.setClass_Name("赛福号");
                dataBean.setID("0");
                authData.getData().add(0, dataBean);
                // Old listeners are cleared before the tabs are removed and re-added, and the new
                // listener is attached only after adding. Adding the first tab selects it, so this
                // order keeps the rebuild itself from firing getConcernList.
                tab_top.clearOnTabSelectedListeners();
                tab_top.removeAllTabs();
                for (int i = 0; i < authData.getData().size(); i++) {
                    tab_top.addTab(tab_top.newTab().setText(authData.getData().get(i).getClass_Name()));
                }
                tab_top.setTabMode(TabLayout.MODE_FIXED);
                tab_top.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        // Selecting tab 0 sends type "0"; the page resets so the new filter starts
                        // from page one.
                        Channel_One = authData.getData().get(position).getID();
                        intPage = 1;

                        getConcernList("");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View rootView) {
        // Returning here leaves every view field null.
        if (mActivity == null) {
            return;
        }
        iv_seaech = (ImageView) rootView.findViewById(R.id.iv_seaech);
        iv_empty = (ImageView) rootView.findViewById(R.id.iv_empty);
        iv_loading = (ImageView) rootView.findViewById(R.id.iv_loading);
        rv_tab = (RecyclerView) rootView.findViewById(R.id.rv_tab);
        tab_top = (TabLayout) rootView.findViewById(R.id.tab_top);
        tv_empty = (TextView) rootView.findViewById(R.id.tv_empty);
        mRecyclerConcernResult = (PullToRefreshListView) rootView.findViewById(R.id.recycler_concern_result);
    }

    private void setAdapters() {
        // The fragment owns this list and the adapter reads it; callbacks change it in place and
        // then call notifyDataSetChanged.
        mListConcernResult = new ArrayList<>();
        mAdapterConcernResult = new ConcernResultAdapter(mActivity, mListConcernResult,
                true);
        mRecyclerConcernResult.setAdapter(mAdapterConcernResult);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        iv_seaech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ConcernSearchActivity.class));
            }
        });
        recManager = new LinearLayoutManager(mActivity);
        // BOTH enables pull-down (reload page one) and pull-up (next page).
        mRecyclerConcernResult.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerConcernResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the call makes getConcernList send CurrentIndex 1.
                intPage = 1;
                getConcernList(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMoreConcernList(keyword);
            }
        });

        // Can fire along with a pull-up for the same page; page 2 requested twice sets intPage to
        // 2 on the first reply, and the second reply then fails the page check in
        // getMoreConcernList and is dropped.
        mRecyclerConcernResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Requests the next page and appends its 50 rows to the list.
                getMoreConcernList(keyword);

            }
        });
    }

    /**
     * Replaces the list with page intPage for the current filters without changing intPage.
     * keyWord must not be null, since equals is called on it.
     */
    private void getConcernList(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        if("0".equals("1")){
            params.put("Member_ID_Parent", SPUtils.getPrefString(mActivity.getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        params.put("CurrentIndex", "" + intPage + "");
        params.put("PageSize", "50");
        // Channel_Two is sent under the key Channel_One, and the selected tab's ID under type.
        // getMoreConcernList sends them the same way.
        params.put("Channel_One", Channel_Two);
        params.put("type", Channel_One);
        if (!keyWord.equals("")) {
            params.put("KeyWord", keyWord);
        }

        String strLanguage = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + strLanguage);
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The old rows are not cleared here and the list's visibility is left
                        // unchanged; only the empty-state views are shown.
                        mRecyclerConcernResult.onRefreshComplete();
                        hideImageView();
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        hideImageView();
                        mRecyclerConcernResult.setVisibility(View.VISIBLE);
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            ConcernSearchBean concernSearchBean = new Gson().fromJson(response, ConcernSearchBean.class);
                            // Any other error code empties the list and shows the empty state.
                            if (concernSearchBean != null && concernSearchBean.getErrorCode().equals("200")) {
                                iv_empty.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.GONE);
                                // Clearing before adding makes this a replace, so a reload never
                                // duplicates rows.
                                mListConcernResult.clear();
                                mListConcernResult.addAll(concernSearchBean.getData());
                                mAdapterConcernResult.notifyDataSetChanged();
                            } else {
                                mListConcernResult.clear();
                                mAdapterConcernResult.notifyDataSetChanged();
                                iv_empty.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.VISIBLE);
                            }

                        } catch (JsonSyntaxException e) {
                            // A parse failure empties the list but leaves the empty-state views as
                            // they were.
                            mListConcernResult.clear();
                            mAdapterConcernResult.notifyDataSetChanged();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches page intPage + 1 and appends it; intPage advances only when the reply has rows.
     */
    private void getMoreConcernList(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        // Captured so the callback can tell whether the reply still matches the current paging. If
        // a filter change resets intPage to 1 while page 3 is in flight, 3 != 1 + 1 and that reply
        // is dropped.
        final int page = intPage + 1;
        params.put("CurrentIndex", "" + page + "");
        params.put("PageSize", "50");
        params.put("Channel_One", Channel_Two);
        params.put("type", Channel_One);
        if (!keyWord.equals("")) {
            params.put("KeyWord", keyWord);
        }

        String strLanguage = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + strLanguage);
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // intPage is unchanged here, so the next pull-up asks for the same page
                        // again.
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, "" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            ConcernSearchBean concernSearchBean = new Gson().fromJson(response, ConcernSearchBean.class);
                            // Rows are appended only for code "200". Other codes, parse errors and a
                            // reply for a page already loaded leave the list as it is.
                            if (concernSearchBean != null && concernSearchBean.getErrorCode().equals("200") && page == intPage + 1) {
                                // An empty page keeps intPage, so with intPage 4 and an empty page
                                // 5, the next pull-up requests page 5 again.
                                if (!concernSearchBean.getData().isEmpty()) {
                                    intPage = page;
                                }
                                mListConcernResult.addAll(concernSearchBean.getData());
                                mAdapterConcernResult.notifyDataSetChanged();
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method by its name on the main thread. An event with a position selects
     * a channel. An event without one either reloads everything (message "6" with both ints 6) or,
     * unless the message is in the excluded list, uses the message as the channel ID.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getPosition() != null) {
            Log.e("TAG", "search");
            Channel_Two = event.getmMsg();
            intPage = 1;
            String position1 = event.getPosition();
            // Integer.valueOf throws NumberFormatException for text that is not a number. The
            // position counts the prepended first entry, so "2" flags the third entry.
            Integer i1 = Integer.valueOf(position1);
            for (int i = 0; i < testBean.getData().size(); i++) {
                if (i == i1) {
                    testBean.getData().get(i).setFlag(true);
                } else {
                    testBean.getData().get(i).setFlag(false);
                }
            }
            talentTabRvAdapter.notifyDataSetChanged();
            // The list is hidden behind the spinner until the first-page callback calls
            // hideImageView.
            mRecyclerConcernResult.setVisibility(View.GONE);
            showImageView();
            getConcernList("");
            return;
        }
        if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 6) {
            // Repeats both tab and channel requests, rebuilding the tabs and channel list and
            // loading page one.
            initData();
        } else if (!event.getmMsg().equals("huanxin") && !event.getmMsg().equals("jiguang") && !event.getmMsg().equals("drawup")
                && !event.getmMsg().equals("paySuccess") && !event.getmMsg().equals("paySuccessShopCar")
                && !event.getmMsg().equals("paySuccessGp") && !event.getmMsg().equals("paySuccessAreward")
                && !event.getmMsg().equals("paySuccessEnterprise") &&
                !(event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 9)) {
            // An empty message still sets Channel_Two to "" but sends no request; the next list
            // request then sends "".
            Channel_Two = event.getmMsg();
            if (!Channel_Two.equals("")) {
                intPage = 1;
                mRecyclerConcernResult.setVisibility(View.GONE);
                showImageView();
                getConcernList("");

            }
        }
    }

    /**
     * 展示imageView.
     */
    public void showImageView() {
        // The spinner stays until hideImageView runs in a first-page callback. getMoreConcernList
        // never shows or hides it.
        iv_loading.setVisibility(View.VISIBLE);
        // 加载动画

        Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);

    }

    /**
     * 隐藏imageView.
     */
    public void hideImageView() {
        // The animation is cleared as well as the view hidden, so the next showImageView starts it
        // fresh.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }
}
