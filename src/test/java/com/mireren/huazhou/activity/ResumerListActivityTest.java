/*
 * Opens the applicant list for article 202 as member 7. It waits until exactly one GetResumerList
 * request has reached the stub backend, then checks the rows and the empty-text view. With the
 * backend's stock reply there must be a row with phone and remark, and tapping it must start a
 * dial intent for that number. With a forced error reply the empty text must show.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubBackend;

/** The applicants to a job post, opened as its owner's 查看结果 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ResumerListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test before open(), because open() polls its recorded calls.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private ResumerListActivity open() throws Exception {
        // Stored before the activity is built, because setup() runs create and resume in one go.
        SPUtils.setPrefString(app, "USER_ID", "7");
        ResumerListActivity screen = Robolectric.buildActivity(ResumerListActivity.class,
                new Intent(app, ResumerListActivity.class).putExtra("article_id", "202")).setup().get();
        // Waits on the request, not on the UI, and then settles so the reply is handled. A count
        // of 1 also shows the screen asks only once on opening.
        TestBackend.waitFor(() -> backend.calls("GetResumerList").size() == 1);
        TestBackend.settle();
        return screen;
    }

    @Test
    public void myApplicantsAreListedAndARowDials() throws Exception {
        backend = TestBackend.start("p");
        ResumerListActivity screen = open();
        assertEquals("202", backend.calls("GetResumerList").get(0).fields.get("Article_ID"));
        // Lets the RecyclerView lay out its rows; otherwise findViewHolderForAdapterPosition(0)
        // can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_screen)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("13900000001", ((TextView) row.findViewById(R.id.tv_phone_me)).getText().toString());
        assertEquals("有两年店员经验", ((TextView) row.findViewById(R.id.tv_remake_me)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_screen_empty).getVisibility());
        row.findViewById(R.id.tv_call_him).performClick();
        // Read from the application's shadow, which records activities started through any
        // context.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void anErrorAnswerShowsTheEmptyText() throws Exception {
        backend = TestBackend.start("p");
        // errorCode 404 with an empty data array; the screen must show its empty text.
        TestBackend.answer("GetResumerList", "{\"errorCode\":\"404\",\"data\":[]}");
        ResumerListActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_screen_empty).getVisibility());
    }
}
