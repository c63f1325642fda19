/*
 * Unlike most sibling replies, this one has no error code field and holds one DataBean rather than
 * a list, so a missing data object shows up as getData returning null. All four coupon values are
 * Strings.
 */
package com.mireren.huazhou.moudel;

/**
 * CouponDetail reply: the code of one claimed coupon (SNCode is the address of its code picture).
 */
public class CouponDetails {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String SN;
        private String SNCode;
        private String CouponName;
        /**
         * Text rather than a number, so any sum or comparison of prices needs a parse first.
         */
        private String CouponSaleMoney;

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSNCode() {
            return SNCode;
        }

        public void setSNCode(String SNCode) {
            this.SNCode = SNCode;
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
    }
}
