/*
 * Holds a sign-up list reply: a status plus one DataBean per sign-up, every value kept as a
 * string. The field names, capitals and underscores included, mirror the reply's keys, so with
 * name-based binding such as Gson's, renaming a field leaves it null.
 */
package com.mireren.huazhou.activity.fbactivity;

import java.util.List;

/**
 * The sign-ups to a published activity (GetSignUpList), as the sign-up list binds them row by row
 * (SignUpHolder).
 */
public class SignUpBean {

    /**
     * Reply status as text; the other replies in this code use "200" for success.
     */
    private String errorCode;
    /**
     * One entry per sign-up; null when the reply has no data key, so check before iterating.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sign-up row; dates and IDs stay strings exactly as the reply sends them.
     */
    public static class DataBean {

        private String Member_ID;
        private String NickName;
        private String Headimgurl;
        private String RealName;
        private String Mobile;
        private String PubDate;
        /**
         * The other form answers of this sign-up, joined by "|".
         */
        private String OtherParameter;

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

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPubDate() {
            return PubDate;
        }

        public void setPubDate(String PubDate) {
            this.PubDate = PubDate;
        }

        public String getOtherParameter() {
            return OtherParameter;
        }

        public void setOtherParameter(String OtherParameter) {
            this.OtherParameter = OtherParameter;
        }
    }
}
