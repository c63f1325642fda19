/*
 * Holds one page of system messages: errorCode plus a list where each entry has a title, body
 * text, publish date and a SendKey string. All four entry fields are plain strings, null until
 * set. This class does no splitting of SendKey, so any key lookup is left to whoever reads it.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * One page of system messages (OP=GetMessageList).
 */
public class MessageBean {

    private String errorCode;
    private List<Data> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Entry type named Data rather than DataBean; any of its fields may be null, so display code
     * has to cope with a missing title or date.
     */
    public static class Data {

        private String Title;
        private String Content;
        private String PubDate;
        /**
         * "key:value;key:value;..." with SendType, int_type, data, url, Account_ID, user_Group_ID.
         */
        private String SendKey;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPubDate() {
            return PubDate;
        }

        public void setPubDate(String PubDate) {
            this.PubDate = PubDate;
        }

        public String getSendKey() {
            return SendKey;
        }

        public void setSendKey(String SendKey) {
            this.SendKey = SendKey;
        }
    }
}
