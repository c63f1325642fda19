/*
 * A bean for the shop page header reply: errorCode plus a list of Data rows, each a flat set of
 * String fields with getter/setter pairs and no logic. Every value stays text, including counts,
 * coordinates and the '0'/'1' flags. Parsing them and splitting Site_Logo_arr is left to the code
 * that reads them.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Shop page header (OP=GetAccountInfo); the shop is the first entry of data.
 */
public class TailDetailsBean {

    /**
     * Text, not a number, so compare it with "200".equals(...) rather than by parsing.
     */
    private String errorCode;
    /**
     * Nothing here guarantees a non-empty list. Code that reads the shop as entry 0 must check the
     * size first, or get(0) throws IndexOutOfBoundsException.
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
     * Member_ID "0" means no owner member; IsAttention "1" means followed; Site_Logo_arr holds the carousel URLs split by '|'; X/Y are longitude/latitude.
     */
    public static class Data {

        private String ID;
        /**
         * Compare it as text, e.g. "0".equals(getMember_ID()), which also handles a null value
         * without throwing.
         */
        private String Member_ID;
        private String NickName;
        /**
         * Test it as "1".equals(getIsAttention()); anything else, including null, counts as not
         * followed under that test.
         */
        private String IsAttention;
        private String Site_title;
        private String Site_Logo;
        /**
         * Split with split("\\|"), because '|' is a regex metacharacter and an unescaped
         * split("|") cuts the text into single characters.
         */
        private String Site_Logo_arr;
        /**
         * Int_score and Int_Comments hold text. A caller that needs numbers must parse them and
         * guard against empty or non-numeric values.
         */
        private String Int_score;
        private String Int_Comments;
        private String CostPerPerson;
        private String Shop_address;
        private String Shop_tel;
        private String Shop_BusinessHours;
        private String Shop_Introduction;
        /**
         * X and Y stay as text. Placing the shop needs Double.parseDouble on each, e.g. "116.4"
         * and "39.9", and that call throws NumberFormatException on an empty value.
         */
        private String X;
        private String Y;
        private String Shareurl;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getSite_title() {
            return Site_title;
        }

        public void setSite_title(String Site_title) {
            this.Site_title = Site_title;
        }

        public String getSite_Logo() {
            return Site_Logo;
        }

        public void setSite_Logo(String Site_Logo) {
            this.Site_Logo = Site_Logo;
        }

        public String getSite_Logo_arr() {
            return Site_Logo_arr;
        }

        public void setSite_Logo_arr(String Site_Logo_arr) {
            this.Site_Logo_arr = Site_Logo_arr;
        }

        public String getInt_score() {
            return Int_score;
        }

        public void setInt_score(String Int_score) {
            this.Int_score = Int_score;
        }

        public String getInt_Comments() {
            return Int_Comments;
        }

        public void setInt_Comments(String Int_Comments) {
            this.Int_Comments = Int_Comments;
        }

        public String getCostPerPerson() {
            return CostPerPerson;
        }

        public void setCostPerPerson(String CostPerPerson) {
            this.CostPerPerson = CostPerPerson;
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

        public String getShop_BusinessHours() {
            return Shop_BusinessHours;
        }

        public void setShop_BusinessHours(String Shop_BusinessHours) {
            this.Shop_BusinessHours = Shop_BusinessHours;
        }

        public String getShop_Introduction() {
            return Shop_Introduction;
        }

        public void setShop_Introduction(String Shop_Introduction) {
            this.Shop_Introduction = Shop_Introduction;
        }

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }

        public void setY(String Y) {
            this.Y = Y;
        }

        public String getShareurl() {
            return Shareurl;
        }

        public void setShareurl(String Shareurl) {
            this.Shareurl = Shareurl;
        }
    }
}
