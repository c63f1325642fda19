/*
 * A ViewFlipper set up in init with a 3 s interval and slide-up animations. setViews replaces its
 * children with the given views and starts the automatic flipping only when there are at least
 * two.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical ticker: shows the given views one at a time, each sliding up in turn every 3 s.
 */
public class UpView extends ViewFlipper {

    /**
     * Both values are in milliseconds: the time between flips, and how long each slide takes.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public UpView(Context context) {
        super(context);
        init();
    }

    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL);
        // The incoming view starts one of its own heights below its place and slides up into it.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        // The outgoing view slides up by one of its own heights, out of sight above.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the shown views and starts turning them when there is more than one.
     */
    public void setViews(List<View> views) {
        // A null or empty list changes nothing: the current views and any flipping are left as
        // they are.
        if (views == null || views.size() == 0) {
            return;
        }
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A view can have only one parent, so it is removed from any earlier container before
            // being added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // A single view stays still, since flipping would only replay the animation on itself.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
