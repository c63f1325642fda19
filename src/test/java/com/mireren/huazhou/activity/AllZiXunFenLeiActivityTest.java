/*
 * Checks the channel-tab editor by seeding its saved channel files through OutputUtil, building
 * the activity and pressing cells in its two RecyclerViews, then reading the files back through
 * InputUtil and checking what the shadowed activity started and returned. The tests rely on two
 * sources: with no "state" pref the editor is seeded from "one.out", and once "state" is "2" it
 * reads "newshow.out" for the shown channels and "test.out" for the others. The helpers grid, cell
 * and title all use the editor field, so each test must assign it before calling them.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.OutputUtil;
import com.mireren.huazhou.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Editing the home channel tabs (AllZiXunFenLeiActivity, started by intent). */
@RunWith(RobolectricTestRunner.class)
public class AllZiXunFenLeiActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced when a test reopens the screen, so later helper calls look at the new instance.
     */
    private AllZiXunFenLeiActivity editor;

    /** The channel catalogue as the top-line tab saves it: n channels "频道0".. with IDs "0"... */
    private static TestBean channels(int n) {
        // For example channels(3) yields IDs "0", "1", "2" named 频道0 to 频道2, each with list style
        // "0" and an empty sub-channel list.
        TestBean bean = new TestBean();
        List<TestBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            TestBean.DataBean channel = new TestBean.DataBean();
            channel.setID("" + i);
            channel.setChannel_Name("频道" + i);
            channel.setInt_list_style("0");
            channel.setChannelTwo(new ArrayList<TestBean.DataBean.ChannelTwoBean>());
            list.add(channel);
        }
        bean.setData(list);
        return bean;
    }

    private static List<String> names(String file) {
        // Returns the channel names in file order; the tests compare its toString, such as "[频道2,
        // 频道3]".
        List<String> names = new ArrayList<>();
        TestBean bean = new InputUtil<TestBean>().readObjectFromLocal(RuntimeEnvironment.getApplication(), file);
        for (TestBean.DataBean channel : bean.getData()) {
            names.add(channel.getChannel_Name());
        }
        return names;
    }

    private RecyclerView grid(int id) {
        RecyclerView grid = (RecyclerView) editor.findViewById(id);
        // An exact 480x2000 measure and layout makes the RecyclerView bind cells for the positions
        // these tests read; findViewHolderForAdapterPosition returns null for a position that was
        // not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return grid;
    }

    private RecyclerView.ViewHolder cell(int id, int position) {
        // Goes through grid so the layout is redone first and the holder reflects any move made
        // since the last call.
        return grid(id).findViewHolderForAdapterPosition(position);
    }

    private TextView title(int id, int position) {
        return (TextView) cell(id, position).itemView.findViewById(R.id.tagview_title);
    }

    @Test
    public void editModeMovesAndReordersChannelsThenSavesAndRestartsMain() throws Exception {
        // Five catalogue channels and no "state" pref: all five start shown, and the other grid
        // has no adapter at all, hence assertNull rather than a zero count.
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "one.out", channels(5));
        editor = Robolectric.buildActivity(AllZiXunFenLeiActivity.class).setup().get();
        assertEquals(5, grid(R.id.tagdrag_view).getAdapter().getItemCount());
        assertNull(grid(R.id.add_gridview).getAdapter());

        // A long press enters edit mode: done instead of close, delete marks on the cells.
        title(R.id.tagdrag_view, 1).performLongClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.drag_finish_tv).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.drag_close_img).getVisibility());
        assertEquals(View.VISIBLE, cell(R.id.tagdrag_view, 0).itemView.findViewById(R.id.tagview_delete).getVisibility());

        // In edit mode a tap moves a shown channel down to the others.
        title(R.id.tagdrag_view, 1).performClick();
        // Shown is now [频道0, 频道2, 频道3, 频道4] and the other grid holds [频道1].
        assertEquals(4, grid(R.id.tagdrag_view).getAdapter().getItemCount());
        assertEquals("频道1", title(R.id.add_gridview, 0).getText().toString());

        // Dragging the first cell onto the third shifts the ones between up.
        Field helperField = AllZiXunFenLeiActivity.class.getDeclaredField("mItemTouchHelper");
        helperField.setAccessible(true);
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callbackField.get(helperField.get(editor));
        // Moving position 0 to 2 turns the shown list [0, 2, 3, 4] into [2, 3, 0, 4].
        drag.onMove(grid(R.id.tagdrag_view), cell(R.id.tagdrag_view, 0), cell(R.id.tagdrag_view, 2));

        // A tap on another channel adds it at the end of the shown ones.
        title(R.id.add_gridview, 0).performClick();
        // Tapping 频道1 appends it, giving [2, 3, 0, 4, 1] as saved below and leaving the other grid
        // empty.
        assertEquals(0, grid(R.id.add_gridview).getAdapter().getItemCount());

        editor.findViewById(R.id.drag_finish_tv).performClick();
        // Finishing stores "state" as "2", which is what makes the reopen below read the saved
        // lists.
        assertEquals("2", SPUtils.getPrefString(app, "state", ""));
        assertEquals("[频道2, 频道3, 频道0, 频道4, 频道1]", names("newshow.out").toString());
        assertEquals("[]", names("test.out").toString());
        assertEquals(NewMainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // The next open reads the saved lists instead of the catalogue.
        editor = Robolectric.buildActivity(AllZiXunFenLeiActivity.class).setup().get();
        // 频道2 first proves the reordered list, not the catalogue order, was loaded.
        assertEquals("频道2", title(R.id.tagdrag_view, 0).getText().toString());
    }

    @Test
    public void aChannelCanBeAddedBackAfterAllShownOnesWereRemoved() {
        // An empty shown list with three others; tapping position 1 of the others must make 频道1
        // the only shown cell.
        SPUtils.setPrefString(app, "state", "2");
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "newshow.out", channels(0));
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "test.out", channels(3));
        editor = Robolectric.buildActivity(AllZiXunFenLeiActivity.class).setup().get();
        title(R.id.add_gridview, 1).performClick();
        assertEquals(1, grid(R.id.tagdrag_view).getAdapter().getItemCount());
        assertEquals("频道1", title(R.id.tagdrag_view, 0).getText().toString());
    }

    @Test
    public void showsAtMostThirtyAndATapOutsideEditModeOpensTheChannel() {
        // 32 channels: the first 30 are shown and 频道30 and 频道31 go to the other grid.
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "one.out", channels(32));
        editor = Robolectric.buildActivity(AllZiXunFenLeiActivity.class).setup().get();
        assertEquals(30, grid(R.id.tagdrag_view).getAdapter().getItemCount());
        assertEquals(2, grid(R.id.add_gridview).getAdapter().getItemCount());
        assertEquals("频道30", title(R.id.add_gridview, 0).getText().toString());

        // Outside edit mode the tap opens the channel at position 3 with its ID, sets result code
        // 1 with that position, saves both lists and finishes.
        title(R.id.tagdrag_view, 3).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(ZiXunFenLeiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("ID"));
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(1, shadow.getResultCode());
        assertEquals(3, shadow.getResultIntent().getIntExtra("position", -1));
        assertEquals(30, names("newshow.out").size());
        assertEquals("[频道30, 频道31]", names("test.out").toString());
        assertTrue(editor.isFinishing());
    }
}
