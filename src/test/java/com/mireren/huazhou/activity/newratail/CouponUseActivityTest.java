/*
 * Tests the coupon pick for a group-buy order against the "screens" backend. The order screen is
 * built with a 30.00 price; each round taps the coupon row, builds the coupon screen from the
 * captured intent, picks an entry or presses back, and hands the result back. The totals show each
 * choice: a coupon lowers the price, while "no coupon" or back restores 30.00.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubBackend;

/** The coupon pick of a group-buy order, handed back to GroupPurchaseApplyActivity. */
@RunWith(RobolectricTestRunner.class)
public class CouponUseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the intent of the latest pick, so handBack delivers the result against the request
     * that produced it.
     */
    private Intent asked;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static String text(GroupPurchaseApplyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the coupon screen from the order's coupon row and lets its list load. */
    private CouponUseActivity pick(GroupPurchaseApplyActivity order, StubBackend backend) {
        // Counting beforehand lets each opening wait for its own new GetMyCoupon request, rather
        // than one recorded earlier.
        int before = backend.calls("GetMyCoupon").size();
        order.findViewById(R.id.rl_use_coupon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        asked = started.intent;
        // The order screen asks for the result with request code 1.
        assertEquals(1, started.requestCode);
        CouponUseActivity coupons = Robolectric.buildActivity(CouponUseActivity.class, asked).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetMyCoupon").size() == before + 1);
        TestBackend.settle();
        return coupons;
    }

    private void handBack(GroupPurchaseApplyActivity order, CouponUseActivity coupons) {
        // Delivers the coupon screen's result code and intent to the order screen, as the
        // framework would on return.
        shadowOf(order).receiveResult(asked, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void aPickedCouponLowersTheTotalAndNoCouponOrBackClearsIt() throws Exception {
        StubBackend backend = TestBackend.start("screens");
        SPUtils.setPrefString(app, "USER_ID", "42");
        GroupPurchaseApplyActivity order = Robolectric.buildActivity(GroupPurchaseApplyActivity.class,
                new Intent(app, GroupPurchaseApplyActivity.class).putExtra("ID", "601").putExtra("Account_ID_Current", "88")
                        .putExtra("name", "双人下午茶套餐").putExtra("price", "30.00")
                        .putExtra("Account_ID", "88").putExtra("user_Group_ID", "3")).setup().get();
        TestBackend.settle();

        CouponUseActivity coupons = pick(order, backend);
        Map<String, String> request = backend.calls("GetMyCoupon").get(0).fields;
        assertEquals("42", request.get("Member_ID"));
        assertEquals("601", request.get("Product_ID"));
        // The request carries a quantity of "1" along with the product, shop and group ids from
        // the order's extras.
        assertEquals("1", request.get("Num"));
        assertEquals("88", request.get("Account_ID"));
        assertEquals("3", request.get("user_Group_ID"));
        ListView list = (ListView) coupons.findViewById(R.id.lv_screen);
        // Entry 0 is the "no coupon" string, followed by the two coupons.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(coupons.getString(R.string.screens_no_coupon), list.getAdapter().getItem(0));
        // No row view is needed for performItemClick. Position 1 selects coupon "501".
        list.performItemClick(null, 1, 0);
        assertEquals("501", shadowOf(coupons).getResultIntent().getStringExtra("id"));
        handBack(order, coupons);
        // With 5.00 off, the total becomes 30.00 − 5.00 = 25.00.
        assertEquals("-￥5.00", text(order, R.id.tv_gp_youhui));
        assertEquals("确认支付 ￥25.00", text(order, R.id.tv_apply));

        coupons = pick(order, backend);
        ((ListView) coupons.findViewById(R.id.lv_screen)).performItemClick(null, 0, 0);
        handBack(order, coupons);
        assertEquals("-￥0.00", text(order, R.id.tv_gp_youhui));
        assertEquals("确认支付 ￥30.00", text(order, R.id.tv_apply));

        coupons = pick(order, backend);
        ((ListView) coupons.findViewById(R.id.lv_screen)).performItemClick(null, 2, 0);
        handBack(order, coupons);
        assertEquals("确认支付 ￥17.50", text(order, R.id.tv_apply));
        // back: the caller reads the extras of every result, and gets "no coupon"
        coupons = pick(order, backend);
        coupons.onBackPressed();
        handBack(order, coupons);
        assertEquals("确认支付 ￥30.00", text(order, R.id.tv_apply));
    }
}
