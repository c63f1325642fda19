/*
 * Callback run when the ModifyAccountAuthInfo request returns errorCode "200".
 */
package com.mireren.huazhou.presenter;

public interface ModifyAccountAuthInfoPresenter {
    void modifyAccountAuthInfoSuccess();
}
