// Stands in for Umeng share ShareBoardlistener: hears which share board entry was tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    /**
     * share_media is null for a button the app added.
     */
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
