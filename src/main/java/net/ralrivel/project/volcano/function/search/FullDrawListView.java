/*
 * Measures with an AT_MOST height larger than any real layout, so the list takes the height of all
 * its rows; the size is shifted right by 2 because a measure spec keeps its mode in the top two
 * bits.
 */
package net.ralrivel.project.volcano.function.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部行、自身不滚动的 ListView（放在可滚动的页面中）
 */
public class FullDrawListView extends ListView {

    public FullDrawListView(Context context) {
        super(context);
    }

    public FullDrawListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
