/*
 * Tests the gender screen against the stub backend. start() runs the stub, stores user 42, and
 * builds the screen from an intent carrying that user id and a current gender code. The list has
 * three rows, and a row counts as marked when its check image is visible. Tapping a row sends
 * Member_UpdateInfo. The screen closes after a successful save and stays open when the stub
 * answers with an error.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubBackend;

/** Choosing and saving the gender (started by intent, as the host would). */
@RunWith(RobolectricTestRunner.class)
public class ModifyGenderActivityTest {

    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * gender is the code the screen marks: in these tests "2" marks row 1 and "0" marks row 2.
     */
    private ModifyGenderActivity start(String gender) throws Exception {
        backend = TestBackend.start("p");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyGenderActivity.class)
                .putExtra(ModifyGenderActivity.USER_ID, "42").putExtra("gender", gender);
        return Robolectric.buildActivity(ModifyGenderActivity.class, intent).setup().get();
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a laid-out child, so it works
     * for any row. It reports whether that row's check image is visible.
     */
    private static boolean checked(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.img_gender_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void currentGenderIsMarkedAndAChoiceIsSaved() throws Exception {
        ModifyGenderActivity screen = start("2");
        ListView list = (ListView) screen.findViewById(R.id.recycle_gender);
        assertEquals(3, list.getCount());
        assertTrue(checked(list, 1));
        assertFalse(checked(list, 0));

        // Tapping row 0 sends sex 1 for member 42. Waiting on isFinishing ensures the save's
        // answer has arrived before the request and toast are read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestBackend.waitFor(screen::isFinishing);
        StubBackend.Call save = backend.calls("Member_UpdateInfo").get(0);
        assertEquals("1", save.fields.get("sex"));
        assertEquals("42", save.fields.get("Member_ID"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secretIsSentAsZeroAndARefusalKeepsTheScreen() throws Exception {
        ModifyGenderActivity screen = start("0");
        ListView list = (ListView) screen.findViewById(R.id.recycle_gender);
        assertTrue(checked(list, 2));
        // The stub now answers the update with an error code and a message in data. The screen
        // shows that message as its toast instead of closing.
        TestBackend.answer("Member_UpdateInfo", "{\"errorCode\":\"500\",\"data\":\"修改失败\"}");
        list.performItemClick(list.getChildAt(2), 2, 2);
        TestBackend.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 is sent as sex 0, the same code the intent used to mark it.
        assertEquals("0", backend.calls("Member_UpdateInfo").get(0).fields.get("sex"));
        assertFalse(screen.isFinishing());
    }
}
