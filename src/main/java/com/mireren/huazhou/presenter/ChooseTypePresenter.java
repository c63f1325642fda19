/*
 * Declares the callback that receives authentication types for display in a list.
 */
package com.mireren.huazhou.presenter;

import com.mireren.huazhou.moudel.GetAuthType_v2Bean;

public interface ChooseTypePresenter {
    void updateList(GetAuthType_v2Bean bean);
}
