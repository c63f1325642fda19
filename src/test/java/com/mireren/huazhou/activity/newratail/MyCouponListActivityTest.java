/*
 * Drives the member's coupon list: the list asks GetMyCoupon for member 7 from page 1 and shows
 * each coupon as a card that turns over when tapped. Turning a card asks CouponDetail by the
 * coupon id and stores a successful answer in shared preferences under that id. Only one card
 * shows its back at a time, and a failed answer is not stored, so the next turn asks again.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.widget.EasyFlipView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubBackend;

/** The member's coupons, opened the way the coupon entry of the me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static View row(RecyclerView list, int position) {
        // A longer idle than elsewhere gives the card flip time to finish before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Tells whether the card in a row shows its front side, as opposed to the details on its back.
     */
    private static boolean front(View row) {
        return ((EasyFlipView) row.findViewById(R.id.easyFlipView2)).isFrontSide();
    }

    @Test
    public void couponsAreListedAndACardFlipsToItsCachedDetails() throws Exception {
        StubBackend backend = TestBackend.start("c");
        SPUtils.setPrefString(app, "USER_ID", "7");
        MyCouponListActivity screen = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetMyCoupon").size() == 1);
        TestBackend.settle();
        assertEquals("7", backend.calls("GetMyCoupon").get(0).fields.get("Member_ID"));
        assertEquals("1", backend.calls("GetMyCoupon").get(0).fields.get("CurrentIndex"));

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rl_coupon_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("满100减20", text(row(list, 0), R.id.tv_couponname));
        assertEquals("花洲平台", text(row(list, 0), R.id.tv_plant_name));
        // The end date keeps its leading space and shows only the date part.
        assertEquals(" 至 2099-12-31", text(row(list, 0), R.id.tv_valid_endtime));
        assertTrue(front(row(list, 0)));

        // A tap turns the card and fills its back from CouponDetail, kept under the coupon id.
        row(list, 0).performClick();
        TestBackend.waitFor(() -> backend.calls("CouponDetail").size() == 1);
        TestBackend.settle();
        assertEquals("501", backend.calls("CouponDetail").get(0).fields.get("CouponID"));
        // The stored detail answer is kept under the coupon id and contains the coupon code.
        assertTrue(SPUtils.getPrefString(app, "501", "").contains("8842 1107"));
        assertEquals("8842 1107", text(row(list, 0), R.id.tv_quanma));
        assertFalse(front(row(list, 0)));

        // The other card turns instead; the first turns back. Its details then come from the cache.
        row(list, 1).performClick();
        TestBackend.settle();
        assertTrue(front(row(list, 0)));
        assertFalse(front(row(list, 1)));
        row(list, 0).performClick();
        TestBackend.settle();
        assertFalse(front(row(list, 0)));
        // The first card's second turn makes no new request: two calls in total, the second for
        // 502.
        assertEquals(2, backend.calls("CouponDetail").size());
        assertEquals("502", backend.calls("CouponDetail").get(1).fields.get("CouponID"));
    }

    @Test
    public void aFailedDetailIsNotKeptAndIsAskedAgain() throws Exception {
        StubBackend backend = TestBackend.start("c");
        SPUtils.setPrefString(app, "USER_ID", "7");
        // A 500 answer makes every detail fetch fail until the script is changed.
        TestBackend.answer("CouponDetail", "{\"errorCode\":\"500\",\"data\":[]}");
        MyCouponListActivity screen = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetMyCoupon").size() == 1);
        TestBackend.settle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rl_coupon_list);
        row(list, 0).performClick();
        TestBackend.waitFor(() -> backend.calls("CouponDetail").size() == 1);
        TestBackend.settle();
        // Nothing is stored for 501 after the failure, so the empty default comes back.
        assertEquals("", SPUtils.getPrefString(app, "501", ""));

        TestBackend.answer("CouponDetail", "{\"errorCode\":\"200\",\"data\":{\"SN\":\"8842 1107\"}}");
        row(list, 0).performClick();
        TestBackend.settle();
        row(list, 0).performClick();
        // Nothing was stored for 501, so turning the card again fetches the detail anew and shows
        // the code from the new answer.
        TestBackend.waitFor(() -> "8842 1107".equals(text(row(list, 0), R.id.tv_quanma)));
    }
}
