// Stands in for Tencent IM SDK TIMUser: the IM identity of a user.
package com.tencent;

public class TIMUser {

    private String identifier = "";

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
