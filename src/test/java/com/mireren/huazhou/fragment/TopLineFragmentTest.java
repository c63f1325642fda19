/*
 * Robolectric tests that drive NewMainActivity against a local stub backend started by TestBackend
 * with the "t" data set, then inspect the top-line tab's views, its channel pager and the child
 * fragment behind each page. Each test starts the backend, seeds shared preferences and builds the
 * activity through launch or open. It then taps views or posts EventBus events, and asserts on the
 * requests the backend recorded (calls(name), in arrival order) and on the intents the activity
 * started. The fields backend, main and controller are set by open and are read by every helper,
 * so open must run after a backend start. tearDown stops the backend after each test.
 */
package com.mireren.huazhou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.liangfeizc.flowlayout.FlowLayout;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.NewWebActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.carpool.CarpoolFragment;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.moudel.ZXDate;
import com.mireren.huazhou.tecent_chat.ConversationListActivity;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.OutputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.MySearchActivity;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubBackend;

/** The top-line tab (tab 0 of NewMainActivity) and its channel pages (XFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class TopLineFragmentTest {

    /**
     * Application context, used both for the shared preferences the activity reads at start and
     * for the local object files (newshow.out, homedata.out…) that tests seed or read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    private NewMainActivity main;
    /**
     * Kept so a test can push the activity through the rest of its lifecycle after setup, as the
     * failed-menu test does with pause, stop and destroy.
     */
    private ActivityController<NewMainActivity> controller;

    @After
    public void tearDown() {
        // Runs even for tests that stopped and restarted the backend themselves, so the next test
        // always starts against a fresh stub.
        TestBackend.stop();
    }

    /**
     * Starts the backend with its default answers and opens the tab at once; tests that must
     * change answers or delete answer files before the activity starts call TestBackend.start and
     * open separately instead.
     */
    private void launch(String userId) throws Exception {
        backend = TestBackend.start("t");
        open(userId);
    }

    private void open(String userId) {
        // Preferences are written before the activity is built so it reads them during creation;
        // the tests use an empty id for the logged-out path, where the live button opens the login
        // screen.
        SPUtils.setPrefString(app, "USER_ID", userId);
        SPUtils.setPrefString(app, "isshowcheckverson", "1");
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = controller.get();
        // Tests read backend.calls right after open, so the requests made while the activity
        // starts must already have been recorded and answered at this point.
        TestBackend.settle();
        // getNextStartedActivity removes the intent it returns, so this loop empties the queue and
        // later next() calls only see screens started by the test's own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns null when nothing was started, which is what the logged-in live button test relies
     * on.
     */
    private String nextScreen() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Searches the activity's fragment manager rather than holding a reference, so it still finds
     * the tab after a second open builds a new activity; it fails with AssertionError instead of
     * returning null.
     */
    private Fragment topFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopLineFragment) {
                return f;
            }
        }
        throw new AssertionError("no top line tab");
    }

    private View top() {
        return topFragment().getView();
    }

    private ViewPager pager() {
        return (ViewPager) top().findViewById(R.id.viewpager);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager().getAdapter().getCount(); i++) {
            titles.add(pager().getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** The channel page at a position, shown (and loaded) first. */
    private View page(int position) {
        // No smooth scroll, so the page is created at once; settle then lets its article request
        // finish before the page's view is returned.
        pager().setCurrentItem(position, false);
        TestBackend.settle();
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + item id, and
        // the item id defaults to the position, so position 2 is found under the pager id followed
        // by ":2".
        return topFragment().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private static ListView list(View page) {
        return ((PullToRefreshListView) page.findViewById(R.id.pl)).getRefreshableView();
    }

    private static int rows(View page) {
        ListView list = list(page);
        // Counts only data rows, for example a count of 5 with one header and one footer gives 3
        // articles; the carousel sits in the header area of the home list.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(View page, int index) {
        ListView list = list(page);
        // getChildAt counts only laid-out children, so the data index is shifted by the header
        // count and by the first visible position; a row that is scrolled out gives null.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps an article row the way the list reports it: position counts the header rows. */
    private static void tapRow(View page, int index) {
        ListView list = list(page);
        // The fragment's item listener therefore gets raw list positions and has to subtract the
        // header rows itself; the id passed is always 0.
        list.performItemClick(row(page, index), list.getHeaderViewsCount() + index, 0);
    }

    private static Map<String, String> last(List<StubBackend.Call> calls) {
        // Fields of the most recent request for a method; throws if that method was never called.
        return calls.get(calls.size() - 1).fields;
    }

    private static String resource(String name) {
        InputStream in = TopLineFragmentTest.class.getResourceAsStream(name);
        // The "\A" delimiter matches only the start of input, so next() returns the whole UTF-8
        // resource in one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first match,
     * or null when none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunLoadsChannelTabsByListStyleAndCachesTheMenu() throws Exception {
        launch("");
        Map<String, String> asked = backend.calls("GetChannelListJson").get(0).fields;
        // The very first menu request asks the server with ClearCache set to "1".
        assertEquals("1", asked.get("ClearCache"));
        // Home and latest come first; the channel with bit_show_Index "0" is left out.
        assertEquals("[首页, 最新, 本地, 视频, 拼车, 商城]", titles().toString());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager().getAdapter();
        Fragment local = adapter.getItem(2);
        assertTrue(local instanceof XFragment);
        // Channel pages receive their channel id under "id" and their sub-channels under "two";
        // this channel has two.
        assertEquals("5", local.getArguments().getString("id"));
        assertEquals(2, local.getArguments().getParcelableArrayList("two").size());
        assertTrue(adapter.getItem(4) instanceof CarpoolFragment);
        Fragment web = adapter.getItem(5);
        assertTrue(web instanceof WebFragment);
        // The web channel's page URL is resolved against the backend's base address.
        assertEquals(backend.getBase() + "shop.html", web.getArguments().getString("GOODS_SHOP_URL"));

        // After a successful menu the list is written to newshow.out and the menulocal flag is set
        // to "1"; the empty-state view stays hidden.
        TestBean saved = new InputUtil<TestBean>().readObjectFromLocal(app, "newshow.out");
        assertEquals(4, saved.getData().size());
        assertEquals("1", SPUtils.getPrefString(app, "menulocal", ""));
        assertEquals(View.GONE, top().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void cachedMenuShowsFirstAndASyncWithOtherChannelsReplacesIt() throws Exception {
        // A one-channel menu is written to both files before the activity exists, so the tab is
        // built from the cache before the sync answers.
        TestBean cached = new Gson().fromJson("{\"data\":[{\"ID\":\"5\",\"Channel_Name\":\"本地\",\"type\":\"0\","
                + "\"int_list_style\":\"0\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"0\",\"bit_Master_Show\":\"0\","
                + "\"ChannelTwo\":[]}]}", TestBean.class);
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "newshow.out", cached);
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "check.out", cached);
        // The sync answers the same menu: the cached tabs stay.
        backend = TestBackend.start("t");
        TestBackend.answer("GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"Channel_Name\":\"本地\","
                + "\"type\":\"0\",\"int_list_style\":\"0\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"0\","
                + "\"bit_Master_Show\":\"0\",\"ChannelTwo\":[]}]}");
        open("");
        // The two fixed tabs come first, followed by the single cached channel.
        assertEquals("[首页, 最新, 本地]", titles().toString());
        Map<String, String> sync = backend.calls("GetChannelListJson").get(0).fields;
        assertEquals("1", sync.get("ClearCache"));
        // The sync request carries the language code, which is "en" under the test runner's
        // default locale.
        assertEquals("en", sync.get("lang"));

        // The next sync brings other channels: the files and the tabs follow them.
        TestBackend.stop();
        launch("");
        assertEquals("[首页, 最新, 本地, 视频, 拼车, 商城]", titles().toString());
        TestBean saved = new InputUtil<TestBean>().readObjectFromLocal(app, "newshow.out");
        assertEquals(4, saved.getData().size());
        assertEquals("1", SPUtils.getPrefString(app, "state", ""));
    }

    /** The top line's own menu requests (the talent tab asks with "op"). */
    private long menuCalls() {
        // Counts only requests that carry the upper-case "OP" key, across the whole life of this
        // backend.
        return backend.calls("GetChannelListJson").stream().filter(call -> call.fields.containsKey("OP")).count();
    }

    @Test
    public void aFailedMenuWithoutACacheWaitsForATapAndALateMenuIsDropped() throws Exception {
        backend = TestBackend.start("t");
        // Deleting the stub's answer file makes the menu request fail; the bytes are kept so the
        // file can be restored later.
        File menu = new File(backend.getData(), "GetChannelListJson.json");
        byte[] answer = Files.readAllBytes(menu.toPath());
        menu.delete();
        open("");
        // With no cache, a failed menu is asked for only once and the empty-state view is shown
        // until the user taps it.
        assertEquals(1, menuCalls());
        assertEquals(View.VISIBLE, top().findViewById(R.id.rl_empty).getVisibility());

        // A tap asks again, and the menu arrives after the screen was left.
        Files.write(menu.toPath(), answer);
        top().findViewById(R.id.rl_empty).performClick();
        // The activity is destroyed before the retried menu arrives; the test has no assertion
        // after this, so it passes as long as the late answer is handled without throwing.
        controller.pause().stop().destroy();
        TestBackend.waitFor(() -> menuCalls() == 2);
        TestBackend.settle();
    }

    @Test
    public void headerOpensSearchChatAndLoginAndShowsBadges() throws Exception {
        launch("");
        View top = top();
        // While logged out, both the plus and search icons open the search screen, and the live
        // button opens login.
        top.findViewById(R.id.iv_plus).performClick();
        assertEquals(MySearchActivity.class.getName(), nextScreen());
        top.findViewById(R.id.iv_search).performClick();
        assertEquals(MySearchActivity.class.getName(), nextScreen());
        top.findViewById(R.id.iv_live_btn_top).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        assertEquals(View.GONE, top.findViewById(R.id.iv_addtab).getVisibility());

        // Chat messages count up on the badge; opening the chat list clears it.
        EventBus.getDefault().post(new AnyEventType("huanxin", true));
        EventBus.getDefault().post(new AnyEventType("huanxin", true));
        TestBackend.settle();
        assertEquals("2", text(top, R.id.iv_red_huanxin));
        top.findViewById(R.id.iv_chengxin).performClick();
        assertEquals(ConversationListActivity.class.getName(), nextScreen());
        assertEquals(View.GONE, top.findViewById(R.id.iv_red_huanxin).getVisibility());

        // A push shows the system-message dot; tapping the icon hides it.
        EventBus.getDefault().post(new AnyEventType("jiguang", true));
        TestBackend.settle();
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_red).getVisibility());
        top.findViewById(R.id.iv_sys_message).performClick();
        // The dot is checked through TopLineFragment's static ivred field after the tap.
        assertEquals(View.GONE, TopLineFragment.ivred.getVisibility());

        // The user id is read when the button is tapped, so logging in mid-test makes the same
        // button start no screen.
        SPUtils.setPrefString(app, "USER_ID", "u1");
        top.findViewById(R.id.iv_live_btn_top).performClick();
        assertNull(nextScreen());
    }

    @Test
    public void homeFeedShowsRowsByTypeCachesThemAndPages() throws Exception {
        launch("");
        View home = page(0);
        Map<String, String> first = backend.calls("GetArticleList").get(0).fields;
        // The home page asks with channel "0" and type "100", and sends no CurrentIndex on its
        // first page.
        assertEquals("0", first.get("Channel_one"));
        assertEquals("100", first.get("type"));
        assertNull(first.get("CurrentIndex"));
        assertEquals(3, rows(home));
        assertEquals("城南新开一家书店", text(row(home, 0), R.id.tv_name));
        assertEquals("12浏览", text(row(home, 0), R.id.tv_b));
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.tv_int_type).getVisibility());
        assertEquals("活动", text(row(home, 1), R.id.tv_int_type));
        // Row 1 uses the large picture style, so its image is taller than the advert's image in
        // row 2, and the advert hides its tv_c text.
        assertTrue(row(home, 1).findViewById(R.id.iv_bg).getHeight() > row(home, 2).findViewById(R.id.iv_bg).getHeight());
        assertEquals("广告", text(row(home, 2), R.id.tv_int_type));
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.tv_c).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_loading).getVisibility());
        // The first page is cached under "homedata.out" plus the group id, and that cache is read
        // on the next offline start.
        ZXDate cached = new InputUtil<ZXDate>().readObjectFromLocal(app, "homedata.out" + Constants.GROUPID);
        assertEquals(3, cached.getData().size());

        // Pull-up asks for page 2 and appends it; pull-down reloads the first page.
        TestBackend.pull(home.findViewById(R.id.pl), -400);
        TestBackend.waitFor(() -> rows(home) == 6);
        assertEquals("2", last(backend.calls("GetArticleList")).get("CurrentIndex"));
        // The list is scrolled back to the top first so the downward pull counts as a refresh,
        // which replaces the rows and brings the count back to 3.
        list(home).scrollListBy(-100000);
        TestBackend.pull(home.findViewById(R.id.pl), 400);
        TestBackend.waitFor(() -> rows(home) == 3);

        // Offline, the next start shows the cached first page.
        TestBackend.stop();
        // The article answer file is deleted, so the new activity's request fails and only the
        // cache can fill the list.
        backend = TestBackend.start("t");
        new File(backend.getData(), "GetArticleList.json").delete();
        open("");
        View offline = page(0);
        assertEquals(3, rows(offline));
        assertEquals(View.GONE, offline.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void channelOfTvItemsShowsTheGridWithALargeFirstCell() throws Exception {
        launch("");
        // The answer is set before page(2) shows the channel, so that channel's load receives the
        // TV items.
        TestBackend.answer("GetArticleList", resource("/t/more/tv.json"));
        View local = page(2);
        assertEquals(View.GONE, local.findViewById(R.id.pl).getVisibility());
        assertEquals(View.VISIBLE, local.findViewById(R.id.scroll_tv).getVisibility());
        // Three items: the first in the large cell, two in the grid.
        assertEquals(View.VISIBLE, local.findViewById(R.id.linear_smarll_1).getVisibility());
        assertEquals("新闻联播", text(local, R.id.tv_small_1));
        GridView grid = (GridView) local.findViewById(R.id.grid_tv);
        assertEquals(2, grid.getAdapter().getCount());
        local.findViewById(R.id.img_small_1).performClick();
        // The large cell holds item 0 and the grid starts at item 1, so grid position 1 is the
        // third item, id 403.
        assertEquals("401", next().getStringExtra("id"));
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("403", next().getStringExtra("id"));
    }

    @Test
    public void carouselWithoutPicturesShowsNoTitleOrDots() throws Exception {
        backend = TestBackend.start("t");
        // The single recommended item has an empty PicUrl, so the carousel gets no dots and an
        // empty title.
        TestBackend.answer("GetArticleRecommendList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"202\",\"Title\":\"无图\",\"PicUrl\":\"\"}]}");
        open("");
        View home = page(0);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_tag)).getChildCount());
        assertEquals("", text(home, R.id.tv_title));
    }

    @Test
    public void carouselAndRowsOpenArticlesAndAdsAndSubChannelsFilter() throws Exception {
        launch("");
        View home = page(0);
        // The item without a picture is left out of the carousel.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.ll_tag)).getChildCount());
        assertEquals("春季花展开幕", text(home, R.id.tv_title));
        ViewPager carousel = (ViewPager) home.findViewById(R.id.vp);
        // Moving to carousel page 1 changes the title to that item's title.
        carousel.setCurrentItem(1, false);
        assertEquals("商家广告", text(home, R.id.tv_title));
        List<String> opened = new ArrayList<>();
        // ViewPager children are not guaranteed to be in page order, so each one's result is
        // collected and checked with contains, not by index.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            carousel.getChildAt(i).performClick();
            Intent intent = next();
            opened.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("id")
                    + " " + intent.getStringExtra("GOODS_SHOP_URL"));
        }
        assertTrue(opened.toString(), opened.contains(".activity.ContentActivity 201 null"));
        // An advert in the carousel opens ShopGoodsWebActivity at base + "ad/" + its id instead of
        // content by id.
        assertTrue(opened.toString(), opened.contains(".activity.ShopGoodsWebActivity null " + backend.getBase() + "ad/203"));

        // Rows below the carousel: an article opens as content, an advert as a web page.
        tapRow(home, 0);
        Intent article = next();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("id"));
        tapRow(home, 2);
        Intent ad = next();
        assertEquals(ShopGoodsWebActivity.class.getName(), ad.getComponent().getClassName());
        // An advert row passes its id as AD_ARTICLE_ID and its page URL, with no "id" extra.
        assertEquals("103", ad.getStringExtra("AD_ARTICLE_ID"));
        assertEquals(backend.getBase() + "ad/103", ad.getStringExtra("GOODS_SHOP_URL"));

        // A channel with sub-channels: a tag loads that sub-channel, tapping it again loads all.
        View local = page(2);
        FlowLayout tags = find(local, FlowLayout.class);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        TestBackend.settle();
        Map<String, String> sub = last(backend.calls("GetArticleList"));
        // The first tag asks for page 1 of sub-channel 51 inside channel 5, and its background
        // switches to shapre_xfrag_head.
        assertEquals("5", sub.get("Channel_one"));
        assertEquals("51", sub.get("Channel_two"));
        assertEquals("1", sub.get("CurrentIndex"));
        assertEquals(R.drawable.shapre_xfrag_head, shadowOf(tags.getChildAt(0).getBackground()).getCreatedFromResId());
        tapRow(local, 1);
        assertEquals("102", next().getStringExtra("id"));
        // Tapping the selected tag again sends an empty Channel_two, which loads the whole
        // channel, and restores the shapre1_xfrag_head background.
        tags.getChildAt(0).performClick();
        TestBackend.settle();
        assertEquals("", last(backend.calls("GetArticleList")).get("Channel_two"));
        assertEquals(R.drawable.shapre1_xfrag_head, shadowOf(tags.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void videoRowsPlayFollowShareAndReportAdViews() throws Exception {
        launch("");
        TestBackend.answer("GetArticleList", resource("/t/more/videos.json"));
        View videos = page(3);
        // The video channel asks with type "2".
        assertTrue(backend.calls("GetArticleList").stream().anyMatch(c -> "2".equals(c.fields.get("type"))));
        View video = row(videos, 0);
        assertEquals("03:20", text(video, R.id.tv_duration));
        ArrayList<View> titles = new ArrayList<>();
        video.findViewsWithText(titles, "航拍城区", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());

        // Inline video: the file name is URL-encoded, the title and duration bars hide while it plays.
        View player = video.findViewById(R.id.video_player);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the player's centre, 50 ms apart, form a tap that starts inline
        // playback.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, player.getWidth() / 2, player.getHeight() / 2, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, player.getWidth() / 2, player.getHeight() / 2, 0));
        TestBackend.settle();
        VideoView screen = find(player, VideoView.class);
        assertEquals(backend.getBase() + "v/a+b.mp4", shadowOf(screen).getVideoURIString());
        assertEquals(View.GONE, video.findViewById(R.id.ll_title).getVisibility());

        // Author and follow need a login.
        video.findViewById(R.id.ll_user).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        video.findViewById(R.id.ll_icon_follow).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        // Logged out, both author and follow open login and no AddAttention request is sent.
        assertEquals(0, backend.calls("AddAttention").size());

        SPUtils.setPrefString(app, "USER_ID", "u1");
        video.findViewById(R.id.ll_user).performClick();
        Intent author = next();
        assertEquals(PersonalDetailsActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("m9", author.getStringExtra("memberid"));
        video.findViewById(R.id.ll_icon_follow).performClick();
        // Follow is a toggle: the first tap sends AddAttention with both member ids and hides the
        // plus icon, and the second tap sends DelAttention.
        TestBackend.waitFor(() -> "已关注".equals(text(video, R.id.tv_video_follow)));
        Map<String, String> follow = last(backend.calls("AddAttention"));
        assertEquals("u1", follow.get("Member_ID"));
        assertEquals("m9", follow.get("Member_ID_Friend"));
        assertEquals(View.GONE, video.findViewById(R.id.iv_icon_follow).getVisibility());
        video.findViewById(R.id.ll_icon_follow).performClick();
        TestBackend.waitFor(() -> "关注".equals(text(video, R.id.tv_video_follow)));
        assertEquals("m9", last(backend.calls("DelAttention")).get("Member_ID_Friend"));

        // Share board: report opens the web form; sharing to fans needs an authenticated account.
        video.findViewById(R.id.iv_video_share).performClick();
        // The share board is an item dialog: item 7 opens the report web page for the author, and
        // item 8 opens the fans list only once BIT_AUTH is "True".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        Intent report = next();
        assertEquals(NewWebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("m9", report.getStringExtra("id"));
        SPUtils.setPrefString(app, "BIT_AUTH", "True");
        video.findViewById(R.id.iv_video_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
        Intent fans = next();
        assertEquals(MyFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("301", fans.getStringExtra("id"));
        assertEquals("航拍城区", fans.getStringExtra("content_title"));
        // A platform on the board: the share is reported when it starts; the stand-in does not send it.
        video.findViewById(R.id.iv_video_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestBackend.waitFor(() -> backend.calls("Article_Share").size() == 1);
        // The share request names the article under the key "Articel_ID".
        assertEquals("301", last(backend.calls("Article_Share")).get("Articel_ID"));

        // The video advert counts a view, then opens its page.
        View advert = row(videos, 1);
        advert.findViewById(R.id.fl_main).performClick();
        // Tapping the video advert first sends Update_int_hist with its id, then opens base +
        // "ad/" + id.
        TestBackend.waitFor(() -> backend.calls("Update_int_hist").size() == 1);
        assertEquals("302", last(backend.calls("Update_int_hist")).get("ID"));
        assertEquals(backend.getBase() + "ad/302", next().getStringExtra("GOODS_SHOP_URL"));
    }
}
