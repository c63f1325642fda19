/*
 * Covers a shop's review tab and the review-writing screen against the "screens" backend. setUp
 * logs in as member "42", opens the shop page for id "88", waits for the first review request, and
 * finds the review tab fragment. The first test checks the header and rows, and checks paging:
 * pages hold 10, and a shorter page stops further loads. The second test submits a review, and the
 * shop page reloads the review tab from page 1 when the review screen returns RESULT_OK.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.fragment.TailShopCommentsFragment;
import com.mireren.huazhou.utils.SPUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubBackend;

/** The review tab of a shop page and writing a review from it (TailDetailsActivity's ADD_COMMENTS). */
@RunWith(RobolectricTestRunner.class)
public class AddTailCommentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    private TailDetailsActivity shop;
    private TailShopCommentsFragment reviews;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("screens");
        // USER_ID is set before the shop page is built, so the review sent later carries Member_ID
        // "42".
        SPUtils.setPrefString(app, "USER_ID", "42");
        shop = Robolectric.buildActivity(TailDetailsActivity.class,
                new Intent(app, TailDetailsActivity.class).putExtra("id", "88")).setup().get();
        // Waiting for exactly one list request ensures the first page has been asked for before
        // the fragment is searched and the tests begin.
        TestBackend.waitFor(() -> backend.calls("GetAccountCommentList").size() == 1);
        TestBackend.settle();
        // If no TailShopCommentsFragment is present, reviews stays null and every helper below
        // throws a NullPointerException.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof TailShopCommentsFragment) {
                reviews = (TailShopCommentsFragment) f;
            }
        }
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private String text(int id) {
        return ((TextView) reviews.getView().findViewById(id)).getText().toString();
    }

    private LinearLayout rows() {
        return (LinearLayout) reviews.getView().findViewById(R.id.linear_comments);
    }

    private String rowText(int index, int id) {
        return ((TextView) rows().getChildAt(index).findViewById(id)).getText().toString();
    }

    /**
     * Builds a success reply with count reviews numbered from first. For example, reviewsPage(11,
     * 1) yields a single review whose content is "评价11".
     */
    private static String reviewsPage(int first, int count) {
        StringBuilder json = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"RealName\":\"用户").append(first + i)
                    .append("\",\"ContentEvaluation\":\"评价").append(first + i).append("\",\"PubDate\":\"2026-03-01\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void reviewTabShowsScoreCountAndReviewsAndPagesOnToTheLastPage() throws Exception {
        // The first request asks for page "1" of the shop named by the "id" extra.
        Map<String, String> first = backend.calls("GetAccountCommentList").get(0).fields;
        assertEquals("88", first.get("Account_ID"));
        assertEquals("1", first.get("CurrentIndex"));
        assertEquals("店铺评分：4.5", text(R.id.tv_shop_score));
        assertEquals("共2条评价", text(R.id.tv_comment_count));
        assertEquals(2, rows().getChildCount());
        assertEquals("王明", rowText(0, R.id.tv_comment_name));
        assertEquals("菜很好吃", rowText(0, R.id.tv_comment_content));
        // a short page is the last one: no request for more
        reviews.loadMore();
        TestBackend.settle();
        assertEquals(1, backend.calls("GetAccountCommentList").size());

        // a full page of 10 asks for the next when the shop page reaches the bottom
        TestBackend.answer("GetAccountCommentList", reviewsPage(1, 10));
        // refresh(false) re-requests page 1 as call index 1, and the 10-review reply fills exactly
        // 10 rows.
        reviews.refresh(false);
        TestBackend.waitFor(() -> rows().getChildCount() == 10);
        // After a full page, loadMore requests CurrentIndex "2" as call index 2. The reply is
        // appended, so row 10 holds the eleventh review.
        TestBackend.answer("GetAccountCommentList", reviewsPage(11, 1));
        reviews.loadMore();
        TestBackend.waitFor(() -> rows().getChildCount() == 11);
        assertEquals("2", backend.calls("GetAccountCommentList").get(2).fields.get("CurrentIndex"));
        assertEquals("评价11", rowText(10, R.id.tv_comment_content));
        // The one-review page was short, so this loadMore sends nothing and the call count stays
        // at 3.
        reviews.loadMore();
        TestBackend.settle();
        assertEquals(3, backend.calls("GetAccountCommentList").size());
        assertEquals(View.GONE, reviews.getView().findViewById(R.id.tv_comments_empty).getVisibility());
    }

    @Test
    public void aWrittenReviewIsSentAndReloadsTheReviewTab() throws Exception {
        // On this shop page, the tv_phone_consult view starts the review screen. The intent is
        // read from the application shadow.
        shop.findViewById(R.id.tv_phone_consult).performClick();
        Intent write = shadowOf(app).getNextStartedActivity();
        AddTailCommentActivity screen = Robolectric.buildActivity(AddTailCommentActivity.class, write).setup().get();

        // Submitting with no text shows the hint toast and sends no request.
        screen.findViewById(R.id.btn_comment_submit).performClick();
        assertEquals(screen.getString(R.string.screens_comment_hint), ShadowToast.getTextOfLatestToast());
        // The first real submit is answered with errorCode "500", which keeps the screen open and
        // shows the failure toast.
        TestBackend.answer("AccountCommentAdd", "{\"errorCode\":\"500\"}");
        ((EditText) screen.findViewById(R.id.et_comment_content)).setText("服务热情");
        screen.findViewById(R.id.btn_comment_submit).performClick();
        TestBackend.waitFor(() -> backend.calls("AccountCommentAdd").size() == 1);
        TestBackend.settle();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.screens_submit_failed), ShadowToast.getTextOfLatestToast());

        TestBackend.answer("AccountCommentAdd", "{\"errorCode\":\"200\",\"data\":[]}");
        screen.findViewById(R.id.btn_comment_submit).performClick();
        TestBackend.waitFor(screen::isFinishing);
        // The successful submit is call index 1. Its ID is the shop id "88" that the shop page
        // passed on.
        Map<String, String> sent = backend.calls("AccountCommentAdd").get(1).fields;
        assertEquals("88", sent.get("ID"));
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("服务热情", sent.get("CommentsContent"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The reload's reply is set before the result is handed back, because the shop page
        // requests the list as soon as it receives the result.
        TestBackend.answer("GetAccountCommentList", "{\"errorCode\":\"200\",\"data\":[{\"RealName\":\"小明\","
                + "\"ContentEvaluation\":\"服务热情\",\"PubDate\":\"2026-03-02\"}]}");
        // Delivers the review screen's result code and intent to the shop page against the
        // original intent.
        shadowOf(shop).receiveResult(write, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestBackend.waitFor(() -> backend.calls("GetAccountCommentList").size() == 2);
        TestBackend.settle();
        // The reload asks for page 1 again. The count text changes from 2 to 3, and the one-row
        // reply replaces the rows instead of being appended.
        assertEquals("1", backend.calls("GetAccountCommentList").get(1).fields.get("CurrentIndex"));
        assertEquals("共3条评价", text(R.id.tv_comment_count));
        assertEquals(1, rows().getChildCount());
        assertEquals("服务热情", rowText(0, R.id.tv_comment_content));
    }
}
