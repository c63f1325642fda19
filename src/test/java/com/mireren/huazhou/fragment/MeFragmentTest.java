/*
 * Tests the me tab of the main activity against stub scenario p. It covers the profile header and
 * order badges, the logged-out header, the entries a shop owner gets, the version check with its
 * download and install, cache clearing, and which menu entries ask for login. startOnMeTab stores
 * the user id, where empty means logged out, and a second preference before the activity is built.
 * It then opens the tab, settles pending replies and returns the MeFragment's view. To switch
 * user, a test stops the backend, starts a new one, stores the new id, then taps another tab and
 * back so the me tab loads again. tearDown destroys the activity, then stops the backend.
 */
package com.mireren.huazhou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.brvah.MyFollowActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.newratail.GroupPurchaseActivity;
import com.mireren.huazhou.activity.newratail.ShopCouponListActivity;
import com.mireren.huazhou.activity.newratail.TailDetailsActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubBackend;

/** The "me" tab (tab 4 of NewMainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Replaced when a test restarts the backend, so calls read afterwards are those of the new
     * backend only.
     */
    private StubBackend backend;
    private NewMainActivity main;

    /**
     * Kept for tearDown, which uses it; each test must therefore start through startOnMeTab.
     */
    private ActivityController<NewMainActivity> mainController;

    @After
    public void tearDown() {
        // Destroyed so its tabs leave the event bus before the next test.
        mainController.pause().stop().destroy();
        TestBackend.stop();
    }

    private View startOnMeTab(String userId) throws Exception {
        // Both preferences are written before the activity is built, so its first load already
        // sees them.
        backend = TestBackend.start("p");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", userId);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "isshowcheckverson", "1");
        mainController = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = mainController.get();
        // This button shows the me tab.
        main.findViewById(R.id.tab_basegroup).performClick();
        // Lets pending replies reach the fragment before its view is returned.
        TestBackend.settle();
        // Finds the me fragment among the manager's fragments; the test fails if the tab created
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /**
     * Reads the text of the TextView with this id under root; another view type makes the cast
     * fail.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns VISIBLE, INVISIBLE or GONE for the view with this id.
     */
    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * Removes and returns the next intent the main activity started, or null when none is left;
     * each call consumes one.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerShowsProfileBadgesAndShopStateFromBackend() throws Exception {
        View root = startOnMeTab("42");
        // The background becomes a BitmapDrawable only after the profile reply is handled, so the
        // wait marks the header as loaded.
        TestBackend.waitFor(() -> ((ImageView) root.findViewById(R.id.img_bg)).getDrawable() instanceof BitmapDrawable);

        assertEquals("小明", text(root, R.id.tv_name));
        // The phone number is prefixed with "账号 : ", and the balance has two decimals followed by
        // "元".
        assertEquals("账号 : 13800000000", text(root, R.id.tv_account));
        assertEquals("12.50 元", text(root, R.id.tv_yue_num));
        assertEquals("达人", text(root, R.id.tv_auth_type));
        assertEquals(View.VISIBLE, shown(root, R.id.iv_me_add_vip));
        assertEquals(View.VISIBLE, shown(root, R.id.linear_identification));
        assertEquals(View.VISIBLE, shown(root, R.id.linear_custom));
        // bit_state -1: no shop yet, the apply button is offered.
        assertEquals("申请开店", text(root, R.id.tv_shenqingkaidian));
        assertEquals(View.VISIBLE, shown(root, R.id.view_zhegai));
        assertEquals("小明", SPUtils.getPrefString(main, "nikename", ""));
        // The nickname and the days value from the reply are also saved to preferences.
        assertEquals(3, SPUtils.getPrefInt(main, "GetNickNameDays", 0));
        // Order badges (GetNums): positive counts only, "abc" counts as 0.
        assertEquals("3", text(root, R.id.tv_fuwudingdan_num));
        assertEquals(View.GONE, shown(root, R.id.tv_gouwudingdan_num));
        assertEquals("5", text(root, R.id.tv_tuangouchuli_num));
        assertEquals(View.GONE, shown(root, R.id.tv_gouwuguanli_num));
        // Follow news: three digits show "99+".
        assertEquals("99+", text(root, R.id.tv_concern_num));
        // Get_Member_Info may be called more than once, so any call carrying id 42 is accepted.
        assertTrue(backend.calls("Get_Member_Info").stream().anyMatch(c -> "42".equals(c.fields.get("Member_ID"))));
        // Unread chats: the IM stand-in holds no unread message.
        assertFalse(meFragment().onNewMessages(null));
        assertEquals(View.GONE, shown(root, R.id.tv_message_num));
    }

    @Test
    public void loggedOutHeaderStaysEmptyAndAShopOwnerGetsShopEntries() throws Exception {
        View root = startOnMeTab("");
        // Logged out, the order counts are never requested and the balance row is hidden.
        assertTrue(backend.calls("GetNums").isEmpty());
        assertEquals(View.GONE, shown(root, R.id.rl_yue));
        assertEquals("点击登录", text(root, R.id.tv_name));
        // Stopping and starting again gives a backend with no recorded calls.
        TestBackend.stop();

        backend = TestBackend.start("p");
        // This member has a shop (bit_state 1), admin account 7 and 120 unhandled orders, which
        // the badge shows as "99+".
        TestBackend.answer("Get_Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"店主\",\"headimgurl\":\"\","
                + "\"IsRole\":0,\"int_auth_status\":1,\"bit_state\":1,\"Account_ID_admin\":7,\"IsMyClient\":\"0\",\"OrderUnHandleNum\":120}]}");
        SPUtils.setPrefString(main, "USER_ID", "42");
        // Leaving the tab and coming back makes the me tab load again with the new id.
        main.findViewById(R.id.tab_task).performClick();
        main.findViewById(R.id.tab_basegroup).performClick();
        TestBackend.waitFor(() -> "店主".equals(text(root, R.id.tv_name)));
        assertEquals(View.GONE, shown(root, R.id.tv_shenqingkaidian));
        assertEquals(View.GONE, shown(root, R.id.view_zhegai));
        assertEquals(View.VISIBLE, shown(root, R.id.tv_saymoreaccount));
        // Account_ID_admin from the reply is stored as Account_ID_Current.
        assertEquals(7, SPUtils.getPrefInt(main, "Account_ID_Current", 0));
        assertEquals("99+", text(root, R.id.tv_tuangouchuli_num));
        // With this reply, the identification, custom and VIP entries shown for the first member
        // are hidden.
        assertEquals(View.GONE, shown(root, R.id.linear_identification));
        assertEquals(View.GONE, shown(root, R.id.linear_custom));
        assertEquals(View.GONE, shown(root, R.id.iv_me_add_vip));
    }

    @Test
    public void upkeepShowsVersionChecksUpdateRejectsForeignApkAndClearsCache() throws Exception {
        View root = startOnMeTab("");
        // The version line is "当前版本 v" followed by the app version.
        assertTrue(text(root, R.id.tv_build).startsWith("当前版本 v"));

        // An optional update: the download arrives but is no package of this app, so it is
        // deleted and nothing is installed.
        root.findViewById(R.id.linear_build).performClick();
        // The version check is asynchronous, so the wait lasts until its dialog is showing.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，建议您更新到最新版本。", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        // Confirming starts the download from the backend.
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request for /upgrade.apk was made.
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/upgrade.apk")).count());
        // The download path is the app name plus ".apk" under upgrade_apk; the rejected file must
        // no longer be there.
        File apk = new File(main.getExternalFilesDir("upgrade_apk"), main.getString(R.string.app_name) + ".apk");
        assertFalse(apk.exists());
        // Drains every started intent and checks that none of them is an ACTION_VIEW.
        for (Intent started; (started = next()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
        // An archive of this app, signed like it, is offered to the installer.
        TestBackend.signUpgradeLikeThisApp();
        root.findViewById(R.id.linear_build).performClick();
        // The wait also requires a confirm button, which ensures the showing dialog is the update
        // prompt.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The accepted archive is handed over with a content URI.
        assertEquals("content", next().getData().getScheme());

        // errorCode 404 with type "-1" means no update, which shows the up-to-date toast.
        TestBackend.answer("CheckVersion", "{\"errorCode\":\"404\",\"data\":{\"type\":\"-1\",\"version\":\"1.0\",\"url\":\"\"}}");
        root.findViewById(R.id.linear_build).performClick();
        TestBackend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A 4096-byte file in the cache directory gives the clear something to delete.
        File junk = new File(main.getCacheDir(), "p-junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        root.findViewById(R.id.linear_clearcache).performClick();
        // The toast reports what was cleared, the file is gone and the size label reads "0K".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已为您清除"));
        assertFalse(junk.exists());
        assertEquals("0K", text(root, R.id.tv_cache));
    }

    @Test
    public void menuEntriesAskForLoginThenOpenTheirScreens() throws Exception {
        View root = startOnMeTab("");
        // Drops the first intent left over from startup.
        next();
        root.findViewById(R.id.linear_concern).performClick();
        // Logged out, a menu entry opens the login screen and sets the mainactivity preference to
        // "1".
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("1", SPUtils.getPrefString(main, "mainactivity", ""));
        root.findViewById(R.id.rl_daipingjia).performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        TestBackend.stop();

        backend = TestBackend.start("p");
        SPUtils.setPrefString(main, "USER_ID", "42");
        main.findViewById(R.id.tab_task).performClick();
        main.findViewById(R.id.tab_basegroup).performClick();
        TestBackend.waitFor(() -> "小明".equals(text(root, R.id.tv_name)));
        // Drains everything the reload started, so the next intent read belongs to a tap.
        while (next() != null) {
            // drop what the start opened
        }
        root.findViewById(R.id.linear_concern).performClick();
        assertEquals(MyFollowActivity.class.getName(), next().getComponent().getClassName());
        // Opening the follow list hides its badge.
        assertEquals(View.GONE, shown(root, R.id.tv_concern_num));
        root.findViewById(R.id.rl_daipingjia).performClick();
        Intent orders = next();
        assertEquals(GroupPurchaseActivity.class.getName(), orders.getComponent().getClassName());
        // The pending-review entry opens group orders with state 40.
        assertEquals(40, orders.getIntExtra("orderNm_state_ID", 0));
        root.findViewById(R.id.rl_dianpukajuan).performClick();
        Intent coupons = next();
        assertEquals(ShopCouponListActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupons entry and the shop entry both use admin account 7 from the profile reply, as
        // an int and as a string respectively.
        assertEquals(7, coupons.getIntExtra("account_id_admin", 0));
        root.findViewById(R.id.tv_saymoreaccount).performClick();
        Intent shop = next();
        assertEquals(TailDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("7", shop.getStringExtra("id"));
    }

    /**
     * Same lookup as startOnMeTab, but it returns the fragment itself so a test can call its
     * methods.
     */
    private MeFragment meFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }
}
