/*
 * Robolectric tests of a member's page against the stub backend's "p" data set, with the logged-in
 * user always "7". open starts the backend, saves the user id under both preference keys, launches
 * PersonalDetailsActivity with "memberid", waits for the first GetMemberArticleList request (page
 * "1" for that member) and returns the article RecyclerView. The owner's action bar is visible on
 * the user's own page and INVISIBLE on another member's. The dialog actions on a row are driven
 * through whichever dialog was shown most recently.
 */
package com.mireren.huazhou.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.ResumerListActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StubBackend;

/** A member's page, opened with "memberid" as the feed, follows and the me tab open it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Both "USER_ID" and the group-suffixed key are set to "7", so opening member "7" is the
     * user's own page.
     */
    private RecyclerView open(String memberId) throws Exception {
        backend = TestBackend.start("p");
        SPUtils.setPrefString(app, "USER_ID", "7");
        SPUtils.setPrefString(app, "USER_ID" + Constants.GROUPID, "7");
        PersonalDetailsActivity page = Robolectric.buildActivity(PersonalDetailsActivity.class,
                new Intent(app, PersonalDetailsActivity.class).putExtra("memberid", memberId)).setup().get();
        // The first request is sent asynchronously, so the test waits for it to be recorded before
        // settling and checking its fields.
        TestBackend.waitFor(() -> backend.calls("GetMemberArticleList").size() > 0);
        TestBackend.settle();
        Map<String, String> first = backend.calls("GetMemberArticleList").get(0).fields;
        assertEquals(memberId, first.get("ID"));
        assertEquals("1", first.get("CurrentIndex"));
        return (RecyclerView) page.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Idling 100 ms lets pending layout and binding run; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which would make this throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(int id) {
        // Always clicks on the latest dialog, so a two-step action works by calling this twice as
        // each new dialog appears.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void anEarlierMembersPageStillAsksForItsOwnArticles() throws Exception {
        RecyclerView first = open("7");
        // A second page for member 9 is opened while the first is still alive.
        Robolectric.buildActivity(PersonalDetailsActivity.class,
                new Intent(app, PersonalDetailsActivity.class).putExtra("memberid", "9")).setup();
        TestBackend.settle();
        int asked = backend.calls("GetMemberArticleList").size();
        first.scrollToPosition(first.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestBackend.waitFor(() -> backend.calls("GetMemberArticleList").size() > asked);
        // The next-page request from the first list must still carry member "7", not the id of the
        // page opened after it.
        assertEquals("7", backend.calls("GetMemberArticleList").get(asked).fields.get("ID"));
        // A row bound again still shows the owner's bar on the owner's page.
        first.scrollToPosition(0);
        // Rebinding the first row checks that the owner's bar depends on that page's own member.
        first.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(first, 0).findViewById(R.id.linear_bottom).getVisibility());
    }

    @Test
    public void myOwnPageListsMyArticlesWithTheOwnersBarThatRefreshesAndDeletes() throws Exception {
        RecyclerView list = open("7");
        View plain = row(list, 0);
        assertEquals("城南书店开张", ((TextView) plain.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1.2万", ((TextView) plain.findViewById(R.id.tv_dz_num)).getText().toString());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.linear_bottom).getVisibility());
        // The end of the rows asks for the next page.
        assertEquals("2", backend.calls("GetMemberArticleList").get(1).fields.get("CurrentIndex"));
        plain.performClick();
        // The application shadow records activities started from any context, including from
        // inside the row's adapter.
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("201", article.getStringExtra("id"));

        plain.findViewById(R.id.img_refresh).performClick();
        TestBackend.waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("201", backend.calls("Article_Refresh").get(0).fields.get("Articel_ID"));

        // The job post's manage dialog offers its applicants, then a delete in two steps.
        row(list, 1).findViewById(R.id.img_ckjj).performClick();
        click(R.id.tv_result);
        Intent resumes = shadowOf(app).getNextStartedActivity();
        assertEquals(ResumerListActivity.class.getName(), resumes.getComponent().getClassName());
        assertEquals("202", resumes.getStringExtra("article_id"));
        int rows = list.getAdapter().getItemCount();
        row(list, 1).findViewById(R.id.img_ckjj).performClick();
        click(R.id.tv_confirm);
        click(R.id.tv_confirm);
        // The row disappears only after Article_Del answers, so the test waits for the item count
        // to drop by one.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        Map<String, String> delete = backend.calls("Article_Del").get(0).fields;
        assertEquals("202", delete.get("Articel_ID"));
        assertEquals("7", delete.get("Member_ID"));
    }

    @Test
    public void anotherMembersPageShowsNoOwnersBar() throws Exception {
        RecyclerView list = open("9");
        // Another member's page hides the bar with INVISIBLE, so it keeps its space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.linear_bottom).getVisibility());
    }
}
