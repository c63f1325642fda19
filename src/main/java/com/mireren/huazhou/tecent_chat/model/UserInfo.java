package com.mireren.huazhou.tecent_chat.model;

/**
 * The chat identity of the logged-in user: IM identifier and user signature.
 */
public class UserInfo {

    private static UserInfo ourInstance = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return ourInstance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
