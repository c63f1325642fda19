package com.mireren.huazhou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mireren.huazhou.R;

public class AlertPopupWindow extends PopupWindow {

    private final Activity mContext;

    private View conentView;

    public AlertPopupWindow(Activity context, String alert) {
        super(context);
        this.mContext = context;
        // Must run before initViews, which reads conentView.
        initPopupWindow();
        initViews(alert);
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.layout_alert, null);
        setContentView(conentView);
        // Covers the whole screen, so the layout supplies any dimmed backdrop.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        conentView.setFocusable(true);
        setFocusable(true);
        // Focus plus outside touch lets back presses and outside taps dismiss the window.
        setOutsideTouchable(true);
        update();
        // A non-null background is needed for outside-touch dismissal on older platforms; full
        // transparency leaves the layout's look unchanged.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initViews(String alert) {
        TextView tv_title = (TextView) conentView.findViewById(R.id.tv_title);
        TextView tv_confirm = (TextView) conentView.findViewById(R.id.tv_confirm);
        tv_title.setText(alert);
        tv_confirm.setText("确定");
        // The confirm button only closes the window and reports nothing to the caller.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
