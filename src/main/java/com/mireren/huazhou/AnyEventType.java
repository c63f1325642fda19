package com.mireren.huazhou;

/**
 * The app-wide event. mMsg names what happened ("6" with position 6 and open 6 after a site
 * change, "drawup", "jiguang", "huanxin", "paySuccess..."); open 1 asks the main screen to open
 * its drawer; red marks an unread badge.
 */
public class AnyEventType {

    private String mMsg = "";
    private int mposition;
    private int open;
    private boolean red;
    private String position;
    private String currentPos;

    public AnyEventType(String msg) {
        mMsg = msg;
    }

    public AnyEventType(String msg, int mposition, int open) {
        mMsg = msg;
        this.mposition = mposition;
        this.open = open;
    }

    public AnyEventType(String msg, boolean red) {
        mMsg = msg;
        this.red = red;
    }

    public AnyEventType(int open, String msg) {
        this.open = open;
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }

    public int getMposition() {
        return mposition;
    }

    public int getOpen() {
        return open;
    }

    public boolean isRed() {
        return red;
    }

    /**
     * Index of the entry to select in a side list, as text; null when the event selects nothing.
     */
    public String getPosition() {
        return position;
    }

    /**
     * Tab position as text; null when the event names none.
     */
    public String getCurrentPos() {
        return currentPos;
    }
}
