/*
 * Starts the fee editor with an optional BM_FEE_INFO string, edits its GridView rows and presses
 * confirm, then checks either the returned string or the toast that blocks saving. The string
 * holds options joined by "|", each written as name:money、limit; "早鸟:10、5" shows name 早鸟 and limit
 * 5, and setting row 1's money to 20 turns "普通:0、0" into "普通:20、0".
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.fbactivity.ReleaseActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing the sign-up fee options (started by intent, as the host would). */
@RunWith(RobolectricTestRunner.class)
public class BmFeeActivityTest {

    private static BmFeeActivity start(String info) {
        // With a null info the extra is left off, so the editor starts from its own default rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmFeeActivity.class);
        if (info != null) {
            intent.putExtra(BmFeeActivity.BM_FEE_INFO, info);
        }
        return Robolectric.buildActivity(BmFeeActivity.class, intent).setup().get();
    }

    private static EditText field(GridView grid, int row, int id) {
        // getChildAt counts laid-out children, so it matches the option index only while every row
        // is on screen.
        return (EditText) grid.getChildAt(row).findViewById(id);
    }

    @Test
    public void optionsAreShownEditedAndReturned() {
        BmFeeActivity screen = start("早鸟:10、5|普通:0、0");
        GridView grid = (GridView) screen.findViewById(R.id.grid_fee_option);
        assertEquals(2, grid.getChildCount());
        assertEquals("早鸟", field(grid, 0, R.id.et_fee_name).getText().toString());
        assertEquals("5", field(grid, 0, R.id.et_fee_limit).getText().toString());

        field(grid, 1, R.id.et_fee_money).setText("20");
        screen.findViewById(R.id.tv_add_option).performClick();
        // Idling lets the grid lay out the added third row before getChildAt(2) reads it.
        shadowOf(Looper.getMainLooper()).idle();
        field(grid, 2, R.id.et_fee_name).setText("VIP");
        screen.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new option keeps money 0 and limit 0 because only its name was typed.
        assertEquals("早鸟:10、5|普通:20、0|VIP:0、0",
                shadowOf(screen).getResultIntent().getStringExtra(ReleaseActionActivity.BM_FEE_RESULT));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnnamedOptionStopsTheSaveAndTenOptionsHideAdd() {
        BmFeeActivity screen = start(null);
        // Nine adds bring the default single option up to ten, the point where the add button is
        // hidden.
        for (int i = 0; i < 9; i++) {
            screen.findViewById(R.id.tv_add_option).performClick();
        }
        assertEquals(View.GONE, screen.findViewById(R.id.tv_add_option).getVisibility());
        screen.findViewById(R.id.tv_confirm).performClick();
        // The unnamed first option is reported by its 1-based position, and the screen stays open.
        assertEquals("第1个报名费用的名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
