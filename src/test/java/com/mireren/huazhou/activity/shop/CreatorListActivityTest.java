/*
 * Tests the creators list at a fixed position: the first request, paging to page 2, the empty page
 * that ends paging, rows and their detail intent, refresh from page 1, and the map button. setUp
 * sets the position before any activity exists. open builds a plain caller activity and calls
 * CreatorListActivity.start with id 5, type 2, an empty third argument and a title. It then builds
 * the list from the intent that start produced, so the extras are exactly those start wrote.
 * tearDown stops the backend.
 */
package com.mireren.huazhou.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.newratail.CreatorMapActivity;
import com.mireren.huazhou.activity.newratail.SafCreatorDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import server.StubBackend;

/** The creators list, loaded once the place is known, paged, refreshed; the map. */
@RunWith(RobolectricTestRunner.class)
public class CreatorListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Latitude 30.25 and longitude 120.16; the request sends them as y and x.
        TestBackend.locateAt(30.25, 120.16);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private CreatorListActivity open(String title) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreatorListActivity.start(caller, "5", "2", "", title);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CreatorListActivity.class, intent).setup().get();
    }

    @Test
    public void salesAreListedByPlaceAndPaged() throws Exception {
        StubBackend backend = TestBackend.start("s");
        CreatorListActivity screen = open("我的销售");
        // The sales title hides the map button.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_location).getVisibility());
        TextView title = (TextView) screen.findViewById(R.id.tv_my_list_title);
        // Once rows arrive, the sales title is replaced by a count line, here 12.
        TestBackend.waitFor(() -> "当前有12名销售".equals(title.getText().toString()));
        Map<String, String> first = backend.calls("Get_Product_MemberList").get(0).fields;
        // x carries the longitude and y the latitude; the first page is CurrentIndex "1".
        assertEquals("120.16", first.get("x"));
        assertEquals("30.25", first.get("y"));
        assertEquals("5", first.get("ID"));
        assertEquals("2", first.get("type"));
        assertEquals("1", first.get("CurrentIndex"));

        // the end of the list asks for page 2; an empty answer ends the paging
        TestBackend.answer("Get_Product_MemberList", "{\"errorCode\":\"404\",\"data\":[]}");
        // Page 2 is requested without any scrolling here; the override answers it with 404 and an
        // empty array.
        TestBackend.waitFor(() -> backend.calls("Get_Product_MemberList").size() == 2);
        TestBackend.settle();
        // The second call asks for CurrentIndex "2".
        assertEquals("2", backend.calls("Get_Product_MemberList").get(1).fields.get("CurrentIndex"));
        // and pull-to-refresh works again
        assertTrue(screen.findViewById(R.id.sr_my_fans).isEnabled());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_my_fans_list);
        // Running the main looper for 100 ms binds and lays out the rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0);
        assertEquals("王小花", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The first row shows its VIP badge; the second row's location icon is INVISIBLE, so it
        // keeps its space.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_vip).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.img_location).getVisibility());
        row.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(SafCreatorDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped row's ID, 301, is passed as the id extra.
        assertEquals("301", details.getStringExtra("id"));

        // a refresh starts again from page 1 and replaces the rows
        TestBackend.answer("Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"303\",\"RealName\":\"赵一\",\"Address\":\"\",\"Tel\":\"\",\"Bit_auth\":\"0\",\"RecordCount\":\"1\"}]}");
        // onRefresh is called directly, as the swipe layout would call it.
        screen.onRefresh();
        TestBackend.waitFor(() -> "当前有1名销售".equals(title.getText().toString()));
        // The third call is the refresh, back at CurrentIndex "1".
        assertEquals("1", backend.calls("Get_Product_MemberList").get(2).fields.get("CurrentIndex"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The old rows are gone, and the single refreshed creator is now first.
        assertEquals("赵一", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anotherListKeepsItsTitleAndOpensTheMap() throws Exception {
        StubBackend backend = TestBackend.start("s");
        CreatorListActivity screen = open("我的创客");
        TestBackend.waitFor(() -> backend.calls("Get_Product_MemberList").size() > 0);
        TestBackend.settle();
        // A title other than the sales one is kept as given after loading.
        assertEquals("我的创客", ((TextView) screen.findViewById(R.id.tv_my_list_title)).getText().toString());
        screen.findViewById(R.id.iv_location).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatorMapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets type 1 and the list's id "5" as account_id_admin.
        assertEquals(1, map.getIntExtra("type", 0));
        assertEquals("5", map.getStringExtra("account_id_admin"));
    }
}
