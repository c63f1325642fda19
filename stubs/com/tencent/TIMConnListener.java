// Stands in for Tencent IM SDK TIMConnListener: hears the IM connection come and go.
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
