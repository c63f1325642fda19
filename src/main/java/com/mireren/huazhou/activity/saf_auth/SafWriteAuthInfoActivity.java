/*
 * Runs an authentication form where the user enters a name, an optional real name and a two-level
 * channel classification, accepts an agreement, sets a head image, and submits it through the
 * presenter. In onCreate the presenter loads any existing authentication data, which comes back
 * through updateAuthInfo to prefill the fields and the fee. A separate request fetches the channel
 * list that feeds the classification popup. The head image goes from camera or album to the system
 * crop, then to a multipart upload whose success sets flagHasHead, which submit requires.
 * authSuccess shows a payment popup, and an event bus "paySuccess" message is forwarded to it.
 */
package com.mireren.huazhou.activity.saf_auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.callback.StatusCallBack;
import com.mireren.huazhou.imageselector.utils.ImageSelectorUtils;
import com.mireren.huazhou.moudel.GetMemberAuthenticationBean;
import com.mireren.huazhou.moudel.RequestParams;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.presenter.PersonAuthPresenter;
import com.mireren.huazhou.presenter.PersonAuthPresenterImpl;
import com.mireren.huazhou.utils.Bimp;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.PublicWay;
import com.mireren.huazhou.utils.Res;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.AuthPayTypePopupWindow;
import com.mireren.huazhou.widget.BiaoDanItemView;
import com.mireren.huazhou.widget.BlueButtonView;
import com.mireren.huazhou.widget.CircleImageView;
import com.mireren.huazhou.widget.PingTaiAuthProtocol;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every view on the page and in the chooser popup, and implements
 * PersonAuthPresenter so that it can be handed to the presenter built in onCreate.
 */
public class SafWriteAuthInfoActivity extends Activity implements View.OnClickListener, PersonAuthPresenter {

    /**
     * Same object as this, set in onCreate; inner adapters and listeners use it as their context.
     */
    private SafWriteAuthInfoActivity mActivity;

    private AutoLinearLayout mLinearParent;
    private TextView         mTvBack;
    private CircleImageView  mImgHead;
    private EditText         mEtName;
    private BiaoDanItemView  mBdRealName;
    private BiaoDanItemView  mBdClassification;
    private BiaoDanItemView  mBdAuthFee;
    private PingTaiAuthProtocol mAuthProtocol;
    private BlueButtonView   mBtnSubmit;

    private PersonAuthPresenterImpl mPersonAuthPresenterImpl;

    /**
     * Form type taken from the "int_type" extra: "1" hides the real name item and leaves it out of
     * canToSubmit, any other value shows it. onCreate overwrites it, so the "1" default only holds
     * before then.
     */
    private String mIntType = "1";
    /**
     * Taken from the "authid" extra and used for three things: loading existing data, submitting,
     * and creating the payment popup.
     */
    private String mAuthId = "";
    /**
     * Read once in onCreate and sent as Member_ID with the head image upload.
     */
    private String mUserId;
    /**
     * Fee copied from the loaded data and passed to the payment popup. It stays 0.0 if
     * updateAuthInfo has not run or threw before reaching it.
     */
    private double mAmount = 0.0D;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        // Registered here so onEventMainThread can receive payment messages; onDestroy unregisters
        // it, so the bus does not keep a finished activity.
        EventBus.getDefault().register(SafWriteAuthInfoActivity.this);
        setContentView(R.layout.activity_saf_person_auth);
        mActivity = this;

        // Both extras are read before initViews, because initViews branches on mIntType.
        mIntType = this.getIntent().getStringExtra("int_type");
        mAuthId = this.getIntent().getStringExtra("authid");
        mPersonAuthPresenterImpl = new PersonAuthPresenterImpl(this, this);
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));

        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");

        initViews();
        initListeners();

        // Both requests are asynchronous and may finish in either order. Until the channel list
        // arrives, the popup's first list is empty, because ChannelAdapter counts zero while
        // chBean is null.
        mPersonAuthPresenterImpl.getMemberAuthentication(mAuthId);
        getChList();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(SafWriteAuthInfoActivity.this);
        super.onDestroy();
    }

    /**
     * Filtered channel list. It is shared by both adapters and by the popup click listeners, which
     * index it by list position, so rows and data stay aligned.
     */
    private TestBean chBean;
    private ChannelAdapter channelAdapter;
    private ListView lv1;
    private ListView lv2;

    /**
     * Loads the channel list, dropping channels not shown to masters.
     */
    private void getChList() {
        RequestParams params = new RequestParams(this);

        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");

        new NetModelImpl().postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    chBean = gson.fromJson(result, TestBean.class);
                    // A response without a data list clears chBean, so the adapter shows nothing
                    // rather than failing on a null list.
                    if (chBean == null || chBean.getData() == null) {
                        chBean = null;
                        return;
                    }

                    // Entries are removed through the iterator because removing inside a for-each
                    // loop would throw ConcurrentModificationException. For example,
                    // Bit_Master_Show values "1", "0", "1" leave two channels.
                    for (Iterator<TestBean.DataBean> iterator = chBean.getData().iterator(); iterator.hasNext();) {
                        TestBean.DataBean next = iterator.next();
                        if (next.getBit_Master_Show().equals("0")) {
                            iterator.remove();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves chBean unchanged.
            @Override
            public void onError(String error) {

            }
        }, this);
    }

    private PopupWindow popupWindow;
    private TextView    tvConfirm;
    private TextView    tvCancle;

    /**
     * Builds a new popup on every tap of the classification item. Tapping a first-level channel
     * fills the second list with its children, and picking a child closes the popup. Each tap
     * writes channelOne and channelTwo, which submit later sends.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.pop_window, null);
        lv1 = view.findViewById(R.id.lv1);
        lv2 = view.findViewById(R.id.lv2);

        // The last argument makes the popup focusable, so it takes touches and the back key away
        // from the activity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancle = view.findViewById(R.id.tv_pop_cancle);

        // Confirm and cancel both only dismiss. Anything tapped in the lists has already been
        // written, so cancel does not undo a selection.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        channelAdapter = new ChannelAdapter();
        lv1.setAdapter(channelAdapter);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // A first-level tap records its name and id at once and clears channelTwo. Closing
                // without a second-level pick therefore submits only the first level.
                mBdClassification.setRightHintText(chBean.getData().get(position).getChannel_Name());
                channelOne = chBean.getData().get(position).getID() + "";
                channelTwo = "";
                // A new adapter and listener are set on each first-level tap. The final position
                // is captured, so the inner listener reads the children of the parent tapped last.
                lv2.setAdapter(new ChannelTwoAdapter(chBean.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        mBdClassification.setRightHintText(chBean.getData().get(position).getChannelTwo().get(i).getChannel_Name());
                        channelTwo = chBean.getData().get(position).getChannelTwo().get(i).getID() + "";
                        popupWindow.dismiss();
                    }
                });

            }
        });

        // Outside touches dismiss a PopupWindow only when it has a background, which is why an
        // empty BitmapDrawable is set.
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Replaces WRAP_CONTENT with half the display height; for example, a 1920 px tall display
        // gives a 960 px popup.
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);

        popupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rows show the names of the filtered top-level channels. getItem and getItemId return
     * placeholders because the click listeners read chBean directly by position.
     */
    class ChannelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chBean == null ? 0 : chBean.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewChName viewChName;

            // Reuses a recycled row together with its tagged holder; only new rows are inflated.
            if (convertView == null) {
                viewChName = new ViewChName();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_pa, null);
                viewChName.tv = view.findViewById(R.id.tv);

                view.setTag(viewChName);
            } else {
                view = convertView;
                viewChName = (ViewChName) view.getTag();
            }

            viewChName.tv.setText(chBean.getData().get(position).getChannel_Name());

            return view;
        }

        class ViewChName {
            TextView tv;
        }
    }

    /**
     * Lists the children of one top-level channel. The list is kept by reference and its size is
     * the row count.
     */
    class ChannelTwoAdapter extends BaseAdapter {
        List<TestBean.DataBean.ChannelTwoBean> channelTwoList;

        public ChannelTwoAdapter(List<TestBean.DataBean.ChannelTwoBean> channelTwo) {
            channelTwoList = channelTwo;
        }

        @Override
        public int getCount() {
            return channelTwoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewChTwoName viewChTwoName;

            if (convertView == null) {
                viewChTwoName = new ViewChTwoName();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_pa, null);
                viewChTwoName.tv = view.findViewById(R.id.tv);

                view.setTag(viewChTwoName);
            } else {
                view = convertView;
                viewChTwoName = (ViewChTwoName) view.getTag();
            }

            viewChTwoName.tv.setText(channelTwoList.get(position).getChannel_Name());

            return view;
        }

        class ViewChTwoName {
            TextView tv;
        }
    }

    /**
     * Camera/album chooser created by chooseIdPic. The tv_pop_* cases in onClick dismiss it, so
     * they depend on chooseIdPic having run first.
     */
    private PopupWindow mPopWnd;

    /**
     * Must run after setContentView and after mIntType is read, since it looks up views and
     * branches on the form type.
     */
    private void initViews() {
        mLinearParent = findViewById(R.id.linear_parent);
        mTvBack = findViewById(R.id.tv_back);
        mImgHead = findViewById(R.id.img_head);
        mEtName = findViewById(R.id.et_name);
        mBdRealName = findViewById(R.id.bd_real_name);
        mBdClassification = findViewById(R.id.bd_classification);
        mBdAuthFee = findViewById(R.id.bd_auth_fee);
        mAuthProtocol = findViewById(R.id.auth_protocol);
        mBtnSubmit = findViewById(R.id.btn_submit);
        if (mIntType.equals("1")) {
            mBdRealName.setVisibility(View.GONE);
        } else {
            mBdRealName.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        mTvBack.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mBdClassification.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        // The submit button's checked state works as a disabled flag: checked makes it
        // unclickable, and unchecked makes it clickable again.
        mBtnSubmit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtnSubmit.setClickable(false);
                } else {
                    mBtnSubmit.setClickable(true);
                }
            }
        });

        // One watcher is shared by the text fields, so editing any of them re-runs canToSubmit.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                canToSubmit();
            }
        };

        mEtName.addTextChangedListener(watcher);
        mBdRealName.addTextChangedListener(watcher);
        mBdClassification.addTextChangedListener(watcher);

        // Toggling the agreement also re-evaluates the submit button, because it is one of the
        // required conditions.
        mAuthProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                canToSubmit();
            }
        });
    }

    /**
     * A checked submit button means disabled; it is unchecked once all required fields are filled.
     */
    private void canToSubmit() {
        // Example for type "1": name "abc", a non-empty classification hint and the agreement
        // checked unchecks the button, so it is clickable. Unticking the agreement checks it again
        // and blocks taps. Other types also need a non-empty real name.
        if (mIntType.equals("1")) {
            if (mEtName.getText().toString().length() > 0 && mBdClassification.getRightHintText().length() > 0 && mAuthProtocol.isChecked()) {
                mBtnSubmit.setChecked(false);
            } else {
                mBtnSubmit.setChecked(true);
            }
        } else {
            if (mEtName.getText().toString().length() > 0 && mBdRealName.getRightContent().length() > 0 && mBdClassification.getRightHintText().length() > 0 && mAuthProtocol.isChecked()) {
                mBtnSubmit.setChecked(false);
            } else {
                mBtnSubmit.setChecked(true);
            }
        }
    }
    /**
     * Channel ids kept as strings and sent with submit. They come from the loaded data or from the
     * popup, and are empty when nothing has been chosen.
     */
    private String channelOne = "";
    private String channelTwo = "";
    /**
     * Becomes true when the loaded data carries a non-empty head URL or an upload succeeds.
     * Nothing resets it, and submit is refused while it is false.
     */
    private boolean flagHasHead;

    @Override
    public void onClick(View v) {
        // Handles both the page's own views and the chooser popup's views, which also register
        // this activity as their listener.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.img_head:
                chooseIdPic();
                break;
            case R.id.bd_classification:
                showPopupWindow();
                break;
            case R.id.btn_submit:
                // A refused tap leaves the button unchecked and clickable for the next try.
                mBtnSubmit.setChecked(false);
                // Without a head image, types "2" and "1" show different prompts. Any other type
                // returns silently without submitting.
                if (!flagHasHead) {
                    switch (mIntType) {
                        case "2":
                            ToastUtils.showToast(mActivity, "请上传头像");
                            break;
                        case "1":
                            ToastUtils.showToast(mActivity, "请上传企业logo");
                            break;
                        default:
                            break;
                    }
                    return;
                }
                // The real name is sent for every type. For type "1", where the item is hidden, it
                // is whatever the item holds, such as a value filled in by updateAuthInfo.
                mPersonAuthPresenterImpl.getMemberAuthenticationAdd(mEtName.getText().toString(),
                        mBdRealName.getRightContent(),
                        channelOne,
                        channelTwo,
                        mAuthId);
                break;
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // Capture needs mounted external storage; otherwise only a toast is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // imageFilePath and imageUri are stored in fields, but onActivityResult reads
                    // the capture through uritempFile.
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
                    imageUri = Uri.fromFile(new File(imageFilePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // the later output extra replaces the one above
                    uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    // Request code 1 sends the result to the camera case in onActivityResult,
                    // which then crops uritempFile.
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(mActivity, "SD卡不存在,不能进行拍照功能..",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                mPopWnd.dismiss();
                Res.init(this);
                // The shared selection is emptied and PublicWay.num is set before the picker
                // opens.
                if (Bimp.tempSelectBitmap.size() > 0){
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                ImageSelectorUtils.openPhoto(this, 2, true, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateAuthInfo(GetMemberAuthenticationBean.Data bean) {
        try {
            GlideUtils.loadHead(this, bean.getHeadimgurl(), mImgHead);
            if (bean.getHeadimgurl() != null && !bean.getHeadimgurl().equals("")) { flagHasHead = true; }
            mEtName.setText(bean.getNickName());
            mBdRealName.setRightContent(bean.getRealName());
            // The second-level name wins when it is non-empty; otherwise the first-level name is
            // shown.
            if (bean.getChannel_Name_two() != null && !bean.getChannel_Name_two().equals("")) {
                mBdClassification.setRightHintText(bean.getChannel_Name_two());
            } else {
                mBdClassification.setRightHintText(bean.getChannel_Name_one());
            }
            mBdAuthFee.setBigPrice("\u00a5 " + bean.getAmount());
            channelOne = bean.getCaiJi_Channel_one() + "";
            channelTwo = bean.getCaiJi_Channel_two() + "";
            mAmount = bean.getAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AuthPayTypePopupWindow mAuthPayTypePopupWindow;

    /**
     * The popup is created once, with the id and amount of that moment, and reused afterwards;
     * later changes to mAmount do not reach it.
     */
    @Override
    public void authSuccess() {
        if (mAuthPayTypePopupWindow == null) {
            mAuthPayTypePopupWindow = new AuthPayTypePopupWindow(mActivity, mAuthId, mAmount, AuthPayTypePopupWindow.AUTH, "0");
        }
        mAuthPayTypePopupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // While the payment popup is showing, back closes the screen at once; otherwise the user
        // must confirm in a dialog.
        if (mAuthPayTypePopupWindow != null && mAuthPayTypePopupWindow.isShowing()) {
            finish();
        } else {
            showDeletDialog();
        }
    }

    /**
     * Asks for confirmation before leaving with unsubmitted data.
     */
    private void showDeletDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // The no-title feature is requested before content is set, because Android only accepts
        // window features before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        tv_hint.setText("认证信息未提交，确认退出吗？");
        View btn = window.findViewById(R.id.tv_confirm);
        View cancel = window.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    private String imageFilePath;
    private Uri imageUri;

    /**
     * Shows the camera / album chooser.
     */
    private void chooseIdPic() {
        // All four views route through onClick. linear_view_group has no case there, so a tap on
        // it falls to default and does nothing.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View linearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View cameraView = contentView.findViewById(R.id.tv_pop_camera);
        View albumView = contentView.findViewById(R.id.tv_pop_album);
        View cancleView = contentView.findViewById(R.id.tv_pop_cancle);
        linearViewGroup.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
        // A full-screen popup is created on each call, replacing the previous mPopWnd reference.
        mPopWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    private Uri uritempFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Camera and album results both go to the crop
        // step, and the crop result is decoded and uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // camera
                case 1:
                    Log.e("TAG", "***1");

                    // uritempFile is set when the camera is launched, so a null here means no
                    // capture path was recorded.
                    if (uritempFile != null) {
                        cropPhoto(uritempFile);
                    }
                    break;
                // album
                case 2:
                    // Only the first selected path is used. getUri returns null for a path the
                    // media store does not know, and the crop is then started with null data.
                    cropPhoto(getUri(data.getStringArrayListExtra("select_result").get(0)));
                    break;

                // crop
                case 3:
                    Log.e("TAG", "***3");
                    // The cropped image is read from uritempFile, not from the returned intent;
                    // the intent only has to be non-null.
                    if (data != null) {
                        try {
                            // cropPhoto set uritempFile just before starting the crop, so this
                            // reads that crop's output file.
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            Bitmap photo = BitmapFactory.decodeStream(in);
                            if (in != null) {
                                in.close();
                            }
                            upToServer(photo);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private Uri imageCropUri;

    /**
     * Starts the system crop for the given image.
     *
     * @param uri image to crop
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
            imageUri = Uri.fromFile(new File(imageFilePath));
            // MediaStore.EXTRA_OUTPUT is the key "output", so the later put with uritempFile
            // replaces this value.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        // Sets uritempFile to a fixed file name, so each crop overwrites the last; case 3 reads it
        // back from this field.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * Saves the bitmap as a JPEG at quality 100 in a file named after the current time, then posts
     * it as a multipart file with OP ModifiyLoadpic and the member id. Any exception during
     * writing skips the upload.
     */
    private void upToServer(Bitmap photo) {
        // The file name is the current time in milliseconds, e.g. "<external storage>/1700000000000.jpg".
        String tempFileName = "" + System.currentTimeMillis();
        String pathString = Environment.getExternalStorageDirectory().getPath() + "/" + tempFileName + ".jpg";
        File file = new File(pathString);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            RequestParams params = new RequestParams(this);
            params.put("OP", "ModifiyLoadpic");
            params.put("Member_ID", mUserId);
            OkHttpUtils

                    .post()
                    .addFile("imgFile", "messenger_01.png", file)
                    .url(Constants.URL)
                    .params(params)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onResponse(Status response) {
                            try {
                                SharedPreferences sPreferences = getSharedPreferences("text", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sPreferences.edit();
                                // A new random int is stored under "url" in the "text" preferences
                                // on every response, before the error code is checked.
                                edit.putInt("url", new Random().nextInt());
                                edit.apply();
                                try {
                                    // Only error code "200" counts as success: the returned URL is
                                    // saved and shown, and submit is allowed. Any other code
                                    // leaves flagHasHead as it was.
                                    if (response != null && response.getErrorCode().equals("200")) {
                                        SPUtils.setPrefString(getApplicationContext(), "headimgurl", response.getData());
                                        GlideUtils.loadHead(SafWriteAuthInfoActivity.this, response.getData(), mImgHead);
                                        flagHasHead = true;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed upload changes nothing, so flagHasHead keeps its previous
                        // value.
                        @Override
                        public void onError(Request request, Exception e) {

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans /proc/mounts for the first line containing both "sdcard" and ".android_secure" with at
     * least five space-separated fields, and strips "/.android_secure" from its mount point. For
     * example, "/dev/x /mnt/sdcard/.android_secure tmpfs ro 0 0" gives "/mnt/sdcard". With no
     * match or on an exception, it falls back to the external storage directory.
     */
    private String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process mount = runtime.exec("cat /proc/mounts");
            BufferedInputStream inputStream = new BufferedInputStream(mount.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            String found = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String str[] = line.split(" ");
                    if (str != null && str.length >= 5) {
                        found = str[1].replace("/.android_secure", "");
                        break;
                    }
                }
                if (0 != mount.waitFor()) {
                    mount.exitValue();
                }
            }
            // The reader, the stream and the process are released only on the normal path; the
            // catch returns straight away.
            bufferedReader.close();
            inputStream.close();
            mount.destroy();
            if (found != null) {
                return found;
            }
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Maps a file path to its media store content uri, or null if not found.
     */
    private Uri getUri(String path) {
        Uri retUri = null;
        if (path != null) {
            // Percent-decodes the path, for example "%20" to a space, so it can match the stored
            // file path.
            path = Uri.decode(path);
            ContentResolver cr = getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA).append("=")
                    .append("?")
                    .append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{path}, null);
            int index = 0;
            int origin_id = 0;
            // If several rows match, the last one's id is kept. An id of 0 is treated as not
            // found.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                origin_id = cur.getInt(index);
            }
            cur.close();
            if (origin_id != 0) {
                retUri = Uri.parse("content://media/external/images/media/" + origin_id);
                return retUri;
            }
        }
        return retUri;
    }

    /**
     * Delivered on the main thread so the popup can update its views. Only "paySuccess" is
     * handled, and it expects authSuccess to have created the payment popup already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("paySuccess")) {
            mAuthPayTypePopupWindow.wxPaySuccess();
        }
    }
}
