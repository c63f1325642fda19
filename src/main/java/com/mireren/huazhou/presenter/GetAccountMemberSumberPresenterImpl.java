/*
 * Sends one GetAccountMemberSumber request to XzHandler, built from the caller's fields and the
 * stored USER_ID, and then reports the result. The progress dialog opened before posting is closed
 * in both network callbacks. When the reply is readable JSON, the success callback runs first, and
 * only when errorCode is "200". After that, the data field is shown as a toast whether or not the
 * code was "200". Unparseable replies and network errors only close the dialog.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAccountMemberSumberPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final GetAccountMemberSumberPresenter mPresenter;

    public GetAccountMemberSumberPresenterImpl(Activity activity, GetAccountMemberSumberPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
    }

    /**
     * All arguments are positional strings. Only subject decides which optional fields go into the
     * request.
     */
    public void getAccountMemberSumber(String subject,String userName,String companyName,String Card_SN,String CertifiedImage,String Card_ID,String PayService_ID,String PayMiniIDArr) {
        showProgressDialog();
        NetModelImpl model_shanghu = new NetModelImpl();
        Map<String, String> map_shanghu = new HashMap<String, String>();
        map_shanghu.put("OP", "GetAccountMemberSumber");
        // Member_ID comes from preferences. It falls back to an empty string when no USER_ID has
        // been stored.
        map_shanghu.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        // The "" + conversion sends a null argument as the text "null". A null subject throws at
        // the switch below, because switching on a null String throws NullPointerException.
        map_shanghu.put("int_subject", "" + subject);//定义商家类别---------------------------------------认证类别
        map_shanghu.put("userName", "" + userName);//真实姓名----------------------------------真实姓名
        map_shanghu.put("CertifiedImage", "" + CertifiedImage);//认证图片附件上传，多个图片，',' 隔开----------------认证图片
        map_shanghu.put("Card_ID", "" + Card_ID);//身份证号-------------------------------------身份证号
        map_shanghu.put("PayService_ID", "" + PayService_ID);//缴费年限ID---------------------年限
        map_shanghu.put("PayMiniIDArr", "" + PayMiniIDArr);//多选缴费类型，多个以 ',' 隔开----------------多选缴费种类
        // With subject "1", CompanyName and Card_SN are added. Any other value, including "2",
        // sends neither, so companyName and Card_SN are ignored.
        switch (subject) {
            case "1":
                map_shanghu.put("CompanyName", "" + companyName);//企业名称--------------------------公司名称
                map_shanghu.put("Card_SN", "" + Card_SN);//营业执照号码-----------------------------公司执照号码
                break;
            case "2":
                break;
        }
        model_shanghu.postNetValue(Constants.XzHandler, map_shanghu, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when errorCode or data is missing. The catch
                    // below takes it, so neither the callback nor the toast happens.
                    if (jsonObject.getString("errorCode").equals("200")){
                        mPresenter.getAccountMemberSumberSuccess();
                    }
                    // The toast runs after the success callback, so the server's data text is
                    // shown even when the callback has already acted.
                    ToastUtils.showToast(mActivity, jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // The error message is discarded and the caller gets no callback.
                dismissProgressDialog();
            }
        }, mActivity);
    }
}
