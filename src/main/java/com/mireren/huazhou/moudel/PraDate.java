/*
 * Holds a list response: an errorCode plus a list of DataBean records, each carrying String values
 * read and written through plain accessors with no logic.
 */
package com.mireren.huazhou.moudel;

import java.io.Serializable;
import java.util.List;

public class PraDate implements Serializable {

    private String errorCode;
    /**
     * Null until setData is called; getData returns this same list object, not a copy.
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
     * Static nested, so records can be built and serialized without a PraDate instance.
     */
    public static class DataBean implements Serializable {

        private String RealName;
        private String pubDate;
        private String Member_ID;
        private String SN;
        private String headimgurl;
        /**
         * PageCount and RecordCount live on each DataBean rather than on PraDate, so a caller must
         * read them from an element, and an empty or null list leaves nowhere to read them. Both
         * are Strings and need parsing before use as numbers.
         */
        private String PageCount;
        private String RecordCount;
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

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }
    }
}
