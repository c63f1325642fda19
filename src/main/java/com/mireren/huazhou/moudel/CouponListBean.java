/*
 * Each page holds a String error code and a list of Data rows. In a row, the name, price and shop
 * title are Strings, while the count and the three IDs are ints. The int fields read 0 when never
 * set, so a zero count or ID can mean either a real zero or a missing value.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetCouponList reply: one page of coupons that can be claimed.
 */
public class CouponListBean {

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

    public static class Data {

        private String CouponName;
        private String CouponSaleMoney;
        /**
         * An int, so it cannot hold a fraction or an empty value, and a value that was never set
         * reads as 0.
         */
        private int CouponCount;
        private String Site_title;
        private int Coupon_ID;
        /**
         * Account_ID and User_Group_ID are ints here but Strings in GroupPurchaseDetailTopData, so
         * passing them between the two needs Integer.parseInt or String.valueOf.
         */
        private int Account_ID;
        private int User_Group_ID;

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

        public int getCouponCount() {
            return CouponCount;
        }

        public void setCouponCount(int CouponCount) {
            this.CouponCount = CouponCount;
        }

        public String getSite_title() {
            return Site_title;
        }

        public void setSite_title(String Site_title) {
            this.Site_title = Site_title;
        }

        public int getCoupon_ID() {
            return Coupon_ID;
        }

        public void setCoupon_ID(int Coupon_ID) {
            this.Coupon_ID = Coupon_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getUser_Group_ID() {
            return User_Group_ID;
        }

        public void setUser_Group_ID(int User_Group_ID) {
            this.User_Group_ID = User_Group_ID;
        }
    }
}
