// Stands in for Tencent IM SDK TIMFriendshipProxyStatus: the state of the friend list sync, handed to listeners only (this stand-in has no server, so none are made).
package com.tencent;

public class TIMFriendshipProxyStatus {
}
