/*
 * Robolectric test of the one-to-one chat flow. ChatActivity.navToChat, called from a plain
 * activity with a ShareBean, starts a chat that shows the share and sends it to the peer as a
 * custom message. The test then reads that message back from the conversation, finds the peer's
 * row in ConversationListActivity and opens the chat again from it. The main looper is idled after
 * each setup so that queued send and load callbacks run before the assertions.
 */
package com.mireren.huazhou.tecent_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.tecent_chat.model.ShareBean;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chat opened with a share (as the follow list's share opens it), then found in the chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Reads each adapter item as a String; both screens' lists are read through the lv_screen id,
     * and any non-String item would throw ClassCastException.
     */
    private static List<String> rows(Activity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.lv_screen)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void aSharedArticleIsSentToThePeerAndTheChatListOpensItAgain() throws Exception {
        // A plain Activity serves as the launcher so that its shadow records the intent navToChat
        // starts.
        Activity follows = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean share = new ShareBean();
        share.setShareMsgType("1");
        share.setShareMsgContent("来自分享\n城南新开一家书店");
        share.setShareMsgID("301");
        ChatActivity.navToChat(follows, "m_901", TIMConversationType.C2C, share);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(follows).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m_901", ((TextView) chat.findViewById(R.id.tv_screen_title)).getText().toString());
        assertEquals("[来自分享\n城南新开一家书店]", rows(chat).toString());

        // sent as the app's share message: userAction 8 with the share's fields
        List<TIMMessage> sent = new ArrayList<>();
        // Asks the conversation for up to 10 messages; the callback only runs when the looper is
        // idled below.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "m_901").getMessage(10, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        // The message's first element is a custom element whose bytes are JSON: userAction 8, with
        // actionParam holding the share fields as a nested JSON string.
        JSONObject data = new JSONObject(new String(((TIMCustomElem) sent.get(0).getElement(0)).getData()));
        assertEquals(8, data.getInt("userAction"));
        assertEquals("301", new JSONObject(data.getString("actionParam")).getString("shareMsgID"));

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // The row label is the peer id followed by its unread count; indexOf returns -1 when the
        // row is absent.
        int row = rows(list).indexOf("m_901（0条未读）");
        assertTrue(row >= 0);
        ((ListView) list.findViewById(R.id.lv_screen)).performItemClick(null, row, row);
        Intent again = shadowOf(list).getNextStartedActivity();
        chat = Robolectric.buildActivity(ChatActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // opened without a share: nothing is sent again
        assertEquals("[来自分享\n城南新开一家书店]", rows(chat).toString());
    }
}
