/*
 * Wraps the pay-style reply as a String error code and a list of rows, each holding a display
 * name, a picture reference and a class ID, all as Strings. Nothing is validated on set, and
 * getData returns the stored list itself.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetAccountProductPayStyle reply: the pay styles a product can be paid with.
 */
public class ApplyTypeBean {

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

        private String PayName;
        private String Pic;
        /**
         * A String even though it is an ID, so compare it with equals, not ==, and parse it before
         * any numeric use.
         */
        private String System_Class_ID;

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public String getSystem_Class_ID() {
            return System_Class_ID;
        }

        public void setSystem_Class_ID(String System_Class_ID) {
            this.System_Class_ID = System_Class_ID;
        }
    }
}
