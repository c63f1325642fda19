package com.mireren.huazhou.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the main screen: a FragmentActivity, so it can host support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
