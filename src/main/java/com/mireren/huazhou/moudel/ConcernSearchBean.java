/*
 * Each page is a String error code plus a list of Data rows, where a row gives a member ID, a
 * nickname, an avatar address, a class name and an icon, all as Strings. The row type is named
 * Data here, not DataBean as in several sibling beans. getData returns the stored list itself, so
 * paging code that appends to it changes this object.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * One page of the member list (OP=GetMemberList).
 */
public class ConcernSearchBean {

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
         * A String ID; compare it with equals, since two equal IDs may be different String
         * objects.
         */
        private String Member_ID;
        private String NickName;
        /**
         * Null until set, so any image loading from this value has to handle a missing address.
         */
        private String Headimgurl;
        private String Class_Name;
        private String Icon;

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public void setHeadimgurl(String Headimgurl) {
            this.Headimgurl = Headimgurl;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }
    }
}
