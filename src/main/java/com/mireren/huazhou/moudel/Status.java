package com.mireren.huazhou.moudel;

/**
 * The plain backend reply: errorCode "200" on success, data the message or the value (for an
 * upload, the picture's URL).
 */
public class Status {

    private String errorCode;
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
