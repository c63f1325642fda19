/*
 * Drives the brand-agent qualification screen under Robolectric against a stub backend and covers
 * both the personal and the enterprise form. Each test calls open first. It starts the backend,
 * stores a user id and name in preferences, builds the activity and waits until the loaded member
 * info fills the ID-card row. Tests then tap views, read the message that submit returns, and
 * inspect the fields the screen posted, looked up by operation name. tearDown stops the backend
 * after every test, so each test starts its own.
 */
package com.mireren.huazhou.activity.saf_auth;

import static com.mireren.huazhou.activity.saf_auth.Forms.bd;
import static com.mireren.huazhou.activity.saf_auth.Forms.inPopup;
import static com.mireren.huazhou.activity.saf_auth.Forms.submit;
import static com.mireren.huazhou.activity.saf_auth.Forms.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowDialog;

import server.StubBackend;

/** The brand-agent application, personal or enterprise (no starter). */
@RunWith(RobolectricTestRunner.class)
public class PinPaiDaiLiZiGeActivityTest {

    /**
     * The Robolectric application, used as the context for preferences and for the cache directory
     * and package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open, so open must run before any test reads recorded calls from it.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private PinPaiDaiLiZiGeActivity open() throws Exception {
        // The id and name are stored before the activity is built; the title greets the name and
        // uploads carry the id as Member_ID.
        backend = TestBackend.start("a");
        SPUtils.setPrefString(app, "USER_ID", "7");
        SPUtils.setPrefString(app, "username", "小王");
        PinPaiDaiLiZiGeActivity screen = Robolectric.buildActivity(PinPaiDaiLiZiGeActivity.class).setup().get();
        // Loading is asynchronous, so this waits for the ID-card value from the member info before
        // any assertion reads the form.
        TestBackend.waitFor(() -> bd(screen, R.id.bd_id_card).getRightContent().equals("330101"));
        Forms.layout(screen);
        return screen;
    }

    @Test
    public void personalFormTakesThePhotoAndSubmitsThenOffersPayment() throws Exception {
        PinPaiDaiLiZiGeActivity screen = open();
        // The member info request carries Type 2, and the title and fee below are filled from that
        // reply.
        assertEquals("2", backend.calls("GetAccountMemberinfo").get(0).fields.get("Type"));
        assertEquals("亲爱的小王:\n请提交代理资料", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥ 1.2", ((TextView) screen.findViewById(R.id.tv_total_money)).getText().toString());
        // With no photo uploaded, submit stops at the first failing check, the hand-held ID photo,
        // and returns its message.
        assertEquals("请上传手持身份证正面照片", submit(screen));

        // The photo of the ID in hand, from the camera.
        screen.findViewById(R.id.img_person_2).performClick();
        inPopup(R.id.tv_pop_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera must write into a URI from the app's own FileProvider, whose authority is the
        // package name plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // The camera app writes the photo to the cache file that the URI names.
        Forms.picture(new File(app.getCacheDir(), output.getLastPathSegment()));
        // The result intent is null, so the screen has to read the photo from the file the URI
        // named, not from the result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The image view's tag is set once the upload answers; tags are what later go into
        // CertifiedImage.
        TestBackend.waitFor(() -> screen.findViewById(R.id.img_person_2).getTag() != null);
        assertEquals("7", backend.calls("UploadImage").get(0).fields.get("Member_ID"));

        // With the photo in place, the next failing check is the unticked agreement box.
        assertEquals("请先阅读并勾选同意《平台认证协议》", submit(screen));
        ((CheckBox) screen.findViewById(R.id.cb_create_auth)).setChecked(true);
        // A second add-on ticked: both IDs are sent.
        ((RecyclerView) screen.findViewById(R.id.recycler_zeng_zhi)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbx).performClick();
        // The add-on click changes the form, so the views are laid out again before submitting.
        Forms.layout(screen);
        submit(screen);
        TestBackend.waitFor(() -> "提交成功".equals(toast()));
        String base = backend.getBase();
        Map<String, String> sent = backend.calls("GetAccountMemberSumber").get(0).fields;
        assertEquals("2", sent.get("int_subject"));
        assertEquals("小王", sent.get("userName"));
        assertEquals("330101", sent.get("Card_ID"));
        // CertifiedImage joins three photo URLs with "|", each on the backend base; only the
        // third, up.jpg, came from the upload in this test.
        assertEquals(base + "a.jpg|" + base + "b.jpg|" + base + "up.jpg", sent.get("CertifiedImage"));
        assertEquals("31", sent.get("PayService_ID"));
        // PayMiniIDArr joins the ticked add-on ids with commas, giving "41,42".
        assertEquals("41,42", sent.get("PayMiniIDArr"));
        // A personal submission leaves the company fields out entirely.
        assertFalse(sent.containsKey("CompanyName"));
        // A successful submit opens the payment popup on the same screen.
        assertTrue(Forms.popup() instanceof AuthPayTypePopupWindow);
        assertTrue(Forms.popup().isShowing());
    }

    @Test
    public void enterpriseSubjectAsksForCompanyFieldsAndSendsThem() throws Exception {
        PinPaiDaiLiZiGeActivity screen = open();
        // Confirming the subject dialog without changing its choice switches the form to
        // enterprise.
        screen.findViewById(R.id.bd_auth_zhuti).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_qiye).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.include_person).getVisibility());
        // The loaded info is kept: no second request.
        assertEquals(1, backend.calls("GetAccountMemberinfo").size());
        // In enterprise mode the checks begin with the company name.
        assertEquals("请填写公司名称", submit(screen));

        bd(screen, R.id.bd_qiye_name).setRightContent("王氏贸易");
        // The credit code is typed in the row's bottom content, not its right content, and is sent
        // as Card_SN.
        bd(screen, R.id.bd_qiye_num).setBottomContent("9133");
        bd(screen, R.id.bd_qiye_faren).setRightContent("王五");
        bd(screen, R.id.bd_qiye_faren_id).setRightContent("330102");
        // With the four text rows filled, the next failing check is the business-licence photo.
        assertEquals("请上传营业执照照片", submit(screen));
        // Setting the tags directly skips the camera; these plain names are sent unchanged,
        // without the base URL.
        screen.findViewById(R.id.img_qiye_0).setTag("l.jpg");
        screen.findViewById(R.id.img_qiye_1).setTag("f.jpg");
        screen.findViewById(R.id.img_qiye_2).setTag("h.jpg");
        ((CheckBox) screen.findViewById(R.id.cb_create_auth)).setChecked(true);
        submit(screen);
        // This test does not wait for the success toast, so it waits for the submit request
        // itself.
        TestBackend.waitFor(() -> backend.calls("GetAccountMemberSumber").size() == 1);
        Map<String, String> sent = backend.calls("GetAccountMemberSumber").get(0).fields;
        // Enterprise is int_subject 1, and the legal person's name is sent as userName.
        assertEquals("1", sent.get("int_subject"));
        assertEquals("王五", sent.get("userName"));
        assertEquals("王氏贸易", sent.get("CompanyName"));
        assertEquals("9133", sent.get("Card_SN"));
        assertEquals("l.jpg|f.jpg|h.jpg", sent.get("CertifiedImage"));
    }
}
