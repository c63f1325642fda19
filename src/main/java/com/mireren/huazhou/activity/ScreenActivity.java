package com.mireren.huazhou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;

/**
 * A screen the app starts that shows its title in a title bar with a back button. Subclasses name
 * their title, and may show one line of text under it or use a layout of their own that includes
 * the title bar.
 */
public abstract class ScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getScreenLayout());
        findViewById(R.id.tv_screen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setScreenTitle(getString(getScreenTitle()));
    }

    protected int getScreenLayout() {
        return R.layout.screen_title;
    }

    protected abstract int getScreenTitle();

    protected void setScreenTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_screen_title)).setText(title);
    }

    /**
     * Shows a line of text under the title bar (only in the plain title layout).
     */
    protected void setScreenContent(CharSequence text) {
        TextView content = (TextView) findViewById(R.id.tv_screen_content);
        content.setText(text);
        content.setVisibility(View.VISIBLE);
    }
}
