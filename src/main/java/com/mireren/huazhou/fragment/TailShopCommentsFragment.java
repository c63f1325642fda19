package com.mireren.huazhou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.MyViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The review tab of a shop page (OP GetAccountCommentList, 10 a page): the shop's score and review
 * count from the arguments (ShopId, CommentsNum, Score), then the reviews. The shop page asks for
 * the next page when it is scrolled to the bottom (loadMore) and reloads after a review was written
 * (refresh). The root view is registered with the pager for this page's position so the pager takes
 * its height.
 */
public class TailShopCommentsFragment extends Fragment {

    private static final int PAGE_SIZE = 10;
    private MyViewPager mVpTail;
    private int mPosition;
    private String mShopId;
    private int mCommentsNum;
    private int mPage = 1;
    private boolean mLoading;
    private boolean mNoMore;
    private int mRequest;
    private LinearLayout mLinearComments;
    private TextView mTvCount;
    private TextView mTvEmpty;

    /**
     * Used by the system when it restores the page after the activity was recreated; onCreateView
     * then takes the pager from its container and the position from the "Position" argument.
     */
    public TailShopCommentsFragment() {
    }

    public TailShopCommentsFragment(MyViewPager vpTail, int position) {
        mVpTail = vpTail;
        mPosition = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_shop_comments, container, false);
        mLinearComments = (LinearLayout) view.findViewById(R.id.linear_comments);
        mTvCount = (TextView) view.findViewById(R.id.tv_comment_count);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_comments_empty);
        Bundle arguments = getArguments();
        mShopId = arguments.getString("ShopId");
        try {
            mCommentsNum = Integer.parseInt(arguments.getString("CommentsNum"));
        } catch (NumberFormatException e) {
            mCommentsNum = 0;
        }
        ((TextView) view.findViewById(R.id.tv_shop_score)).setText(getString(R.string.screens_shop_score, "" + arguments.getFloat("Score", 5)));
        mTvCount.setText(getString(R.string.screens_comment_count, "" + mCommentsNum));
        if (mVpTail == null) {
            mVpTail = (MyViewPager) container;
            mPosition = arguments.getInt("Position");
        }
        mVpTail.setObjectForPosition(view, mPosition);
        refresh(false);
        return view;
    }

    /**
     * Reloads from the first page; commentAdded counts the review just written in the total shown.
     */
    public void refresh(boolean commentAdded) {
        if (commentAdded) {
            mCommentsNum++;
            mTvCount.setText(getString(R.string.screens_comment_count, "" + mCommentsNum));
        }
        mPage = 1;
        mNoMore = false;
        getComments();
    }

    public void loadMore() {
        if (!mLoading && !mNoMore) {
            mPage++;
            getComments();
        }
    }

    private void getComments() {
        mLoading = true;
        final int page = mPage;
        final int request = ++mRequest;
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountCommentList");
        params.put("Account_ID", "" + mShopId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("CurrentIndex", "" + page);
        params.put("PageSize", "" + PAGE_SIZE);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetAccountCommentList", response);
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray data = object.getString("errorCode").equals("200") ? object.optJSONArray("data") : null;
                    showComments(page, data == null ? new JSONArray() : data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page > 1) {
                        mPage = page - 1;
                    }
                }
            }

            @Override
            public void onError(String err) {
                Log.e("GetAccountCommentList", "" + err);
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                // The page that failed is asked for again by the next loadMore.
                if (page > 1) {
                    mPage = page - 1;
                }
            }
        }, getActivity());
    }

    /**
     * The first page replaces the list, later ones are added below it. A page shorter than
     * PAGE_SIZE is the last.
     */
    private void showComments(int page, JSONArray data) throws JSONException {
        if (page == 1) {
            mLinearComments.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < data.length(); i++) {
            JSONObject comment = data.getJSONObject(i);
            View row = inflater.inflate(R.layout.screen_comment_item, mLinearComments, false);
            ((TextView) row.findViewById(R.id.tv_comment_name)).setText(comment.optString("RealName"));
            ((TextView) row.findViewById(R.id.tv_comment_time)).setText(comment.optString("PubDate"));
            ((TextView) row.findViewById(R.id.tv_comment_content)).setText(comment.optString("ContentEvaluation"));
            mLinearComments.addView(row);
        }
        mNoMore = data.length() < PAGE_SIZE;
        mTvEmpty.setVisibility(mLinearComments.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
