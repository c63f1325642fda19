/*
 * Runs the screen where a user prepares and starts a live broadcast: cover image, title,
 * description, content channel and, when the member has one, a shop channel. onCreate binds the
 * views, then starts three independent flows: fetching the member's previous broadcast to prefill
 * the form (which in turn loads the channel menu), a one-shot location fix, and a lookup of the
 * member's shop account and its channels. Cover images come from the camera, the album picker or
 * the TakePhoto base class, are compressed when wider than 1200 pixels, and end up in the file
 * field while picUrl is cleared. The start button validates the form and posts either the stored
 * picUrl or the new file; on a "200" reply it opens SWCameraStreamingActivity with the room data
 * and finishes.
 */
package com.mireren.huazhou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.callback.MenuCallBack;
import com.mireren.huazhou.imageselector.utils.ImageSelectorUtils;
import com.mireren.huazhou.imageutil.LGImgCompressor;
import com.mireren.huazhou.moudel.AccountChannelBean;
import com.mireren.huazhou.moudel.HaveAccountBean;
import com.mireren.huazhou.moudel.Menu;
import com.mireren.huazhou.moudel.OpenLiveBean;
import com.mireren.huazhou.moudel.OpenLiveHistoryData;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.utils.Bimp;
import com.mireren.huazhou.utils.PublicWay;
import com.mireren.huazhou.utils.Res;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.SelectPicPopupWindow;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.AutoDrawLayout;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

public class StartLiveActivity extends TakePhotoActivity implements AMapLocationListener, LGImgCompressor.CompressListener, View.OnClickListener {

    /**
     * Title input; startLive requires it non-empty and at least six characters.
     */
    private EditText etName;
    private Button btnStartLive;
    /**
     * Channel id sent as Channel_ID, copied from tv_pick_fl's tag in startLive, or "0" when no
     * channel tag has been set.
     */
    private String flID;
    private EditText etDes;
    private ImageView iv_top;
    private ImageView tv_cancle;
    private RelativeLayout rl_liveStart;
    /**
     * Channel menu from the server, filtered in place by initFLData; RvOneAdapter reads its data
     * list directly, so it must be set before that adapter is attached.
     */
    private Menu menu;

    private TextView tv_pick_fl;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Latitude and longitude as strings, filled by onLocationChanged; they stay null until a fix
     * arrives and are sent as they are by both publish requests.
     */
    private String mLatitude;
    private String mLongitude;
    private AutoDrawLayout activity_live;
    private RecyclerView rv_fl_one;
    private RecyclerView rv_fl_two;
    private AutoRelativeLayout right_menu_fl;
    private AutoLinearLayout rl_account_fl;
    private TextView tv_account_tongbu;
    private RecyclerView rv_account_fl;
    /**
     * Member account response; getAccountFl reads the first entry's Account_ID_admin, so this must
     * be set before that call.
     */
    private HaveAccountBean haveAccountBean;
    private AccountChannelBean accountChannelBean;
    /**
     * Spinner dialog created by showProgressDialog and dismissed by the publish callbacks, so it
     * must exist before either publish request is sent.
     */
    ProgressDialog mProgressDialog;

    // Re-enables the start button after the click debounce delay
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message re-enables the button, whatever its what value; onDestroy removes
            // pending messages so this does not run after the screen is gone.
            btnStartLive.setClickable(true);
        }
    };
    /**
     * Server URL of the current cover; non-empty only for a cover prefilled from history, and
     * cleared whenever a new local image is chosen, so startLive can tell which publish path to
     * use.
     */
    private String picUrl = "";
    /**
     * Local cover image to upload; set directly for images up to 1200 pixels wide or from the
     * compressor output in onCompressEnd.
     */
    private File file;
    private OpenLiveHistoryData openLiveHistoryData;
    private PopupWindow mPopPic;
    /**
     * Shop channel id sent as Channel_Account_ID; stays empty unless the user taps an entry in the
     * shop channel grid.
     */
    private String accountType = "";
    /**
     * Every account-channel label bound by RvAccount, kept so a tap can gray out all the others; a
     * recycled view can be added more than once, which only repeats the reset.
     */
    private List<TextView> textViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and no title bar are set before setContentView because requestWindowFeature
        // has to be called before content is added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        // A failure while inflating or binding views is only logged; the calls below still run.
        try {
            setContentView(R.layout.activity_live_room);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three network and location flows run independently, and each one updates the views
        // from its own callback.
        initData();
        appStart();
        initAccount();
    }

    private void initAccount() {
        getAccountTrue();
    }

    /**
     * Asks the server for the member's account; the shop channel section is shown only when the
     * first account has an Account_ID_admin greater than zero, e.g. 0 keeps the panel hidden and
     * skips the channel request.
     */
    private void getAccountTrue() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", ""));
        map.put("op", "Get_Member_Account");
        model.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String str) {
                try {
                    haveAccountBean = new Gson().fromJson(str, HaveAccountBean.class);
                    if (haveAccountBean != null && haveAccountBean.getErrorCode().equals("200")) {
                        // Indexing entry 0 is guarded by the size check on the same line, so an
                        // empty data list never reaches get(0).
                        if (haveAccountBean.getData().size() > 0 && haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {
                            rl_account_fl.setVisibility(View.VISIBLE);
                            tv_account_tongbu.setText("同步到店铺：" + haveAccountBean.getData().get(0).getSite_title());
                            getAccountFl();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, StartLiveActivity.this);
    }

    /**
     * Fetches the top-level channels (parentid 0) of the member's shop account and shows them in a
     * four-column grid; it depends on haveAccountBean having at least one entry.
     */
    private void getAccountFl() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", haveAccountBean.getData().get(0).getAccount_ID_admin() + "");
        map.put("parentid", "0");
        map.put("OP", "GetAccountChannelList");
        model.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String str) {
                try {
                    accountChannelBean = new Gson().fromJson(str, AccountChannelBean.class);
                    if (accountChannelBean != null && accountChannelBean.getErrorCode().equals("200")) {
                        if (accountChannelBean.getData().size() > 0) {
                            RvAccount rvAccount = new RvAccount();
                            rv_account_fl.setAdapter(rvAccount);
                            // An empty channel list leaves the grid without an adapter, so nothing
                            // is shown in it.
                            rv_account_fl.setLayoutManager(new GridLayoutManager(StartLiveActivity.this, 4, LinearLayoutManager.VERTICAL, false));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, StartLiveActivity.this);
    }

    /**
     * Grid of shop channels that behaves like a single-choice group: a tap stores the channel id
     * in accountType and styles that label black while graying every other label.
     */
    class RvAccount extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.account_fl_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            // The position string is the tag the tap handler compares against; for example,
            // tapping position 2 keeps the view tagged "2" black and grays those tagged "0", "1"
            // and "3".
            viewHolder.tvFlName.setTag(position + "");
            viewHolder.tvFlName.setTextSize(11);
            textViews.add(viewHolder.tvFlName);
            viewHolder.tvFlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is captured as final at bind time, so the id comes from the item
                    // this view showed when it was last bound.
                    accountType = accountChannelBean.getData().get(position).getID() + "";
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        if (!textViews.get(i).getTag().toString().equals(position + "")) {
                            textViews.get(i).setTextColor(Color.parseColor("#9b9b9b"));
                            textViews.get(i).setBackgroundResource(R.drawable.tv_bg_account_fl_gray);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Only called after getAccountFl has set accountChannelBean, because the adapter is
            // attached in that response.
            return accountChannelBean.getData().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvFlName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvFlName = ((TextView) itemView.findViewById(R.id.tv_fl_name));
            }
        }
    }

    /**
     * Loads the member's latest broadcast to prefill title, description, channel and cover; the
     * channel menu request is started from its success callback, so on an error the menu is never
     * requested.
     */
    private void initData() {
        OkHttpUtils.post().addParams("OP", "ArticleLvbGet").
                addParams("Account_ID", Constants.ACCOUNT_ID).
                addParams("user_Group_ID", Constants.GROUPID).
                addParams("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", "")).
                addParams("APPType", "android").
                addParams("PlantType", "0").
                url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The menu request starts before this response is parsed, and its callback
                // normally arrives afterwards, so it can overwrite the channel prefilled below.
                initFLData();
                try {
                    openLiveHistoryData = new Gson().fromJson(response, OpenLiveHistoryData.class);
                    // The form is prefilled only when the reply has code "200" and at least one
                    // entry; only the first entry is used.
                    if (openLiveHistoryData != null && openLiveHistoryData.getErrorCode().equals("200") && openLiveHistoryData.getData().size() > 0) {
                        OpenLiveHistoryData.DataBean dataBean = openLiveHistoryData.getData().get(0);
                        etName.setText(dataBean.getTitle());
                        // Moves the cursor to the end of the prefilled title.
                        etName.setSelection(dataBean.getTitle().length());
                        etDes.setText(dataBean.getDescription());
                        // An empty channel name leaves the channel picker untouched, keeping any
                        // tag set earlier.
                        if(!dataBean.getChannel_Name().equals("")){
                            tv_pick_fl.setTag(dataBean.getChannel_ID());
                            tv_pick_fl.setText(dataBean.getChannel_Name());
                        }
                        // A prefilled picUrl lets startLive publish without a new image, through
                        // picurlLive.
                        picUrl = dataBean.getPicUrl();
                        Log.e("TAGresponse", "picUrl" + picUrl);

                        Glide.with(getApplicationContext()).load(picUrl).into(iv_top);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts a single high-accuracy location fix; the null check keeps a second call from creating
     * another client.
     */
    private void appStart() {
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            // One-shot mode means onLocationChanged gets one result, not a stream of updates.
            mLocationOption.setOnceLocation(true);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Fetches the channel tree, drops channels that should not appear, fills the first drawer list
     * and preselects the channel named 直播 when present.
     */
    private void initFLData() {
        OkHttpUtils
                .post()
                .addParams("OP", "GetChannelListJson")
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                .addParams("ClearCache", "1")
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new MenuCallBack() {


                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("TAG", "onResponse: 失败" + e);
                    }

                    @Override
                    public void onResponse(Menu response) {
                        if (response != null) {
                            try {
                                menu = response;
                                // Filtering happens in three passes, each removing through its
                                // iterator so the list is not changed under a for-each loop.
                                if (menu.getData().size() > 0) {

                                    List<Menu.DataBean> data = menu.getData();
                                    for (Iterator<Menu.DataBean> itD = data.iterator(); itD.hasNext(); ) {
                                        Menu.DataBean next = itD.next();
                                        String int_list_style = next.getInt_list_style();
                                        // Keeps only channels whose int_list_style is "10" or "0";
                                        // for example a channel with style "5" is removed here.
                                        if (!int_list_style.equals("10") && !int_list_style.equals("0")) {
                                            itD.remove();
                                        }
                                    }
                                    for (Iterator<Menu.DataBean> itD = data.iterator(); itD.hasNext(); ) {
                                        Menu.DataBean next = itD.next();
                                        // Removes channels whose Bit_show_Index is "0".
                                        if (next.getBit_show_Index().equals("0")) {
                                            itD.remove();
                                        }
                                    }
                                    for (Iterator<Menu.DataBean> itD = data.iterator(); itD.hasNext(); ) {
                                        Menu.DataBean next = itD.next();
                                        // Removes channels whose Bit_pub_user is "0"; a channel
                                        // must pass all three passes to be listed.
                                        if (next.getBit_pub_user().equals("0")) {
                                            itD.remove();
                                        }
                                    }
                                    // After filtering the list may be empty, and then no adapter
                                    // is attached.
                                    if (menu.getData().size() > 0) {
                                        rv_fl_one.setAdapter(new RvOneAdapter());
                                        rv_fl_one.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    }
                                    // Both branches do the same thing: they pick the first
                                    // remaining channel named 直播, so a prefilled history channel
                                    // is replaced when such a channel exists.
                                    if (openLiveHistoryData == null) {
                                        for (int i = 0; i < menu.getData().size(); i++) {
                                            if (menu.getData().get(i).getChannel_Name().equals("直播")) {
                                                tv_pick_fl.setText(menu.getData().get(i).getChannel_Name());
                                                tv_pick_fl.setTag(menu.getData().get(i).getID());
                                                break;
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < menu.getData().size(); i++) {
                                            if (menu.getData().get(i).getChannel_Name().equals("直播")) {
                                                tv_pick_fl.setText(menu.getData().get(i).getChannel_Name());
                                                tv_pick_fl.setTag(menu.getData().get(i).getID());
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            return;
                        }

                    }
                });
    }

    /**
     * Binds the views and wires the cancel, cover, channel picker and start buttons; the account
     * and channel lists get adapters later from their network callbacks.
     */
    private void initView() {
        etName = ((EditText) findViewById(R.id.et_name));
        btnStartLive = ((Button) findViewById(R.id.btn_startLive));
        tv_cancle = ((ImageView) findViewById(R.id.tv_cancle));
        etDes = ((EditText) findViewById(R.id.et_des));
        tv_pick_fl = ((TextView) findViewById(R.id.tv_pick_fl));
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_liveStart = ((RelativeLayout) findViewById(R.id.rl_liveTop));
        iv_top = ((ImageView) findViewById(R.id.iv_top));

        right_menu_fl = ((AutoRelativeLayout) findViewById(R.id.right_menu_fl));
        activity_live = ((AutoDrawLayout) findViewById(R.id.activity_live));

        rv_fl_one = ((RecyclerView) findViewById(R.id.rv_fl_one));
        rv_fl_two = ((RecyclerView) findViewById(R.id.rv_fl_two));
        rl_account_fl = ((AutoLinearLayout) findViewById(R.id.rl_account_fl));
        tv_account_tongbu = ((TextView) findViewById(R.id.tv_account_tongbu));
        rv_account_fl = ((RecyclerView) findViewById(R.id.rv_account_fl));

        // Tapping the top cover area opens the camera, album or cancel popup.
        rl_liveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPic();
            }
        });

        // The channel picker opens the right-hand drawer that holds the two channel lists.
        tv_pick_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity_live.openDrawer(right_menu_fl);
            }
        });
        btnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled for two seconds before startLive runs, so repeated taps
                // cannot send duplicate publish requests in that window; a validation failure also
                // leaves it disabled until the delayed message arrives.
                btnStartLive.setClickable(false);
                mHandler.sendEmptyMessageDelayed(1, 2000);
                startLive();
            }
        });

    }

    /**
     * Validates the form in order (cover, then title present, then title length), shows the
     * progress dialog and picks the publish request by which cover source is set.
     */
    private void startLive() {
        if ((file == null) && picUrl.equals("")) {
            Toast.makeText(this, "请添加封面图", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etName.getText().toString().equals("")) {
            Toast.makeText(this, "请填写直播标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is counted in chars, so a five-character title is rejected and a six-character
        // one passes.
        if (!etName.getText().toString().equals("") && etName.getText().toString().length() < 6) {
            Toast.makeText(this, "标题必须大于6个字", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("直播房间创建中...");
        // The tag holds the channel id set by a list tap or prefill; it is converted with toString
        // whatever its type.
        if (tv_pick_fl.getTag() == null) {
            flID = "0";
        } else {
            flID = tv_pick_fl.getTag().toString();
        }
        // A new local file always comes with picUrl cleared, so a new image is uploaded through
        // fileLive; a history cover without a new image goes through picurlLive.
        if (file != null && picUrl.equals("")) {
            fileLive();
        } else if (file == null && !picUrl.equals("")) {
            picurlLive();
        }
    }

    /**
     * Publishes the broadcast reusing the server-side cover URL; the form fields, the shop
     * channel, the location and device info are sent with it.
     */
    private void picurlLive() {
        OkHttpUtils.post().addParams("OP", "PublishArticleLvb_v2").
                addParams("user_Group_ID", Constants.GROUPID).
                addParams("Account_ID", Constants.ACCOUNT_ID).
                addParams("PicUrl", picUrl).
                addParams("Channel_Account_ID", accountType).
                addParams("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", "")).
                addParams("Title", etName.getText().toString()).
                addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "").
                addParams("Channel_ID", flID).
                addParams("Longitude", mLongitude).
                addParams("Latitude", mLatitude).
                addParams("MachineVersion", DeviceUtils.getAll() + "").
                addParams("IsFanPush", "1").
                addParams("MapType", "2").
                addParams("Description", etDes.getText().toString()).
                addParams("APPType", "android").
                addParams("PlantType", "0").
                url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAGresponse", "onError" + Constants.LIVEZX);
                Log.e("TAGresponse", "onError" + e.getMessage());
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed first so it goes away on every reply, including a
                // non-"200" code or a parse failure.
                mProgressDialog.dismiss();
                try {
                    OpenLiveBean openLiveBean = new Gson().fromJson(response, OpenLiveBean.class);
                    // Only "200" moves on; any other code just leaves the user on the form with
                    // the dialog closed.
                    if (openLiveBean.getErrorCode().equals("200")) {
                        // Both "memberid" and "lvb_id" carry OtherParameter; "rtmp" carries
                        // Vod_Resoures, turned into a string.
                        startActivity(new Intent(StartLiveActivity.this, SWCameraStreamingActivity.class).putExtra("img", openLiveBean.getData().getPicUrl()).
                                putExtra("des", openLiveBean.getData().getDescription()).
                                putExtra("name", openLiveBean.getData().getTitle()).
                                putExtra("memberid", openLiveBean.getData().getOtherParameter()).
                                putExtra("rtmp", openLiveBean.getData().getVod_Resoures() + "").putExtra("id", openLiveBean.getData().getID() + "").
                                putExtra("shareurl", openLiveBean.getData().getUrl() + "").
                                putExtra("lvb_id", openLiveBean.getData().getOtherParameter() + ""));
                        // Finishing here removes the setup screen from the back stack once
                        // streaming starts.
                        finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // When the reply does not fit OpenLiveBean it is parsed again as Status and
                    // its data is shown as a toast; if that also fails nothing is shown.
                    Status status = null;
                    try {
                        status = new Gson().fromJson(response, Status.class);
                    } catch (JsonSyntaxException e2) {
                        e2.printStackTrace();
                    }
                    if (status != null) {
                        Toast.makeText(StartLiveActivity.this, status.getData() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void fileLive() {
        // Same publish request as picurlLive, but the cover is sent as a multipart file named
        // "1.jpg" and PicUrl is the empty string; reply handling is the same.
        OkHttpUtils
                .post()
                .addParams("OP", "PublishArticleLvb_v2")
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("Channel_Account_ID", accountType)
                .addFile("imgFile", "1.jpg", file)
                .addParams("PicUrl", picUrl)
                .addParams("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", ""))
                .addParams("Title", etName.getText().toString())
                .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                .addParams("Channel_ID", flID)
                .addParams("Longitude", mLongitude)
                .addParams("Latitude", mLatitude)
                .addParams("MachineVersion", DeviceUtils.getAll() + "")
                .addParams("IsFanPush", "1")
                .addParams("MapType", "2")
                .addParams("Description", etDes.getText().toString())
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError" + e.getMessage());
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            OpenLiveBean openLiveBean = new Gson().fromJson(response, OpenLiveBean.class);
                            if (openLiveBean.getErrorCode().equals("200")) {
                                startActivity(new Intent(StartLiveActivity.this, SWCameraStreamingActivity.class).putExtra("img", openLiveBean.getData().getPicUrl()).
                                        putExtra("des", openLiveBean.getData().getDescription()).
                                        putExtra("name", openLiveBean.getData().getTitle()).
                                        putExtra("memberid", openLiveBean.getData().getOtherParameter()).
                                        putExtra("rtmp", openLiveBean.getData().getVod_Resoures() + "").putExtra("id", openLiveBean.getData().getID() + "").
                                        putExtra("shareurl", openLiveBean.getData().getUrl() + "").
                                        putExtra("lvb_id", openLiveBean.getData().getOtherParameter() + ""));
                                finish();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Status status = null;
                            try {
                                status = new Gson().fromJson(response, Status.class);
                            } catch (JsonSyntaxException e2) {
                                e2.printStackTrace();
                            }
                            if (status != null) {
                                Toast.makeText(StartLiveActivity.this, status.getData() + "", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

    /**
     * A new dialog is made on each call and stored in mProgressDialog; the back key can cancel it
     * but touches outside cannot.
     */
    private void showProgressDialog(String str) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(str);
        mProgressDialog.show();
    }

    /**
     * First-level channel list in the drawer: a channel with no children is chosen right away and
     * the drawer closes, otherwise its children are shown in the second list.
     */
    class RvOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.right_menu_rv_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(menu.getData().get(position).getChannel_Name());
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a leaf channel also hides the second list, so an old child list is
                    // not shown the next time the drawer opens.
                    if (menu.getData().get(position).getChannelTwo().size() == 0) {
                        tv_pick_fl.setTag(menu.getData().get(position).getID());
                        tv_pick_fl.setText(menu.getData().get(position).getChannel_Name());
                        activity_live.closeDrawer(right_menu_fl);
                        rv_fl_two.setVisibility(View.GONE);
                    } else {
                        rv_fl_two.setVisibility(View.VISIBLE);
                        // A new child adapter is attached on each tap, replacing the child list of
                        // the channel tapped before.
                        rv_fl_two.setAdapter(new RvTwoAdapter(menu.getData().get(position).getChannelTwo()));
                        rv_fl_two.setLayoutManager(new LinearLayoutManager(StartLiveActivity.this));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return menu.getData().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvName = ((TextView) itemView.findViewById(R.id.tv_name));
            }
        }
    }

    /**
     * Second-level channel list for one parent; tapping a child sets the picker's tag and text,
     * closes the drawer and hides this list again.
     */
    class RvTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Menu.DataBean.ChannelTwoBean> channelTwo;

        public RvTwoAdapter(List<Menu.DataBean.ChannelTwoBean> channelTwo) {
            // Keeps the given list reference, so the child list of the parent in menu is read
            // directly.
            this.channelTwo = channelTwo;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.right_menu_rv_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(channelTwo.get(position).getChannel_Name());
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_pick_fl.setTag(channelTwo.get(position).getID());
                    tv_pick_fl.setText(channelTwo.get(position).getChannel_Name());
                    activity_live.closeDrawer(right_menu_fl);
                    rv_fl_two.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return channelTwo.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvName = ((TextView) itemView.findViewById(R.id.tv_name));
            }
        }
    }

    /**
     * Stores the one-shot fix as strings; it is only read when a publish request is sent, so a fix
     * that arrives late still counts.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLatitude = aMapLocation.getLatitude() + "";
        mLongitude = aMapLocation.getLongitude() + "";
        Log.e("TAG", "mLatitude" + mLatitude);
        Log.e("TAG", "mLongitude" + mLongitude);
    }

    /**
     * imageUri, cropFile and mTempTime describe where the camera was told to write its photo, set
     * in onClick before launching it.
     */
    private Uri imageUri;
    private File cropFile;
    private String mTempTime;
    /**
     * Request codes that onActivityResult uses to tell the camera result from the album picker
     * result.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101, RESULT_CAMERA_ONLY = 1102;

    /**
     * Both branches end by handing a JPEG file to LGImgCompressor, whose onCompressEnd callback
     * sets the cover file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch needs RESULT_OK; the photo is read from cropFile, where EXTRA_OUTPUT
        // told the camera to write it.
        if (resultCode == RESULT_OK && requestCode == RESULT_CAMERA_ONLY) {
            LGImgCompressor.getInstance(StartLiveActivity.this).withListener(StartLiveActivity.this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
        }

        // The album branch only checks for data, not the result code; only the first selected path
        // is used.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // This local mTempTime is separate from the field used by the camera path, so the two
            // flows do not share a file name.
            String mTempTime = System.currentTimeMillis() + "";
            File f = new File(Environment.getExternalStorageDirectory() + "/" + mTempTime + ".jpg");
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(f));
                // The picked image is decoded and re-encoded as JPEG at quality 100 into a new
                // timestamped file before compression.
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(0));
                // An image that cannot be decoded stops the branch; the finally block still closes
                // the stream.
                if (bitmap == null) {
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // Setting bos to null after close tells the finally block that the stream is
                // already closed.
                bos = null;
                LGImgCompressor.getInstance(StartLiveActivity.this).withListener(StartLiveActivity.this).starCompress(Uri.fromFile(f).toString(), 1200, 3000, 100);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream when an exception or the early return left it open.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    SelectPicPopupWindow menuWindow;

    /**
     * Builds a full-screen popup offering camera, album or cancel; all three buttons and the
     * background route to this activity's onClick.
     */
    private void addPic() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View linearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View tvCamera = contentView.findViewById(R.id.tv_pop_camera);
        View tvAlbum = contentView.findViewById(R.id.tv_pop_album);
        View tvCancle = contentView.findViewById(R.id.tv_pop_cancle);
        linearViewGroup.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        mPopPic = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Shown anchored to the root drawer layout at the bottom; because it is MATCH_PARENT in
        // both directions it covers the whole screen.
        mPopPic.showAtLocation((View) findViewById(R.id.activity_live), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    /**
     * Callback from the TakePhoto base class when it has images; they are shown and prepared as
     * the cover.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Each image replaces the preview and the cover in turn, so with several images the last one
     * wins.
     */
    private void showImg(ArrayList<TImage> images) {
        for (int i = 0; i < images.size(); i++) {
            Glide.with(getApplicationContext()).load(images.get(i).getOriginalPath()).into(iv_top);
            // Clearing picUrl makes startLive use the local file through fileLive.
            picUrl = "";

            // Read only the image bounds to decide whether compression is needed
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so outWidth is read without loading the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(images.get(i).getOriginalPath(), options);
            int width = options.outWidth;
            // For example, a 4000-pixel-wide photo goes to the compressor and file is set later in
            // onCompressEnd, while a 1080-pixel-wide one is used as it is.
            if (width > 1200) {
                File smallFile = new File(images.get(i).getOriginalPath());
                LGImgCompressor.getInstance(StartLiveActivity.this).withListener(StartLiveActivity.this).starCompress(Uri.fromFile(smallFile).toString(), 1200, 3000, 100);
            } else {
                file = new File(images.get(i).getOriginalPath());
            }
        }
    }

    @Override
    public void onCompressStart() {

    }

    /**
     * Status 1 means compression failed: a toast is shown and the previous cover file stays. Any
     * other status takes the output file as the new cover.
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
        if (imageOutPath.getStatus() == 1) {
            Toast.makeText(this, "压缩失败", Toast.LENGTH_SHORT).show();
            return;
        } else {
            file = new File(imageOutPath.getOutPath());
            Glide.with(this).load(imageOutPath.getOutPath()).into(iv_top);
            // picUrl is cleared again so a compressed camera or album image is published as a
            // file.
            picUrl = "";
        }
    }


    /**
     * Handles the popup's buttons; the popup background has no case here, so tapping it does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_camera:
                // A timestamped file in external storage becomes the camera's output target, and
                // onActivityResult later reads it back through cropFile.
                mTempTime = System.currentTimeMillis() + "";
                cropFile = new File(Environment.getExternalStorageDirectory() + "/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra("return-data", false);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // set the image
                //file name
                intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图像格式
                intentCamera.putExtra("noFaceDetection", true);
                // The popup is dismissed only after the camera intent has been sent.
                startActivityForResult(intentCamera, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_album:
                Res.init(this);
                // Clears Bimp.tempSelectBitmap and sets PublicWay.num to 1 before opening the
                // picker under GET_PHOTO_FROM_ALBUM.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
        }
    }

    /**
     * Removes pending re-enable messages and shuts down the location client so neither calls back
     * into a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // The client exists only if appStart ran, which onCreate always calls.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
