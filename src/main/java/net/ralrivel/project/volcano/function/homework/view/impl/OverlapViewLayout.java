/*
 * Lays children out horizontally in both constructors. Each child after the first gets a negative
 * left margin, which pulls it over the one before it.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 横向排列、后一个压住前一个三分之一的容器（点赞人头像）
 */
public class OverlapViewLayout extends LinearLayout {

    public OverlapViewLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public OverlapViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Applies only when the params support margins and have a fixed positive width, so
        // MATCH_PARENT and WRAP_CONTENT are skipped. Width 90 gives leftMargin -30. The passed
        // params object itself is changed.
        if (getChildCount() > 0 && params instanceof MarginLayoutParams && params.width > 0) {
            ((MarginLayoutParams) params).leftMargin = -params.width / 3;
        }
        super.addView(child, index, params);
    }
}
