/*
 * Holds one response made of an error-code string and a single Data record, which in turn carries
 * a list of XcClass entries. Values move only through the paired setters and getters, which store
 * and return fields as given without checking, converting or copying them. Data and XcClass are
 * non-static inner classes, so creating either one in Java code needs an enclosing
 * GetAccountAuthInfoBean instance, as in outer.new Data(). Until a setter runs, object and String
 * fields read as null, int fields as 0 and double fields as 0.0.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class GetAccountAuthInfoBean {

    /**
     * One record rather than a list, unlike the pay-style, channel and member beans, which hold
     * lists; it stays null until setData runs, so calling a method on getData() before that throws
     * NullPointerException.
     */
    private Data data;
    /**
     * Kept as a String and never interpreted in this class; any meaning of its values is left to
     * the code that reads it.
     */
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Data instance is tied to an outer GetAccountAuthInfoBean and
     * cannot be built with a plain new Data() from outside that instance.
     */
    public class Data {

        /**
         * Identifier fields mix types: Account_ID, user_Group_ID and Member_ID are ints, while
         * Shop_Account_ID and Catalog_ID are Strings, so comparing or copying between them needs
         * explicit conversion.
         */
        private int Account_ID;
        private String Shop_Account_ID;
        private int user_Group_ID;
        private String Catalog_ID;
        private String shop_CompanyName;
        private String shop_float_licence;
        private String shop_ManagementType;
        private String authRejectRemark;
        private String shop_establish_Date;
        private String shop_business_Date;
        private String shop_PaymentMethod;
        private String shop_legalPerson_Name;
        private String shop_legalPerson_mobile;
        private String shop_Person_ID;
        private String shop_license_Arr;
        private String site_title;
        private String shop_address;
        /**
         * Coordinates are doubles that default to 0.0, so an unset pair cannot be told apart from
         * a real point at 0,0 using these fields alone.
         */
        private double shop_map_x;
        private double shop_map_y;
        private String shop_tel;
        private String shop_Introduction;
        private int Member_ID;
        private String site_Logo_arr;
        private String site_Logo;
        /**
         * Pricesum is a String here but a double in GetAccountMemberinfoBean.Data, so code moving
         * a value between the two beans has to parse or format it.
         */
        private String Pricesum;
        /**
         * Plain int that this class assigns no meaning to; it reads 0 until setPaystate is called.
         */
        private int Paystate;
        private String Function_Desc;
        /**
         * Elements are the XcClass inner class of this bean, not the same-named class in
         * GetAccountMemberinfoBean; the list is null until setXcClass runs.
         */
        private List<XcClass> xcClass;

        public String getAuthRejectRemark() {
            return authRejectRemark;
        }

        public void setAuthRejectRemark(String authRejectRemark) {
            this.authRejectRemark = authRejectRemark;
        }

        public String getShop_Account_ID() {
            return Shop_Account_ID;
        }

        public void setShop_Account_ID(String Shop_Account_ID) {
            this.Shop_Account_ID = Shop_Account_ID;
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

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setSite_Logo_arr(String site_Logo_arr) {
            this.site_Logo_arr = site_Logo_arr;
        }

        public String getSite_Logo_arr() {
            return site_Logo_arr;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_map_x(double shop_map_x) {
            this.shop_map_x = shop_map_x;
        }

        public double getShop_map_x() {
            return shop_map_x;
        }

        public void setShop_map_y(double shop_map_y) {
            this.shop_map_y = shop_map_y;
        }

        public double getShop_map_y() {
            return shop_map_y;
        }

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public void setShop_Introduction(String shop_Introduction) {
            this.shop_Introduction = shop_Introduction;
        }

        public String getShop_Introduction() {
            return shop_Introduction;
        }

        public void setCatalog_ID(String Catalog_ID) {
            this.Catalog_ID = Catalog_ID;
        }

        public String getCatalog_ID() {
            return Catalog_ID;
        }

        public void setShop_license_Arr(String shop_license_Arr) {
            this.shop_license_Arr = shop_license_Arr;
        }

        public String getShop_license_Arr() {
            return shop_license_Arr;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setShop_CompanyName(String shop_CompanyName) {
            this.shop_CompanyName = shop_CompanyName;
        }

        public String getShop_CompanyName() {
            return shop_CompanyName;
        }

        public void setShop_float_licence(String shop_float_licence) {
            this.shop_float_licence = shop_float_licence;
        }

        public String getShop_float_licence() {
            return shop_float_licence;
        }

        public void setShop_ManagementType(String shop_ManagementType) {
            this.shop_ManagementType = shop_ManagementType;
        }

        public String getShop_ManagementType() {
            return shop_ManagementType;
        }

        public void setShop_establish_Date(String shop_establish_Date) {
            this.shop_establish_Date = shop_establish_Date;
        }

        public String getShop_establish_Date() {
            return shop_establish_Date;
        }

        public void setShop_business_Date(String shop_business_Date) {
            this.shop_business_Date = shop_business_Date;
        }

        public String getShop_business_Date() {
            return shop_business_Date;
        }

        public void setShop_PaymentMethod(String shop_PaymentMethod) {
            this.shop_PaymentMethod = shop_PaymentMethod;
        }

        public String getShop_PaymentMethod() {
            return shop_PaymentMethod;
        }

        public void setShop_legalPerson_Name(String shop_legalPerson_Name) {
            this.shop_legalPerson_Name = shop_legalPerson_Name;
        }

        public String getShop_legalPerson_Name() {
            return shop_legalPerson_Name;
        }

        public void setShop_legalPerson_mobile(String shop_legalPerson_mobile) {
            this.shop_legalPerson_mobile = shop_legalPerson_mobile;
        }

        public String getShop_legalPerson_mobile() {
            return shop_legalPerson_mobile;
        }

        public void setShop_Person_ID(String shop_Person_ID) {
            this.shop_Person_ID = shop_Person_ID;
        }

        public String getShop_Person_ID() {
            return shop_Person_ID;
        }

        public void setPricesum(String Pricesum) {
            this.Pricesum = Pricesum;
        }

        public String getPricesum() {
            return Pricesum;
        }

        public void setFunction_Desc(String Function_Desc) {
            this.Function_Desc = Function_Desc;
        }

        public String getFunction_Desc() {
            return Function_Desc;
        }

        /**
         * Keeps the caller's list reference itself, so later changes to that list show through
         * getXcClass, and passing null clears the field.
         */
        public void setXcClass(List<XcClass> xcClass) {
            this.xcClass = xcClass;
        }

        /**
         * Returns the stored reference rather than a copy, so callers can add or remove entries in
         * place.
         */
        public List<XcClass> getXcClass() {
            return xcClass;
        }

        public void setPaystate(int Paystate) {
            this.Paystate = Paystate;
        }

        public int getPaystate() {
            return Paystate;
        }
    }

    /**
     * Also a non-static inner class; its fields match GetAccountMemberinfoBean.XcClass, but the
     * two are distinct types and neither can be assigned to the other.
     */
    public class XcClass {

        private int FunctionAll_ID;
        private String Class_Name;
        private String Class_Remark;
        private int int_type;
        /**
         * A double, so decimal amounts are held in binary floating point and adding several
         * entries may not give an exact decimal total, e.g. 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double Amount;
        private String AmountName;
        /**
         * user_Group_ID and Account_ID repeat same-typed fields of Data; nothing in this class
         * keeps the two copies in step.
         */
        private int user_Group_ID;
        private int Account_ID;
        /**
         * Stored as an int rather than a boolean, so any int value is accepted; it reads 0 until
         * set.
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
