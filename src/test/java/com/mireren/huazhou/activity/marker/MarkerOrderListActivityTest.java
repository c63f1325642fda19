/*
 * Builds the shop order list with a "position" extra of 3 and checks the title, the five-page
 * adapter, the starting page, the tab labels, tab switching and the back button. No backend is
 * started; the test only inspects views and the adapter.
 */
package com.mireren.huazhou.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderALLFragment;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderDFHFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's orders in five status tabs, opened on the page the caller names. */
@RunWith(RobolectricTestRunner.class)
public class MarkerOrderListActivityTest {

    @Test
    public void opensOnTheAskedTabAndSwitchesByTab() {
        // The "position" extra chooses the page shown first; 3 is the fourth of the five tabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkerOrderListActivity.class).putExtra("position", 3);
        MarkerOrderListActivity screen = Robolectric.buildActivity(MarkerOrderListActivity.class, intent).setup().get();
        assertEquals("店铺订单", ((TextView) screen.findViewById(R.id.tv_transparent)).getText().toString());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((MarkerOrderListActivity.MyAdapter) pager.getAdapter()).getItem(3) instanceof MarkerOrderALLFragment);

        // The tab view's first child holds one TextView per tab, in page order, so strip child i
        // corresponds to pager page i.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.viewpagertab_order)).getChildAt(0);
        String[] titles = {"待付款", "待发货", "待收货", "已完成", "退款"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        // The selected tab follows the starting page. Clicking strip child 1 must move the pager
        // to page 1, whose fragment is MarkerOrderDFHFragment.
        assertTrue(strip.getChildAt(3).isSelected());
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((MarkerOrderListActivity.MyAdapter) pager.getAdapter()).getItem(1) instanceof MarkerOrderDFHFragment);

        screen.findViewById(R.id.img_back_trans).performClick();
        assertTrue(screen.isFinishing());
    }
}
