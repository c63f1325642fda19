/*
 * Holds a String error code and a list of DataBean rows. Each row has sixteen String fields, six
 * of them with non-ASCII identifiers, which Java accepts as ordinary names. The getters and
 * setters join get or set to the field name, so their names carry the same characters and callers
 * must spell them exactly. The source must be compiled with an encoding that keeps those
 * characters, or the names will not match.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetTuanGouInfo reply: the group-purchase product is the first data item.
 */
public class GroupPurchaseDetailTopData {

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
         * All six fields with non-ASCII names are plain Strings with no checks on set, so any
         * numeric use of them needs a parse that can fail on empty or non-numeric text.
         */
        private String 团购标题;
        private String 团购价;
        private String 门店价;
        private String 商品主图;
        private String 商品描述;
        private String 商品参数;
        private String O2o_Lable;
        /**
         * Kept as text, so any date comparison must parse it first; this class does not fix its
         * format.
         */
        private String O2o_pubDate_End;
        /**
         * Int_sell and Int_Comment are Strings despite the Int_ prefix, and Integer.parseInt
         * throws NumberFormatException on empty or non-numeric text, so parse defensively.
         */
        private String Int_sell;
        private String Int_Comment;
        /**
         * Also text, so comparing two scores as Strings orders them by characters, not by value:
         * "10" comes before "9".
         */
        private String Product_score;
        private String Site_title;
        private String Shop_address;
        private String Shop_tel;
        /**
         * Account_ID and User_Group_ID are Strings here but ints in CouponListBean.Data, so
         * passing them between the two needs String.valueOf or Integer.parseInt.
         */
        private String Account_ID;
        private String User_Group_ID;

        public String get团购标题() {
            return 团购标题;
        }

        public void set团购标题(String 团购标题) {
            this.团购标题 = 团购标题;
        }

        public String get团购价() {
            return 团购价;
        }

        public void set团购价(String 团购价) {
            this.团购价 = 团购价;
        }

        public String get门店价() {
            return 门店价;
        }

        public void set门店价(String 门店价) {
            this.门店价 = 门店价;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品描述() {
            return 商品描述;
        }

        public void set商品描述(String 商品描述) {
            this.商品描述 = 商品描述;
        }

        public String get商品参数() {
            return 商品参数;
        }

        public void set商品参数(String 商品参数) {
            this.商品参数 = 商品参数;
        }

        public String getO2o_Lable() {
            return O2o_Lable;
        }

        public void setO2o_Lable(String O2o_Lable) {
            this.O2o_Lable = O2o_Lable;
        }

        public String getO2o_pubDate_End() {
            return O2o_pubDate_End;
        }

        public void setO2o_pubDate_End(String O2o_pubDate_End) {
            this.O2o_pubDate_End = O2o_pubDate_End;
        }

        public String getInt_sell() {
            return Int_sell;
        }

        public void setInt_sell(String Int_sell) {
            this.Int_sell = Int_sell;
        }

        public String getInt_Comment() {
            return Int_Comment;
        }

        public void setInt_Comment(String Int_Comment) {
            this.Int_Comment = Int_Comment;
        }

        public String getProduct_score() {
            return Product_score;
        }

        public void setProduct_score(String Product_score) {
            this.Product_score = Product_score;
        }

        public String getSite_title() {
            return Site_title;
        }

        public void setSite_title(String Site_title) {
            this.Site_title = Site_title;
        }

        public String getShop_address() {
            return Shop_address;
        }

        public void setShop_address(String Shop_address) {
            this.Shop_address = Shop_address;
        }

        public String getShop_tel() {
            return Shop_tel;
        }

        public void setShop_tel(String Shop_tel) {
            this.Shop_tel = Shop_tel;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getUser_Group_ID() {
            return User_Group_ID;
        }

        public void setUser_Group_ID(String User_Group_ID) {
            this.User_Group_ID = User_Group_ID;
        }
    }
}
