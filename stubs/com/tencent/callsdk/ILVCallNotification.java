// Stands in for Tencent call SDK ILVCallNotification: a notice about a call in progress (none arrive without a call service).
package com.tencent.callsdk;

public class ILVCallNotification {
}
