/*
 * An EditText with no behaviour of its own: each constructor passes its arguments straight to
 * EditText, so it works as a plain edit box under its own class name.
 */
package com.mireren.huazhou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The edit box of the order remark screen.
 */
@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
