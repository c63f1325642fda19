/*
 * Robolectric tests that start NewMainActivity against the "p" stub backend, tap the talent tab
 * and check TalentFragment: its member-type tabs, the side channel list, the member list and the
 * filters sent with every GetMemberList request. startOnTalentTab sets the user ID and preferences
 * before the activity is built, switches tabs and waits for the first member request to be
 * answered. Paging is driven through TestBackend.pull on the pull-to-refresh list, and rows()
 * counts only data rows. tearDown destroys the activity before stopping the backend.
 */
package com.mireren.huazhou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.ConcernSearchActivity;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.StubBackend;

/** The talent tab (tab 3 of NewMainActivity). */
@RunWith(RobolectricTestRunner.class)
public class TalentFragmentTest {

    private StubBackend backend;

    /**
     * Set only by startOnTalentTab, and tearDown uses it with no null check, so every test has to
     * start through that method.
     */
    private ActivityController<NewMainActivity> mainController;

    @After
    public void tearDown() {
        // Destroyed so its tabs leave the event bus before the next test.
        mainController.pause().stop().destroy();
        TestBackend.stop();
    }

    /**
     * An empty userId sends an empty Member_ID, while a real ID such as "42" is sent as given.
     */
    private NewMainActivity startOnTalentTab(String userId) throws Exception {
        backend = TestBackend.start("p");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", userId);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "isshowcheckverson", "1");
        mainController = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = mainController.get();
        // Tapping this bottom button switches to the talent tab, which view() then finds by type.
        main.findViewById(R.id.tab_vehicleacquisition).performClick();
        // The first member request is waited for and settled, so the list rows are bound before a
        // test reads them.
        TestBackend.waitFor(() -> backend.calls("GetMemberList").size() >= 1);
        TestBackend.settle();
        return main;
    }

    /**
     * Returns the view of the first TalentFragment among the activity's fragments, and fails with
     * an AssertionError when there is none.
     */
    private static View view(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalentFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no talent tab");
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.recycler_concern_result)).getRefreshableView();
    }

    /** Rows of the member list, without the pull indicators. */
    private static int rows(View root) {
        ListView list = list(root);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Map<String, String> last(List<StubBackend.Call> calls) {
        return calls.get(calls.size() - 1).fields;
    }

    @Test
    public void talentTabShowsTypesChannelsAndMembersThenFiltersPagesAndSearches() throws Exception {
        NewMainActivity main = startOnTalentTab("");
        View root = view(main);

        TabLayout tabs = (TabLayout) root.findViewById(R.id.tab_top);
        assertEquals(3, tabs.getTabCount());
        assertEquals("赛福号", tabs.getTabAt(0).getText());
        assertEquals("商家", tabs.getTabAt(1).getText());
        // "全部" first, the hidden channel (bit_Master_Show "0") dropped.
        RecyclerView side = (RecyclerView) root.findViewById(R.id.rv_tab);
        // Two visible channels plus the leading "全部" give three entries, and the first page shows
        // two members.
        assertEquals(3, side.getAdapter().getItemCount());
        assertEquals(2, rows(root));
        Map<String, String> first = last(backend.calls("GetMemberList"));
        // The first request asks for page 1 with Channel_One "0" and the empty Member_ID of a
        // logged-out user.
        assertEquals("1", first.get("CurrentIndex"));
        assertEquals("0", first.get("Channel_One"));
        assertEquals("", first.get("Member_ID"));

        // A member type tab filters by its ID (sent as type).
        tabs.getTabAt(1).select();
        TestBackend.waitFor(() -> backend.calls("GetMemberList").size() >= 2);
        // Selecting the second type tab sends that type's ID "11".
        assertEquals("11", last(backend.calls("GetMemberList")).get("type"));

        // A side channel filters by its ID (sent as Channel_One).
        side.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        side.layout(0, 0, 200, 800);
        assertEquals("全部", ((TextView) side.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // Clicking the channel at position 2 sends its ID "23" as Channel_One while the type
        // filter stays in place.
        side.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestBackend.waitFor(() -> backend.calls("GetMemberList").size() >= 3);
        assertEquals("23", last(backend.calls("GetMemberList")).get("Channel_One"));
        TestBackend.settle();
        assertEquals(2, rows(root));

        // Pull-up appends the next page, filtered as the first; pull-down reloads page 1 and replaces them.
        TestBackend.pull(root.findViewById(R.id.recycler_concern_result), -400);
        TestBackend.waitFor(() -> rows(root) == 4);
        Map<String, String> more = last(backend.calls("GetMemberList"));
        assertEquals("2", more.get("CurrentIndex"));
        assertEquals("23", more.get("Channel_One"));
        assertEquals("11", more.get("type"));
        TestBackend.pull(root.findViewById(R.id.recycler_concern_result), 400);
        TestBackend.waitFor(() -> rows(root) == 2);

        root.findViewById(R.id.iv_seaech).performClick();
        assertEquals(ConcernSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInListSendsMemberAndFailedPageShowsEmptyView() throws Exception {
        NewMainActivity main = startOnTalentTab("42");
        View root = view(main);
        // A logged-in start sends the stored ID as Member_ID.
        assertEquals("42", last(backend.calls("GetMemberList")).get("Member_ID"));

        // A non-200 page clears the list and shows the empty view.
        TestBackend.answer("GetMemberList", "{\"errorCode\":\"500\",\"data\":[]}");
        // After the reply is switched to errorCode "500", a pull-down refresh empties the list,
        // shows tv_empty and leaves the loading image not visible.
        TestBackend.pull(root.findViewById(R.id.recycler_concern_result), 400);
        TestBackend.waitFor(() -> rows(root) == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(root.findViewById(R.id.iv_loading).getVisibility() != View.VISIBLE);
    }
}
