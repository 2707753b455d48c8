/*
 * Computes per-item offsets so that every gap in a grid of mSpanCount columns is mSpacing wide. An
 * item's column is its adapter position modulo the span count. Left and right shares are split by
 * integer division so that two neighbouring cells add up to one full gap. Top spacing depends only
 * on whether the position falls in the first row.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列、行与行之间留 spacing；includeEdge 为 true 时四周也留
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // Example with 3 columns and spacing 30: columns 0, 1 and 2 get left/right of 30/10,
            // 20/20 and 10/30. Outer edges are 30, and each inner gap is 10+20 or 20+10 = 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets top spacing, while every row gets bottom spacing, so
            // adjacent rows are separated by exactly one gap.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With the same 3 columns and 30, left/right become 0/20, 10/10 and 20/0. That gives
            // no outer margin and 30 between columns.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Every row after the first gets top spacing, so there is no space above the first row
            // or below the last.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
