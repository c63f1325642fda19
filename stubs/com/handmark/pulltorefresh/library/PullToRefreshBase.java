// Stands in for Android-PullToRefresh's (com.handmark.pulltorefresh) PullToRefreshBase: wraps a scrolling view and reports a pull past its top or bottom as a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A drag down while the wrapped view is scrolled to its top (or up while at its bottom), released
 * after PULL_DISTANCE_DP, starts a refresh: the indicator shows and the listener's
 * onPullDownToRefresh (onPullUpToRefresh) runs. onRefreshComplete hides the indicator again.
 * Children given in a layout file go inside the wrapped view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * A refresh here starts once the pull passes this fixed distance. The library instead measures
     * the pull against the height of its loading header, with the drag damped by a friction
     * factor.
     */
    private static final int PULL_DISTANCE_DP = 64;

    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY and older aliases for start and end
         * pulls, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private final FrameLayout mWrapper;
    protected final TextView mHeaderIndicator;
    protected final TextView mFooterIndicator;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mDragging;
    private boolean mDraggingStart;
    private float mInitialY;
    private final int mTouchSlop;
    private final int mPullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        mHeaderIndicator = createIndicator(context);
        mFooterIndicator = createIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mWrapper = new FrameLayout(context);
        mWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addIndicators(mWrapper);
    }

    private static TextView createIndicator(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setVisibility(GONE);
        return text;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Puts the indicators above and below the wrapped view; a list puts them in its own rows.
     */
    protected void addIndicators(FrameLayout wrapper) {
        super.addView(mHeaderIndicator, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(wrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterIndicator, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void addWrapperOnly(FrameLayout wrapper) {
        super.addView(wrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mWrapper;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Views from a layout file go into the wrapped view (e.g. the content of a ScrollView).
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * Hides both indicators even when no refresh is running. The library acts only while
     * refreshing, and then scrolls its header back out of sight.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderIndicator.setVisibility(GONE);
        mFooterIndicator.setVisibility(GONE);
    }

    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a refresh runs, this stub lets touches through to the wrapped view. By default the
        // library swallows them until onRefreshComplete, unless scrolling while refreshing is
        // enabled.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(event.getY() - mInitialY);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDragIfPulled(float dy) {
        if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
            mDragging = true;
            mDraggingStart = true;
        } else if (dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
            mDragging = true;
            mDraggingStart = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        float dy = event.getY() - mInitialY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(dy);
                }
                if (mDragging) {
                    TextView indicator = mDraggingStart ? mHeaderIndicator : mFooterIndicator;
                    // The library slides the whole view to reveal a loading layout. This stub only
                    // shows or hides a text indicator, and the content never moves.
                    indicator.setVisibility(VISIBLE);
                    boolean far = Math.abs(dy) >= mPullDistance;
                    indicator.setText(far ? "松开刷新" : (mDraggingStart ? "下拉刷新" : "上拉加载"));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean far = (mDraggingStart ? dy : -dy) >= mPullDistance;
                    if (far && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(mDraggingStart);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView indicator = fromStart ? mHeaderIndicator : mFooterIndicator;
        indicator.setText(fromStart ? "正在刷新..." : "正在加载...");
        indicator.setVisibility(VISIBLE);
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
