/*
 * Drives the remark editor: the intent carries the order id, the current remark and the shop id,
 * and a save sends them with the edited text to ModifyOrderRemark. A refused answer shows the
 * backend's message and keeps the screen open; a 200 answer shows its message and closes it.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StubBackend;

/** Editing an order remark (started by intent, as the host would). */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderRemarkActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void theEditedRemarkIsSavedAndARefusalKeepsTheScreen() throws Exception {
        StubBackend backend = TestBackend.start("c");
        Intent intent = new Intent(app, ModifyOrderRemarkActivity.class).putExtra("ID", "7001")
                .putExtra("remark", "少放辣").putExtra("Account_ID_Current", 88);
        ModifyOrderRemarkActivity screen = Robolectric.buildActivity(ModifyOrderRemarkActivity.class, intent).setup().get();
        EditText remark = (EditText) screen.findViewById(R.id.et_remark);
        assertEquals("少放辣", remark.getText().toString());

        // Clearing first means the saved remark is only the appended text, not "少放辣不要香菜".
        screen.findViewById(R.id.tv_delete).performClick();
        remark.append("不要香菜");
        // A 404 whose data is a message makes that message the toast.
        TestBackend.answer("ModifyOrderRemark", "{\"errorCode\":\"404\",\"data\":\"订单不存在\"}");
        screen.findViewById(R.id.btn_save).performClick();
        TestBackend.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        Map<String, String> save = backend.calls("ModifyOrderRemark").get(0).fields;
        assertEquals("不要香菜", save.get("Remark"));
        assertEquals("7001", save.get("OrderNm_ID"));
        assertEquals("88", save.get("Account_ID_Current"));

        TestBackend.answer("ModifyOrderRemark", "{\"errorCode\":\"200\",\"data\":\"修改成功\"}");
        // Advances the main looper clock by two seconds before the same save button is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_save).performClick();
        // Success closes the screen, so waiting for isFinishing marks the end of the save.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
