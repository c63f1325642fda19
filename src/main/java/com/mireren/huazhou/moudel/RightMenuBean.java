/*
 * A plain holder for the sidebar reply: an errorCode string and a list of DataBean profiles, each
 * carrying its own list of MenusBean rows. Every member is a getter/setter pair with no logic, so
 * nothing here checks or converts a value.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Reply of OP=GetSidebarInfo: the drawer's profile (ID "0" when logged out) and its menu rows.
 */
public class RightMenuBean {

    /**
     * Kept as a String, so success is tested by text comparison such as
     * "200".equals(getErrorCode()), which also copes with null.
     */
    private String errorCode;
    /**
     * Null until set, and no size is enforced, so code that reads the first entry must check for
     * null and empty first.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String ID;
        private String nickName;
        /**
         * FunsCount and AttentionCount are Strings. A caller that needs numbers must parse them
         * and handle empty or non-numeric text.
         */
        private String FunsCount;
        private String AttentionCount;
        private String job_business;
        private String headimgurl;
        private String bit_auth;
        private String icon;
        private String Class_Name;
        /**
         * Each profile owns a separate menu list. setMenus stores the reference it is given rather
         * than a copy.
         */
        private List<MenusBean> Menus;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFunsCount() {
            return FunsCount;
        }

        public void setFunsCount(String FunsCount) {
            this.FunsCount = FunsCount;
        }

        public String getAttentionCount() {
            return AttentionCount;
        }

        public void setAttentionCount(String AttentionCount) {
            this.AttentionCount = AttentionCount;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public List<MenusBean> getMenus() {
            return Menus;
        }

        public void setMenus(List<MenusBean> Menus) {
            this.Menus = Menus;
        }

        /**
         * One menu row. Type and URL_GoTo are passed through as text with no check of their
         * values, so the code that opens a row must handle unknown types itself.
         */
        public static class MenusBean {
            private String Channel_Name;
            private String Channel_icon;
            private String Type;
            private String URL_GoTo;

            public String getChannel_Name() {
                return Channel_Name;
            }

            public void setChannel_Name(String Channel_Name) {
                this.Channel_Name = Channel_Name;
            }

            public String getChannel_icon() {
                return Channel_icon;
            }

            public void setChannel_icon(String Channel_icon) {
                this.Channel_icon = Channel_icon;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getURL_GoTo() {
                return URL_GoTo;
            }

            public void setURL_GoTo(String URL_GoTo) {
                this.URL_GoTo = URL_GoTo;
            }
        }
    }
}
