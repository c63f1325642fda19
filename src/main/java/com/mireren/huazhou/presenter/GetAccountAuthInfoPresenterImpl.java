/*
 * Loads the current member's authentication info and passes its data to the view. If the reply
 * can't be handled, it shows the server's message and closes the activity. getAccountAuthInfo
 * shows a progress dialog and posts to Constants.WxHandle, and each callback closes the dialog
 * first.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.moudel.GetAccountAuthInfoBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountAuthInfoPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final GetAccountAuthInfoPresenter mPresenter;

    public GetAccountAuthInfoPresenterImpl(Activity activity, GetAccountAuthInfoPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
    }

    public void getAccountAuthInfo() {
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // The key here is upper-case "OP"; the member id comes from the USER_ID preference and is
        // empty if it was never set.
        params.put("OP", "GetAccountAuthInfo");
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    GetAccountAuthInfoBean accountAuthInfoBean = new Gson().fromJson(result, GetAccountAuthInfoBean.class);
                    // A null bean or null error code throws here and drops into the catch; a code
                    // other than "200" does nothing.
                    if (accountAuthInfoBean.getErrorCode().equals("200")) {
                        mPresenter.getAccountAuthInfoSuccess(accountAuthInfoBean.getData());
                    }
                } catch (Exception e) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String error_msg = jsonObject.getString("data");
                        ToastUtils.showToast(mActivity, error_msg);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                    mActivity.finish();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();

            }
        }, mActivity);
    }
}
