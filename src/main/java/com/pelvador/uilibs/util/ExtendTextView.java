/*
 * Reports taps on a TextView's compound drawables to a DrawableClickListener. When a finger lifts,
 * it builds one hit area per side, covering the padding plus that drawable's width or height along
 * the edge. It calls the listener with the first side, in order left, top, right, bottom, that has
 * a drawable and whose area holds the touch, and consumes that tap. Other touches go to the normal
 * TextView handling.
 */
package com.pelvador.uilibs.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView whose compound drawables can be clicked: 0 left, 1 top, 2 right, 3 bottom.
 */
public class ExtendTextView extends TextView {
    private DrawableClickListener mDrawableClickListener;

    public ExtendTextView(Context context) {
        super(context);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        mDrawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Drawable[] drawables = getCompoundDrawables();
            // The areas overlap at the corners, so the fixed order decides, e.g. a tap in the
            // top-left corner counts as left when both drawables exist.
            Rect[] areas = {
                    new Rect(0, 0, getPaddingLeft() + width(drawables[0]), getHeight()),
                    new Rect(0, 0, getWidth(), getPaddingTop() + height(drawables[1])),
                    new Rect(getWidth() - getPaddingRight() - width(drawables[2]), 0, getWidth(), getHeight()),
                    new Rect(0, getHeight() - getPaddingBottom() - height(drawables[3]), getWidth(), getHeight())};
            for (int position = 0; position < 4; position++) {
                if (drawables[position] != null && areas[position].contains(x, y)) {
                    mDrawableClickListener.onDrawableClick(position);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A missing drawable counts as 0, leaving only the padding as its area.
     */
    private static int width(Drawable drawable) {
        return drawable == null ? 0 : drawable.getBounds().width();
    }

    private static int height(Drawable drawable) {
        return drawable == null ? 0 : drawable.getBounds().height();
    }

    public interface DrawableClickListener {
        void onDrawableClick(int position);
    }
}
