/*
 * Checks the system-message list against the stub backend, which records every GetMessageList
 * request with its form fields. start() runs the stub and stores a user id in preferences. It then
 * builds the main screen before the message list, because the list clears a red dot on the main
 * screen's top-line tab. One test follows the first page, taps three rows that open three
 * different screens, loads a second page by scrolling, and refreshes back to page one. The other
 * test checks that an empty user id leads to login before any request. tearDown destroys the
 * shared main-screen controller and stops the stub.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StubBackend;

/** System messages, opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /**
     * Set by start(); holds the recorded requests the tests inspect.
     */
    private StubBackend backend;

    private ActivityController<NewMainActivity> mainController;

    @After
    public void tearDown() {
        // Destroyed so its tabs leave the event bus before the next test.
        mainController.pause().stop().destroy();
        TestBackend.stop();
    }

    private MessageListActivity start(String userId) throws Exception {
        // The stub starts first so that requests made while the screens set up reach it.
        backend = TestBackend.start("p");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", userId);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "isshowcheckverson", "1");
        // The main screen makes the top-line tab whose red dot this screen clears.
        mainController = Robolectric.buildActivity(NewMainActivity.class).setup();
        return Robolectric.buildActivity(MessageListActivity.class).setup().get();
    }

    /**
     * Sends a DOWN and an UP 50 ms apart at one point of the child: 10 px in from its left edge
     * and halfway down. The list's own touch handling therefore sees a real tap. row is a child
     * index, not an adapter position, so that row must already be laid out.
     */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getLeft() + 10, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void messagesLoadPageAndRouteTapsBySendType() throws Exception {
        MessageListActivity screen = start("42");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_messages);
        // Waits until three items are in the adapter and also laid out as children, since tap()
        // reads children by index.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 3 && list.getChildCount() >= 3);
        // The first request asks for page 1 for member 42, the id start() stored.
        StubBackend.Call first = backend.calls("GetMessageList").get(0);
        assertEquals("42", first.fields.get("Member_ID"));
        assertEquals("1", first.fields.get("CurrentIndex"));

        // Rows 0, 1 and 2 of the stub's first page lead to an article, a group-purchase order and
        // a web page. Each tap is checked through the next started intent.
        tap(list, 0);
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("55", article.getStringExtra("id"));
        tap(list, 1);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupPurchaseOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("OrderNm_ID"));
        // The defaults differ, -1 for the preference and -2 for the extra, so a missing preference
        // cannot match a missing extra.
        assertEquals(SPUtils.getPrefInt(screen, "Account_ID_Current", -1), order.getIntExtra("Account_ID_Current", -2));
        tap(list, 2);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopGoodsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example.com/act?id=7", web.getStringExtra("GOODS_SHOP_URL"));

        // Load more asks for page 2 and appends it.
        list.scrollToPosition(3);
        // Idling 100 ms lets the callbacks the scroll posted run, so the list can ask for its next
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestBackend.waitFor(() -> backend.calls("GetMessageList").size() >= 2);
        // The second request carries CurrentIndex 2. The adapter then reaches at least six items,
        // so page 2 is added after the first three rows.
        assertEquals("2", backend.calls("GetMessageList").get(1).fields.get("CurrentIndex"));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        // Refresh goes back to page 1 and replaces the list.
        screen.onRefresh();
        // Only the newest request is checked; after onRefresh it asks for page 1 again.
        TestBackend.waitFor(() -> "1".equals(last().fields.get("CurrentIndex")));
    }

    @Test
    public void loggedOutGoesToLogin() throws Exception {
        // An empty user id counts as logged out: the screen starts NewLoginActivity and finishes
        // itself.
        MessageListActivity screen = start("");
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // settle() lets pending background work end. The empty call list then shows that no
        // request was sent, not merely that none had arrived yet.
        TestBackend.settle();
        assertTrue(backend.calls("GetMessageList").isEmpty());
    }

    /**
     * Returns the most recent GetMessageList request the stub recorded.
     */
    private StubBackend.Call last() {
        return backend.calls("GetMessageList").get(backend.calls("GetMessageList").size() - 1);
    }
}
