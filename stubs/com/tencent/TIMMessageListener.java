// Stands in for Tencent IM SDK TIMMessageListener: hears newly received messages.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /**
     * Return true to keep the messages from the listeners added before this one.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
