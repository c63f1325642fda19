/*
 * Callback run when the GetAccountMemberSumber request returns errorCode "200".
 */
package com.mireren.huazhou.presenter;

public interface GetAccountMemberSumberPresenter {
    void getAccountMemberSumberSuccess();
}
