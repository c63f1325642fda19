// Stands in for Tencent IM SDK TIMRefreshListener: hears the conversation list being refreshed.
package com.tencent;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
