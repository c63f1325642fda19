// Stands in for Tencent QAL SDK QALSDKManager: the IM transport's start-up, which needs nothing here (no service is reached).
package com.tencent.qalsdk;

import android.content.Context;

public class QALSDKManager {

    private static final QALSDKManager INSTANCE = new QALSDKManager();

    private int appId;
    private int env;

    public static QALSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int appId) {
        this.appId = appId;
    }

    /**
     * 0 is the production service, 1 the test service.
     */
    public void setEnv(int env) {
        this.env = env;
    }
}
