// Stands in for Tencent call SDK ILVIncomingListener: hears an incoming call.
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
