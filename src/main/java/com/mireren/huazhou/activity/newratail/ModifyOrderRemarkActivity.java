/*
 * Lets the user edit the remark of one order and sends the new text to the server. onCreate reads
 * the account id, order id and current remark from the launching intent, then initView pre-fills
 * the edit box and wires the back, clear and save controls. A text watcher copies each edit into
 * the remark field, so that field always holds what is on screen. Save calls initData, which posts
 * that remark with the order and account ids, app version and language. A 200 reply toasts the
 * server's message and closes the screen, while a 404 reply toasts it and stays.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.utils.OnMultiClickListener;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.MyEditText;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyOrderRemarkActivity extends Activity implements View.OnClickListener {
    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private TextView mTvDelete;
    private MyEditText mEtRemark;
    private Button mBtnSave;
    private String orderNumId;
    private String versionName;
    private int account_id_current;
    private String remark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_modify_order_remark);

        // A missing "Account_ID_Current" extra defaults to 0, which is later sent as the string
        // "0".
        account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);
        orderNumId = getIntent().getStringExtra("ID");
        remark = getIntent().getStringExtra("remark");
        initView();
    }

    /**
     * Builds the ModifyOrderRemark request from fields set elsewhere: orderNumId and
     * account_id_current from onCreate, and remark as last updated by the text watcher.
     */
    private void initData() {

        PackageManager pm = this.getPackageManager();
        // "1.0" is kept as the version only if the package lookup below throws.
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "ModifyOrderRemark");
        params.put("OrderNm_ID", orderNumId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Account_ID_Current", account_id_current + "");
        params.put("Remark", remark);
        params.put("version", versionName);
        // Sends "zh" only when the locale's country is exactly "CN", so a zh_TW device sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        Log.e("orderid", orderNumId + " GROUPID " + Constants.GROUPID + " ACCOUNT_ID" + Constants.ACCOUNT_ID + " remark" + remark);

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("ModifyOrderRemark", "response" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.getString("errorCode");
                    // Only 200 closes the screen. Any other code, or a reply that fails to parse,
                    // leaves the screen open and the edit in place.
                    if (code.equals("200")) {
                        ToastUtils.showToast(ModifyOrderRemarkActivity.this, obj.getString("data"));
                        finish();
                    } else if (code.equals("404")) {
                        ToastUtils.showToast(ModifyOrderRemarkActivity.this, obj.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {
                // A network error is only logged, so the screen stays open and the user can press
                // save again.
                Log.e("TAGresponse  dispose", err);
            }

        }, this);
    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mEtRemark = (MyEditText) findViewById(R.id.et_remark);
        mBtnSave = (Button) findViewById(R.id.btn_save);

        // The watcher is added after this call, so pre-filling the box neither shows the length
        // toast nor changes remark.
        mEtRemark.setText(remark);
        mImgBackTrans.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        // Places the cursor after the pre-filled text.
        mEtRemark.setSelection(remark.length());
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast appears whenever the whole text is 140 characters or longer after a
                // change, whether typed one character at a time or pasted.
                if (s.length() >= 140) {
                    ToastUtils.showToast(ModifyOrderRemarkActivity.this,"字数已达上线");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, including the clear from tv_delete, is copied here, so the next
                // save sends exactly the box's text.
                remark = s.toString();

            }
        });

        // Save goes through OnMultiClickListener, whose onMultiClick starts the request.
        mBtnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            case R.id.tv_delete:
                // The cleared text reaches remark through the watcher, so saving after this posts
                // an empty remark.
                mEtRemark.setText("");
                break;
        }
    }
}
