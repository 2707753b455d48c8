/*
 * Shifts one content child and a header container above it by a shared vertical offset,
 * mCurrentOffset, driven by a finger pull or by an animation. Measuring fixes mHeaderHeight from
 * the header's natural height. Layout places the content mCurrentOffset below the top padding,
 * with the header directly above it. onInterceptTouchEvent takes over a downward pull once it
 * passes the touch slop while the content can't scroll up, and onTouchEvent turns that pull into
 * an offset. On release the layout either settles at the header height in the refreshing state or
 * returns to 0; the owner ends refreshing with setRefreshing(false).
 */
package net.ralrivel.project.corelib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh layout around one content child. The header view given by setHeaderView sits
 * above the content; pulling down while the content is at its top drags both down and reports the
 * distance, releasing past the header height starts refreshing and calls onRefresh.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * The offset grows at half the finger's travel: a 300px pull moves the content 150px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int INVALID_POINTER = -1;

    private final FrameLayout mHeadViewContainer;
    private View mTarget;
    private OnPullRefreshListener mListener;
    private boolean mRefreshing = false;
    private boolean mLoadMore = false;
    private boolean mIsBeingDragged = false;
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialMotionY;
    /**
     * Pixels by which both the content and the header are shifted down; at 0 the header sits just
     * above the content.
     */
    private int mCurrentOffset = 0;
    /**
     * Zero until the first measure. It is both the pull needed to refresh and the offset held
     * while refreshing.
     */
    private int mHeaderHeight = 0;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadViewContainer = new FrameLayout(context);
        // The header container is added first, so it is child 0 and children inflated later follow
        // it.
        addView(mHeadViewContainer);
        setWillNotDraw(false);
    }

    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        mHeadViewContainer.removeAllViews();
        // A wrap-content height lets the header's own content decide mHeaderHeight.
        mHeadViewContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Setting the current state again is ignored, so no animation restarts.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        // Before the first measure mHeaderHeight is 0, so turning refreshing on at that point
        // leaves the offset at 0.
        animateOffsetTo(refreshing ? mHeaderHeight : 0);
    }

    /**
     * Marks whether a load-more is running; false ends it.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    private void ensureTarget() {
        // The first child that isn't the header container is picked once and cached.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadViewContainer) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTarget != null) {
            // The content always fills the padded area; its shift comes from layout, not from its
            // size.
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // An unspecified height lets the header container take its natural height, which is read
        // back as mHeaderHeight.
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeadViewContainer.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (mTarget != null) {
            mTarget.layout(left, top + mCurrentOffset, left + width, top + mCurrentOffset + mTarget.getMeasuredHeight());
        }
        // The header's bottom edge meets the content's top, so both move together.
        mHeadViewContainer.layout(left, top + mCurrentOffset - mHeaderHeight, left + width, top + mCurrentOffset);
    }

    private boolean canChildScrollUp() {
        if (mTarget instanceof AbsListView) {
            AbsListView list = (AbsListView) mTarget;
            // An empty list counts as being at the top. Otherwise the list can scroll up if its
            // first visible item is past position 0 or its first child sits above the top padding.
            return list.getChildCount() > 0
                    && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // While refreshing, or while the content can still scroll up, events are left to the
        // content.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                mInitialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == INVALID_POINTER) {
                    return false;
                }
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                // Only a downward move beyond the slop starts a drag; upward moves never do.
                if (ev.getY(index) - mInitialMotionY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                // Taking the down event keeps the following moves coming here when no child
                // claimed the gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                // The distance is measured from the down position, slop included, and is never
                // negative: down at 100 and finger at 400 give an offset of 150.
                int offset = (int) Math.max(0, (ev.getY(index) - mInitialMotionY) * DRAG_RATE);
                mIsBeingDragged = true;
                setOffset(offset);
                if (mListener != null) {
                    mListener.onPullDistance(offset);
                    // Tells the listener whether releasing now would start a refresh.
                    mListener.onPullEnable(offset >= mHeaderHeight);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER;
                // A header height of 0 never triggers a refresh. Refreshing starts only after a
                // real drag reaches the header height, and the content then settles at that
                // height.
                if (mIsBeingDragged && mHeaderHeight > 0 && mCurrentOffset >= mHeaderHeight) {
                    mRefreshing = true;
                    animateOffsetTo(mHeaderHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                mIsBeingDragged = false;
                return false;
        }
        return true;
    }

    private void setOffset(int offset) {
        mCurrentOffset = offset;
        requestLayout();
    }

    private void animateOffsetTo(int target) {
        // A running animation is cancelled first, so two animators never drive the offset at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mCurrentOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setOffset, which lays the views out again at the new
                // offset.
                setOffset((int) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * onPullDistance and onPullEnable fire on each move of a pull; onRefresh fires once, when a
     * release starts refreshing.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
