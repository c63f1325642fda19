/*
 * Exercises the category form in add mode and edit mode against a backend named "s" that each test
 * starts itself. The add test walks the save checks, picks an icon through the popup and the album
 * result, waits for the upload, then saves. The edit test passes an existing category as an extra
 * and checks that a refused save keeps the screen open and sends the category's ID.
 */
package com.mireren.huazhou.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.moudel.MkManageClassBean;

import org.junit.After;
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

/** Adding or editing a shop category: its checks, the icon pick, the save. */
@RunWith(RobolectricTestRunner.class)
public class MkEditClassActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewCategoryIsCheckedGivenAnIconAndSaved() throws Exception {
        // There is no @Before, so each test starts the backend itself, and the shared tearDown
        // stops it.
        StubBackend backend = TestBackend.start("s");
        MkEditClassActivity screen = Robolectric.buildActivity(MkEditClassActivity.class).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.et_name);
        EditText order = (EditText) screen.findViewById(R.id.et_content);
        ImageView icon = (ImageView) screen.findViewById(R.id.img_head);

        // The checks run in a fixed order: name, then order value, then icon. Each click toasts
        // only the first missing item, and no save request is sent until all three are present.
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写分类名称", toast());
        name.setText("新茶");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写分类数值", toast());
        order.setText("2");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择分类头像", toast());
        assertTrue(backend.calls("ShopClass_Add").isEmpty());

        // the icon: album in the popup, the picked picture is uploaded and its address kept
        icon.performClick();
        // The icon tap shows a popup window, which the application shadow exposes as its latest
        // one. The album entry in it starts the picker.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        // The picker intent is kept so the result below is delivered against the same request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A real 40×30 JPEG is written to the cache directory, so the upload has a readable image
        // file.
        File picture = new File(app.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // The picker result carries the chosen paths as a string list under "select_result".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The icon's tag is set only once the upload reply arrives, so the test polls for it. The
        // address it holds is what the save later sends as Icon.
        TestBackend.waitFor(() -> icon.getTag() != null);
        assertEquals(backend.getBase() + "icon/tea.png", icon.getTag());

        screen.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("保存成功", toast());
        Map<String, String> save = backend.calls("ShopClass_Add").get(0).fields;
        assertEquals("新茶", save.get("ClassName"));
        assertEquals("2", save.get("int_OrderID"));
        assertEquals(backend.getBase() + "icon/tea.png", save.get("Icon"));
        // A new category is sent with an empty PID and no ID field. The edit test below checks the
        // opposite case.
        assertEquals("", save.get("PID"));
        assertFalse(save.containsKey("ID"));
    }

    @Test
    public void anEditedCategoryIsSentWithItsIdAndARefusalKeepsTheScreen() throws Exception {
        StubBackend backend = TestBackend.start("s");
        // Edits use the same ShopClass_Add endpoint. The reply is refused with errorCode "404" and
        // a message in data, and that message becomes the toast.
        TestBackend.answer("ShopClass_Add", "{\"errorCode\":\"404\",\"data\":\"分类名称已存在\"}");
        // A DataBean passed under "mkManageClassList" pre-fills the form. Its int order 3 appears
        // in the order field as "3".
        MkManageClassBean.DataBean category = new MkManageClassBean.DataBean();
        category.setID("12");
        category.setClassName("茶叶");
        category.setIcon(backend.getBase() + "tea.png");
        category.setInt_order(3);
        Intent intent = new Intent(app, MkEditClassActivity.class).putExtra("mkManageClassList", category);
        MkEditClassActivity screen = Robolectric.buildActivity(MkEditClassActivity.class, intent).setup().get();
        assertEquals("茶叶", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("3", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());

        screen.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(() -> "分类名称已存在".equals(toast()));
        // Running the main looper 100 ms further lets any delayed finish happen before the test
        // asserts that the screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(screen.isFinishing());
        Map<String, String> save = backend.calls("ShopClass_Add").get(0).fields;
        assertEquals("12", save.get("ID"));
        // The existing icon address is sent unchanged, because the edit needs no new pick.
        assertEquals(backend.getBase() + "tea.png", save.get("Icon"));
    }
}
