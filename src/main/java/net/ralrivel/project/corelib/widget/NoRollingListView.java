package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that never scrolls by itself: it takes the height of all its items, so the
 * surrounding scroll view does the scrolling.
 */
public class NoRollingListView extends ListView {

    public NoRollingListView(Context context) {
        super(context);
    }

    public NoRollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRollingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
