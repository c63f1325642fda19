package com.mireren.huazhou.tecent_chat.model;

/**
 * A chat conversation as the screens count it.
 */
public abstract class Conversation {

    /**
     * Number of messages not read yet.
     */
    public abstract long getUnreadNum();
}
