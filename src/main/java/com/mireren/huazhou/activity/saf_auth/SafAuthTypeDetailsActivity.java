/*
 * Shows a web page that explains one authentication type and offers a button to begin that
 * authentication. Callers open it through start(), which packs the type, page URL, title and auth
 * ID into the intent. onCreate binds the views and click listeners and reads those extras, then
 * initDatas loads the URL into a WebView set up for JavaScript, DOM storage, zoom and wide pages.
 * Links with a scheme other than http or https are handed to another app. The button forwards
 * types "1" and "2" to UploadPersonAuthActivity, and every path through it closes this screen.
 */
package com.mireren.huazhou.activity.saf_auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.loginactivity.UploadPersonAuthActivity;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.widget.BlueButtonView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SafAuthTypeDetailsActivity extends Activity implements View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private WebView mWebviewAuthType;
    private BlueButtonView mBtnToAuth;
    /**
     * Extra keys written by start() and read back in onCreate and toAuth; both sides must use
     * these same constants, or getStringExtra finds nothing and returns null.
     */
    private static String INT_TYPE="int_type";
    private static String DETAILS_URL="details_url";
    private static String TITLE_NAME="title_name";
    private static String AUTH_ID="auth_id";
    /**
     * Holds the type as text; toAuth compares it with "1" and "2" to decide whether to open the
     * upload screen.
     */
    private String mIntType="";
    private String mDetailsUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_auth_type_details);
        initViews();
        initListeners();
        Intent intent = getIntent();
        mTvTitle.setText(intent.getStringExtra(TITLE_NAME));
        mIntType = intent.getStringExtra(INT_TYPE);
        mDetailsUrl = intent.getStringExtra(DETAILS_URL);
        initDatas();


    }

    /**
     * Loads mDetailsUrl and configures the view: JavaScript and DOM storage for script-driven
     * pages, zoom with on-screen controls, and wide viewport plus overview mode so a page wider
     * than the screen is scaled to fit.
     */
    private void initDatas() {
        mWebviewAuthType.loadUrl(mDetailsUrl );
        mWebviewAuthType.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebviewAuthType.getSettings().setDomStorageEnabled(true);
        mWebviewAuthType.getSettings().setJavaScriptEnabled(true);
        mWebviewAuthType.getSettings().setBlockNetworkImage(false);
        mWebviewAuthType.getSettings().setJavaScriptEnabled(true);
        mWebviewAuthType.getSettings().setSupportZoom(true); //支持缩放
        mWebviewAuthType.getSettings().setBuiltInZoomControls(true); //显示缩放按钮
        mWebviewAuthType.getSettings().setAppCacheEnabled(true);
        mWebviewAuthType.getSettings().setUseWideViewPort(true);
        mWebviewAuthType.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode only exists from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            // compatibility mode: allow passive mixed content such as images
            mWebviewAuthType.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebviewAuthType.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAGresponse", url);
                // Only http and https pages stay in this WebView; any other scheme, such as tel:
                // or an app's own scheme, is sent out as an ACTION_VIEW intent for whatever app
                // claims it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector, together with the browsable category,
                        // leaves the intent to be matched by its action and URI alone.
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= 15) {
                            intent.setSelector(null);
                        }
                        startActivity(intent);
                        // The screen closes only after startActivity succeeds; if no app handles
                        // the URI, the exception is logged, the screen stays open, and returning
                        // true still stops the WebView from loading the URI itself.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url); // 接着前一页面WebView继续加载


                return false;
            }
        });



    }


    private void initListeners() {
        mIvBack.setOnClickListener(this);
        mBtnToAuth.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mWebviewAuthType = (WebView) findViewById(R.id.webview_auth_type);

        mBtnToAuth = (BlueButtonView) findViewById(R.id.btn_to_auth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_to_auth:
                toAuth();
                break;
        }
    }

    /**
     * 去认证
     */
    private void toAuth() {
        // Types "1" and "2" send the same fixed extras and differ only in int_type; any other type
        // starts nothing, yet finish() below still closes the screen.
        Intent intent = new Intent(SafAuthTypeDetailsActivity.this, UploadPersonAuthActivity.class);

        switch (mIntType) {
            case "1":
                intent.putExtra("AmountName", "AmountName");
                intent.putExtra("Amount", "Amount");
                intent.putExtra("Amount_deposit", "Amount_deposit");
                // Joining with "" turns the extra into a string, so a missing auth ID is passed on
                // as the text "null".
                intent.putExtra("authid", ""+getIntent().getStringExtra(AUTH_ID));
                intent.putExtra("int_type", "1");
                intent.putExtra("Authurl","http://www.baidu.com");
                intent.putExtra("state", "0");
                startActivity(intent);

                break;
            case "2":
                intent.putExtra("AmountName", "AmountName");
                intent.putExtra("Amount", "Amount");
                intent.putExtra("Amount_deposit", "Amount_deposit");
                intent.putExtra("authid", ""+getIntent().getStringExtra(AUTH_ID));
                intent.putExtra("int_type", "2");
                intent.putExtra("Authurl","http://www.baidu.com");
                intent.putExtra("state", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
        finish();
    }


    /**
     * Each argument is joined to "" before it is stored, so a null argument reaches onCreate as
     * the text "null" rather than as null.
     */
    public static void start(Context context,String intType,String detailsUrl,String titleName,String authId){
        context.startActivity(new Intent(context, SafAuthTypeDetailsActivity.class)
                .putExtra(INT_TYPE,""+intType)
                .putExtra(DETAILS_URL,""+detailsUrl)
        .putExtra(TITLE_NAME,""+titleName)
        .putExtra(AUTH_ID,""+authId)
        );
    }
}
