/*
 * Builds the "me" tab of the host activity: it inflates the profile layout, fills it from several
 * form-posted requests to the app server, and turns taps into navigation to other screens.
 * onCreateView binds the views, then loads the version and cache size, the member profile, the
 * followed-news count and, for a logged-in user, the order badge counts. onResume, EventBus
 * refresh events and handler message 1 repeat parts of that load. The USER_ID preference decides
 * the logged-in state, and an empty value sends most taps to the login screen instead. The version
 * check can download a new APK, which is installed only if its package name and signatures match
 * the running app.
 */
package com.mireren.huazhou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.AuditingActivity;
import com.mireren.huazhou.activity.AuditingCommentActivity;
import com.mireren.huazhou.activity.MyCitiesActivity;
import com.mireren.huazhou.activity.MyScActivity;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.PersonalInfoActivity;
import com.mireren.huazhou.activity.ResumeListActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.brvah.MyCustomerActivity;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.brvah.MyFollowActivity;
import com.mireren.huazhou.activity.carpool.HistoryCarPoolActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.newratail.ApplyShopActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseDisposeActivity;
import com.mireren.huazhou.activity.newratail.MyCouponListActivity;
import com.mireren.huazhou.activity.newratail.SetAccountMessageActivity;
import com.mireren.huazhou.activity.newratail.ShopCouponListActivity;
import com.mireren.huazhou.activity.newratail.TailDetailsActivity;
import com.mireren.huazhou.activity.shop.BalanceActivity;
import com.mireren.huazhou.activity.shop.BusinessOrderProcessingActivity;
import com.mireren.huazhou.activity.shop.ManageGoodsActivity;
import com.mireren.huazhou.activity.shop.ShopOrderListActivity;
import com.mireren.huazhou.adapter.AboutUsAdapter;
import com.mireren.huazhou.callback.StatusCallBack;
import com.mireren.huazhou.moudel.AboutUsBean;
import com.mireren.huazhou.moudel.PersonalInfoBean;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.tecent_chat.ConversationListActivity;
import com.mireren.huazhou.tecent_chat.model.Conversation;
import com.mireren.huazhou.tecent_chat.model.NomalConversation;
import com.mireren.huazhou.utils.DataCleanManager;
import com.mireren.huazhou.utils.FastBlur;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.MyBlackListActivity;
import com.mireren.huazhou.v2.activity.MySignUpActivity;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.CircleImageView;
import com.mireren.huazhou.widget.NoScrollGridView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that init can send many rows to one onClick switch.
 * Implements TIMMessageListener so that onNewMessages can refresh the chat badge while the
 * fragment is registered, between onResume and onStop.
 */
public class MeFragment extends Fragment implements View.OnClickListener, TIMMessageListener {
    private static final String TAG = "MeFragment";
    private CircleImageView mImageView_Img;
    private TextView mTextView_Name;
    private TextView mTextView_Account;
    private View mRelativePersonal;
    private NewMainActivity mActivity;
    /**
     * This Handler is created with the no-argument constructor, so it binds to the looper of the
     * thread that constructs the fragment. Views can therefore be updated from messages that
     * getImageFromNet posts from its worker thread. Message 1 reloads the profile and the
     * followed-news count. Message 5 carries a blurred Bitmap in obj for the header background.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e(TAG, "" + msg.what);
                    getDatasFromNet();
                    getConcernNum();
                    break;
                case 5:
                    // The cast relies on the sender putting a Bitmap in obj, as getImageFromNet
                    // does for message 5.
                    Bitmap blurBitmap = (Bitmap) msg.obj;
                    mImgBg.setImageBitmap(blurBitmap);
                    break;

            }

        }

        ;
    };
    private ImageView mImgBg;
    private View mLinearTrends;
    /**
     * Blur radius passed to FastBlur.doBlur. It is applied after the avatar has been shrunk by
     * scaleRatio, not to the full-size image.
     */
    private int blurRadius = 10;
    /**
     * Divisor for both avatar dimensions before blurring. A 500x400 image becomes 100x80, which
     * cuts the number of pixels to blur by a factor of 25.
     */
    private int scaleRatio = 5;
    private View linear_my_carpool;
    private NoScrollGridView mGridAboutUs;
    /**
     * Backing list held by mAdapterAboutus. setAdapter replaces it with a new empty list,
     * getAboutUs appends to it, and the grid click handler reads items from it by position.
     */
    private ArrayList<AboutUsBean> mListAboutUs;
    private AboutUsAdapter mAdapterAboutus;
    private AutoRelativeLayout mRelativedaipingjia;
    private View mLinearConcern;
    /**
     * Member id from the USER_ID preference, where an empty string means nobody is logged in. It
     * is read in onCreateView and read again at every getDatasFromNet call.
     */
    private String mUserId;
    private View mLinearCs;
    private View mLinearSignUp;
    private View mLinearMyResume;
    private View mLinearFans;
    private View mLinearCustom;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    private View mLinearIdentification;
    private View tv_saymoreaccount;
    private TextView mTvConcernNum;
    //删除缓存
    private View linear_clearcache;
    private LinearLayout liearBlackList;
    private TextView tv_cache;
    private TextView tv_build;
    /**
     * Installed version name. It defaults to "1.0" until getVersion reads the package info, and it
     * is sent as the version parameter of the update check.
     */
    private String versionName;
    private View linear_build;

    /**
     * Unread-chat badge. updateUnreadLabel and onNewMessages write it, and it is hidden when the
     * messages row is tapped.
     */
    private TextView tv_message_num;
    private ImageView ivMeAddVip;
    private TextView tvAuthType;
    private View mLinearIdentificComment;
    private View linear_message;
    private ImageView img_dialog;
    private AutoRelativeLayout rl_shop;
    private AutoLinearLayout rl_yue;
    private TextView tv_shenqingkaidian;
    /**
     * Overlay that is shown together with the apply-for-shop label when bit_state is -1 or 0. It
     * is hidden for any other bit_state.
     */
    private View view_zhegai;

    private View mLinearSc;

    /**
     * Host activity captured in onCreateView. It serves as the context for intents, preferences,
     * dialogs and Glide in the rest of the fragment.
     */
    private FragmentActivity mFMActivity;
    private AutoRelativeLayout mRelativedaifukuan;
    private AutoRelativeLayout mRelativeyouhuiquan;

    /**
     * Group-purchase handling badge. getNums writes it from FuWu_Account and the profile response
     * writes it from OrderUnHandleNum, so whichever response arrives last decides its text.
     */
    private TextView tv_tuangouchuli_num;
    private TextView tv_yue_num;
    private AutoRelativeLayout rl_gouwuguanli;
    private View img_enter_balance;
    private AutoRelativeLayout mRelativetuangouchuli;
    private LinearLayout liearLive;
    private AutoRelativeLayout mRelativeShopCoupon;
    private AutoRelativeLayout rl_tuangou;
    private AutoRelativeLayout rl_pindaoguanli;
    private View rl_dianouxinxi;

    private TextView mTvFuWuDingDanNum;
    private TextView mTvGouWuDingDanNum;
    private TextView mTvGouWuGuanLiNum;
    private AutoRelativeLayout mRelativedaishiyong;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The activity is captured first because the preference read below and every helper called
        // afterwards use mFMActivity as their context.
        mFMActivity = getActivity();
        // Inflated with a null parent. The root's layout parameters are therefore not resolved
        // against a container, and the fragment manager attaches the returned view itself.
        View mView = inflater.inflate(R.layout.fragment_me, null, false);
        // The member id is read before any request so that the getNums check further down can
        // decide whether to ask for badge counts.
        mUserId = (String) SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", "");
        // init binds every view field. It must run before getVersion, setAdapter, getDatasFromNet
        // and initListeners, because each of them touches those fields.
        init(mView);
        // Registering enables the onEventMainThread refresh events. The registration is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        getVersion();
        setAdapter();
        getDatasFromNet();
        getConcernNum();
        updateUnreadLabel();
        initListeners();
        // Order badge counts are fetched only when a member id exists, because the request
        // identifies the member by it.
        if (!mUserId.equals("")) {
            getNums();
        }
        return mView;
    }

    /**
     * Posts a GetNums request to the shop-mall handler with the member id and the stored parent
     * id, and fills four order badges from the reply. The lang parameter is "zh" when the device
     * locale's country is CN and "en" otherwise. The error callback is empty, so a failed request
     * leaves the badges as they were.
     */
    private void getNums() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetNums");
        map.put("int_type", "0");
        map.put("Member_ID", mUserId);
        map.put("Member_ID_Parent", (String) SPUtils.getPrefString
                (mFMActivity.getApplicationContext(), "PARENT_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("onSuccess", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only errorCode "200" updates the badges. Each count goes through
                    // stringToNum, and its badge shows the raw server text only when the number is
                    // positive. For example, FuWu "3" shows "3", while "0", "" or a non-number
                    // hides the badge. A missing key throws JSONException, which stops the
                    // remaining badges from updating.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        if (stringToNum(jsonObject.getString("FuWu")) > 0) {
                            mTvFuWuDingDanNum.setVisibility(View.VISIBLE);
                            mTvFuWuDingDanNum.setText(jsonObject.getString("FuWu"));
                        } else {
                            mTvFuWuDingDanNum.setVisibility(View.GONE);
                        }
                        if (stringToNum(jsonObject.getString("Mall")) > 0) {
                            mTvGouWuDingDanNum.setVisibility(View.VISIBLE);
                            mTvGouWuDingDanNum.setText(jsonObject.getString("Mall"));
                        } else {
                            mTvGouWuDingDanNum.setVisibility(View.GONE);
                        }
                        if (stringToNum(jsonObject.getString("FuWu_Account")) > 0) {
                            tv_tuangouchuli_num.setVisibility(View.VISIBLE);
                            tv_tuangouchuli_num.setText(jsonObject.getString("FuWu_Account"));
                        } else {
                            tv_tuangouchuli_num.setVisibility(View.GONE);
                        }
                        if (stringToNum(jsonObject.getString("Mall_Account")) > 0) {
                            mTvGouWuGuanLiNum.setVisibility(View.VISIBLE);
                            mTvGouWuGuanLiNum.setText(jsonObject.getString("Mall_Account"));
                        } else {
                            mTvGouWuGuanLiNum.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        }, mFMActivity);
    }

    /**
     * Converts a count string to an int, mapping the empty string and anything Integer.valueOf
     * rejects to 0. "12" gives 12, "" gives 0 without parsing, and "abc" gives 0 after the
     * NumberFormatException is printed. Callers treat 0 as no badge.
     */
    private int stringToNum(String num) {
        int data = 0;
        try {
            if (!num.equals("")) {
                data = Integer.valueOf(num);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Renders a chat badge from a count. The text is capped at "99+" above 99, so 150 shows "99+"
     * and 42 shows "42". At zero the badge becomes INVISIBLE, which keeps its space in the layout.
     */
    public void updateUnreadLabel() {
        int count = 0;
        Log.e("TAGresponse", "---------------me--------------------->");
        if (count > 0) {
            if (count > 99) {
                tv_message_num.setText("99+");
            } else {
                tv_message_num.setText(String.valueOf(count));
            }
            tv_message_num.setVisibility(View.VISIBLE);
        } else {
            tv_message_num.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attaches anonymous click handlers to the views that need their own logic; the other rows go
     * through onClick via init. It reads mGridAboutUs, linear_clearcache and other fields, so init
     * must have run first.
     */
    private void initListeners() {
        //点击item，转到web
        mGridAboutUs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListAboutUs, so the list must stay the one the adapter
                // holds. The page title is left empty, and the stored absolute URL is passed under
                // GOODS_SHOP_URL.
                Intent mIntent = new Intent(mFMActivity, ShopGoodsWebActivity.class);
                //设置标题
                mIntent.putExtra("WEB_TITLE", "");
                //设置要加载的网址
                mIntent.putExtra("GOODS_SHOP_URL", "" + mListAboutUs.get(position).getUrl());
                //跳转
                startActivity(mIntent);
            }
        });
        //设置缓存
        linear_clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The size is measured before and after clearing, so the toast reports how
                    // much was freed and the cache label shows what remains. Any exception from
                    // measuring or clearing leaves the label unchanged and shows a failure toast
                    // instead.
                    String total = DataCleanManager.getTotalCacheSize(getContext().getApplicationContext());
                    DataCleanManager.clearAllCache(getContext().getApplicationContext());
                    String totalAfter = DataCleanManager.getTotalCacheSize(getContext().getApplicationContext());
                    tv_cache.setText(totalAfter);
                    Toast.makeText(getContext().getApplicationContext(), "已为您清除" + total + "缓存", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext().getApplicationContext(), "清除缓存失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //检查更新
        linear_build.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the CheckVersion form with the current versionName. APPType is put twice
                // with the same value, so the map keeps a single entry.
                Map<String, String> map = new HashMap<>();
                map.put("OP", "CheckVersion");
                if ("0".equals("1")){
                    map.put("user_Group_ID", "333");
                    map.put("Account_ID", "6640");
                }else {
                    map.put("user_Group_ID", Constants.GROUPID);
                    map.put("Account_ID", Constants.ACCOUNT_ID);
                }
                map.put("APPType", "android");
                map.put("version", versionName);
                map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                map.put("APPType", "android");
                map.put("PlantType", "0");
                OkHttpUtils.post().url(Constants.CHECK_VERSION)
                        .params(map)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("CheckVer", "");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("CheckVersion", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Update data is handled only when errorCode is "404". The type field
                            // decides the outcome: "-1" shows the up-to-date toast, "1" opens a
                            // forced-update dialog, and any other value, such as "2", opens a
                            // dismissible one. A missing version or url key throws JSONException,
                            // which is printed and shows no dialog.
                            if (jsonObject.getString("errorCode").equals("404")) {
                                JSONObject jsonObjectContent = jsonObject.getJSONObject("data");
                                String type = jsonObjectContent.getString("type");
                                jsonObjectContent.getString("version");
                                String urlUpdate = jsonObjectContent.getString("url");
                                if (!type.equals("-1")) {
                                    updateApp(type.equals("1"), urlUpdate);
                                } else {
                                    Toast.makeText(getContext().getApplicationContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        //我的拼车
        linear_my_carpool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same login gate appears in most onClick cases. With no stored USER_ID, the
                // "mainactivity" preference is set to "1" and the login screen opens instead of
                // the carpool history.
                if ((SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals(""))) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    MeFragment.this.startActivity(mIntent);
                } else {
                    MeFragment.this.startActivity(new Intent(mFMActivity, HistoryCarPoolActivity.class));
                }
            }
        });
        //申请开店
        tv_shenqingkaidian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(mFMActivity, ApplyShopActivity.class));
                }
            }
        });
        //消息记录
        linear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden as soon as the row is tapped. onNewMessages can show it
                // again when a new message arrives while the fragment is resumed.
                tv_message_num.setVisibility(View.GONE);
                //消息列表
                startActivity(new Intent(mFMActivity, ConversationListActivity.class));
            }
        });
        //店铺信息
        rl_dianouxinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // account_id_admin is whatever the last profile response stored, or 0 if no
                // response has set it yet.
                startActivity(new Intent(mFMActivity, SetAccountMessageActivity.class)
                        .putExtra("account_id_admin", account_id_admin));
            }
        });
    }

    /**
     * Reads the installed version name into versionName and the label, then shows the current
     * cache size. The two try blocks are independent, so a failure in one still lets the other
     * run. On NameNotFoundException, versionName stays "1.0" and the label keeps its layout text.
     */
    private void getVersion() {
        PackageManager pm = mFMActivity.getPackageManager();

        //获取版本号
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(mFMActivity.getPackageName(), 0).versionName;
            tv_build.setText(getResources().getText(R.string.dangqianbanben) + " v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            String total = DataCleanManager.getTotalCacheSize(getContext().getApplicationContext());
            tv_cache.setText(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update prompt. Both the dialog and its outside taps are made non-cancelable, so
     * only its buttons can close it. When b is true, cancel only shows a toast and the dialog
     * stays, which leaves confirm as the only way out. When b is false, cancel simply dismisses.
     * Confirm dismisses the dialog and starts the download from urlUpdate.
     */
    private void updateApp(boolean b, String urlUpdate) {

        final Dialog dialog = new Dialog(mFMActivity);
        //去掉 dialog标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        tv_hint.setText("检测到新版本，建议您更新到最新版本。");
        // The dialog is shown before the listeners are set. Both listeners are attached on the
        // main thread in the same call, so no tap can arrive in between.
        dialog.show();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startUpdate(urlUpdate);
            }
        });
        if (b) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "为了更好的用户体验，建议您更新到最新版本。");
                }
            });
        } else {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Downloads the APK at urlUpdate into the app's external files directory under upgrade_apk,
     * naming the file after the app_name string plus ".apk". A non-cancelable horizontal progress
     * dialog covers the screen until the download ends, either way.
     */
    private void startUpdate(String urlUpdate) {

        //启动进度条
        final ProgressDialog progressDialog = new ProgressDialog(mFMActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String path = "" + getContext().getApplicationContext().getExternalFilesDir("upgrade_apk");
        OkHttpUtils
                .get()
                .url(urlUpdate)
                .build()
                .execute(new FileCallBack(path, getString(R.string.app_name) + ".apk") {

                    @Override
                    public void inProgress(float progress) {
                        // FileCallBack reports progress as a fraction. For example, 0.37 becomes
                        // 37 on the dialog's default scale of 0 to 100.
                        progressDialog.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On a failed download the dialog is dismissed and a network hint is
                        // shown. Nothing is installed.
                        progressDialog.dismiss();
                        ToastUtils.showToast(getContext().getApplicationContext(), "更新失败，请检查网络连接。");
                    }

                    @Override
                    public void onResponse(File response) {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse :" + response.getAbsolutePath());
                        Log.e("OpenFile", response.getName());
                        // The downloaded file is installed only when matchesInstalledPackage
                        // accepts it. Otherwise the file is deleted and a failure toast is shown.
                        if (!matchesInstalledPackage(response)) {
                            response.delete();
                            ToastUtils.showToast(getContext().getApplicationContext(), "更新失败");
                            return;
                        }
                        Intent intent = new Intent();
                        //执行动作
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            Uri apkFileUri = FileProvider.getUriForFile(MeFragment.this.getContext().getApplicationContext(),
                                    MeFragment.this.getContext().getApplicationContext().getPackageName() + ".fileprovider", response);
                            intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            // Up to API 23 a plain file URI is still accepted by the package
                            // installer.
                            intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        }
                        // The installer is started only when some activity resolves the intent,
                        // which avoids ActivityNotFoundException. If none resolves, the downloaded
                        // file stays in place and nothing is shown.
                        if (getContext().getApplicationContext().getPackageManager()
                                .queryIntentActivities(intent, 0).size() > 0) {
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Accepts the APK only if it can be parsed, declares the running app's package name and
     * carries exactly the same set of signing certificates as the installed app. An unparsable
     * archive, a missing or empty signature array, a different package name or a
     * NameNotFoundException returns false.
     */
    private boolean matchesInstalledPackage(File apk) {
        try {
            PackageManager pm = getContext().getApplicationContext().getPackageManager();
            String packageName = getContext().getApplicationContext().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !packageName.equals(archive.packageName)) {
                return false;
            }
            // Comparing sets makes order and duplicates irrelevant. Signatures {A, B} match {B,
            // A}, but {A} does not match {A, B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gives the grid a new adapter over a new empty list. Each call therefore clears any items
     * that getAboutUs added before.
     */
    private void setAdapter() {

        mListAboutUs = new ArrayList<AboutUsBean>();
        mAdapterAboutus = new AboutUsAdapter(mFMActivity, mListAboutUs, R.layout.grid_item_about_us);
        mGridAboutUs.setAdapter(mAdapterAboutus);
    }

    /**
     * Posts GetAttentionNewsCount for the stored member and updates the followed-news badge from
     * the reply. It runs even when USER_ID is empty, sending an empty Member_ID.
     */
    private void getConcernNum() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAttentionNewsCount");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", (String) SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", ""));
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post().params(map).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", e.toString() + "");
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // data must be a non-empty array. An empty one throws JSONException, which
                        // the catch below prints, leaving the badge unchanged.
                        jsonObject = jsonObject.getJSONArray("data").getJSONObject(0);

                        // An empty or "0" NewsCount hides the badge. Text longer than two
                        // characters shows "99+", so "150" becomes "99+" while "42" is shown as
                        // is. The cap depends on the text length, not the numeric value.
                        if (!(jsonObject.getString("NewsCount").equals("") || jsonObject.getString("NewsCount").equals("0"))) {
                            mTvConcernNum.setVisibility(View.VISIBLE);
                            if (jsonObject.getString("NewsCount").length() > 2) {
                                mTvConcernNum.setText("99+");
                            } else {
                                mTvConcernNum.setText(jsonObject.getString("NewsCount"));
                            }
                        } else {
                            mTvConcernNum.setVisibility(View.GONE);
                        }

                        if ("0".equals("1")) {
                            mTvConcernNum.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void lister() {

    }

    /**
     * The chat listener is added on every resume and removed in onStop, so unread counts are
     * pushed to the badge while the fragment is resumed. The profile is also reloaded each time
     * the fragment comes back.
     */
    @Override
    public void onResume() {
        lister();
        TIMManager.getInstance().addMessageListener(this);
        super.onResume();
        getDatasFromNet();
    }

    @Override
    public void onStop() {
        // Removal happens in onStop, pairing with the add in onResume so that the listener is not
        // registered twice across a pause and resume.
        TIMManager.getInstance().removeMessageListener(this);
        super.onStop();
    }

    /**
     * 初始化控件并设置点击监听
     */
    private void init(View view) {
        // Binds every view field from the inflated layout and routes most rows to onClick. Any
        // field used by a later method has to be bound here first. The avatar gets a white border
        // of width 5.
        mImageView_Img = (CircleImageView) view.findViewById(R.id.iv_headimg);
        mImageView_Img.setBorderColor(getResources().getColor(R.color.white));
        mImageView_Img.setBorderWidth(5);
        mTextView_Account = (TextView) view.findViewById(R.id.tv_account);
        mTextView_Name = (TextView) view.findViewById(R.id.tv_name);
        mRelativePersonal = view.findViewById(R.id.relative_personal);
        mImgBg = (ImageView) view.findViewById(R.id.img_bg);
        mLinearTrends = view.findViewById(R.id.linear_trends);
        linear_my_carpool = view.findViewById(R.id.linear_my_carpool);
        linear_message = view.findViewById(R.id.linear_message);
        tv_message_num = (TextView) view.findViewById(R.id.tv_message_num);
        mLinearConcern = view.findViewById(R.id.linear_concern);
        mLinearSignUp = view.findViewById(R.id.linear_my_sign_up);
        mLinearMyResume = view.findViewById(R.id.linear_my_resume);
        mLinearFans = view.findViewById(R.id.linear_fans);//我的粉丝

        mLinearSc = view.findViewById(R.id.linear_sc);
        mLinearCs = view.findViewById(R.id.linear_cs);
        rl_dianouxinxi = view.findViewById(R.id.rl_dianouxinxi);
        rl_shop = (AutoRelativeLayout) view.findViewById(R.id.rl_shop);
        rl_yue = (AutoLinearLayout) view.findViewById(R.id.rl_yue);
        img_dialog = (ImageView) view.findViewById(R.id.img_dialog);
        tv_tuangouchuli_num = (TextView) view.findViewById(R.id.tv_tuangouchuli_num);
        tv_saymoreaccount = view.findViewById(R.id.tv_saymoreaccount);
        view_zhegai = view.findViewById(R.id.view_zhegai);
        if ("0".equals("1")) {
            mLinearCs.setVisibility(View.VISIBLE);
        } else {
            mLinearCs.setVisibility(View.GONE);
        }
        mLinearCustom = view.findViewById(R.id.linear_custom);
        mLinearIdentification = view.findViewById(R.id.linear_identification);
        mLinearIdentificComment = view.findViewById(R.id.linear_identific_comment);
        mTvConcernNum = (TextView) view.findViewById(R.id.tv_concern_num);
        tv_build = (TextView) view.findViewById(R.id.tv_build);

        tv_cache = (TextView) view.findViewById(R.id.tv_cache);
        ivMeAddVip = (ImageView) view.findViewById(R.id.iv_me_add_vip);

        tvAuthType = (TextView) view.findViewById(R.id.tv_auth_type);
        liearBlackList = (LinearLayout) view.findViewById(R.id.ll_me_black_list);

        linear_build = (AutoLinearLayout) view.findViewById(R.id.linear_build);
        linear_clearcache = (AutoLinearLayout) view.findViewById(R.id.linear_clearcache);
        // Each view given this as its listener must have its id handled in onClick, or the tap
        // does nothing.
        liearBlackList.setOnClickListener(this);
        liearLive = (LinearLayout) view.findViewById(R.id.linear_live);
        mGridAboutUs = (NoScrollGridView) view.findViewById(R.id.gridview_about_us);
        mRelativedaifukuan = (AutoRelativeLayout) view.findViewById(R.id.rl_daifukuan);
        rl_gouwuguanli = (AutoRelativeLayout) view.findViewById(R.id.rl_gouwuguanli);
        mRelativedaipingjia = (AutoRelativeLayout) view.findViewById(R.id.rl_daipingjia);
        mRelativedaishiyong = (AutoRelativeLayout) view.findViewById(R.id.rl_daishiyong);
        mRelativeyouhuiquan = (AutoRelativeLayout) view.findViewById(R.id.rl_youhuijuan);
        mRelativetuangouchuli = (AutoRelativeLayout) view.findViewById(R.id.rl_tuangouguanli);
        rl_pindaoguanli = (AutoRelativeLayout) view.findViewById(R.id.rl_pindaoguanli);

        mRelativeShopCoupon = (AutoRelativeLayout) view.findViewById(R.id.rl_dianpukajuan);
        rl_tuangou = (AutoRelativeLayout) view.findViewById(R.id.rl_tuangou);
        tv_shenqingkaidian = (TextView) view.findViewById(R.id.tv_shenqingkaidian);
        tv_yue_num = (TextView) view.findViewById(R.id.tv_yue_num);
        img_enter_balance = view.findViewById(R.id.img_enter_balance);
        mTvFuWuDingDanNum = (TextView) view.findViewById(R.id.tv_fuwudingdan_num);
        mTvGouWuDingDanNum = (TextView) view.findViewById(R.id.tv_gouwudingdan_num);
        mTvGouWuGuanLiNum = (TextView) view.findViewById(R.id.tv_gouwuguanli_num);

        mLinearIdentification.setOnClickListener(this);
        mLinearIdentificComment.setOnClickListener(this);
        liearLive.setOnClickListener(this);
        mRelativePersonal.setOnClickListener(this);
        mLinearTrends.setOnClickListener(this);
        mLinearConcern.setOnClickListener(this);

        mLinearSignUp.setOnClickListener(this);
        rl_shop.setOnClickListener(this);
        mLinearMyResume.setOnClickListener(this);//求职历史
        mLinearFans.setOnClickListener(this);
        mLinearSc.setOnClickListener(this);
        mLinearCs.setOnClickListener(this);

        mLinearCustom.setOnClickListener(this);
        mRelativedaifukuan.setOnClickListener(this);
        mRelativedaipingjia.setOnClickListener(this);
        mRelativedaishiyong.setOnClickListener(this);
        mRelativeyouhuiquan.setOnClickListener(this);
        mRelativetuangouchuli.setOnClickListener(this);
        mRelativeShopCoupon.setOnClickListener(this);
        rl_tuangou.setOnClickListener(this);
        tv_saymoreaccount.setOnClickListener(this);
        tv_yue_num.setOnClickListener(this);
        rl_gouwuguanli.setOnClickListener(this);
        img_enter_balance.setOnClickListener(this);
        rl_yue.setOnClickListener(this);
        rl_pindaoguanli.setOnClickListener(this);
    }

    //开启动画
    public void showImageView() {

        img_dialog.setVisibility(View.VISIBLE);
        // The tip animation runs with a linear interpolator, so it spins at a constant speed.
        // hideImageView clears it again.
        final Animation operatingAnim = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);

    }

    //关闭动画
    public void hideImageView() {

        // The animation is cleared before hiding, so it stops running rather than staying attached
        // to the gone view.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);

    }


    /**
     * 获取数据
     */
    private void getDatasFromNet() {
        // The loading animation starts on every call and is stopped in both onError and onResponse
        // of the request, or at once when no request is sent.
        showImageView();
        // mUserId is read again here, so a login or logout since onCreateView is taken into
        // account. With no member id, the balance row is hidden, the spinner stops at once and no
        // request is sent.
        mUserId = (String) SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", "");

        if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            rl_yue.setVisibility(View.GONE);
            hideImageView();
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("op", "Get_Member_Info");
            map.put("Account_ID", Constants.ACCOUNT_ID);
            map.put("user_Group_ID", Constants.GROUPID);
            map.put("Member_ID", mUserId);
            map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            map.put("APPType", "android");
            map.put("PlantType", "0");
            final String string = Constants.USER;
            Log.e("", "" + string);
            // parseNetworkResponse runs before onResponse and returns the body as a String, which
            // onResponse then casts back.
            OkHttpUtils.post().url(string)
                    .params(map)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            String jsonString = response.body().string();
                            return jsonString;
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e("MeFragment", e.toString());
                            hideImageView();

                        }

                        @Override
                        public void onResponse(Object response) {
                            Log.e("onResponse>>>.", response.toString());
                            hideImageView();
                            try {
                                String result = (String) response;
                                Log.e(TAG, "onResponse() returned: " + result);
                                Gson gson = new Gson();
                                // Gson maps the body onto PersonalInfoBean. Everything below reads
                                // only the first element of data, which must exist when errorCode
                                // is "200".
                                final PersonalInfoBean bean = gson.fromJson(result, PersonalInfoBean.class);
                                if (bean.getErrorCode().equals("200")) {
                                    // These two preferences are written before the early return
                                    // further down, so they are saved even when that return skips
                                    // the remaining updates.
                                    SPUtils.setPrefString(mFMActivity.getApplicationContext(), "BIT_AUTH",
                                            bean.getData().get(0).getBit_auth());
                                    SPUtils.setPrefString(mFMActivity.getApplicationContext(),
                                            "isVideoPhone", bean.getData().get(0).getIsVideoPhone());
                                    // An IsRole of 0 hides both auditing rows, and any other value
                                    // shows them. Their onClick cases open the screens without a
                                    // login check.
                                    if (bean.getData().get(0).getIsRole() == 0) {
                                        mLinearIdentification.setVisibility(View.GONE);
                                        mLinearIdentificComment.setVisibility(View.GONE);
                                    } else {
                                        mLinearIdentification.setVisibility(View.VISIBLE);
                                        mLinearIdentificComment.setVisibility(View.VISIBLE);
                                    }
                                    // The balance text is the server total followed by " 元", for
                                    // example "12.5 元".
                                    tv_yue_num.setText(bean.getData().get(0).getUser_Balance_Total() + " 元");

                                    // 认证状态
                                    int int_auth_status = bean.getData().get(0).getInt_auth_status();
                                    // An int_auth_status of 2 is the only value that shows the VIP
                                    // icon. int_type_news is turned into text so that it can be
                                    // compared as a string. Both "1" and "2" show the class name,
                                    // but only when it is not empty.
                                    String int_type_news = bean.getData().get(0).getInt_type_news() + "";
                                    //只有通过认证才有标识显示
                                    if (int_auth_status == 2) {
                                        ivMeAddVip.setVisibility(View.VISIBLE);
                                        // Returning here when the activity is gone skips every
                                        // remaining update, including the account, name, shop
                                        // state and avatar.
                                        if (mFMActivity == null) {
                                            return;
                                        }
                                        Glide.with(mFMActivity)
                                                .load(bean.getData().get(0)
                                                        .getIcon()).into(ivMeAddVip);

                                        if (int_type_news.equals("2")) {
                                            if (!bean.getData().get(0).getClass_Name().equals("")) {
                                                tvAuthType.setVisibility(View.VISIBLE);
                                                tvAuthType.setText(bean.getData().get(0).getClass_Name());
                                            }
                                        } else {
                                            if (int_type_news.equals("1")) {
                                                if (!bean.getData().get(0).getClass_Name().equals("")) {
                                                    tvAuthType.setVisibility(View.VISIBLE);
                                                    tvAuthType.setText(bean.getData().get(0).getClass_Name());
                                                }
                                            }
                                        }

                                    }
                                    if (mFMActivity != null) {
                                        mTextView_Account.setVisibility(View.VISIBLE);
                                        mTextView_Account.setText(mFMActivity.getResources().getText(R.string.zhanghao)
                                                + " : " + bean.getData().get(0).getMobile());
                                    }
                                    mTextView_Name.setText(bean.getData().get(0).getNickName());

                                    // The profile fields are stored as strings with "" appended,
                                    // so a null value is saved as the text "null". GetNickNameDays
                                    // is stored as an int.
                                    if (getContext() != null) {
                                        //保存用户昵称
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "nikename",
                                                bean.getData().get(0).getNickName() + "");
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "BIT_AUTH",
                                                bean.getData().get(0).getBit_auth() + "");
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "realname",
                                                bean.getData().get(0).getRealname() + "");
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "companyname",
                                                bean.getData().get(0).getCompanyName() + "");
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "cardid",
                                                bean.getData().get(0).getCard_ID() + "");
                                        SPUtils.setPrefInt(getContext(), "GetNickNameDays",
                                                bean.getData().get(0).getGetNickNameDays());
                                    }
                                    // Saved in the field that the coupon, group-purchase
                                    // management, channel, shop-info and details intents read
                                    // later.
                                    account_id_admin = bean.getData().get(0).getAccount_ID_admin();
                                    int bit_state = bean.getData().get(0).getBit_state();
                                    // A bit_state of -1 resets Account_ID_Current to 0 and shows
                                    // the clickable apply label with the overlay. A value of 0
                                    // shows the under-review label with the overlay, and the label
                                    // is not clickable. Any other value hides the label and
                                    // overlay, shows the extra-account row and stores
                                    // account_id_admin as Account_ID_Current.
                                    if (bit_state == -1) {
                                        if (mFMActivity != null) {
                                            SPUtils.setPrefInt(mFMActivity, "Account_ID_Current", 0);
                                        }
                                        tv_shenqingkaidian.setVisibility(View.VISIBLE);
                                        view_zhegai.setVisibility(View.VISIBLE);
                                        tv_shenqingkaidian.setText("申请开店");
                                        tv_shenqingkaidian.setClickable(true);
                                    } else if (bit_state == 0) {
                                        tv_shenqingkaidian.setVisibility(View.VISIBLE);
                                        view_zhegai.setVisibility(View.VISIBLE);
                                        tv_shenqingkaidian.setText("审核中");
                                        tv_shenqingkaidian.setClickable(false);
                                    } else {
                                        tv_saymoreaccount.setVisibility(View.VISIBLE);
                                        tv_shenqingkaidian.setVisibility(View.GONE);
                                        view_zhegai.setVisibility(View.GONE);
                                        SPUtils.setPrefInt(mFMActivity, "Account_ID_Current", account_id_admin);
                                    }
                                    // A positive OrderUnHandleNum sets the badge text: 120 shows
                                    // "99+" and 7 shows "7". Zero or less leaves the text as it
                                    // was, and the visibility is not changed here.
                                    if (bean.getData().get(0).getOrderUnHandleNum() > 0) {
                                        if (bean.getData().get(0).getOrderUnHandleNum() > 99) {
                                            tv_tuangouchuli_num.setText("99+");
                                        } else {
                                            tv_tuangouchuli_num.setText(bean.getData().get(0).getOrderUnHandleNum() + "");
                                        }
                                    }

                                    //使用Gilde框架来实现获取头像
                                    Glide.with(mFMActivity).load(bean.getData().get(0)
                                            .getHeadimgurl()).into(mImageView_Img);
                                    // Downloading and blurring need network and bitmap work, so
                                    // they run on a new thread. An empty headimgurl skips this
                                    // step, and the current background stays.
                                    if (!bean.getData().get(0).getHeadimgurl().equals("")) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getImageFromNet(bean.getData().get(0).getHeadimgurl());
                                            }
                                        }).start();
                                    }

                                    // The customer row is shown only when IsMyClient is exactly
                                    // "1".
                                    if (bean.getData().get(0).getIsMyClient().equals("1")) {
                                        mLinearCustom.setVisibility(View.VISIBLE);
                                    } else {
                                        mLinearCustom.setVisibility(View.GONE);
                                    }

                                } else {
                                    Log.e(TAG, "请求错误，错误码：" + bean.getErrorCode());
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * Runs on the worker thread started from the profile response. It downloads the image with a
     * GET request, using a 10 s connect timeout and a 5 s read timeout, then decodes, shrinks and
     * blurs it and posts the result to mHandler as message 5. Any exception returns null, and a
     * status other than 200 only logs. The returned bitmap is the full-size decoded one, not the
     * blurred copy.
     */
    private Bitmap getImageFromNet(String strUrl) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                // 对bitmap进行缩小，目的是提高模糊效率
                Bitmap bitmap_temp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scaleRatio, bitmap.getHeight() / scaleRatio, false);
                // 对bitmap进行模糊处理
                Bitmap blurBitmap = FastBlur.doBlur(bitmap_temp, blurRadius, true);
                // 将处理后的bitmap交给Handler显示
                Message msg = new Message();
                msg.what = 5;
                msg.obj = blurBitmap;
                // The blurred bitmap is handed over to the Handler's thread here. mImgBg is not
                // touched from this worker thread.
                mHandler.sendMessage(msg);
            } else {
                Log.d("lyf--", "访问失败===responseCode：" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            // The connection is released on every path, whether the request succeeded, returned
            // another status or threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Admin account id taken from the last profile response. It stays 0 until a response sets it.
     */
    private int account_id_admin = 0;

    /**
     * Dispatches taps by view id. Most cases check the USER_ID preference first: when it is empty,
     * they set "mainactivity" to "1" and open NewLoginActivity; otherwise they open their target
     * screen. The two auditing rows open their screens without that check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These three views share the balance action through case fall-through.
            case R.id.img_enter_balance://进入余额
            case R.id.rl_yue://余额
            case R.id.tv_yue_num://会员余额
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(mFMActivity, BalanceActivity.class));
                }
                break;
            case R.id.linear_concern://我的关注
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    // The followed-news badge is hidden on entry. getConcernNum shows it again on
                    // a later refresh if the count is still positive.
                    mTvConcernNum.setVisibility(View.GONE);
                    startActivity(new Intent(mFMActivity, MyFollowActivity.class));
                }
                break;
            case R.id.linear_cs://我的城市
                if ((SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals(""))) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(mFMActivity, MyCitiesActivity.class));
                }
                break;
            case R.id.linear_custom://我的客户
                if ((SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals(""))) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    // The member id captured at the last getDatasFromNet or onCreateView is passed
                    // as userId.
                    startActivity(new Intent(mFMActivity, MyCustomerActivity.class).putExtra("userId", mUserId));
                }
                break;
            case R.id.linear_fans://我的粉丝
                if ((SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals(""))) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(mFMActivity, MyFansActivity.class));
                }
                break;
            case R.id.linear_identific_comment://审核评论
                startActivity(new Intent(mFMActivity, AuditingCommentActivity.class));
                break;
            case R.id.linear_identification://身份认证
                startActivity(new Intent(mFMActivity, AuditingActivity.class));
                break;

            case R.id.linear_my_resume://求职
                if ((SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals(""))) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(mFMActivity, ResumeListActivity.class));
                }
                break;
            case R.id.linear_my_sign_up://我报名的
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(mFMActivity, MySignUpActivity.class));
                }
                break;
            // A single intent is built and started for both branches. Only the logged-in branch
            // adds the user id and the stored username.
            case R.id.relative_personal: {//点击头像
                Intent mIntent = new Intent();
                if ((SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals(""))) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);

                } else {
                    mIntent.setClass(mFMActivity, PersonalInfoActivity.class);
                    mIntent.putExtra("userId", mUserId);
                    mIntent.putExtra("username", (String) SPUtils.getPrefString(mFMActivity, "username", ""));
                }
                startActivity(mIntent);
                break;
            }
            case R.id.ll_me_black_list://黑名单
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent1 = new Intent();
                    mIntent1.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent1);
                } else {
                    startActivity(new Intent(mFMActivity, MyBlackListActivity.class));
                }
                break;
            case R.id.linear_trends://我的动态
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent = new Intent();
                    mIntent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent);
                } else {
                    Intent mIntent_lx = new Intent(mFMActivity, PersonalDetailsActivity.class);
                    // The member id is read fresh from preferences here rather than from mUserId.
                    mIntent_lx.putExtra("memberid", (String) SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
                    startActivity(mIntent_lx);
                }
                break;
            case R.id.rl_dianpukajuan://店铺卡劵
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent mIntent_coupon = new Intent(mFMActivity, ShopCouponListActivity.class);
                    mIntent_coupon.putExtra("account_id_admin", account_id_admin);
                    startActivity(mIntent_coupon);
                }
                break;
            case R.id.rl_tuangou:  //团购 全部订单
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent mIntent_unuser = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    // orderNm_state_ID is the extra that GroupPurchaseActivity receives. This case
                    // and rl_daifukuan pass 10, rl_daishiyong passes 20 and rl_daipingjia passes
                    // 40.
                    mIntent_unuser.putExtra("orderNm_state_ID", 10);
                    startActivity(mIntent_unuser);
                }
                break;

            case R.id.rl_daifukuan://待付款
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent it = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    it.putExtra("orderNm_state_ID", 10);
                    startActivity(it);
                }
                break;

            case R.id.rl_tuangouguanli: //团购管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent itDiopose = new Intent(mFMActivity, GroupPurchaseDisposeActivity.class);
                    // The admin id is passed under the Account_ID_Current key here, while the
                    // coupon, channel and shop-info screens receive the same field as
                    // account_id_admin.
                    itDiopose.putExtra("Account_ID_Current", account_id_admin);
                    startActivity(itDiopose);
                }
                break;

            case R.id.rl_daipingjia://待评价
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent itUnComment = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    itUnComment.putExtra("orderNm_state_ID", 40);
                    startActivity(itUnComment);
                }
                break;
            case R.id.rl_daishiyong://待使用
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent itUnUser = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    itUnUser.putExtra("orderNm_state_ID", 20);
                    startActivity(itUnUser);
                }
                break;
            case R.id.rl_youhuijuan://优惠卷
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent itCoupon = new Intent(mFMActivity, MyCouponListActivity.class);
                    startActivity(itCoupon);
                }
                break;
            case R.id.rl_shop://购买记录
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent1 = new Intent();
                    mIntent1.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent1);
                } else {
                    startActivity(new Intent(mFMActivity, ShopOrderListActivity.class));
                }
                break;
            case R.id.rl_gouwuguanli://购物管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    startActivity(new Intent(mFMActivity, BusinessOrderProcessingActivity.class));
                }
                break;
            case R.id.rl_pindaoguanli://渠道管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent itCoupon = new Intent(mFMActivity, ManageGoodsActivity.class);
                    itCoupon.putExtra("account_id_admin", account_id_admin);
                    startActivity(itCoupon);
                }
                break;
            case R.id.tv_saymoreaccount:
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(mIntent2);
                } else {
                    Intent itUnUser = new Intent(mFMActivity, TailDetailsActivity.class);
                    // The id extra is a String built from the int field, so an id of 0 is sent as
                    // "0".
                    itUnUser.putExtra("id", account_id_admin + "");
                    startActivity(itUnUser);
                }
                break;
        }
    }

    /**
     * Posts GetCenterItem and appends one AboutUsBean per item to mListAboutUs, then notifies the
     * adapter so the grid redraws. Items are appended without clearing, so the list is emptied
     * only by setAdapter.
     */
    private void getAboutUs() {

        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetCenterItem");
        map.put("user_Group_ID", Constants.GROUPID + "");
        map.put("Account_ID", Constants.ACCOUNT_ID + "");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        mNetModel.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", "" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // data is an array whose first element is itself the array of items. An
                        // empty data array throws JSONException, and nothing is added.
                        JSONArray jsonArray = jsonObject.getJSONArray("data").getJSONArray(0);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            AboutUsBean aaboutus = new AboutUsBean();
                            aaboutus.setID(jObj.getString("ID") + "");
                            aaboutus.setChannel_Name(jObj.getString("Channel_Name") + "");
                            aaboutus.setChannel_Name_English(jObj.getString("Channel_Name_English") + "");
                            aaboutus.setChannel_icon(jObj.getString("Channel_icon") + "");
                            // The first character of Url is dropped before BASE_URL is prefixed,
                            // so "/page/about" becomes BASE_URL + "page/about".
                            aaboutus.setUrl(Constants.BASE_URL + jObj.getString("Url").substring(1, jObj.getString("Url").length()));
                            mListAboutUs.add(aaboutus);
                        }
                        // The adapter holds the same list object, so notifying it is enough for
                        // the grid to show the new items.
                        mAdapterAboutus.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("", "" + result);
            }
        }, mFMActivity);
    }

    //退出登录
    private void exitServer() {
        // Posts LogOut with the member id and the stored UUID as WeChatID_Token. The local USER_ID
        // is cleared only after a "200" reply, so a failed request leaves the member logged in on
        // the device.
        OkHttpUtils.post().addParams("OP", "LogOut")
                .addParams("Member_ID", (String) SPUtils
                        .getPrefString(mFMActivity.getApplicationContext(),
                                "USER_ID", ""))
                .addParams("WeChatID_Token", (String) SPUtils.getPrefString(mFMActivity.getApplicationContext(), "UUID", ""))
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.URL).build().execute(new StatusCallBack() {

            @Override
            public void onError(Request request, Exception e) {
                Log.i("MeFragment", "onError: 退出服务器失败");
            }

            @Override
            public void onResponse(Status response) {
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        Log.i("MeFragment", "onResponse: 退出服务器登录成功");
                        SPUtils.setPrefString(mFMActivity.getApplicationContext(), "USER_ID", "");
                    }
                }
            }
        });
    }

    //接收事件并刷新页面数据
    public void onEventMainThread(AnyEventType event) {

        // EventBus 2 delivers events to methods named onEventMainThread on the main thread, so
        // views can be changed here. Only events with message "6" and position 6 act, and open
        // values 6 and 9 both run the same full refresh, which also rebuilds the grid adapter with
        // an empty list. Any other event is ignored.
        if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 6) {
            getVersion();
            setAdapter();
            getDatasFromNet();
            getConcernNum();
        } else if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 9) {
            getVersion();
            setAdapter();
            getDatasFromNet();
            getConcernNum();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreateView. Until then, events are still
        // delivered while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be NewMainActivity. Any other activity throws
        // ClassCastException when the fragment is attached.
        mActivity = (NewMainActivity) activity;
    }

    /**
     * Ignores the incoming list and recomputes the badge from every conversation TIMManager knows.
     * Only unread messages from one-to-one and group conversations are counted; other types are
     * skipped. The total is shown without a cap, so 3 and 150 unread give "153". A total of zero
     * hides the badge with GONE.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        //统计单聊和群聊会话的未读数，更新消息角标
        List<Conversation> conversations = new LinkedList<>();
        List<TIMConversation> nomalList = TIMManager.getInstance().getConversionList();
        for (TIMConversation item : nomalList) {
            switch (item.getType()) {
                case C2C:
                case Group:
                    conversations.add(new NomalConversation(item));
                    break;
                default:
                    break;
            }
        }
        long totalCount = 0;
        for (int i = 0; i < conversations.size(); ++i) {
            long nUnReadCount = conversations.get(i).getUnreadNum();
            totalCount += nUnReadCount;
        }
        if (totalCount > 0) {
            tv_message_num.setText(String.valueOf(totalCount));
            tv_message_num.setVisibility(View.VISIBLE);
        } else {
            tv_message_num.setVisibility(View.GONE);
        }
        return false;
    }
}
