/*
 * Builds the member's article list once the view exists, asks for page 1 and, when the adapter
 * signals that the list bottom was reached, asks for the next page. Each reply is parsed here
 * rather than in a callback class, and its rows are added to the list the adapter shows. Item
 * clicks read that same list by position and open either the ad page or the article screen. The
 * host must be PersonalDetailsActivity, whose image is shown before the first request and hidden
 * when any reply or error arrives.
 */
package com.mireren.huazhou.fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.brvah.CustomLoadMoreView;
import com.mireren.huazhou.adapter.PersonalAdapter;
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's articles (argument "memberId", OP GetMemberArticleList) in PersonalAdapter rows on the
 * member's page, loaded, paged and opened as CenterFragmentForTailDetails does for a shop. The
 * owner's bar shows on the rows when the member shown (tempMemberId) is the user.
 */
public class PersonalCenterFragment extends Fragment {
    /**
     * Static, so it holds the member of the most recently created view, and other code can read it
     * without a reference to this fragment.
     */
    public static String tempMemberId;
    private FragmentActivity mFMActivity;
    /**
     * Handed to the adapter as its data; the click handler looks up rows here by position, so it
     * must stay in step with what the adapter shows.
     */
    private final List<ZXDate.DataBean> mListContent = new ArrayList<>();
    private PersonalAdapter myAdapter;
    /**
     * 请求第几页
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFMActivity = getActivity();
        // Requires arguments carrying "memberId"; with no arguments this throws before any view is
        // built.
        tempMemberId = getArguments().getString("memberId");
        View view = inflater.inflate(R.layout.tab_personal_center_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mFMActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the shown member and the group so it can decide per row whether the
        // owner's bar appears.
        myAdapter = new PersonalAdapter(mListContent, tempMemberId, Constants.GROUPID);
        myAdapter.setContext(mFMActivity);
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request and is not put back on failure; a
                // failure ends the paging, so the same page is not asked for again.
                mPage += 1;
                conter();
            }
        }, recyclerView);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same routing as a shop's list: type "10" does nothing, "3" opens the ad's page.
                ZXDate.DataBean item = mListContent.get(position);
                if (!item.getInt_type().equals("10")) {
                    if (item.getInt_type().equals("3")) {
                        startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", item.getTitle())
                                .putExtra("AD_ARTICLE_ID", item.getID())
                                .putExtra("GOODS_SHOP_URL", item.getUrl_app()));
                    } else {
                        startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", item.getID()));
                    }
                }
            }
        });
        ((PersonalDetailsActivity) mFMActivity).showImageView();
        conter();
        return view;
    }

    /**
     * Asks for page mPage; its rows go below those shown. An error, an error code or an empty page
     * ends the paging.
     */
    private void conter() {
        // Sends the member from the arguments, the logged-in user and parent from preferences
        // (empty strings when absent) and lang "zh" only when the locale country is "CN",
        // otherwise "en".
        OkHttpUtils.post()
                .addParams("OP", "GetMemberArticleList")
                .addParams("ID", "" + getArguments().getString("memberId"))
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("CurrentIndex", "" + mPage)
                .addParams("PageSize", "10")
                .addParams("Member_ID", "" + SPUtils.getPrefString(mFMActivity, "USER_ID", ""))//登陆人员id
                .addParams("Member_ID_Parent", "" + SPUtils.getPrefString(mFMActivity, "PARENT_ID", ""))
                .addParams("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ((PersonalDetailsActivity) mFMActivity).hideImageView();
                        // On a network error no more pages are requested; true hides the
                        // end-of-list footer.
                        myAdapter.loadMoreEnd(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("GetMemberArticleList", "" + response);
                        ((PersonalDetailsActivity) mFMActivity).hideImageView();
                        try {
                            ZXDate page = new Gson().fromJson(response, ZXDate.class);
                            // Rows are added only when the reply parses, errorCode is "200" and
                            // data holds at least one row; a "200" reply with an empty list falls
                            // through and ends paging.
                            if (page != null && "200".equals(page.getErrorCode()) && page.getData() != null && page.getData().size() > 0) {
                                myAdapter.addData(page.getData());
                                // Re-arms load more so the next scroll to the bottom calls
                                // onLoadMoreRequested again.
                                myAdapter.loadMoreComplete();
                                return;
                            }
                        } catch (JsonSyntaxException e) {
                            // Unparseable JSON is only logged, then treated like an empty page
                            // below.
                            e.printStackTrace();
                        }
                        myAdapter.loadMoreEnd(true);
                    }
                });
    }
}
