/*
 * Composite view made of a checkbox and a link text. Tapping the text opens the agreement page in
 * ShopGoodsWebActivity, and callers read or observe the checkbox only through the two delegating
 * methods.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class PingTaiAuthProtocol extends AutoLinearLayout implements View.OnClickListener {
    private final Context  mContext;
    private       CheckBox mCbCreateAuth;
    private       TextView mTvReadProtecol;

    public PingTaiAuthProtocol(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ping_tai_auth_protocol, this);
        mCbCreateAuth = (CheckBox) findViewById(R.id.cb_create_auth);
        mTvReadProtecol = (TextView) findViewById(R.id.tv_read_protecol);
        // Only the text view gets this listener, so onClick handles that single id.
        mTvReadProtecol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_read_protecol:
            // The page address is built from the base URL and the account and group ids in
            // Constants, with type=1.
            String authUrl = Constants.BASE_URL + "RegProvisions.aspx?Account_ID=" + Constants.ACCOUNT_ID + "&user_Group_ID=" + Constants.GROUPID + "&type=1";
            mContext.startActivity(new Intent(mContext, ShopGoodsWebActivity.class)
                    .putExtra("WEB_TITLE", "平台认证协议")
                    .putExtra("GOODS_SHOP_URL", authUrl + ""));
            break;

        }
    }

    /**
     * Replaces any listener set before, since the checkbox keeps only one OnCheckedChangeListener.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mCbCreateAuth.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public boolean isChecked() {
        return mCbCreateAuth.isChecked();
    }
}
