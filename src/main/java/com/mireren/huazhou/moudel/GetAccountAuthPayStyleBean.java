/*
 * Holds a response with an error-code string and a list of Data entries, each carrying ID, name,
 * picture and class strings plus a boolean flag. Accessors store and return fields unchanged, and
 * the list reference is kept as given rather than copied.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class GetAccountAuthPayStyleBean {

    private List<Data> data;
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing GetAccountAuthPayStyleBean to be
     * created.
     */
    public class Data {

        private String ID;
        private String payName;
        private String pic;
        private String System_Class_ID;
        /**
         * The only non-String field; it defaults to false and is read with isChoose() and written
         * with setChoose(), the JavaBean boolean naming pattern, rather than get/set with the
         * field name.
         */
        private boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayName() {
            return payName;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setSystem_Class_ID(String System_Class_ID) {
            this.System_Class_ID = System_Class_ID;
        }

        public String getSystem_Class_ID() {
            return System_Class_ID;
        }
    }
}
