// Stands in for Tencent call SDK ILVCallConfig: the settings the call service starts with.
package com.tencent.callsdk;

public class ILVCallConfig {

    private ILVCallNotificationListener notificationListener;
    private boolean autoBusy;

    public ILVCallConfig setNotificationListener(ILVCallNotificationListener listener) {
        this.notificationListener = listener;
        return this;
    }

    /**
     * Whether a second incoming call is answered busy while one is going on.
     */
    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }
}
