/*
 * Robolectric tests that start NewMainActivity against the "r" stub backend, find its
 * NewRetailRvFragment and check the retail header (carousels, tags, channels, ticker, function
 * entries), the nearby shop list and its paging, the fallback to the cached header, the toolbar
 * fade and the reactions to EventBus posts. openRetailTab prepares location and preferences,
 * builds the activity and blocks until the first shop-list request has gone out and its reply has
 * been laid out. Each test calls TestBackend.start before openRetailTab, because the wait inside
 * it reads the backend field. tearDown destroys the activity first and then stops the backend.
 */
package com.mireren.huazhou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.newratail.CouponListActivity;
import com.mireren.huazhou.activity.newratail.GpListActivity;
import com.mireren.huazhou.activity.newratail.NewRetailMapActivity;
import com.mireren.huazhou.activity.newratail.NewRetailSearchActivity;
import com.mireren.huazhou.activity.newratail.TailDetailsActivity;
import com.mireren.huazhou.activity.shop.ShopActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import server.StubBackend;

/** The retail tab (second tab of NewMainActivity). */
@RunWith(RobolectricTestRunner.class)
public class NewRetailRvFragmentTest {

    /**
     * Shared by the preference writes and by next(), which reads the activities started through
     * this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by each test before openRetailTab; a null here would throw inside the waitFor
     * lambda.
     */
    private StubBackend backend;
    /**
     * Stays null until openRetailTab builds the activity, which is why tearDown checks it.
     */
    private ActivityController<NewMainActivity> host;

    @After
    public void tearDown() {
        // The tab stops listening for events with its activity.
        if (host != null) {
            // Runs the lifecycle down in order (pause, stop, destroy), so the activity also goes
            // through onPause and onStop rather than only onDestroy.
            host.pause().stop().destroy();
        }
        TestBackend.stop();
    }

    /** Opens the retail tab and returns its view once the header and the shop list are in. */
    private View openRetailTab() throws Exception {
        // Both location permissions are granted, and the fix is pinned at latitude 34.75 and
        // longitude 113.62; the shop-list test later finds these as y "34.75" and x "113.62" in
        // GetAccountList.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestBackend.locateAt(34.75, 113.62);
        // Written before setup(), so the preferences are already stored when the activity is
        // created and resumed.
        SPUtils.setPrefString(app, "rgcheck", "2");
        SPUtils.setPrefString(app, "isshowcheckverson", "1");
        // setup() takes the activity through create, start, resume and visible in one call.
        host = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Exactly one GetAccountList call means the first page of shops has been requested after
        // the location step; settle and one 100 ms frame then let its reply reach the views.
        TestBackend.waitFor(() -> backend.calls("GetAccountList").size() == 1);
        TestBackend.settle();
        frame();
        // Searches the activity's top-level fragments by type and returns the view of the first
        // NewRetailRvFragment; the AssertionError below is thrown when none is present.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NewRetailRvFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no retail tab");
    }

    /**
     * Advances the main looper clock by 100 ms, which runs posted work and layout due in that
     * window; tests call it after scrolling so that the view holders they read are bound.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Each call consumes one recorded start, so the assertions must read intents in the same order
     * as the clicks that caused them.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fields of the most recent recorded request; an empty list throws instead of returning null.
     */
    private static Map<String, String> last(List<StubBackend.Call> calls) {
        return calls.get(calls.size() - 1).fields;
    }

    /**
     * Throws a NullPointerException when the position has no bound holder, which is why the tests
     * scroll to a position and run a frame before reading it.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void headerShowsCarouselsChannelsTickerAndRoutesFunctions() throws Exception {
        backend = TestBackend.start("r");
        View tab = openRetailTab();
        // The header request carries the group ID and "android" as APPType, and its reply is kept
        // under "newretaildata"; the test checks that by finding a title from the stub reply in
        // that preference.
        Map<String, String> init = last(backend.calls("GetAccountPageInit"));
        assertEquals(Constants.GROUPID, init.get("user_Group_ID"));
        assertEquals("android", init.get("APPType"));
        assertTrue(SPUtils.getPrefString(app, "newretaildata", "").contains("新店开业"));

        // The two tag rows hold one and two children, as many as the stub header supplies.
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.ll_tagone)).getChildCount());
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.ll_tag)).getChildCount());
        ((ViewPager) tab.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertEquals(backend.getBase() + "banner1.html", next().getStringExtra("GOODS_SHOP_URL"));
        ViewPager adverts = (ViewPager) tab.findViewById(R.id.vp);
        adverts.getChildAt(0).performClick();
        assertEquals(backend.getBase() + "ad1.html", next().getStringExtra("GOODS_SHOP_URL"));
        // The second advert has a link the tab rejects, so it shows this toast text and the test
        // reads no intent for it.
        adverts.getChildAt(1).performClick();
        assertEquals("链接地址有误", ShadowToast.getTextOfLatestToast());

        RecyclerView channels = (RecyclerView) tab.findViewById(R.id.rv_top);
        assertEquals(3, channels.getAdapter().getItemCount());
        // The channel at position 1 opens search with the channel's ID "12" and its name, and
        // stores the clicked position "1" under "accountposition".
        row(channels, 1).performClick();
        Intent search = next();
        assertEquals(NewRetailSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("12", search.getStringExtra("channelid"));
        assertEquals("酒店", search.getStringExtra("channelname"));
        assertEquals("1", SPUtils.getPrefString(app, "accountposition", ""));

        // The ticker holds two articles; the first shows its view count as "12浏览", and clicking
        // the second opens ContentActivity with article ID "502".
        ViewGroup ticker = (ViewGroup) tab.findViewById(R.id.upview1);
        assertEquals(2, ticker.getChildCount());
        assertEquals("12浏览", ((TextView) ticker.getChildAt(0).findViewById(R.id.tv_comment_nunber)).getText().toString());
        ticker.getChildAt(1).performClick();
        Intent article = next();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("502", article.getStringExtra("id"));

        // Function entries go by Parent_ID: coupons, map, group buy, shop.
        RecyclerView functions = (RecyclerView) tab.findViewById(R.id.rv_three);
        assertEquals(4, functions.getAdapter().getItemCount());
        row(functions, 0).performClick();
        assertEquals(CouponListActivity.class.getName(), next().getComponent().getClassName());
        row(functions, 1).performClick();
        // Unlike the channel click, opening the map writes "-1" to "accountposition".
        assertEquals(NewRetailMapActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("-1", SPUtils.getPrefString(app, "accountposition", ""));
        row(functions, 2).performClick();
        Intent group = next();
        assertEquals(GpListActivity.class.getName(), group.getComponent().getClassName());
        // The group-buy screen receives the entry's name as its "name" extra.
        assertEquals("团购", group.getStringExtra("name"));
        row(functions, 3).performClick();
        assertEquals(ShopActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void drawupAfterAHeaderWithoutChannelsKeepsTheTabRunning() throws Exception {
        backend = TestBackend.start("r");
        // An empty header reply leaves the tab without channels; "drawup" is then posted and 4 s
        // are run, past the 2 s and 3 s steps the scroll test relies on, and the channel row must
        // stay at offset 0 without the tab failing.
        TestBackend.answer("GetAccountPageInit", "{}");
        View tab = openRetailTab();
        EventBus.getDefault().post(new AnyEventType("drawup"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.rv_top)).computeHorizontalScrollOffset());
    }

    @Test
    public void failedHeaderRequestFallsBackToTheCachedPage() throws Exception {
        backend = TestBackend.start("r");
        // The stub's own header reply is copied into the cache preference and the file is then
        // deleted, so the live request fails; the assertTrue makes sure the file is really gone.
        File page = new File(backend.getData(), "GetAccountPageInit.json");
        SPUtils.setPrefString(app, "newretaildata", new String(Files.readAllBytes(page.toPath()), "UTF-8"));
        assertTrue(page.delete());
        View tab = openRetailTab();
        // The header is built from the cache (three channels), and rl_inter stays hidden.
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.rv_top)).getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_inter).getVisibility());
    }

    @Test
    public void locatesThenListsNearbyShopsPagesAndOpensAShop() throws Exception {
        backend = TestBackend.start("r");
        View tab = openRetailTab();
        // The first shop request sends longitude as x and latitude as y, page 1 and page size 10.
        Map<String, String> list = last(backend.calls("GetAccountList"));
        assertEquals("113.62", list.get("x"));
        assertEquals("34.75", list.get("y"));
        assertEquals("1", list.get("CurrentIndex"));
        assertEquals("10", list.get("PageSize"));

        RecyclerView shops = (RecyclerView) tab.findViewById(R.id.rv_content);
        assertEquals(3, shops.getAdapter().getItemCount());
        // Scrolling to position 2 and running a frame binds positions 1 and 2 before they are
        // read.
        shops.scrollToPosition(2);
        frame();
        View first = row(shops, 1);
        assertEquals("花洲小馆", ((TextView) first.findViewById(R.id.tv_account_name)).getText().toString());
        // A shop with a price shows it as "￥25.00/人", while the row at position 2 hides its price
        // view.
        assertEquals("￥25.00/人", ((TextView) first.findViewById(R.id.price)).getText().toString());
        assertEquals(View.GONE, row(shops, 2).findViewById(R.id.price).getVisibility());
        first.performClick();
        Intent shop = next();
        assertEquals(TailDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("88", shop.getStringExtra("id"));

        // Coming to rest at the end of the list asks for the next page, shown below the first.
        TestBackend.answer("GetAccountList", new String(Files.readAllBytes(new File(backend.getData(), "GetAccountList.json").toPath()), "UTF-8")
                .replace("花洲小馆", "北山书局").replace("街角花店", "孤山琴馆"));
        // A long smooth scroll and 3 s of looper time let the list come to rest at its end, and
        // that triggers the request with CurrentIndex "2".
        shops.smoothScrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestBackend.waitFor(() -> backend.calls("GetAccountList").stream().anyMatch(c -> "2".equals(c.fields.get("CurrentIndex"))));
        TestBackend.settle();
        // The next page repeats the same location.
        assertEquals("34.75", last(backend.calls("GetAccountList")).get("y"));
        shops.scrollToPosition(1);
        frame();
        // Page 1's shop is still at position 1 and page 2's renamed shop is at position 3, so the
        // new page was appended rather than swapped in.
        assertEquals("花洲小馆", ((TextView) row(shops, 1).findViewById(R.id.tv_account_name)).getText().toString());
        shops.scrollToPosition(3);
        frame();
        assertEquals("北山书局", ((TextView) row(shops, 3).findViewById(R.id.tv_account_name)).getText().toString());

        // A login's reload ("6",6,6) shows the list afresh from page 1.
        int asked = backend.calls("GetAccountList").size();
        EventBus.getDefault().post(new AnyEventType("6", 6, 6));
        TestBackend.waitFor(() -> backend.calls("GetAccountList").size() > asked);
        TestBackend.settle();
        assertEquals("1", last(backend.calls("GetAccountList")).get("CurrentIndex"));
        // The count is back to 3 after the reload, so the reply replaced the paged list instead of
        // being appended to it.
        assertEquals(3, shops.getAdapter().getItemCount());
    }

    @Test
    public void toolbarFadesOpensSearchAndMapAndEventsScrollChannelsAndReload() throws Exception {
        backend = TestBackend.start("r");
        StringBuilder many = new StringBuilder();
        // Builds twelve channels with IDs 0 to 11, more than the ten that the "drawup" scroll
        // needs.
        for (int i = 0; i < 12; i++) {
            many.append(i == 0 ? "" : ",").append("{\"ID\":\"").append(i).append("\",\"Channel_Name\":\"频道").append(i).append("\"}");
        }
        TestBackend.answer("GetAccountPageInit", "{\"ChannleData\":[" + many + "]}");
        View tab = openRetailTab();
        // With only channel data in the header, lin_location stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.lin_location).getVisibility());
        ((RecyclerView) tab.findViewById(R.id.rv_content)).scrollBy(0, 50);
        // After a 50 px scroll the top strip is at alpha 0.25 and view_right at 0.75, so one fades
        // in as the other fades out.
        assertEquals(0.25f, tab.findViewById(R.id.view_ztl).getAlpha(), 0.001f);
        assertEquals(0.75f, tab.findViewById(R.id.view_right).getAlpha(), 0.001f);
        tab.findViewById(R.id.linear_pl).performClick();
        Intent search = next();
        assertEquals(NewRetailSearchActivity.class.getName(), search.getComponent().getClassName());
        // The toolbar's search opens the same search screen as a channel does, but with an empty
        // channel ID.
        assertEquals("", search.getStringExtra("channelid"));
        tab.findViewById(R.id.tv_dingdan).performClick();
        assertEquals(NewRetailMapActivity.class.getName(), next().getComponent().getClassName());

        // "drawup": more than 10 channels scroll along after 2 s and go back at 3 s.
        RecyclerView channels = (RecyclerView) tab.findViewById(R.id.rv_top);
        assertEquals(12, channels.getAdapter().getItemCount());
        EventBus.getDefault().post(new AnyEventType("drawup"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2.5 s the channel row has moved; 3 s more bring it back to offset 0.
        assertTrue(channels.computeHorizontalScrollOffset() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, channels.computeHorizontalScrollOffset());

        // ("6",6,6) reloads the header, then the list at once with the known position.
        EventBus.getDefault().post(new AnyEventType("6", 6, 6));
        // Two list requests (the first load and this reload) and two header requests show that the
        // event reloads both, and the reload reuses the stored longitude.
        TestBackend.waitFor(() -> backend.calls("GetAccountList").size() == 2);
        assertEquals(2, backend.calls("GetAccountPageInit").size());
        assertEquals("113.62", last(backend.calls("GetAccountList")).get("x"));
        // The reloaded header replaces the old one on screen.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Another rv_top instance is now found, so the reloaded header's views replaced the old
        // ones rather than being reused.
        assertNotSame(channels, tab.findViewById(R.id.rv_top));
    }
}
