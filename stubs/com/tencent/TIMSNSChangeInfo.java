// Stands in for Tencent IM SDK TIMSNSChangeInfo: a friend request, handed to listeners only (this stand-in has no server, so none are made).
package com.tencent;

public class TIMSNSChangeInfo {
}
