/*
 * A horizontally scrolling strip of text tabs kept in step with a ViewPager. setViewPager builds
 * one TextView per adapter page into an inner TabStrip and listens for page changes. selectTab is
 * driven by both taps and swipes: it recolours the tabs, stores the index that TabStrip uses to
 * draw its underline, and scrolls so the chosen tab is centred. TabStrip also draws the dividers
 * between tabs.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.huazhou.R;

/**
 * A scrolling row of tabs bound to a ViewPager: one tab per page, titled by the adapter's page
 * title. Tapping a tab shows its page; the tab of the shown page is highlighted and underlined.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    /**
     * Keeps the highlight in step when the page is changed by swiping rather than by tapping a
     * tab.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs together are narrower than the view.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Colours of the lines between tabs, used in turn.
     */
    public void setDividerColors(int... colors) {
        // Colours are applied by divider index modulo the array length. One colour paints every
        // divider; two alternate.
        mTabStrip.dividerColors = colors;
        mTabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so its page changes stop moving this strip.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        // Old tabs are already gone, so a null pager or adapter leaves an empty strip.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // Tabs are built from the adapter's count at this moment. Later adapter changes appear
        // only after setViewPager is called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = dp(12);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so a tap uses whatever pager is currently
                    // bound.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page at once, since no page-change event fires for it.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        // Only the tab at position gets the theme colour and the selected state; all others turn
        // grey.
        int selected = ContextCompat.getColor(getContext(), R.color.themecolor);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selected : Color.parseColor("#666666"));
        }
        // TabStrip draws the underline under this index, and invalidate makes it redraw.
        mTabStrip.selected = position;
        mTabStrip.invalidate();
        final View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses the tab's position after layout has run, for example right
            // after the tabs are added. The offset centres the tab: with left 300, tab width 100
            // and view width 400, the target is 300 − 150 = 150.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class TabStrip extends LinearLayout {
        int selected;
        int[] dividerColors = {Color.parseColor("#1A000000")};
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw when it has no background, so drawing has to be switched
            // on for the dividers and underline.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            // Each divider is 1 dp wide at the right edge of a tab, with every tab except the last
            // getting one. It is inset by a quarter of the height at the top and at the bottom.
            int dividerInset = height / 4;
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                mPaint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawRect(child.getRight(), dividerInset, child.getRight() + dp(1), height - dividerInset, mPaint);
            }
            // The underline is a 2 dp bar along the bottom of the selected tab, drawn 8 dp in from
            // each side of it.
            View tab = getChildAt(selected);
            if (tab != null) {
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.themecolor));
                int inset = dp(8);
                canvas.drawRect(tab.getLeft() + inset, height - dp(2), tab.getRight() - inset, height, mPaint);
            }
        }
    }
}
