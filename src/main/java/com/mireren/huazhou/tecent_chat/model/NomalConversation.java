/*
 * Wraps one TIMConversation and reports its unread count through the Conversation type.
 */
package com.mireren.huazhou.tecent_chat.model;

import com.tencent.TIMConversation;

/**
 * A one-to-one or group conversation of the chat service.
 */
public class NomalConversation extends Conversation {

    private final TIMConversation conversation;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public long getUnreadNum() {
        // A null conversation counts as 0 unread instead of throwing.
        if (conversation == null) {
            return 0;
        }
        return conversation.getUnreadMessageNum();
    }
}
