/*
 * Loads a paged list of articles for one account from the LIVEZX endpoint and shows it in a
 * RecyclerView, letting the list's owner delete entries or open result pages through long-press
 * dialogs. Two adapters are built on the same mListContent list, but only one is attached, chosen
 * by the stored "HOMEPAGE_LAYOUT" preference. The code mutates that list in place and then
 * notifies or resets whichever adapter matches the preference. onCreateView runs initView,
 * setAdapters, the first-page request and initListener in that order. The host calls loadMore for
 * later pages, which are appended by conterMore. Deletion runs long press, then showDialog, then
 * showDeletDialog, then deleteReviewBack or deleteZX, chosen by the item's int_type.
 */
package com.mireren.huazhou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.ResumerListActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.VoteResultActivity;
import com.mireren.huazhou.activity.brvah.CustomLoadMoreView;
import com.mireren.huazhou.activity.brvah.SignUPResultActivity;
import com.mireren.huazhou.adapter.HomepageAdapterForTailDetails;
import com.mireren.huazhou.adapter.PersonalAdapterForTailDetails;
import com.mireren.huazhou.moudel.TailDetailsTabContentBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.MyViewPager;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance reads its account, channel and member from its arguments Bundle, so the fragment
 * must be given arguments before it is shown.
 */
public class CenterFragmentForTailDetails extends Fragment {
    /**
     * Tag used by the log calls in deleteZX.
     */
    private String TAG = "PersonalFragment";
    private View view;
    private FragmentActivity mFMActivity;
    private RecyclerView mRecyclerview;
    private HomepageAdapterForTailDetails mAdapterHomepage;
    /**
     * Backing list for both adapters; the load, append and delete paths all change this one list.
     */
    private List<TailDetailsTabContentBean.Data> mListContent;
    /**
     * 下拉刷新
     */
    private static final int STATE_REFRESH = 2;
    /**
     * Set to STATE_NORMAL by onCreateView before the first request; showData branches on it.
     */
    private int state;
    /**
     * item 当前类型
     */
    private String type;
    private PersonalAdapterForTailDetails myAdapter;
    /**
     * 请求第几页
     */
    private int mPage = 1;
    /**
     * Taken from the "ShopId" argument and sent as both Account_ID and ID in list requests.
     */
    private String shopId;
    /**
     * Most recent first-page response, stored by conter and read by showData.
     */
    private TailDetailsTabContentBean zxDate;
    /**
     * 第一次请求
     */
    private static final int STATE_NORMAL = 1;
    /**
     * Static, so every instance shares it and the last initView to run overwrites it.
     */
    public static String tempMemberId;
    /**
     * Replaced in initView by the "UserGroupId" argument, which is null if that key is absent.
     */
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * Read from the preference key formed from "USER_ID" and the group id, and read again just
     * before a delete is sent.
     */
    private String mUserId;
    /**
     * 上拉加载更多
     */
    private static final int STATE_MORE = 3;
    /**
     * Null when the system recreates the fragment through the no-argument constructor;
     * onCreateView then falls back to its container.
     */
    private MyViewPager mVpTail;
    private int mPosition;

    /**
     * Used by the system when it restores the page after the activity was recreated; onCreateView
     * then takes the pager from its container and the position from the "Position" argument.
     */
    public CenterFragmentForTailDetails() {
    }

    /**
     * The pager and position are kept so that onCreateView can register this fragment's root view
     * with the pager for its page slot.
     */
    public CenterFragmentForTailDetails(MyViewPager vpTail, int position) {
        mVpTail = vpTail;
        mPosition = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is cached first because initView and setAdapters read preferences and
        // inflate views through it.
        mFMActivity = getActivity();
        //控件的初始化
        initView();
        setAdapters();

        // STATE_NORMAL makes showData replace the list rather than append to it.
        state = STATE_NORMAL;
        //控制相关界面的 界面的显示
        showImageView();
        mPage = 1;
        //网络请求
        conter();
        //设置监听
        initListener();
        // The pager is null only after the no-argument constructor, in which case the container is
        // cast to the pager and the slot is read from the "Position" argument.
        if (mVpTail == null) {
            mVpTail = (MyViewPager) container;
            mPosition = getArguments().getInt("Position");
        }
        // Registers the root view for this page slot so the pager can look it up by position.
        mVpTail.setObjectForPosition(view, mPosition);
        return view;
    }

    /**
     * Builds both adapters over the shared list, adds a divider and attaches one adapter chosen by
     * the preference.
     */
    private void setAdapters() {
        mListContent = new ArrayList<>();
        myAdapter = new PersonalAdapterForTailDetails(mListContent);
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mFMActivity, LinearLayoutManager.VERTICAL, false));
        //设置分割线
        MyItemDecoration decoration = new MyItemDecoration();
        mRecyclerview.addItemDecoration(decoration);

        mAdapterHomepage = new HomepageAdapterForTailDetails(mListContent);
        mAdapterHomepage.setLoadMoreView(new CustomLoadMoreView());
        mAdapterHomepage.setContext(mFMActivity);
        // The default is "57". A stored "58" attaches the homepage adapter and "57" the personal
        // one; any other value leaves the RecyclerView with no adapter.
        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
        if (homepage_layout.equals("58")) {
            mRecyclerview.setAdapter(mAdapterHomepage);
        } else if (homepage_layout.equals("57")) {
            mRecyclerview.setAdapter(myAdapter);
        }
    }

    //控制相关界面的 界面的显示
    private void showImageView() {
        // The cast throws when the fragment is hosted by another activity; the catch logs it so
        // the fragment still works there.
        try {
            PersonalDetailsActivity mActivity1 = (PersonalDetailsActivity) mFMActivity;
            mActivity1.showImageView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //控制相关界面的 界面的隐藏
    private void hideImageView() {
        // Same cast-and-catch guard as showImageView; called from both callbacks of the first-page
        // request.
        try {
            PersonalDetailsActivity mActivity1 = (PersonalDetailsActivity) mFMActivity;
            mActivity1.hideImageView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置监听
    private void initListener() {
        //列表点击事件---------------------------------------------------------------------------------------
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with int_type "10" ignore taps. Type "3" opens the web shop page with
                // title, ID and app URL. Every other type opens the content page by ID, so a type
                // "7" item goes to ContentActivity.
                if (!mListContent.get(position).getInt_type().equals("10")) {
                    if (mListContent.get(position).getInt_type().equals("3")) {
                        startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", mListContent.get(position).getTitle())
                                .putExtra("AD_ARTICLE_ID", mListContent.get(position).getID())
                                .putExtra("GOODS_SHOP_URL", mListContent.get(position).getUrl_app()));
                    } else {
                        //详情咨询页
                        startActivity(new Intent(mFMActivity, ContentActivity.class)
                                .putExtra("id", mListContent.get(position).getID()));
                    }
                }
            }
        });
        //列表点击事件---------------------------------------------------------------------------------------
        mAdapterHomepage.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same routing as the personal adapter above, so taps behave alike whichever
                // adapter is attached.
                if (!mListContent.get(position).getInt_type().equals("10")) {

                    if (mListContent.get(position).getInt_type().equals("3")) {
                        startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", mListContent.get(position).getTitle())
                                .putExtra("AD_ARTICLE_ID", mListContent.get(position).getID())
                                .putExtra("GOODS_SHOP_URL", mListContent.get(position).getUrl_app()));
                    } else {
                        //详情咨询页
                        startActivity(new Intent(mFMActivity, ContentActivity.class)
                                .putExtra("id", mListContent.get(position).getID()));
                    }

                }
            }
        });

        //长按监听
        mRecyclerview.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // The edit dialog is only offered when the stored "USER_ID" equals this
                // instance's "memberId" argument.
                if (SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", "").equals(
                        getArguments().getString("memberId"))) {
                    // The position is passed on and used again by the dialogs and by the delete
                    // requests.
                    showDialog(position);
                }
            }
        });

    }

    //控件初始化
    private void initView() {
        // getArguments must be non-null here, or the next line throws NullPointerException.
        Bundle arguments = getArguments();
        type = arguments.getString("Channel_one");
        tempMemberId = arguments.getString("memberId");
        shopId = arguments.getString("ShopId");
        mUserGroupId = arguments.getString("UserGroupId");
        mAccountID = arguments.getString("AccountID");
        // The key joins "USER_ID" and the group id, so group id "3" reads "USER_ID3". The
        // long-press check instead reads the plain "USER_ID" key.
        mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
        Log.e("TAG", type + "*" + tempMemberId + "*" + mUserId);
        //加载布局
        view = View.inflate(mFMActivity, R.layout.tab_personal_center_fragment, null);
        //获取控件
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    //上拉加载更多
    private void conterMore() {
        // Same request as conter but for page mPage. Results are appended rather than replacing
        // the list.
        try {
            OkHttpUtils.post()
                    .addParams("OP", "GetAccountArticleList")
                    .addParams("Account_ID", "" + shopId)
                    .addParams("user_Group_ID", mUserGroupId)
                    .addParams("CurrentIndex", "" + mPage)
                    .addParams("PageSize", "10")
                    .addParams("ID", "" + shopId)
                    .addParams("Member_ID", "" + SPUtils.getPrefString(mFMActivity, "USER_ID", ""))//登陆人员id
                    .addParams("Member_ID_Parent", "" + SPUtils.getPrefString(mFMActivity, "PARENT_ID", ""))
                    .addParams("Channel_one", type)
                    .addParams("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Closes the load-more footer on both adapters, since either one may
                            // be attached.
                            myAdapter.loadMoreComplete();
                            myAdapter.loadMoreEnd(true);
                            myAdapter.loadMoreEnd();
                            mAdapterHomepage.loadMoreComplete();
                            mAdapterHomepage.loadMoreEnd(true);
                            mAdapterHomepage.loadMoreEnd();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("GetAccountArticleList", "" + response);
                            //隐藏底部加载更多
                            myAdapter.loadMoreComplete();
                            myAdapter.loadMoreEnd(true);
                            myAdapter.loadMoreEnd();
                            mAdapterHomepage.loadMoreComplete();
                            mAdapterHomepage.loadMoreEnd(true);
                            mAdapterHomepage.loadMoreEnd();
                            try {
                                // Only an errorCode of "200" appends data. Other codes leave the
                                // list unchanged, and malformed JSON is caught below.
                                TailDetailsTabContentBean tempZxDate = new Gson().fromJson(response, TailDetailsTabContentBean.class);
                                if (tempZxDate != null && tempZxDate.getErrorCode().equals("200")) {
                                    // Appends the new page to the shared list and then hands that
                                    // same list to the active adapter.
                                    mListContent.addAll(tempZxDate.getData());

                                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    if (homepage_layout.equals("58")) {
                                        mAdapterHomepage.setNewData(mListContent);
                                    } else if (homepage_layout.equals("57")) {
                                        myAdapter.setNewData(mListContent);
                                    }

                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First dialog: a result button, a delete button and cancel, for the item at the long-pressed
     * position.
     */
    private void showDialog(final int position) {
        final Dialog dialog = new Dialog(mFMActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        Window window = dialog.getWindow();

        View tvResult = window.findViewById(R.id.tv_result);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        final String intType = mListContent.get(position).getInt_type();

        // The empty branch keeps the result button visible only for int_type "5", "6" and "8";
        // every other type hides it.
        if (intType.equals("5") || intType.equals("6") || intType.equals("8")) {
        } else {
            tvResult.setVisibility(View.GONE);
        }
        tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each type opens its own result screen under a differently spelled extra key: "5"
                // uses "ArticleId", "6" uses "articleId" and "8" uses "article_id".
                switch (intType) {
                    case "5":
                        Intent signUpIntent = new Intent(mFMActivity, SignUPResultActivity.class);
                        signUpIntent.putExtra("ArticleId", "" + mListContent.get(position).getID());
                        startActivity(signUpIntent);
                        break;
                    case "6":
                        Intent intent = new Intent(mFMActivity, VoteResultActivity.class);
                        intent.putExtra("articleId", "" + mListContent.get(position).getID());
                        startActivity(intent);
                        break;
                    case "8":
                        Intent resumerIntent = new Intent(mFMActivity, ResumerListActivity.class);
                        resumerIntent.putExtra("article_id", "" + mListContent.get(position).getID());
                        startActivity(resumerIntent);
                        break;
                }

            }
        });
        // Confirm does not delete directly; it closes this dialog and asks again in
        // showDeletDialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDeletDialog(position);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Second confirmation dialog; its confirm button sends the actual delete request.
     */
    private void showDeletDialog(final int position) {
        final Dialog dialog = new Dialog(mFMActivity, R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        // requestWindowFeature must come before the content view is set, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Re-read so the delete is sent with the member id stored now, not the one read
                // when the view was created.
                mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
                // Type "10" entries are deleted through the NewNeatail endpoint; every other type
                // goes through Article_Del on LIVEZX.
                if (mListContent.get(position).getInt_type().equals("10")) {
                    deleteReviewBack(position);
                } else {
                    //删除直播，资讯
                    deleteZX(position);
                }

            }
        });
        dialog.show();
    }

    //删除评论
    private void deleteReviewBack(final int position) {
        // Posts UpdateArticle_Livebitdel with an empty ID and the item's id as Article_ID.
        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "UpdateArticle_Livebitdel");
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Member_ID", mUserId);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("ID", "");
        params.put("Article_ID", "" + mListContent.get(position).getID());

        params.put("APPType", "android");
        params.put("PlantType", "0");
        mNetModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("tag", "" + json);
                try {
                    // A body that is not JSON, or lacks "errorCode" or "data", makes getString
                    // throw JSONException. The catch below logs it and leaves the list unchanged.
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // Removes the item at the index captured at long-press time, then notifies
                        // the adapter matching the layout preference.
                        mListContent.remove(position);

                        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")) {
                            mAdapterHomepage.notifyDataSetChanged();
                        } else if (homepage_layout.equals("57")) {
                            myAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // On a non-200 code the server's "data" field is shown as the message.
                        ToastUtils.showToast(mFMActivity, "" + jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                Log.e("tag", "" + ex);
            }
        }, mFMActivity);
    }

    //删除咨询
    private void deleteZX(final int position) {
        // Posts Article_Del to LIVEZX for the item at position, sending the account, group and
        // member ids read in initView and showDeletDialog.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Article_Del");
        params.put("Articel_ID", "" + mListContent.get(position).getID());
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Member_ID", mUserId);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.LIVEZX)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                        // Both callbacks close the load-more footer on both adapters, whichever
                        // one is attached.
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                // On success the server's "data" text is shown before the list is
                                // updated.
                                ToastUtils.showToast(mFMActivity, jsonObject.getString("data"));
                                // With one item left, the list is cleared; otherwise only the item
                                // at position is removed. Both paths then give the same list back
                                // to the active adapter.
                                if (mListContent.size() == 1) {
                                    mListContent.clear();

                                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    if (homepage_layout.equals("58")) {
                                        mAdapterHomepage.setNewData(mListContent);
                                    } else if (homepage_layout.equals("57")) {
                                        myAdapter.setNewData(mListContent);
                                    }

                                } else {
                                    mListContent.remove(position);

                                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    if (homepage_layout.equals("58")) {
                                        mAdapterHomepage.setNewData(mListContent);
                                    } else if (homepage_layout.equals("57")) {
                                        myAdapter.setNewData(mListContent);
                                    }
                                }

                            } else {
                                // On failure the server message is shown and the list stays as it
                                // was.
                                ToastUtils.showToast(mFMActivity, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //网络请求
    private void conter() {

        // First-page request, using mPage as reset to 1 in onCreateView. The response replaces the
        // list through showData.
        OkHttpUtils.post()
                .addParams("OP", "GetAccountArticleList")
                .addParams("Account_ID", "" + shopId)
                .addParams("user_Group_ID", mUserGroupId)
                .addParams("CurrentIndex", "" + mPage)
                .addParams("PageSize", "10")
                .addParams("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("ID", "" + shopId)
                .addParams("Member_ID", "" + SPUtils.getPrefString(mFMActivity, "USER_ID", ""))//登陆人员id
                .addParams("Member_ID_Parent", "" + SPUtils.getPrefString(mFMActivity, "PARENT_ID", ""))
                .addParams("Channel_one", type)
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both the error and response callbacks hide the host's indicator and
                        // close the load-more footer.
                        hideImageView();//控制相关界面的 界面的隐藏
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("GetAccountArticleList", "" + response);
                        //判断返回的状态码
                        hideImageView();//控制相关界面的 界面的隐藏
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                        try {
                            // Stored in zxDate because showData reads it from there. showData runs
                            // only when errorCode is "200".
                            zxDate = new Gson().fromJson(response, TailDetailsTabContentBean.class);
                            if (zxDate != null && zxDate.getErrorCode().equals("200")) {
                                Log.e("tag", "" + response);
                                showData();

                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //显示中间内容布局数据的方法
    private void showData() {
        // Branches on state. STATE_NORMAL replaces the list and pads the footer text,
        // STATE_REFRESH replaces it and shows a toast, and STATE_MORE appends.
        switch (state) {
            case STATE_NORMAL:

                // Clears and refills in place so both adapters keep using the same list object.
                mListContent.clear();
                mListContent.addAll(zxDate.getData());
                try {
                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                    if (homepage_layout.equals("58")) {
                        mAdapterHomepage.notifyDataSetChanged();
                    } else if (homepage_layout.equals("57")) {
                        myAdapter.notifyDataSetChanged();
                    }


                    String nodata = "";//不足5条时填充占位文字
                    // Fills the bottom text view with one filler block for each missing item below
                    // five. With two items the loop runs 5 - 2 = 3 times; with five or more it
                    // does not run and the text is empty.
                    for (int j = 0; j < (5 - mListContent.size()); j++) {
                        nodata += "啦啦啦啦啦";
                    }
                    TextView viewBottom = (TextView) view.findViewById(R.id.view_bottom);
                    viewBottom.setText(nodata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case STATE_REFRESH:
                if (myAdapter != null) {
                    // Always false inside this case, so the early return is never taken.
                    if (state != STATE_REFRESH) {
                        return;
                    }
                    Log.e("TAG", "zxDate" + zxDate.getData().size());
                    mListContent.clear();
                    mListContent.addAll(zxDate.getData());

                    try {
                        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")) {
                            mAdapterHomepage.notifyDataSetChanged();
                        } else if (homepage_layout.equals("57")) {
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(mFMActivity, "亲，你的数据是最新的了哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case STATE_MORE:
                if (myAdapter != null) {
                    // Appends without clearing, so rows already shown stay above the new ones.
                    mListContent.addAll(zxDate.getData());
                    try {
                        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")) {
                            mAdapterHomepage.notifyDataSetChanged();
                        } else if (homepage_layout.equals("57")) {
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    //加载更多
    public void loadMore() {
        // Does nothing while the list is empty, so an empty first page never asks for page 2. The
        // first call moves mPage from 1 to 2.
        if (mListContent != null && mListContent.size() > 0) {
            mPage += 1;
            conterMore();
        }
    }

    //给每个item加分割线
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The one-pixel bottom offset leaves a gap under each row, and the RecyclerView
            // background shows through it as a divider line.
            outRect.set(0, 0, 0, 1);//4个参数按顺序分别是左上右下
        }
    }

}
