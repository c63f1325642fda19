/*
 * Sets up an inline RecyclerView adapter over mSignUps that makes one SignUpHolder per row. It
 * then posts GetSignUpList to Constants.LIVEZX with the article, the stored USER_ID, the site from
 * Constants and the locale. A "200" reply appends the rows to mSignUps and tells the adapter to
 * redraw. The request runs once per screen, so any other outcome leaves the list empty and shows
 * the empty text.
 */
package com.mireren.huazhou.activity.brvah;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;
import com.mireren.huazhou.activity.fbactivity.SignUpBean;
import com.mireren.huazhou.activity.fbactivity.SignUpHolder;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-ups of one sign-up article (extra "ArticleId"), as its publisher sees them (OP
 * GetSignUpList): one SignUpHolder row each. A failed request, an error code or no sign-ups show
 * the empty text.
 */
public class SignUPResultActivity extends ScreenActivity {

    /**
     * Backs the inline adapter. It is filled only by the single request that onCreate starts.
     */
    private final List<SignUpBean.DataBean> mSignUps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_screen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<SignUpHolder>() {
            @Override
            public SignUpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SignUpHolder holder = new SignUpHolder(parent, R.layout.sign_up_layout);
                // Each holder gets this activity as its context before any row is bound to it.
                holder.setContext(SignUPResultActivity.this);
                return holder;
            }

            @Override
            public void onBindViewHolder(SignUpHolder holder, int position) {
                holder.setData(mSignUps.get(position));
            }

            @Override
            public int getItemCount() {
                return mSignUps.size();
            }
        });
        // The adapter is attached before the request starts, because the callback notifies this
        // same adapter object.
        getSignUps(recyclerView.getAdapter());
    }

    private void getSignUps(final RecyclerView.Adapter adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetSignUpList");
        params.put("Article_ID", "" + getIntent().getStringExtra("ArticleId"));
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // A locale whose country is CN sends "zh". Every other country, including an empty one,
        // sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetSignUpList", response);
                try {
                    SignUpBean bean = new Gson().fromJson(response, SignUpBean.class);
                    // Rows are added only for error code "200" with a data list. A null bean,
                    // another code or a null list adds nothing.
                    if (bean != null && "200".equals(bean.getErrorCode()) && bean.getData() != null) {
                        mSignUps.addAll(bean.getData());
                        // The whole list arrives in one reply, so all rows are redrawn at once.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged. Control then reaches the empty check below
                    // with the list still empty.
                    e.printStackTrace();
                }
                // Runs both after a parsed reply and after a parse error, so either case without
                // rows shows the empty text.
                if (mSignUps.isEmpty()) {
                    findViewById(R.id.tv_screen_empty).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String err) {
                Log.e("GetSignUpList", "" + err);
                // A network error shows the empty text and does not retry.
                findViewById(R.id.tv_screen_empty).setVisibility(View.VISIBLE);
            }
        }, this);
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_sign_up_result;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_sign_up_result;
    }
}
