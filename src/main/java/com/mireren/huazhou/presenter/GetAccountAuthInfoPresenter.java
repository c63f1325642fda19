/*
 * Declares the callback that receives the account authentication data on success.
 */
package com.mireren.huazhou.presenter;

import com.mireren.huazhou.moudel.GetAccountAuthInfoBean;

public interface GetAccountAuthInfoPresenter {
    void getAccountAuthInfoSuccess(GetAccountAuthInfoBean.Data data);
}
