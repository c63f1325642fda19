/*
 * Carries saved jump data: errorCode plus a list of items, each with ID, Url, Int_Praise, Name,
 * VodUrl, Member_ID, headimgurl and pubDate, all as strings. Nothing is checked here: a missing
 * list or field is simply null. The reader must therefore guard against a null or empty list
 * before opening anything.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Saved jump data (SP "response"): the item whose detail page opens at start.
 */
public class NetJumpBean {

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

    /**
     * Most fields start with a capital letter, but headimgurl and pubDate do not; if the stored
     * text is bound by field name, those two must keep their lowercase spelling.
     */
    public static class DataBean {
        private String ID;
        private String Url;
        /**
         * Praise count as text; note the capital P here against Int_praise in the comment bean.
         */
        private String Int_Praise;
        private String Name;
        /**
         * VodUrl is a second address beside Url; either may be null independently of the other.
         */
        private String VodUrl;
        private String Member_ID;
        private String headimgurl;
        private String pubDate;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getInt_Praise() {
            return Int_Praise;
        }

        public void setInt_Praise(String Int_Praise) {
            this.Int_Praise = Int_Praise;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getVodUrl() {
            return VodUrl;
        }

        public void setVodUrl(String VodUrl) {
            this.VodUrl = VodUrl;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }
    }
}
