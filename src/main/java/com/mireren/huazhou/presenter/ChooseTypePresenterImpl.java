/*
 * Fetches authentication types from the server and hands them to the view. getAuthType_v2 shows a
 * progress dialog and posts op=GetAuthType_v2 to Constants.USER through NetModelImpl; both
 * callbacks close the dialog before doing anything else.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.moudel.GetAuthType_v2Bean;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

public class ChooseTypePresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final ChooseTypePresenter mPresenter;


    public ChooseTypePresenterImpl(Activity activity, ChooseTypePresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
    }

    public void getAuthType_v2() {
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAuthType_v2");
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    GetAuthType_v2Bean typeBean = new Gson().fromJson(result, GetAuthType_v2Bean.class);

                    // Only a parsed bean whose error code is "200" reaches updateList; any other
                    // code, like a network error in onError, leaves the view unchanged and shows
                    // no message.
                    if (typeBean != null && "200".equals(typeBean.getErrorCode())) {
                        mPresenter.updateList(typeBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        }, mActivity);
    }
}
