// Stands in for Tencent iLive SDK ILiveCallBack: the outcome of a live SDK call.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
