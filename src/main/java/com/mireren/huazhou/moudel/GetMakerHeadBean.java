/*
 * Holds a single Data object, not a list, beside a String error code, and getData returns null
 * until setData is called. The five header values are all Strings with no checks on set.
 */
package com.mireren.huazhou.moudel;

public class GetMakerHeadBean {

    private String errorCode;
    private Data data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String Logo;
        /**
         * The field, getter and setter all use the spelling BackgroudLogo, so code must use that
         * exact name.
         */
        private String BackgroudLogo;
        private String Object_Name;
        private String Slogan;
        /**
         * Kept as text, so leading zeros or symbols in a number survive unchanged.
         */
        private String Tel;

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        public void setBackgroudLogo(String BackgroudLogo) {
            this.BackgroudLogo = BackgroudLogo;
        }

        public String getObject_Name() {
            return Object_Name;
        }

        public void setObject_Name(String Object_Name) {
            this.Object_Name = Object_Name;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }
    }
}
