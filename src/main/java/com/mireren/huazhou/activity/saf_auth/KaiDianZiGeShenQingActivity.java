/*
 * Drives a shop-qualification application form. On create it asks a presenter for the account's
 * saved auth data, then fills the text fields, picture views and two service lists from that
 * response. Address, classification and picture picking go through presenters, which call back
 * into this activity's interface methods. Submit checks the required fields in a fixed order and
 * sends them through the modify presenter. The selected service IDs in PayService_ID and
 * PayMiniIDArr are rewritten by the list adapters as rows bind. paystate, kept from the load,
 * decides whether a pay popup opens at once and which mode it gets after a successful submit.
 */
package com.mireren.huazhou.activity.saf_auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.GetAccountAuthInfoBean;
import com.mireren.huazhou.presenter.ChooseAddressPresenter;
import com.mireren.huazhou.presenter.ChooseAddressPresenterImpl;
import com.mireren.huazhou.presenter.ChoosePicPresenterImpl;
import com.mireren.huazhou.presenter.GetAccountAuthInfoPresenter;
import com.mireren.huazhou.presenter.GetAccountAuthInfoPresenterImpl;
import com.mireren.huazhou.presenter.GetChannelListPresenter;
import com.mireren.huazhou.presenter.GetChannelListPresenterImpl;
import com.mireren.huazhou.presenter.ModifyAccountAuthInfoPresenter;
import com.mireren.huazhou.presenter.ModifyAccountAuthInfoPresenterImpl;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.widget.AlertPopupWindow;
import com.mireren.huazhou.widget.AuthPayTypePopupWindow;
import com.mireren.huazhou.widget.BiaoDanItemView;
import com.mireren.huazhou.widget.BlueButtonView;
import com.mireren.huazhou.widget.PingTaiAuthProtocol;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//开店资格申请
public class KaiDianZiGeShenQingActivity extends Activity implements View.OnClickListener, GetChannelListPresenter, GetAccountAuthInfoPresenter, ChooseAddressPresenter, ModifyAccountAuthInfoPresenter {

    /**
     * Keeps this activity as the context for popups, toasts, image loading and the list layout
     * managers, including from inside the inner adapter classes.
     */
    private KaiDianZiGeShenQingActivity mActivity;
    private BlueButtonView mBtnSubmit;
    private BiaoDanItemView mBdXiaoChengxu;
    private BiaoDanItemView mBdChooseClassification;
    private BiaoDanItemView mBdShopAddress;

    private GetChannelListPresenterImpl mGetChannelListPresenter;              //获取频道列表 ,填写页面的自己分类
    private ChooseAddressPresenterImpl mChooseAddressPresenter;                      //获取当前地址
    private GetAccountAuthInfoPresenterImpl mGetAccountAuthInfoPresenter;    //获取手机表单认证信息的接口
    private ModifyAccountAuthInfoPresenterImpl mModifyAccountAuthInfoPresenter;  //提交修改手机表单认证的接口
    private ChoosePicPresenterImpl mChoosePicPresenter;                        //选择图片的接口的实现

    private ImageView mIvBack;
    private TextView mTvTitle;
    private RecyclerView mRecyclerPic;
    private BiaoDanItemView mBdShopName;
    private BiaoDanItemView mBdShopTel, mBdJobBusiness;
    private ImageView mImgQiye0, mImgQiye1, mImgQiye2, mImgQiye3;
    private BiaoDanItemView mBdCompanyName;
    private BiaoDanItemView mBdQiyeNum;
    private BiaoDanItemView mBdQiyeLeixing;
    private BiaoDanItemView mBdQiyeDate, mBdQiyeQixian, mBdQiyeJobBusiness, mBdQiyeFaren, mBdQiyeFarenId;
    private RecyclerView mRecyclerService;
    private RecyclerView mRecyclerXiaoChengxu;
    private TextView mTvTotalMoney;

    /**
     * The running total of the checked service rows. Only calculTotalMoney rebuilds it, and
     * showPopupWindow passes its double value to the pay popup.
     */
    private BigDecimal mTotalMonty = new BigDecimal("0");
    private AuthPayTypePopupWindow mAuthPayTypePopupWindow;
    private XcClass0Adapter mXcClass0Adapter;
    private XcClass1Adapter mXcClass1Adapter;
    private AutoLinearLayout mLinearParent;
    private BiaoDanItemView mBdQiyeFarenPhone;
    /**
     * 用户协议
     */
    private PingTaiAuthProtocol mAuthProtocol;
    /**
     * Longitude and latitude stay empty strings until the load response or an address pick fills
     * them. Submit sends them as they are.
     */
    private String mLongitude = "";
    private String mLatitude = "";
    /**
     * Reject remark from the load response, handed to each pay popup created afterwards. It is
     * null until the load succeeds.
     */
    private String mAuthRejectRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these calls matters. initViews must run before initListeners and initDatas,
        // because both dereference the view fields. initDatas runs last because it starts the
        // network load whose callback fills those views.
        StatusBarCompat.transparencyBar(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_kai_dian_zi_ge_shen_qing);
        mActivity = this;
        initViews();
        initListeners();
        initDatas();
    }

    private void initDatas() {
        // Each presenter gets this activity as both context and callback target, so its results
        // come back through the interface methods implemented here.
        mGetAccountAuthInfoPresenter = new GetAccountAuthInfoPresenterImpl(this, this);
        mModifyAccountAuthInfoPresenter = new ModifyAccountAuthInfoPresenterImpl(this, this);
        mGetChannelListPresenter = new GetChannelListPresenterImpl(this, this);
        mChooseAddressPresenter = new ChooseAddressPresenterImpl(this, this);

        // The picture presenter also gets the root layout and the shop picture list, which it
        // fills from initRecyclerPics and updates from onActivityResult.
        mChoosePicPresenter=new ChoosePicPresenterImpl(mLinearParent,this,
                mRecyclerPic);
        // Starts the load. Both adapters and the form contents are only set up in
        // getAccountAuthInfoSuccess, so the adapters stay null until this call succeeds.
        mGetAccountAuthInfoPresenter.getAccountAuthInfo();
    }

    private void initListeners() {
        mIvBack.setOnClickListener(this);
        mImgQiye0.setOnClickListener(this);
        mImgQiye1.setOnClickListener(this);
        mImgQiye2.setOnClickListener(this);
        mImgQiye3.setOnClickListener(this);
        mBdChooseClassification.setOnClickListener(this);
        mBdShopAddress.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBdXiaoChengxu.setOnClickListener(this);
        // The submit button starts unchecked. Submit sets it checked, and onResume clears it
        // again.
        mBtnSubmit.setChecked(false);
    }

    /**
     * Request IDs sent back on submit. Shop_Account_ID comes from the load, PayService_ID from the
     * checked row of XcClass0Adapter, and PayMiniIDArr from XcClass1Adapter. Each stays an empty
     * string if nothing sets it.
     */
    private String Shop_Account_ID = "";
    private String PayService_ID = "";
    private String PayMiniIDArr = "";

    private void initViews() {
        mLinearParent = (AutoLinearLayout) findViewById(R.id.linear_parent);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRecyclerPic = (RecyclerView) findViewById(R.id.recycler_pic);
        mBdShopName = (BiaoDanItemView) findViewById(R.id.bd_shop_name);
        mBdShopAddress = (BiaoDanItemView) findViewById(R.id.bd_shop_address);
        mBdShopTel = (BiaoDanItemView) findViewById(R.id.bd_shop_tel);
        mBdJobBusiness = (BiaoDanItemView) findViewById(R.id.bd_job_business);
        mBdChooseClassification = (BiaoDanItemView) findViewById(R.id.bd_choose_classification);
        mImgQiye0 = (ImageView) findViewById(R.id.img_qiye_0);
        mImgQiye1 = (ImageView) findViewById(R.id.img_qiye_1);
        mImgQiye2 = (ImageView) findViewById(R.id.img_qiye_2);
        mImgQiye3 = (ImageView) findViewById(R.id.img_qiye_3);
        mBdCompanyName = (BiaoDanItemView) findViewById(R.id.bd_company_name);
        mBdQiyeNum = (BiaoDanItemView) findViewById(R.id.bd_qiye_num);
        mBdQiyeLeixing = (BiaoDanItemView)
                findViewById(R.id.bd_qiye_leixing);
        mBdQiyeDate = (BiaoDanItemView) findViewById(R.id.bd_qiye_date);
        mBdQiyeQixian = (BiaoDanItemView) findViewById(R.id.bd_qiye_qixian);
        mBdQiyeJobBusiness = (BiaoDanItemView) findViewById(R.id.bd_qiye_job_business);
        mBdQiyeFaren = (BiaoDanItemView) findViewById(R.id.bd_qiye_faren);
        mBdQiyeFarenId = (BiaoDanItemView) findViewById(R.id.bd_qiye_faren_id);
        mBdQiyeFarenPhone = (BiaoDanItemView) findViewById(R.id.bd_qiye_faren_phone);
        mRecyclerService = (RecyclerView) findViewById(R.id.recycler_service);
        mBdXiaoChengxu = (BiaoDanItemView) findViewById(R.id.bd_xiao_chengxu);
        mRecyclerXiaoChengxu = (RecyclerView) findViewById(R.id.recycler_xiao_chengxu);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mAuthProtocol = (PingTaiAuthProtocol) findViewById(R.id.auth_protocol);
        mBtnSubmit = (BlueButtonView) findViewById(R.id.btn_submit);


        mBdShopName.setLeftPic(getResources().getDrawable(R.drawable.edit_pencil));
        mBdShopAddress.setLeftPic(getResources().getDrawable(R.drawable.gd_location));
        mBdShopTel.setLeftPic(getResources().getDrawable(R.drawable.tail_phone));
        mBdJobBusiness.setLeftPic(getResources().getDrawable(R.drawable.edit_pencil));
        // Gives every shop picture cell the spacing defined in MyItemDecoration.
        mRecyclerPic.addItemDecoration(new MyItemDecoration());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bd_xiao_chengxu://小程序
                // Shows a fixed promotional message as a bottom popup. Tapping this entry changes
                // no form state.
                AlertPopupWindow alertPopupWindow = new AlertPopupWindow(mActivity, "创建自己的官网小程序，在10亿微信用户的手机里展示营销自己。");
                alertPopupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bd_shop_address://填写地址
                mChooseAddressPresenter.chooseAddress();
                break;
            case R.id.btn_submit:
                // Each check below runs in order, and the first empty field shows its toast and
                // returns. The button stays clickable in that case, so the user can fix the field
                // and try again.
                mBtnSubmit.setChecked(false);
                if (mBdShopName.getLeftContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写店铺名称");
                    return;
                }
                if (mBdShopAddress.getLeftContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请选择或填写店铺地址");
                    return;
                }
                if (mBdShopTel.getLeftContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写服务电话");
                    return;
                }
                if (mBdJobBusiness.getLeftContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写店铺主营业务");
                    return;
                }
                // The classification tag is an ID, set either by the load response or by the
                // chooseClassification callback.
                if (mBdChooseClassification.getTag() == null || mBdChooseClassification.getTag().toString().equals("")) {
                    ToastUtils.showToast(mActivity, "请选择分类");
                    return;
                }
                //营业执照及身份证
                if (mImgQiye0.getTag() == null || mImgQiye0.getTag().toString().equals("")) {
                    ToastUtils.showToast(mActivity, "请上传营业执照照片");
                    return;
                }
                if (mImgQiye1.getTag() == null || mImgQiye1.getTag().toString().equals("")) {
                    ToastUtils.showToast(mActivity, "请上传法人身份证正面照片");
                    return;
                }
                if (mImgQiye2.getTag() == null || mImgQiye2.getTag().toString().equals("")) {
                    ToastUtils.showToast(mActivity, "请上传法人身份证反面照片");
                    return;
                }
                if (mImgQiye3.getTag() == null || mImgQiye3.getTag().toString().equals("")) {
                    ToastUtils.showToast(mActivity, "请上传公司logo照片");
                    return;
                }
                // The company fields are read through getRightContent or getBottomContent,
                // matching the setter each one got in getAccountAuthInfoSuccess.
                if (mBdCompanyName.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写公司名称");
                    return;
                }
                if (mBdQiyeNum.getBottomContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写工商执照注册号/统一社会信用代码");
                    return;
                }
                if (mBdQiyeLeixing.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业类型");
                    return;
                }
                if (mBdQiyeDate.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业成立日期");
                    return;
                }
                if (mBdQiyeQixian.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业营业期限");
                    return;
                }
                if (mBdQiyeJobBusiness.getBottomContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业经营范围");
                    return;
                }
                if (mBdQiyeFaren.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业法人姓名");
                    return;
                }
                if (mBdQiyeFarenId.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业法人身份证号");
                    return;
                }
                if (mBdQiyeFarenPhone.getRightContent().equals("")) {
                    ToastUtils.showToast(mActivity, "请填写企业法人电话");
                    return;
                }
                if (!mAuthProtocol.isChecked()) {
                    ToastUtils.showToast(mActivity, "请先阅读并勾选同意《平台认证协议》");
                    return;
                }
                // Joins the license and the two ID-card picture tags with "|", for example
                // "a.jpg|b.jpg|c.jpg". initIdCardPics splits this same format. The logo from
                // mImgQiye3 is sent in its own argument.
                String licenseArr = mImgQiye0.getTag().toString() + "|" + mImgQiye1.getTag().toString() + "|" + mImgQiye2.getTag().toString();
                // The shop picture list's tag is read with no null check here, so it is expected
                // to be set by the time the user submits.
                mModifyAccountAuthInfoPresenter.modifyAccountAuthInfo
                        (Shop_Account_ID, mRecyclerPic.getTag().toString(),                 //店铺名称、地址、经度、纬度、电话、主营业务
                                mBdShopName.getLeftContent(), mBdShopAddress.getLeftContent(), mLongitude, mLatitude,
                                mBdShopTel.getLeftContent(), mBdJobBusiness.getLeftContent(),
                                mBdChooseClassification.getTag().toString(),                //分类、拼接的图片地址、店铺logo图片地址、公司名称、注册号
                                licenseArr, mImgQiye3.getTag().toString(), mBdCompanyName.getRightContent(), mBdQiyeNum.getBottomContent(),
                                mBdQiyeLeixing.getRightContent(), mBdQiyeDate.getRightContent(),
                                mBdQiyeQixian.getRightContent(), mBdQiyeJobBusiness.getBottomContent(),
                                mBdQiyeFaren.getRightContent(), mBdQiyeFarenPhone.getRightContent(), mBdQiyeFarenId.getRightContent(),
                                PayService_ID, PayMiniIDArr
                        );
                //防止多次点击出现多次认证弹框
                mBtnSubmit.setClickable(false);
                mBtnSubmit.setChecked(true);
                break;
            case R.id.img_qiye_0:
                // Each picture slot passes its own ImageView as the target, and the picked result
                // comes back through onActivityResult.
                mChoosePicPresenter.chooseSinglePic(mLinearParent,mImgQiye0);
                break;
            case R.id.img_qiye_1:
                mChoosePicPresenter.chooseSinglePic(mLinearParent,mImgQiye1);
                break;
            case R.id.img_qiye_2:
                mChoosePicPresenter.chooseSinglePic(mLinearParent,mImgQiye2);
                break;
            case R.id.img_qiye_3:
                mChoosePicPresenter.chooseSinglePic(mLinearParent,mImgQiye3);
                break;
            case R.id.bd_choose_classification://选择分类
                // The presenter shows the channel list over the root layout and reports the pick
                // through chooseClassification(tagName, tagID).
                mGetChannelListPresenter.chooseClassification(mLinearParent);

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void chooseClassification(String tagName, String tagID) {
        // Shows the picked name as the hint text and stores the ID as the tag, and submit reads
        // only that tag. The load path sets the tag alone, without the hint.
        mBdChooseClassification.setRightHintText(tagName);
        mBdChooseClassification.setTag(tagID);
    }

    @Override
    public void getAccountAuthInfoSuccess(GetAccountAuthInfoBean.Data data) {
        mAuthRejectRemark=data.getAuthRejectRemark();
        //标题与欢迎用户名设置
        String username = SPUtils.getPrefString(getApplicationContext(), "username", "");
        // Builds "<username>您好:\n<description>" and colors only the username black. For the
        // username "li", the span covers indices 0 to 2. An empty username gives a zero-length
        // span.
        SpannableString spannableString = new SpannableString(username + "您好:\n" + data.getFunction_Desc());
        ForegroundColorSpan foreSpanGreen = new ForegroundColorSpan(Color.BLACK);
        spannableString.setSpan(foreSpanGreen, 0, username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spannableString);

        //设置店铺ID
        Shop_Account_ID = data.getShop_Account_ID();

        mChoosePicPresenter.initRecyclerPics(data.getSite_Logo_arr());
        //设置店铺名称、地址、电话、
        mBdShopName.setLeftContent(data.getSite_title());
        mBdShopAddress.setLeftContent(data.getShop_address());
        // Converts the numeric map coordinates to strings, with x used as the longitude and y as
        // the latitude, the same pairing chooseAddressSuccess uses.
        mLongitude = data.getShop_map_x() + "";
        mLatitude = data.getShop_map_y() + "";
        mBdShopTel.setLeftContent(data.getShop_tel());
        //主营业务、主要分类
        mBdJobBusiness.setLeftContent(data.getShop_Introduction());
        mBdChooseClassification.setTag(data.getCatalog_ID());
        //设置营业执照
        initIdCardPics(data);
        //公司名称、执照（注册号）、公司类型、注册日期、营业期限、经营范围
        mBdCompanyName.setRightContent(data.getShop_CompanyName());
        mBdQiyeNum.setBottomContent(data.getShop_float_licence());
        mBdQiyeLeixing.setRightContent(data.getShop_ManagementType());
        mBdQiyeDate.setRightContent(data.getShop_establish_Date());
        mBdQiyeQixian.setRightContent(data.getShop_business_Date());
        // The business-scope field is filled from getShop_PaymentMethod, and submit sends that
        // same field's bottom content back in the business-scope position.
        mBdQiyeJobBusiness.setBottomContent(data.getShop_PaymentMethod());
        //法人名称、
        mBdQiyeFaren.setRightContent(data.getShop_legalPerson_Name());
        mBdQiyeFarenId.setRightContent(data.getShop_Person_ID());
        mBdQiyeFarenPhone.setRightContent(data.getShop_legalPerson_mobile());
        //添加列表适配器并从data中获取功能分类和小应用分类
        mXcClass0Adapter = new XcClass0Adapter(R.layout.layout_biao_dan);
        mXcClass1Adapter = new XcClass1Adapter(R.layout.layout_biao_dan);
        mRecyclerService.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerService.setAdapter(mXcClass0Adapter);
        mRecyclerXiaoChengxu.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerXiaoChengxu.setAdapter(mXcClass1Adapter);
        //过滤出功能列表（Int_type为5）和小应用列表
        List<GetAccountAuthInfoBean.XcClass> xcClass0 = new ArrayList<>();
        List<GetAccountAuthInfoBean.XcClass> xcClass1 = new ArrayList<>();
        // Rows with Int_type 5 go to the service list, and every other type goes to the mini-app
        // list. For types [5, 1, 5], xcClass0 gets two rows and xcClass1 gets one. getXcClass()
        // has to return a list, because size() is called on it directly.
        for (int i = 0; i < data.getXcClass().size(); i++) {
            if (data.getXcClass().get(i).getInt_type() != 5) {
                xcClass1.add(data.getXcClass().get(i));
            } else {
                xcClass0.add(data.getXcClass().get(i));
            }

        }
        // Setting the data makes the adapters bind their rows, and binding is what first writes
        // PayService_ID and PayMiniIDArr from each row's ischeck.
        mXcClass0Adapter.setNewData(xcClass0);
        mXcClass1Adapter.setNewData(xcClass1);

        //根据paystate的值决定是否弹出支付框，0不弹出
        paystate = data.getPaystate();
        // 0 shows nothing. 3 hides the mini-program entry and the total, renames the button, and
        // opens the popup with "3". Any other value opens the popup with that value as a string.
        switch (paystate) {
            case 0:
                break;
            case 3://隐藏小程序选项与总金额
                mBdXiaoChengxu.setVisibility(View.GONE);
                mTvTotalMoney.setVisibility(View.GONE);
                mBtnSubmit.setText("提交信息");
                showPopupWindow(paystate + "");
                break;
            default:
                showPopupWindow(paystate + "");
                break;
        }

    }

    //显示已上传的证件及logo图片
    private void initIdCardPics(GetAccountAuthInfoBean.Data data) {
        //管理多张图片资源
        String shop_license_arr = data.getShop_license_Arr();
        // Only a value that contains "|" is split. A single address with no separator is ignored.
        // For "u0|u1|u2" the first three slots are filled. For "u0|u1" only slots 0 and 1 are
        // filled. Pieces past index 2 are skipped.
        if (shop_license_arr != null && shop_license_arr.length() > 0 && shop_license_arr.contains("|")) {
            String[] services = shop_license_arr.split("\\|");
            for (int i = 0; i < services.length; i++) {
                switch (i) {
                    case 0:
                        // Each slot's tag is set to the same string that was loaded, so submit can
                        // send the saved pictures unchanged.
                        GlideUtils.loadPic(mActivity, services[i], mImgQiye0);
                        mImgQiye0.setTag(services[i]);
                        break;
                    case 1:
                        GlideUtils.loadPic(mActivity, services[i], mImgQiye1);
                        mImgQiye1.setTag(services[i]);
                        break;
                    case 2:
                        GlideUtils.loadPic(mActivity, services[i], mImgQiye2);
                        mImgQiye2.setTag(services[i]);
                        break;
                }
            }
        }
        // The logo comes from its own field and only fills the fourth slot when it is non-null and
        // non-empty.
        if (data.getSite_Logo() != null && !data.getSite_Logo().equals("")) {
            GlideUtils.loadPic(mActivity, data.getSite_Logo(), mImgQiye3);
            mImgQiye3.setTag(data.getSite_Logo());
        }
    }

    @Override
    public void chooseAddressSuccess(String longitude, String latitude, String msg) {
        // The presenter's address text goes in the left content, which submit checks and sends
        // along with these coordinates.
        mBdShopAddress.setLeftContent(msg);
        mLongitude = longitude;
        mLatitude = latitude;
    }

    @Override
    public void modifyAccountAuthInfoSuccess() {
        // After a successful submit, a paystate of 3 opens the popup with "1" and every other
        // state opens it with "0".
        if (paystate==3){
            showPopupWindow(1+"");
        }else{
            showPopupWindow(0+"");
        }
    }

    private void showPopupWindow(String needAuth) {
        // Recomputes the total first, so the popup gets the current amount of the checked rows and
        // the total text is refreshed. A new popup is created on every call, and the field keeps
        // only the latest one.
        calculTotalMoney();
        mAuthPayTypePopupWindow = new AuthPayTypePopupWindow(mActivity, "", mTotalMonty.doubleValue(), AuthPayTypePopupWindow.SHENQING_ZIGE,needAuth);
        mAuthPayTypePopupWindow.setAuthRejectRemark(mAuthRejectRemark);
        mAuthPayTypePopupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are forwarded. Both presenters get the same request code and
        // data, and which one acts depends on their own request-code handling.
        if (resultCode == RESULT_OK) {
            mChoosePicPresenter.onActivityResult(requestCode, data);
            mChooseAddressPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If the pay popup is showing, back closes the activity directly. Otherwise the user first
        // has to confirm leaving without saving.
        if (mAuthPayTypePopupWindow != null && mAuthPayTypePopupWindow.isShowing()) {
            finish();
        } else {
            showDeletDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the submit button back on after the user returns from a picker or payment screen,
        // undoing the disable done on submit.
        mBtnSubmit.setClickable(true);
        mBtnSubmit.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, balancing the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置Item之间的间隔
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 20 px to the right and bottom of every cell and nothing to the top or left.
            outRect.set(0, 0, 20, 20);
        }
    }

    /**
     * Holds the last loaded pay state. It is 0 until getAccountAuthInfoSuccess runs.
     */
    private int paystate;

    private void showDeletDialog() {
        // The title feature is requested before the dialog is shown, and the shared dialog_update
        // layout gets its hint text replaced by the exit prompt.
        Dialog dialog = new Dialog(KaiDianZiGeShenQingActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        TextView titleTxt = (TextView) window.findViewById(R.id.tv_hint);
        titleTxt.setText("信息未保存，确认退出吗？");
        View confirmBtn = window.findViewById(R.id.tv_confirm);
        View cancelBtn = window.findViewById(R.id.tv_cancel);
        //关闭按钮功能
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, so the form stays open with its edits.
                dialog.dismiss();
            }
        });

        //确定按钮功能
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog before finishing the activity.
                dialog.dismiss();
                KaiDianZiGeShenQingActivity.this.finish();
            }
        });
        dialog.show();
    }

    //监听eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // A "paySuccess" event is forwarded to the most recently created pay popup. That popup
        // only exists after showPopupWindow has run at least once.
        if (event.getmMsg().equals("paySuccess")) {
            mAuthPayTypePopupWindow.wxPaySuccess();
        }
    }

    //计算小程序、service的总金额
    private void calculTotalMoney() {
        // Starts from zero and adds the Amount of every row whose ischeck is 1, across both
        // adapters. Each amount goes through its string form into BigDecimal, so 99.9 plus 0.1
        // gives 100.0 rather than a binary-rounded value. Both adapters have to exist already.
        mTotalMonty = new BigDecimal("0");
        for (int i = 0; i < mXcClass0Adapter.getData().size(); i++) {
            if (mXcClass0Adapter.getData().get(i).getIscheck() == 1) {
                mTotalMonty = new BigDecimal(mXcClass0Adapter.getData().get(i).getAmount() + "").add(mTotalMonty);
            }
        }
        for (int i = 0; i < mXcClass1Adapter.getData().size(); i++) {
            if (mXcClass1Adapter.getData().get(i).getIscheck() == 1) {
                mTotalMonty = new BigDecimal(mXcClass1Adapter.getData().get(i).getAmount() + "").add(mTotalMonty);
            }
        }
        // Writes the total with BigDecimal's own string form after the currency sign, for example
        // "¥ 100.0".
        mTvTotalMoney.setText("¥ " + mTotalMonty);
    }

    //功能服务数据适配器
    public class XcClass0Adapter extends BaseQuickAdapter<GetAccountAuthInfoBean.XcClass, BaseViewHolder> {

        private AutoLinearLayout mItemParent;
        private TextView mTvItemName;
        private TextView mTvItemBigPrice;
        private RadioButton mRb;

        public XcClass0Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountAuthInfoBean.XcClass item) {
            initViews(helper);
            mTvItemName.setText(item.getClass_Name());
            mTvItemBigPrice.setText("¥ " + item.getAmount());

            //设置选中状态
            if (item.getIscheck() == 0) {
                mRb.setChecked(false);
            } else {
                // A checked row writes its ID into PayService_ID while binding. When no row is
                // checked, the previous value stays.
                mRb.setChecked(true);
                PayService_ID = item.getFunctionAll_ID() + "";
            }
            mRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap clears every checked row, checks this one, and rebinds the list, and
                    // that rebind writes the new PayService_ID. With rows A (checked) and B,
                    // tapping B leaves A at 0 and B at 1. The listener has no path that leaves
                    // every row unchecked.
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).getIscheck() == 1) {
                            getData().get(i).setIscheck(0);
                        }
                    }
                    item.setIscheck(1);
                    XcClass0Adapter.this.notifyDataSetChanged();
                    calculTotalMoney();
                    mTvTotalMoney.setText("¥ " + String.valueOf(mTotalMonty));
                }
            });
        }

        private void initViews(BaseViewHolder helper) {
            mItemParent = helper.getView(R.id.item_parent);
            mTvItemName = helper.getView(R.id.tv_item_name);
            mTvItemBigPrice = helper.getView(R.id.tv_item_big_price);
            mRb = helper.getView(R.id.rb);
            // The row views are made visible on every bind, because both adapters use the same row
            // layout.
            mTvItemName.setVisibility(View.VISIBLE);
            mTvItemBigPrice.setVisibility(View.VISIBLE);
            mRb.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 适配小程序等其他服务
     */
    public class XcClass1Adapter extends BaseQuickAdapter<GetAccountAuthInfoBean.XcClass, BaseViewHolder> {

        private AutoLinearLayout mItemParent;
        private TextView mTvItemName;
        private TextView mTvItemNowPrice;
        private CheckBox mCbx;

        public XcClass1Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountAuthInfoBean.XcClass item) {
            initViews(helper);
            mTvItemName.setText(item.getClass_Name());
            mTvItemNowPrice.setText("¥ " + item.getAmount());
            // Removes the old listener before setting the checked state. A recycled row still
            // carries a listener tied to another item, and setChecked would otherwise fire it and
            // flip that item's ischeck.
            mCbx.setOnCheckedChangeListener(null);
            if (item.getIscheck() == 0) {
                mCbx.setChecked(false);
            } else {
                mCbx.setChecked(true);
            }
            // PayMiniIDArr holds the checked rows' IDs joined by ",".
            PayMiniIDArr = "";
            // The whole data list is rescanned on every bind, so the string covers all checked
            // rows, including ones off screen. Checked IDs 7 and 9 give "7,9", and no checked rows
            // gives "".
            for (GetAccountAuthInfoBean.XcClass row : getData()) {
                if (row.getIscheck() != 0) {
                    PayMiniIDArr += (PayMiniIDArr.length() > 0 ? "," : "") + row.getFunctionAll_ID();
                }
            }
            mCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The new state is stored in the item, and the rebind from
                    // notifyDataSetChanged rebuilds PayMiniIDArr from it. The total is then
                    // recomputed from both lists.
                    if (isChecked) {
                        item.setIscheck(1);
                    } else {
                        item.setIscheck(0);
                    }
                    XcClass1Adapter.this.notifyDataSetChanged();
                    calculTotalMoney();
                    mTvTotalMoney.setText("¥ " + String.valueOf(mTotalMonty));
                }
            });
        }

        private void initViews(BaseViewHolder helper) {
            mItemParent = helper.getView(R.id.item_parent);
            mTvItemName = helper.getView(R.id.tv_item_name);
            mTvItemNowPrice = helper.getView(R.id.tv_item_now_price);
            // The shared row layout is looked up again for each bound row, and the name, current
            // price and checkbox are forced visible.
            mCbx = helper.getView(R.id.cbx);
            mTvItemName.setVisibility(View.VISIBLE);
            mTvItemNowPrice.setVisibility(View.VISIBLE);
            mCbx.setVisibility(View.VISIBLE);
        }

    }
}
