/*
 * Wraps a reply of errorCode and a list of past items, each with a title, description, channel ID
 * and name, and a picture address, all strings. Each item names its own channel, so one list can
 * mix items from several channels; nothing here groups or sorts them.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class OpenLiveHistoryData {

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

        private String Title;
        private String Description;
        /**
         * Channel_ID is text, so comparing it with an int ID from another bean needs a conversion
         * first.
         */
        private String Channel_ID;
        private String Channel_Name;
        private String PicUrl;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getChannel_ID() {
            return Channel_ID;
        }

        public void setChannel_ID(String Channel_ID) {
            this.Channel_ID = Channel_ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }
    }
}
