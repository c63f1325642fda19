/*
 * onCreate wires the button to login(), which checks both fields, locks the button and posts the
 * form; the callback unlocks it on every path. Only a complete reply reaches saveLogin, the event
 * post and goBack, in that order, so the member is stored before anything reloads. Any other reply
 * shows the failure toast and leaves the form as typed.
 */
package com.mireren.huazhou.activity.loginactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.ScreenActivity;
import com.mireren.huazhou.moudel.ThreeLoginBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The app's login: phone and password (OP Login on Constants.USER). A login answered with
 * errorCode "200" and a member stores the member the rest of the app reads, posts ("6", 6, 6) so
 * the tabs reload, and goes back: to a new NewMainActivity when "mainactivity" is "1" (set by the
 * screens that send the user here), otherwise to the screen it came from.
 */
public class NewLoginActivity extends ScreenActivity {

    private EditText mEtPhone;
    private EditText mEtPassword;
    /**
     * Kept as a field so the network callbacks can enable it again.
     */
    private View mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEtPhone = (EditText) findViewById(R.id.et_login_phone);
        mEtPassword = (EditText) findViewById(R.id.et_login_password);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        // The password is sent untrimmed, so spaces in it count, while the phone is trimmed.
        String password = mEtPassword.getText().toString();
        if (phone.equals("")) {
            ToastUtils.showToast(this, getString(R.string.screens_phone_hint));
            return;
        }
        if (password.equals("")) {
            ToastUtils.showToast(this, getString(R.string.screens_password_hint));
            return;
        }
        // Disabled so a second tap cannot send another request while this one is pending; both
        // callbacks enable it again.
        mBtnLogin.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Login");
        params.put("Mobile", phone);
        params.put("PassWord", password);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Only country CN sends "zh"; any other, for example a zh_TW locale whose country is TW,
        // sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("Login", response);
                mBtnLogin.setEnabled(true);
                try {
                    ThreeLoginBean bean = new Gson().fromJson(response, ThreeLoginBean.class);
                    // Every check must pass: a null bean, a code other than "200", no data, or a
                    // null or empty Member_ID all fall through to the failure toast below.
                    if (bean != null && "200".equals(bean.getErrorCode()) && bean.getData() != null
                            && bean.getData().getMember_ID() != null && !bean.getData().getMember_ID().equals("")) {
                        // Saved before the event is posted and before leaving, so whatever reloads
                        // afterwards already reads the new member.
                        saveLogin(bean.getData());
                        EventBus.getDefault().post(new AnyEventType("6", 6, 6));
                        goBack();
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(NewLoginActivity.this, getString(R.string.screens_login_failed));
            }

            @Override
            public void onError(String err) {
                // A network failure keeps both fields filled so the user can simply retry.
                mBtnLogin.setEnabled(true);
                ToastUtils.showToast(NewLoginActivity.this, getString(R.string.Network_error));
            }
        }, this);
    }

    /**
     * Member_ID is this site's member (USER_ID, also kept per site as "USER_ID" + GROUPID, as
     * NewMainActivity does on a site switch); ID is the account it belongs to (PARENT_ID, from which
     * a site switch looks up that site's member). IM_PassWord signs in to chat.
     */
    private void saveLogin(ThreeLoginBean.DataBean data) {
        Context context = getApplicationContext();
        SPUtils.setPrefString(context, "USER_ID", data.getMember_ID());
        SPUtils.setPrefString(context, "USER_ID" + Constants.GROUPID, data.getMember_ID());
        // text() turns a missing value into "" before it is stored, so no key is written with
        // null.
        SPUtils.setPrefString(context, "PARENT_ID", text(data.getID()));
        SPUtils.setPrefString(context, "IMPasswordTX", text(data.getIM_PassWord()));
        SPUtils.setPrefString(context, "username", text(data.getNickName()));
        SPUtils.setPrefString(context, "UUID", text(data.getWeChatID_Token()));
    }

    private String text(String value) {
        return value == null ? "" : value;
    }

    private void goBack() {
        // 标记为1时,返回前重新打开主页
        if (SPUtils.getPrefString(this, "mainactivity", "").equals("1")) {
            // Any running main screen is finished first, so only the new instance stays on the
            // stack.
            if (NewMainActivity.mainActivity != null) {
                NewMainActivity.mainActivity.finish();
            }
            startActivity(new Intent(this, NewMainActivity.class));
        }
        // Runs in both branches; without the flag the user lands back on the screen that opened
        // login.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as a successful login, so it also honours the "mainactivity"
        // flag.
        goBack();
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_login;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_login;
    }
}
