/*
 * Submits an edit of a shop's account and authentication details to WxHandle as one
 * ModifyAccountAuthInfo request. Each argument is sent under the key of the same name. The "" +
 * conversion turns null arguments into the text "null". The stored USER_ID is added as Member_ID.
 * The progress dialog opened before posting is closed in both network callbacks. For a readable
 * reply, the success callback runs only on errorCode "200", and then the data field is shown as a
 * toast whatever the code.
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

public class ModifyAccountAuthInfoPresenterImpl extends PresenterImpl {

    private final Activity mActivity;
    private final ModifyAccountAuthInfoPresenter mPresenter;

    public ModifyAccountAuthInfoPresenterImpl(Activity activity, ModifyAccountAuthInfoPresenter presenter) {
        super(activity);
        mActivity = activity;
        mPresenter = presenter;
    }

    /**
     * Takes twenty-two positional String parameters with similar names. Callers must keep this
     * exact order, because a swap still compiles and simply sends the wrong value. Unlike
     * GetAccountMemberSumber, no field depends on another, so every key is always sent.
     */
    public void modifyAccountAuthInfo(String Shop_Account_ID, String site_Logo_arr, String site_title, String shop_address, String shop_map_x, String shop_map_y, String shop_tel, String shop_Introduction, String Catalog_ID, String shop_license_Arr, String site_Logo, String shop_CompanyName, String shop_float_licence, String shop_ManagementType, String shop_establish_Date, String shop_business_Date, String shop_PaymentMethod, String shop_legalPerson_Name, String shop_legalPerson_mobile, String shop_Person_ID, String PayService_ID, String PayMiniIDArr) {
        showProgressDialog();
        NetModelImpl model_shanghu = new NetModelImpl();
        Map<String, String> map_shanghu = new HashMap<String, String>();
        map_shanghu.put("OP", "ModifyAccountAuthInfo");
        map_shanghu.put("Shop_Account_ID", ""+Shop_Account_ID);//商家ID----------------
        map_shanghu.put("site_Logo_arr", ""+site_Logo_arr);//商家类别LOGO,用于LOGO选择-------------------------------商家类别Logo（用于自助服务）-----√
        map_shanghu.put("site_title", ""+site_title);//商家名称-----------------------------------商家名称----------------√
        map_shanghu.put("shop_address", ""+shop_address);//商家地址-------------------------------商家地址-----------------√
        map_shanghu.put("shop_map_x", ""+shop_map_x);//定位：纬度------------------------------商家地址坐标·纬度--------√
        map_shanghu.put("shop_map_y", ""+shop_map_y);//定位：经度------------------------------商家地址坐标·经度--------√
        map_shanghu.put("shop_tel", ""+shop_tel);//手机号码----------------------------------手机号码---------------√
        map_shanghu.put("shop_Introduction", ""+shop_Introduction);//简介----------------------------------商家简介----------------√
        map_shanghu.put("Catalog_ID", ""+Catalog_ID);//商家类别ID-------------------------商家ID-----------------√
        map_shanghu.put("shop_license_Arr", ""+shop_license_Arr);//营业执照、许可证等-----------------------------✘--------------√
        map_shanghu.put("site_Logo", ""+site_Logo);//商家Logo---------------------------------商家Logo-----------------√
        map_shanghu.put("shop_CompanyName", ""+shop_CompanyName);//企业名称；自助服务可为空----------------------✘--------------√
        map_shanghu.put("shop_float_licence", ""+shop_float_licence);//临时经营许可证编号；自助服务可为空------------------✘--------------√
        map_shanghu.put("shop_ManagementType", ""+shop_ManagementType);//经营方式---------------------------------经营方式--------------√
        map_shanghu.put("shop_establish_Date", ""+shop_establish_Date);//证件成立日期；自助服务可为空----------------✘--------------√
        map_shanghu.put("shop_business_Date", ""+shop_business_Date);//营业期限；自助服务可为空------------------1、2---------------√-------×
        map_shanghu.put("shop_PaymentMethod", ""+shop_PaymentMethod);//企业法定代表人付款方式；自助服务可为空--------------✘
        map_shanghu.put("shop_legalPerson_Name", ""+shop_legalPerson_Name);//企业法定代表人姓名；自助服务可为空----------------✘
        map_shanghu.put("shop_legalPerson_mobile", ""+shop_legalPerson_mobile);//法人手机号；自助服务可为空-----------------✘
        map_shanghu.put("shop_Person_ID", ""+shop_Person_ID);//法人身份证；自助服务可为空--------------------✘
        map_shanghu.put("PayService_ID", ""+PayService_ID);//缴费年限ID---------------------------✘--------------√
        map_shanghu.put("PayMiniIDArr", ""+PayMiniIDArr);//多选缴费类型，多个以 ',' 隔开---------------------✘--------------√
        // With no stored USER_ID, an empty Member_ID is sent.
        map_shanghu.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        // This request goes to WxHandle, whereas GetAccountMemberSumber posts to XzHandler.
        model_shanghu.postNetValue(Constants.WxHandle, map_shanghu, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing errorCode or data key makes getString throw JSONException. The
                    // catch then skips both the callback and the toast.
                    if (jsonObject.getString("errorCode").equals("200")){
                        mPresenter.modifyAccountAuthInfoSuccess();
                    }
                    // Shown after the success callback, so the server's message also appears on
                    // success.
                    ToastUtils.showToast(mActivity, jsonObject.getString("data"));
                } catch (Exception e) {
                    // Parse failures are only logged, and the caller gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // The error message is dropped, and the caller is not notified of the failure.
                dismissProgressDialog();
            }
        },mActivity);
    }
}
