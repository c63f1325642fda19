// Stands in for Tencent call SDK ILVCallNotificationListener: hears notices about a call in progress.
package com.tencent.callsdk;

public interface ILVCallNotificationListener {
    void onRecvNotification(int callid, ILVCallNotification notification);
}
