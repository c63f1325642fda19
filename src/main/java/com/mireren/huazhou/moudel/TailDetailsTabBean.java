/*
 * A bean for the shop tab reply: errorCode and a list of Data rows, each just an ID and a
 * Channel_Name, with getter/setter pairs only.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Shop channel tabs (OP=GetAccountChannelList).
 */
public class TailDetailsTabBean {

    private String errorCode;
    private List<Data> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One channel: its ID is the Channel_one of the tab's article list.
     */
    public static class Data {

        /**
         * Kept as a String so it can go unchanged into a RequestParams field, since that class
         * maps String to String.
         */
        private String ID;
        private String Channel_Name;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }
    }
}
