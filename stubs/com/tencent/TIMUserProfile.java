// Stands in for Tencent IM SDK TIMUserProfile: an IM user's profile, handed to listeners only (this stand-in has no server, so none are made).
package com.tencent;

public class TIMUserProfile {
}
