/*
 * Tests the member authentication form opened with int_type 2 and authid 5. It covers loading the
 * channel list, picking channels in a two-level popup, taking a head photo through the camera and
 * the system crop, submitting, and paying from the fee popup. Each test starts the stub backend,
 * stores user id 7, then builds the activity from an intent. TestBackend.settle or waitFor lets
 * pending replies reach the screen before views are checked. TestBackend.answer replaces the
 * stub's reply for one operation, which is how the empty channel reply is made.
 */
package com.mireren.huazhou.activity.saf_auth;

import static com.mireren.huazhou.activity.saf_auth.Forms.bd;
import static com.mireren.huazhou.activity.saf_auth.Forms.inPopup;
import static com.mireren.huazhou.activity.saf_auth.Forms.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.widget.AuthPayTypePopupWindow;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.StubBackend;

/** The member authentication form (no starter), and paying its fee. */
@RunWith(RobolectricTestRunner.class)
public class SafWriteAuthInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void channelReplyWithoutListLeavesThePopupEmpty() throws Exception {
        TestBackend.start("a");
        // The reply is replaced before the screen is built, so its channel request receives it;
        // errorCode 200 with no list must not break the popup.
        TestBackend.answer("GetChannelListJson", "{\"errorCode\":\"200\"}");
        SPUtils.setPrefString(app, "USER_ID", "7");
        Intent intent = new Intent(app, SafWriteAuthInfoActivity.class).putExtra("int_type", "2").putExtra("authid", "5");
        SafWriteAuthInfoActivity screen = Robolectric.buildActivity(SafWriteAuthInfoActivity.class, intent).setup().get();
        // Lets the channel reply land before the popup is opened.
        TestBackend.settle();
        screen.findViewById(R.id.bd_classification).performClick();
        // With no list in the reply, the first-level list has zero rows.
        assertEquals(0, ((ListView) inPopup(R.id.lv1)).getAdapter().getCount());
    }

    @Test
    public void formTakesChannelAndHeadThenSubmitsAndPaysUnpaid() throws Exception {
        StubBackend backend = TestBackend.start("a");
        SPUtils.setPrefString(app, "USER_ID", "7");
        Intent intent = new Intent(app, SafWriteAuthInfoActivity.class).putExtra("int_type", "2").putExtra("authid", "5");
        SafWriteAuthInfoActivity screen = Robolectric.buildActivity(SafWriteAuthInfoActivity.class, intent).setup().get();
        // The nickname field is filled from the loaded member data; waiting on it shows that
        // loading has reached the screen.
        TestBackend.waitFor(() -> ((EditText) screen.findViewById(R.id.et_name)).getText().toString().equals("小王"));
        TestBackend.settle();
        // The authid extra is sent as Amount_ID when the screen loads the auth details.
        assertEquals("5", backend.calls("GetMemberAuthentication").get(0).fields.get("Amount_ID"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bd_real_name).getVisibility());
        // The real-name row is shown because the loaded data has a real name; the channel hint and
        // the fee come from the loaded replies.
        assertEquals("王小", bd(screen, R.id.bd_real_name).getRightContent());
        assertEquals("美食", bd(screen, R.id.bd_classification).getRightHintText());
        // The fee is shown as "¥ " plus the amount, here 9.9.
        assertEquals("¥ 9.9", ((TextView) bd(screen, R.id.bd_auth_fee).findViewById(R.id.tv_item_big_price)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.cb_create_auth)).setChecked(true);
        screen.findViewById(R.id.btn_submit).performClick();
        // Without a head photo, submit is refused with a toast.
        assertEquals("请上传头像", toast());
        // The refused tap leaves the button free for the next one.
        assertTrue(screen.findViewById(R.id.btn_submit).isClickable());

        // Channel: the master-hidden one is left out; a second-level pick closes the popup.
        screen.findViewById(R.id.bd_classification).performClick();
        ListView first = (ListView) inPopup(R.id.lv1);
        // The reply holds a hidden channel, so one row is left.
        assertEquals(1, first.getAdapter().getCount());
        // Picking the first row fills the second list, and picking there sets the channel; its
        // ids, 21 and 211, are sent on submit.
        first.performItemClick(null, 0, 0);
        ((ListView) inPopup(R.id.lv2)).performItemClick(null, 0, 0);
        assertEquals("火锅", bd(screen, R.id.bd_classification).getRightHintText());

        // Head: camera (storage mounted), then the system crop, then the upload.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.img_head).performClick();
        inPopup(R.id.tv_pop_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(Environment.getExternalStorageDirectory(), "small.jpg");
        // With storage mounted, the camera's output URI points at small.jpg in the external
        // storage root.
        assertEquals(shot, new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The test writes the picture the camera would have written.
        Forms.picture(shot);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A good camera result starts the system crop rather than uploading straight away.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An empty data intent from the crop is enough for the upload to start.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The uploaded head URL is stored in preferences, so a non-empty value means the upload
        // finished.
        TestBackend.waitFor(() -> !SPUtils.getPrefString(app, "headimgurl", "").equals(""));
        StubBackend.Call upload = backend.calls("ModifiyLoadpic").get(0);
        assertEquals("7", upload.fields.get("Member_ID"));
        // The file field is sent as messenger_01.png, even though the photo was small.jpg.
        assertEquals("messenger_01.png", upload.fields.get("imgFile"));
        // The stored URL is the backend base plus the name the upload reply gave.
        assertEquals(backend.getBase() + "head.jpg", SPUtils.getPrefString(app, "headimgurl", ""));

        // With a head stored, the second submit passes every check.
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> "提交成功".equals(toast()));
        Map<String, String> sent = backend.calls("GetMemberAuthenticationAdd").get(0).fields;
        assertEquals("小王", sent.get("Nickname"));
        assertEquals("王小", sent.get("Realname"));
        assertEquals("21", sent.get("CaiJi_Channel_one"));
        assertEquals("211", sent.get("CaiJi_Channel_two"));
        // The authid extra is sent again on submit, as authID.
        assertEquals("5", sent.get("authID"));

        // The fee popup pays by Alipay for this auth; the stand-in answers unpaid.
        assertTrue(Forms.popup() instanceof AuthPayTypePopupWindow);
        // The popup shows the same fee as the form.
        assertEquals("¥ 9.9", ((TextView) inPopup(R.id.tv_total_money)).getText().toString());
        RecyclerView styles = (RecyclerView) inPopup(R.id.recycler_pay_type);
        // The payment styles load separately, so the test waits for both before paying.
        TestBackend.waitFor(() -> styles.getAdapter() != null && styles.getAdapter().getItemCount() == 2);
        inPopup(R.id.btn_to_pay).performClick();
        TestBackend.waitFor(() -> "支付失败".equals(toast()));
        // The Alipay order request carries the same auth id.
        assertEquals("5", backend.calls("GetRenzhenAliPayOrderInfoV3").get(0).fields.get("authID"));
        // After the failure toast, the pay button stays visible so the user can try again.
        assertEquals(View.VISIBLE, inPopup(R.id.btn_to_pay).getVisibility());
    }
}
