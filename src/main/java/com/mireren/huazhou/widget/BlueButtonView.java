/*
 * Radio button restyled as a centered text button. The two-argument constructor, which XML
 * inflation uses, removes the radio circle and sets size, white color and padding, while the
 * one-argument constructor keeps the platform defaults.
 */
package com.mireren.huazhou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.mireren.huazhou.R;

@SuppressLint("AppCompatCustomView")
public class BlueButtonView extends RadioButton {
	public BlueButtonView(Context context) {
		super(context);
	}

	public BlueButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setButtonDrawable(0);
		setTextSize(16);
		setTextColor(context.getResources().getColor(R.color.white));
		// Padding values are in pixels, 25 above and 25 below the text.
		setPadding(0, 25, 0, 25);
	}
}
