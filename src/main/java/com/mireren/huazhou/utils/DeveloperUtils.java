/*
 * Builds a loading dialog entirely in code. A vertical, centred layout on a rounded, translucent
 * black background holds a spinner above the message text. The layout is placed in a Dialog styled
 * MyDialogStyle.
 */
package com.mireren.huazhou.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mireren.huazhou.R;

public class DeveloperUtils {

    /**
     * A loading dialog with a spinner and the message; the caller shows and dismisses it. Back
     * closes it, a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 20 dp in pixels for this screen: at density 3 it is 60 px, which gives a 30 px corner
        // radius and a 30 px gap above the text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black with an alpha of 0xCC, so the background is partly see-through.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(pad / 2f);
        layout.setBackgroundDrawable(background);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        return dialog;
    }
}
