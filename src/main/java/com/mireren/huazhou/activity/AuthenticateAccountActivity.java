/*
 * Shows the authentication types returned by a server request and opens a certification screen for
 * the one the user taps. onCreate wires the back button, attaches an adapter over an empty list
 * and then calls getAuthData. getAuthData posts the app's version name and IDs from Constants, and
 * on a response with error code "200" installs a new adapter over the returned items. The inner
 * adapter fills each row from one DataBean, and a tap sends the row's fields as extras to one of
 * two activities chosen by int_type, then finishes this activity.
 */
package com.mireren.huazhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.enterpriseactivity.EnterpriseCertificationActivity;
import com.mireren.huazhou.activity.loginactivity.UploadPersonAuthActivity;
import com.mireren.huazhou.moudel.AuthData;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticateAccountActivity extends Activity {
    RecyclerView rvAuthentication;
    ImageView ivAuthenticateBack;
    /**
     * Only ever holds the initial empty list, because data that arrives later goes into a new
     * adapter instead of into this list.
     */
    private List<AuthData.DataBean> list;
    private LinearLayoutManager linearLayoutManager;
    private MyRecyclerAdapter myRecyclerAdapter;
    /**
     * Filled in by getAuthData and sent as the "version" request parameter.
     */
    private String versionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_authenticate_home_page);
        ivAuthenticateBack=findViewById(R.id.iv_authenticate_back);
        ivAuthenticateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvAuthentication=findViewById(R.id.rv_authentication_list);
        list=new ArrayList<AuthData.DataBean>();
        linearLayoutManager=new LinearLayoutManager(this);
        myRecyclerAdapter =new MyRecyclerAdapter(list);
        rvAuthentication.setLayoutManager(linearLayoutManager);
        rvAuthentication.setAdapter(myRecyclerAdapter);
        // Runs after the adapter is attached, so the RecyclerView already shows an empty list
        // before any response arrives.
        getAuthData();

    }

    private void getAuthData() {
        PackageManager pm = getPackageManager();
        // This default is kept when the package lookup below throws NameNotFoundException.
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAuthType_v2");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        Log.e("addressActivity=params", "" + params);
        // The result arrives through the callback: onSuccess gets the raw response text and
        // onError gets an error string that is only logged.
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("addressActivity", "" + response);
                    if (response != null) {
                        Log.d("获取", "  , " + response);
                        // Malformed JSON throws JsonSyntaxException, which is caught below and
                        // leaves the empty list on screen.
                        AuthData authData = new Gson().fromJson(response, AuthData.class);
                        // Any error code other than "200" leaves the current adapter and its rows
                        // unchanged.
                        if (authData != null && authData.getErrorCode().equals("200")) {
                            // Swaps in a whole new adapter that holds the list from getData,
                            // rather than filling the original list and notifying.
                            myRecyclerAdapter = new MyRecyclerAdapter(authData.getData());
                            rvAuthentication.setAdapter(myRecyclerAdapter);
                        }
                    }

                } catch (JsonSyntaxException e) {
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
     * Declared as an inner, non-static class so its click handler can call the activity's
     * startActivity and finish, and onBindViewHolder can use getApplicationContext.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyAuthViewHolder> {

        /**
         * Hides the activity's own list field, so every list.get inside this adapter reads the
         * list passed to the constructor.
         */
        private List<AuthData.DataBean> list;

        public MyRecyclerAdapter(List<AuthData.DataBean> list) {
            this.list = list;
        }

        @Override
        public MyAuthViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_auth_item,parent,false);
            MyAuthViewHolder myAuthViewHolder =new MyAuthViewHolder(view);
            return myAuthViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyAuthViewHolder holder,final int position) {
            holder.mTvAuthTitle.setText(list.get(position).getClass_Name());
            holder.mTvAuthRemark.setText(list.get(position).getClass_Remark());
            holder.itemView.setTag(position);
            // DiskCacheStrategy.NONE stores nothing on disk, so an icon that is no longer in
            // memory is fetched from its source again. Loading through the application context
            // ties the request to the app's lifetime instead of this activity's.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getApplicationContext()).load(list.get(position).getIcon_logo()).apply(options).into(holder.ivPic);
            // Exactly 0.0 shows the fixed "无" text. Any other value is shown as "￥" plus the
            // double's text, so a deposit of 50 is shown as "￥50.0".
            if (list.get(position).getAmount_deposit()==0.0){
                holder.mTvCashMoney.setText("无");
            }else{
                holder.mTvCashMoney.setText("￥"+list.get(position).getAmount_deposit());
            }
            // A zero amount shows the fee name with "免费", and a positive amount shows "￥" plus the
            // value. A negative amount matches neither branch, so both fee views keep whatever
            // text the recycled holder last showed.
            if (list.get(position).getAmount()==0.0){
                holder.mTvDues.setText(list.get(position).getAmountName());
                holder.mTvDuesMoney.setText("免费");
            }else if (list.get(position).getAmount()>0.0){
                holder.mTvDues.setText(list.get(position).getAmountName());
                holder.mTvDuesMoney.setText("￥"+list.get(position).getAmount());
            }
            // The listener captures the position that was passed at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An int_type of "2" opens UploadPersonAuthActivity and "1" opens
                    // EnterpriseCertificationActivity. Both receive the same extras, with state
                    // fixed at "0".
                    if (list.get(position).getInt_type().equals("2")) {
                        Intent intent;
                        // The outer Intent copies the component of the inner one, so the result is
                        // an explicit intent for this screen.
                        intent = new Intent(new Intent(AuthenticateAccountActivity.this, UploadPersonAuthActivity.class));
                        intent.putExtra("AmountName", list.get(position).getAmountName());
                        intent.putExtra("Amount", list.get(position).getAmount());
                        intent.putExtra("Amount_deposit", list.get(position).getAmount_deposit());
                        intent.putExtra("authid", list.get(position).getID());
                        intent.putExtra("int_type", list.get(position).getInt_type());
                        intent.putExtra("Authurl", list.get(position).getAuthurl());
                        intent.putExtra("state", "0");
                        startActivity(intent);
                    } else if (list.get(position).getInt_type().equals("1")) {
                        Intent intent;
                        intent = new Intent(new Intent(AuthenticateAccountActivity.this, EnterpriseCertificationActivity.class));
                        intent.putExtra("AmountName", list.get(position).getAmountName());
                        intent.putExtra("Amount", list.get(position).getAmount());
                        intent.putExtra("Amount_deposit", list.get(position).getAmount_deposit());
                        intent.putExtra("authid", list.get(position).getID());
                        intent.putExtra("int_type", list.get(position).getInt_type());
                        intent.putExtra("Authurl", list.get(position).getAuthurl());
                        intent.putExtra("state", "0");
                        startActivity(intent);
                    }
                    // Runs on every tap, so an int_type other than "1" or "2" closes this screen
                    // without opening another.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up each row's views once when the row is inflated, so binding does not repeat
         * findViewById.
         */
        public class MyAuthViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvAuthTitle;
            private TextView mTvAuthRemark;
            private TextView mEtRealName;
            private TextView mTvCash;
            private TextView mTvCashMoney;
            private TextView mTvDues;
            private TextView mTvDuesMoney;
            private ImageView ivPic;
            public MyAuthViewHolder(View itemView) {
                super(itemView);
                mTvAuthTitle=itemView.findViewById(R.id.tv_auth_title);
                mTvAuthRemark=itemView.findViewById(R.id.tv_auth_remark);
                mEtRealName=itemView.findViewById(R.id.et_real_name);
                mTvCash=itemView.findViewById(R.id.tv_cash);
                mTvCashMoney=itemView.findViewById(R.id.tv_cash_money);
                mTvDues=itemView.findViewById(R.id.tv_dues);
                mTvDuesMoney=itemView.findViewById(R.id.tv_dues_money);
                ivPic=itemView.findViewById(R.id.iv_pic);
            }
        }
    }
}
