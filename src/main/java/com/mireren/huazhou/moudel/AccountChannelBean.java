/*
 * Holds a channel list reply: a String error code plus a list of rows, each pairing a numeric ID
 * with a channel name. Values are stored and returned exactly as set, with no checks or
 * conversion.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class AccountChannelBean {

    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, unlike the String ID in ChannelDataBean, so a row whose ID was never set reads
         * as 0 rather than null.
         */
        private int ID;
        private String Channel_Name;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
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
