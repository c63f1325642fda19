/*
 * Makes a StaggeredGridLayoutManager scroll faster or slower than the finger by multiplying each
 * scroll distance by speedRatio before the base class applies it. The distance reported back is
 * then translated, so RecyclerView sees the gesture as fully used whenever the scaled scroll went
 * through in full.
 */
package com.mireren.huazhou.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager whose scroll distance is scaled by a speed ratio.
 */
public class CustomSGLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Factor on every scroll distance: 1 leaves scrolling unchanged, 0.5 halves it, 2 doubles it.
     */
    private double speedRatio = 1;

    public CustomSGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The scaled distance is cast to int, which drops the fraction toward zero: with ratio
        // 0.5, dx 3 asks for 1 pixel. If the full scaled distance was scrolled (ratio 0.5, dx 30,
        // 15 scrolled), the original 30 is returned so no leftover is reported. At an edge the
        // pixels actually scrolled (say 8) are returned unchanged.
        int a = super.scrollHorizontallyBy((int) (speedRatio * dx), recycler, state);
        if (a == (int) (speedRatio * dx)) {
            return dx;
        }
        return a;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same scaling and answer as the horizontal case, applied to dy.
        int a = super.scrollVerticallyBy((int) (speedRatio * dy), recycler, state);
        if (a == (int) (speedRatio * dy)) {
            return dy;
        }
        return a;
    }
}
