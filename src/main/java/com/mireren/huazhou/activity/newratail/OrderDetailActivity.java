/*
 * Shows one order's detail screen and lets the user pay for it, ask for a refund or leave a
 * comment, depending on the order's state code. onCreate reads the order id from the intent,
 * starts a spinner and posts a GetOrderInfo request; the reply is parsed into orderDetailBean,
 * whose first data entry fills every view and sets up the bottom button. Alipay runs as
 * GetAliPayOrderInfo, then toAlipay on a worker thread, then mHandler on the main thread. WeChat
 * runs as getPreyPayId, then toWxpay, and its success arrives later as an EventBus event in
 * onEventMainThread. Both success paths store "checkid" as "2" and close the screen, and the
 * EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.moudel.OrderDetailBean;
import com.mireren.huazhou.moudel.PayResult;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.moudel.WxpayBean;
import com.mireren.huazhou.utils.AddSpaceUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the back arrow, the product header and the shop row; the bottom pay,
 * refund or comment button gets its own listener only after an order has loaded.
 */
public class OrderDetailActivity extends Activity implements View.OnClickListener {
    private ImageView mImgBackTrans;
    private ImageView mIvShare;
    private AutoRelativeLayout mRelativeLayout;
    private ImageView mIvGoodsImage;
    private TextView mTvGoodsName;
    private ImageView mIvMore;
    private TextView mTvBestBefore;
    private TextView mTvPrice;
    private TextView mTvState;
    private TextView mTvOrderNum;
    private TextView mTvBestBefore2;
    private ImageView mIvCord;
    private WebView mTvOrderName;
    private TextView mTvOrderDetailNum;
    private TextView mTvOrderTime;
    private TextView mTvOrderPhone;
    private TextView mTvOrderCount;
    private TextView mTvOrderTotal;
    private TextView mTvOrderPay;
    private TextView mTvOrderDisbursements;
    private Button mBtnApplyRefund;
    private TextView mTvDecimal;
    private AutoRelativeLayout mRlOrderDetail;
    /**
     * Taken from the "OrderNm_ID" intent extra. If the extra is absent, "" + null sends the text
     * "null" as the order id.
     */
    private String orderNumId;
    private TextView tvShop;

    /**
     * Message code that links the result posted by the Alipay worker thread to its case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1002;
    private TextView tvOrderDate;
    private TextView tvPayType;
    private TextView tvOrderPlantName;
    private ImageView ivEnterRed;
    /**
     * Filled at the start of getOrderDetail, which runs from onCreate before any button can be
     * pressed, so the two payment requests reuse it without looking it up again.
     */
    private String versionName;
    private AutoLinearLayout llRefresh;
    private ImageView imgDialog;
    private ScrollView scrollView;
    /**
     * Read from the "account_id_current" extra; 0 when the extra is missing.
     */
    private int account_id_admin;
    private AutoRelativeLayout rlShop;
    /**
     * Null until the first reply parses. It is assigned whatever errorCode the reply carries, and
     * onClick checks it for null before reading from it.
     */
    private OrderDetailBean orderDetailBean;
    private AutoLinearLayout llPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_order_detail);
        // Registered before any payment can start, so a WeChat success event posted while this
        // screen is open reaches onEventMainThread.
        EventBus.getDefault().register(this);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        orderNumId = getIntent().getStringExtra("OrderNm_ID");
        // getIntExtra returns the default 0 when the caller did not supply the extra.
        account_id_admin = getIntent().getIntExtra("account_id_current", 0);

        // initView has to run first: showImageView in initData uses llRefresh and imgDialog, which
        // stay null until findViewById has bound them.
        initView();
        initData();
    }

    /**
     * 初始化，加载订单数据
     */
    private void initData() {

        // Each callback of the request below hides this spinner again, so it stops on success, on
        // a non-200 reply and on a network error.
        showImageView();

        getOrderDetail();
    }

    private void getOrderDetail() {
        PackageManager pm = getPackageManager();
        // "1.0" is kept if the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetOrderInfo");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("OrderNm_ID", "" + orderNumId);
        params.put("version", versionName);
        // Only a locale whose country is "CN" sends "zh". For example zh_TW or en_US both send
        // "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        // The reply handler fills the screen only for errorCode "200"; with any other code the
        // scroll view keeps its layout visibility and no field is written.
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hideImageView();
                Log.e("GroupPurchaseActivity", response);
                try {
                    orderDetailBean = new Gson().fromJson(response, OrderDetailBean.class);
                    if (orderDetailBean != null && orderDetailBean.getErrorCode().equals("200")) {
                        // The content only becomes visible once a successful reply has arrived.
                        scrollView.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(orderDetailBean.getData().get(0).get商品主图()).into(mIvGoodsImage);
                        mTvGoodsName.setText(orderDetailBean.getData().get(0).get商品名称());
                        mTvBestBefore.setText("有效期至：" + orderDetailBean.getData().get(0).getO2o_pubDate_End());
                        mTvBestBefore2.setText(orderDetailBean.getData().get(0).getO2o_pubDate_End());
                        // Sale price goes to mTvPrice and market price to mTvDecimal, which
                        // initView already struck through.
                        mTvPrice.setText(orderDetailBean.getData().get(0).get销售价());
                        mTvDecimal.setText(orderDetailBean.getData().get(0).get市场价());
                        mTvOrderTime.setText(orderDetailBean.getData().get(0).getPubDate());
                        tvShop.setText(orderDetailBean.getData().get(0).getAccountName());
                        tvOrderPlantName.setText(orderDetailBean.getData().get(0).getPlantName());
                        // This relies on getData() holding at least one entry. Only JsonSyntaxException
                        // is caught around this block; a Pay_type that is not a number counts as 0.
                        // A value of 19 selects Alipay; any other number is treated as WeChat,
                        // both for the label and for the pay call.
                        int parsedPayType = 0;
                        try {
                            parsedPayType = Integer.parseInt(orderDetailBean.getData().get(0).getPay_type());
                        } catch (NumberFormatException e3) {
                            e3.printStackTrace();
                        }
                        final int payType = parsedPayType;
                        if (payType == 19) {
                            tvPayType.setText("支付宝支付");
                        } else {
                            tvPayType.setText("微信支付");
                        }
                        // The listener is set again on each successful load. It keeps the final
                        // payType copy and reads the state string from orderDetailBean at click
                        // time.
                        mBtnApplyRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("10")) {
                                    if (payType == 19) {
                                        // "19" starts the Alipay request. Any other pay type, for
                                        // example "3" or an unparsable value that became 0, starts
                                        // the WeChat request.
                                        GetAliPayOrderInfo(orderDetailBean.getData().get(0).getID());
                                    } else {
                                        getPreyPayId(orderDetailBean.getData().get(0).getID());
                                    }
                                } else if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("20")) {
                                    mBtnApplyRefund.setText("申请退款");
                                    // The refund screen gets the order's ID, product name,
                                    // validity end, redemption number and paid amount as extras.
                                    Intent it = new Intent(OrderDetailActivity.this, RefundSeasonActivity.class);
                                    it.putExtra("ID", orderDetailBean.getData().get(0).getID());
                                    it.putExtra("OrderName", orderDetailBean.getData().get(0).get商品名称());
                                    it.putExtra("OrderEndTime", orderDetailBean.getData().get(0).getO2o_pubDate_End());
                                    it.putExtra("O2oName", orderDetailBean.getData().get(0).getO2o_Num());
                                    it.putExtra("OrderMoney", orderDetailBean.getData().get(0).getPaidMoney());
                                    startActivity(it);
                                } else if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("40")) {
                                    mBtnApplyRefund.setText("去评价");
                                    // The comment screen gets the shop, product and order-product
                                    // ids; the shop id is sent under two keys.
                                    Intent itComment = new Intent(OrderDetailActivity.this, AddGpCommentActivity.class);
                                    itComment.putExtra("ShopId", orderDetailBean.getData().get(0).getAccount_ID_Current());
                                    itComment.putExtra("Product_ID", orderDetailBean.getData().get(0).getProduct_ID());
                                    itComment.putExtra("OrderNm_product_ID", orderDetailBean.getData().get(0).getOrderNm_product_ID());
                                    itComment.putExtra("Account_ID_Current", orderDetailBean.getData().get(0).getAccount_ID_Current());
                                    startActivity(itComment);
                                } else {
                                    // Any state other than 10, 20 or 40 hides the button when it
                                    // is pressed.
                                    mBtnApplyRefund.setVisibility(View.GONE);
                                }
                            }
                        });


                        // The QR code is loaded for every state; state 40 replaces it with the
                        // order_complete drawable below.
                        Glide.with(getApplicationContext()).load(orderDetailBean.getData().get(0).getO2o_Qrcode()).into(mIvCord);
                        // The numeric state picks what the screen shows. For example "20" shows
                        // the detail block and a refund button labelled "未消费", and "120" shows the
                        // refunded label in red with no button.
                        int state = Integer.parseInt(orderDetailBean.getData().get(0).getOrderNm_state_ID());
                        // Waiting for payment: the pay bar and the "去支付" button are shown and the
                        // detail block is hidden. The "0.00" written to mTvOrderPay is replaced by
                        // the paid total set after this chain.
                        if (state == 10) {
                            //等待付款
                            llPay.setVisibility(View.VISIBLE);
                            mBtnApplyRefund.setVisibility(View.VISIBLE);
                            tvOrderDate.setText("订单时间");
                            mBtnApplyRefund.setText("去支付");
                            mRlOrderDetail.setVisibility(View.GONE);
                            mTvOrderPay.setText("0.00");
                        } else if (state == 20) {
                            //订单未消费
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mBtnApplyRefund.setVisibility(View.VISIBLE);
                            mTvState.setText("未消费");
                        } else if (state == 40) {
                            //已消费
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mTvState.setText("已消费");
                            mBtnApplyRefund.setText("去评价");
                            mBtnApplyRefund.setVisibility(View.VISIBLE);
                            mTvState.setTextColor(Color.parseColor("#9B9B9B"));
                            mTvBestBefore2.setTextColor(Color.parseColor("#9B9B9B"));
                            mTvOrderNum.setTextColor(Color.parseColor("#9B9B9B"));

                            // Strike-through is added to the paint's flags; the others are kept.
                            mTvBestBefore2.getPaint().setFlags(mTvBestBefore2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            mTvOrderNum.getPaint().setFlags(mTvOrderNum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            Glide.with(getApplicationContext()).load(R.drawable.order_complete).into(mIvCord);
                        } else if (state == 110) {
                            //申请退款中
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mTvState.setText("退款中");
                            ivEnterRed.setVisibility(View.VISIBLE);
                            mTvState.setTextColor(getResources().getColor(R.color.red_normal));
                            mBtnApplyRefund.setVisibility(View.GONE);
                        } else if (state == 120) {
                            //已退款
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mTvState.setText("已退款");
                            ivEnterRed.setVisibility(View.VISIBLE);
                            mTvState.setTextColor(getResources().getColor(R.color.red_normal));
                            mBtnApplyRefund.setVisibility(View.GONE);
                        } else {
                            // Unknown states hide both the state label and the button.
                            mTvState.setVisibility(View.GONE);
                            mBtnApplyRefund.setVisibility(View.GONE);
                        }
                        // A later setText with the O2o_Num replaces this text, so mTvOrderNum ends
                        // up showing the redemption number.
                        mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getOrderID()));
                        // The product description is HTML and is rendered in the WebView with no
                        // base URL, as UTF-8.
                        mTvOrderName.loadDataWithBaseURL(null, orderDetailBean.getData().get(0).get商品描述() , "text/html", "utf-8", null);

                        // The order id is shown here in the detail section.
                        mTvOrderDetailNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getOrderID()));
                        mTvOrderPhone.setText(orderDetailBean.getData().get(0).getMobile());
                        mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getO2o_Num()));
                        mTvOrderTotal.setText(orderDetailBean.getData().get(0).get订单_总额() );
                        // The pay field and the disbursement field both get the paid total.
                        mTvOrderPay.setText(orderDetailBean.getData().get(0).get订单_总额_已付() );
                        mTvOrderDisbursements.setText(orderDetailBean.getData().get(0).get订单_总额_已付() );
                    }
                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                }
            }

            // On a network error the spinner is hidden and the error is only logged; no message is
            // shown to the user.
            @Override
            public void onError(String err) {
                hideImageView();
                Log.e("TAGresponse", err);
            }
        }, this);
    }

    /**
     * Posts GetWxPayOrderInfo to Constants.MallOrder for the given order id. On errorCode "200"
     * the whole reply is parsed as a WxpayBean and handed to toWxpay; otherwise the "data" string
     * of the reply is shown as a toast.
     */
    private void getPreyPayId(String bmId) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("OrderNm_ID", bmId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post()
                .params(params)
                .url(Constants.MallOrder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request hides the spinner and shows "支付失败".
                        hideImageView();
                        Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("TAGresponse", "" + response);
                        hideImageView();
                        try {
                            // A reply that is not JSON, or that lacks errorCode, throws
                            // JSONException; the trace is printed and no message is shown.
                            JSONObject object = new JSONObject(response);
                            if (object.getString("errorCode").equals("200")) {
                                WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                                toWxpay(wxpayBean);
                            } else {
                                ToastUtils.showToast(OrderDetailActivity.this, "" + object.getString("data"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 调微信支付
     *
     * @param wxpayBean
     */
    private void toWxpay(WxpayBean wxpayBean) {
        // Copies the prepay fields from the reply into a PayReq, with the fixed package value
        // "Sign=WXPay". It registers the app id and sends the request to WeChat. Any exception,
        // such as a reply without its data block, is only printed and nothing is sent.
        try {

            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = wxpayBean.getData().getPartnerid();
            req.prepayId = wxpayBean.getData().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpayBean.getData().getNoncestr();
            req.timeStamp = wxpayBean.getData().getTimeStamp();
            req.sign = wxpayBean.getData().getSign();
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            // "wxType" is set to "gpapply" before the request is sent. This screen does not wait
            // for a result here; it closes only when the "paySuccessGp" event arrives.
            SPUtils.setPrefString(this, "wxType", "gpapply");
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阿里支付接口
     *
     * @param OrderNm_ID
     */
    private void GetAliPayOrderInfo(String OrderNm_ID) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID", OrderNm_ID);
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("isSign", "");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                try {
                    Status status = new Gson().fromJson(response, Status.class);
                    if (status != null && status.getErrorCode().equals("200")) {
                        final String orderInfo = status.getData();
                        toAlipay(orderInfo);
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse", err);
                // A network error only logs and shows "支付失败"; no spinner is touched on this path.
                Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }, this);


    }

    /**
     * 调支付宝
     *
     * @param orderInfo
     */
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks while the Alipay flow runs, so it is called on a new thread. Passing
        // true asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The raw result string is sent to mHandler, because finishing the activity and
                // showing toasts happen on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created when the activity is constructed on the main thread, so its messages are handled on
     * the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the Alipay result string; only its resultStatus is used
                    // below.
                    PayResult payResult = new PayResult(msg.obj.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Status "9000" stores "checkid" as "2" and closes the screen, the same
                        // outcome as the WeChat event.
                        SPUtils.setPrefString(OrderDetailActivity.this, "checkid", "2");
                        finish();
                    } else {
                        // "6001" is the Alipay code for a payment the user cancelled, so no
                        // failure toast appears. Any other status, for example "4000", shows
                        // "支付失败".
                        if (!TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Binds every view to its id and strikes through the market price once, so later text changes
     * keep the line. Only the back arrow, the product header and the shop row are wired to onClick
     * here.
     */
    private void initView() {
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mRelativeLayout = (AutoRelativeLayout) findViewById(R.id.relativeLayout);
        mIvGoodsImage = (ImageView) findViewById(R.id.iv_goods_image);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mTvBestBefore = (TextView) findViewById(R.id.tv_best_before);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTvBestBefore2 = (TextView) findViewById(R.id.tv_best_before2);
        mIvCord = (ImageView) findViewById(R.id.iv_cord);
        mTvOrderName = (WebView) findViewById(R.id.web_order_name);
        mTvOrderDetailNum = (TextView) findViewById(R.id.tv_order_detail_num);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mTvOrderPhone = (TextView) findViewById(R.id.tv_order_phone);
        mTvOrderCount = (TextView) findViewById(R.id.tv_order_count);
        mTvOrderTotal = (TextView) findViewById(R.id.tv_order_total);
        mTvOrderPay = (TextView) findViewById(R.id.tv_order_pay);
        mTvOrderDisbursements = (TextView) findViewById(R.id.tv_order_disbursements);
        mBtnApplyRefund = (Button) findViewById(R.id.btn_apply_refund);
        mTvDecimal = (TextView) findViewById(R.id.tv_decimal);
        mTvDecimal.getPaint().setFlags(mTvDecimal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mRlOrderDetail = (AutoRelativeLayout) findViewById(R.id.relative_detail);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        ivEnterRed = (ImageView) findViewById(R.id.enter_red);
        tvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        tvOrderPlantName = (TextView) findViewById(R.id.tv_order_plant_name);
        llRefresh = (AutoLinearLayout) findViewById(R.id.ll_refresh);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        rlShop = (AutoRelativeLayout) findViewById(R.id.rl_shop);
        llPay = (AutoLinearLayout) findViewById(R.id.ll_pay);

        mImgBackTrans.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }

    /**
     * This initializer runs when the activity is constructed, before onCreate replaces the value
     * with the stored USER_ID.
     */
    private String mUserId = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            case R.id.relativeLayout:
                Intent itUnUser = new Intent(this, TailDetailsActivity.class);
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    // setClass points the same intent at the login screen, so it starts with no
                    // extras.
                    itUnUser.setClass(this, NewLoginActivity.class);
                    startActivity(itUnUser);
                } else {
                    // Before the order loads, a tap on the header by a logged-in user does
                    // nothing.
                    if (orderDetailBean != null) {
                        itUnUser.putExtra("id", orderDetailBean.getData().get(0).getAccount_ID_Current() + "");
                        startActivity(itUnUser);
                    }
                }

                break;
            case R.id.rl_shop:
                Intent intent = new Intent(this, GroupPurchaseDetailActivity.class);
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    intent.setClass(this, NewLoginActivity.class);
                } else {
                    if (orderDetailBean == null) {
                        // Leaves the switch before startActivity, so a logged-in tap before the
                        // order has loaded opens nothing.
                        break;
                    }
                    intent.putExtra("ID", orderDetailBean.getData().get(0).getProduct_ID());//ID(产品ID)
                    // The shop id is sent as text, with + "" turning the value into a string.
                    intent.putExtra("Account_ID_Current", orderDetailBean.getData().get(0).getAccount_ID_Current() + "");//account_id_current(商户ID)
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示加载动画
     */
    public void showImageView() {
        llRefresh.setVisibility(View.VISIBLE);
        // The spinner runs with a linear interpolator until hideImageView clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    /**
     * 隐藏加载动画
     */
    public void hideImageView() {
        // The animation is cleared before the overlay is hidden, so the spinner does not keep
        // running out of sight.
        imgDialog.clearAnimation();
        llRefresh.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. After this call the destroyed screen no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each posted AnyEventType. Only the "paySuccessGp"
     * message stores "checkid" as "2" and closes the screen; any other message is ignored.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("paySuccessGp")) {
            SPUtils.setPrefString(this, "checkid", "2");
            finish();
        }
    }
}
