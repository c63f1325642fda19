/*
 * Holds an errorCode plus a single DataBean rather than a list, so getData returns null, not an
 * empty collection, when nothing was set. DataBean is a flat holder of ten String fields, each
 * with one getter and one setter and no validation.
 */
package com.mireren.huazhou.moudel;

public class ThreeLoginBean {

    private String errorCode;

    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because DataBean is static nested, it can be created without a ThreeLoginBean instance and
     * holds no reference to one.
     */
    public static class DataBean {
        /**
         * Mobile, Member_ID and ID are Strings, so any numeric comparison or formatting is left to
         * callers.
         */
        private String Mobile;
        private String Member_ID;
        private String LineStatus;
        private String IM_PassWord;
        private String NickName;
        private String ID;
        private String wechat_app;
        /**
         * The accessor names follow the field spelling exactly, so passwrod gives getPasswrod and
         * setPasswrod. Renaming the field without its accessors leaves them mismatched.
         */
        private String passwrod;
        private String headimgurl;
        private String WeChatID_Token;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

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

        public String getWechat_app() {
            return wechat_app;
        }

        public void setWechat_app(String wechat_app) {
            this.wechat_app = wechat_app;
        }

        public String getIM_PassWord() {
            return IM_PassWord;
        }

        public void setIM_PassWord(String IM_PassWord) {
            this.IM_PassWord = IM_PassWord;
        }

        public String getLineStatus() {
            return LineStatus;
        }

        public void setLineStatus(String LineStatus) {
            this.LineStatus = LineStatus;
        }

        public String getPasswrod() {
            return passwrod;
        }

        public void setPasswrod(String passwrod) {
            this.passwrod = passwrod;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getWeChatID_Token() {
            return WeChatID_Token;
        }

        public void setWeChatID_Token(String WeChatID_Token) {
            this.WeChatID_Token = WeChatID_Token;
        }
    }
}
