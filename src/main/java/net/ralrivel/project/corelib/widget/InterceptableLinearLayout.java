/*
 * A LinearLayout whose setInterceptable switch lets it take touch gestures away from its nested
 * children.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 控制嵌套的的LinearLayout是否作为事件的响应人
 */

public class InterceptableLinearLayout extends LinearLayout {

    private boolean mInterceptable = false;

    public InterceptableLinearLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptableLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag short-circuits the default check. Returning true routes the rest of the gesture to
     * this layout's onTouchEvent and cancels any child's gesture in progress.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mInterceptable || super.onInterceptTouchEvent(ev);
    }

    public void setInterceptable(boolean interceptable) {
        this.mInterceptable = interceptable;
    }
}
