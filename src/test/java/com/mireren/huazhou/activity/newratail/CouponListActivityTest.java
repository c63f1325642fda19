/*
 * Opens the coupon list against a backend named "c" and follows it through channel tabs, paging,
 * claiming and the empty state. The first page is requested before the channel tabs arrive, and
 * each tab selection then re-requests page 1 for its channel. A claim reads the member from
 * preferences at tap time: with no member, it opens the login instead. The claimed state is shown
 * for each coupon, not for each row position, and survives switching tabs.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StubBackend;

/** The coupon list, opened the way the coupon entry of the retail tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Returns the fields of the most recent call. An empty list would make the index -1 and throw.
     */
    private static Map<String, String> last(List<StubBackend.Call> calls) {
        return calls.get(calls.size() - 1).fields;
    }

    /**
     * Runs the main looper 100 ms so the RecyclerView lays out its rows. A position that is not
     * laid out gives a null holder and a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void channelTabsListCouponsAndAClaimNeedsALogin() throws Exception {
        StubBackend backend = TestBackend.start("c");
        // An empty USER_ID counts as logged out for the claim tap below.
        SPUtils.setPrefString(app, "USER_ID", "");
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        // The test waits for the channel list so the tabs exist before they are checked.
        TestBackend.waitFor(() -> backend.calls("GetChannelList").size() == 1);
        TestBackend.settle();
        // The first page does not wait for the tabs: it asks for all channels ("0").
        assertEquals("0", backend.calls("GetCouponList").get(0).fields.get("Channel_one"));
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tl_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("娱乐", tabs.getTabAt(2).getText());

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_coupon_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("￥20.00", text(row(list, 0), R.id.tv_coupon_money));
        assertEquals("50张", text(row(list, 0), R.id.tv_page_count));
        assertEquals("花洲小馆", text(row(list, 0), R.id.tv_site_title));

        // Logged out, a tap opens the login instead of claiming.
        row(list, 0).findViewById(R.id.relativeLayout).performClick();
        // The login is started from the application context, so its intent is read from the
        // application shadow, and no claim request is sent.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.calls("GetAccountCoupon").size());

        // A channel tab asks for that channel's first page.
        tabs.getTabAt(1).select();
        // Selecting tab 1 requests channel "5". The test polls the latest request, because earlier
        // requests for channel "0" are still in the list.
        TestBackend.waitFor(() -> "5".equals(last(backend.calls("GetCouponList")).get("Channel_one")));
        TestBackend.settle();
        // Switching channels starts again at page 1.
        assertEquals("1", last(backend.calls("GetCouponList")).get("CurrentIndex"));

        // Logged in, the coupon is claimed with its own shop and group.
        SPUtils.setPrefString(app, "USER_ID", "7");
        SPUtils.setPrefString(app, "PARENT_ID", "2");
        // The row view is captured once, so the same view is checked after the claim reply
        // arrives.
        View second = row(list, 1);
        second.findViewById(R.id.relativeLayout).performClick();
        TestBackend.waitFor(() -> "已领取".equals(text(second, R.id.tv_state)));
        Map<String, String> claim = backend.calls("GetAccountCoupon").get(0).fields;
        // The claim takes the coupon's own id, shop and group from the row's data, and the member
        // and parent from preferences.
        assertEquals("302", claim.get("Coupon_ID"));
        assertEquals("89", claim.get("Account_ID"));
        assertEquals("3", claim.get("user_Group_ID"));
        assertEquals("7", claim.get("Member_ID"));
        assertEquals("2", claim.get("Member_ID_parent"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // Another channel's coupons in the same rows are not shown as claimed; the claimed one is again.
        TestBackend.answer("GetCouponList", "{\"errorCode\":\"200\",\"data\":[{\"Coupon_ID\":303,\"CouponName\":\"a\"},{\"Coupon_ID\":304,\"CouponName\":\"b\"}]}");
        tabs.getTabAt(2).select();
        TestBackend.waitFor(() -> "b".equals(text(row(list, 1), R.id.tv_coupon_name)));
        assertEquals("立即领取", text(row(list, 1), R.id.tv_state));
        // Coupon 302 returns in row 1 under tab 1 and shows as claimed again, so claimed ids
        // persist across tab switches.
        TestBackend.answer("GetCouponList", "{\"errorCode\":\"200\",\"data\":[{\"Coupon_ID\":303,\"CouponName\":\"a\"},{\"Coupon_ID\":302,\"CouponName\":\"到店立减5元\"}]}");
        tabs.getTabAt(1).select();
        TestBackend.waitFor(() -> "到店立减5元".equals(text(row(list, 1), R.id.tv_coupon_name)));
        assertEquals("已领取", text(row(list, 1), R.id.tv_state));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() throws Exception {
        StubBackend backend = TestBackend.start("c");
        // A first page answered with errorCode "400" and no data.
        TestBackend.answer("GetCouponList", "{\"errorCode\":\"400\",\"data\":[]}");
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetCouponList").size() >= 1);
        TestBackend.settle();
        // The empty view shows, and img_dialog stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_dialog).getVisibility());
    }
}
