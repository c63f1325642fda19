/*
 * Drives KaiDianZiGeShenQingActivity, the shop-opening application form, under Robolectric against
 * a stub backend with data set "a". It walks one applicant from a loaded form to payment. open()
 * stores user 7 with name 小王, launches the form and waits until the loaded shop name is shown. It
 * then lays the whole screen out through Forms, so every row of the scrolling form is bound. The
 * test submits again and again, reading each refusal toast, and fills the named field through the
 * map result, the channel popup or the album result. Last, it checks every field that
 * ModifyAccountAuthInfo carries and the payment popup that follows.
 */
package com.mireren.huazhou.activity.saf_auth;

import static com.mireren.huazhou.activity.saf_auth.Forms.bd;
import static com.mireren.huazhou.activity.saf_auth.Forms.inPopup;
import static com.mireren.huazhou.activity.saf_auth.Forms.submit;
import static com.mireren.huazhou.activity.saf_auth.Forms.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.GDLocationActivity;
import com.mireren.huazhou.imageselector.ImageSelectorActivity;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.widget.AuthPayTypePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubBackend;

/** The shop-opening application (no starter). */
@RunWith(RobolectricTestRunner.class)
public class KaiDianZiGeShenQingActivityTest {

    /**
     * The Robolectric application; it holds the preferences and the cache directory used for the
     * picked picture.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by open(); the assertions read its call log and its base address.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private KaiDianZiGeShenQingActivity open() throws Exception {
        // A fresh backend is started on every call, so the test calls open() only once.
        backend = TestBackend.start("a");
        SPUtils.setPrefString(app, "USER_ID", "7");
        SPUtils.setPrefString(app, "username", "小王");
        KaiDianZiGeShenQingActivity screen = Robolectric.buildActivity(KaiDianZiGeShenQingActivity.class).setup().get();
        // Waiting for the shop name row to show the loaded value means the assertions start only
        // once the loaded answer is on screen, not just requested.
        TestBackend.waitFor(() -> bd(screen, R.id.bd_shop_name).getLeftContent().equals("小王花店"));
        TestBackend.settle();
        // Runs after settle(), so rows added by the loaded answer are also laid out.
        Forms.layout(screen);
        return screen;
    }

    @Test
    public void loadedFormIsCheckedCompletedAndSubmittedThenOffersPayment() throws Exception {
        KaiDianZiGeShenQingActivity screen = open();
        // The form asks for the auth info of member 7 and for top-level channels with parentid
        // "0".
        assertEquals("7", backend.calls("GetAccountAuthInfo").get(0).fields.get("Member_ID"));
        assertEquals("0", backend.calls("GetChannelList").get(0).fields.get("parentid"));
        // The title puts the stored username in front of the fixed prompt.
        assertEquals("小王您好:\n请填写开店资料", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // One service period (single choice) plus the checked mini program.
        RecyclerView services = (RecyclerView) screen.findViewById(R.id.recycler_service);
        // Services are single choice; position 1 is picked here and later sent as PayService_ID
        // "32".
        services.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb).performClick();
        // The total is read only after a new layout. At this point it covers the chosen period and
        // the already-checked mini program: 2980.1, which becomes 2980.3 once a second add-on is
        // ticked.
        Forms.layout(screen);
        assertEquals("¥ 2980.1", ((TextView) screen.findViewById(R.id.tv_total_money)).getText().toString());

        bd(screen, R.id.bd_shop_tel).setLeftContent("");
        // Checks run in a fixed order: the phone is refused first, and only once it is filled does
        // the missing category come next.
        assertEquals("请填写服务电话", submit(screen));
        bd(screen, R.id.bd_shop_tel).setLeftContent("0571-9999");
        assertEquals("请选择分类", submit(screen));

        // Address from the map screen's result: the chosen place, not where the user stands.
        screen.findViewById(R.id.bd_shop_address).performClick();
        // The map screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GDLocationActivity.class.getName(), map.getComponent().getClassName());
        LatLonPoint here = new LatLonPoint(30.1, 120.1);
        // The user's own position is 30.1/120.1 and the chosen place is 30.5/120.5. The request
        // later sends the chosen place, with shop_map_x 120.5 (its second coordinate) and
        // shop_map_y 30.5 (its first).
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("user_address", new PoiItem("", here, "杭州", ""))
                .putExtra("choose_address", new PoiItem("", new LatLonPoint(30.5, 120.5), "解放路2号", "杭州")).putExtra("choose_address_details", "解放路2号"));
        assertEquals("解放路2号", bd(screen, R.id.bd_shop_address).getLeftContent());

        // Category from the channel popup.
        screen.findViewById(R.id.bd_choose_classification).performClick();
        ((ListView) inPopup(R.id.lv1)).performItemClick(null, 1, 1);
        // List item 1 shows "餐饮" as the hint and is later sent as Catalog_ID "13".
        assertEquals("餐饮", bd(screen, R.id.bd_choose_classification).getRightHintText());
        // With the category set, the next refusal names the missing back picture of the ID card.
        assertEquals("请上传法人身份证反面照片", submit(screen));

        // The missing ID back picture, picked in the album and uploaded.
        screen.findViewById(R.id.img_qiye_2).performClick();
        // The album choice starts ImageSelectorActivity for a result.
        inPopup(R.id.tv_pop_album).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // A real 40×30 JPEG in the cache directory, so the upload has a file to read.
        File picked = Forms.picture(new File(app.getCacheDir(), "picked.jpg"));
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // The upload is asynchronous; the view's tag holds the uploaded address once it is done.
        TestBackend.waitFor(() -> screen.findViewById(R.id.img_qiye_2).getTag() != null);
        // The tag is the backend base address plus up.jpg; it becomes the third entry of
        // shop_license_Arr.
        assertEquals(backend.getBase() + "up.jpg", screen.findViewById(R.id.img_qiye_2).getTag());

        // The agreement checkbox is the last check before submitting.
        assertEquals("请先阅读并勾选同意《平台认证协议》", submit(screen));
        ((CheckBox) screen.findViewById(R.id.cb_create_auth)).setChecked(true);
        // A second add-on ticked: both IDs are sent.
        ((RecyclerView) screen.findViewById(R.id.recycler_xiao_chengxu)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbx).performClick();
        // A new layout runs after the tick so the total and the add-on list reflect it before
        // submitting.
        Forms.layout(screen);
        submit(screen);
        // Submission is asynchronous, so the test waits for the "提交成功" toast before reading the
        // request.
        TestBackend.waitFor(() -> "提交成功".equals(toast()));
        Map<String, String> sent = backend.calls("ModifyAccountAuthInfo").get(0).fields;
        assertEquals("88", sent.get("Shop_Account_ID"));
        assertEquals("13", sent.get("Catalog_ID"));
        assertEquals("解放路2号", sent.get("shop_address"));
        assertEquals("120.5", sent.get("shop_map_x"));
        assertEquals("30.5", sent.get("shop_map_y"));
        assertEquals("0571-9999", sent.get("shop_tel"));
        // Logo pictures are joined with "|", in fixture order.
        assertEquals(backend.getBase() + "s1.jpg|" + backend.getBase() + "s2.jpg", sent.get("site_Logo_arr"));
        // The licence list keeps the two loaded pictures first and appends the uploaded one.
        assertEquals(backend.getBase() + "l.jpg|" + backend.getBase() + "f.jpg|" + backend.getBase() + "up.jpg", sent.get("shop_license_Arr"));
        assertEquals("鲜花零售", sent.get("shop_PaymentMethod"));
        assertEquals("32", sent.get("PayService_ID"));
        // The single service goes as one id, while the two ticked add-ons are joined with a comma.
        assertEquals("41,42", sent.get("PayMiniIDArr"));

        // The pay popup for the checked services.
        assertTrue(Forms.popup() instanceof AuthPayTypePopupWindow);
        // The popup that follows submission is an AuthPayTypePopupWindow and is showing.
        assertTrue(Forms.popup().isShowing());
        // The popup's total, 2980.3, includes the second add-on, whereas the form showed 2980.1
        // before it was ticked.
        assertEquals("¥ 2980.3", ((TextView) inPopup(R.id.tv_total_money)).getText().toString());
    }
}
