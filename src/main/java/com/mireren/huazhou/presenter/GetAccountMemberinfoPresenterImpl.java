/*
 * Fetches the member's account info for one Type, keyed by the stored USER_ID. The result goes to
 * the GetAccountMemberinfoPresenter callbacks. The progress dialog opened before posting is closed
 * first in both network callbacks. The reply is parsed with Gson into GetAccountMemberinfoBean. An
 * errorCode of "200" passes on a single data entry. Any other code, any exception while reading
 * the reply, and any network error go to the failure callback as text.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.moudel.GetAccountMemberinfoBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

public class GetAccountMemberinfoPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final GetAccountMemberinfoPresenter mPresenter;

    public GetAccountMemberinfoPresenterImpl(Activity activity, GetAccountMemberinfoPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
    }

    /**
     * type is sent unchanged under the key Type.
     */
    public void GetAccountMemberinfo(String type) {
        showProgressDialog();
        NetModelImpl model = new NetModelImpl();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("OP", "GetAccountMemberinfo");
        stringStringMap.put("Type", type);
        // With no stored USER_ID, an empty Member_ID is sent.
        stringStringMap.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        model.postNetValue(Constants.XzHandler, stringStringMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();

                try {
                    // Gson returns null for an empty reply. The next line then throws
                    // NullPointerException, and the catch turns it into a failure callback.
                    GetAccountMemberinfoBean getAccountMemberinfoBean = new Gson().fromJson(s, GetAccountMemberinfoBean.class);
                    // A null errorCode also throws here and ends in the failure callback rather
                    // than the else branch.
                    if (getAccountMemberinfoBean.getErrorCode().equals("200")){
                        // Only the first element is passed on. An empty list throws, the exception
                        // is caught below, and the failure callback runs.
                        GetAccountMemberinfoBean.Data data = getAccountMemberinfoBean.getData().get(0);
                        mPresenter.GetAccountMemberinfoSuccess(data);
                    }else{
                        // The data list is turned into text with its toString. A missing list
                        // gives the text "null".
                        mPresenter.GetAccountMemberinfoFailed(""+getAccountMemberinfoBean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the exception has no message, the caller receives the text "null". An
                    // exception thrown by the success callback itself also lands here, so the
                    // failure callback can follow a success call.
                    mPresenter.GetAccountMemberinfoFailed("" + e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Network errors close the dialog and are reported through the failure callback.
                dismissProgressDialog();
                mPresenter.GetAccountMemberinfoFailed(msg);
            }
        },mActivity);
    }
}
