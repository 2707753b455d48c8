/*
 * Scrolls the whole layout by up to the header's height, so scrollY 0 shows the header and maxY
 * hides it. onMeasure makes the children as tall as the given height plus the header.
 * onInterceptTouchEvent decides on the first clear vertical move whether this layout or its
 * children own the gesture. onTouchEvent then turns moves into scrollBy calls and a fast release
 * into a Scroller fling that computeScroll plays back. Every position passes through scrollTo,
 * which clamps it to 0..maxY and keeps mCurY and the listener in step.
 */
package net.ralrivel.project.corelib.widget.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a header that scrolls away: dragging up first moves the
 * header out (then the page's own list scrolls), dragging down brings it back once the page's
 * scrollable view is at its top. The layout is stuck when the header is fully out.
 */
public class HeaderViewPager extends LinearLayout {

    private final Scroller mScroller;
    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener onScrollListener;

    private int mHeadHeight;
    /**
     * The scroll range equals the header height; it is 0 until a header has been measured.
     */
    private int maxY = 0;
    private int mCurY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mIsDragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        mScrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    /**
     * True while the header is scrolled fully out.
     */
    public boolean isStickied() {
        // maxY is 0 before measuring or without a header, which keeps this false.
        return maxY > 0 && mCurY == maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View headView = getChildAt(0);
        if (headView != null) {
            // The header is measured with an unspecified height, so its natural height becomes the
            // scroll range.
            measureChildWithMargins(headView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mHeadHeight = headView.getMeasuredHeight();
            maxY = mHeadHeight;
        }
        // the content below the header gets the whole height once the header is out; the layout
        // itself keeps the height it is given, so views after it stay in its parent's bounds
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        // Example: offered 800 px with a 200 px header, the children are measured in 1000 px, but
        // the layout reports 800, so the part below the header is 800 px tall and fills the view
        // at scrollY 200.
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mIsDragging = false;
                // A new touch stops a running fling so the finger takes over.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = ev.getY() - mDownY;
                // A move is considered only past the touch slop and only when it is more vertical
                // than horizontal, which leaves horizontal swipes to the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > dx) {
                    // Adding getScrollY turns the view coordinate into a content position, so the
                    // touch began on the header if that position is within the header's height.
                    boolean onHeader = mDownY + getScrollY() <= mHeadHeight;
                    // Upward drags are taken until the header is fully out. Downward drags are
                    // taken only while part of the header is out and the touch began on the header
                    // or the page's list is at its top; otherwise the list scrolls itself.
                    if ((dy < 0 && !isStickied()) || (dy > 0 && mCurY > 0 && (onHeader || mScrollHelper.isTop()))) {
                        mIsDragging = true;
                        mLastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        // Once this returns true, the children get a cancel and the rest of the gesture comes to
        // onTouchEvent.
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true keeps the gesture here when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the content up and pushes the
                // header out.
                float deltaY = mLastY - ev.getY();
                int dy = Math.round(deltaY);
                // Only the rounded amount is consumed, so fractions carry over: mLastY 100 and y
                // 97.6 scroll by 2 and leave mLastY at 98.
                mLastY -= dy;
                scrollBy(0, dy);
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                float yVelocity = mVelocityTracker.getYVelocity();
                if (Math.abs(yVelocity) > mMinimumVelocity) {
                    // A finger moving down has positive velocity but must lower scrollY, hence the
                    // negation; the fling stays within 0..maxY.
                    mScroller.fling(0, getScrollY(), 0, -(int) yVelocity, 0, 0, 0, maxY);
                    invalidate();
                }
                releaseTracker();
                mIsDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                mIsDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's position through the clamping scrollTo and asks
            // for another frame until the fling ends.
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Routed through scrollTo so drags are clamped too; x is ignored.
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The listener hears every call after clamping, including calls where the position did not
        // change.
        if (y >= maxY) {
            y = maxY;
        } else if (y <= 0) {
            y = 0;
        }
        mCurY = y;
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
        super.scrollTo(x, y);
    }
}
