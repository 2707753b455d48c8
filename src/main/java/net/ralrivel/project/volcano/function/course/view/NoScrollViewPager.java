/*
 * ViewPager whose swipe gestures are off unless setScroll(true) is called.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势左右滑动的 ViewPager（默认禁止），setCurrentItem 不受影响
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping is disabled from construction.
     */
    private boolean mCanScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the base class never sees the event, so it can neither intercept nor
        // start a drag.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled leaves the touch unconsumed, so parents can handle it.
        return mCanScroll && super.onTouchEvent(ev);
    }
}
