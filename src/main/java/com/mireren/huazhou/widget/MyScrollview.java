/*
 * Watches its own scroll offset and tells one registered listener when the view reaches the bottom
 * or the top of its first child. The check runs in onScrollChanged after the base class has
 * updated the scroll, so it sees the new offset.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it reaches the bottom (load more) or the top.
 */
public class MyScrollview extends ScrollView {

    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener or no child there is nothing to measure against.
        if (mSmartScrollChangedListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // The bottom is reached when the offset plus the visible height covers the child's
        // measured height. For example, with a child 2000 px tall and a view 800 px tall, t = 1200
        // qualifies. The call repeats on every scroll change that stays there. The bottom is
        // tested first, so content shorter than the view reports only the bottom, even at t = 0.
        if (t + getHeight() >= child.getMeasuredHeight()) {
            mSmartScrollChangedListener.onScrolledToBottom();
        } else if (t == 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        }
    }
}
