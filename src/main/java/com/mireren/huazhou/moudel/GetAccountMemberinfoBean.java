/*
 * Holds a response with an error-code string and a list of Data records, each of which carries its
 * own list of XcClass entries. All state sits in private fields reached through plain getters and
 * setters that neither validate nor copy what they receive. Data and XcClass are non-static inner
 * classes, so constructing them in code requires an enclosing GetAccountMemberinfoBean instance.
 * Object and String fields read as null, ints as 0 and doubles as 0.0 until set.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class GetAccountMemberinfoBean {

    private String errorCode;
    /**
     * Null until setData runs; the stored reference is the caller's own list, so later edits to it
     * are visible here.
     */
    private List<Data> data;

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
     * Each list element is a separate record; nothing in the bean keeps Member_ID values unique
     * across the list.
     */
    public class Data {

        private int Member_ID;
        private String NickName;
        /**
         * int_subject, int_type_news, int_auth_status and Paystate are bare ints whose values this
         * class never checks; each reads 0 until its setter runs.
         */
        private int int_subject;
        private int int_type_news;
        private String CompanyName;
        private String Card_SN;
        private String userName;
        private String CertifiedImage;
        private String Card_ID;
        private int int_auth_status;
        private int Paystate;
        /**
         * Pricesum is a double here, whereas GetAccountAuthInfoBean.Data holds it as a String, so
         * values copied between the two beans need conversion.
         */
        private double Pricesum;
        private String Function_Desc;
        private List<XcClass> xcClass;

        /**
         * Reads a field declared below these accessors; Java resolves fields inside methods
         * regardless of declaration order, so moving that declaration changes nothing.
         */
        public String getAuthRejectRemark() {
            return authRejectRemark;
        }

        public void setAuthRejectRemark(String authRejectRemark) {
            this.authRejectRemark = authRejectRemark;
        }

        private String authRejectRemark;

        public String getFunction_Desc() {
            return Function_Desc;
        }

        public void setFunction_Desc(String Function_Desc) {
            this.Function_Desc = Function_Desc;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setInt_subject(int int_subject) {
            this.int_subject = int_subject;
        }

        public int getInt_subject() {
            return int_subject;
        }

        public void setInt_type_news(int int_type_news) {
            this.int_type_news = int_type_news;
        }

        public int getInt_type_news() {
            return int_type_news;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCard_SN(String Card_SN) {
            this.Card_SN = Card_SN;
        }

        public String getCard_SN() {
            return Card_SN;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setCertifiedImage(String CertifiedImage) {
            this.CertifiedImage = CertifiedImage;
        }

        public String getCertifiedImage() {
            return CertifiedImage;
        }

        public void setCard_ID(String Card_ID) {
            this.Card_ID = Card_ID;
        }

        public String getCard_ID() {
            return Card_ID;
        }

        public void setInt_auth_status(int int_auth_status) {
            this.int_auth_status = int_auth_status;
        }

        public int getInt_auth_status() {
            return int_auth_status;
        }

        public void setPaystate(int Paystate) {
            this.Paystate = Paystate;
        }

        public int getPaystate() {
            return Paystate;
        }

        public void setPricesum(double Pricesum) {
            this.Pricesum = Pricesum;
        }

        public double getPricesum() {
            return Pricesum;
        }

        /**
         * Stores the caller's list reference, so edits to that list afterwards show through
         * getXcClass; passing null clears the field.
         */
        public void setXcClass(List<XcClass> xcClass) {
            this.xcClass = xcClass;
        }

        public List<XcClass> getXcClass() {
            return xcClass;
        }
    }

    /**
     * Same field set as GetAccountAuthInfoBean.XcClass, yet a separate type, so a list of one
     * cannot be assigned to the other without copying each entry field by field.
     */
    public class XcClass {

        private int FunctionAll_ID;
        private String Class_Name;
        private String Class_Remark;
        private int int_type;
        /**
         * A double, with binary rounding; adding several Amounts may give a value such as
         * 0.30000000000000004 rather than an exact decimal.
         */
        private double Amount;
        private String AmountName;
        private int user_Group_ID;
        private int Account_ID;
        /**
         * Stored as an int, not a boolean; any int is accepted and the default is 0.
         */
        private int ischeck;

        public void setFunctionAll_ID(int FunctionAll_ID) {
            this.FunctionAll_ID = FunctionAll_ID;
        }

        public int getFunctionAll_ID() {
            return FunctionAll_ID;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Remark(String Class_Remark) {
            this.Class_Remark = Class_Remark;
        }

        public String getClass_Remark() {
            return Class_Remark;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmountName(String AmountName) {
            this.AmountName = AmountName;
        }

        public String getAmountName() {
            return AmountName;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        public int getIscheck() {
            return ischeck;
        }
    }
}
