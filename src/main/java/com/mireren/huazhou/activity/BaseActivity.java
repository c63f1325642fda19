package com.mireren.huazhou.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Template for a screen: onCreate hands the intent extras to initParms, shows the view from
 * bindView (or inflates bindLayout when that gives null), then calls initView, setListener and
 * doBusiness in that order. Clicks of views given this activity as listener go to widgetClick.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initParms(getIntent().getExtras());
        View mContextView = bindView();
        if (mContextView == null) {
            mContextView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mContextView);
        initView(mContextView);
        setListener();
        doBusiness(this);
    }

    /**
     * Receives the starting intent's extras (null when there are none).
     */
    public abstract void initParms(Bundle parms);

    /**
     * The content view, or null to inflate bindLayout().
     */
    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void initView(final View view);

    public abstract void setListener();

    public abstract void widgetClick(View v);

    public abstract void doBusiness(Context mContext);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
