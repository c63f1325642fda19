/*
 * Binds each application entry (a ResumerBean.DataBean) to a recycler_item_resumer row: head image
 * through Glide, the applicant's and the contact's names, phone, remark and date. Each row has
 * three action views whose click listeners capture the bound item. One opens the system dialer
 * with the item's mobile number, and the other two both open a one-to-one chat with the member
 * through ChatActivity. The context given to the constructor is stored in the base adapter's
 * mContext and is used by Glide, the toast and every startActivity call.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.ResumerBean;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.utils.ToastUtils;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

public class ResumerAdapter extends BaseQuickAdapter<ResumerBean.DataBean, BaseViewHolder> {
    /**
     * The list passed in becomes the adapter's data directly. The context is set here because
     * convert needs it for Glide before any row is bound.
     */
    public ResumerAdapter(Context mContext, ArrayList<ResumerBean.DataBean> mList) {
        super(R.layout.recycler_item_resumer, mList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResumerBean.DataBean item) {
        Glide.with(mContext).load(item.getHeadimgurl()).into((ImageView) helper.getView(R.id.iv_sign_up_head));
        ///投递人
        helper.setText(R.id.tv_name, item.getMember_RealName());
        helper.setText(R.id.tv_name_me, item.getRealName());
        helper.setText(R.id.tv_phone_me, item.getMobile());
        helper.setText(R.id.tv_remake_me, item.getRemark());
        helper.setText(R.id.tv_time, item.getPubDate());

        // Listeners are set again on every bind, replacing the ones a recycled row kept from the
        // item it showed before.
        View tv_call_him = helper.getView(R.id.tv_call_him);
        View tv_send_phone_msg = helper.getView(R.id.tv_send_phone_msg);
        View tv_send_hx_msg = helper.getView(R.id.tv_send_hx_msg);


        // 给控件注册监听
        tv_call_him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCallPhone(item.getMobile());
            }
        });

        tv_send_phone_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAudioCall(item);
            }
        });

        tv_send_hx_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSendMessage(item);
            }
        });
    }


    /**
     * ACTION_DIAL only prefills the dialer and places no call. An empty number logs and toasts
     * instead of starting it. FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an
     * Activity.
     */
    private void toCallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (phone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(mContext, "获取用户手机号失败");
        } else {
            mContext.startActivity(intent);
        }
    }



    /**
     * Although it handles the call action, this opens the same text chat as toSendMessage: a C2C
     * conversation whose peer id is "m_" followed by a member id from the item.
     */
    private void toAudioCall(ResumerBean.DataBean item) {
        String memberId;
        if ("0".equals("1")) {
            memberId = "" + item.getMember_ID_Parent();
        } else {
            memberId = "" + item.getMember_ID();
        }
        ChatActivity.navToChat(mContext, "m_"+ memberId, TIMConversationType.C2C);
    }


    /**
     * The peer id is the member id with an "m_" prefix, so member 42 becomes "m_42".
     */
    private void toSendMessage(ResumerBean.DataBean item) {
        String memberId;
        if ("0".equals("1")) {
            memberId = "" + item.getMember_ID_Parent();
        } else {
            memberId = "" + item.getMember_ID();
        }
        ChatActivity.navToChat(mContext,"m_"+ memberId, TIMConversationType.C2C);

    }

}
