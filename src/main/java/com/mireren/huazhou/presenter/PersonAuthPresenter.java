/*
 * Callback pair: authSuccess takes no data, and updateAuthInfo receives one
 * GetMemberAuthenticationBean.Data entry.
 */
package com.mireren.huazhou.presenter;

import com.mireren.huazhou.moudel.GetMemberAuthenticationBean;

public interface PersonAuthPresenter {
    void authSuccess();
    void updateAuthInfo(GetMemberAuthenticationBean.Data data);
}
