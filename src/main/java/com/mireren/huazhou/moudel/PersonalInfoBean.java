/*
 * Wraps a profile response: the outer bean holds a String errorCode and a list of Data records,
 * and each Data record stores dozens of values as int or String fields reached through getters and
 * setters. Nothing computes, validates or converts; each accessor reads or writes its field
 * directly. Int fields start at 0 and String fields at null until set.
 */
package com.mireren.huazhou.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and Data is Serializable too, so a populated bean with its list can be written
 * through Java serialization. With no declared serialVersionUID, the runtime computes one from the
 * class structure.
 */
public class PersonalInfoBean implements Serializable {

    private String errorCode;
    /**
     * Null until setData runs. getData returns this same list, so edits to it are seen by the bean
     * and by any other holder.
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
     * A non-static inner class, so every instance holds a hidden reference to a PersonalInfoBean
     * and cannot be created without one. Serializing a Data therefore also writes that enclosing
     * bean, which works because PersonalInfoBean is itself Serializable.
     */
    public class Data implements Serializable {
        /**
         * Kept as a String rather than a number, unlike the int counters below. The text is stored
         * exactly as given, and any sum or comparison needs parsing by the caller.
         */
        private String user_Balance_Total;
        private String isVideoPhone;
        private String Account_site_title;
        /**
         * An int, so it defaults to 0 when never set. The other int_Article_count_ fields (1, 2,
         * 5, 6, 7, 8) follow the same rule, are stored independently, and no total is kept.
         */
        private int int_Article_count_10;
        /**
         * Member_ID is a String while Member_ID_Parent and Member_ID_invite are ints, so comparing
         * them needs a conversion. In PackageDetailBean, Member_ID_Parent is a String instead.
         */
        private String Member_ID;
        private int Member_ID_Parent;
        /**
         * Its setter, setGetNickNameDays, assigns without this. because the parameter
         * getNickNameDays differs in case from the field. Renaming the parameter to
         * GetNickNameDays would make the assignment write the parameter to itself and leave the
         * field at 0.
         */
        private int GetNickNameDays;
        private int Account_ID_admin;
        /**
         * Account_ID and Account_ID_admin are separate ints; nothing here links them or sets one
         * from the other.
         */
        private int Account_ID;
        private int user_Group_ID;
        /**
         * A plain int with no range check, so any value, including a negative one, is stored as
         * given.
         */
        private int sex;
        private String Mobile;
        private String realname;
        private String CompanyName;
        private String Card_ID;
        private int int_type_news;
        private int int_auth_status;
        /**
         * bit_auth is a String while bit_state below is an int, so code reading these flags must
         * treat them differently, for example comparing text for one and numbers for the other.
         */
        private String bit_auth;
        private String authRejectRemark;
        private String Column1;
        private String nickName;
        /**
         * Role_Arr and Role_Arr_FunctionList are single Strings, not lists. This class never
         * splits them, so any structure inside them is left to the reader.
         */
        private String Role_Arr;
        private String Role_Arr_FunctionList;
        private int Member_ID_invite;
        private String Mobile_invite;
        private String job_business;
        private String user_area_Name;
        private int user_area_ID;
        private String Email;
        /**
         * CompanyName1 is a separate field from CompanyName, and setting one leaves the other
         * untouched.
         */
        private String CompanyName1;
        private String job_position;
        private String headimgurl;
        private int IsRole;
        private int HasInvite;
        private int int_Article_count_1;
        private int int_Article_count_2;
        private int int_Article_count_5;
        private int int_Article_count_6;
        private int int_Article_count_7;
        private int int_Article_count_8;
        private int int_Member_Article;
        private String Address;
        private String Class_Name;
        private String icon;
        private int isShowAuth;
        /**
         * IsMyClient is a String while the nearby flags IsRole and isShowAuth are ints, so their
         * unset states differ: null here, 0 there.
         */
        private String IsMyClient;
        private int bit_state;
        /**
         * An int counter defaulting to 0. With no Integer wrapper, a missing value and a real zero
         * read the same.
         */
        private int OrderUnHandleNum;

        /**
         * The accessors below come in set/get pairs, each touching only its own field. Calls can
         * be made in any order, and a later set simply replaces the earlier value.
         */
        public void setAccount_site_title(String Account_site_title) {
            this.Account_site_title = Account_site_title;
        }

        public String getAccount_site_title() {
            return Account_site_title;
        }

        public void setInt_Article_count_10(int int_Article_count_10) {
            this.int_Article_count_10 = int_Article_count_10;
        }

        public int getInt_Article_count_10() {
            return int_Article_count_10;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setAccount_ID_admin(int Account_ID_admin) {
            this.Account_ID_admin = Account_ID_admin;
        }

        public int getAccount_ID_admin() {
            return Account_ID_admin;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRealname() {
            return realname;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCard_ID(String Card_ID) {
            this.Card_ID = Card_ID;
        }

        public String getCard_ID() {
            return Card_ID;
        }

        public void setInt_type_news(int int_type_news) {
            this.int_type_news = int_type_news;
        }

        public int getInt_type_news() {
            return int_type_news;
        }

        public void setInt_auth_status(int int_auth_status) {
            this.int_auth_status = int_auth_status;
        }

        public int getInt_auth_status() {
            return int_auth_status;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setAuthRejectRemark(String authRejectRemark) {
            this.authRejectRemark = authRejectRemark;
        }

        public String getAuthRejectRemark() {
            return authRejectRemark;
        }

        public void setColumn1(String Column1) {
            this.Column1 = Column1;
        }

        public String getColumn1() {
            return Column1;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setRole_Arr(String Role_Arr) {
            this.Role_Arr = Role_Arr;
        }

        public String getRole_Arr() {
            return Role_Arr;
        }

        public void setRole_Arr_FunctionList(String Role_Arr_FunctionList) {
            this.Role_Arr_FunctionList = Role_Arr_FunctionList;
        }

        public String getRole_Arr_FunctionList() {
            return Role_Arr_FunctionList;
        }

        public void setMember_ID_invite(int Member_ID_invite) {
            this.Member_ID_invite = Member_ID_invite;
        }

        public int getMember_ID_invite() {
            return Member_ID_invite;
        }

        public void setMobile_invite(String Mobile_invite) {
            this.Mobile_invite = Mobile_invite;
        }

        public String getMobile_invite() {
            return Mobile_invite;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setUser_area_Name(String user_area_Name) {
            this.user_area_Name = user_area_Name;
        }

        public String getUser_area_Name() {
            return user_area_Name;
        }

        public void setUser_area_ID(int user_area_ID) {
            this.user_area_ID = user_area_ID;
        }

        public int getUser_area_ID() {
            return user_area_ID;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEmail() {
            return Email;
        }

        public void setCompanyName1(String CompanyName1) {
            this.CompanyName1 = CompanyName1;
        }

        public String getCompanyName1() {
            return CompanyName1;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        public String getJob_position() {
            return job_position;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setIsRole(int IsRole) {
            this.IsRole = IsRole;
        }

        public int getIsRole() {
            return IsRole;
        }

        public void setHasInvite(int HasInvite) {
            this.HasInvite = HasInvite;
        }

        public int getHasInvite() {
            return HasInvite;
        }

        public void setInt_Article_count_1(int int_Article_count_1) {
            this.int_Article_count_1 = int_Article_count_1;
        }

        public int getInt_Article_count_1() {
            return int_Article_count_1;
        }

        public void setInt_Article_count_2(int int_Article_count_2) {
            this.int_Article_count_2 = int_Article_count_2;
        }

        public int getInt_Article_count_2() {
            return int_Article_count_2;
        }

        public void setInt_Article_count_5(int int_Article_count_5) {
            this.int_Article_count_5 = int_Article_count_5;
        }

        public int getInt_Article_count_5() {
            return int_Article_count_5;
        }

        public void setInt_Article_count_6(int int_Article_count_6) {
            this.int_Article_count_6 = int_Article_count_6;
        }

        public int getInt_Article_count_6() {
            return int_Article_count_6;
        }

        public void setInt_Article_count_7(int int_Article_count_7) {
            this.int_Article_count_7 = int_Article_count_7;
        }

        public int getInt_Article_count_7() {
            return int_Article_count_7;
        }

        public void setInt_Article_count_8(int int_Article_count_8) {
            this.int_Article_count_8 = int_Article_count_8;
        }

        public int getInt_Article_count_8() {
            return int_Article_count_8;
        }

        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIsShowAuth(int isShowAuth) {
            this.isShowAuth = isShowAuth;
        }

        public int getIsShowAuth() {
            return isShowAuth;
        }

        public void setIsMyClient(String IsMyClient) {
            this.IsMyClient = IsMyClient;
        }

        public String getIsMyClient() {
            return IsMyClient;
        }

        public void setBit_state(int bit_state) {
            this.bit_state = bit_state;
        }

        public int getBit_state() {
            return bit_state;
        }

        public void setOrderUnHandleNum(int OrderUnHandleNum) {
            this.OrderUnHandleNum = OrderUnHandleNum;
        }

        public int getOrderUnHandleNum() {
            return OrderUnHandleNum;
        }

        /**
         * Returns the stored text unchanged; a value set as "12.50" comes back as "12.50", with no
         * formatting applied.
         */
        public String getUser_Balance_Total() {
            return user_Balance_Total;
        }

        public void setUser_Balance_Total(String user_Balance_Total) {
            this.user_Balance_Total = user_Balance_Total;
        }
        /**
         * isVideoPhone is a String, so this getter returns null rather than false when the value
         * was never set.
         */
        public String getIsVideoPhone() {
            return isVideoPhone;
        }

        public void setIsVideoPhone(String isVideoPhone) {
            this.isVideoPhone = isVideoPhone;
        }
        public void setGetNickNameDays(int getNickNameDays) {
            GetNickNameDays = getNickNameDays;
        }

        public int getGetNickNameDays() {
            return GetNickNameDays;
        }
    }
}
