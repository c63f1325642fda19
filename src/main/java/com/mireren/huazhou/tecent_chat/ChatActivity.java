/*
 * Shows one IM conversation as a list of text rows and, when opened with a ShareBean, sends that
 * share first. navToChat packs the peer, the conversation type and an optional share into the
 * intent, and onCreate reads them back, binds mRows to the ListView through mAdapter and looks up
 * mConversation. Then either sendShare runs and calls showMessages whether sending succeeds or
 * fails, or showMessages runs directly. Only custom elements become rows, so the share's desc is
 * the text the list reads back through shareText.
 */
package com.mireren.huazhou.tecent_chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;
import com.mireren.huazhou.tecent_chat.model.ShareBean;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with one peer (an IM identifier such as "m_42"): its messages, newest first.
 * Opened with a share, it first sends that share to the peer as the custom message the app uses
 * for shares (userAction 8).
 */
public class ChatActivity extends ScreenActivity {

    private static final String IDENTIFY = "identify";
    private static final String TYPE = "type";
    private static final String SHARE = "share";
    /**
     * Upper bound on how many messages one getMessage call asks the SDK for.
     */
    private static final int MESSAGE_COUNT = 50;

    /**
     * Set in onCreate before either load path runs, since sendShare and showMessages both use it.
     */
    private TIMConversation mConversation;
    /**
     * Backing list of mAdapter; it is refilled in place so the adapter keeps the same list object.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        navToChat(context, identify, type, null);
    }

    public static void navToChat(Context context, String identify, TIMConversationType type, ShareBean shareBean) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IDENTIFY, identify);
        intent.putExtra(TYPE, type);
        if (shareBean != null) {
            intent.putExtra(SHARE, shareBean);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identify = getIntent().getStringExtra(IDENTIFY);
        // The type travels as a Serializable extra, matching putExtra(TYPE, type) in navToChat.
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra(TYPE);
        setScreenTitle(identify);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        ((ListView) findViewById(R.id.lv_screen)).setAdapter(mAdapter);
        mConversation = TIMManager.getInstance().getConversation(type, identify);
        ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra(SHARE);
        // A non-null savedInstanceState means the activity is being recreated and the share was
        // already sent, so it is not sent again and the list is just reloaded.
        if (shareBean != null && savedInstanceState == null) {
            sendShare(shareBean);
        } else {
            showMessages();
        }
    }

    private void showMessages() {
        mConversation.getMessage(MESSAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // Cleared first so that a reload after sending replaces the rows instead of
                // appending duplicates.
                mRows.clear();
                for (TIMMessage message : messages) {
                    // A message may hold several elements; each custom one adds its own row, and
                    // other element kinds add nothing.
                    for (int i = 0; i < message.getElementCount(); i++) {
                        if (message.getElement(i) instanceof TIMCustomElem) {
                            mRows.add(shareText(((TIMCustomElem) message.getElement(i)).getDesc()));
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The empty-state view shows only when no custom element was found.
                findViewById(R.id.tv_screen_empty).setVisibility(mRows.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("ChatActivity", "messages: " + code + " " + desc);
            }
        });
    }

    /**
     * A share's text is the shareMsgContent of its description; other custom messages show their
     * description as it is.
     */
    private String shareText(String desc) {
        try {
            return new JSONObject(desc).getString("shareMsgContent");
        } catch (JSONException e) {
            // "" + desc turns a null description into the text "null" instead of handing null to
            // the adapter.
            return "" + desc;
        }
    }

    private void sendShare(ShareBean shareBean) {
        try {
            JSONObject json = new JSONObject();
            // "" + value stores a null field as the string "null", so every key is always present.
            json.put("shareMsgType", "" + shareBean.getShareMsgType());
            json.put("shareMsgContent", "" + shareBean.getShareMsgContent());
            json.put("shareMsgID", "" + shareBean.getShareMsgID());
            JSONObject dataJson = new JSONObject();
            // Example: type "1", content "Hi" and id "7" give the desc
            // {"shareMsgType":"1","shareMsgContent":"Hi","shareMsgID":"7"} and the data
            // {"userAction":8,"actionParam":"<that desc as a string>"}; the list later shows "Hi".
            dataJson.put("userAction", 8);
            dataJson.put("actionParam", "" + json.toString());
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(dataJson.toString().getBytes());
            // The same JSON goes into desc so that showMessages can read shareMsgContent back
            // without parsing data.
            elem.setDesc("" + json.toString());
            TIMMessage msg = new TIMMessage();
            // The message is sent only when addElement returns 0.
            if (msg.addElement(elem) == 0) {
                mConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        showMessages();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("ChatActivity", "send share failed: " + code + " " + desc);
                        // The list is loaded even when sending fails, so the screen still shows
                        // the earlier messages.
                        showMessages();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_list;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_chat;
    }
}
