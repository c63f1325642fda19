/*
 * Robolectric tests that host SafHomePageFragment in a bare FragmentActivity on a fixed 360x720 dp
 * hdpi screen and check its first ViewPager page against the "t" stub backend. open stores the
 * user ID, adds the fragment with commitNow, lets the backend replies settle and finds the page
 * fragment under the tag FragmentPagerAdapter gives position 0 ("android:switcher:<pager id>:0").
 * The tests then read the feed request, the feed rows, the channel grid and the follow/unfollow
 * round trip, and navigation is checked through the screens started from the host.
 */
package com.mireren.huazhou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.AllZiXunFenLeiActivity;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.NewTabAddActivity;
import com.mireren.huazhou.activity.ZiXunFenLeiActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubBackend;

/** The other home page, SafHomePageFragment with its SafMediaFragment page (nothing starts it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class SafHomePageFragmentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    /**
     * Holds the host activity itself rather than its controller; nextScreen reads the started
     * intents from its shadow.
     */
    private FragmentActivity host;

    /**
     * Only the backend is stopped, because no controller is kept to destroy the host.
     */
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * An empty userId stands for a logged-out user, as the follow step below relies on.
     */
    private View open(String userId) throws Exception {
        SPUtils.setPrefString(app, "USER_ID", userId);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SafHomePageFragment home = new SafHomePageFragment();
        // commitNow creates the fragment and its pager at once, so settle can apply the replies
        // before the page is looked up.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, home).commitNow();
        TestBackend.settle();
        return home.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
    }

    private String nextScreen() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Returns null when no screen was started, so a missing navigation shows up as a failed
        // comparison.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Turns a data index into a ListView child: child index = header count + index − first visible
     * position; with one header and the list at the top, index 1 is child 2. getChildAt returns
     * null for rows off screen.
     */
    private static View row(View page, int index) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.pl)).getRefreshableView();
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mediaPageShowsFeedCarouselAndChannelsAndFollows() throws Exception {
        backend = TestBackend.start("t");
        View page = open("");
        ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager);
        // The pager has a single page titled "首页", and the first feed request sends Channel_one
        // "0", type "100" and PageSize "21".
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("首页", pager.getAdapter().getPageTitle(0));
        Map<String, String> asked = backend.calls("GetArticleList").get(0).fields;
        assertEquals("0", asked.get("Channel_one"));
        assertEquals("100", asked.get("type"));
        assertEquals("21", asked.get("PageSize"));

        // Rows: author, title and counts; a row without pictures and one with a big picture.
        assertEquals("小王", text(row(page, 0), R.id.tv_name));
        assertEquals("城南新开一家书店", text(row(page, 0), R.id.tv_title));
        // Row 0 shows a count of "3" in tv_dz_num, and row 1's big picture view is visible.
        assertEquals("3", text(row(page, 0), R.id.tv_dz_num));
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.img_pic).getVisibility());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_tag)).getChildCount());

        // The channel grid: all five channels; a tile opens its channel.
        RecyclerView channels = (RecyclerView) page.findViewById(R.id.recycler_fenlei);
        // All five stub channels are tiles; the first opens ZiXunFenLeiActivity with its ID "5".
        assertEquals(5, channels.getAdapter().getItemCount());
        channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        Intent channel = shadowOf(host).getNextStartedActivity();
        assertEquals(ZiXunFenLeiActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("5", channel.getStringExtra("ID"));

        // The row body opens the article, while the avatar opens the author's details screen.
        row(page, 0).findViewById(R.id.item_parent).performClick();
        assertEquals(ContentActivity.class.getName(), nextScreen());
        row(page, 0).findViewById(R.id.img_head).performClick();
        assertEquals(PersonalDetailsActivity.class.getName(), nextScreen());

        // Follow needs a login, then toggles with the reply.
        row(page, 0).findViewById(R.id.rb_guan_zhu).performClick();
        // With USER_ID still empty, the follow button opens the login screen and sends nothing.
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        SPUtils.setPrefString(app, "USER_ID", "u1");
        row(page, 0).findViewById(R.id.rb_guan_zhu).performClick();
        // Polls until the reply arrives, since the label changes only after AddAttention answers;
        // the request sends the row's member "m1" as the friend and "u1" as the user.
        TestBackend.waitFor(() -> "已关注".equals(text(row(page, 0), R.id.rb_guan_zhu)));
        Map<String, String> follow = backend.calls("AddAttention").get(0).fields;
        assertEquals("m1", follow.get("Member_ID_Friend"));
        assertEquals("u1", follow.get("Member_ID"));
        // A second click on the now-followed row sends DelAttention and restores the "+关注" label.
        row(page, 0).findViewById(R.id.rb_guan_zhu).performClick();
        TestBackend.waitFor(() -> "+关注".equals(text(row(page, 0), R.id.rb_guan_zhu)));
        assertEquals("m1", backend.calls("DelAttention").get(0).fields.get("Member_ID_Friend"));

        // The add-tab button belongs to the home fragment's layout, so it is found through the
        // host and not through the page.
        host.findViewById(R.id.iv_addtab).performClick();
        assertEquals(NewTabAddActivity.class.getName(), nextScreen());
    }

    @Test
    public void moreThanNineChannelsEndWithATileForAllChannels() throws Exception {
        backend = TestBackend.start("t");
        // Twelve channels with empty icons, wrapped in a reply with errorCode "200".
        StringBuilder json = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < 12; i++) {
            json.append(i == 0 ? "" : ",").append("{\"ID\":\"").append(i).append("\",\"Channel_Name\":\"频道")
                    .append(i).append("\",\"Channel_icon\":\"\"}");
        }
        TestBackend.answer("GetChannelListJson", json.append("]}").toString());
        View page = open("");
        RecyclerView channels = (RecyclerView) page.findViewById(R.id.recycler_fenlei);
        // Twelve channels become ten tiles: the first nine channels plus a final "更多" tile at
        // position 9.
        assertEquals(10, channels.getAdapter().getItemCount());
        View more = channels.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("更多", text(more, R.id.tv_name));
        more.findViewById(R.id.ll_layout).performClick();
        Intent all = shadowOf(host).getNextStartedActivity();
        assertEquals(AllZiXunFenLeiActivity.class.getName(), all.getComponent().getClassName());
        // That tile opens the all-channels screen and carries no ID extra.
        assertNull(all.getStringExtra("ID"));
    }
}
