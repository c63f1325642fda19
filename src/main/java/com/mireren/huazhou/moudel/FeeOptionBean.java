/*
 * Built only through its three-argument constructor. Because that constructor exists, Java adds no
 * no-argument one, so code that needs an empty instance cannot create one. All three values are
 * Strings, and each can be replaced later through its setter.
 */
package com.mireren.huazhou.moudel;

/**
 * One sign-up fee option: its name, its amount and the number of places it allows.
 */
public class FeeOptionBean {

    private String feeName;
    /**
     * The amount and the place count are text, so sums or limit checks need parsing.
     */
    private String feeMoney;
    private String numLimit;

    public FeeOptionBean(String feeName, String feeMoney, String numLimit) {
        this.feeName = feeName;
        this.feeMoney = feeMoney;
        this.numLimit = numLimit;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getNumLimit() {
        return numLimit;
    }

    public void setNumLimit(String numLimit) {
        this.numLimit = numLimit;
    }
}
