/*
 * Exercises the app's main shell, NewMainActivity, against the stub backend and Robolectric
 * shadows. launch() stores a user id, builds the shell, waits for background work and drains the
 * screens started during start-up. After that, next() and nextScreen() read further started
 * intents one at a time. view() looks in the drawer before the bottom bar, since tabs reuse some
 * ids. The tests cover the saved start tab, the notification and update prompts, drawer content
 * and shortcuts by login and auth state, a saved jump, the chat session with calls and conflict,
 * push broadcasts, and event-driven badges and the back key.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.huazhou.fragment.MeFragment;
import com.mireren.huazhou.fragment.TopLineFragment;
import com.mireren.huazhou.moudel.AuthenticationStateBean;
import com.mireren.huazhou.tecent_chat.TakeCallActivity;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.widget.PublishGridDialog;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubBackend;

/** The main shell, NewMainActivity (the launcher), its drawer, chat and push session. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    private StubBackend backend;
    /**
     * controller and main are replaced together whenever a test rebuilds the shell; tearDown reads
     * both.
     */
    private ActivityController<NewMainActivity> controller;
    private NewMainActivity main;

    @After
    public void tearDown() {
        // controller is null if a test failed before launching. The isDestroyed check skips a
        // shell that a test already destroyed.
        if (controller != null && !main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        TestBackend.stop();
    }

    private void launch(String userId) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", userId);
        // Built after USER_ID is written so that the shell sees that id when it starts.
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = controller.get();
        // Background requests finish first, so every screen opened during start-up is queued
        // before the loop drains them.
        TestBackend.settle();
        while (next() != null) {
            // drop what the start opened (the battery-optimisation prompt)
        }
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private String nextScreen() {
        Intent intent = next();
        // Null when nothing more was started, so assertions can compare against null or against a
        // class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A view of the shell itself (drawer or bottom bar); the tabs reuse some of its ids. */
    private View view(int id) {
        // Searches the drawer first, then the bottom bar; an id found in neither gives null.
        View own = main.findViewById(R.id.right_menu).findViewById(id);
        return own != null ? own : main.findViewById(R.id.rl_bottom).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Lets the drawer's slide run to its end, frame by frame. */
    private void frames() {
        View screen = main.getWindow().getDecorView();
        // Drawing the window into an off-screen bitmap after each 20 ms step lets the drawer's
        // frame-driven slide advance. The 60 steps cover 1.2 s.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
    }

    /**
     * Returns the first added fragment of the given class and fails the test when there is none.
     */
    private Fragment tab(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void startsOnSavedTabSwitchesTabsAndOpensPublishPanel() throws Exception {
        backend = TestBackend.start("m");
        // With rgcheck saved as 3, the shell starts with tab_basegroup checked, MeFragment shown
        // and TopLineFragment hidden, among four fragments.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "rgcheck", "3");
        launch("");
        assertTrue(((RadioButton) main.findViewById(R.id.tab_basegroup)).isChecked());
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertFalse(tab(MeFragment.class).isHidden());
        assertTrue(tab(TopLineFragment.class).isHidden());

        // Switching to tab_task swaps which of those two is hidden and leaves the drawer unlocked.
        main.findViewById(R.id.tab_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab(TopLineFragment.class).isHidden());
        assertTrue(tab(MeFragment.class).isHidden());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) main.findViewById(R.id.drawlayout)).getDrawerLockMode(main.findViewById(R.id.right_menu)));

        // The centre button opens the publish panel. With no user, its live entry closes the
        // panel, opens login and sets mainactivity to 1.
        main.findViewById(R.id.iv_centen).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof PublishGridDialog && panel.isShowing());
        panel.findViewById(R.id.lin_publish_live).performClick();
        assertFalse(panel.isShowing());
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        assertEquals("1", SPUtils.getPrefString(main, "mainactivity", ""));
    }

    @Test
    public void notificationsOffPromptLeadsToSettings() throws Exception {
        backend = TestBackend.start("m");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before launch so the prompt appears during start-up.
        // Confirming it closes the prompt and opens the system settings screen.
        shadowOf(notifications).setNotificationsEnabled(false);
        launch("");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您已禁止接收通知消息，是否立即开启？", ((TextView) prompt.findViewById(R.id.tv_hint)).getText().toString());
        prompt.findViewById(R.id.tv_confirm).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
    }

    @Test
    public void optionalUpdateDownloadsButRejectsAForeignApk() throws Exception {
        backend = TestBackend.start("m");
        // CheckVersion is answered with a type 0 update whose URL points at the stub, plus
        // Template_ID_app 3. The shell stores that template id as HOMEPAGE_LAYOUT.
        TestBackend.answer("CheckVersion", "{\"errorCode\":\"404\",\"data\":{\"type\":\"0\",\"version\":\"2.0\","
                + "\"url\":\"" + backend.getBase() + "upgrade.apk\",\"Template_ID_app\":\"3\"}}");
        launch("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到新版本，建议您更新到最新版本。", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("3", SPUtils.getPrefString(main, "HOMEPAGE_LAYOUT", ""));

        // Confirming fetches the stub's apk exactly once. That apk is not signed like this app, so
        // the shell shows the failure toast, leaves no file in upgrade_apk and opens nothing.
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> "更新失败。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/upgrade.apk")).count());
        assertFalse(new File(main.getExternalFilesDir("upgrade_apk"), main.getString(R.string.app_name) + ".apk").exists());
        assertNull(next());
    }

    @Test
    public void anUpdateSignedLikeThisAppIsOfferedToTheInstaller() throws Exception {
        backend = TestBackend.start("m");
        TestBackend.answer("CheckVersion", "{\"errorCode\":\"404\",\"data\":{\"type\":\"0\",\"version\":\"2.0\","
                + "\"url\":\"" + backend.getBase() + "upgrade.apk\",\"Template_ID_app\":\"3\"}}");
        // Once the stub's apk is signed like the app, the download ends in a VIEW intent for an
        // apk handed over through a content URI.
        TestBackend.signUpgradeLikeThisApp();
        launch("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // peek leaves the intent queued so next() below can take it.
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        backend = TestBackend.start("m");
        // Type 1 makes the update forced: cancel keeps the dialog showing and only shows a toast.
        TestBackend.answer("CheckVersion", "{\"errorCode\":\"404\",\"data\":{\"type\":\"1\",\"version\":\"2.0\","
                + "\"url\":\"" + backend.getBase() + "upgrade.apk\",\"Template_ID_app\":\"0\"}}");
        launch("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("为了更好的用户体验，建议您更新到最新版本。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerLoadsProfileMenuAndAuthState() throws Exception {
        backend = TestBackend.start("m");
        // With user 7, the red message dot is already hidden and the auth label already shows the
        // stub's default state once launch returns.
        launch("7");
        assertEquals(View.GONE, view(R.id.iv_red_message).getVisibility());
        assertEquals("待支付", text(R.id.tv_renzheng));

        // The top line's message button opens the drawer, which loads the sidebar for member 7
        // from GetSidebarInfo. The test waits on the user name because that answer arrives in the
        // background.
        tab(TopLineFragment.class).getView().findViewById(R.id.iv_sys_message).performClick();
        frames();
        TestBackend.waitFor(() -> "小周".equals(text(R.id.tv_user_name)));
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawlayout)).isDrawerOpen(main.findViewById(R.id.right_menu)));
        StubBackend.Call sidebar = backend.calls("GetSidebarInfo").get(0);
        assertEquals("7", sidebar.fields.get("Member_ID"));
        assertEquals("12", text(R.id.tv_fens_num));
        assertEquals("5", text(R.id.tv_flow_num));
        assertEquals("摄影师", text(R.id.tv_description));
        assertEquals("达人", text(R.id.tv_class_name));
        assertEquals(View.VISIBLE, view(R.id.img_vip).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_login).getVisibility());

        RecyclerView rows = (RecyclerView) view(R.id.icon_rv);
        // The menu list is measured and laid out by hand so that its rows exist as children to
        // click; a 600 by 600 px area holds the three rows read here.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 600);
        assertEquals(3, rows.getAdapter().getItemCount());
        View mall = rows.getChildAt(1);
        assertEquals("商城", ((TextView) mall.findViewById(R.id.tv_name)).getText().toString());
        // The second row opens the stub's mall.html in the web screen; the third row starts
        // nothing.
        mall.findViewById(R.id.linear_trends).performClick();
        Intent web = next();
        assertEquals(ShopGoodsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.getBase() + "mall.html", web.getStringExtra("GOODS_SHOP_URL"));
        rows.getChildAt(2).findViewById(R.id.linear_trends).performClick();
        assertNull(next());
    }

    @Test
    public void shortcutsAskForLoginThenRouteByAuthState() throws Exception {
        backend = TestBackend.start("m");
        launch("");
        // With no user, the drawer shows tv_login. The login and messages shortcuts both open
        // login and set mainactivity to 1; the flag is cleared between them so the second write is
        // seen.
        assertEquals(View.VISIBLE, view(R.id.tv_login).getVisibility());
        view(R.id.tv_login).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        assertEquals("1", SPUtils.getPrefString(main, "mainactivity", ""));
        SPUtils.setPrefString(main, "mainactivity", "");
        view(R.id.linear_trends).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen());
        assertEquals("1", SPUtils.getPrefString(main, "mainactivity", ""));
        // Register opens without any login check.
        view(R.id.tv_rigiest).performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen());

        // Writing USER_ID is enough without relaunching, so these shortcuts read the id at click
        // time.
        SPUtils.setPrefString(main, "USER_ID", "7");
        view(R.id.linear_trends).performClick();
        assertEquals(MessageListActivity.class.getName(), nextScreen());
        view(R.id.lin_set).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), nextScreen());
        view(R.id.top_img).performClick();
        assertEquals("7", next().getStringExtra("memberid"));
        // With the stub's default auth state, the auth row opens the payment screen with amount
        // 99.00 and auth id 3.
        view(R.id.linear_renzheng).performClick();
        Intent pay = next();
        assertEquals(ApplyEnterPriseMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("99.00", pay.getStringExtra("Amount"));
        assertEquals("3", pay.getStringExtra("authid"));
        view(R.id.lin_fankui).performClick();
        String url = next().getStringExtra("GOODS_SHOP_URL");
        // Only the start of the feedback URL is fixed by member 7; url is passed as the message so
        // a mismatch shows it.
        assertTrue(url, url.startsWith(backend.getBase() + "IMHandle/MemberSuggest.aspx?Member_ID=7&user_Group_ID="));
    }

    @Test
    public void settledAuthStatesShowTheirLabelAndOpenTheResult() throws Exception {
        backend = TestBackend.start("m");
        // Status 2 labels the row 已认证 and opens the result screen with the state bean. Status 3,
        // loaded again when the drawer is reopened, changes the label to 已驳回.
        TestBackend.answer("GetAuthenticationState_v2", "{\"errorCode\":\"200\",\"data\":[{\"Int_auth_status\":2,\"AuthID\":\"3\"}]}");
        launch("7");
        assertEquals("已认证", text(R.id.tv_renzheng));
        view(R.id.linear_renzheng).performClick();
        Intent result = next();
        assertEquals(AccountAuthenticationResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, ((AuthenticationStateBean.DataBean) result.getSerializableExtra("authState")).getInt_auth_status());

        TestBackend.answer("GetAuthenticationState_v2", "{\"errorCode\":\"200\",\"data\":[{\"Int_auth_status\":3}]}");
        tab(TopLineFragment.class).getView().findViewById(R.id.iv_sys_message).performClick();
        TestBackend.waitFor(() -> "已驳回".equals(text(R.id.tv_renzheng)));
    }

    @Test
    public void savedJumpOpensPersonalDetails() throws Exception {
        backend = TestBackend.start("m");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "inttype", "2");
        // inttype and response are stored before start. The loop below skips other started screens
        // and takes the first PersonalDetailsActivity; USER_ID is empty, so the jump needs no
        // login.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "response", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"88\","
                + "\"Url\":\"http://x/a/88\",\"Name\":\"老张\",\"Member_ID\":\"9\",\"headimgurl\":\"h.png\",\"Int_Praise\":\"1\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "");
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = controller.get();
        Intent jump = null;
        // Stops at the first match or when the queue is empty; jump stays null if no such screen
        // was started.
        for (Intent i = next(); i != null && jump == null; i = next()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PersonalDetailsActivity.class.getName())) {
                jump = i;
            }
        }
        assertEquals("88", jump.getStringExtra("id"));
        assertEquals("老张", jump.getStringExtra("au"));
        assertEquals("9", jump.getStringExtra("member"));
        // int_type carries the stored inttype, and Url_app the Url of the first data entry.
        assertEquals("2", jump.getStringExtra("int_type"));
        assertEquals("http://x/a/88", jump.getStringExtra("Url_app"));
    }

    @Test
    public void chatSessionLogsInTakesRecentCallsAndTurnsConflictIntoLogin() throws Exception {
        backend = TestBackend.start("m");
        launch("");
        view(R.id.tv_login).performClick();
        // The login screen is built from the intent the shell started, then filled in and
        // submitted. On success both it and the shell finish, and a new shell intent is queued.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, next()).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000007");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.waitFor(login::isFinishing);
        assertTrue(main.isFinishing());
        Intent again = next();
        assertEquals(NewMainActivity.class.getName(), again.getComponent().getClassName());
        TestBackend.settle();
        // tearDown only destroys the current controller, so the old shell has to be destroyed here
        // before the new one takes its place.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(NewMainActivity.class, again).setup();
        main = controller.get();
        TestBackend.settle();
        while (next() != null) {
            // drop the battery-optimisation prompt
        }
        // After the stub login, the chat identity is m_7.
        assertEquals("m_7", ILiveLoginManager.getInstance().getMyUserId());
        // An empty message batch returns false and keeps the unread count hidden.
        assertFalse(main.onNewMessages(new ArrayList<>()));
        assertEquals(View.GONE, view(R.id.tv_message_num).getVisibility());

        // Call times are in seconds. A call 10 s old opens TakeCallActivity with its call id and
        // caller; one 60 s old starts nothing.
        long now = System.currentTimeMillis() / 1000;
        main.onNewIncomingCall(3, 2, new ILVIncomingNotification("m_9", now - 10));
        Intent call = next();
        assertEquals(TakeCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(3, call.getIntExtra("callId", 0));
        assertEquals("m_9", call.getStringExtra("hostid"));
        main.onNewIncomingCall(4, 2, new ILVIncomingNotification("m_9", now - 60));
        assertNull(next());

        // This error code makes the shell clear USER_ID at once and show a dialog. Its positive
        // button opens login with CLEAR_TASK, sets mainactivity to 1 and finishes the shell.
        main.onError(6208, "kicked");
        AlertDialog conflict = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(conflict.isShowing());
        // The default "x" shows the empty string was actually written, not just absent.
        assertEquals("", SPUtils.getPrefString(main, "USER_ID", "x"));
        conflict.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent relogin = next();
        assertEquals(NewLoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue((relogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("1", SPUtils.getPrefString(main, "mainactivity", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void conflictSurvivesRecreationAndOnlyRoutesToLogin() throws Exception {
        backend = TestBackend.start("m");
        launch("");
        // The same error is raised before recreation. The last started intent that has a component
        // must then be the login screen.
        main.onError(6208, "kicked");
        controller.recreate();
        main = controller.get();
        String opened = null;
        for (Intent i = next(); i != null; i = next()) {
            if (i.getComponent() != null) {
                opened = i.getComponent().getClassName();
            }
        }
        assertEquals(NewLoginActivity.class.getName(), opened);
    }

    /** Delivers a push broadcast to the receivers the manifest registers for it, as the host does. */
    private void push(String action, String extra) throws Exception {
        // Resolves the receivers in this package for the action and expects exactly one. It calls
        // onReceive on a new instance, then idles the looper so posted UI work runs.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushArrivalIsAnnouncedAndTapRoutesBySendType() throws Exception {
        backend = TestBackend.start("m");
        launch("7");
        // ivred is a static view on TopLineFragment. A SendType 20 arrival makes it visible
        // without opening any screen.
        assertEquals(View.GONE, TopLineFragment.ivred.getVisibility());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"SendType\":\"20\",\"data\":\"301\"}");
        assertEquals(View.VISIBLE, TopLineFragment.ivred.getVisibility());
        assertNull(next());
        // Without extras a notification opens nothing, on arrival or tap.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        assertNull(next());

        // SendType is accepted as a number here and as a string elsewhere. 20 opens an article
        // with data as id, 51 opens an order with data as OrderNm_ID, and 40 restarts the shell.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"SendType\":20,\"data\":\"301\"}");
        Intent article = next();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("301", article.getStringExtra("id"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"SendType\":\"51\",\"data\":\"9001\"}");
        Intent order = next();
        assertEquals(GroupPurchaseOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("OrderNm_ID"));
        // Set to 3 first so that the change to 1 shows the type 40 tap reset the saved tab.
        SPUtils.setPrefString(main, "rgcheck", "3");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"SendType\":\"40\"}");
        assertEquals(NewMainActivity.class.getName(), nextScreen());
        assertEquals("1", SPUtils.getPrefString(main, "rgcheck", ""));
    }

    @Test
    public void eventsDriveDrawerAndBadgesAndBackTwiceExits() throws Exception {
        backend = TestBackend.start("m");
        launch("");
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawlayout);
        View menu = main.findViewById(R.id.right_menu);
        // An event carrying "1" shows the iv_red dot; the three-argument event with 2 below closes
        // the drawer.
        EventBus.getDefault().post(new AnyEventType("1"));
        assertEquals(View.VISIBLE, view(R.id.iv_red).getVisibility());
        // The top line's message button asks the shell to open its drawer.
        tab(TopLineFragment.class).getView().findViewById(R.id.iv_sys_message).performClick();
        frames();
        assertTrue(drawer.isDrawerOpen(menu));
        EventBus.getDefault().post(new AnyEventType("", 2, 0));
        frames();
        assertFalse(drawer.isDrawerOpen(menu));

        // This tab locks the drawer closed.
        main.findViewById(R.id.tab_populationmanagement).performClick();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(menu));

        // rgcheck is 2 before back. The first back press returns false and only shows the toast;
        // the second finishes the shell and resets rgcheck to 1.
        SPUtils.setPrefString(main, "rgcheck", "2");
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.click_again_to_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertEquals("1", SPUtils.getPrefString(main, "rgcheck", ""));
    }
}
