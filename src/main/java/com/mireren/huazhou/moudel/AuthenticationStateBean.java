/*
 * Holds the state reply as a String error code and a list of rows. In each row the status is an
 * int, while the amounts and IDs are Strings. Every field of DataBean is an int or a String, so a
 * row can be serialized whole; adding a field whose type is not serializable would make that fail
 * at run time.
 */
package com.mireren.huazhou.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of OP=GetAuthenticationState_v2: the member's latest authentication application. DataBean is
 * Serializable because it is handed to the result screen as an extra.
 */
public class AuthenticationStateBean {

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

    public static class DataBean implements Serializable {
        /**
         * An int, so a row whose status was never set reads as 0, the same as a real status of 0.
         */
        private int Int_auth_status;
        private String AmountName;
        /**
         * Unlike the double Amount in AuthData, these amounts are text, so moving values between
         * the two beans needs parsing or formatting.
         */
        private String Function_Amount;
        private String Function_Amount_deposit;
        private String AuthID;
        private String Int_type_news;

        public int getInt_auth_status() {
            return Int_auth_status;
        }

        public void setInt_auth_status(int Int_auth_status) {
            this.Int_auth_status = Int_auth_status;
        }

        public String getAmountName() {
            return AmountName;
        }

        public void setAmountName(String AmountName) {
            this.AmountName = AmountName;
        }

        public String getFunction_Amount() {
            return Function_Amount;
        }

        public void setFunction_Amount(String Function_Amount) {
            this.Function_Amount = Function_Amount;
        }

        public String getFunction_Amount_deposit() {
            return Function_Amount_deposit;
        }

        public void setFunction_Amount_deposit(String Function_Amount_deposit) {
            this.Function_Amount_deposit = Function_Amount_deposit;
        }

        public String getAuthID() {
            return AuthID;
        }

        public void setAuthID(String AuthID) {
            this.AuthID = AuthID;
        }

        public String getInt_type_news() {
            return Int_type_news;
        }

        public void setInt_type_news(String Int_type_news) {
            this.Int_type_news = Int_type_news;
        }
    }
}
