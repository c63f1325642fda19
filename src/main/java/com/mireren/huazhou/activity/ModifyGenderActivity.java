/*
 * Lets the user pick one of three gender options from a list and sends the choice to the
 * Constants.USER endpoint with the Member_UpdateInfo operation. onCreate builds the rows and
 * adapter first, then attaches listeners, then reads the intent, because the later steps use the
 * list and adapter created in initViews. initDatas marks the row for the gender passed in the
 * intent. A tap sends the matching gender code through modifyInfo and closes the screen when the
 * server answers with errorCode 200.
 */
package com.mireren.huazhou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.adapter.GenderAdapter;
import com.mireren.huazhou.moudel.GenderInfoBean;
import com.mireren.huazhou.utils.DeveloperUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGenderActivity extends Activity implements View.OnClickListener {

    private View mImgBack;
    private ListView mLsvGender;
    private ArrayList<GenderInfoBean> mListGender;
    private GenderAdapter mAdapterGender;
    /**
     * Intent extra key for the member id; when it is absent or empty, the stored USER_ID is used
     * instead.
     */
    public static final String USER_ID = "user_id";
    private String mStrUserId;
    private Dialog mDialog;
    private String TAG="ModifyGenderActivity.class";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_modify_gender);

        initViews();
        initListeners();
        initDatas();
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mLsvGender = (ListView) findViewById(R.id.recycle_gender);

        // Row order fixes the mapping to server codes: index 0 is code 1, index 1 is code 2 and
        // index 2 is code 0.
        mListGender = new ArrayList<>();
        mListGender.add(new GenderInfoBean(1, getResources().getString(R.string.nan), false));
        mListGender.add(new GenderInfoBean(2, getResources().getString(R.string.nv), false));
        mListGender.add(new GenderInfoBean(3, getResources().getString(R.string.baomi), false));

        mAdapterGender = new GenderAdapter(this,mListGender,R.layout.listview_item_gender);
        mLsvGender.setAdapter(mAdapterGender);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mLsvGender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // the third item ("secret") is sent as gender code 0
                        if(position==2){
                            modifyInfo(0);
                        }else{
                            // Positions 0 and 1 become codes 1 and 2.
                            modifyInfo(position+1);
                        }

            }
        });
    }

    private void modifyInfo(int gender) {

        // The loading dialog is created on the first save and reused for later ones.
        if(mDialog==null){
            mDialog=DeveloperUtils.createLoadingDialog(this,"正在加载,请稍候");
        }
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op", "Member_UpdateInfo");
        params.put("Member_ID", mStrUserId);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("user_Group_ID",Constants.GROUPID);
        // sex carries the code chosen in the click listener: 1, 2 or 0.
        params.put("sex",""+gender);
        params.put("lang",getResources().getConfiguration().locale.getCountry() .equals("CN")? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.USER)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The dialog closes as soon as a body arrives, before it is parsed, so a
                        // reply that fails JSON parsing leaves no dialog open and shows no
                        // message.
                        mDialog.dismiss();
                        String string = response.body().string();
                        Log.e(TAG, string);
                        return string;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mDialog.dismiss();
                        Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        String json = (String) response;

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Either way the server's data text is shown; only errorCode "200"
                            // closes the screen, and any other code leaves it open for another
                            // choice.
                            if (jsonObject.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(ModifyGenderActivity.this, jsonObject.getString("data"));
                                finish();
                            } else {
                                ToastUtils.showToast(ModifyGenderActivity.this, jsonObject.getString("data"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    private void initDatas() {
        String user_id = getIntent().getStringExtra(USER_ID);
        if(user_id!=null&&! user_id.equals("")){
            mStrUserId=user_id;
        }else{
            mStrUserId= SPUtils.getPrefString(getApplicationContext(),"USER_ID", "");
        }

        // The gender extra must be present, because switching on a null string throws
        // NullPointerException.
        String gender = getIntent().getStringExtra("gender");

        // All rows are cleared first so at most one is marked; a code other than 0, 1 or 2 leaves
        // none marked.
        for (int i = 0; i < mListGender.size(); i++) {
            mListGender.get(i).setFlag(false);
        }
        // Example: gender "2" marks index 1, the second row, which is the row that sends code 2
        // when tapped.
        switch (gender){
            case "0":
                mListGender.get(2).setFlag(true);
                break;
            case "1":
                mListGender.get(0).setFlag(true);
                break;
            case "2":
                mListGender.get(1).setFlag(true);
                break;
        }

        mAdapterGender.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
