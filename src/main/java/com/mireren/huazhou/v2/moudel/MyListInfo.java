/*
 * Gson fills this plain holder from a member list reply: an errorCode and a list of DataBean, one
 * per member. Field names such as Member_ID and RealName match the JSON keys exactly, so renaming
 * a field breaks parsing unless an annotation is added.
 */
package com.mireren.huazhou.v2.moudel;

import java.util.List;

/**
 * A page of members (follows, fans, creators).
 */
public class MyListInfo {

    private String errorCode;
    /**
     * Stays null when the reply has no data key, so callers need to check it before iterating.
     */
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

    /**
     * Gson creates this nested class itself; it must stay static so it can be built without an
     * enclosing MyListInfo.
     */
    public static class DataBean {
        private String Member_ID;
        private String RealName;
        private String headimgurl;
        /** Picked on the screen; not part of the reply. */
        private boolean checked;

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

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
