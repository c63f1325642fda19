package com.mireren.huazhou.moudel;

/**
 * One gender choice: its code, its label, and whether it is the current one.
 */
public class GenderInfoBean {

    private int id;
    private String name;
    private boolean flag;

    public GenderInfoBean(int id, String name, boolean flag) {
        this.id = id;
        this.name = name;
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
