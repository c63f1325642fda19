/*
 * Shows one sign-up record as a list row: a holder that binds an avatar, nickname, time, real name
 * and phone number, and offers dial, SMS and in-app chat buttons. Views are looked up and click
 * listeners attached in onInitializeView, while setData later fills the shared fields phoneNum,
 * memberId and strings that those listeners and the nested adapter read. setContext must be called
 * before setData or any click, since every one of them uses the context. The record's extra
 * parameters are split on "|" and listed one per row by an inner RecyclerView adapter.
 */
package com.mireren.huazhou.activity.fbactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.huazhou.R;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.utils.TimeFormatUtils;
import com.tencent.TIMConversationType;

import mabeijianxi.camera.util.Log;

public class SignUpHolder extends BaseViewHolder<SignUpBean.DataBean> {
    /**
     * 成员变量
     */
    ImageView ivSignUpHead;
    TextView tvSignUpNikename;
    TextView tvSignUpTime;
    TextView tvSignUpRealname;
    TextView tvSignUpPhonenum;
    TextView tvCallHim;
    TextView tvSendPhoneMsg;
    TextView tvSendHxMsg;
    RecyclerView rvOtherParams;
    /**
     * Starts empty, so the inner adapter reports zero rows until setData has split a record's
     * parameters.
     */
    String[] strings = {};
    private Context context;
    private String phoneNum;
    private String memberId;


    private MyRecyclerAdapter myRecyclerAdapter;
    LinearLayoutManager linearManager;

    public SignUpHolder(View itemView) {
        super(itemView);
    }

    public SignUpHolder(ViewGroup parent, int layoutId) {
        // The layoutId argument is ignored; this constructor always inflates sign_up_layout.
        super(parent, R.layout.sign_up_layout);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void setData(SignUpBean.DataBean object) {
        super.setData(object);
        Glide.with(context).load(object.getHeadimgurl()).into(ivSignUpHead);
        // centerCrop with DiskCacheStrategy.NONE means the avatar is not stored in Glide's disk
        // cache and is fetched again on each bind.
        RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(object.getHeadimgurl()).apply(requestOptions).into(ivSignUpHead);
        tvSignUpNikename.setText(object.getNickName());
        // String.replace swaps every hyphen, so a value shaped like yyyy-MM-dd reaches
        // TimeFormatUtils as yyyy/MM/dd.
        tvSignUpTime.setText(TimeFormatUtils.getDate(context, object.getPubDate().replace("-", "/")));
        tvSignUpRealname.setText(context.getString(R.string.name) + "：" + object.getRealName());
        tvSignUpPhonenum.setText(context.getString(R.string.phone_client) + object.getMobile());
        // split takes a regex, so the pipe must be escaped; "a|b|c" gives three rows, and trailing
        // empty pieces are dropped, so "a|b|" gives two.
        strings = object.getOtherParameter().split("\\|");
        // A fresh adapter is built on every bind; it reads the outer strings field, so it shows
        // whatever this bind just split.
        myRecyclerAdapter = new MyRecyclerAdapter();
        linearManager = new LinearLayoutManager(context);
        rvOtherParams.setLayoutManager(linearManager);
        rvOtherParams.setAdapter(myRecyclerAdapter);
        Log.d("数组", "" + strings.length);
        // Concatenation turns the mobile value into the String that call and sendMsg put into
        // their URIs.
        phoneNum = "" + object.getMobile();
        memberId = object.getMember_ID();
        Log.d("数组", "" + object.getMobile());

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        ivSignUpHead = findViewById(R.id.iv_sign_up_head);
        tvSignUpNikename = findViewById(R.id.tv_sign_up_nikename);
        tvSignUpTime = findViewById(R.id.tv_sign_up_time);
        tvSignUpRealname = findViewById(R.id.tv_sign_up_realname);
        tvSignUpPhonenum = findViewById(R.id.tv_sign_up_phonenum);
        tvCallHim = findViewById(R.id.tv_call_him);
        tvSendPhoneMsg = findViewById(R.id.tv_send_phone_msg);
        tvSendHxMsg = findViewById(R.id.tv_send_hx_msg);
        rvOtherParams = findViewById(R.id.rv_other_params);


        // Listeners are attached once, but they read phoneNum and memberId at click time, so they
        // act on the most recently bound record.
        tvCallHim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("电话", "" + phoneNum);
                call();
            }
        });
        tvSendPhoneMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("发消息", "" + phoneNum);
                sendMsg();
            }
        });
        tvSendHxMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat peer id is the member id with an "m_" prefix, opened as a one-to-one
                // conversation.
                ChatActivity.navToChat(context, "m_" + memberId, TIMConversationType.C2C);

            }
        });

    }

    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum));
        // 启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 调用系统短信
     */
    private void sendMsg() {
        // The smsto scheme opens the messaging app with the number as recipient.
        Uri uri2 = Uri.parse("smsto:" + phoneNum);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri2);
        context.startActivity(intentMessage);
    }


    @Override
    public void onItemViewClick(SignUpBean.DataBean object) {
        super.onItemViewClick(object);
        Log.d("点击..", "-->");
    }

    /**
     * 创建 recyclerview 的 适配器
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化自定义Item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item, parent, false);
            //并传递给提前声明的Holder
            MyHolder holder = new MyHolder(view);
            //并返回
            return holder;
        }

        //绑定数据
        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            for (int i=0;i<strings.length;i++){
                Log.d("hah",strings[i]);
            }
            // Position is always below strings.length because getItemCount returns that length.
            holder.tvOtherItem.setText(strings[position]);
        }

        //返回布局Item的个数
        @Override
        public int getItemCount() {
            return strings.length;
        }

        /**
         * 只包含一个 TextView 的 Holder
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView tvOtherItem;
            public MyHolder(View itemView) {
                super(itemView);
                //找控件
                tvOtherItem = (TextView) itemView.findViewById(R.id.tv_text);
            }
        }
    }

}
