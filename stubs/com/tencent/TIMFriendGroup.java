// Stands in for Tencent IM SDK TIMFriendGroup: a group of friends, handed to listeners only (this stand-in has no server, so none are made).
package com.tencent;

public class TIMFriendGroup {
}
