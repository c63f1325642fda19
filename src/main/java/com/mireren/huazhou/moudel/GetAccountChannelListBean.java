/*
 * Holds a response with an error-code string and a list of DataBean entries, each describing a
 * channel by ID, several name variants, an icon, a go-to URL and an order value, all as Strings.
 * Fields pass through the getters and setters unchanged, and the list reference is stored as given
 * rather than copied.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class GetAccountChannelListBean {

    private String errorCode;
    /**
     * Null until setData runs, so a null list and an empty list are two distinct states callers
     * may see.
     */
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

    /**
     * Declared static, unlike the Data classes of the other beans here, so a DataBean can be
     * created on its own with new GetAccountChannelListBean.DataBean() without an outer instance.
     */
    public static class DataBean {

        private String ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;
        /**
         * Held as a String despite its prefix, so ordering entries by it compares text: "10" sorts
         * before "9" unless callers parse it to a number first.
         */
        private String int_OrderID;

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

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
        }

        public void setChannel_Name_mobile(String Channel_Name_mobile) {
            this.Channel_Name_mobile = Channel_Name_mobile;
        }

        public String getChannel_Name_English() {
            return Channel_Name_English;
        }

        public void setChannel_Name_English(String Channel_Name_English) {
            this.Channel_Name_English = Channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }

        public String getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }
    }
}
