/*
 * Carries a String error code and a list of Data rows, each an int ID plus four Strings for a
 * name, an icon, a type and an address. It keeps five field names of AuthData.DataBean without the
 * remark and amount fields, and its ID is an int rather than a String.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class GetAuthType_v2Bean {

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

        /**
         * An int, so a row whose ID was never set reads as 0.
         */
        private int ID;
        private String Class_Name;
        private String Icon_logo;
        /**
         * Text, so any branch on it compares strings or parses the value first.
         */
        private String Int_type;
        private String Authurl;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getIcon_logo() {
            return Icon_logo;
        }

        public void setIcon_logo(String Icon_logo) {
            this.Icon_logo = Icon_logo;
        }

        public String getInt_type() {
            return Int_type;
        }

        public void setInt_type(String Int_type) {
            this.Int_type = Int_type;
        }

        public String getAuthurl() {
            return Authurl;
        }

        public void setAuthurl(String Authurl) {
            this.Authurl = Authurl;
        }
    }
}
