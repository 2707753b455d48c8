/*
 * A FrameLayout that, while setInterceptable(true) is in effect, takes every touch gesture before
 * its children see it.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 可拦截子视图触摸事件的FrameLayout
 */

public class InterceptableFrameLayout extends FrameLayout {

    private boolean mInterceptable = false;

    public InterceptableFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With the flag on, returning true sends later events to this layout's own onTouchEvent, and a
     * child already handling the gesture gets ACTION_CANCEL. With it off, FrameLayout's default
     * decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mInterceptable || super.onInterceptTouchEvent(ev);
    }

    public void setInterceptable(boolean interceptable) {
        this.mInterceptable = interceptable;
    }
}
