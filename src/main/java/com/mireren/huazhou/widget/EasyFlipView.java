package com.mireren.huazhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two faces: the first child is the back, the second the front. The front shows
 * first; flipTheView turns the card over, half a turn about the vertical axis, in the set
 * duration.
 */
public class EasyFlipView extends FrameLayout {

    private int flipDuration = 400;
    private boolean frontSide = true;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public boolean isFrontSide() {
        return frontSide;
    }

    /**
     * The side changes at once (isFrontSide answers the new side); the turn is drawn after it:
     * the old face turns to edge-on, then the new face turns in from edge-on.
     */
    public void flipTheView() {
        if (getChildCount() < 2) {
            return;
        }
        final View from = frontSide ? getChildAt(1) : getChildAt(0);
        final View to = frontSide ? getChildAt(0) : getChildAt(1);
        final long half = flipDuration / 2;
        from.animate().cancel();
        to.animate().cancel();
        from.setRotationY(0);
        to.setRotationY(0);
        // a turn still running is dropped: the faces are set to the side being left
        showSide();
        frontSide = !frontSide;
        from.animate().rotationY(90).setDuration(half).withEndAction(new Runnable() {
            @Override
            public void run() {
                from.setVisibility(View.GONE);
                from.setRotationY(0);
                to.setRotationY(-90);
                to.setVisibility(View.VISIBLE);
                to.animate().rotationY(0).setDuration(half).start();
            }
        }).start();
    }

    private void showSide() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(frontSide ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(frontSide ? View.VISIBLE : View.GONE);
    }
}
