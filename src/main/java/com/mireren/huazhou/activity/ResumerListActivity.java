/*
 * Builds the request from the intent, the stored USER_ID, the current site in Constants and the
 * device locale. It posts the request to Constants.LIVEZX through NetModelImpl. The callback
 * parses the reply with Gson and passes its data to the ResumerAdapter, which was built around
 * mResumers. After every reply, the empty check reads mResumers, the list that adapter was given.
 */
package com.mireren.huazhou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.adapter.ResumerAdapter;
import com.mireren.huazhou.moudel.ResumerBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The applicants to one job post (extra "article_id"), as its publisher sees them (OP
 * GetResumerList): one ResumerAdapter row each. A failed request, an error code or no applicants
 * show the empty text.
 */
public class ResumerListActivity extends ScreenActivity {

    /**
     * Given to the adapter when it is created. The empty-text check reads this list after each
     * reply.
     */
    private final ArrayList<ResumerBean.DataBean> mResumers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_screen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ResumerAdapter adapter = new ResumerAdapter(this, mResumers);
        recyclerView.setAdapter(adapter);
        getResumers(adapter);
    }

    private void getResumers(final ResumerAdapter adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetResumerList");
        // A push (SendType 29) names no post: then "" asks for the applicants to all of them.
        String articleId = getIntent().getStringExtra("article_id");
        params.put("Article_ID", articleId == null ? "" : articleId);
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
                Log.e("GetResumerList", response);
                try {
                    ResumerBean bean = new Gson().fromJson(response, ResumerBean.class);
                    // Rows are added only for error code "200" with a data list. Any other code, a
                    // null bean or a null list leaves mResumers unchanged.
                    if (bean != null && "200".equals(bean.getErrorCode()) && bean.getData() != null) {
                        adapter.addData(bean.getData());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Runs both after a parsed reply and after a parse error.
                if (mResumers.isEmpty()) {
                    findViewById(R.id.tv_screen_empty).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String err) {
                Log.e("GetResumerList", "" + err);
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
        return R.string.screens_title_resumes;
    }
}
