/*
 * Wraps a reply of errorCode and a list of class entries, each with a string ID, ClassName, Icon
 * and an int Int_order. Only the entries implement Serializable, so a single entry can be put into
 * an Intent or Bundle while the outer wrapper cannot.
 */
package com.mireren.huazhou.moudel;

import java.io.Serializable;
import java.util.List;

public class MkManageClassBean {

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

    public static class DataBean implements Serializable {

        private String ID;
        private String ClassName;
        private String Icon;
        /**
         * Int_order is a primitive int, so a missing value reads as 0 and would come before any
         * positive order in an ascending sort.
         */
        private int Int_order;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getInt_order() {
            return Int_order;
        }

        public void setInt_order(int Int_order) {
            this.Int_order = Int_order;
        }
    }
}
