/*
 * Drives the group-purchase order list through a stub backend: open starts the backend, signs in
 * member 7, builds the screen with an order-state extra and waits until both the list and the
 * count requests have arrived. The row helper idles the main looper so the list lays out its rows,
 * and tab switches the state filter and waits for the request that carries the new state. The
 * tests cover deleting an order, reordering, reviewing, refund labels, paying by Alipay or WeChat,
 * and appending pages. The stub backend is stopped after each test.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StubBackend;

/** Group-purchase orders, opened the way the order entries of the me tab open them. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open, so it is null until a test calls open.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        // Stops the backend after each test, so the next test's open can start a fresh one.
        TestBackend.stop();
    }

    /**
     * The state is passed as the "orderNm_state_ID" extra, which the first list request echoes as
     * "OrderNm_state_ID". For example, 10 becomes "10". Both requests must be recorded before the
     * tests read the tab counts or the rows.
     */
    private GroupPurchaseActivity open(int state) throws Exception {
        backend = TestBackend.start("c");
        SPUtils.setPrefString(app, "USER_ID", "7");
        GroupPurchaseActivity screen = Robolectric.buildActivity(GroupPurchaseActivity.class,
                new Intent(app, GroupPurchaseActivity.class).putExtra("orderNm_state_ID", state)).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetOrderList").size() == 1 && backend.calls("GetNums").size() == 1);
        TestBackend.settle();
        return screen;
    }

    /**
     * Returns the fields of the most recent call. An empty list makes get(-1) throw, so callers
     * only use it after at least one call is recorded.
     */
    private static Map<String, String> last(List<StubBackend.Call> calls) {
        return calls.get(calls.size() - 1).fields;
    }

    private static View row(GroupPurchaseActivity screen, int position) {
        // Without this idle the RecyclerView may not have laid out the row,
        // findViewHolderForAdapterPosition returns null, and itemView throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) screen.findViewById(R.id.rv_group_buying)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity or
     * null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void tab(GroupPurchaseActivity screen, int id, String state) {
        ((RadioGroup) screen.findViewById(R.id.radioGroup)).check(id);
        // Checking only the latest list request tells the new tab's reload apart from earlier
        // requests for other states.
        TestBackend.waitFor(() -> state.equals(last(backend.calls("GetOrderList")).get("OrderNm_state_ID")));
        TestBackend.settle();
    }

    @Test
    public void ordersByStateWithCountsDeleteOpenReviewAndBuyAgain() throws Exception {
        GroupPurchaseActivity screen = open(10);
        Map<String, String> first = backend.calls("GetOrderList").get(0).fields;
        assertEquals("10", first.get("OrderNm_state_ID"));
        assertEquals("1", first.get("CurrentIndex"));
        assertEquals("7", first.get("Member_ID"));
        // The counts come from the GetNums answer. A tab whose count is absent keeps its bare
        // label, as the to-use tab does here.
        assertEquals("待付款(2)", ((RadioButton) screen.findViewById(R.id.rb_un_pay)).getText().toString());
        assertEquals("待使用", ((RadioButton) screen.findViewById(R.id.rb_un_use)).getText().toString());
        assertEquals("待评价(3)", ((RadioButton) screen.findViewById(R.id.rb_un_comment)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_group_buying)).getAdapter().getItemCount());
        assertEquals("2024 0512 0001", text(row(screen, 0), R.id.tv_order_num));
        assertEquals("有效期至 2099/12/31 23:59:59", text(row(screen, 0), R.id.tv_end_time));

        // Long press, confirm: the order is deleted on the backend and leaves the list.
        row(screen, 0).findViewById(R.id.rl_un_pay).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> backend.calls("OrderNmDel").size() == 1);
        TestBackend.settle();
        // 7001 is the first row's order, so the delete targets the pressed row.
        assertEquals("7001", backend.calls("OrderNmDel").get(0).fields.get("ID"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_group_buying)).getAdapter().getItemCount());
        // After the delete the former second order (7002) sits at position 0, and a tap opens it
        // by its id.
        row(screen, 0).findViewById(R.id.rl_un_pay).performClick();
        assertEquals("7002", next().getStringExtra("OrderNm_ID"));

        // To use: buy again opens the product.
        tab(screen, R.id.rb_un_use, "20");
        row(screen, 0).findViewById(R.id.tv_one_more).performClick();
        Intent again = next();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("601", again.getStringExtra("ID"));
        assertEquals("88", again.getStringExtra("Account_ID_Current"));

        // To review: the review screen gets the product and the ordered item.
        tab(screen, R.id.rb_un_comment, "40");
        row(screen, 0).findViewById(R.id.tv_comment).performClick();
        Intent review = next();
        assertEquals(AddGpCommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("9001", review.getStringExtra("OrderNm_product_ID"));
        assertEquals("601", review.getStringExtra("Product_ID"));

        // Refunds: the state text follows each order's state.
        tab(screen, R.id.rb_refund, "110");
        // Position 1 is checked, so the label follows that row's own state and not the row order.
        assertEquals("申请退款中", text(row(screen, 1), R.id.state));
    }

    @Test
    public void anAlipayOrderStaysUnpaidAndAPaidWeChatOrderMovesToUnused() throws Exception {
        GroupPurchaseActivity screen = open(10);
        // An earlier auth fee was paid by WeChat.
        SPUtils.setPrefString(app, "wxType", "authpay");
        // Pay_type 19: Alipay, which answers unpaid.
        row(screen, 0).findViewById(R.id.tv_pay).performClick();
        TestBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Pay_type 19 sends the first row's order id to the Alipay request. The stub's unpaid
        // answer produces the failure toast.
        assertEquals("7001", backend.calls("GetAliPayOrderInfo").get(0).fields.get("OrderNm_ID"));
        // Other pay types: WeChat pay parameters are fetched; with no WeChat app nothing is paid.
        row(screen, 1).findViewById(R.id.tv_pay).performClick();
        TestBackend.waitFor(() -> backend.calls("GetWxPayOrderInfo").size() == 1);
        TestBackend.settle();
        assertEquals("7002", backend.calls("GetWxPayOrderInfo").get(0).fields.get("OrderNm_ID"));
        // Fetching WeChat parameters alone neither switches the tab nor reloads the list: one list
        // call and no started activity.
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_un_pay)).isChecked());
        assertEquals(1, backend.calls("GetOrderList").size());
        assertNull(next());
        // Only a test can give a paid result: no WeChat app is here.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // The success response from the entry activity moves this open screen to the to-use tab,
        // even though wxType was set by another flow.
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_un_use)).isChecked());
    }

    @Test
    public void reachingTheEndAppendsPagesUntilTheBackendHasNoMore() throws Exception {
        GroupPurchaseActivity screen = open(10);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_group_buying);
        // Lays out the first rows so the scroll has children to move past.
        row(screen, 0);
        list.smoothScrollBy(0, 2000);
        TestBackend.waitFor(() -> backend.calls("GetOrderList").size() > 1);
        TestBackend.settle();
        List<StubBackend.Call> pages = backend.calls("GetOrderList");
        // The first page is index 1, so the end-of-list load asks for index 2.
        assertEquals("2", pages.get(1).fields.get("CurrentIndex"));
        // Every later page is added to the rows already shown.
        assertEquals(2 * pages.size(), list.getAdapter().getItemCount());

        // A 404 with empty data marks the end. The rows already shown must stay, and the empty
        // placeholder stays hidden because the list is not empty.
        TestBackend.answer("GetOrderList", "{\"errorCode\":\"404\",\"data\":[]}");
        int shown = list.getAdapter().getItemCount();
        list.smoothScrollBy(0, 2000);
        TestBackend.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_empty).getVisibility());
    }
}
