/*
 * A bean for one page of a shop channel's articles: errorCode and a list of Data rows with
 * getter/setter pairs only. Int_type, Int_hist and the other values stay as text. Choosing how to
 * show or open a row, and splitting PicUrl, is left to the code that reads it.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Articles of one shop channel (OP=GetAccountArticleList), one page.
 */
public class TailDetailsTabContentBean {

    private String errorCode;
    /**
     * May be null or empty for a page past the end. A loader must check both before appending or
     * counting rows.
     */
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
     * Int_type says what the article is ("3" advert opened by Url_app, "5" activity, "6" vote, "8" job, "10" live); PicUrl may hold several URLs split by '|'.
     */
    public static class Data {

        private String ID;
        /**
         * Compare it as text, e.g. "8".equals(getInt_type()). A switch on it needs String cases,
         * and a null value in a String switch throws NullPointerException.
         */
        private String Int_type;
        private String Title;
        private String Name;
        /**
         * Split on "\\|" to get the URLs. A value with no '|' gives a one-element array, and ""
         * also gives one element, the empty string.
         */
        private String PicUrl;
        private String Int_hist;
        private String PubDate;
        private String Url_app;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getInt_type() {
            return Int_type;
        }

        public void setInt_type(String Int_type) {
            this.Int_type = Int_type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getInt_hist() {
            return Int_hist;
        }

        public void setInt_hist(String Int_hist) {
            this.Int_hist = Int_hist;
        }

        public String getPubDate() {
            return PubDate;
        }

        public void setPubDate(String PubDate) {
            this.PubDate = PubDate;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public void setUrl_app(String Url_app) {
            this.Url_app = Url_app;
        }
    }
}
