package com.mireren.huazhou.moudel;

/**
 * Wraps a reply whose data is a single object, not a list as in most beans here. The object
 * describes one item: an int ID, Title, Description, picture and page addresses, Vod_Resoures and
 * OtherParameter. All fields but ID are strings left null until set, and ID reads 0 when unset.
 * getData() returns the object directly, so a null data means there is nothing to open.
 */
public class OpenLiveBean {

    private String errorCode;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int ID;
        private String Title;
        private String Description;
        private String PicUrl;
        private String Url;
        /**
         * Vod_Resoures keeps this spelling in the field, getter and setter alike.
         */
        private String Vod_Resoures;
        /**
         * OtherParameter is opaque text; this class does not split or interpret it.
         */
        private String OtherParameter;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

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

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getVod_Resoures() {
            return Vod_Resoures;
        }

        public void setVod_Resoures(String Vod_Resoures) {
            this.Vod_Resoures = Vod_Resoures;
        }

        public String getOtherParameter() {
            return OtherParameter;
        }

        public void setOtherParameter(String OtherParameter) {
            this.OtherParameter = OtherParameter;
        }
    }
}
