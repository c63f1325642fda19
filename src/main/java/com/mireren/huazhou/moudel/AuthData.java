/*
 * Each authentication type row mixes text fields with two double amounts. The doubles read as 0.0
 * when never set, which cannot be told apart from a real zero charge. The list returned by getData
 * is the stored one, not a copy. The names ID, Class_Name, Icon_logo, Int_type and Authurl also
 * appear in GetAuthType_v2Bean.Data, where ID is an int instead of a String.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Reply of OP=GetAuthType_v2: the authentication types a member can apply for.
 */
public class AuthData {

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
        private String ID;
        private String Class_Name;
        private String Class_Remark;
        private String Icon_logo;
        /**
         * Text, not a number, so any branch on it must compare strings or parse the value first.
         */
        private String Int_type;
        private String AmountName;
        /**
         * Held as a double, so decimal money values may not be exact: 0.1 plus 0.2 gives
         * 0.30000000000000004, and display needs rounding or formatting.
         */
        private double Amount;
        /**
         * Separate from Amount. Both default to 0.0, so a row whose deposit was never set looks
         * the same as one with no deposit.
         */
        private double Amount_deposit;
        private String Authurl;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Remark() {
            return Class_Remark;
        }

        public void setClass_Remark(String Class_Remark) {
            this.Class_Remark = Class_Remark;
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

        public String getAmountName() {
            return AmountName;
        }

        public void setAmountName(String AmountName) {
            this.AmountName = AmountName;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getAmount_deposit() {
            return Amount_deposit;
        }

        public void setAmount_deposit(double Amount_deposit) {
            this.Amount_deposit = Amount_deposit;
        }

        public String getAuthurl() {
            return Authurl;
        }

        public void setAuthurl(String Authurl) {
            this.Authurl = Authurl;
        }
    }
}
