/*
 * Caps a list's measured height at five rows: with five or fewer items it grows to fit them all,
 * and with more it measures as exactly five rows of the first row's height plus the dividers
 * between them.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ProjectNoticeListView extends ListView{
    public ProjectNoticeListView(Context context) {
        super(context);
    }

    public ProjectNoticeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProjectNoticeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup parent = (ViewGroup) getParent();
        if(getAdapter() == null || parent == null){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With at most N items the height spec is AT_MOST a huge size, so every row is measured at
        // full height; the shift by 2 keeps the size clear of the top two bits that MeasureSpec
        // uses for the mode.
        final int N = 5;
        if(getAdapter().getCount() <= N){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The first row stands in for all rows: measure(0, 0) is UNSPECIFIED in both
            // directions, and a 60-pixel row with a 2-pixel divider gives 60 * 5 + 4 * 2 = 308
            // pixels, with the width kept from the normal measurement.
            View mView = getAdapter().getView(0, null, this);
            mView.measure(0, 0);
            int h = mView.getMeasuredHeight() * N + (N - 1) * getDividerHeight();
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }
}
