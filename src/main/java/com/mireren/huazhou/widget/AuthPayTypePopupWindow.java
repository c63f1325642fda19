/*
 * Shows a full-screen popup where the user picks a payment channel and pays the given amount for
 * the AUTH or SHENQING_ZIGE action, then shows the resulting pay state. The constructor inflates
 * the layout, requests the channel list from the server and fills a RecyclerView. A tap on the pay
 * button reads the chosen channel and, by action type, asks the server for Alipay order data or
 * WeChat prepay data and hands it to that SDK. Alipay results return through a Handler on the
 * creating thread, and WeChat success comes in through wxPaySuccess. Both paths set the pay state
 * to "1" and redraw the status views through visibleOrGone.
 */
package com.mireren.huazhou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.moudel.GetAccountAuthPayStyleBean;
import com.mireren.huazhou.moudel.PayResult;
import com.mireren.huazhou.moudel.WxpayBean;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuthPayTypePopupWindow extends PopupWindow implements View.OnClickListener {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * The host Activity, used for toasts, resources, the Alipay PayTask, the WeChat API and
     * restarting NewMainActivity.
     */
    private final Activity mContext;
    private View conentView;
    private ImageView mImgBack;
    private TextView mTvTotalMoney;
    private RecyclerView mRecyclerPayType;
    private BlueButtonView mBtnToPay;
    /**
     * Stays null until the channel list arrives, so the pay button checks it first; each entry
     * carries its own chosen flag.
     */
    private List<GetAccountAuthPayStyleBean.Data> mData;
    private final String mAuthId;
    private final String mActionType;
    /**
     * Pay state code from "0" to "4" that visibleOrGone maps to status views; a successful payment
     * overwrites it with "1".
     */
    private String mPayState;
    /**
     * Values the caller passes as actionType; they pick which server operations the pay button
     * calls and which status views visibleOrGone shows.
     */
    public static String AUTH = "auth";
    public static String SHENQING_ZIGE = "shenqing_zige";
    private TextView mTvModifyInfo;
    /**
     * Tag on the Alipay result message, so mHandler acts only on messages carrying it.
     */
    public int SDK_PAY_FLAG = 1002;
    private TextView mTvBoHui;
    private ImageView mImgSuccess;

    /**
     * initPopupWindow must run before initViews, because initViews looks up every view inside the
     * content view that initPopupWindow inflates.
     */
    public AuthPayTypePopupWindow(Activity context, String authId, double totalMoney, String actionType, String payState) {
        super(context);
        mContext = context;
        this.mPayState = payState;
        mAuthId = authId;
        mActionType = actionType;
        initPopupWindow();
        initViews(totalMoney);
    }

    /**
     * Asynchronous: the list shows up only when the callback runs, and until then mData is null.
     */
    private void getAccountAuthPayStyle() {
        Map map = new HashMap();
        map.put("op", "GetAccountAuthPayStyle");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    GetAccountAuthPayStyleBean bean = new Gson().fromJson(result, GetAccountAuthPayStyleBean.class);
                    // Any parse failure or missing field is caught below. The list then stays
                    // unset, a message is shown, and the pay button does nothing.
                    if (bean.getErrorCode().equals("200")) {
                        mData = bean.getData();
                        // Marks the first entry as chosen, then drops entries with class ID "23"
                        // and steps i back so the next entry isn't skipped. Example: [A(19),
                        // B(23), C(246)] gives i=0, A chosen; i=1, B removed and i back to 0; then
                        // i=1 is C, leaving [A, C] with A chosen.
                        for (int i = 0; i < mData.size(); i++) {
                            if(i == 0){
                                mData.get(i).setChoose(true);
                            }
                            if (mData.get(i).getSystem_Class_ID().equals("23")) {
                                mData.remove(i);
                                i--;
                            }
                        }
                        // A new adapter and layout manager are attached on each successful
                        // response, after the list has been filtered.
                        GetAccountAuthPayStyleAdapter adapter = new GetAccountAuthPayStyleAdapter(R.layout.apply_type_item, mContext);
                        mRecyclerPayType.setAdapter(adapter);
                        mRecyclerPayType.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setNewData(mData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "获取支付方式失败");
                }
            }

            @Override
            public void onError(String err) {
                ToastUtils.showToast(mContext, "获取支付方式失败");
            }
        }, mContext);

    }


    /**
     * Fills the whole screen, takes no focus and is not dismissed by outside touches, so it closes
     * only through its own back or modify controls.
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.layout_pay_type, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        conentView.setFocusable(true);
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        // Colour 0 is fully transparent, so only the inflated layout is drawn over the screen
        // behind it.
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimBottom);
    }


    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mBtnToPay.setOnClickListener(this);
        mTvModifyInfo.setOnClickListener(this);
    }

    /**
     * A double is printed as Java formats it, so 99 shows as "¥ 99.0".
     */
    private void initViews(double totalMoney) {
        mImgBack = (ImageView) conentView.findViewById(R.id.img_back);
        mTvTotalMoney = (TextView) conentView.findViewById(R.id.tv_total_money);
        mRecyclerPayType = (RecyclerView) conentView.findViewById(R.id.recycler_pay_type);
        mBtnToPay = (BlueButtonView) conentView.findViewById(R.id.btn_to_pay);

        mTvModifyInfo = (TextView) conentView.findViewById(R.id.tv_modify_info);
        mTvBoHui = (TextView) conentView.findViewById(R.id.tv_bohui);
        mImgSuccess = (ImageView) conentView.findViewById(R.id.img_success);
        getAccountAuthPayStyle();
        mTvTotalMoney.setText("¥ " + totalMoney);
        // A positive amount hides the status image and leaves the pay controls as the layout
        // defines them; with a zero or negative amount, the action type and pay state pick the
        // views instead.
        if (totalMoney > 0) {
            mImgSuccess.setVisibility(View.GONE);
        } else {
            visibleOrGone();
        }
        initListeners();
    }

    /**
     * For AUTH, always shows the auth_success image and hides payment. For SHENQING_ZIGE, the pay
     * state picks the views, as the cases below trace.
     */
    private void visibleOrGone() {
        if (mActionType == AUTH) {
            mImgSuccess.setVisibility(View.VISIBLE);
            mBtnToPay.setVisibility(View.GONE);
            mTvModifyInfo.setVisibility(View.GONE);
            mImgSuccess.setImageDrawable(mContext.getResources().getDrawable(R.drawable.auth_success));
        } else if (mActionType == SHENQING_ZIGE) {
            // "0" shows the pay and modify controls; "1", "2" and "3" show the shenhe_zhong,
            // auth_success and yi_bohui images; "3" also shows the modify link and the remark
            // text; "4" shows only the pay button; any other value hides all three.
            switch (mPayState) {
                case "0":
                    mImgSuccess.setVisibility(View.GONE);
                    mBtnToPay.setVisibility(View.VISIBLE);
                    mTvModifyInfo.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    mImgSuccess.setVisibility(View.VISIBLE);
                    mImgSuccess.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shenhe_zhong));
                    mBtnToPay.setVisibility(View.GONE);
                    mTvModifyInfo.setVisibility(View.GONE);
                    break;
                case "2":
                    mImgSuccess.setVisibility(View.VISIBLE);
                    mImgSuccess.setImageDrawable(mContext.getResources().getDrawable(R.drawable.auth_success));
                    mBtnToPay.setVisibility(View.GONE);
                    mTvModifyInfo.setVisibility(View.GONE);
                    break;
                case "3":
                    mImgSuccess.setVisibility(View.VISIBLE);
                    mImgSuccess.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yi_bohui));
                    mBtnToPay.setVisibility(View.GONE);
                    mTvModifyInfo.setVisibility(View.VISIBLE);
                    mTvBoHui.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mImgSuccess.setVisibility(View.GONE);
                    mBtnToPay.setVisibility(View.VISIBLE);
                    mTvModifyInfo.setVisibility(View.GONE);
                    break;
                default:
                    mImgSuccess.setVisibility(View.GONE);
                    mBtnToPay.setVisibility(View.GONE);
                    mTvModifyInfo.setVisibility(View.GONE);
                    break;
            }

        }
        // Tapping the status image clears the task and restarts NewMainActivity; the listener is
        // set again on each redraw.
        mImgSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewMainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /**
     * The back icon and the modify link both just dismiss the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.tv_modify_info:
                dismiss();
                break;
            case R.id.btn_to_pay:
                // 支付方式尚未加载
                if (mData == null) {
                    break;
                }
                // Only the adapter's item taps change the chosen flags, and they clear every flag
                // before setting one, so at most one request is sent per tap. If no entry is
                // chosen, nothing happens.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isChoose()) {
                        switch (mData.get(i).getSystem_Class_ID()) {
                            case "19": {
                                //支付宝
                                if (mActionType == AUTH) {
                                    getRenzhenAliPayOrderInfoV3();
                                } else if (mActionType == SHENQING_ZIGE) {
                                    getRenzhenAliPayInfo_V3();
                                }
                                break;
                            }
                            case "246":
                            case "552": {
                                //微信
                                if (mActionType == AUTH) {
                                    getMemberAuthWxPay_v3();
                                } else {
                                    getRenzhenWxPayInfo_V3();
                                }
                                break;
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * @参数说明
     * OP：操作名(GetRenzhenWxPayInfo_V3)
     * Member_ID：会员ID
     * <p>
     * 微信支付信息
     */

    private void getRenzhenWxPayInfo_V3() {
        // Sends only the stored USER_ID, or an empty string if none is stored, with no auth ID. On
        // non-200 or network errors nothing is shown.
        Map map = new HashMap();
        map.put("OP", "GetRenzhenWxPayInfo_V3");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    WxpayBean bean = new Gson().fromJson(result, WxpayBean.class);
                    if (bean.getErrorCode().equals("200")) {
                        toWxpay(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }
        }, mContext);
    }


    /**
     * @参数说明
     * OP：操作名(GetRenzhenAliPayInfo_V3)
     * Member_ID：会员ID
     * <p>
     * 支付宝支付信息
     */
    private void getRenzhenAliPayInfo_V3() {
        // Posts to Constants.WxHandle with the member ID only; on success the "data" string is the
        // Alipay order info, otherwise it is shown as the error message.
        Map map = new HashMap();
        map.put("OP", "GetRenzhenAliPayInfo_V3");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("errorCode").equals("200")) {
                        toAlipay(object.getString("data"));
                    } else {
                        ToastUtils.showToast(mContext, object.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }
        }, mContext);
    }

    /**
     * OP：操作名(GetRenzhenAliPayOrderInfoV3)
     * Member_ID：会员ID
     * authID：认证ID
     * <p>
     * 支付宝支付信息
     * 返回值  支付宝数据
     */
    private void getRenzhenAliPayOrderInfoV3() {
        // Same response handling as getRenzhenAliPayInfo_V3, but it posts to Constants.LIVEZX and
        // also sends the authId given to the constructor.
        Map map = new HashMap();
        map.put("OP", "GetRenzhenAliPayOrderInfoV3");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        map.put("authID", "" + mAuthId);
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("errorCode").equals("200")) {
                        toAlipay(object.getString("data"));
                    } else {
                        ToastUtils.showToast(mContext, object.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }
        }, mContext);
    }

    /**
     * OP：操作名(GetMemberAuthWxPay_v3)
     * Member_ID：会员ID
     * authID：认证ID
     */

    private void getMemberAuthWxPay_v3() {
        // Posts to Constants.USER with the member ID and authId; like the other WeChat request,
        // non-200 replies and errors are dropped without a message.
        Map map = new HashMap();
        map.put("OP", "GetMemberAuthWxPay_v3");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        map.put("authID", "" + mAuthId);
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    WxpayBean bean = new Gson().fromJson(result, WxpayBean.class);
                    if (bean.getErrorCode().equals("200")) {
                        toWxpay(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }
        }, mContext);
    }


    /**
     * Public entry for a WeChat payment result reported from outside; it makes the same state
     * change as an Alipay "9000" result.
     */
    public void wxPaySuccess() {
        mPayState = "1";
        visibleOrGone();
    }

    /**
     * The text shows only when visibleOrGone reaches pay state "3", which makes this view visible.
     */
    public void setAuthRejectRemark(String remark) {
        mTvBoHui.setText(remark);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == SDK_PAY_FLAG) {
                // PayResult parses the raw string returned by PayTask.pay; under SHENQING_ZIGE,
                // setting state "1" then shows the shenhe_zhong image and hides the pay button.
                PayResult payResult = new PayResult(msg.obj.toString());
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    mPayState = "1";
                    visibleOrGone();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    Toast.makeText(mContext, "用户取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * 调用支付宝APP进行支付
     *
     * @param orderInfo 支付宝支付信息
     */

    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and only the
        // result string is posted back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param bean
     */
    private void toWxpay(WxpayBean bean) {
        // Builds the request from the server's prepay data; packageValue is the fixed value the
        // WeChat SDK expects for app payments. Any missing field is caught, and then nothing is
        // sent.
        try {
            PayReq payReq = new PayReq();
            payReq.appId = WX_APP_ID;
            payReq.partnerId = bean.getData().getPartnerid();
            payReq.prepayId = bean.getData().getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = bean.getData().getNoncestr();
            payReq.timeStamp = bean.getData().getTimeStamp();
            String timeStamp = "" + new Date().getTime();
            payReq.sign = bean.getData().getSign();
            IWXAPI api = WXAPIFactory.createWXAPI(mContext,
                    WX_APP_ID);
            Log.e("TAG", "getAppid:" + WX_APP_ID);
            api.registerApp(WX_APP_ID);
            // The "wxType" preference records that this WeChat payment came from this popup,
            // before the request leaves the app.
            SPUtils.setPrefString(mContext, "wxType", "authpay");
            api.sendReq(payReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetAccountAuthPayStyleAdapter extends BaseQuickAdapter<GetAccountAuthPayStyleBean.Data,
            BaseViewHolder> {

        /**
         * Passes the host context on so convert can load each channel icon through GlideUtils.
         */
        public GetAccountAuthPayStyleAdapter(int layoutResId, Context context) {
            super(layoutResId);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountAuthPayStyleBean.Data item) {
            helper.setText(R.id.tv_apply_name, item.getPayName());
            GlideUtils.loadPic(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_apply_icon));

            // The checkbox only mirrors the chosen flag and ignores taps; the whole row handles
            // selection.
            CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_apply);
            if (item.isChoose()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setClickable(false);
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag, marks the tapped entry and redraws the list, which keeps
                    // a single channel chosen for the pay button's loop.
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setChoose(false);
                    }
                    item.setChoose(true);
                    notifyDataSetChanged();
                }
            });

        }
    }
}
