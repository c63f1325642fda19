/*
 * Lists the available authentication types and opens the detail screen for the one the user taps.
 * onCreate binds the views, then creates ChooseTypePresenterImpl with this activity as both
 * context and ChooseTypePresenter callback and asks it to fetch the types. The presenter answers
 * through updateList, which fills the RecyclerView with one icon per entry. Tapping an icon passes
 * that entry's type, full page URL, name and ID to SafAuthTypeDetailsActivity.start.
 */
package com.mireren.huazhou.activity.saf_auth;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.GetAuthType_v2Bean;
import com.mireren.huazhou.presenter.ChooseTypePresenter;
import com.mireren.huazhou.presenter.ChooseTypePresenterImpl;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.StatusBarCompat;

public class SafChooseAuthTypeActivity extends Activity implements View.OnClickListener, ChooseTypePresenter {
    private ImageView mIvBack;
    private RecyclerView mRecyclerAuthType;
    ChooseTypePresenterImpl mChooseTypePresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_choose_auth_type);
        initViews();
        initListeners();
        // The activity is passed twice: once as the Context and once as the listener that receives
        // updateList.
        mChooseTypePresenterImpl = new ChooseTypePresenterImpl(SafChooseAuthTypeActivity.this, this);
        mChooseTypePresenterImpl.getAuthType_v2();
    }

    private void initListeners() {
        mIvBack.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRecyclerAuthType = (RecyclerView) findViewById(R.id.recycler_auth_type);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void updateList(GetAuthType_v2Bean bean) {
        // Each call builds a fresh adapter and layout manager, so a second response replaces the
        // list instead of adding to it.
        GetAuthType_v2Adapter adapter = new GetAuthType_v2Adapter(R.layout.item_choose_auth_type);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerAuthType.setLayoutManager(mLayoutManager);
        mRecyclerAuthType.setAdapter(adapter);
        adapter.setNewData(bean.getData());

    }

    class GetAuthType_v2Adapter extends BaseQuickAdapter<GetAuthType_v2Bean.Data,BaseViewHolder> {

        public GetAuthType_v2Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAuthType_v2Bean.Data item) {
            GlideUtils.loadPic(SafChooseAuthTypeActivity.this,item.getIcon_logo(),((ImageView) helper.getView(R.id.img_type)),true);
            // Only the icon view takes clicks; tapping the rest of the row does nothing.
            helper.getView(R.id.img_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry's authurl is joined to Constants.BASE_URL to form the address the
                    // detail WebView loads. The type and ID are turned into text by joining them
                    // with "".
                    SafAuthTypeDetailsActivity.start(SafChooseAuthTypeActivity.this,
                            ""+item.getInt_type(),Constants.BASE_URL+item.getAuthurl(),item.getClass_Name(),""+item.getID());
                }
            });
        }
    }
}
