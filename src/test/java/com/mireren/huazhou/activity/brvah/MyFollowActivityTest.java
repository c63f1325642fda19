/*
 * Exercises the followed-members screen as member 42 against a stub backend whose Attentions reply
 * is swapped step by step. start() launches the screen and waits for two rows; launch() does not
 * wait, for tests that begin on a failed load. The tests cover the first request's fields, opening
 * a profile, search by keyword, paging by 20 with a retryable failed page, and refreshes that get
 * an error or a non-list reply. They also cover three share modes chosen by intent extras: several
 * chats via the confirm button, one chat per tap, and a card returned to a chat.
 */
package com.mireren.huazhou.activity.brvah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.brvah.adapter.MyFansAdapter;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.tecent_chat.ConversationListActivity;
import com.mireren.huazhou.tecent_chat.model.ShareBean;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubBackend;

/** Followed members, with search, paging and sharing into chats. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    /**
     * Set by start() or by the test itself; read by last() and by the waits.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private MyFollowActivity start(Intent intent) throws Exception {
        backend = TestBackend.start("p");
        MyFollowActivity screen = launch(intent);
        RecyclerView list = list(screen);
        // Two laid-out rows mean the first page has been bound.
        TestBackend.waitFor(() -> list.getChildCount() >= 2);
        return screen;
    }

    /** Opens the screen on the backend as it stands, without waiting for the list. */
    private static MyFollowActivity launch(Intent intent) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(MyFollowActivity.class, intent).setup().get();
    }

    /** A full page of 20 members, IDs 100 to 119, which lets the list ask for the next page. */
    private static String fullPage() {
        // Worked example: i = 0 gives {"Member_ID":"100","RealName":"M0"}, each later entry is
        // preceded by a comma, and i = 19 ends at 119.
        StringBuilder page = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"Member_ID\":\"").append(100 + i).append("\",\"RealName\":\"M").append(i).append("\"}");
        }
        return page.append("]}").toString();
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv_my_fans_list);
    }

    private static void tapRow(Activity screen, int row) {
        // Flushes pending main-thread work so the row's view holder exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list(screen).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class);
    }

    @Test
    public void followsListSearchesPagesAndOpensProfile() throws Exception {
        MyFollowActivity screen = start(intent());
        StubBackend.Call first = backend.calls("Attentions").get(0);
        assertEquals("42", first.fields.get("Member_ID"));
        // Pages are counted from 1.
        assertEquals("1", first.fields.get("CurrentIndex"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_add).getVisibility());

        tapRow(screen, 1);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // Row 1 of the stock reply must be member 2, the same member that appears as m_2 in the
        // share tests.
        assertEquals("2", profile.getStringExtra("memberid"));

        EditText query = (EditText) screen.findViewById(R.id.query);
        query.setText("张");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls the newest Attentions call, because the search adds a call rather than replacing
        // one.
        TestBackend.waitFor(() -> "张".equals(last("Attentions").fields.get("KeyWord")));
        TestBackend.settle();

        // A full page of 20 lets the list ask for page 2.
        TestBackend.answer("Attentions", fullPage());
        // onRefresh is called directly instead of through a swipe gesture.
        screen.onRefresh();
        TestBackend.waitFor(() -> list(screen).getAdapter().getItemCount() >= 20);
        list(screen).scrollToPosition(20);
        // Reaching position 20 of 20 must request page 2, and since that page is the same full
        // reply, the adapter grows to 40.
        TestBackend.waitFor(() -> "2".equals(last("Attentions").fields.get("CurrentIndex")));
        TestBackend.waitFor(() -> ((MyFansAdapter) list(screen).getAdapter()).getData().size() == 40);

        // A failed page 3 shows the failure footer, and a tap on it asks for page 3 again.
        new File(backend.getData(), "Attentions.json").delete();
        list(screen).scrollToPosition(40);
        TestBackend.waitFor(() -> "3".equals(last("Attentions").fields.get("CurrentIndex")));
        TestBackend.settle();
        tapRow(screen, 40);
        // Worked count: initial load, search, refresh, page 2, page 3, retry makes 6 calls, and
        // the last one asks for page 3 again.
        TestBackend.waitFor(() -> backend.calls("Attentions").size() == 6);
        assertEquals("3", last("Attentions").fields.get("CurrentIndex"));
    }

    @Test
    public void pagingWorksAfterAFailedFirstLoad() throws Exception {
        backend = TestBackend.start("p");
        // The first load fails, leaving tv_nomodata shown; a later refresh and scroll must still
        // request page 2.
        new File(backend.getData(), "Attentions.json").delete();
        MyFollowActivity screen = launch(intent());
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_nomodata).getVisibility() == View.VISIBLE);
        TestBackend.answer("Attentions", fullPage());
        screen.onRefresh();
        TestBackend.waitFor(() -> list(screen).getAdapter().getItemCount() >= 20);
        list(screen).scrollToPosition(20);
        TestBackend.waitFor(() -> "2".equals(last("Attentions").fields.get("CurrentIndex")));
    }

    @Test
    public void refusedOrUnreadableRefreshStopsSpinnerAndLaterRowsStillWork() throws Exception {
        MyFollowActivity screen = start(intent());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.sr_my_fans);
        // errorCode 500 and no data field.
        TestBackend.answer("Attentions", "{\"errorCode\":\"500\"}");
        // The pull shows the spinner; the layout's listener runs once its animation ends, which
        // nothing draws here, so the test calls it.
        TestBackend.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        screen.onRefresh();
        // Two calls: the initial load and this refresh.
        TestBackend.waitFor(() -> backend.calls("Attentions").size() == 2);
        TestBackend.settle();
        assertFalse(swipe.isRefreshing());

        // A reply that is not a member list empties the list; members loaded after it open and page.
        TestBackend.answer("Attentions", "[]");
        screen.onRefresh();
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_nomodata).getVisibility() == View.VISIBLE);
        TestBackend.answer("Attentions", fullPage());
        screen.onRefresh();
        TestBackend.waitFor(() -> list(screen).getAdapter().getItemCount() >= 20);
        tapRow(screen, 1);
        // Row 1 of the full page is M1, whose ID is 101.
        assertEquals("101", shadowOf(screen).getNextStartedActivity().getStringExtra("memberid"));
        list(screen).scrollToPosition(20);
        TestBackend.waitFor(() -> "2".equals(last("Attentions").fields.get("CurrentIndex")));
    }

    @Test
    public void sharingToSeveralFollowersSendsOneChatMessageEach() throws Exception {
        // Type "3" with an id turns on multi-select sharing, which shows the tv_sure button.
        Intent share = intent().putExtra("id", "88").putExtra("content_title", "好文章").putExtra("type", "3");
        MyFollowActivity screen = start(share);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_sure).getVisibility());
        // Row 0 checks member 1; tapping row 1 twice checks and then unchecks member 2, leaving
        // only member 1 selected.
        tapRow(screen, 0);
        tapRow(screen, 1);
        tapRow(screen, 1);
        // A search that lists the same members the other way round keeps 张三 (ID 1) checked.
        TestBackend.answer("Attentions", "{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":\"2\",\"RealName\":\"李四\"},{\"Member_ID\":\"1\",\"RealName\":\"张三\"}]}");
        EditText query = (EditText) screen.findViewById(R.id.query);
        query.setText("张");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> "2".equals(((MyFansAdapter) list(screen).getAdapter()).getData().get(0).getMember_ID()));
        screen.findViewById(R.id.tv_sure).performClick();
        TestBackend.settle();

        List<String> peers = new ArrayList<>();
        // Peers are "m_" followed by the member ID: only the selected member 1 gets a
        // conversation.
        for (TIMConversation c : TIMManager.getInstance().getConversionList()) {
            peers.add(c.getPeer());
        }
        assertTrue(peers.contains("m_1"));
        assertFalse(peers.contains("m_2"));
        List<TIMMessage> sent = new ArrayList<>();
        // Reads up to 10 messages; the callback may arrive later, hence the wait below.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "m_1").getMessage(10, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        TestBackend.waitFor(() -> !sent.isEmpty());
        // The custom element holds UTF-8 JSON: userAction 8, and actionParam is itself a JSON
        // string carrying the share type and id.
        JSONObject data = new JSONObject(new String(((TIMCustomElem) sent.get(0).getElement(0)).getData(), "UTF-8"));
        assertEquals(8, data.getInt("userAction"));
        JSONObject param = new JSONObject(data.getString("actionParam"));
        assertEquals("3", param.getString("shareMsgType"));
        assertEquals("88", param.getString("shareMsgID"));
        // After sending, the screen opens the conversation list and finishes.
        assertEquals(ConversationListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void singleShareOpensChatAndCardGoesBackToChat() throws Exception {
        // With type "0", a single tap opens the chat directly, and the share type sent must be
        // "1".
        MyFollowActivity screen = start(intent().putExtra("id", "88").putExtra("content_title", "好文章").putExtra("type", "0"));
        tapRow(screen, 1);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m_2", chat.getStringExtra("identify"));
        ShareBean article = (ShareBean) chat.getSerializableExtra("share");
        assertEquals("1", article.getShareMsgType());
        assertEquals("88", article.getShareMsgID());
        assertEquals("来自分享\n好文章", article.getShareMsgContent());
        // Stopped here because start() starts a fresh backend.
        TestBackend.stop();

        // Opened from a chat, a tap returns RESULT_OK with a card instead of opening a chat: type
        // "2", the member's ID, and [名片] followed by the name.
        MyFollowActivity fromChat = start(intent().putExtra("from", "ChatActivity"));
        tapRow(fromChat, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(fromChat).getResultCode());
        ShareBean card = (ShareBean) shadowOf(fromChat).getResultIntent().getSerializableExtra("tempBean");
        assertEquals("2", card.getShareMsgType());
        assertEquals("1", card.getShareMsgID());
        assertEquals("来自分享\n[名片]张三", card.getShareMsgContent());
    }

    @Test
    public void cardShareWorksWhenMemberInfoHasNoEntry() throws Exception {
        backend = TestBackend.start("p");
        // An empty member-info list must still give a card, whose content ends at [名片] with no
        // name.
        TestBackend.answer("Get_Member_Info", "{\"errorCode\":\"200\",\"data\":[]}");
        MyFollowActivity screen = launch(intent().putExtra("id", "88").putExtra("type", "1"));
        // Also waits for the info request, so the tap happens after that reply.
        TestBackend.waitFor(() -> list(screen).getChildCount() >= 2 && backend.calls("Get_Member_Info").size() == 1);
        TestBackend.settle();
        tapRow(screen, 1);
        ShareBean card = (ShareBean) shadowOf(screen).getNextStartedActivity().getSerializableExtra("share");
        assertEquals("来自分享\n[名片]", card.getShareMsgContent());
    }

    private StubBackend.Call last(String op) {
        // Throws if no call for op has been recorded.
        return backend.calls(op).get(backend.calls(op).size() - 1);
    }
}
