/*
 * Holds a String error code and a list of GroupPurchaseType items. The data field stays null until
 * setData is called, and getData returns the stored list, not a copy.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetOrderList reply: one page of group-purchase orders.
 */
public class GroupPurchaseBean {

    private String errorCode;
    private List<GroupPurchaseType> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<GroupPurchaseType> getData() {
        return data;
    }

    public void setData(List<GroupPurchaseType> data) {
        this.data = data;
    }
}
