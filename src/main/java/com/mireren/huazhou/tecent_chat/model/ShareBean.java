package com.mireren.huazhou.tecent_chat.model;

import java.io.Serializable;

/**
 * What a share sends into a chat: its kind ("1" article, "2" card, or the caller's type), the text
 * shown, and the id of the shared article or member. Serializable, as it travels in an intent.
 */
public class ShareBean implements Serializable {

    private String shareMsgType;
    private String shareMsgContent;
    private String shareMsgID;

    public String getShareMsgType() {
        return shareMsgType;
    }

    public void setShareMsgType(String shareMsgType) {
        this.shareMsgType = shareMsgType;
    }

    public String getShareMsgContent() {
        return shareMsgContent;
    }

    public void setShareMsgContent(String shareMsgContent) {
        this.shareMsgContent = shareMsgContent;
    }

    public String getShareMsgID() {
        return shareMsgID;
    }

    public void setShareMsgID(String shareMsgID) {
        this.shareMsgID = shareMsgID;
    }
}
