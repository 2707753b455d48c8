/*
 * Places its first two children side by side, with the second directly right of the first rather
 * than stacked. onMeasure narrows the first child when both will not fit, and onLayout uses the
 * widths from that pass. Expects at least two children.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * @desc  话题详情手动布局FrameLayout：第二个子视图紧跟在第一个子视图右侧
 */
public class TopicDetailLayout extends FrameLayout {

    public TopicDetailLayout(Context context) {
        super(context);
    }

    public TopicDetailLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        LayoutParams layoutParams0 = (LayoutParams) getChildAt(0).getLayoutParams();
        LayoutParams layoutParams1 = (LayoutParams) getChildAt(1).getLayoutParams();
        int hspace0 = getChildAt(0).getMeasuredWidth() + layoutParams0.leftMargin + layoutParams0.rightMargin;
        int hspace1 = getChildAt(1).getMeasuredWidth() + layoutParams1.leftMargin + layoutParams1.rightMargin;

        // The squeeze runs only when both children's widths plus margins exceed the inner width.
        // For example, width 300 with padding 10 and 10 leaves 280, and spaces of 250 and 80 make
        // 330, so child 0 is measured again.
        if (hspace0 + hspace1 > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
            // 宽度不足时压缩第一个子视图，给第二个子视图留出空间
            measureChildWithMargins(getChildAt(0), MeasureSpec.makeMeasureSpec(getMeasuredWidth() - hspace1, MeasureSpec.EXACTLY), layoutParams0.leftMargin + layoutParams0.rightMargin, 0, layoutParams0.topMargin + layoutParams0.bottomMargin);

            // A height spec of 0 is UNSPECIFIED, so child 0 may grow taller once narrowed, which
            // is why heights are recomputed here.
            int vSpace0 = getChildAt(0).getMeasuredHeight() + layoutParams0.topMargin + layoutParams0.bottomMargin;
            int vSpace1 = getChildAt(1).getMeasuredHeight() + layoutParams1.topMargin + layoutParams1.bottomMargin;

            // Takes the larger of the current height and the taller child plus vertical padding,
            // so this step never shrinks the view.
            int measureHeight = Math.max(getMeasuredHeight(), Math.max(vSpace0, vSpace1) + getPaddingTop() + getPaddingBottom());

            setMeasuredDimension(getMeasuredWidth(), measureHeight);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // FrameLayout positions every child first; the first two are then moved, so their gravity
        // has no effect, while any further children keep FrameLayout positions.
        super.onLayout(changed, left, top, right, bottom);

        LayoutParams layoutParams0 = (LayoutParams) getChildAt(0).getLayoutParams();
        getChildAt(0).layout(getPaddingLeft() + layoutParams0.leftMargin, getPaddingTop() + layoutParams0.topMargin, getPaddingLeft() + layoutParams0.leftMargin+ getChildAt(0).getMeasuredWidth(), getPaddingTop() + layoutParams0.topMargin+ getChildAt(0).getMeasuredHeight());

        // This is the right edge of child 0's box: padding 10, margins 5 and 5 and width 220 give
        // 240, and child 1 starts there plus its own left margin.
        int offset = getPaddingLeft() + layoutParams0.leftMargin + getChildAt(0).getMeasuredWidth() + layoutParams0.rightMargin;

        LayoutParams layoutParams1 = (LayoutParams) getChildAt(1).getLayoutParams();
        getChildAt(1).layout(offset + layoutParams1.leftMargin, getPaddingTop() + layoutParams1.topMargin,offset + layoutParams1.leftMargin + getChildAt(1).getMeasuredWidth(), getPaddingTop() + layoutParams1.topMargin + getChildAt(1).getMeasuredHeight());

    }


}
