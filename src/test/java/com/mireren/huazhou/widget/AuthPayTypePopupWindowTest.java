/*
 * Runs the shop-opening form under Robolectric against a stub backend loaded from the "a" fixture
 * folder, and checks the popup it raises for each saved pay state, plus the agreement link and the
 * hint popup. open() edits the saved-info reply, stores a user id, builds the activity and waits
 * for its info request before a test touches the screen. tearDown stops that backend after each
 * test. Popups are always read as the latest one the application shadow recorded, so after a
 * dismissal that object is still returned and the tests check isShowing instead.
 */
package com.mireren.huazhou.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.saf_auth.KaiDianZiGeShenQingActivity;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubBackend;

/** The pay / review-status popup as the shop-opening form shows it, and the form widgets. */
@RunWith(RobolectricTestRunner.class)
public class AuthPayTypePopupWindowTest {

    /**
     * Used both for shared preferences and, through its shadow, for reading the intents of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in open(); tests read the requests it recorded, by method name, to see what the screen
     * sent.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        // Stops the backend that open() started, so the next test's open() starts its own.
        TestBackend.stop();
    }

    /** Opens the form on complete saved info with the given pay state and checked-service flags. */
    private KaiDianZiGeShenQingActivity open(int paystate, int ischeck) throws Exception {
        backend = TestBackend.start("a");
        String info = new String(Files.readAllBytes(Paths.get(getClass().getResource("/a/GetAccountAuthInfo.json").toURI())), StandardCharsets.UTF_8);
        // Each replace edits exact fixture text. Catalog_ID becomes 12, a second image path with
        // the {base} prefix is appended after f.jpg, and Paystate and ischeck are swapped in;
        // open(3, 0) turns "Paystate":0 into "Paystate":3 and "ischeck":1 into "ischeck":0. Text
        // that does not match exactly is left unchanged.
        TestBackend.answer("GetAccountAuthInfo", info.replace("\"Catalog_ID\":\"\"", "\"Catalog_ID\":\"12\"")
                .replace("f.jpg\"", "f.jpg|{base}b.jpg\"").replace("\"Paystate\":0", "\"Paystate\":" + paystate)
                .replace("\"ischeck\":1", "\"ischeck\":" + ischeck));
        // The second test checks that this id reaches the Alipay order request as Member_ID "7".
        SPUtils.setPrefString(app, "USER_ID", "7");
        KaiDianZiGeShenQingActivity screen = Robolectric.buildActivity(KaiDianZiGeShenQingActivity.class).setup().get();
        // The checkbox is ticked only after exactly one info request has been recorded and settle
        // has run.
        TestBackend.waitFor(() -> backend.calls("GetAccountAuthInfo").size() == 1);
        TestBackend.settle();
        ((CheckBox) screen.findViewById(R.id.cb_create_auth)).setChecked(true);
        return screen;
    }

    /**
     * May return a popup that is already dismissed, which is why tests assert isShowing rather
     * than null.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View in(int id) {
        return popup().getContentView().findViewById(id);
    }

    private static void lay(View list) {
        // The list is measured to exactly 1080 wide, with height spec 0 (UNSPECIFIED), then laid
        // out at its measured height; until it is laid out, findViewHolderForAdapterPosition finds
        // no row holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static int shown(int id) {
        return in(id).getVisibility();
    }

    @Test
    public void rejectedInfoShowsRemarkAndResubmitShowsUnderReview() throws Exception {
        // Pay state 3 with ischeck 0 is the rejected case: the popup shows the remark text and no
        // pay button, and the button still reads as a first submit.
        KaiDianZiGeShenQingActivity screen = open(3, 0);
        assertTrue(popup() instanceof AuthPayTypePopupWindow);
        assertEquals(View.VISIBLE, shown(R.id.img_success));
        assertEquals(View.VISIBLE, shown(R.id.tv_bohui));
        assertEquals("照片不清晰", ((TextView) in(R.id.tv_bohui)).getText().toString());
        assertEquals(View.GONE, shown(R.id.btn_to_pay));
        assertEquals(View.GONE, screen.findViewById(R.id.bd_xiao_chengxu).getVisibility());
        assertEquals("提交信息", ((TextView) screen.findViewById(R.id.btn_submit)).getText().toString());
        // Tapping modify must dismiss the popup so that the form can be edited again.
        in(R.id.tv_modify_info).performClick();
        assertFalse(popup().isShowing());

        screen.findViewById(R.id.btn_submit).performClick();
        // The submit button stays locked (checked, not clickable) while the request runs.
        assertTrue(((BlueButtonView) screen.findViewById(R.id.btn_submit)).isChecked());
        assertFalse(screen.findViewById(R.id.btn_submit).isClickable());
        // Waits both for the ModifyAccountAuthInfo request and for a new popup; the new one shows
        // the review state with neither pay nor modify.
        TestBackend.waitFor(() -> backend.calls("ModifyAccountAuthInfo").size() == 1 && popup().isShowing());
        assertEquals(View.VISIBLE, shown(R.id.img_success));
        assertEquals(View.GONE, shown(R.id.btn_to_pay));
        assertEquals(View.GONE, shown(R.id.tv_modify_info));
        // Tapping the success image returns to the main screen with CLEAR_TASK set, so the form is
        // not kept behind it.
        in(R.id.img_success).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void feePaysByAlipayOrWechatAndWechatSuccessTurnsToReview() throws Exception {
        // Pay state 0 with ischeck 1 leads to the fee popup, with its two pay options.
        KaiDianZiGeShenQingActivity screen = open(0, 1);
        // A group-buy order was paid by WeChat before.
        SPUtils.setPrefString(app, "wxType", "gpapply");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> popup() instanceof AuthPayTypePopupWindow);
        RecyclerView styles = (RecyclerView) in(R.id.recycler_pay_type);
        // Waits for the two pay rows. Paying with the default choice sends the Alipay request,
        // while picking row 1 leads to the WeChat request.
        TestBackend.waitFor(() -> styles.getAdapter() != null && styles.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, shown(R.id.btn_to_pay));

        in(R.id.btn_to_pay).performClick();
        // The PayTask stub always answers status 4000, so the Alipay attempt ends in the failure
        // toast.
        TestBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", backend.calls("GetRenzhenAliPayInfo_V3").get(0).fields.get("Member_ID"));

        // Laid out before the tap so row holders exist, and again after it so the rebound rows
        // show the new check states.
        lay(styles);
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();
        lay(styles);
        assertTrue(((CheckBox) styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_apply)).isChecked());
        assertFalse(((CheckBox) styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_apply)).isChecked());
        in(R.id.btn_to_pay).performClick();
        TestBackend.waitFor(() -> backend.calls("GetRenzhenWxPayInfo_V3").size() == 1);
        TestBackend.settle();
        // WeChat reports a paid result through its entry activity; the popup then shows the review state.
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code, so the entry activity treats this as paid.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertEquals(View.VISIBLE, shown(R.id.img_success));
        assertEquals(View.GONE, shown(R.id.btn_to_pay));
    }

    @Test
    public void agreementLinkAndHintPopup() throws Exception {
        KaiDianZiGeShenQingActivity screen = open(0, 1);
        // The agreement link opens the web screen; its URL is the backend base plus
        // RegProvisions.aspx, with Account_ID and then type=1.
        screen.findViewById(R.id.tv_read_protecol).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopGoodsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("平台认证协议", web.getStringExtra("WEB_TITLE"));
        assertTrue(web.getStringExtra("GOODS_SHOP_URL").startsWith(backend.getBase() + "RegProvisions.aspx?Account_ID="));
        assertTrue(web.getStringExtra("GOODS_SHOP_URL").endsWith("&type=1"));

        // This tap shows an AlertPopupWindow hint, and its confirm button dismisses it.
        screen.findViewById(R.id.bd_xiao_chengxu).performClick();
        assertTrue(popup() instanceof AlertPopupWindow);
        assertEquals("创建自己的官网小程序，在10亿微信用户的手机里展示营销自己。", ((TextView) in(R.id.tv_title)).getText().toString());
        in(R.id.tv_confirm).performClick();
        assertFalse(popup().isShowing());
    }
}
