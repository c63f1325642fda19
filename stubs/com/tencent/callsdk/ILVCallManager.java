// Stands in for Tencent call SDK ILVCallManager: keeps the incoming-call listeners; with no call service behind it, no call ever comes in.
package com.tencent.callsdk;

import java.util.ArrayList;
import java.util.List;

public class ILVCallManager {

    private static final ILVCallManager INSTANCE = new ILVCallManager();

    private final List<ILVIncomingListener> incomingListeners = new ArrayList<>();
    private ILVCallConfig config;

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVCallConfig config) {
        this.config = config;
    }

    public synchronized void addIncomingListener(ILVIncomingListener listener) {
        if (!incomingListeners.contains(listener)) {
            incomingListeners.add(listener);
        }
    }

    public synchronized void removeIncomingListener(ILVIncomingListener listener) {
        incomingListeners.remove(listener);
    }

    /**
     * No call listener is ever added here, so there is none to remove.
     */
    public void removeCallListener(ILVCallListener listener) {
    }
}
