/*
 * Loads a user's authentication details through a presenter and fills a form for either a company
 * (type "1") or an individual (type "2"). It lists priced service options in two lists: rows of
 * type 5 are single-choice and all others are multi-choice. It keeps a running total of the
 * checked rows, checks the form on submit, and sends it with the chosen service IDs before opening
 * a payment popup. State is shared between the adapters and the activity: binding a row rewrites
 * PayService_ID, PayMiniIDArr and mTotalMonty, and the submit handler and the popup read those
 * values. The two adapters only exist after GetAccountMemberinfoSuccess has run, so the total and
 * the popup depend on that first load.
 */
package com.mireren.huazhou.activity.saf_auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.mireren.huazhou.moudel.GetAccountMemberinfoBean;
import com.mireren.huazhou.presenter.ChoosePicPresenterImpl;
import com.mireren.huazhou.presenter.GetAccountMemberSumberPresenter;
import com.mireren.huazhou.presenter.GetAccountMemberSumberPresenterImpl;
import com.mireren.huazhou.presenter.GetAccountMemberinfoPresenter;
import com.mireren.huazhou.presenter.GetAccountMemberinfoPresenterImpl;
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

/**
 * Implements both presenter callback interfaces, so the two presenters built in onCreate report
 * their results back to this activity.
 */
public class PinPaiDaiLiZiGeActivity extends Activity implements GetAccountMemberinfoPresenter, View.OnClickListener, GetAccountMemberSumberPresenter {


    private PinPaiDaiLiZiGeActivity mActivity;
    private AutoLinearLayout mLinearParent;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private BiaoDanItemView mBdAuthZhuti;
    private BiaoDanItemView mBdPingTaiService;
    private RecyclerView mRecyclerService;
    private RecyclerView mRecyclerZengZhi;
    private BiaoDanItemView mBdIdCard;
    private ImageView mImgPerson0;
    private ImageView mImgPerson1;
    private ImageView mImgPerson2;
    private BiaoDanItemView mBdQiyeName;
    private BiaoDanItemView mBdQiyeNum;
    private BiaoDanItemView mBdQiyeFaren;
    private BiaoDanItemView mBdQiyeFarenId;
    private ImageView mImgQiye0;
    private ImageView mImgQiye1;
    private ImageView mImgQiye2;
    private TextView mTvTotalMoney;
    private PingTaiAuthProtocol mAuthProtocol;
    private BlueButtonView mBtnSubmit;
    /**
     * Holds "1" for a company or "2" for an individual. It chooses which form section is visible
     * and which validation branch the submit button runs.
     */
    private String mType = "2";
    private View include_person;
    private View include_qiye;
    private GetAccountMemberinfoPresenterImpl mMemberInfoPresenter;
    private ChoosePicPresenterImpl mChoosePicPresenter;
    private GetAccountMemberSumberPresenterImpl mGetAccountMemberSumberPresenter;
    private AuthPayTypePopupWindow mAuthPayTypePopupWindow;
    private XcClass0Adapter mXcClass0Adapter;
    private XcClass1Adapter mXcClass1Adapter;

    /**
     * Holds the sum of the checked rows' amounts. calculTotalMoney rebuilds it from zero on each
     * call, so it never keeps a stale amount.
     */
    private BigDecimal mTotalMonty = new BigDecimal("0");
    /**
     * Holds the FunctionAll_ID of the checked single-choice row. It is written while that row is
     * bound, not when the radio button is tapped.
     */
    private String PayService_ID = "";
    /**
     * Holds the FunctionAll_IDs of the checked multi-choice rows, joined by commas. It is rebuilt
     * in full on every multi-choice row bind.
     */
    private String PayMiniIDArr = "";
    /**
     * Becomes true after the first successful info load. After that, switching between individual
     * and company in the dialog no longer triggers a new request.
     */
    private boolean mIsSuccess = false;
    private String mAuthRejectRemark = "";
    /**
     * Stores the last pay state from the server so the submit-success callback can choose the
     * popup type.
     */
    private int paystate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更改状态栏颜色
        StatusBarCompat.transparencyBar(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_pin_pai_dai_li_zi_ge);
        mActivity = this;
        //获取时，默认提交个人
        mMemberInfoPresenter = new GetAccountMemberinfoPresenterImpl(this, mActivity);
        mGetAccountMemberSumberPresenter = new GetAccountMemberSumberPresenterImpl(this, mActivity);
        mChoosePicPresenter = new ChoosePicPresenterImpl(mActivity);
        initViews();
        //设置提交类型默认为个人
        mType = "2";
        // Runs after initViews, so the success callback can fill views that are already bound.
        mMemberInfoPresenter.GetAccountMemberinfo(mType);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initListeners() {
        mIvBack.setOnClickListener(this);
        mBdAuthZhuti.setOnClickListener(this);
        mBdPingTaiService.setOnClickListener(this);
        mImgPerson0.setOnClickListener(this);
        mImgPerson1.setOnClickListener(this);
        mImgPerson2.setOnClickListener(this);
        mImgQiye0.setOnClickListener(this);
        mImgQiye1.setOnClickListener(this);
        mImgQiye2.setOnClickListener(this);
        // The button starts out unclickable, but onResume runs right after onCreate and makes it
        // clickable again.
        mBtnSubmit.setClickable(false);
        mBtnSubmit.setChecked(false);
        mBtnSubmit.setOnClickListener(this);
    }

    private void initViews() {
        include_person = findViewById(R.id.include_person);
        include_qiye = findViewById(R.id.include_qiye);
        mLinearParent = (AutoLinearLayout) findViewById(R.id.linear_parent);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBdAuthZhuti = (BiaoDanItemView) findViewById(R.id.bd_auth_zhuti);
        mBdPingTaiService = (BiaoDanItemView) findViewById(R.id.bd_pingtai_service);
        mBdIdCard = (BiaoDanItemView) findViewById(R.id.bd_id_card);
        mImgPerson0 = (ImageView) findViewById(R.id.img_person_0);
        mImgPerson1 = (ImageView) findViewById(R.id.img_person_1);
        mImgPerson2 = (ImageView) findViewById(R.id.img_person_2);
        mBdQiyeName = (BiaoDanItemView) findViewById(R.id.bd_qiye_name);
        mBdQiyeNum = (BiaoDanItemView) findViewById(R.id.bd_qiye_num);
        mBdQiyeFaren = (BiaoDanItemView) findViewById(R.id.bd_qiye_faren);
        mBdQiyeFarenId = (BiaoDanItemView) findViewById(R.id.bd_qiye_faren_id);
        mImgQiye0 = (ImageView) findViewById(R.id.img_qiye_0);
        mImgQiye1 = (ImageView) findViewById(R.id.img_qiye_1);
        mImgQiye2 = (ImageView) findViewById(R.id.img_qiye_2);

        mRecyclerService = (RecyclerView) findViewById(R.id.recycler_service);
        mRecyclerZengZhi = (RecyclerView) findViewById(R.id.recycler_zeng_zhi);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mAuthProtocol = (PingTaiAuthProtocol) findViewById(R.id.auth_protocol);
        mBtnSubmit = (BlueButtonView) findViewById(R.id.btn_submit);
    }

    @Override
    public void GetAccountMemberinfoSuccess(GetAccountMemberinfoBean.Data data) {
        mAuthRejectRemark = data.getAuthRejectRemark();
        mIsSuccess = true;
        String username = SPUtils.getPrefString(getApplicationContext(), "username", "");
        SpannableString ss = new SpannableString("亲爱的" + username + ":\n" + data.getFunction_Desc());
        // The span starts at 3 because the greeting prefix before the name is three characters
        // long. For username "abc", characters 3 to 6 are coloured, which covers exactly the name.
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 3 + username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(ss);
        // Any subject value other than 1 or 2 falls to the default branch and is forced to "2",
        // with none of the form fields filled in.
        mType = data.getInt_subject() + "";//主体类型(1企业 2个人)
        switch (mType) {
            case "1"://企业
                mBdAuthZhuti.setNowPrice("企业");
                mBdQiyeName.setRightContent(data.getCompanyName());
                mBdQiyeNum.setBottomContent(data.getCard_SN());
                mBdQiyeFaren.setRightContent(data.getUserName());
                mBdQiyeFarenId.setRightContent(data.getCard_ID());
                // 图片
                initCardPics(data);
                break;
            case "2"://个人
                mBdAuthZhuti.setNowPrice("个人");
                mBdIdCard.setRightContent(data.getCard_ID());

                // 图片
                initIdCardPics(data);
                break;
            default:
                mType = "2";
                break;
        }
        // Both adapters are created again on every successful load, so any row selections made
        // earlier are replaced by the server's Ischeck flags.
        mXcClass0Adapter = new XcClass0Adapter(R.layout.layout_biao_dan);
        mXcClass1Adapter = new XcClass1Adapter(R.layout.layout_biao_dan);
        mRecyclerService.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerService.setAdapter(mXcClass0Adapter);
        mRecyclerZengZhi.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerZengZhi.setAdapter(mXcClass1Adapter);

        List<GetAccountMemberinfoBean.XcClass> raido = new ArrayList<>();
        List<GetAccountMemberinfoBean.XcClass> cbx = new ArrayList<>();
        // Splits the rows by Int_type. For example, types [5, 3, 5] send rows 0 and 2 to the
        // single-choice list and row 1 to the multi-choice list.
        for (int i = 0; i < data.getXcClass().size(); i++) {
            if (data.getXcClass().get(i).getInt_type() == 5) {
                raido.add(data.getXcClass().get(i));
            } else {
                cbx.add(data.getXcClass().get(i));
            }
        }
        mXcClass0Adapter.setNewData(raido);
        mXcClass1Adapter.setNewData(cbx);

        //判断个人企业
        switch (mType) {
            case "1"://企业
                include_person.setVisibility(View.GONE);
                include_qiye.setVisibility(View.VISIBLE);
                break;
            case "2"://个人
                include_person.setVisibility(View.VISIBLE);
                include_qiye.setVisibility(View.GONE);
                break;
        }
        //根据支付状态弹出支付窗口
        paystate = data.getPaystate();
        // State 0 shows nothing. State 3 also hides the payment rows and relabels the submit
        // button. Every other value opens the popup, passing the state as a string.
        switch (data.getPaystate()) {
            case 0:

                break;
            case 1:
            case 2:
                showPopupWindow(data.getPaystate() + "");
                break;
            case 3:
                //隐藏支付相关内容
                mBdPingTaiService.setVisibility(View.GONE);
                findViewById(R.id.bd_zengzhi).setVisibility(View.GONE);
                findViewById(R.id.tv_total_hint).setVisibility(View.GONE);
                mTvTotalMoney.setVisibility(View.GONE);
                mBtnSubmit.setText("提交信息");
                showPopupWindow(data.getPaystate() + "");
                break;
            case 4:
            case 7:
                showPopupWindow(data.getPaystate() + "");
                break;
            case 5:
            case 6:
            default:
                showPopupWindow(data.getPaystate() + "");
                break;
        }

    }

    @Override
    public void GetAccountMemberinfoFailed(String msg) {
        // Only the message "400" closes the screen. Any other failure leaves the form open and
        // unchanged.
        if (msg.equals("400")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bd_auth_zhuti://个人与企业切换
                showDialog();
                break;
            case R.id.bd_pingtai_service://点击提示
                AlertPopupWindow alertPopupWindow = new AlertPopupWindow(mActivity,
                        "需在平台交易流水超过1万元，次年续费还可享受1元/年优惠；\n" +
                                "如未完成，次年续费自动升为1980元/年。");
                alertPopupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_person_0://身份证正
                mChoosePicPresenter.chooseSinglePic(mLinearParent, mImgPerson0);
                break;
            case R.id.img_person_1://身份证反
                mChoosePicPresenter.chooseSinglePic(mLinearParent, mImgPerson1);
                break;
            case R.id.img_person_2://手持
                mChoosePicPresenter.chooseSinglePic(mLinearParent, mImgPerson2);
                break;
            case R.id.img_qiye_0:
                mChoosePicPresenter.chooseSinglePic(mLinearParent, mImgQiye0);
                break;
            case R.id.img_qiye_1:
                mChoosePicPresenter.chooseSinglePic(mLinearParent, mImgQiye1);
                break;
            case R.id.img_qiye_2:
                mChoosePicPresenter.chooseSinglePic(mLinearParent, mImgQiye2);
                break;
            case R.id.btn_submit://校验并提交认证信息
                // The pressed look is cleared first, so a check that fails below leaves the button
                // in its normal state.
                mBtnSubmit.setChecked(false);
                String realname = "", managerImg = "", CardID = "";
                switch (mType) {
                    case "1":
                        // The checks run in order and stop at the first empty field or untagged
                        // image, so each tap shows at most one toast.
                        if (mBdQiyeName.getRightContent().equals("")) {
                            ToastUtils.showToast(mActivity, "请填写公司名称");
                            return;
                        }
                        if (mBdQiyeNum.getBottomContent().equals("")) {
                            ToastUtils.showToast(mActivity, "请填写工商执照注册号/统一社会信用代码");
                            return;
                        }
                        if (mBdQiyeFaren.getRightContent().equals("")) {
                            ToastUtils.showToast(mActivity, "请填写法人姓名");
                            return;
                        }
                        if (mBdQiyeFarenId.getRightContent().equals("")) {
                            ToastUtils.showToast(mActivity, "请填写法人身份证号");
                            return;
                        }
                        if (mImgQiye0.getTag() == null || mImgQiye0.getTag().toString().equals("")) {
                            ToastUtils.showToast(mActivity, "请上传营业执照照片");
                            return;
                        }
                        if (mImgQiye1.getTag() == null || mImgQiye1.getTag().toString().equals("")) {
                            ToastUtils.showToast(mActivity, "请上传法人身份证正面照片");
                            return;
                        }
                        if (mImgQiye2.getTag() == null || mImgQiye2.getTag().toString().equals("")) {
                            ToastUtils.showToast(mActivity, "请上传手持身份证正面照片");
                            return;
                        }
                        realname = mBdQiyeFaren.getRightContent();
                        // Joins the three image tags with "|", for example "a.jpg|b.jpg|c.jpg".
                        // This is the same format initCardPics splits when it loads saved images.
                        managerImg = mImgQiye0.getTag().toString()
                                + "|" + mImgQiye1.getTag().toString()
                                + "|" + mImgQiye2.getTag().toString();
                        CardID = mBdQiyeFarenId.getRightContent();


                        break;
                    case "2":
                        if (mBdIdCard.getRightContent().equals("")) {
                            ToastUtils.showToast(mActivity, "请填写身份证号");
                            return;
                        }
                        if (mImgPerson0.getTag() == null || mImgPerson0.getTag().toString().equals("")) {
                            ToastUtils.showToast(mActivity, "请上传身份证正面照片");
                            return;
                        }
                        if (mImgPerson1.getTag() == null || mImgPerson1.getTag().toString().equals("")) {
                            ToastUtils.showToast(mActivity, "请上传身份证背面照片");
                            return;
                        }
                        if (mImgPerson2.getTag() == null || mImgPerson2.getTag().toString().equals("")) {
                            ToastUtils.showToast(mActivity, "请上传手持身份证正面照片");
                            return;
                        }
                        // For an individual, the real name comes from the stored "username"
                        // preference rather than from any form field.
                        realname = SPUtils.getPrefString(mActivity.getApplicationContext(), "username", "");
                        managerImg = mImgPerson0.getTag().toString()
                                + "|" + mImgPerson1.getTag().toString()
                                + "|" + mImgPerson2.getTag().toString();
                        CardID = mBdIdCard.getRightContent();
                        break;
                }
                // The agreement is checked only after every field passes, so field messages always
                // come before the agreement message.
                if (!mAuthProtocol.isChecked()) {
                    ToastUtils.showToast(mActivity, "请先阅读并勾选同意《平台认证协议》");
                    return;
                }

                // The company name and number are sent for both types. For an individual, they
                // carry whatever the hidden company views currently hold.
                mGetAccountMemberSumberPresenter.getAccountMemberSumber(mType, realname, mBdQiyeName.getRightContent(), mBdQiyeNum.getBottomContent(), managerImg, CardID, PayService_ID, PayMiniIDArr);
                //防止多次点击提交
                mBtnSubmit.setClickable(false);
                mBtnSubmit.setChecked(true);
                break;
        }
    }

    @Override
    public void getAccountMemberSumberSuccess() {
        // After a successful submit, pay state 3 opens popup type "1". Any other state opens type
        // "0".
        if (paystate==3){
            showPopupWindow("1");
        }else {
            showPopupWindow("0");
        }

    }

    private void showPopupWindow(String type) {
        // Recomputes the total first, so the popup shows the amount for the current selections.
        calculTotalMoney();
        // A new popup is created on each call and replaces the reference that onBackPressed and
        // the event handler use.
        mAuthPayTypePopupWindow = new AuthPayTypePopupWindow(mActivity,
                "", mTotalMonty.doubleValue(), AuthPayTypePopupWindow.SHENQING_ZIGE, type);
        mAuthPayTypePopupWindow.setAuthRejectRemark(mAuthRejectRemark);
        mAuthPayTypePopupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Single-choice adapter. The row views are kept in adapter fields that each bind overwrites,
     * so they refer only to the row currently being bound.
     */
    public class XcClass0Adapter extends BaseQuickAdapter<GetAccountMemberinfoBean.XcClass, BaseViewHolder> {
        private AutoLinearLayout mItemParent;
        private TextView mTvItemName;
        private TextView mTvItemBigPrice;
        private RadioButton mRb;

        public XcClass0Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final GetAccountMemberinfoBean.XcClass item) {
            initViews(holder);
            mTvItemName.setText(item.getClass_Name());
            mTvItemBigPrice.setText("¥ " + item.getAmount() + "");
            // Only the bind of a checked row updates PayService_ID. If no row is checked, the
            // field keeps its earlier value.
            if (item.getIscheck() == 0) {
                mRb.setChecked(false);
            } else {
                mRb.setChecked(true);
                //获取选中单选按钮的functionAllID
                PayService_ID = item.getFunctionAll_ID() + "";
            }
            // Clears Ischeck on every row, sets it on the tapped row, then rebinds everything. The
            // rebind refreshes the radio states, PayService_ID and the total.
            mRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //单选：先取消其他选中项，再选中当前项
                    for (int i = 0; i < XcClass0Adapter.this.getData().size(); i++) {
                        if (XcClass0Adapter.this.getData().get(i).getIscheck() == 1) {
                            XcClass0Adapter.this.getData().get(i).setIscheck(0);
                        }
                    }
                    item.setIscheck(1);
                    XcClass0Adapter.this.notifyDataSetChanged();
                }
            });
            // Runs once for each bound row, so the total shown always matches the flags after a
            // rebind.
            calculTotalMoney();
        }

        /**
         * Both adapters inflate layout_biao_dan, and each one makes visible the widgets it uses.
         */
        private void initViews(BaseViewHolder holder) {
            mItemParent = (AutoLinearLayout) holder.getView(R.id.item_parent);
            mTvItemName = (TextView) holder.getView(R.id.tv_item_name);
            mTvItemBigPrice = (TextView) holder.getView(R.id.tv_item_big_price);
            mRb = (RadioButton) holder.getView(R.id.rb);
            mTvItemName.setVisibility(View.VISIBLE);
            mTvItemBigPrice.setVisibility(View.VISIBLE);
            mRb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multi-choice list: the checked rows' FunctionAll_IDs make the comma-separated PayMiniIDArr.
     */
    public class XcClass1Adapter extends BaseQuickAdapter<GetAccountMemberinfoBean.XcClass, BaseViewHolder> {

        private AutoLinearLayout mItemParent;
        private TextView mTvItemName;
        private ImageView mImgWenHao;
        private TextView mTvItemNowPrice;
        private CheckBox mCbx;

        public XcClass1Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final GetAccountMemberinfoBean.XcClass item) {
            initViews(holder);
            mTvItemName.setText(item.getClass_Name());
            mTvItemNowPrice.setText("¥ " + item.getAmount() + "");
            mCbx.setOnCheckedChangeListener(null);
            if (item.getIscheck() == 0) {
                mCbx.setChecked(false);
            } else {
                mCbx.setChecked(true);
            }
            // PayMiniIDArr holds the checked rows' IDs joined by ",".
            PayMiniIDArr = "";
            // Each row with a non-zero Ischeck adds its ID. For example, with IDs 11, 12 and 13
            // checked, unchecked and checked, the result is "11,13".
            for (GetAccountMemberinfoBean.XcClass row : getData()) {
                if (row.getIscheck() != 0) {
                    PayMiniIDArr += (PayMiniIDArr.length() > 0 ? "," : "") + row.getFunctionAll_ID();
                }
            }
            // The previous bind's listener is cleared and setChecked runs before this bind attaches
            // its own, so no listener fires for the state just set.
            mCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Writes the new state into the row and rebinds all rows, which rebuilds
                    // PayMiniIDArr and the total from the updated flags.
                    if (b) {
                        item.setIscheck(1);
                    } else {
                        item.setIscheck(0);
                    }
                    notifyDataSetChanged();
                }
            });
            // The help icon on each row opens the same explanatory popup.
            mImgWenHao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertPopupWindow alertPopupWindow = new AlertPopupWindow(mActivity, "创建自己的官网小程序，在10亿微信用户的手机里展示营销自己。");
                    alertPopupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
                }
            });
            // Keeps the total text in step with the multi-choice flags after every bind.
            calculTotalMoney();
        }

        private void initViews(BaseViewHolder holder) {
            mItemParent = (AutoLinearLayout) holder.getView(R.id.item_parent);
            mTvItemName = (TextView) holder.getView(R.id.tv_item_name);
            mImgWenHao = (ImageView) holder.getView(R.id.img_wen_hao);
            mTvItemNowPrice = (TextView) holder.getView(R.id.tv_item_now_price);
            mCbx = (CheckBox) holder.getView(R.id.cbx);
            mTvItemName.setVisibility(View.VISIBLE);
            mImgWenHao.setVisibility(View.VISIBLE);
            mTvItemNowPrice.setVisibility(View.VISIBLE);
            mCbx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds every row in both lists whose Ischeck is exactly 1. Each amount goes through its string
     * form into BigDecimal, so checked amounts of 1 and 0.5 give exactly 1.5.
     */
    private void calculTotalMoney() {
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
        mTvTotalMoney.setText("¥ " + mTotalMonty);
    }

    /**
     * Reuses the dialog_delete layout, labelling tv_result for the individual option and
     * tv_confirm for the company option.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        Window window = dialog.getWindow();
        TextView tvPersonal = (TextView) window.findViewById(R.id.tv_result);
        TextView tvEnterprise = (TextView) window.findViewById(R.id.tv_confirm);
        View cancel = window.findViewById(R.id.tv_cancel);
        tvPersonal.setText("个人");
        tvEnterprise.setText("企业");
        tvPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //发请求,获取数据
                mType = "2";
                mBdAuthZhuti.setNowPrice("个人");
                include_person.setVisibility(View.VISIBLE);
                include_qiye.setVisibility(View.GONE);
                // A new request is sent only if no load has succeeded yet. Otherwise, switching
                // only changes mType and which section is visible.
                if (!mIsSuccess) {
                    mMemberInfoPresenter.GetAccountMemberinfo(mType);
                }
            }
        });
        tvEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //发请求,获取数据
                mType = "1";
                mBdAuthZhuti.setNowPrice("企业");
                if (!mIsSuccess) {
                    mMemberInfoPresenter.GetAccountMemberinfo(mType);
                }
                include_person.setVisibility(View.GONE);
                include_qiye.setVisibility(View.VISIBLE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs only when the image string contains "|". The split pieces fill the three company image
     * views in order and are also set as their tags. For example, "x|y" fills the first two views
     * and leaves the third unchanged. Pieces after the third are ignored, and a string with no "|"
     * loads nothing.
     */
    private void initCardPics(GetAccountMemberinfoBean.Data data) {
        String certifiedImage = data.getCertifiedImage();
        if (certifiedImage != null && certifiedImage.length() > 0 && certifiedImage.contains("|")) {
            String[] split = certifiedImage.split("\\|");
            for (int i = 0; i < split.length; i++) {
                switch (i) {
                    case 0:
                        GlideUtils.loadPic(mActivity, split[i], mImgQiye0);
                        mImgQiye0.setTag(split[i]);
                        break;
                    case 1:
                        GlideUtils.loadPic(mActivity, split[i], mImgQiye1);
                        mImgQiye1.setTag(split[i]);
                        break;
                    case 2:
                        GlideUtils.loadPic(mActivity, split[i], mImgQiye2);
                        mImgQiye2.setTag(split[i]);
                        break;
                }
            }
        }
    }

    /**
     * Fills the individual's three image views in the same way initCardPics fills the company
     * ones, with the same "|" rule and the same three-piece limit.
     */
    private void initIdCardPics(GetAccountMemberinfoBean.Data data) {
        String certifiedImage = data.getCertifiedImage();
        if (certifiedImage != null && certifiedImage.length() > 0 && certifiedImage.contains("|")) {
            String[] split = certifiedImage.split("\\|");
            for (int i = 0; i < split.length; i++) {
                switch (i) {
                    case 0:
                        GlideUtils.loadPic(mActivity, split[i], mImgPerson0);
                        mImgPerson0.setTag(split[i]);
                        break;
                    case 1:
                        GlideUtils.loadPic(mActivity, split[i], mImgPerson1);
                        mImgPerson1.setTag(split[i]);
                        break;
                    case 2:
                        GlideUtils.loadPic(mActivity, split[i], mImgPerson2);
                        mImgPerson2.setTag(split[i]);
                        break;
                }
            }
        }
    }
    /**
     * Runs again when the screen returns from another activity, such as the picture picker, so the
     * submit button works again after the first submit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //防止多次点击提交
        mBtnSubmit.setClickable(true);
        mBtnSubmit.setChecked(false);
        if (mXcClass0Adapter != null) {
            // Passing the same list back rebinds every row, which recomputes PayService_ID,
            // PayMiniIDArr and the total.
            mXcClass0Adapter.setNewData(mXcClass0Adapter.getData());
        }
        if (mXcClass1Adapter != null) {
            mXcClass1Adapter.setNewData(mXcClass1Adapter.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are passed to the picture presenter; cancelled picks are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            mChoosePicPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the payment popup is showing, back closes the screen at once. Otherwise a confirm
        // dialog is shown first.
        if (mAuthPayTypePopupWindow != null && mAuthPayTypePopupWindow.isShowing()) {
            this.finish();
        } else {
            showDeletDialog();
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes the dialog and then finishes the activity.
     */
    private void showDeletDialog() {
        //建立一个dialog
        final Dialog dialog = new Dialog(PinPaiDaiLiZiGeActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        // 标题
        TextView mDialog_title = (TextView) window.findViewById(R.id.tv_hint);
        mDialog_title.setText("信息未保存，确认退出吗？");

        // 取消/确定

        View cancel = window.findViewById(R.id.tv_cancel);
        View confirm = window.findViewById(R.id.tv_confirm);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    //EventBus回调，在主线程处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // Only the "paySuccess" message is acted on. It is passed to the popup currently stored in
        // mAuthPayTypePopupWindow, on the main thread as the subscription requires.
        if (event.getmMsg().equals("paySuccess")) {
            //调用popWindow方法
            mAuthPayTypePopupWindow.wxPaySuccess();
        }
    }
}
