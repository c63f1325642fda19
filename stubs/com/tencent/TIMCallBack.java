// Stands in for Tencent IM SDK TIMCallBack: the outcome of an IM call without a value.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
