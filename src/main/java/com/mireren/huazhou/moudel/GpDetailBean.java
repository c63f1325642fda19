/*
 * Holds a String error code and a list of rows, each a member ID, a real name and the evaluation
 * text, all Strings. A caller reading the first item must first check that the list is neither
 * null nor empty, or get(0) fails.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * ProductCommentAdd reply: the reply just written is the first data item.
 */
public class GpDetailBean {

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

        /**
         * A String, so compare it with equals rather than ==.
         */
        private String Member_ID;
        private String RealName;
        private String ContentEvaluation;

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getContentEvaluation() {
            return ContentEvaluation;
        }

        public void setContentEvaluation(String ContentEvaluation) {
            this.ContentEvaluation = ContentEvaluation;
        }
    }
}
