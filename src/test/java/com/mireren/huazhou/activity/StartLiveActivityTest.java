/*
 * Covers the broadcast setup screen as member 77, located at latitude 30.25 and longitude 120.16.
 * With empty history and account replies the form stays blank and no shop channel list is
 * requested. With the stock replies, the last title, a channel and a shop are prefilled; the test
 * picks a sub-channel and a shop row, and the start request must carry them before the streaming
 * screen opens. A third test walks the start checks in order (cover, title, title length) and
 * supplies a cover first from the camera and then from the album, counting compressed files in the
 * cache.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import server.StubBackend;

/** Setting up a broadcast: prefill, channel, shop sync, place, cover, checked start. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Set before each build; the start request must echo these as Longitude 120.16 and
        // Latitude 30.25.
        SPUtils.setPrefString(app, "USER_ID", "77");
        TestBackend.locateAt(30.25, 120.16);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Runs 100 ms of main-looper time so drawer changes and RecyclerView layout happen before rows
     * are looked up.
     */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes a 40 by 30 RGB JPEG to the given file and returns that file, standing in for a photo.
     */
    private static File picture(File file) throws Exception {
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Each handled cover is expected to add one compress_ file to the cache: 1 after the camera, 2
     * after the album.
     */
    private int compressed() {
        return app.getCacheDir().list((dir, name) -> name.startsWith("compress_")).length;
    }

    /**
     * Throws if the row is not laid out yet, so callers pause() first.
     */
    private static void clickRow(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name).performClick();
    }

    @Test
    public void aFirstBroadcasterWithoutHistoryOrShopGetsAnEmptyForm() throws Exception {
        StubBackend backend = TestBackend.start("s");
        // Empty data for both the history and account lookups; the test then expects a blank
        // title, the shop row GONE and no GetAccountChannelList call.
        TestBackend.answer("ArticleLvbGet", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("Get_Member_Account", "{\"errorCode\":\"200\",\"data\":[]}");
        StartLiveActivity screen = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_account_fl).getVisibility());
        assertTrue(backend.calls("GetAccountChannelList").isEmpty());
    }

    @Test
    public void theLastBroadcastIsOfferedAgainAndStarted() throws Exception {
        StubBackend backend = TestBackend.start("s");
        StartLiveActivity screen = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        TextView channel = (TextView) screen.findViewById(R.id.tv_pick_fl);
        // The three conditions come from separate replies, so all of them are polled together
        // before settling.
        TestBackend.waitFor(() -> "直播".equals(channel.getText().toString())
                && screen.findViewById(R.id.rl_account_fl).getVisibility() == View.VISIBLE
                && backend.calls("GetAccountChannelList").size() == 1);
        TestBackend.settle();
        pause();
        assertEquals("西湖龙井开采直播", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("同步到店铺：花洲茶园", ((TextView) screen.findViewById(R.id.tv_account_tongbu)).getText().toString());
        // The Account_ID 66 from the account reply must be what the shop channel request sends.
        assertEquals("66", backend.calls("GetAccountChannelList").get(0).fields.get("Account_ID"));

        // channel picker: a channel with sub-channels opens them, a sub-channel is chosen
        channel.performClick();
        pause();
        View one = screen.findViewById(R.id.rv_fl_one);
        assertEquals(2, ((RecyclerView) one).getAdapter().getItemCount());
        clickRow(one, 1);
        pause();
        clickRow(screen.findViewById(R.id.rv_fl_two), 0);
        pause();
        assertEquals("小吃", channel.getText().toString());
        assertFalse(((DrawerLayout) screen.findViewById(R.id.activity_live)).isDrawerOpen(screen.findViewById(R.id.right_menu_fl)));

        RecyclerView shops = (RecyclerView) screen.findViewById(R.id.rv_account_fl);
        // The second shop row; its id is expected as Channel_Account_ID 602.
        shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_fl_name).performClick();

        screen.findViewById(R.id.btn_startLive).performClick();
        // Waiting for the screen to finish also covers the publish request, which is read right
        // after.
        TestBackend.waitFor(screen::isFinishing);
        Map<String, String> start = backend.calls("PublishArticleLvb_v2").get(0).fields;
        // PicUrl is the backend's base address followed by cover.jpg, not a local file, since no
        // cover was taken in this test.
        assertEquals(backend.getBase() + "cover.jpg", start.get("PicUrl"));
        assertEquals("321", start.get("Channel_ID"));
        assertEquals("602", start.get("Channel_Account_ID"));
        assertEquals("120.16", start.get("Longitude"));
        assertEquals("30.25", start.get("Latitude"));
        // The streaming screen must get the id 9001 and the rtmp address from the publish reply.
        Intent stream = shadowOf(screen).getNextStartedActivity();
        assertEquals(SWCameraStreamingActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("9001", stream.getStringExtra("id"));
        assertEquals("rtmp://127.0.0.1/live/9001", stream.getStringExtra("rtmp"));
    }

    @Test
    public void aNewStartIsCheckedAndUploadsItsCoverFromCameraOrAlbum() throws Exception {
        StubBackend backend = TestBackend.start("s");
        // With this reply file removed, the history request still goes out (the wait counts it),
        // and the later asserts expect no cover.
        new File(backend.getData(), "ArticleLvbGet.json").delete();
        StartLiveActivity screen = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        TestBackend.waitFor(() -> backend.calls("ArticleLvbGet").size() == 1);
        TestBackend.settle();
        EditText title = (EditText) screen.findViewById(R.id.et_name);
        View start = screen.findViewById(R.id.btn_startLive);

        start.performClick();
        // The cover is checked first, while the title is still empty.
        assertEquals("请添加封面图", ShadowToast.getTextOfLatestToast());

        // the camera writes where the screen asks; the album's pick then replaces that cover
        screen.findViewById(R.id.rl_liveTop).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes the JPEG at the EXTRA_OUTPUT path the screen asked for, as a camera app
        // would, then returns RESULT_OK with no data.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> compressed() == 1);

        screen.findViewById(R.id.rl_liveTop).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(new File(app.getCacheDir(), "picked.jpg")).getAbsolutePath());
        // The album result hands back paths in the "select_result" string list.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        TestBackend.waitFor(() -> compressed() == 2);
        TestBackend.settle();

        start.performClick();
        // Checks run in order: an empty title first. Then 龙井直播, 4 characters, must be rejected as
        // not more than 6, with no publish call sent.
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
        title.setText("龙井直播");
        start.performClick();
        assertEquals("标题必须大于6个字", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("PublishArticleLvb_v2").isEmpty());

        // 龙井开采现场直播 has 8 characters, so it passes the length check; the error reply then keeps the
        // screen open and toasts the data string.
        title.setText("龙井开采现场直播");
        TestBackend.answer("PublishArticleLvb_v2", "{\"errorCode\":\"404\",\"data\":\"直播间创建失败\"}");
        start.performClick();
        TestBackend.waitFor(() -> "直播间创建失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        Map<String, String> sent = backend.calls("PublishArticleLvb_v2").get(0).fields;
        // The image goes as a local file ending in 1.jpg while PicUrl is empty, and Channel_ID is
        // 0 since no channel was picked in this test.
        assertTrue(sent.get("imgFile").endsWith("1.jpg"));
        assertEquals("", sent.get("PicUrl"));
        assertEquals("0", sent.get("Channel_ID"));
        assertEquals("龙井开采现场直播", sent.get("Title"));
    }
}
