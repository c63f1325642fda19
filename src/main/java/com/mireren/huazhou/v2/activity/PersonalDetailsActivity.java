/*
 * onCreate chooses one of two contents from the launching Intent, and the page URL takes priority
 * over the member id; with neither, nothing is added to the screen's layout. img_dialog is looked
 * up before the WebView starts loading, because the page callbacks use it.
 */
package com.mireren.huazhou.v2.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;
import com.mireren.huazhou.fragment.PersonalCenterFragment;

/**
 * A member's page. When the caller hands over a page (Url_app) it is shown, with the loading
 * animation running until it has loaded; a member ("memberid") gets the list of their articles
 * (PersonalCenterFragment). Pages hosted here start and stop the same animation through
 * showImageView() and hideImageView().
 */
public class PersonalDetailsActivity extends ScreenActivity {

    private ImageView img_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        // An empty string counts as no page, so the member id is checked instead.
        String url = getIntent().getStringExtra("Url_app");
        if (url != null && !url.equals("")) {
            WebView webView = (WebView) findViewById(R.id.web_screen);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // onPageStarted and onPageFinished pair up, so the animation runs for each
                    // page the WebView loads, not only the first.
                    showImageView();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideImageView();
                }
            });
            webView.loadUrl(url);
        } else if (savedInstanceState == null && getIntent().getStringExtra("memberid") != null) {
            Bundle arguments = new Bundle();
            // The fragment receives the id under "memberId", a key spelled differently from the
            // Intent's "memberid".
            arguments.putString("memberId", getIntent().getStringExtra("memberid"));
            PersonalCenterFragment fragment = new PersonalCenterFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_personal_center, fragment).commit();
        }
    }

    //显示加载动画
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        // The animation is loaded again from R.anim.tip on every call and given a linear
        // interpolator, so its speed stays even through each cycle.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        operatingAnim.setInterpolator(new LinearInterpolator());
        img_dialog.startAnimation(operatingAnim);
    }

    //关闭动画
    public void hideImageView() {
        // The animation is cleared and the view set to GONE, so it takes no space until the next
        // load starts.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    @Override
    protected int getScreenLayout() {
        // This layout must contain img_dialog, web_screen and fl_personal_center, which onCreate
        // looks up.
        return R.layout.screen_personal_details;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_personal_details;
    }
}
