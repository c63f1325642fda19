/*
 * Form screen that creates or edits a shop class with a name, an order number and an icon.
 * onCreate reads an optional MkManageClassBean.DataBean from the intent extra "mkManageClassList".
 * When that record is present, initView prefills the fields and stores its icon in imgHead's tag,
 * and the save request carries its ID. Tapping the icon passes image choice to
 * ChoosePicPresenterImpl, which receives picker results through onActivityResult. Save checks the
 * three inputs, posts the "ShopClass_Add" operation to the WxHandle URL, and closes the screen
 * when the reply's errorCode is "200".
 */
package com.mireren.huazhou.activity.marker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.moudel.MkManageClassBean;
import com.mireren.huazhou.presenter.ChoosePicPresenterImpl;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.widget.BlueButtonView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MkEditClassActivity extends Activity implements View.OnClickListener {

    private ImageView imgBackTrans;
    private ImageView imgHead;
    private ChoosePicPresenterImpl mPresenter;
    private View mLinearParent;
    private EditText etName;
    private EditText etContent;
    private BlueButtonView tvSave;
    /**
     * Null when no record was passed in, which puts the screen in create mode.
     */
    private MkManageClassBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.transparencyBar(this);
        // Lets the layout extend under the status bar, which was made transparent just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_mk_edit_class);
        dataBean = (MkManageClassBean.DataBean) getIntent().getSerializableExtra("mkManageClassList");
        mPresenter = new ChoosePicPresenterImpl(this);

        initView();
        initLisener();


    }

    private void initLisener() {

        imgBackTrans.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_back_trans:
                finish();
                break;
            case R.id.img_head:
                mPresenter.chooseSinglePic(mLinearParent, imgHead);
                break;
            case R.id.tv_save:
                // Checks run in the order name, order number, icon, and stop at the first missing
                // one with a toast, so no request is sent until all three are filled.
                if (etName.getText().toString().length() == 0) {

                    ToastUtils.showToast(this, "请填写分类名称");
                    return;
                }
                if (etContent.getText().toString().length() == 0) {

                    ToastUtils.showToast(this, "请填写分类数值");
                    return;
                }

                // The icon path travels in the view's tag rather than in the drawn image, so an
                // absent or empty tag counts as no icon even if a picture is showing.
                if (imgHead.getTag() == null || imgHead.getTag().toString().equals(""))
                {
                    ToastUtils.showToast(this, "请选择分类头像");
                    return;
                }

                SaveEditSort();

                break;
        }

    }


    private void SaveEditSort() {

        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();

        // Only the presence of ID differs between the create and edit requests built here.
        params.put("OP", "ShopClass_Add");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("ClassName", etName.getText().toString());
        params.put("Icon", imgHead.getTag().toString());
        // The second text field is sent as the ordering number; initView fills it from
        // getInt_order when editing.
        params.put("int_OrderID", etContent.getText().toString());
        if (dataBean != null)
            params.put("ID", dataBean.getID() + "");
        // PID is always sent as an empty string.
        params.put("PID", "");


        model.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                try {

                    Log.e(MkEditClassActivity.class.getSimpleName(), response + " " + String.valueOf(params));

                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        // The server's data message is shown before errorCode is checked, so it
                        // appears on success and failure alike. A reply missing data or errorCode
                        // throws, is caught below, and leaves the screen open.
                        ToastUtils.showToast(MkEditClassActivity.this, jsonObject.getString("data"));
                        if (jsonObject.getString("errorCode").equals("200")) {

                           finish();

                        } else if (jsonObject.getString("errorCode").equals("404")) {
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void onError(String response) {

                // Network errors are only logged, so the form stays open with its input and the
                // user can save again.
                Log.e("TAGresponse", response + "");

            }
        }, this);

    }

    private void initView() {

        mLinearParent = findViewById(R.id.linear_parent);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        imgHead = (ImageView) findViewById(R.id.img_head);
        etName = (EditText) findViewById(R.id.et_name);
        etContent = (EditText) findViewById(R.id.et_content);
        tvSave = (BlueButtonView) findViewById(R.id.tv_save);

        if (dataBean != null) {

            etName.setText(dataBean.getClassName());
            etContent.setText(dataBean.getInt_order()+"");

            GlideUtils.loadPic(this, dataBean.getIcon(), imgHead);
            // Seeding the tag with the existing icon lets an edit pass the icon check and be saved
            // without choosing a new picture.
            imgHead.setTag(dataBean.getIcon());
        }
    }


    @Override
    public void onBackPressed() {
        // 标记为1时,返回前重新打开主页
        if (SPUtils.getPrefString(this, "mainactivity", "").equals("1")) {
            // The static main activity reference may be null. When it is set, that instance is
            // finished before a new one is started with current set to 4, so the back press ends
            // on a freshly opened main screen.
            if (NewMainActivity.mainActivity != null) {
                NewMainActivity.mainActivity.finish();
            }
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("current", 4);
            startActivity(intent);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are passed to the presenter; cancelled or failed picks are
        // dropped here.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }
}
