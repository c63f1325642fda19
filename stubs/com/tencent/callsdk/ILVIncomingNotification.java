// Stands in for Tencent call SDK ILVIncomingNotification: who placed an incoming call and when.
package com.tencent.callsdk;

public class ILVIncomingNotification {

    private final String sponsorId;
    private final long timeStamp;

    public ILVIncomingNotification(String sponsorId, long timeStamp) {
        this.sponsorId = sponsorId;
        this.timeStamp = timeStamp;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    /**
     * Seconds since the epoch when the call was placed.
     */
    public long getTimeStamp() {
        return timeStamp;
    }
}
