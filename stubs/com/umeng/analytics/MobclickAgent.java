// Stands in for Umeng analytics MobclickAgent: page-visit statistics, which are not collected here (no analytics service is reached).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }
}
