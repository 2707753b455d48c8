/*
 * A ListView whose measured height is capped at three rows. With three or fewer adapter items it
 * takes the height of its content. With more items it is sized to three times the first row's
 * height plus two dividers. Without an adapter or a parent it measures like a plain ListView.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class MainTopLayerListView extends ListView {

    public MainTopLayerListView(Context context) {
        super(context);
        init();
    }

    public MainTopLayerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainTopLayerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {}

    /**
     * 列表最多显示三项的高度，不足三项时按内容高度显示
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup parent = (ViewGroup) getParent();
        if (getAdapter() != null && parent != null) {

            if (getAdapter().getCount() <= 3) {
                // An AT_MOST spec this large lets ListView measure every child, so the height
                // wraps the content. The shift keeps the value inside the size bits of a
                // MeasureSpec.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST));
                return;
            } else {
                // The normal measure pass runs first so that getMeasuredWidth below holds a real
                // width.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // Only the first row is built and measured, and its height stands for every row.
                View itemView = getAdapter().getView(0, null, MainTopLayerListView.this);
                itemView.measure(0, 0);
                // For example, rows 100px high with 2px dividers give 3 * 100 + 2 * 2 = 304px.
                int h = (itemView.getMeasuredHeight() * 3) + (getDividerHeight() * 2);

                setMeasuredDimension(getMeasuredWidth(), h);
            }


        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
