/*
 * The outer object pairs a String error code with the list of shop rows. Every row field is a
 * String, so distances, scores and prices arrive as text, and any arithmetic or sorting needs a
 * parse first. Getters hand back the stored references, so changing the returned list changes this
 * object's data.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Nearby shop list (OP=GetAccountList), one page of shops.
 */
public class AccountListDataBean {

    private String errorCode;
    /**
     * Stays null until setData is called, so callers should check for null as well as for an empty
     * page.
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
     * One shop row. Int_score is a number as text (may be empty), CostPerPerson "0.00" hides the price.
     */
    public static class DataBean {

        private String ID;
        private String Site_title;
        private String Site_Logo;
        private String Int_score;
        /**
         * Kept as text, so sorting rows by this value compares characters: "10" sorts before "9"
         * unless the values are parsed first.
         */
        private String Distance;
        /**
         * Being a String, "0", "0.0" and "0.00" are different values unless the text is parsed as
         * a number.
         */
        private String CostPerPerson;
        /**
         * Icon1/Des1 and Icon2/Des2 form two parallel pairs. Nothing ties the fields of a pair
         * together, so each may be set or left null on its own.
         */
        private String Icon1;
        private String Des1;
        private String Icon2;
        private String Des2;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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

        public String getInt_score() {
            return Int_score;
        }

        public void setInt_score(String Int_score) {
            this.Int_score = Int_score;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getCostPerPerson() {
            return CostPerPerson;
        }

        public void setCostPerPerson(String CostPerPerson) {
            this.CostPerPerson = CostPerPerson;
        }

        public String getIcon1() {
            return Icon1;
        }

        public void setIcon1(String Icon1) {
            this.Icon1 = Icon1;
        }

        public String getDes1() {
            return Des1;
        }

        public void setDes1(String Des1) {
            this.Des1 = Des1;
        }

        public String getIcon2() {
            return Icon2;
        }

        public void setIcon2(String Icon2) {
            this.Icon2 = Icon2;
        }

        public String getDes2() {
            return Des2;
        }

        public void setDes2(String Des2) {
            this.Des2 = Des2;
        }
    }
}
