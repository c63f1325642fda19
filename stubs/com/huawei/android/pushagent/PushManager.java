// Stands in for Huawei push PushManager: a token request that does nothing else (no push service is reached).
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
