/*
 * Custom View that draws five stars in a row, each as a grey outline path with an orange fill
 * clipped to the part of the score that falls on that star. Measuring sizes each star to the
 * content height, with gaps of a quarter star between them. setStar clamps the score and triggers
 * a redraw.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a score as five stars, filled up to the score (halves and other fractions show part of a
 * star).
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mScore;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
        mFillPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * Sets the score, from 0 to 5.
     */
    public void setStar(float star) {
        // Out-of-range scores are clamped: -1 becomes 0 and 7 becomes 5.
        mScore = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default star height is 14 dp. At density 2 that is 28 px, used when the height spec
        // leaves it free.
        int defaultSize = (int) (14 * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        // Width fits five stars plus four gaps of starSize / 4 (integer division). A 28 px star
        // gives 28 × 5 + 7 × 4 = 168 px, plus horizontal padding.
        int width = resolveSize(starSize * STAR_COUNT + starSize / 4 * (STAR_COUNT - 1)
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size comes from the laid-out height, not the measured default, so a fixed
        // height scales the stars.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        if (size <= 0) {
            return;
        }
        float gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(mStar, mEmptyPaint);
            // The share of star i that is filled is the score minus i, kept between 0 and 1. A
            // score of 3.5 fills stars 0 to 2 fully, half of star 3, and none of star 4.
            float fill = Math.max(0f, Math.min(1f, mScore - i));
            if (fill > 0) {
                // The clip is saved and restored around each fill, so it never narrows the drawing
                // of later stars.
                int save = canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(mStar, mFillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // The inner points sit at 40% of the outer radius, which sets how thin the arms are.
        float inner = outer * 0.4f;
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            // There are ten vertices 36° apart, starting straight up at -90°. Even indices are
            // outer tips and odd ones are inner corners, and the path is rebuilt into the shared
            // mStar for each star.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
