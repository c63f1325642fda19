/*
 * A FrameLayout that stacks a VideoView, a cover image, a title, a back icon, a play button and a
 * bottom progress line. A static weak reference marks the one player that is playing. play stops
 * that player before claiming the slot, and release clears the slot only when it owns it.
 * Completion, error, detaching from the window and rebinding all return the player to its idle
 * look, with the cover and the external bars shown again.
 */
package com.mireren.huazhou.widget.jcplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.mireren.huazhou.R;

import java.lang.ref.WeakReference;

/**
 * A list video: cover picture with a play button; a tap plays the video in place (platform
 * VideoView). Only one video plays at a time: starting one stops the other, and
 * releaseAllVideos stops it. While a video plays, the duration and title bars handed to setUp are
 * hidden.
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    /**
     * Weak, so this static reference does not keep a player alive once nothing else refers to it.
     */
    private static WeakReference<JCVideoPlayer> sCurrent;

    /** Back button of the full-screen mode; lists hide it. */
    public ImageView ivBack;
    /** Thin progress line at the bottom. */
    public ProgressBar pbBottom;

    private final VideoView mVideoView;
    private final ImageView mIvCover;
    private final ImageView mIvStart;
    private final TextView mTvTitle;
    private String mUrl;
    private View mDurationView;
    private View mTitleView;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        // Children are stacked in the order added, so the cover hides the video until play hides
        // the cover.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mIvCover = new ImageView(context);
        mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setSingleLine(true);
        mTvTitle.setPadding(dp(40), dp(8), dp(8), dp(8));
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ivBack = new ImageView(context);
        ivBack.setImageResource(R.drawable.base_video_back);
        ivBack.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(ivBack, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.LEFT));

        mIvStart = new ImageView(context);
        mIvStart.setImageResource(R.drawable.base_video_play);
        addView(mIvStart, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        pbBottom = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(pbBottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        mIvStart.setOnClickListener(this);
        mIvCover.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        // A finished or failed video goes back to the idle cover and releases the current slot.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog.
                release();
                return true;
            }
        });
    }

    /**
     * Binds the player to a video: its URL, cover picture, title (drawn only when no title bar is
     * handed), the duration and title bars to hide while it plays, and the article id (not used for
     * playback).
     */
    public void setUp(String url, String thumb, String title, View durationView, View titleView, String id) {
        // Rebinding the player that is playing, for example when a list reuses it, stops the old
        // video first.
        if (isCurrent()) {
            releaseAllVideos();
        }
        mUrl = url;
        mDurationView = durationView;
        mTitleView = titleView;
        // The built-in title is cleared when an external title bar is given, so the title is not
        // drawn twice.
        mTvTitle.setText(titleView == null ? title : null);
        // Loading through the application context keeps the image load from being tied to one
        // screen's lifecycle.
        Glide.with(getContext().getApplicationContext()).load(thumb).into(mIvCover);
        showIdle();
    }

    /**
     * Stops whichever video is playing.
     */
    public static void releaseAllVideos() {
        JCVideoPlayer current = sCurrent == null ? null : sCurrent.get();
        if (current != null) {
            current.release();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the video pauses it and shows the play button. A tap on a paused video does
        // nothing here.
        if (v == mVideoView) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mIvStart.setVisibility(VISIBLE);
            }
            return;
        }
        // Being current, not playing and with the cover hidden means the video is paused mid-way,
        // so the play button resumes it instead of restarting.
        if (isCurrent() && !mVideoView.isPlaying() && mIvCover.getVisibility() != VISIBLE) {
            mVideoView.start();
            mIvStart.setVisibility(GONE);
            return;
        }
        play();
    }

    private void play() {
        // Without a URL a tap does nothing and the player stays idle.
        if (mUrl == null || mUrl.equals("")) {
            return;
        }
        // Any other playing player is stopped before this one takes the slot, which keeps only one
        // video playing.
        releaseAllVideos();
        sCurrent = new WeakReference<>(this);
        mIvCover.setVisibility(GONE);
        mIvStart.setVisibility(GONE);
        mTvTitle.setVisibility(GONE);
        setVisible(mDurationView, GONE);
        setVisible(mTitleView, GONE);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    private void release() {
        // Clears the slot only if this player holds it, so releasing an idle player cannot drop
        // another player's claim.
        mVideoView.stopPlayback();
        if (isCurrent()) {
            sCurrent = null;
        }
        showIdle();
    }

    private void showIdle() {
        mIvCover.setVisibility(VISIBLE);
        mIvStart.setVisibility(VISIBLE);
        mTvTitle.setVisibility(VISIBLE);
        setVisible(mDurationView, VISIBLE);
        setVisible(mTitleView, VISIBLE);
    }

    private boolean isCurrent() {
        return sCurrent != null && sCurrent.get() == this;
    }

    /**
     * Null bars are skipped, since setUp accepts null for either.
     */
    private static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A playing video that leaves the window, for example when it is scrolled off a list, is
        // stopped before detaching.
        if (isCurrent()) {
            release();
        }
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
