/*
 * Groups the five lists that fill the retail tab's header, each typed by its own small nested
 * class. Unlike most replies in this package, it has no errorCode and no data wrapper: the lists
 * sit at the top level. Each list is null until set, and a null in one does not affect the others,
 * so each section is checked on its own. The nested types carry only display text, icon or picture
 * addresses, and a link or ID used when the item is tapped.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Retail tab header (OP=GetAccountPageInit): channel grid, article ticker, function grid, advert and banner carousels.
 */
public class NewRetailDataBean {

    /**
     * Getter and setter keep the same ChannleData spelling as the field.
     */
    private List<ChannleDataBean> ChannleData;
    private List<ArticleDataBean> ArticleData;
    private List<FunctionDataBean> FunctionData;
    private List<AdvertDataBean> AdvertData;
    private List<BannerDataBean> BannerData;

    public List<ChannleDataBean> getChannleData() {
        return ChannleData;
    }

    public void setChannleData(List<ChannleDataBean> ChannleData) {
        this.ChannleData = ChannleData;
    }

    public List<ArticleDataBean> getArticleData() {
        return ArticleData;
    }

    public void setArticleData(List<ArticleDataBean> ArticleData) {
        this.ArticleData = ArticleData;
    }

    public List<FunctionDataBean> getFunctionData() {
        return FunctionData;
    }

    public void setFunctionData(List<FunctionDataBean> FunctionData) {
        this.FunctionData = FunctionData;
    }

    public List<AdvertDataBean> getAdvertData() {
        return AdvertData;
    }

    public void setAdvertData(List<AdvertDataBean> AdvertData) {
        this.AdvertData = AdvertData;
    }

    public List<BannerDataBean> getBannerData() {
        return BannerData;
    }

    public void setBannerData(List<BannerDataBean> BannerData) {
        this.BannerData = BannerData;
    }

    /**
     * One channel of the top grid; its ID goes to the search screen as channelid.
     */
    public static class ChannleDataBean {

        /**
         * ID is a string passed on unchanged; no numeric check happens here.
         */
        private String ID;
        private String Channel_Name;
        /**
         * Icon address as text; null leaves the cell with no image source.
         */
        private String Channel_icon;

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

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }
    }

    /**
     * One line of the article ticker; Int_hist is the view count.
     */
    public static class ArticleDataBean {

        private String ID;
        private String Title;
        /**
         * Int_hist is a string despite its Int_ prefix; parse it before treating it as a count.
         */
        private String Int_hist;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getInt_hist() {
            return Int_hist;
        }

        public void setInt_hist(String Int_hist) {
            this.Int_hist = Int_hist;
        }
    }

    /**
     * One entry of the function grid; Parent_ID picks the screen it opens.
     */
    public static class FunctionDataBean {

        /**
         * Parent_ID is an int, so an item missing it reads as 0, and any screen choice keyed on
         * this value will treat that as a real ID of 0.
         */
        private int Parent_ID;
        private String Channel_Name;
        private String Channel_icon;

        public int getParent_ID() {
            return Parent_ID;
        }

        public void setParent_ID(int Parent_ID) {
            this.Parent_ID = Parent_ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }
    }

    /**
     * One advert page; Url_app is the page a tap opens.
     */
    public static class AdvertDataBean {

        /**
         * Picture and tap target of one advert page; a null Url_app leaves that page with nothing
         * to open.
         */
        private String PicUrl;
        private String Url_app;

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public void setUrl_app(String Url_app) {
            this.Url_app = Url_app;
        }
    }

    /**
     * One banner page; LinkUrl is the page a tap opens.
     */
    public static class BannerDataBean {

        /**
         * Same shape as AdvertDataBean, but the link field is LinkUrl, so the two types are not
         * interchangeable even though both hold a picture and a link.
         */
        private String PicUrl;
        private String LinkUrl;

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }
    }
}
