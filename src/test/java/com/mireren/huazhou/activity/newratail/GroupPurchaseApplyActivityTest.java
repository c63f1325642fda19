/*
 * Drives the order screen for one group purchase: open passes product, shop, name and price
 * extras, then waits for the pay-style lookup before the tests read the screen. The tests change
 * the quantity, feed a coupon result back through receiveResult, and submit. The order request
 * carries the quantity, the pay type of the checked style and the coupon id, and its order id 7101
 * then goes to the Alipay or WeChat request. WeChat results are simulated by calling onResp on its
 * entry activity, which is the only way a paid result arrives here.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StubBackend;

/** Ordering a group purchase, opened the way the buy button of its detail page opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseApplyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Left null until open or a test starts the backend.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private GroupPurchaseApplyActivity open(String price) throws Exception {
        // A test may start the backend itself to script an answer before the screen opens.
        // Starting it again here would drop that script.
        if (backend == null) {
            backend = TestBackend.start("c");
        }
        SPUtils.setPrefString(app, "USER_ID", "7");
        Intent intent = new Intent(app, GroupPurchaseApplyActivity.class).putExtra("ID", "601")
                .putExtra("Account_ID_Current", "88").putExtra("name", "双人下午茶套餐").putExtra("price", price)
                .putExtra("Account_ID", "88").putExtra("user_Group_ID", "3");
        GroupPurchaseApplyActivity screen = Robolectric.buildActivity(GroupPurchaseApplyActivity.class, intent).setup().get();
        // The pay styles are the first request. The checked style and the button text depend on
        // its answer.
        TestBackend.waitFor(() -> backend.calls("GetAccountProductPayStyle").size() == 1);
        TestBackend.settle();
        // Lets the pay-style list lay out its rows before tests look up view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void quantityCouponAndOrderEndInAnUnpaidAlipayAnswer() throws Exception {
        GroupPurchaseApplyActivity screen = open("49.00");
        assertEquals("601", backend.calls("GetAccountProductPayStyle").get(0).fields.get("Product_ID"));
        RecyclerView styles = (RecyclerView) screen.findViewById(R.id.rv_apply_type);
        assertEquals(2, styles.getAdapter().getItemCount());
        // The first pay style starts checked, so submitting without a choice uses it.
        assertTrue(((CheckBox) styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_apply)).isChecked());
        assertEquals("确认支付 ￥49.00", text(screen, R.id.tv_apply));

        screen.findViewById(R.id.tv_add).performClick();
        assertEquals("2", text(screen, R.id.et_gp_num));
        // The total is price times quantity: 49.00 × 2 = 98.0.
        assertEquals("￥ 98.0", text(screen, R.id.tv_gp_heji));

        // The coupon screen gets the quantity and product; its pick lowers the total.
        screen.findViewById(R.id.rl_use_coupon).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponUseActivity.class.getName(), pick.getComponent().getClassName());
        // The quantity after the plus tap (2) is handed on, so the coupon list can check the order
        // size.
        assertEquals(2, pick.getIntExtra("num", 0));
        assertEquals("601", pick.getStringExtra("Product_ID"));
        // Stands in for the coupon screen returning RESULT_OK with the coupon id and its value.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "501").putExtra("money", "20.00"));
        assertEquals("-￥20.00", text(screen, R.id.tv_gp_youhui));
        // The button shows the total minus the coupon: 98.00 − 20.00 = 78.00.
        assertEquals("确认支付 ￥78.00", text(screen, R.id.tv_apply));

        screen.findViewById(R.id.tv_apply).performClick();
        TestBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> order = backend.calls("OrderNmAdd").get(0).fields;
        assertEquals("2", order.get("Num"));
        assertEquals("19", order.get("pay_type"));
        // The picked coupon's id travels with the order.
        assertEquals("501", order.get("o2o_Account_CouponUsed_ID"));
        assertEquals("88", order.get("Account_ID_Current"));
        assertEquals("7101", backend.calls("GetAliPayOrderInfo").get(0).fields.get("OrderNm_ID"));
        // Unpaid: no pay-done screen, the order screen stays.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed Alipay answer leaves the order screen open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void quantityStaysPositiveABigCouponPaysNothingAndWeChatCanBeChosen() throws Exception {
        GroupPurchaseApplyActivity screen = open("12.50");
        // A minus tap at quantity 1 keeps it at 1, so the total stays 12.50.
        screen.findViewById(R.id.tv_jian).performClick();
        assertEquals("确认支付 ￥12.50", text(screen, R.id.tv_apply));
        screen.findViewById(R.id.rl_use_coupon).performClick();
        shadowOf(screen).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "502").putExtra("money", "20.00"));
        // A coupon worth more than the total gives 0.00 rather than a negative amount: 12.50 −
        // 20.00 is shown as 0.00.
        assertEquals("确认支付 ￥ 0.00", text(screen, R.id.tv_apply));

        RecyclerView styles = (RecyclerView) screen.findViewById(R.id.rv_apply_type);
        ((CheckBox) styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_apply)).performClick();
        // The styles act as a single choice: checking the second unchecks the first.
        assertFalse(((CheckBox) styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_apply)).isChecked());
        screen.findViewById(R.id.tv_apply).performClick();
        TestBackend.waitFor(() -> backend.calls("GetWxPayOrderInfo").size() == 1);
        TestBackend.settle();
        // The second style maps to pay_type 20, which routes payment to WeChat instead of Alipay.
        assertEquals("20", backend.calls("OrderNmAdd").get(0).fields.get("pay_type"));
        assertEquals("1", backend.calls("OrderNmAdd").get(0).fields.get("Num"));
        assertEquals("7101", backend.calls("GetWxPayOrderInfo").get(0).fields.get("OrderNm_ID"));
        assertEquals(0, backend.calls("GetAliPayOrderInfo").size());
        assertNull(shadowOf(app).getNextStartedActivity());
        // After the WeChat request the button stays clickable, so the member can submit again.
        assertTrue(screen.findViewById(R.id.tv_apply).isClickable());
        // WeChat hands a cancelled payment to its entry activity: the order screen stays.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(payResp(-2));
        // The entry activity closes itself whatever the result code.
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /**
     * Builds a WeChat pay response with only the result code set. 0 means paid and -2 means
     * cancelled.
     */
    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void aPaidWeChatAnswerEndsInPayDone() throws Exception {
        GroupPurchaseApplyActivity screen = open("12.50");
        RecyclerView styles = (RecyclerView) screen.findViewById(R.id.rv_apply_type);
        ((CheckBox) styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_apply)).performClick();
        screen.findViewById(R.id.tv_apply).performClick();
        TestBackend.waitFor(() -> backend.calls("GetWxPayOrderInfo").size() == 1);
        TestBackend.settle();
        // Only a test can give a paid result: no WeChat app is here.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(payResp(0));
        Intent done = shadowOf(app).getNextStartedActivity();
        assertEquals(PayDoneActivity.class.getName(), done.getComponent().getClassName());
        // The pay-done screen receives the order id from OrderNmAdd.
        assertEquals("7101", done.getStringExtra("ID"));
        // After a paid result the order screen closes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAPayStyleNothingIsOrdered() throws Exception {
        backend = TestBackend.start("c");
        // An empty 404 answer leaves no pay style to check.
        TestBackend.answer("GetAccountProductPayStyle", "{\"errorCode\":\"404\",\"data\":[]}");
        GroupPurchaseApplyActivity screen = open("12.50");
        screen.findViewById(R.id.tv_apply).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        // Submitting without a style is refused before any order request.
        assertEquals(0, backend.calls("OrderNmAdd").size());
    }
}
