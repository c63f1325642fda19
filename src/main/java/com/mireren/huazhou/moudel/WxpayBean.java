/*
 * A bean for the WeChat pay order reply: errorCode and one DataBean holding the pay request fields
 * as Strings, with getter/setter pairs and no logic.
 */
package com.mireren.huazhou.moudel;

/**
 * Reply of a WeChat pay order request: the signed fields of the pay request.
 */
public class WxpayBean {

    private String errorCode;
    /**
     * A single object, unlike the list-valued data of the other replies in this package. It is
     * null when the reply carries none, so check it before reading any field.
     */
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

    /**
     * The values are kept exactly as received and nothing here signs or checks them. The sign
     * field is computed over the other pay request fields, so they must be passed on unchanged.
     */
    public static class DataBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timeStamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
