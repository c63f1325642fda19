/*
 * Sends the two member-authentication requests to Constants.XzHandler and reports the results to
 * the PersonAuthPresenter view. Each request is a form map with an "OP" operation name and the
 * stored USER_ID preference. Each call shows the inherited progress dialog before posting and
 * dismisses it in both onSuccess and onError. getMemberAuthentication parses the reply with Gson
 * into GetMemberAuthenticationBean. getMemberAuthenticationAdd reads the reply as a JSONObject,
 * toasts its "data" string and signals success on errorCode "200".
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.moudel.GetMemberAuthenticationBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonAuthPresenterImpl extends PresenterImpl {

    private final Activity mContext;

    private final PersonAuthPresenter mPresenter;

    private ProgressDialog mProgressDialog;

    public PersonAuthPresenterImpl(Activity mContext, PersonAuthPresenter mPresenter) {
        super(mContext);

        this.mContext = mContext;
        this.mPresenter = mPresenter;
    }

    /**
     * Loads the member's authentication info for amount_id and passes the first returned item to
     * updateAuthInfo.
     */
    public void getMemberAuthentication(String amount_id) {
        showProgressDialog();
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberAuthentication");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        // Concatenating with "" turns a null argument into the text "null" instead of putting a
        // null value in the map.
        map.put("Amount_ID", "" + amount_id);

        impl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();

                try {
                    Gson gson = new Gson();
                    GetMemberAuthenticationBean bean = gson.fromJson(result, GetMemberAuthenticationBean.class);


                    // Only errorCode "200" updates the view, and only with the first data item. An
                    // empty data list or a malformed response throws here and is logged below.
                    if (bean.getErrorCode().equals("200")) {
                        mPresenter.updateAuthInfo(bean.getData().get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorString) {
                // Network failure only closes the dialog; the view gets no callback.
                dismissProgressDialog();
            }
        }, mContext);
    }

    /**
     * Submits the member's names and both channel values under authID, then calls authSuccess when
     * the server accepts them.
     */
    public void getMemberAuthenticationAdd(String nickname, String realName, String channel_1, String channel_2, String authID) {
        showProgressDialog();
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberAuthenticationAdd");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        map.put("Nickname", "" + nickname);
        map.put("Realname", "" + realName);
        map.put("CaiJi_Channel_one", "" + channel_1);
        map.put("CaiJi_Channel_two", "" + channel_2);
        map.put("authID", "" + authID);

        impl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The server's "data" text is toasted before errorCode is checked, so failure
                    // messages are shown as well. If "data" is missing, getString throws and
                    // authSuccess is skipped.
                    ToastUtils.showToast(mContext, jsonObject.getString("data"));

                    if (jsonObject.getString("errorCode").equals("200")) {
                        mPresenter.authSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorString) {
                // As in the lookup request, failure only closes the dialog and notifies no one.
                dismissProgressDialog();

            }
        }, mContext);
    }


}
