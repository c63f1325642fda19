/*
 * The view inflates base_contact_way into itself and routes taps on its three entries to one
 * onClick. onClick reads the identity and the phone number that callers set beforehand with the
 * two setters. Chat opens the IM conversation only when an identity is set. Text and call first
 * pass hasPhone, which shows a toast when there is no number, and then go through startSafely.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.tencent.TIMConversationType;

/**
 * The ways to reach a shop or creator: chat (to the IM identity), text message and phone call
 * (to the phone number).
 */
public class ContactWayView extends LinearLayout implements View.OnClickListener {

    private final TextView mTvChat;
    private final TextView mTvSms;
    private final TextView mTvPhone;
    private String mIdentify;
    private String mPhoneNum;

    public ContactWayView(Context context) {
        this(context, null);
    }

    public ContactWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.base_contact_way, this);
        mTvChat = (TextView) findViewById(R.id.base_tv_contact_chat);
        mTvSms = (TextView) findViewById(R.id.base_tv_contact_sms);
        mTvPhone = (TextView) findViewById(R.id.base_tv_contact_phone);
        mTvChat.setOnClickListener(this);
        mTvSms.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
    }

    /**
     * Visibility (View.VISIBLE, View.GONE ...) of the chat, text message and phone entries.
     */
    public void invisiableView(int chat, int sms, int phone) {
        mTvChat.setVisibility(chat);
        mTvSms.setVisibility(sms);
        mTvPhone.setVisibility(phone);
    }

    /**
     * The IM identity chat goes to, e.g. "m_12".
     */
    public void setmIdentify(String identify) {
        mIdentify = identify;
    }

    public void setmPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        int id = v.getId();
        if (id == R.id.base_tv_contact_chat) {
            // Without an identity a chat tap does nothing and shows no message.
            if (mIdentify != null && !mIdentify.equals("")) {
                ChatActivity.navToChat(context, mIdentify, TIMConversationType.C2C);
            }
        } else if (id == R.id.base_tv_contact_sms) {
            if (hasPhone()) {
                // ACTION_SENDTO with an smsto URI opens a messaging app addressed to the number;
                // ACTION_DIAL below only fills in the dialer and does not place the call.
                startSafely(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mPhoneNum)));
            }
        } else if (id == R.id.base_tv_contact_phone) {
            if (hasPhone()) {
                startSafely(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum)));
            }
        }
    }

    private boolean hasPhone() {
        // The literal text "null" counts as missing too, alongside null and the empty string.
        if (mPhoneNum == null || mPhoneNum.equals("") || mPhoneNum.equals("null")) {
            android.widget.Toast.makeText(getContext(), "暂无联系电话", android.widget.Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void startSafely(Intent intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, because that context has no task to start it in.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(getContext(), "无法打开", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
