/*
 * Holds one page of the member's coupons: errorCode plus a list of coupon entries with name, sale
 * money, instructions, Fullname, Site_title, a validity window and an int state. Each entry also
 * carries a client-side boolean, flagFlip. Dates and money stay strings; only Id and Int_state are
 * ints.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetMyCoupon reply: one page of the member's coupons.
 */
public class MyCouponListBean {

    private String errorCode;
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
     * flagFlip is not sent by the server: the list sets it for the card that shows its back.
     */
    public static class Data {

        /**
         * Spelled Id with a lowercase d, unlike ID elsewhere in this package; the getter and
         * setter follow this spelling.
         */
        private int Id;
        private String CouponName;
        private String CouponSaleMoney;
        private String CouponInstructions;
        private String Fullname;
        private String Site_title;
        /**
         * Begin and end of validity as raw strings; checking whether a coupon is current needs
         * both parsed first.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        /**
         * Int_state reads 0 when unset, so 0 is either a real state or a missing one; this class
         * does not tell them apart.
         */
        private int Int_state;
        /**
         * Defaults to false, so each newly built entry starts with its front showing. Setting it
         * on one entry leaves the others untouched, so if only one card may be turned at a time,
         * the previous card has to be reset separately.
         */
        private boolean flagFlip;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getCouponSaleMoney() {
            return CouponSaleMoney;
        }

        public void setCouponSaleMoney(String CouponSaleMoney) {
            this.CouponSaleMoney = CouponSaleMoney;
        }

        public String getCouponInstructions() {
            return CouponInstructions;
        }

        public void setCouponInstructions(String CouponInstructions) {
            this.CouponInstructions = CouponInstructions;
        }

        public String getFullname() {
            return Fullname;
        }

        public void setFullname(String Fullname) {
            this.Fullname = Fullname;
        }

        public String getSite_title() {
            return Site_title;
        }

        public void setSite_title(String Site_title) {
            this.Site_title = Site_title;
        }

        public String getValid_begindate() {
            return Valid_begindate;
        }

        public void setValid_begindate(String Valid_begindate) {
            this.Valid_begindate = Valid_begindate;
        }

        public String getValid_enddate() {
            return Valid_enddate;
        }

        public void setValid_enddate(String Valid_enddate) {
            this.Valid_enddate = Valid_enddate;
        }

        public int getInt_state() {
            return Int_state;
        }

        public void setInt_state(int Int_state) {
            this.Int_state = Int_state;
        }

        public boolean isFlagFlip() {
            return flagFlip;
        }

        public void setFlagFlip(boolean flagFlip) {
            this.flagFlip = flagFlip;
        }
    }
}
