/*
 * Bottom-anchored dialog with three tappable items: publish an event, start a live broadcast, or
 * close. Every tap dismisses the dialog first. A missing USER_ID preference sends the user to the
 * login screen instead of the chosen target.
 */
package com.mireren.huazhou.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.StartLiveActivity;
import com.mireren.huazhou.activity.fbactivity.ReleaseActionActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.utils.SPUtils;

/**
 * The publish panel of the main screen's centre button: a grid of what a member can publish
 * (an event, a live broadcast) and a close button. Publishing needs a login.
 */
public class PublishGridDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public PublishGridDialog(Context context) {
        super(context);
        this.context = context;
        // Window features have to be requested before setContentView adds content, so this order
        // is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_publish_grid);
        Window window = getWindow();
        // Anchored to the bottom edge at full screen width, with the height taken from the layout.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.lin_publish_action).setOnClickListener(this);
        findViewById(R.id.lin_publish_live).setOnClickListener(this);
        findViewById(R.id.tv_publish_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before branching, so the panel closes whatever is tapped, including when it
        // leads to login.
        dismiss();
        if (v.getId() == R.id.tv_publish_close) {
            return;
        }
        // An empty USER_ID is treated as not logged in. The "mainactivity" flag is set to "1"
        // before the login screen opens.
        if (SPUtils.getPrefString(context, "USER_ID", "").equals("")) {
            SPUtils.setPrefString(context, "mainactivity", "1");
            context.startActivity(new Intent(context, NewLoginActivity.class));
        } else if (v.getId() == R.id.lin_publish_action) {
            context.startActivity(new Intent(context, ReleaseActionActivity.class));
        } else {
            context.startActivity(new Intent(context, StartLiveActivity.class));
        }
    }
}
