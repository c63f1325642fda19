/*
 * Opens a creator's page against backend folder "s" with Shop_Account_ID and memberid extras, then
 * checks the header, the GetProducts_Member requests by page and tab, the product rows and what
 * each contact button starts. TestBackend.answer rewrites a reply file in the test's copy of the
 * folder, so only requests made after the call get the new reply. waitFor and settle run the main
 * looper until replies land, and the backend is stopped after each test.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.shop.CreatorShopActivity;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StubBackend;

/** A creator's page (header, products by tab and page, dial, chat, shop, profile). */
@RunWith(RobolectricTestRunner.class)
public class CreatorMouPinPaiProsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private CreatorMouPinPaiProsActivity open(String shopAccountId) {
        // The memberid "77" is what later turns up as MakerMember_ID, as the chat identity "m_77",
        // the shop id and the profile's memberid.
        Intent intent = new Intent(app, CreatorMouPinPaiProsActivity.class)
                .putExtra("Shop_Account_ID", shopAccountId).putExtra("memberid", "77");
        return Robolectric.buildActivity(CreatorMouPinPaiProsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCreatorAndPagesHisProducts() throws Exception {
        StubBackend backend = TestBackend.start("s");
        CreatorMouPinPaiProsActivity screen = open("0");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_products);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2
                && "花洲茶园".equals(((TextView) screen.findViewById(R.id.tv_shop_name)).getText().toString()));
        assertEquals("明前龙井 产地直供", ((TextView) screen.findViewById(R.id.tv_job_business)).getText().toString());
        assertEquals("77", backend.calls("GetAccountHead").get(0).fields.get("MakerMember_ID"));
        Map<String, String> first = backend.calls("GetProducts_Member").get(0).fields;
        // The first tab asks for page "1" with int_state "3", and with Shop_Account_ID "0" no ID
        // field is sent; the second test shows "9" sent as ID.
        assertEquals("1", first.get("CurrentIndex"));
        assertEquals("3", first.get("int_state"));
        assertFalse(first.containsKey("ID"));
        // Advancing the main looper by 100 ms lets delayed work run before the row children are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("￥98", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("报备价", ((TextView) list.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("已售：3", ((TextView) list.getChildAt(1).findViewById(R.id.tv_count_num)).getText().toString());

        // a drag at the end of the list asks for the next page and appends it
        TestBackend.answer("GetProducts_Member", "{\"errorCode\":\"200\",\"data\":[{\"ID\":503,\"商品名称\":\"茶饼\",\"价格_type\":\"1\",\"市场价\":\"66\",\"Int_sell\":\"0\"}]}");
        // Both events share downTime t and the finger moves 100 px up without lifting, which pulls
        // past the end of the two-item list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The second request is page "2", and its one product is appended to make three rows.
        assertEquals("2", backend.calls("GetProducts_Member").get(1).fields.get("CurrentIndex"));

        // another tab asks for its own state, again from page 1
        TestBackend.answer("GetProducts_Member", "{\"errorCode\":\"404\",\"data\":[]}");
        // Counting first makes get(before) the first request sent for the newly selected tab.
        int before = backend.calls("GetProducts_Member").size();
        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(2).select();
        TestBackend.waitFor(() -> backend.calls("GetProducts_Member").size() > before);
        // settle waits until no new request has come for 300 ms, so the 404 reply with empty data
        // has cleared the list before it is checked.
        TestBackend.settle();
        assertEquals("1", backend.calls("GetProducts_Member").get(before).fields.get("CurrentIndex"));
        // Tab index 2 sends int_state "1" and starts again from page "1".
        assertEquals("1", backend.calls("GetProducts_Member").get(before).fields.get("int_state"));
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.linear_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the Tel field of the reply in folder "s".
        assertEquals("tel:13800138000", dial.getDataString());
        screen.findViewById(R.id.linear_contact).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m_77", chat.getStringExtra("identify"));
        screen.findViewById(R.id.linear_shop).performClick();
        assertEquals("77", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        screen.findViewById(R.id.linear_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("77", home.getStringExtra("memberid"));
    }

    @Test
    public void aShopFilterIsSentAndABadNumberIsNotDialled() throws Exception {
        StubBackend backend = TestBackend.start("s");
        // The header reply is replaced before opening, so the page shows Tel "+86 138", which the
        // dial button refuses with a toast and no started activity.
        TestBackend.answer("GetAccountHead", "{\"errorCode\":\"200\",\"data\":{\"Logo\":\"\",\"BackgroudLogo\":\"\",\"Object_Name\":\"花洲茶园\",\"Tel\":\"+86 138\"}}");
        CreatorMouPinPaiProsActivity screen = open("9");
        TestBackend.waitFor(() -> "花洲茶园".equals(((TextView) screen.findViewById(R.id.tv_shop_name)).getText().toString()));
        assertEquals("9", backend.calls("GetProducts_Member").get(0).fields.get("ID"));
        screen.findViewById(R.id.linear_phone).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals("用户预留的号码无效。", ShadowToast.getTextOfLatestToast());
    }
}
