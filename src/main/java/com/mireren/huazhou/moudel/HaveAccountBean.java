/*
 * Wraps a reply of errorCode and a list of items, each pairing an Account_ID_admin number with a
 * Site_title. The ID is a primitive int, so an unset value reads as 0 and cannot be told apart
 * from a real 0, while the title stays null until set.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

public class HaveAccountBean {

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

        private int Account_ID_admin;
        private String Site_title;

        public int getAccount_ID_admin() {
            return Account_ID_admin;
        }

        public void setAccount_ID_admin(int Account_ID_admin) {
            this.Account_ID_admin = Account_ID_admin;
        }

        public String getSite_title() {
            return Site_title;
        }

        public void setSite_title(String Site_title) {
            this.Site_title = Site_title;
        }
    }
}
