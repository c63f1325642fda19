/*
 * A bean for that reply. Every value is a String behind a getter/setter pair and nothing is
 * validated, so a caller must check the list and each value before switching sites with it.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * Reply of OP=GetUser_GroupInfo: the chosen site's ids, logo, name and API domain.
 */
public class UserGroupAccountBean {

    private String errorCode;
    /**
     * Null until set and possibly empty. Code that takes entry 0 must check for both first.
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

    public static class DataBean {
        private String id;
        private String Account_id;
        private String Logo;
        /**
         * Stored exactly as received. No scheme or trailing slash is added, so a caller that joins
         * it to a path must check both.
         */
        private String Domain_api;
        private String Fullname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount_id() {
            return Account_id;
        }

        public void setAccount_id(String Account_id) {
            this.Account_id = Account_id;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getDomain_api() {
            return Domain_api;
        }

        public void setDomain_api(String Domain_api) {
            this.Domain_api = Domain_api;
        }

        public String getFullname() {
            return Fullname;
        }

        public void setFullname(String Fullname) {
            this.Fullname = Fullname;
        }
    }
}
