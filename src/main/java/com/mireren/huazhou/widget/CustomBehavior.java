/*
 * Extends the app-bar behavior so a running fling of the bar can be cut short by a new nested
 * scroll. The two-argument constructor puts its own OverScroller into the base class by
 * reflection, so the instance held here is the one the base uses for fling animation.
 * onNestedPreScroll aborts that animation when a nested scroll starts. With the no-argument
 * constructor mScroller stays null and the abort step is skipped.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    public CustomBehavior() { }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    // Replaces the scroller of the base behavior via reflection so that a running fling can be stopped
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // The field is looked up two levels above the runtime class, so a subclass of this
            // behavior would shift the lookup. If the lookup or set throws, the base keeps its own
            // scroller and aborting mScroller has no effect on the bar.
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        // For a non-touch nested scroll, a fling of the scrolling child, an offset of 0 means the
        // bar is fully expanded, so that scroll is stopped.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean handle = super.onTouchEvent(parent, child, ev);
        return handle;
    }
}
