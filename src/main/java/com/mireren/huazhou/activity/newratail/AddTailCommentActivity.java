/*
 * onCreate wires the submit button to submit(), which checks the text, then the stored login, and
 * only then posts the review. The button is locked for the request and unlocked in both callbacks.
 * The typed text stays in the field on every failure path, including the detour to login.
 */
package com.mireren.huazhou.activity.newratail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a review of the shop ShopId (OP AccountCommentAdd). A saved review finishes with RESULT_OK
 * so the shop page reloads its review tab; back leaves it as it was.
 */
public class AddTailCommentActivity extends ScreenActivity {

    private EditText mEtContent;
    private View mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEtContent = (EditText) findViewById(R.id.et_comment_content);
        mBtnSubmit = findViewById(R.id.btn_comment_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so a review of only spaces counts as empty and is refused with the hint.
        String content = mEtContent.getText().toString().trim();
        if (content.equals("")) {
            ToastUtils.showToast(this, getString(R.string.screens_comment_hint));
            return;
        }
        // An empty USER_ID means no member is stored; this screen stays open beneath the login
        // screen, so the draft is still there when the user comes back.
        String userId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        if (userId.equals("")) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return;
        }
        // Prevents a second post while one is in flight.
        mBtnSubmit.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("OP", "AccountCommentAdd");
        // String concatenation turns a missing ShopId extra into the text "null" rather than
        // throwing.
        params.put("ID", "" + getIntent().getStringExtra("ShopId"));
        params.put("Member_ID", userId);
        params.put("CommentsContent", content);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("AccountCommentAdd", response);
                mBtnSubmit.setEnabled(true);
                try {
                    // JSONObject.getString throws when errorCode is absent; that case and
                    // unparsable text both land in the catch and then the failure toast.
                    if (new JSONObject(response).getString("errorCode").equals("200")) {
                        // The result is set before finish() so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(AddTailCommentActivity.this, getString(R.string.screens_submit_failed));
            }

            @Override
            public void onError(String err) {
                // Enabled again so the same text can be resent.
                mBtnSubmit.setEnabled(true);
                ToastUtils.showToast(AddTailCommentActivity.this, getString(R.string.Network_error));
            }
        }, this);
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_add_comment;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_add_comment;
    }
}
