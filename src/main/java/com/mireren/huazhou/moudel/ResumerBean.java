package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * The applicants to a job post (GetResumerList), as the résumé list binds them (ResumerAdapter).
 */
public class ResumerBean {

    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Member_ID;
        private String Member_ID_Parent;
        private String Headimgurl;
        /**
         * The applicant's member name; RealName, Mobile and Remark are what the application gives.
         */
        private String Member_RealName;
        private String RealName;
        private String Mobile;
        private String Remark;
        private String PubDate;

        public String getMember_ID() {
            return Member_ID;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public String getMember_RealName() {
            return Member_RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getRemark() {
            return Remark;
        }

        public String getPubDate() {
            return PubDate;
        }
    }
}
