// Stands in for Tencent IM SDK TIMGroupCacheInfo: an IM group as cached on the device, handed to listeners only (this stand-in has no server, so none are made).
package com.tencent;

public class TIMGroupCacheInfo {
}
