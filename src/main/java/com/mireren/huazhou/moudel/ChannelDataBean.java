/*
 * The outer object carries a String error code and the list of channel rows. Each row is just an
 * ID and a name, both Strings, returned as stored.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Reply of OP=GetChannelList (retail): the shop channels of one level.
 */
public class ChannelDataBean {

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
         * Kept as a String, whereas AccountChannelBean stores its channel ID as an int; mixing the
         * two needs a conversion that can fail on non-numeric text.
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
