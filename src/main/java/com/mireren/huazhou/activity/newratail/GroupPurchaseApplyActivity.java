/*
 * Runs a purchase screen for one product. The caller passes the product id, name and unit price;
 * the screen fetches the allowed payment methods, lets the user change the quantity and apply a
 * coupon, then creates an order and hands it to the Alipay or WeChat SDK. Every handler shares
 * three doubles: hejiPrice (unit price times num), youhuiPrice (coupon discount) and zongPrice
 * (their difference). The quantity buttons, the coupon result and an Alipay cancel each recompute
 * them. Payment is a chain: getOrderNumber creates the order, then either GetAliPayOrderInfo,
 * toAlipay and mHandler, or getPreyPayId and toWxpay; a WeChat result arrives later as an EventBus
 * event. The adapter writes PayType as the user picks a method, and getOrderNumber reads it.
 */
package com.mireren.huazhou.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.ApplyTypeBean;
import com.mireren.huazhou.moudel.PayResult;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.moudel.WxpayBean;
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
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus from onCreate until onDestroy, so onEventMainThread can finish the
 * screen when a WeChat payment reports success.
 */
public class GroupPurchaseApplyActivity extends Activity {

    /**
     * Order id returned by the OrderNmAdd request; passed to PayDoneActivity by both the Alipay
     * success branch and the EventBus success event.
     */
    private String gp_id;

    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private TextView tvGpName;
    private TextView tvGpPrice;
    private TextView tvAdd;
    private EditText etGpNum;
    private TextView tvJian;
    private TextView tvGpHeji;
    private TextView textView12;
    private TextView tvGpYouhui;
    private ImageView imageView5;
    private TextView tvApplyType;
    private AutoLinearLayout rlApplyType;
    private RecyclerView rvApplyType;
    private TextView tvGpBindphone;
    private TextView tvApply;
    /**
     * Product id from the intent extra "ID"; sent as Product_ID to the payment-style request, the
     * order request and the coupon screen.
     */
    private String id;
    /**
     * Unit price as a string from the intent; onCreate parses it with Double.valueOf, so a missing
     * or non-numeric extra throws there before any view is set up.
     */
    private String price;
    private String name;
    private String user_group_id;
    private String account_id;
    private String account_id_current;
    /**
     * System_Class_ID of the chosen payment method; empty means none, which makes tvApply refuse
     * to order, and "19" routes the order to Alipay.
     */
    private String PayType="";//支付方式
    /**
     * Set by getApplyType during onCreate and sent as "version" by every later request; falls back
     * to "1.0" if the package lookup fails.
     */
    private String versionName;
    /**
     * Quantity, starting at 1; tvJian never lowers it below 1.
     */
    private int num = 1;
    private ImageView imgDialog;
    private double hejiPrice = 0;//合计价格
    private double zongPrice = 0;//总价格
    private double youhuiPrice = 0;//优惠价格
    /**
     * Sent as o2o_Account_CouponUsed_ID; stays empty when no coupon is chosen and is cleared again
     * on an Alipay cancel or a 503 reply.
     */
    private String couponID = "";//优惠券id
    private boolean isSelect=true;
    private AutoLinearLayout llAgree;
    private ImageView checkBoxArgee;

    private ApplyTypeBean applyTypeBean;

    private AutoRelativeLayout rl_use_coupon;//使用优惠券

    private static final int SDK_PAY_FLAG = 1002;
    /**
     * Every CheckBox the adapter binds, in bind order; the selection listener reads PayType from
     * data item i for box i, so the two orders are taken to match.
     */
    private  List<CheckBox> cbs=new ArrayList<>();

    /**
     * Receives the SDK_PAY_FLAG message posted from the Alipay worker thread and handles it on the
     * main thread, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // The code treats "9000" as success: it opens PayDoneActivity with gp_id and
                    // closes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(GroupPurchaseApplyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(GroupPurchaseApplyActivity.this,PayDoneActivity.class);
                        intent.putExtra("ID",gp_id);
                        startActivity(intent);
                        finish();
                    }else if(TextUtils.equals(resultStatus, "6001")){//用户中途取消支付操作
                        // On cancel the coupon is dropped, so zongPrice equals hejiPrice. Example:
                        // price 30, num 2, discount 5 gives a button reading 确认支付 ￥60.00 and a
                        // discount label of -￥0.00.
                        couponID = "";
                        youhuiPrice = 0;
                        zongPrice = hejiPrice-youhuiPrice;
                        // Building the BigDecimal from the double's string and rounding half up to
                        // two places turns, for example, 59.995 into 60.00 for display.
                        BigDecimal bigDecimal = new BigDecimal(""+zongPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
                        tvGpHeji.setText("￥ "+hejiPrice);
                        // A negative total (discount larger than the subtotal) is shown as 0.00
                        // instead of a negative amount.
                        int r= bigDecimal.compareTo(BigDecimal.ZERO);
                        if (r<0){
                            tvApply.setText("确认支付 ￥ 0.00");
                        }else {
                            tvApply.setText("确认支付 ￥"+bigDecimal);
                        }
                        tvGpYouhui.setText("-￥"+new BigDecimal(""+youhuiPrice).setScale(2,BigDecimal.ROUND_HALF_UP));
                    }
                    else {
                        Toast.makeText(GroupPurchaseApplyActivity.this,"支付失败",Toast.LENGTH_SHORT).show();

                    }
                    break;

                default:
                    break;
            }
        };
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent before the layout is inflated.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_group_purchase_apply);
        // Paired with unregister in onDestroy; without it the WeChat success event would never
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        Intent intent=getIntent();
        id = intent.getStringExtra("ID");
        account_id_current = intent.getStringExtra("Account_ID_Current");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        user_group_id = intent.getStringExtra("user_Group_ID");
        account_id = intent.getStringExtra("Account_ID");
        // Both totals start at the unit price because num starts at 1 and no discount is applied
        // yet.
        hejiPrice =Double.valueOf(price);
        zongPrice =Double.valueOf(price);
        // initView must run first because it writes name and price into the views, and the
        // listeners need the views it looks up.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//加法
                // Each tap adds one and recomputes. Example: price 12.5, num 2 to 3 gives
                // hejiPrice 37.5; with a discount of 5 the button reads 确认支付 ￥32.50.
                if (num>=0){
                    num++;
                    hejiPrice = Double.valueOf(price)*Double.valueOf(""+num);
                    zongPrice = hejiPrice-youhuiPrice;
                    etGpNum.setText(""+num);
                    // The subtotal label shows the raw double, e.g. "￥ 37.5", not a two-decimal
                    // value.
                    tvGpHeji.setText("￥ "+hejiPrice);
                    // A negative total is shown as ￥0.
                    if (zongPrice<0){
                        tvApply.setText("确认支付 ￥0");
                    }else {
                        tvApply.setText("确认支付 ￥"+new BigDecimal(""+zongPrice).setScale(2,BigDecimal.ROUND_HALF_UP));
                    }
                }
            }
        });
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 2 or more, so the quantity stays at least 1. Example: price
                // 12.5, num 3 to 2 gives 25.0, and with a discount of 5 the button reads 确认支付
                // ￥20.00.
                if (num>=2){
                    num--;
                    hejiPrice =Double.valueOf(price)*Double.valueOf(""+num);
                    zongPrice = hejiPrice-youhuiPrice;
                    etGpNum.setText(""+num);
                    tvGpHeji.setText("￥ "+hejiPrice);
                    tvApply.setText("确认支付 ￥"+new BigDecimal(""+zongPrice).setScale(2,BigDecimal.ROUND_HALF_UP));
                }
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order is placed only when the quantity is non-zero and a payment method is
                // selected; otherwise a toast explains what is missing.
                if (num==0){
                    Toast.makeText(GroupPurchaseApplyActivity.this,"请至少选择一个服务",Toast.LENGTH_SHORT).show();
                }else if (PayType.equals("")){
                    Toast.makeText(GroupPurchaseApplyActivity.this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                }else {
                    getOrderNumber();
                }
            }
        });
        //使用优惠券
        rl_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the quantity, product and group and account ids to the coupon picker; its
                // result comes back to onActivityResult with request code 1.
                Intent intent=new Intent(GroupPurchaseApplyActivity.this,CouponUseActivity.class);
                intent.putExtra("num",num);
                intent.putExtra("Product_ID",id);
                intent.putExtra("user_Group_ID",user_group_id);
                intent.putExtra("Account_ID",account_id);
                startActivityForResult(intent,1);
            }
        });
    }
    //接收优惠券
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // couponID is overwritten first. A money of "0.00" returns early and keeps the
            // previous discount and labels, while "" clears the discount. A non-numeric money is
            // caught, which leaves the old discount in place alongside the new couponID.
            couponID = data.getStringExtra("id");
            String money=data.getStringExtra("money");
            if (money.equals("0.00")){
                return;
            }else if(money.equals("")){
                youhuiPrice=0;
            }else {
                youhuiPrice =Double.valueOf(money);
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        // Only request code 1 recomputes. Example: price 20, num 3 and money "15" give hejiPrice
        // 60.0, a button of ￥45.00 and a discount of -￥15.00; money "80" gives -20, which is shown
        // as ￥ 0.00.
        switch (requestCode) {
            case 1:
                hejiPrice =Double.valueOf(price)*Double.valueOf(""+num);
                zongPrice = hejiPrice-youhuiPrice;
                BigDecimal bigDecimal = new BigDecimal(""+zongPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
                tvGpHeji.setText("￥ "+hejiPrice);
                int r= bigDecimal.compareTo(BigDecimal.ZERO);
                if (r<0){
                    tvApply.setText("确认支付 ￥ 0.00");
                }else {
                    tvApply.setText("确认支付 ￥"+bigDecimal);
                }
                tvGpYouhui.setText("-￥"+new BigDecimal(""+youhuiPrice).setScale(2,BigDecimal.ROUND_HALF_UP));
                break;
        }
    }

    private void getOrderNumber() {
        // Disables the button and starts the spinner while the order is created; the error paths
        // below undo both.
        tvApply.setClickable(false);
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String ,String > params=new HashMap<>();
        params.put("op","OrderNmAdd");
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("Account_ID_Current",account_id_current);
        params.put("Member_ID",""+ SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        params.put("Product_ID",id);
        params.put("Num",""+num);
        params.put("pay_type",PayType);
        params.put("PlantType","0");
        params.put("version",versionName);
        // Sends "zh" when the locale country is CN and "en" otherwise; the other requests in this
        // screen build the same value.
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        params.put("APPType","android");


        //优惠券id
        params.put("o2o_Account_CouponUsed_ID",couponID);


        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse",PayType+response);
                try {
                    Status status=new Gson().fromJson(response,Status.class);
                    // On 200 the response data is the new order id. It is kept in gp_id for
                    // PayDoneActivity, and PayType "19" sends it to the Alipay path while any
                    // other method goes to WeChat.
                    if (status!=null&&status.getErrorCode().equals("200")){
                        for (int i=0;i<applyTypeBean.getData().size();i++){
                            if (PayType.equals(applyTypeBean.getData().get(i))){
                                return;
                            }
                        }
                        gp_id = status.getData();
                        if (PayType.equals("19")){//支付宝
                            GetAliPayOrderInfo(status.getData());
                        }else {
                            getPreyPayId(status.getData());
                        }

                    }else if (status!=null&&status.getErrorCode().equals("503")){
                        couponID = "";
                        tvGpYouhui.setText("-￥ 0.00");
                    }else {
                        hideImageView();
                        tvApply.setClickable(true);
                        // For any other code, the response data is shown as the message.
                        Toast.makeText(GroupPurchaseApplyActivity.this,""+status.getData(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // On a network failure the button is re-enabled so the user can retry.
                Toast.makeText(GroupPurchaseApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                hideImageView();
                tvApply.setClickable(true);
            }
        },this);
    }

    private void getPreyPayId(String bmId) {
        // Asks the MallOrder endpoint for WeChat prepay fields for order bmId. A 200 reply is
        // parsed into WxpayBean and passed to toWxpay; any other reply shows its data field as a
        // toast.
        Map<String ,String > params=new HashMap<>();
        params.put("OP","GetWxPayOrderInfo");
        params.put("OrderNm_ID",bmId);
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("Member_ID",""+ SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        params.put("version",versionName);
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        params.put("APPType","android");
        params.put("PlantType","0");

        OkHttpUtils.post().params(params).url(Constants.MallOrder).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideImageView();
                tvApply.setClickable(true);
                Toast.makeText(GroupPurchaseApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response) {
                Log.e("TAGresponse",""+response);
                // The spinner stops and the button is re-enabled before parsing, since the WeChat
                // app takes over from here and its result arrives later as an event.
                hideImageView();
                tvApply.setClickable(true);
                try {
                    JSONObject object=new JSONObject(response);
                    if (object.getString("errorCode").equals("200")){
                        WxpayBean wxpayBean=new Gson().fromJson(response,WxpayBean.class);
                        toWxpay(wxpayBean);
                    }else {
                        ToastUtils.showToast(GroupPurchaseApplyActivity.this, ""+object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void toWxpay(WxpayBean wxpayBean) {
        try {
            // Fills a PayReq from the server's partner id, prepay id, nonce, timestamp and sign;
            // packageValue is the fixed "Sign=WXPay" that WeChat app payments use.
            PayReq req = new PayReq();

            req.appId= "YOUR_WECHAT_APP_ID";
            req.partnerId=wxpayBean.getData().getPartnerid();
            req.prepayId=wxpayBean.getData().getPrepayid();
            req.packageValue="Sign=WXPay";
            req.nonceStr= wxpayBean.getData().getNoncestr();
            req.timeStamp=wxpayBean.getData().getTimeStamp();
            req.sign=wxpayBean.getData().getSign();

            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // The app id is registered before sendReq so the WeChat app accepts the request.
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
            // Marks in preferences, under the key wxType, that this screen started the payment.
            SPUtils.setPrefString(this,"wxType","gpapply");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   //支付宝订单
    private void GetAliPayOrderInfo(String OrderNm_ID){
        // Requests the signed Alipay order string for order OrderNm_ID. On 200 the data string
        // goes to toAlipay; other codes show the data as a toast.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", ""+ SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        params.put("OrderNm_ID", OrderNm_ID);

        params.put("version", versionName);
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("isSign","");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                hideImageView();
                tvApply.setClickable(true);
                try {
                    Status status=new Gson().fromJson(response,Status.class);
                    if (status!=null&&status.getErrorCode().equals("200")){
                        toAlipay(status.getData());
                    }else {
                        hideImageView();
                        tvApply.setClickable(true);
                        Toast.makeText(GroupPurchaseApplyActivity.this,""+status.getData(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                hideImageView();
                tvApply.setClickable(true);
                Toast.makeText(GroupPurchaseApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }
    //支付宝支付实现
    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the user finishes in the Alipay UI, so it runs on a new thread.
        // Its result string is posted to mHandler as an SDK_PAY_FLAG message and handled on the
        // main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(GroupPurchaseApplyActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 开启动画
     */

    public void showImageView() {
        // Shows the loading image and runs the tip animation with a linear interpolator, so its
        // speed stays even.
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    /**
     * 停止动画
     */

    public void hideImageView() {
        // The animation is cleared before hiding; otherwise a running animation can keep drawing
        // the view.
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }
    private void initData() {
        getApplyType();

    }

    //获取支付方式
    private void getApplyType(){
        // versionName is filled here, during onCreate, before any order request is sent; every
        // request reads it.
        PackageManager pm = this.getPackageManager();
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String ,String > params=new HashMap<>();
        params.put("op","GetAccountProductPayStyle");
        params.put("Product_ID",id);
        params.put("Account_ID_Current",account_id_current);
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("version",versionName);
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        params.put("APPType","android");
        params.put("PlantType","0");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse",response);
                try {
                    applyTypeBean=new Gson().fromJson(response, ApplyTypeBean.class);
                    // The payment section is shown and the adapter attached only for a 200 reply
                    // with at least one method. Otherwise PayType stays empty and tvApply asks the
                    // user to choose a method.
                    if (applyTypeBean!=null&&applyTypeBean.getErrorCode().equals("200")&&applyTypeBean.getData().size()>0){
                        tvApplyType.setVisibility(View.VISIBLE);
                        rlApplyType.setVisibility(View.VISIBLE);
                        RvApplyTypeAdapter rvApplyTypeAdapter=new RvApplyTypeAdapter();
                        rvApplyType.setAdapter(rvApplyTypeAdapter);
                        rvApplyType.setLayoutManager(new LinearLayoutManager(GroupPurchaseApplyActivity.this));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse",err);
            }
        },this);
    }


    private void initView() {
        // Looks up the views and fills the name, unit price, subtotal and pay button from the
        // intent values, so the screen shows num = 1 before any request returns.
        viewZtl = (View) findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        tvGpName = (TextView) findViewById(R.id.tv_gp_name);
        tvGpPrice = (TextView) findViewById(R.id.tv_gp_price);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        etGpNum = (EditText) findViewById(R.id.et_gp_num);
        tvJian = (TextView) findViewById(R.id.tv_jian);
        tvGpHeji = (TextView) findViewById(R.id.tv_gp_heji);
        textView12 = (TextView) findViewById(R.id.textView12);
        tvGpYouhui = (TextView) findViewById(R.id.tv_gp_youhui);
        imageView5 = (ImageView) findViewById(R.id.imageView5);
        tvApplyType = (TextView) findViewById(R.id.tv_apply_type);
        rlApplyType = (AutoLinearLayout) findViewById(R.id.rl_apply_type);
        rvApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);
        tvGpBindphone = (TextView) findViewById(R.id.tv_gp_bindphone);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        rl_use_coupon=(AutoRelativeLayout)findViewById(R.id.rl_use_coupon);
		llAgree = (AutoLinearLayout) findViewById(R.id.ll_argee);
        checkBoxArgee = (ImageView) findViewById(R.id.checkbox_argee);
        tvGpName.setText(name);
        tvGpPrice.setText("￥ "+price);
        tvGpHeji.setText("￥ "+price);
        tvApply.setText("确认支付 ￥"+price);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread; a "paySuccessGp" message opens
     * PayDoneActivity with gp_id and closes this screen, as Alipay success does.
     */
    public void onEventMainThread(AnyEventType event) {
        if(event.getmMsg().equals("paySuccessGp")){
            Intent intent=new Intent(this,PayDoneActivity.class);
            intent.putExtra("ID",gp_id);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Lists the payment methods from applyTypeBean as single-choice CheckBoxes, keeping PayType in
     * step with whichever box is checked.
     */
    class RvApplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(GroupPurchaseApplyActivity.this).inflate(R.layout.apply_type_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder= (ViewHolder) holder;
            // The position is stored as the tag so the listener can tell this box apart from the
            // others in cbs.
            viewHolder.cbApply.setTag(position);
            cbs.add(viewHolder.cbApply);
            viewHolder.tvApplyName.setText(applyTypeBean.getData().get(position).getPayName());
            // The first row is pre-checked and sets PayType, so a method is selected by default as
            // soon as the list appears.
            if (position==0){
                viewHolder.cbApply.setChecked(true);
                PayType = applyTypeBean.getData().get(position).getSystem_Class_ID();
            }
            Glide.with(getApplicationContext()).load(applyTypeBean.getData().get(position).getPic()).into(viewHolder.ivApplyIcon);

            //多选框被选中，则其他全部不选中
            viewHolder.cbApply.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                // When a box becomes checked, each box in cbs whose tag differs from this position
                // is unchecked, then PayType is taken from the first box still checked. Example:
                // with three rows, tapping row 2 unchecks rows 0 and 1, and the loop stops at i =
                // 2 with data[2]'s System_Class_ID. When a box is unchecked, PayType falls to the
                // first checked box, or to "" when none is left.
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()){ //当前项被选中
                        for (int i=0;i<cbs.size();i++){//取消其他checkbox的选中
                            if(!cbs.get(i).getTag().toString().equals(""+position)){
                                cbs.get(i).setChecked(false);
                            }
                        }
                        for (int i=0;i<cbs.size();i++){
                            if(cbs.get(i).isChecked()){
                                PayType = applyTypeBean.getData().get(i).getSystem_Class_ID();
                                return;
                            }else{
                                PayType = "";
                            }
                        }
                        return;
                    }else {//取消选中时，取第一个选中项的支付方式
                        for (int i=0;i<cbs.size();i++){
                            if(cbs.get(i).isChecked()){
                                PayType = applyTypeBean.getData().get(i).getSystem_Class_ID();
                                return;
                            }else{
                                PayType = "";
                            }
                        }
                    }
                }
            }
            );
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the method list from the server.
            return applyTypeBean.getData().size();
        }
        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView ivApplyIcon;
            private TextView tvApplyName;
            private CheckBox cbApply;
            public ViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto scales the row's dimensions with the autolayout library before
                // the child views are looked up.
                AutoUtils.auto(itemView);
                ivApplyIcon = ( ImageView)itemView.findViewById(R.id.iv_apply_icon);
                tvApplyName = (TextView)itemView.findViewById(R.id.tv_apply_name);
                cbApply = (CheckBox)itemView.findViewById(R.id.cb_apply);
            }
        }
    }
}
