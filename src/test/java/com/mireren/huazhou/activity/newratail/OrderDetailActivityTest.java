/*
 * Drives OrderDetailActivity under Robolectric against a stub backend and checks what one order,
 * id 7001, shows and where its taps lead. Each test stores a user id in preferences and may
 * override the GetOrderInfo answer. It then calls open(), which builds the screen and waits for
 * its GetOrderInfo request before the assertions run. state() rewrites only the order's state
 * field in the fixture answer. This lets one test reopen the same order as unused, used and
 * refunding and compare the button each state gives.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.StubBackend;

/** One order, opened the way a row of the group-purchase orders opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * The Robolectric application; intents are built on it, preferences are written to it, and its
     * shadow records the activities the screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this before calling open(), because open() reads the backend's call log.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private OrderDetailActivity open() {
        // Counting first lets open() run more than once in a test. The wait needs exactly one new
        // GetOrderInfo call: 0 to 1 on the first open, then 1 to 2 and 2 to 3 in
        // theButtonFollowsTheOrderState.
        int before = backend.calls("GetOrderInfo").size();
        // Only the order id 7001 and an explicit null account_id_current go in the intent. setup()
        // takes the screen through create, start and resume, so its request goes out here.
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("OrderNm_ID", "7001").putExtra("account_id_current", (String) null)).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetOrderInfo").size() == before + 1);
        // Seeing the request does not mean its answer is on screen yet; settle() runs before the
        // caller reads any view.
        TestBackend.settle();
        return screen;
    }

    /** Answers GetOrderInfo with the test order in another state. */
    private void state(String state) throws Exception {
        // Reads the same "c" data set the test started the backend with, as UTF-8.
        String order = new String(Files.readAllBytes(Paths.get(getClass().getResource("/c/GetOrderInfo.json").toURI())), "UTF-8");
        // Only the exact text "OrderNm_state_ID":"10" is replaced. If the fixture spelled it
        // another way, nothing would change and the order would stay in state 10, the unpaid state
        // of the next test.
        TestBackend.answer("GetOrderInfo", order.replace("\"OrderNm_state_ID\":\"10\"", "\"OrderNm_state_ID\":\"" + state + "\""));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Robolectric hands back each started intent once, in order, so consecutive calls see
        // consecutive navigations.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOrderWithoutPayTypeStillShowsItsStateAndNumber() throws Exception {
        backend = TestBackend.start("c");
        SPUtils.setPrefString(app, "USER_ID", "7");
        String order = new String(Files.readAllBytes(Paths.get(getClass().getResource("/c/GetOrderInfo.json").toURI())), "UTF-8");
        // With Pay_type emptied, the pay type still reads "微信支付", while the fixture's "19" reads
        // "支付宝支付" in the next test.
        TestBackend.answer("GetOrderInfo", order.replace("\"Pay_type\":\"19\"", "\"Pay_type\":\"\""));
        OrderDetailActivity screen = open();
        assertEquals("微信支付", text(screen, R.id.tv_pay_type));
        assertEquals("去支付", text(screen, R.id.btn_apply_refund));
        assertEquals("8842 1107", text(screen, R.id.tv_order_num));
    }

    @Test
    public void anUnpaidOrderOffersPaymentThatStaysUnpaidAndOpensShopAndProduct() throws Exception {
        backend = TestBackend.start("c");
        SPUtils.setPrefString(app, "USER_ID", "7");
        SPUtils.setPrefString(app, "checkid", "1");
        OrderDetailActivity screen = open();
        // The request carries the id from the intent extra, not one stored in preferences.
        assertEquals("7001", backend.calls("GetOrderInfo").get(0).fields.get("OrderNm_ID"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scrollView).getVisibility());
        assertEquals("双人下午茶套餐", text(screen, R.id.tv_goods_name));
        assertEquals("支付宝支付", text(screen, R.id.tv_pay_type));
        assertEquals("去支付", text(screen, R.id.btn_apply_refund));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pay).getVisibility());
        // Hidden while unpaid; in state 20 below the same view is visible.
        assertEquals(View.GONE, screen.findViewById(R.id.relative_detail).getVisibility());
        assertEquals("2024 0512 0001", text(screen, R.id.tv_order_detail_num));
        // Shown in groups of four with a space; the refund intent at state 20 carries the same
        // number as "88421107", without spaces.
        assertEquals("8842 1107", text(screen, R.id.tv_order_num));

        screen.findViewById(R.id.btn_apply_refund).performClick();
        // Payment is asynchronous here, so the test waits for the "支付失败" toast instead of a call
        // count.
        TestBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7001", backend.calls("GetAliPayOrderInfo").get(0).fields.get("OrderNm_ID"));
        assertFalse(screen.isFinishing());
        // A failed payment leaves the screen open and leaves checkid at the "1" stored before
        // opening.
        assertEquals("1", SPUtils.getPrefString(app, "checkid", ""));

        screen.findViewById(R.id.relativeLayout).performClick();
        // Both taps use shop 88 from the order; the product intent carries it again as
        // Account_ID_Current next to product 601.
        Intent shop = next();
        assertEquals(TailDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("88", shop.getStringExtra("id"));
        screen.findViewById(R.id.rl_shop).performClick();
        Intent product = next();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("601", product.getStringExtra("ID"));
        assertEquals("88", product.getStringExtra("Account_ID_Current"));
    }

    @Test
    public void theButtonFollowsTheOrderState() throws Exception {
        backend = TestBackend.start("c");
        SPUtils.setPrefString(app, "USER_ID", "7");
        state("20");
        OrderDetailActivity unused = open();
        assertEquals("未消费", text(unused, R.id.tv_state));
        // With the refund icon gone the state stays at the right, clear of the code.
        assertTrue(unused.findViewById(R.id.tv_state).getLeft() > unused.findViewById(R.id.tv_order_num).getRight());
        assertEquals(View.VISIBLE, unused.findViewById(R.id.relative_detail).getVisibility());
        unused.findViewById(R.id.btn_apply_refund).performClick();
        Intent refund = next();
        assertEquals(RefundSeasonActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("7001", refund.getStringExtra("ID"));
        // The order money is sent as "0.00" and the order number with its display spaces removed.
        assertEquals("88421107", refund.getStringExtra("O2oName"));
        assertEquals("0.00", refund.getStringExtra("OrderMoney"));

        // The answer changes before the second open; open() counts from the calls already made, so
        // the wait still expects exactly one more.
        state("40");
        OrderDetailActivity used = open();
        assertEquals("已消费", text(used, R.id.tv_state));
        used.findViewById(R.id.btn_apply_refund).performClick();
        Intent review = next();
        assertEquals(AddGpCommentActivity.class.getName(), review.getComponent().getClassName());
        // Reviewing goes by the order's product line id 9001, not the order id 7001.
        assertEquals("9001", review.getStringExtra("OrderNm_product_ID"));

        state("110");
        OrderDetailActivity refunding = open();
        assertEquals("退款中", text(refunding, R.id.tv_state));
        // In state 110 the action button is gone entirely rather than relabelled.
        assertEquals(View.GONE, refunding.findViewById(R.id.btn_apply_refund).getVisibility());
    }
}
