package com.mireren.huazhou.presenter;

import com.mireren.huazhou.moudel.GetAccountMemberinfoBean;

/**
 * Result of GetAccountMemberinfoPresenterImpl: the first data entry on errorCode 200, otherwise
 * the data field as text, or the error text of a failed request or an unreadable reply.
 */
public interface GetAccountMemberinfoPresenter {
    void GetAccountMemberinfoSuccess(GetAccountMemberinfoBean.Data data);
    void GetAccountMemberinfoFailed(String msg);
}
