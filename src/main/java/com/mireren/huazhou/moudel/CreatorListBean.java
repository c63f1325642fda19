/*
 * Holds a list reply: a String error code and a list of Data rows, each row describing one person
 * with text fields. All nine row fields are Strings, so each defaults to null and any numeric use
 * needs parsing. Getters return the stored values, and setters store what they are given without
 * checks.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class CreatorListBean {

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

        private String ID;
        private String RealName;
        private String Headimgurl;
        private String Job_business;
        private String Address;
        /**
         * Text, so ordering rows by distance needs a numeric parse; plain string order puts "12"
         * before "3".
         */
        private String Distance;
        private String Tel;
        /**
         * Kept as text, so a check on it must compare strings, for example with equals, rather
         * than test a boolean.
         */
        private String Bit_auth;
        /**
         * A count held as a String; Integer.parseInt on it throws NumberFormatException on empty
         * or non-numeric text.
         */
        private String RecordCount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public void setHeadimgurl(String Headimgurl) {
            this.Headimgurl = Headimgurl;
        }

        public String getJob_business() {
            return Job_business;
        }

        public void setJob_business(String Job_business) {
            this.Job_business = Job_business;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getBit_auth() {
            return Bit_auth;
        }

        public void setBit_auth(String Bit_auth) {
            this.Bit_auth = Bit_auth;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }
    }
}
