package com.mireren.huazhou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
    private AnimatorSet flip;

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
     * the old face turns to edge-on, then the new face turns in from edge-on. A turn still running
     * is ended first.
     */
    public void flipTheView() {
        if (getChildCount() < 2) {
            return;
        }
        if (flip != null) {
            flip.cancel();
        }
        showSide();
        final View from = frontSide ? getChildAt(1) : getChildAt(0);
        final View to = frontSide ? getChildAt(0) : getChildAt(1);
        frontSide = !frontSide;
        ObjectAnimator turnOut = ObjectAnimator.ofFloat(from, "rotationY", 0f, 90f);
        ObjectAnimator turnIn = ObjectAnimator.ofFloat(to, "rotationY", -90f, 0f);
        turnOut.setDuration(flipDuration / 2);
        turnIn.setDuration(flipDuration / 2);
        turnOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSide();
            }
        });
        flip = new AnimatorSet();
        flip.playSequentially(turnOut, turnIn);
        flip.start();
    }

    private void showSide() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setRotationY(0);
        getChildAt(1).setRotationY(0);
        getChildAt(0).setVisibility(frontSide ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(frontSide ? View.VISIBLE : View.GONE);
    }
}
