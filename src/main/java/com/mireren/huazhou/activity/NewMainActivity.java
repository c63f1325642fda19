/*
 * Runs the main screen: a bottom tab bar swaps four fragments in one container, a right-hand
 * drawer shows the user's profile, authentication label and a server-driven menu, and a centre
 * button opens a publish dialog. onCreate either sends a restored activity straight to login after
 * a conflict or account removal, or runs a fixed setup chain. That chain binds views, starts the
 * Tencent IM and call SDKs and their login, builds and commits the first fragment transaction,
 * checks for updates, registers broadcast and EventBus receivers and restores the saved tab. Much
 * of the state is shared through SPUtils preferences (USER_ID, rgcheck, cityname, mainactivity)
 * and the static Constants fields, which the city-switch callbacks rewrite. Unread badges are fed
 * by Tencent message callbacks, and a login conflict ends in a blocking dialog that logs out and
 * restarts the task at login.
 */
package com.mireren.huazhou.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.adapter.RightMenuRvAdapter;
import com.mireren.huazhou.app.MyApplication;
import com.mireren.huazhou.base.BaseActivity;
import com.mireren.huazhou.fragment.MeFragment;
import com.mireren.huazhou.fragment.NewRetailRvFragment;
import com.mireren.huazhou.fragment.TalentFragment;
import com.mireren.huazhou.fragment.TopLineFragment;
import com.mireren.huazhou.moudel.AuthenticationStateBean;
import com.mireren.huazhou.moudel.CityBean;
import com.mireren.huazhou.moudel.NetJumpBean;
import com.mireren.huazhou.moudel.RightMenuBean;
import com.mireren.huazhou.moudel.UserGroupAccountBean;
import com.mireren.huazhou.tecent_chat.PushUtil;
import com.mireren.huazhou.tecent_chat.TLSConfiguration;
import com.mireren.huazhou.tecent_chat.TakeCallActivity;
import com.mireren.huazhou.tecent_chat.event.FriendshipEvent;
import com.mireren.huazhou.tecent_chat.event.GroupEvent;
import com.mireren.huazhou.tecent_chat.model.Conversation;
import com.mireren.huazhou.tecent_chat.model.NomalConversation;
import com.mireren.huazhou.tecent_chat.model.UserInfo;
import com.mireren.huazhou.utils.AppForegroundStateManager;
import com.mireren.huazhou.utils.NotificationsUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.AutoDrawLayout;
import com.mireren.huazhou.widget.CircleImageView;
import com.mireren.huazhou.widget.PublishGridDialog;
import com.mireren.huazhou.widget.jcplayer.JCVideoPlayer;
import com.huawei.android.pushagent.PushManager;
import com.squareup.okhttp.Request;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMFriendGroup;
import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMFriendshipProxyStatus;
import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMRefreshListener;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.qalsdk.QALSDKManager;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends BaseActivity implements View.OnClickListener, TIMCallBack, TIMMessageListener, ILVIncomingListener, ILVCallListener, ILVCallNotificationListener {

    /**
     * Drawer host for the right menu. Its lock mode changes with each tab, and EventBus events
     * open or close it.
     */
    private AutoDrawLayout drawlayout;
    private FrameLayout flMain;
    private RadioGroup rgMain;
    private RadioButton tabTask;
    private RadioButton tabPopulationmanagement;
    private ImageView ivCenten;
    private RadioButton tabVehicleacquisition;
    private RadioButton tabBasegroup;
    private AutoRelativeLayout rightMenu;
    private AutoRelativeLayout topImg;
    private AutoRelativeLayout relativeHeadIcon;
    private CircleImageView ivUserHeader;
    private ImageView imgVip;
    private TextView tvClassName;
    private TextView tvUserName;
    private AutoRelativeLayout relaWeidenglu;
    private TextView tvDescription;
    private TextView tvFlow;
    private TextView tvFlowNum;
    private TextView tvFens;
    private TextView tvFensNum;
    private TextView tvRigiest;
    private TextView tvLogin;
    private AutoLinearLayout linOne;
    private AutoLinearLayout linearTrends;
    private ImageView ivRed;
    private AutoLinearLayout linearRenzheng;
    private TextView tvRenzheng;
    private RecyclerView iconRv;
    private AutoLinearLayout linSet;
    private AutoLinearLayout linFankui;
    private PublishGridDialog pgDialog;
    /**
     * Tab fragments in tab order. switchFragment indexes into this list, so positions 0 to 3 must
     * stay in step with the four radio buttons handled in initListener.
     */
    private List<Fragment> fragments;
    private NewRetailRvFragment newRetailRvFragment;
    private TopLineFragment topLineFragment;
    private TalentFragment talentFragment;
    /**
     * Opened in initData, which adds all four fragments. It is committed at the end of
     * initListener together with the first show/hide, so initData must run before initListener,
     * and this transaction is used only once.
     */
    private FragmentTransaction fragmentTransaction;
    private Handler mHandler;
    /**
     * Static handle to the instance that last ran the normal branch of onCreate; it is assigned
     * nowhere else in this class.
     */
    public static NewMainActivity mainActivity;
    private ImageView iv_red_message;
    private TextView tv_message_num;
    private String id;
    private String Urlapp;
    private String intPares;
    private String groupid;
    private String account;
    private String name;
    private String vodUrl;
    private String member;
    private String auh;
    private String au;
    private String time;
    /**
     * True only while the fourth tab is selected. While it is true, onNewMessages leaves the
     * unread badge hidden.
     */
    private boolean isChecked;
    private AlertDialog.Builder exceptionBuilder;
    private AlertDialog exceptionDialog;
    /**
     * Set after the conflict dialog is shown and written out by onSaveInstanceState, so a
     * recreated activity goes straight to login. While it is true, onResume skips the badge
     * update.
     */
    public boolean isConflict = false;
    /**
     * 账号被移除
     */
    private boolean isCurrentAccountRemoved = false;
    /**
     * 上次点击返回键时刻
     */
    private long exitTime = 0;
    /**
     * 是否正在显示异常弹窗
     */
    private boolean isExceptionDialogShow = false;

    private String tag = "mainactivity";
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Prompt to turn notifications back on, built in onCreate. Its buttons call this activity's
     * onClick, which dismisses this field, so it has to be assigned before either button can fire.
     */
    private android.app.Dialog mDialog;

    /**
     * Starts true for each instance; onCreate sets it false when it shows the notification prompt.
     */
    private boolean noSetted = true;
    /**
     * Result of the last successful GetAuthenticationState_v2 call. It stays null until one
     * arrives, and while it is null the authentication row sends the user to
     * AuthenticateAccountActivity.
     */
    private AuthenticationStateBean authState;
    private String bit_auth;
    private String int_auth_status;
    /**
     * Filled from the AMap fix as decimal strings and sent as x (longitude) and y (latitude) by
     * Getuser_GroupBy_xy.
     */
    private String mLongitude, mLatitude;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set by getAuthState from the installed package info, or "1.0" when the lookup fails.
     */
    private String versionName;

    /**
     * Resets the "mainactivity" preference to empty on every creation. Each login entry point in
     * this class sets it back to "1" just before starting NewLoginActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        SPUtils.setPrefString(getApplicationContext(), "mainactivity","");
        //未忽略电池优化时，请求将应用加入忽略列表
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // From API 23 the app checks whether it is exempt from battery optimisation. If it is
            // not, it opens the system request screen for its own package, and any exception from
            // starting that screen is ignored. This runs on every creation while the exemption is
            // missing, restored creations included.
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);


                } catch (Exception e) {
                }
            }
        }

        // A restored state carries the two flags written by onSaveInstanceState. When either flag
        // is true the activity only routes to login and never calls setContentView, so no view
        // field is bound on that path.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {

                //账号被移除
                isCurrentAccountRemoved = true;
                SPUtils.setPrefString(this, "mainactivity","1");
                startActivity(new Intent(this, NewLoginActivity.class));
                Log.e("newmainactivity","newmainactivity");


        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {

                // 异地登录
                isConflict = true;
                SPUtils.setPrefString(this, "mainactivity","1");
                startActivity(new Intent(this, NewLoginActivity.class));


        } else {

            // Order matters here. The layout must exist before initView binds views, and initView
            // must run before init and initListener attach listeners. initData must also create
            // the transaction that initListener later commits.
            setContentView(R.layout.activity_new_main);
            MyApplication.getInstance().mActivityList.add(this);
            mainActivity = this;
            initView();
            // initTencentYun ends by starting the IM login, whose results come back to the
            // anonymous callbacks in loginTencent.
            initTencentYun();
            initData();
            String isshowcityswitch = SPUtils.getPrefString(getApplicationContext(),"isshowcityswitch","");
            String isshowcityswitchcity = SPUtils.getPrefString(getApplicationContext(),"isshowcityswitchcity","");
            if("0".equals("1") &&
                    isshowcityswitch.equals("1") &&
                    isshowcityswitchcity.equals("1") &&  "0".equals("1")){

                appStart();

            }
            // The update check runs only while the isshowcheckverson preference is empty.
            if(SPUtils.getPrefString(getApplicationContext(),"isshowcheckverson","").equals("")){
                checkVersion();
            }
            requestPermissions();
            init();
            initListener();
            // Restores the saved tab: "2" selects the second tab, "3" the fourth, and anything
            // else, including the default "1", the first. The change listener from initListener is
            // already installed, so a check that changes the selection also applies that tab's
            // drawer lock and fragment. Both exit() and the conflict dialog write "1" back.
            String rgcheck = SPUtils.getPrefString(this, "rgcheck", "1");
            if (rgcheck.equals("2")) {
                rgMain.check(R.id.tab_populationmanagement);
            } else if (rgcheck.equals("3")) {
                rgMain.check(R.id.tab_basegroup);
            } else {
                rgMain.check(R.id.tab_task);
            }
            // The receiver, JPush alias, concern count and auth state all need bound views or a
            // stored USER_ID, so they run after the views are set up.
            registerBroadcastReceiver();
            initJPush();
            initConcernNum();
            getAuthState();
            // noSetted has only just been set to true, so the prompt is skipped exactly when
            // notifications are enabled. Otherwise a title-less dialog built on the update layout
            // asks to open settings, and both of its buttons are routed to this activity's
            // onClick.
            if (NotificationsUtils.isNotificationEnabled() && noSetted == true) {
                Log.e("", "");
            } else {
                noSetted = false;
                Log.e("", "");
                mDialog = new android.app.Dialog(this);
                Window window = mDialog.getWindow();
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setContentView(R.layout.dialog_update);
                TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
                tvHint.setText("您已禁止接收通知消息，是否立即开启？");
                View tvConfirm = window.findViewById(R.id.tv_confirm);
                View tvCancel = window.findViewById(R.id.tv_cancel);
                tvConfirm.setOnClickListener(this);
                tvCancel.setOnClickListener(this);
                mDialog.show();
            }
            // May start PersonalDetailsActivity on top of this screen right away when a saved jump
            // response is present.
            jumpContentActivity();
            // EventBus registration comes after the views and fragments exist, because
            // onEventMainThread touches the drawer and badge views. onDestroy undoes it.
            EventBus.getDefault().register(this);
            showView();
            clearNotification();
        }


    }

    /**
     * Removes every notification this app has posted, plus those shown through the Xiaomi push
     * client, so opening the main screen clears the tray.
     */
    private void clearNotification() {

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        MiPushClient.clearNotification(getApplicationContext());
    }

    /**
     * 获取认证状态
     */
    private void getAuthState() {
        // Reads the installed version name to send with the request; it stays "1.0" if the package
        // lookup throws.
        PackageManager pm = this.getPackageManager();
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Posts GetAuthenticationState_v2 for the stored USER_ID (empty when logged out) and the
        // current group and account from Constants. It is called from onCreate, on every drawer
        // opening and on an open-drawer event, so the label is refreshed each time.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAuthenticationState_v2");
        params.put("Member_ID", SPUtils.getPrefString(NewMainActivity.this,"USER_ID",""));
        params.put("user_Group_ID", Constants.GROUPID); //户组ID
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");
        params.put("version", versionName);
        Log.e("Authentication=params",""+params);
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    Log.e("Authentication",""+response);
                    // Only errorCode "200" parses the full bean. The status of its first data
                    // element then maps 0 to pending payment, 1 to applying, 2 to certified and 3
                    // to rejected, and any other value leaves the label unchanged. Code "404"
                    // resets the label to the plain 认证 text without touching authState. Any
                    // exception in parsing or indexing is caught and printed.
                    if (obj.getString("errorCode").equals("200")){
                        authState = new Gson().fromJson(response, AuthenticationStateBean.class);
                        if (authState.getData().get(0).getInt_auth_status() == 0){
                            tvRenzheng.setText("待支付");
                        }else if(authState.getData().get(0).getInt_auth_status() == 1){
                            tvRenzheng.setText("申请中");
                        }else if(authState.getData().get(0).getInt_auth_status() == 2){
                            tvRenzheng.setText("已认证");
                        }else if(authState.getData().get(0).getInt_auth_status() == 3){
                            tvRenzheng.setText("已驳回");
                        }
                    }else if (obj.getString("errorCode").equals("404")){
                        tvRenzheng.setText("认证");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse", "" + err);

            }
        }, this);
    }

    /**
     * 获取关注动态数量，没有新动态时隐藏红点
     */
    private void initConcernNum() {
        Log.d("我的", "" + SPUtils.getPrefString(NewMainActivity.this,"USER_ID",""));

        // Requests GetAttentionNewsCount. lang is "zh" when the locale country is CN and "en"
        // otherwise; the appended empty string does not change "en".
        Map<String,String> params = new HashMap<>();
        params.put("op","GetAttentionNewsCount");
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("Member_ID",SPUtils.getPrefString(getApplicationContext(), "USER_ID",""));
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"+"");
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag",""+e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag",response);
                try {
                    JSONObject object = new JSONObject(response);
                    // This only ever hides iv_red_message, and only when NewsCount is empty or
                    // "0". A positive count leaves the dot as the layout or other code set it. A
                    // missing field or a non-JSON body raises JSONException, which is caught.
                    if (object.getString("errorCode").equals("200")){
                        JSONArray array = object.getJSONArray("data");
                        JSONObject datas = array.getJSONObject(0);
                        if (datas.getString("NewsCount").equals("") || datas.getString("NewsCount").equals("0")){
                            iv_red_message.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示顶部是否登录的视图
     */
    private void showView() {
        // Picks the drawer header layout from login state alone. With no stored USER_ID the fans,
        // follows and description views hide and the register and login links show; the reverse
        // happens when logged in. showNetView switches to the logged-in layout later when the
        // sidebar data has a non-"0" ID.
        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID","").equals("")) {
            //如果没有登陆
            tvFens.setVisibility(View.GONE);
            tvFensNum.setVisibility(View.GONE);
            tvFlow.setVisibility(View.GONE);
            tvFlowNum.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            tvRigiest.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
        } else {
            tvFens.setVisibility(View.VISIBLE);
            tvFensNum.setVisibility(View.VISIBLE);
            tvFlow.setVisibility(View.VISIBLE);
            tvFlowNum.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvRigiest.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);

        }
    }

    /**
     * 根据保存的跳转数据打开个人详情页
     */
    private void jumpContentActivity() {
        // The "response" preference holds a saved server reply. When it is present and its
        // errorCode is "200", the first data element is copied into the fields, and
        // PersonalDetailsActivity opens with its id, app URL, author name, member id, head image
        // and the stored inttype. Malformed JSON raises JsonSyntaxException, which is caught.
        String result = SPUtils.getPrefString(NewMainActivity.this, "response", "");
        if (!result.equals("")){
            try {
                NetJumpBean netJumpBean = new Gson().fromJson(result, NetJumpBean.class);
                if (netJumpBean != null && netJumpBean.getErrorCode().equals("200")){
                    Urlapp = netJumpBean.getData().get(0).getUrl();
                    intPares = netJumpBean.getData().get(0).getInt_Praise()+"";
                    // groupid and account come from the current Constants values, not from the
                    // saved response.
                    groupid =  Constants.GROUPID;
                    account = Constants.ACCOUNT_ID;
                    Log.e("TAG", groupid + "/" + account);
                    name = netJumpBean.getData().get(0).getName();
                    vodUrl = netJumpBean.getData().get(0).getVodUrl();
                    member = netJumpBean.getData().get(0).getMember_ID();
                    au = netJumpBean.getData().get(0).getName();
                    auh = netJumpBean.getData().get(0).getHeadimgurl();
                    time = netJumpBean.getData().get(0).getPubDate();
                    Intent intent = new Intent(NewMainActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("id", netJumpBean.getData().get(0).getID());
                    Log.e("TAG", "id" + netJumpBean.getData().get(0).getID()+"");
                    intent.putExtra("Url_app",Urlapp);
                    intent.putExtra("au",name);
                    intent.putExtra("int_type", SPUtils.getPrefString(NewMainActivity.this, "inttype", ""));
                    intent.putExtra("member",member);
                    intent.putExtra("auh",auh);
                    startActivity(intent);
                }
            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Registers with JPush using the device's ANDROID_ID as both the alias and the only tag, so
     * the push server can address this install by that id. The result callback only logs its code,
     * alias and tags.
     */
    private void initJPush() {
        //初始化推送
        //推送的唯一标识
        String m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Set<String> set = new HashSet<>();
        set.add(m_szAndroidID);
        JPushInterface.setAliasAndTags(getApplicationContext(), m_szAndroidID, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("注册回调", "\ni-->" + i + "\ns-->" + s + "\nset-->" + set);
            }
        });
    }

    /**
     * Listens on the in-process LocalBroadcastManager for the contact-changed and group-changed
     * actions. Each broadcast re-runs both unread updates whatever its action. The receiver is
     * released through unregisterBroadcastReceiver in onDestroy.
     */
    private void registerBroadcastReceiver() {
        Log.d("开始注册广播", "");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("TAGresponse","---------------main----------1----------->");
                updateUnreadLabel();
                updateUnreadAddressLable();
                Log.d("环信", "广播");
                String action = intent.getAction();
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }



    /**
     * update unread address count
     */
    public void updateUnreadAddressLable() {
        // Posts the recount to the UI thread, so broadcast callbacks and other threads can call
        // this safely.
        runOnUiThread(new Runnable() {
            public void run() {
                getUnreadAddressCountTotal();
            }

        });

    }

    /**
     * get unread address notification count, always 0
     */
    public int getUnreadAddressCountTotal() {
        int unreadAddressCountTotal = 0;

        return unreadAddressCountTotal;
    }


    /**
     * Uses a local count fixed at 0, so each call hides tv_message_num; only onNewMessages makes
     * the badge visible. Callers include the broadcast receiver, refreshUIWithMessage and
     * onResume.
     */
    public void updateUnreadLabel() {
        int count = 0;
        Log.e("TAGresponse","unreadLabel-**->"+count);
        if (count > 0) {
            tv_message_num.setText(String.valueOf(count));
            tv_message_num.setVisibility(View.VISIBLE);
        } else {
            tv_message_num.setVisibility(View.GONE);

        }
    }

    /**
     * The publish dialog is created on the first tap and reused after that. onStop dismisses it
     * and sets it to null, so the first tap after returning builds a fresh one.
     */
    private void init() {
        ivCenten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pgDialog == null) {
                    pgDialog = new PublishGridDialog(NewMainActivity.this);
                }
                pgDialog.show();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // Sends CheckVersion with the installed version name ("1.0" if the lookup fails), the
        // current group and account, language and platform.
        PackageManager pm = this.getPackageManager();
        String versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CheckVersion");
        if ("0".equals("1")) {
            params.put("user_Group_ID", "333");
            params.put("Account_ID", "6640");
        } else {
            params.put("user_Group_ID", Constants.GROUPID);
            params.put("Account_ID", Constants.ACCOUNT_ID);
        }
        params.put("APPType", "android");
        params.put("version", versionName);
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"+"");
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");

        // Goes to CHECK_VERSION through OkHttpUtils. A network failure is only logged, so no
        // update prompt appears.
        OkHttpUtils.post().url(Constants.CHECK_VERSION).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("CheckVer", "");
            }

            @Override
            public void onResponse(String response) {
                Log.e("CheckVersion", response);
                try {
                    JSONObject ob = new JSONObject(response);
                    // Only errorCode "404" is acted on here, and its data is a single object
                    // rather than an array. Template_ID_app is always saved as HOMEPAGE_LAYOUT.
                    // Type "-1" means no prompt, "1" a forced prompt and any other value an
                    // optional one: type "1" calls updateApp(true, url), type "0" calls
                    // updateApp(false, url). A missing key throws JSONException, which is caught.
                    if (ob.getString("errorCode").equals("404")) {
                        JSONObject data = ob.getJSONObject("data");
                        String type = data.getString("type");
                        String version = data.getString("version");
                        String url = data.getString("url");
                        Log.e("Template_ID_app",""+data.getString("Template_ID_app"));
                        SPUtils.setPrefString(getApplicationContext(),
                                "HOMEPAGE_LAYOUT", "" +  data.getString("Template_ID_app"));
                        if (!type.equals("-1")) {
                            updateApp(type.equals("1") ? true : false, url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新应用版本
     *
     * @param isLook    是否强制更新应用
     * @param urlUpdate 下载最新应用地址
     */
    private void updateApp(boolean isLook, final String urlUpdate) {
        // The dialog ignores back presses and taps outside it; the confirm button closes it and
        // starts the download.
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        tvHint.setText("检测到新版本，建议您更新到最新版本。");
        dialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startUpdate(urlUpdate);

            }

        });
        // When isLook is true the update is forced: cancel only shows a toast and leaves the
        // dialog open, so confirm is the only way out. Otherwise cancel simply dismisses it.
        if (isLook) {
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(NewMainActivity.this, "为了更好的用户体验，建议您更新到最新版本。");
                }
            });
        } else {
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Downloads the APK at urlUpdate behind a modal horizontal progress dialog, then hands it to
     * the package installer only if its package name and signatures match this app.
     */
    private void startUpdate(String urlUpdate) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Saves the file in the app-specific external files directory "upgrade_apk" under the name
        // app_name plus ".apk".
        String storagePath = "" +this.getExternalFilesDir("upgrade_apk");
        OkHttpUtils.get()
                .url(urlUpdate)

                .build()
                .execute(new FileCallBack(storagePath, getString(R.string.app_name) + ".apk") {
                    @Override
                    public void inProgress(float progress) {
                        // Progress arrives as a fraction of the download, so 0.42 becomes 42 on
                        // the 0–100 bar.
                        progressDialog.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(NewMainActivity.this, "更新失败，请检查网络连接。");
                    }

                    @Override
                    public void onResponse(File response) {
                        progressDialog.dismiss();
                        Log.e("TAG", "onResponse :" + response.getAbsolutePath());
                        Log.e("OpenFile", response.getName());
                        // A file that fails the signature comparison is deleted, a failure toast
                        // is shown and the installer is never opened.
                        if (!isSignedLikeThisApp(response)) {
                            response.delete();
                            ToastUtils.showToast(NewMainActivity.this, "更新失败。");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT > 23) {//7.0以上
                            //映射路径
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", response);
                            //注意添加读的权限
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            //老版本的兼容方法
                            intent.setDataAndType(Uri.fromFile(response),
                                    "application/vnd.android.package-archive");
                        }

                        // The install screen starts only if some activity resolves the intent,
                        // which avoids ActivityNotFoundException; otherwise nothing further
                        // happens.
                        PackageManager pm = getPackageManager();
                        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                        if (activities.size() > 0) {
                            startActivity(intent);
                        }

                    }
                });
    }


    /**
     * Compares the downloaded archive with the installed app. The archive must parse, carry at
     * least one signature and declare this app's package name. Its signature array must then equal
     * the installed one element by element in the same order. A failed lookup of the installed
     * package returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * app启动时定位
     */
    private void appStart() {
        // Creates the AMap client only once; later calls do nothing while it exists. A single
        // high-accuracy fix is requested.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override  
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The coordinates are stored before the error check, so a failed fix still
                    // overwrites them. Only error code 0 with error info "success" triggers the
                    // city lookup.
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                    if (aMapLocation.getErrorCode() == 0) {
                        if (aMapLocation.getErrorInfo().equals("success")) {
                            Getuser_GroupBy_xy();
                        }
                    }
                }
            });
            //单次定位，高精度模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }


    /**
     * Asks the server which city group contains the last fix, sending x as longitude, y as
     * latitude and int_City_type "1". When the first returned city name differs from the saved
     * cityname, a non-cancelable switch dialog is shown. A matching name or an error response
     * shows nothing.
     */
    private void Getuser_GroupBy_xy() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Getuser_GroupBy_xy");
        params.put("x", mLongitude);
        params.put("y", mLatitude);
        params.put("int_City_type", "1");
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"+"");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    final CityBean cityBean = new Gson().fromJson(response, CityBean.class);
                    if (cityBean != null && cityBean.getErrorCode().equals("200")) {
                        if (!cityBean.getData().get(0).getCity_name().equals(SPUtils.getPrefString(getApplicationContext(), "cityname",""))){
                            final Dialog dialog = new android.app.Dialog(NewMainActivity.this);
                            Window window = dialog.getWindow();
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            window.setContentView(R.layout.dialog_updatecity);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
                            AutoLinearLayout linHint = (AutoLinearLayout) window.findViewById(R.id.lin_hint);
                            TextView tvCityname = (TextView) window.findViewById(R.id.tv_cityname);
                            AutoRelativeLayout linSwitch = (AutoRelativeLayout) window.findViewById(R.id.lin_switch);
                            AutoRelativeLayout rlCancle = (AutoRelativeLayout) window.findViewById(R.id.rl_cancle);
                            TextView tvCancer = (TextView) window.findViewById(R.id.tv_cancer);
                            TextView tvSwitch = (TextView) window.findViewById(R.id.tv_switch);
                            AutoLinearLayout linSwithOther = (AutoLinearLayout) window.findViewById(R.id.lin_switch_other);
                            ImageView ivUp = (ImageView) window.findViewById(R.id.iv_citydown);

                            dialog.show();
                            tvCityname.setText(cityBean.getData().get(0).getCity_name());
                            tvSwitch.setText(getResources().getText(R.string.switchto) + cityBean.getData().get(0).getCity_name());
                            // Cancel only closes the dialog. The other-city link closes it and
                            // opens CitySwitchingActivity. The switch button leaves it open and
                            // passes it to GetUser_GroupInfo, which dismisses it only after a
                            // successful response.
                            rlCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            linSwithOther.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //去城市切换页面
                                    dialog.dismiss();
                                    startActivity(new Intent(NewMainActivity.this, CitySwitchingActivity.class));
                                }
                            });
                            tvSwitch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GetUser_GroupInfo(cityBean.getData().get(0).getCity_name(), cityBean.getData().get(0).getId(), dialog);

                                }
                            });
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }
        }, this);
    }

    /**
     * Fetches the account record for the chosen city id. On errorCode "200" that record becomes
     * current: the city name, account id, group id, logo, API base URL and full name go into
     * preferences. The group, account and base URL are also written into the static Constants
     * fields that every later request reads.
     */
    private void GetUser_GroupInfo(final String city_name, String id,final Dialog dialog) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetUser_GroupInfo");
        params.put("ID",id);
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"+"");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    UserGroupAccountBean userGroupAccountBean = new Gson().fromJson(response, UserGroupAccountBean.class);
                    if (userGroupAccountBean != null && userGroupAccountBean.getErrorCode().equals("200")) {
                        SPUtils.setPrefString(getApplicationContext(), "cityname", city_name);
                        SPUtils.setPrefString(getApplicationContext(), "ACCOUNT_ID", userGroupAccountBean.getData().get(0).getAccount_id());
                        SPUtils.setPrefString(getApplicationContext(), "GROUPID", userGroupAccountBean.getData().get(0).getId());
                        SPUtils.setPrefString(getApplicationContext(), "logoimg", userGroupAccountBean.getData().get(0).getLogo());
                        // A "/" is appended to domain_api, so relative paths such as
                        // "IMHandle/MemberSuggest.aspx" can be concatenated straight onto
                        // BASE_URL.
                        SPUtils.setPrefString(getApplicationContext(), "baseurl", userGroupAccountBean.getData().get(0).getDomain_api()+"/");
                        SPUtils.setPrefString(getApplicationContext(), "fullname", userGroupAccountBean.getData().get(0).getFullname());


                        Constants.GROUPID = userGroupAccountBean.getData().get(0).getId();
                        Constants.ACCOUNT_ID = userGroupAccountBean.getData().get(0).getAccount_id();
                        Constants.BASE_URL = userGroupAccountBean.getData().get(0).getDomain_api()+"/";
                        Constants constants = new Constants(Constants.BASE_URL);
                        // A logged-out user gets the refresh event at once. A logged-in user first
                        // needs a member id for the new group, and getMemberID posts the same
                        // event after storing it.
                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                            EventBus.getDefault().post(new AnyEventType("6", 6, 6));
                        } else {
                            getMemberID();
                        }
                        // Dismissed only on a "200" response; after a failure the dialog stays up,
                        // so the user can tap switch again or cancel.
                        dialog.dismiss();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse", err);
            }
        }, this);
    }


    /**
     * 获取当前站点的会员ID
     */
    private void getMemberID() {
        // Maps the stored PARENT_ID to a member id in the current group. On "200" the id is saved
        // under USER_ID and under USER_ID followed by the group id (group "12" gives key
        // "USER_ID12"). An AnyEventType("6", 6, 6) is then posted so that subscribers reload.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberID");
        params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID); //户组ID
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"+"");
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", "" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        JSONArray array = object.getJSONArray("data");
                        JSONObject date = array.getJSONObject(0);
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID" + Constants.GROUPID, date.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID", date.getString("Member_ID"));


                        EventBus.getDefault().post(new AnyEventType("6", 6, 6));


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("tag", "" + err);
            }
        }, this);
    }

    /**
     * Creates the four tab fragments and adds them all to fl_main in one transaction that is not
     * committed here; initListener commits it after hiding all but the first. The list order sets
     * the tab indexes used by switchFragment.
     */
    private void initData() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragments = new ArrayList<>();
        topLineFragment = new TopLineFragment();
        newRetailRvFragment = new NewRetailRvFragment();
        talentFragment = new TalentFragment();
        meFragment = new MeFragment();
        fragments.add(topLineFragment);
        fragments.add(newRetailRvFragment);
        fragments.add(talentFragment);
        fragments.add(meFragment);
        fragmentTransaction.add(R.id.fl_main, topLineFragment);
        fragmentTransaction.add(R.id.fl_main, newRetailRvFragment);
        fragmentTransaction.add(R.id.fl_main, talentFragment);
        fragmentTransaction.add(R.id.fl_main, meFragment);
    }

    private MeFragment meFragment;

    /**
     * Installs the tab listener before the first commit. Each tab case sets isChecked, the drawer
     * lock mode and the visible fragment.
     */
    private void initListener() {

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_task:
                        isChecked = false;
                        // Only the first tab lets the drawer be swiped open; the other three lock
                        // it closed.
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                        switchFragment(0);
                        break;
                    case R.id.tab_populationmanagement:
                        isChecked = false;
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        switchFragment(1);
                        // The second tab also posts a "drawup" event, which onEventMainThread
                        // leaves out of its refresh path.
                        EventBus.getDefault().post(new AnyEventType("drawup"));
                        break;
                    case R.id.tab_vehicleacquisition:
                        isChecked = false;
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        switchFragment(2);
                        break;
                    case R.id.tab_basegroup:
                        isChecked = true;
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        switchFragment(3);
                        // The fourth tab posts message "6" with the numbers 6 and 9 and hides both
                        // message badges. onEventMainThread excludes an event with message "6",
                        // position 6 and open 9 from its refresh path.
                        EventBus.getDefault().post(new AnyEventType("6", 6, 9));
                        iv_red_message.setVisibility(View.GONE);
                        tv_message_num.setVisibility(View.GONE);
                        break;
                }
                // Stops any video from the previous tab on every switch; exceptions from the
                // player are ignored.
                try {
                    JCVideoPlayer.releaseAllVideos();
                } catch (Exception e) {

                }
            }
        });
        // Commits the transaction opened in initData, leaving topLineFragment visible and the
        // other three added but hidden. Later tab changes use switchFragment's own transactions.
        fragmentTransaction.show(topLineFragment).hide(newRetailRvFragment).hide(talentFragment).hide(meFragment);
        fragmentTransaction.commit();

        tvRigiest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //jump to register
                startActivity(new Intent(NewMainActivity.this, RegisterActivity.class));
            }
        });
        // Login entry points set "mainactivity" to "1" before starting NewLoginActivity; onCreate
        // resets it to empty.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //jump to login
                SPUtils.setPrefString(getApplicationContext(), "mainactivity","1");
                startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
            }
        });
        // Login-gated row: with no USER_ID it goes to login. Otherwise it opens the message list
        // and hides the trends red dot that an event with message "1" turns on.
        linearTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID","").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), "mainactivity","1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(NewMainActivity.this, MessageListActivity.class));
                    ivRed.setVisibility(View.GONE);
                }
            }
        });
        // Settings row: it goes to login when logged out and to PersonalInfoActivity otherwise.
        linSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //jump to setting
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID","").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), "mainactivity","1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(NewMainActivity.this, PersonalInfoActivity.class));
                }
            }
        });
        // Authentication row. When logged out it goes to login, and with no auth result yet it
        // opens AuthenticateAccountActivity. Status 0 opens the payment screen with the amount
        // name, amount, deposit, auth id and news type. Any other status opens the result screen
        // with the first data element passed as a Serializable extra.
        linearRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID","").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), "mainactivity","1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    if (authState  ==  null ){
                        Intent intent = new Intent(NewMainActivity.this, AuthenticateAccountActivity.class);
                        startActivity(intent);
                    }else if (authState.getData().get(0).getInt_auth_status() == 0){
                        //待付款
                        Intent it = new Intent(NewMainActivity.this, ApplyEnterPriseMoneyActivity.class);
                        it.putExtra("AmountName",authState.getData().get(0).getAmountName());
                        it.putExtra("Amount",authState.getData().get(0).getFunction_Amount());
                        it.putExtra("Amount_deposit",authState.getData().get(0).getFunction_Amount_deposit());
                        it.putExtra("authid",authState.getData().get(0).getAuthID());
                        it.putExtra("int_type",authState.getData().get(0).getInt_type_news());
                        startActivity(it);
                    }else {
                        Intent it = new Intent(NewMainActivity.this, AccountAuthenticationResultActivity.class);
                        it.putExtra("authState", (Serializable) authState.getData().get(0));
                        startActivity(it);
                    }
                }
            }
        });
        linFankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the feedback page URL from BASE_URL, appending member id, group, account
                // and the Android release as query parameters. For example, member 5, group 12,
                // account 3 and release 9 give
                // "...MemberSuggest.aspx?Member_ID=5&user_Group_ID=12&Account_ID=3&report_Device=9".
                // The page opens in ShopGoodsWebActivity with an empty title and article id.
                String url = Constants.BASE_URL+"IMHandle/MemberSuggest.aspx";
                //附带用户ID、用户组ID、账号ID和系统版本
                url+="?Member_ID="+SPUtils.getPrefString(getApplicationContext(),
                        "USER_ID","");
                url+="&user_Group_ID="+Constants.GROUPID;//用户组
                url+="&Account_ID="+Constants.ACCOUNT_ID;
                String sysversion = getSystemVersion();
                Log.e("TAGresponse",""+sysversion);
                url+="&report_Device="+sysversion;
                Intent intent = new Intent(NewMainActivity.this, ShopGoodsWebActivity.class);
                intent.putExtra("GOODS_SHOP_URL", url);
                intent.putExtra("WEB_TITLE","");
                intent.putExtra("AD_ARTICLE_ID", "");
                NewMainActivity.this.startActivity(intent);
            }
        });
        // Header tap: it goes to login when logged out, and otherwise opens
        // PersonalDetailsActivity for the user's own member id.
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID","").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), "mainactivity","1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    Intent intent = new Intent(NewMainActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid",SPUtils.getPrefString(getApplicationContext(), "USER_ID",""));
                    startActivity(intent);
                }
            }
        });

        drawlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Each drawer opening fetches the sidebar profile and menu again and refreshes the
            // authentication label.
            @Override
            public void onDrawerOpened(View drawerView) {
                getRightMenuData();
                getAuthState();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    /**
     * Returns the user-visible Android release string, such as "9", used as report_Device in the
     * feedback URL.
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    /**
     * 获取右侧菜单列表数据
     */
    private void getRightMenuData() {
        // Posts GetSidebarInfo for the current member, group and account. A "200" response goes to
        // showNetView; anything else, including network errors, leaves the drawer as it was.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetSidebarInfo");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID",""));
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"+"");
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "response" + response);
                try {
                    RightMenuBean rightMenuBean = new Gson().fromJson(response, RightMenuBean.class);
                    if (rightMenuBean != null && rightMenuBean.getErrorCode().equals("200")) {
                        showNetView(rightMenuBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }
        }, this);
    }

    /**
     * 绑定显示网络数据的视图
     */
    private void showNetView(RightMenuBean rightMenuBean) {
        // Reads only the first data element. A non-"0" ID switches the header to its logged-in
        // layout and fills in the nickname, fans and follows counts, the job text when non-empty,
        // and the avatar through Glide.
        List<RightMenuBean.DataBean> data = rightMenuBean.getData();
        RightMenuBean.DataBean data1 = data.get(0);
        if (!rightMenuBean.getData().get(0).getID().equals("0")) {
            tvRigiest.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            tvFens.setVisibility(View.VISIBLE);
            tvFensNum.setVisibility(View.VISIBLE);
            tvFlow.setVisibility(View.VISIBLE);
            tvFlowNum.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvUserName.setText(data1.getNickName());
            tvFensNum.setText(data1.getFunsCount());
            tvFlowNum.setText(data1.getAttentionCount());
            if (!data1.getJob_business().equals("")) {
                tvDescription.setText(data1.getJob_business());
            }
            Glide.with(getApplicationContext()).load(data1.getHeadimgurl()).into(ivUserHeader);
          // int_auth_status is assigned the same bit_auth value. When it is "1" the VIP icon
          // loads, and a non-empty class name becomes visible; any other value hides the icon.
          bit_auth =  data1.getBit_auth();
          int_auth_status =  data1.getBit_auth();
          id = data1.getID();

            String bit_auth =  data1.getBit_auth();
            if ( int_auth_status.equals("1")){
                imgVip.setVisibility(View.VISIBLE);
                Glide.with(this).load(data1.getIcon()).into(imgVip);
                String class_name = data1.getClass_Name();
                if (!class_name.equals("")){
                    tvClassName.setVisibility(View.VISIBLE);
                    tvClassName.setText(class_name);
                }
            }else{
                imgVip.setVisibility(View.GONE);
            }


        }
        // The menu list gets a new adapter on each successful load; an empty list leaves whatever
        // adapter was set before.
        List<RightMenuBean.DataBean.MenusBean> menus = data1.getMenus();
        if (menus.size() > 0) {
            iconRv.setLayoutManager(new LinearLayoutManager(this));
            iconRv.setAdapter(new RightMenuRvAdapter(getApplicationContext(), menus));
        }

    }

    /**
     * Shows fragments[index] and hides every other fragment in a fresh transaction with a fade. An
     * index outside 0 to 3 hides all four. The fragments stay added, so their state survives tab
     * changes.
     */
    public void switchFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                fragmentTransaction.show(fragments.get(index));
            } else {
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Binds every view field the listeners and callbacks use; it runs only in the normal branch of
     * onCreate.
     */
    private void initView() {
        drawlayout = (AutoDrawLayout) findViewById(R.id.drawlayout);
        flMain = (FrameLayout) findViewById(R.id.fl_main);
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        tabTask = (RadioButton) findViewById(R.id.tab_task);
        tabPopulationmanagement = (RadioButton) findViewById(R.id.tab_populationmanagement);
        ivCenten = (ImageView) findViewById(R.id.iv_centen);
        tabVehicleacquisition = (RadioButton) findViewById(R.id.tab_vehicleacquisition);
        tabBasegroup = (RadioButton) findViewById(R.id.tab_basegroup);
        rightMenu = (AutoRelativeLayout) findViewById(R.id.right_menu);
        topImg = (AutoRelativeLayout) findViewById(R.id.top_img);
        relativeHeadIcon = (AutoRelativeLayout) findViewById(R.id.relative_head_icon);
        ivUserHeader = (CircleImageView) findViewById(R.id.iv_user_header);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvClassName = (TextView) findViewById(R.id.tv_class_name);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        relaWeidenglu = (AutoRelativeLayout) findViewById(R.id.rela_weidenglu);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        tvFlow = (TextView) findViewById(R.id.tv_flow);
        tvFlowNum = (TextView) findViewById(R.id.tv_flow_num);
        tvFens = (TextView) findViewById(R.id.tv_fens);
        tvFensNum = (TextView) findViewById(R.id.tv_fens_num);
        tvRigiest = (TextView) findViewById(R.id.tv_rigiest);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        linOne = (AutoLinearLayout) findViewById(R.id.lin_one);
        linearTrends = (AutoLinearLayout) findViewById(R.id.linear_trends);
        ivRed = (ImageView) findViewById(R.id.iv_red);
        linearRenzheng = (AutoLinearLayout) findViewById(R.id.linear_renzheng);
        tvRenzheng = (TextView) findViewById(R.id.tv_renzheng);
        iconRv = (RecyclerView) findViewById(R.id.icon_rv);
        linSet = (AutoLinearLayout) findViewById(R.id.lin_set);
        linFankui = (AutoLinearLayout) findViewById(R.id.lin_fankui);

        iv_red_message = (ImageView) findViewById(R.id.iv_red_message);
        tv_message_num = (TextView) findViewById(R.id.tv_message_num);

    }

    /**
     * Handles only the notification prompt's buttons. Cancel closes it; confirm closes it and
     * opens the general Settings screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_confirm:
                mDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);

                break;
        }
    }


    //腾讯云新消息通知
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        //更新总的未读消息数
        long unreadNum = 0;
        // Ignores the passed messages and recounts. The unread counts of all C2C and group
        // conversations are summed, so conversations with 3 and 2 unread show "5"; other
        // conversation types are skipped.
        List<Conversation> conversationList = new LinkedList<>();
        List<TIMConversation> timConversations = TIMManager.getInstance().getConversionList();
        for (TIMConversation item : timConversations) {
            switch (item.getType()) {
                case C2C:
                case Group:
                    conversationList.add(new NomalConversation(item));
                    break;
                default:
                    break;
            }
        }
        for (int i = 0; i < conversationList.size(); i++) {
            long unreadNum1 = conversationList.get(i).getUnreadNum();
            unreadNum = unreadNum + unreadNum1;
        }

        // A positive total is shown only while the fourth tab is not selected; a total of zero
        // hides the badge.
        if (unreadNum > 0) {
            if (!isChecked){
                tv_message_num.setText(String.valueOf(unreadNum));
                tv_message_num.setVisibility(View.VISIBLE);
            }
        } else {
            tv_message_num.setVisibility(View.GONE);
        }

        return false;
    }


    /**
     * EventBus calls this on the main thread for each posted AnyEventType. Message "1" turns on
     * the trends red dot, and an empty message with open 0 closes the drawer.
     */
    public void onEventMainThread(AnyEventType eventType) {
        final String s = eventType.getmMsg();
        if (s.equals("1")) {
            ivRed.setVisibility(View.VISIBLE);
        }

        if (s.equals("") && eventType.getOpen() == 0) {
            drawlayout.closeDrawer(rightMenu);
        }
        if (eventType.getmMsg().equals("huanxin") && eventType.isRed()) {
        }
        // open 1 opens the drawer and refreshes the authentication label. The else branch is
        // skipped for the SDK, drawer and payment messages listed and for the fourth-tab event.
        if (eventType.getOpen() == 1) {

            drawlayout.openDrawer(rightMenu);
            getAuthState();
        } else if (!eventType.getmMsg().equals("huanxin") && !eventType.getmMsg().equals("jiguang") && !eventType.getmMsg().equals("drawup") && !eventType.getmMsg().equals("paySuccess") && !eventType.getmMsg().equals("paySuccessGp") && !eventType.getmMsg().equals("paySuccessShopCar") && !eventType.getmMsg().equals("paySuccessAreward") && !eventType.getmMsg().equals("paySuccessEnterprise") && !(eventType.getmMsg().equals("6") && eventType.getMposition() == 6 && eventType.getOpen() == 9)) {
            // Every other event toasts currentPos when it parses as an integer and then refreshes
            // the unread label. A non-numeric value raises NumberFormatException, which is caught,
            // and the refresh still runs.
            Log.e("onEventMainThread", "!");
            try {
                Integer pos = null;


                if (eventType.getCurrentPos() != null) {
                    pos = Integer.valueOf(eventType.getCurrentPos());
                    Toast.makeText(NewMainActivity.this, pos+"", Toast.LENGTH_SHORT).show();
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            refreshUIWithMessage();
        }


    }



    /**
     * Runs the label update through runOnUiThread, so callers on other threads can use it.
     */
    private void refreshUIWithMessage() {
        Log.e("TAGresponse","---------------main------------2--------->");
        runOnUiThread(new Runnable() {
            public void run() {
                // refresh unread count
                updateUnreadLabel();
            }
        });

    }

    /**
     * Reports the resume to Umeng analytics and the foreground tracker before calling super.
     */
    @Override
    protected void onResume() {

        MobclickAgent.onResume(this);
        AppForegroundStateManager.getInstance().onActivityVisible(this);
        super.onResume();
        // In the restored conflict or removal path the views were never bound, so the badge update
        // is skipped whenever either flag is set.
        if (!isConflict && !isCurrentAccountRemoved) {
            updateUnreadLabel();

        }

        // Added on each resume and removed in onStop, so unread counts update only while this
        // screen is in the foreground.
        TIMManager.getInstance().addMessageListener(this);

        try {
            // A numeric "position" extra is re-posted as an event with an empty message and the
            // parsed number. A missing extra makes Integer.valueOf throw inside the try, and
            // nothing is posted.
            String position = getIntent().getStringExtra("position");
            Integer integer = Integer.valueOf(position);
            EventBus.getDefault().post(new AnyEventType("", integer, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Saves the two flags that the start of onCreate reads after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isCurrentAccountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * Back is handled entirely by exit(). super is not called for it, so the default back handling
     * does not finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     */
    public void exit() {
        // Two back presses within 2000 ms finish the activity. Presses at 10,000 ms and 11,500 ms
        // differ by 1,500 and finish it; a second press at 12,500 ms only shows the toast again
        // and restarts the window. Finishing resets rgcheck so the next launch opens the first
        // tab.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(this, getString(R.string.click_again_to_finish));
            exitTime = System.currentTimeMillis();
        } else {
            SPUtils.setPrefString(this, "rgcheck", "1");
            finish();
        }
    }

    /**
     * 显示帐号在别处登录dialog
     */
    private void showExceptionDialog(String exceptionType) {

        // Logs out of both the IM and the live SDK before the dialog is shown. A separate
        // TIMCallBack is passed to that logout; its onError is forwarded to this activity's
        // onError.
        isExceptionDialogShow = true;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                NewMainActivity.this.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                Log.e("TAGresponse", "TIMLogout");
            }
        });
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("TAGresponse", "Logout");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
        String st = getResources().getString(R.string.Logoff_notification);
        try {
            // The user and parent ids are cleared only while no builder is pending, that is, on
            // the first call since the last OK. A repeated call only rebuilds and shows a new
            // dialog.
            if (exceptionBuilder == null) {
                SPUtils.setPrefString(getApplicationContext(), "USER_ID", "");
                SPUtils.setPrefString(getApplicationContext(), "PARENT_ID", "");

            }
            exceptionBuilder = new AlertDialog.Builder(this);
            exceptionBuilder.setTitle(st);
            exceptionBuilder.setMessage(getExceptionMessageId(exceptionType));
            // OK is the only way out because the dialog is not cancelable. It clears the dialog
            // state, sets the "mainactivity" preference to "1" and resets the tab to the first.
            // Login then starts as a new task that clears the existing one, and this activity
            // finishes.
            exceptionBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    exceptionBuilder = null;
                    isExceptionDialogShow = false;
                    SPUtils.setPrefString(NewMainActivity.this, "mainactivity","1");
                    SPUtils.setPrefString(NewMainActivity.this, "rgcheck","1");
                    Intent intent = new Intent(NewMainActivity.this, NewLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            exceptionBuilder.setCancelable(false);
            AlertDialog alertDialog = exceptionBuilder.create();
            exceptionDialog = alertDialog;
            alertDialog.show();
            // isConflict is set after showing, so a later onSaveInstanceState makes a recreated
            // activity go straight to login. Any exception while building or showing the dialog is
            // swallowed.
            isConflict = true;
        } catch (Exception e) {
        }
    }

    /**
     * 账号异常时显示内容
     */
    private int getExceptionMessageId(String exceptionType) {
        // Maps the exception keyword to its message resource; an unknown keyword falls back to
        // Network_error.
        if (exceptionType.equals("conflict")) {
            return R.string.connect_conflict;
        } else if (exceptionType.equals("account_removed")) {
            return R.string.em_user_remove;
        } else if (exceptionType.equals("user_forbidden")) {
            return R.string.user_forbidden;
        }
        return R.string.Network_error;
    }

    @Override
    protected void onStop() {

        // Pairs with addMessageListener in onResume. The publish dialog is dropped here so that it
        // is rebuilt on the next use.
        TIMManager.getInstance().removeMessageListener(this);

        super.onStop();
        if (pgDialog != null) {
            pgDialog.dismiss();
            pgDialog = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses the conflict dialog only while it is still pending, before OK has cleared the
        // builder, so its window is not left attached to a destroyed activity.
        if (exceptionBuilder != null && exceptionDialog != null) {
            exceptionDialog.dismiss();
        }
        super.onDestroy();
        // Then releases the local broadcast receiver, the EventBus subscription and the incoming
        // and call listeners added in initTencentYun.
        unregisterBroadcastReceiver();
        EventBus.getDefault().unregister(this);

        //移除监听消息
        ILVCallManager.getInstance().removeIncomingListener(this);
        //移除回调
        ILVCallManager.getInstance().removeCallListener(this);
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Skips unregistering when no receiver was registered, as on the restored conflict or removal
     * path.
     */
    private void unregisterBroadcastReceiver() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }


    /**
     * Installs the IM refresh, connection, group and friendship listeners, which here only log or
     * do nothing. It then configures the call SDK with this activity as notification listener,
     * initialises QALSDK and registers for incoming calls. Login comes last, so every listener is
     * in place before any login callback can fire.
     */
    private void initTencentYun() {

        //设置刷新监听
        TIMManager.getInstance().setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {

                Log.e("TAGresponse", "onRefresh");
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
            }
        });
        //设置连接监听

        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {

                Log.e("TAGresponse", "onConnected");
            }

            @Override
            public void onDisconnected(int i, String s) {

                Log.e("TAGresponse", "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {
                Log.e("TAGresponse", "onWifiNeedAuth");
            }
        });
        TIMManager.getInstance().setGroupAssistantListener(new TIMGroupAssistantListener() {
            @Override
            public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {

            }

            @Override
            public void onMemberQuit(String groupId, List<String> memberIds) {

            }

            @Override
            public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos) {
            }

            @Override
            public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {

            }

            @Override
            public void onGroupDelete(String groupId) {
            }

            @Override
            public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {

            }
        });
        TIMManager.getInstance().setFriendshipProxyListener(new TIMFriendshipProxyListener() {
            @Override
            public void OnProxyStatusChange(TIMFriendshipProxyStatus status) {

            }

            @Override
            public void OnAddFriends(List<TIMUserProfile> friends) {

            }

            @Override
            public void OnDelFriends(List<String> identifiers) {

            }

            @Override
            public void OnFriendProfileUpdate(List<TIMUserProfile> profiles) {

            }

            @Override
            public void OnAddFriendReqs(List<TIMSNSChangeInfo> reqs) {

            }

            @Override
            public void OnAddFriendGroups(List<TIMFriendGroup> friendgroups) {

            }

            @Override
            public void OnDelFriendGroups(List<String> names) {

            }

            @Override
            public void OnFriendGroupUpdate(List<TIMFriendGroup> friendgroups) {

            }
        });

        //配置通话SDK的监听器
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setNotificationListener(this)
                .setAutoBusy(true)
        );


        // QALSDK takes the TLS app id as an int and is set to environment 0.
        QALSDKManager.getInstance().init(getApplicationContext(), (int) TLSConfiguration.SDK_APPID);
        int env = 0;
        QALSDKManager.getInstance().setEnv(env);



        ILVCallManager.getInstance().addIncomingListener(this);


        loginTencent();


    }

    /**
     * Reached through the logout callback in showExceptionDialog. Code 6208 is the only one acted
     * on, and it shows the conflict dialog.
     */
    @Override
    public void onError(int code, String desc) {
        Log.e("TAGresponse", "TIMonError");
        switch (code) {
            case 6208:
                showExceptionDialog("conflict");
                break;
        }
    }

    /**
     * Starts PushUtil, then registers vendor push. When the manufacturer string is exactly
     * "Xiaomi", MiPush is registered from the main process only; when it is "HUAWEI", a Huawei
     * push token is requested. Other devices get neither.
     */
    @Override
    public void onSuccess() {
        Log.e("TAGresponse", "TIMonSuccess");
        PushUtil.getInstance(this);

        String deviceMan = android.os.Build.MANUFACTURER;
        if (deviceMan.equals("Xiaomi")) {
            if (shouldMiInit()) {
                //参数1:ApplicationContext，参数2：小米官方注册的APPID,参数3：小米官方注册的APPKEY
                MiPushClient.registerPush(getApplicationContext(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            }
        } else if (deviceMan.equals("HUAWEI")) {
            //申请华为推送token
            Log.e("TAGresponse", "HUAWEI");
            PushManager.requestToken(this);
        }
    }

    /**
     * Returns true only if the running process with this pid is named exactly like the package,
     * which is the default main process. Secondary processes therefore skip MiPush registration.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The IM identifier is "m_" plus USER_ID, so USER_ID "1024" gives "m_1024". The stored
     * IMPasswordTX serves as the user signature.
     */
    private void loginTencent() {
        TIMUser user = new TIMUser();
        if ("0".equals("1")) {
            user.setIdentifier("m_" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        } else {
            user.setIdentifier("m_" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        }
        final String password = SPUtils.getPrefString(getApplicationContext(), "IMPasswordTX", "");
        Log.e("TAGresponse", "IMPasswordTX");
        // With no stored signature nothing is initialised and no login is attempted. Otherwise the
        // friendship and group event helpers and the UserInfo singleton are set before the login
        // call.
        if (!password.equals("")) {
            FriendshipEvent.getInstance().init();
            GroupEvent.getInstance().init();
            UserInfo.getInstance().setId(user.getIdentifier());
            UserInfo.getInstance().setUserSig(password);

            ILiveLoginManager.getInstance().iLiveLogin(user.getIdentifier(), password, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e("TAGresponse", "TIMonSuccess");
                    // On login success the same vendor-push registration as onSuccess runs. A
                    // login error is only logged.
                    PushUtil.getInstance(NewMainActivity.this);

                    String deviceMan = android.os.Build.MANUFACTURER;
                    if (deviceMan.equals("Xiaomi")) {
                        if (shouldMiInit()) {
                            Log.e("TAGresponse", "Xiaomi");

                            //参数1:ApplicationContext，参数2：小米官方注册的APPID,参数3：小米官方注册的APPKEY
                            MiPushClient.registerPush(getApplicationContext(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
                        }
                    } else if (deviceMan.equals("HUAWEI")) {
                        //申请华为推送token
                        Log.e("TAGresponse", "HUAWEI");
                        PushManager.requestToken(NewMainActivity.this);
                    }


                    Log.e("TAGresponse", "onSuccess" + ILiveLoginManager.getInstance().getMyUserId());
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e("TAGresponse", "onError" + errMsg + "module" + module + "errCode" + errCode);
                }
            });
            //配置 iLiveSDK 的用户状态监听器
            ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
                @Override
                public void onForceOffline(int error, String message) {
                    showExceptionDialog("conflict");
                }
            });

        }
    }


    /**
     * Call lifecycle callbacks only log.
     */
    @Override
    public void onCallEstablish(int callId) {
        Log.e("TAGresponse", "onCallEstablish");

    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        Log.e("TAGresponse", "onCallEnd");

    }

    @Override
    public void onException(int iExceptionId, int errCode, String errMsg) {
        Log.e("TAGresponse", "onException" + errMsg);

    }


    @Override
    public void onRecvNotification(int callid, ILVCallNotification notification) {
        Log.e("TAGresponse", "onRecvNotification" + notification.toString());
    }

    /**
     * Opens TakeCallActivity with the call id, call type and sponsor id, but only when the invite
     * is at most 30 seconds old by the device clock.
     */
    @Override
    public void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification) {
        // The current time is formatted to whole seconds and parsed back, giving epoch
        // milliseconds that end in 000. Dividing by 1000 yields epoch seconds to compare with the
        // notification timestamp.
        SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String rq = myFmt1.format(now);
        try {
            String stime = dateToStamp(rq);
            long systemStamp = Long.valueOf(stime) / 1000;
            // A 25-second gap opens the call screen and a 31-second gap drops the call. A
            // timestamp ahead of the device clock gives a negative gap, which also passes. A
            // ParseException is caught and the call is ignored.
            long timeStamp = notification.getTimeStamp();
            Log.e("TAGresponse", "onNewIncomingCall" + callId + "-" + callType + "timeStamp" + (systemStamp - timeStamp));
            //只接听30秒内发起的来电
            if (systemStamp - timeStamp <= 30) {
                Intent intent = new Intent(this, TakeCallActivity.class);
                intent.putExtra("callId", callId);
                intent.putExtra("callType", callType);
                intent.putExtra("hostid", notification.getSponsorId());
                startActivity(intent);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //时间转化

    public static String dateToStamp(String s) throws ParseException {
        String res;
        // Parses in the default time zone and returns epoch milliseconds as a decimal string.
        // Input that does not match the pattern throws ParseException back to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
}
