package com.mireren.huazhou.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.huazhou.R;
import com.mireren.huazhou.tecent_chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P9: a sign-up row as a RecyclerView list binds it; dial, SMS and chat. */
@RunWith(RobolectricTestRunner.class)
public class SignUpHolderTest {

    @Test
    public void rowShowsTheSignUpAndDialsTextsAndChats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SignUpBean.DataBean bean = new Gson().fromJson("{\"Member_ID\":\"7\",\"NickName\":\"小红\",\"Headimgurl\":\"\","
                + "\"RealName\":\"王红\",\"Mobile\":\"13900000000\",\"PubDate\":\"2019-05-01 10:00:00\","
                + "\"OtherParameter\":\"年龄:20|性别:女|\"}", SignUpBean.DataBean.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<SignUpHolder>() {
            @Override
            public SignUpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SignUpHolder holder = new SignUpHolder(parent, R.layout.sign_up_layout);
                holder.setContext(parent.getContext());
                return holder;
            }

            @Override
            public void onBindViewHolder(SignUpHolder holder, int position) {
                holder.setData(bean);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);

        assertEquals("小红", text(row, R.id.tv_sign_up_nikename));
        assertTrue(text(row, R.id.tv_sign_up_realname).endsWith("王红"));
        assertTrue(text(row, R.id.tv_sign_up_phonenum).endsWith("13900000000"));
        assertTrue(text(row, R.id.tv_sign_up_time).length() > 0);
        RecyclerView params = (RecyclerView) row.itemView.findViewById(R.id.rv_other_params);
        assertEquals(2, params.getAdapter().getItemCount());

        row.itemView.findViewById(R.id.tv_call_him).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
        row.itemView.findViewById(R.id.tv_send_phone_msg).performClick();
        assertEquals("smsto:13900000000", shadowOf(activity).getNextStartedActivity().getDataString());
        row.itemView.findViewById(R.id.tv_send_hx_msg).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m_7", chat.getStringExtra("identify"));
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
