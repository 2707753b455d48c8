/*
 * Lays out a RecyclerView grid and adds spacing around each cell through an item decoration that
 * the manager installs on the view it is attached to. For each item, the decoration asks the
 * manager whether the item is on the top, bottom, left or right edge of the grid. The manager
 * answers from the item's span index and span group index, which are cached per position in a
 * SparseArray. The cache is cleared on every layout pass and whenever the span lookup changes.
 * Edge cells get the outer margins, each row gap is placed below the upper row, and each column
 * gap is split in half between the two neighbours. XRecyclerView parents get special handling for
 * their header rows and for the last row.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * GridLayoutManager with spacing
 */
public class SpacingGridLayoutManager extends GridLayoutManager {

    /**
     * Row gap in pixels, added in full below every row except the last.
     */
    private int verticalSpacing;
    /**
     * Column gap in pixels, split between the two adjacent cells; integer halving means 11 gives 5
     * on each side, a 10-pixel gap.
     */
    private int horizontalSpacing;
    private Rect outterSpacingRect;
    private GridItemDecoration gridItemDecoration;
    /**
     * Maps an adapter position to {spanIndex, spanGroupIndex}, i.e. {column, row}.
     */
    private SparseArray<int[]> spanSizesArray = new SparseArray<>();

    /**
     * @param horizontalSpacing spacing between column, in pixels
     * @param verticalSpacing   spacing between row, in pixels
     * @param outterSpacingRect margin of border to grid.
     */
    public SpacingGridLayoutManager(Context context, int spanCount, int horizontalSpacing, int verticalSpacing, Rect outterSpacingRect) {
        super(context, spanCount);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.outterSpacingRect = outterSpacingRect;

        // Each item takes one span. This goes through the override below, so it also empties the
        // position cache.
        setSpanSizeLookup(new DefaultSpanSizeLookup());
    }

    public SpacingGridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, 0, 0, new Rect());
    }

    public SpacingGridLayoutManager(Context context, int spanCount, int horizontalSpacing, int verticalSpacing) {
        this(context, spanCount, horizontalSpacing, verticalSpacing, new Rect());
    }

    /**
     * spacing between column, in pixels
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * spacing between row, in pixels
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * margin of border to grid.
     */
    public void setOutterSpacing(Rect outterSpacingRect) {
        this.outterSpacingRect = outterSpacingRect;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);

        // Removing the previous decoration stops a re-attach from stacking a second one, which
        // would double every offset.
        if (gridItemDecoration != null) {
            recyclerView.removeItemDecoration(gridItemDecoration);
        }
        gridItemDecoration = new GridItemDecoration();
        recyclerView.addItemDecoration(gridItemDecoration);
    }

    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        super.setSpanSizeLookup(spanSizeLookup);
        // Cached columns and rows were computed with the old lookup, so they no longer apply.
        spanSizesArray.clear();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Items may have been inserted, removed or changed since the last layout.
        spanSizesArray.clear();
        super.onLayoutChildren(recycler, state);
    }

    private class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Both entry points use the adapter position and end in computeSpacing, so they give
            // the same offsets.
            getItemOffsets(outRect, parent.getChildViewHolder(view).getAdapterPosition(), parent);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
            // The base implementation sets outRect to all zeros, so any side that computeSpacing
            // leaves unset stays 0.
            super.getItemOffsets(outRect, itemPosition, parent);
            computeSpacing(outRect, itemPosition, parent);
        }
    }

    /**
     * Writes the item's four offsets into outRect from its edge flags. The vertical sides are
     * chosen from the top/bottom flags and the horizontal sides from the left/right flags.
     */
    private void computeSpacing(Rect outRect, int itemPosition, RecyclerView parent) {
        final boolean isOnTopSide = isOnTopSide(parent, itemPosition);
        final boolean isOnBottomSide = isOnBottomSide(parent, itemPosition);
        final boolean isOnLeftSide = isOnLeftSide(parent, itemPosition);
        final boolean isOnRightSide = isOnRightSide(parent, itemPosition);
        // For XRecyclerView, positions below the header-plus-refresh count are header rows, not
        // grid cells.
        final boolean isHeader = parent instanceof XRecyclerView && itemPosition < ((XRecyclerView) parent).getHeaders_includingRefreshCount();
        if (isHeader) {
            // Position 0 keeps all-zero offsets. Later headers get the outer left/top/right
            // margins and one row gap below.
            if (itemPosition > 0) {
                outRect.set(outterSpacingRect.left, outterSpacingRect.top, outterSpacingRect.right, this.verticalSpacing);
            }
            return;
        }

        final boolean isOnBottomSide2;
        final boolean isOnTopSide2;
        if (parent instanceof XRecyclerView) {
            // The first row after the headers counts as the top row: the positions from the header
            // count up to one span count beyond it.
            isOnTopSide2 = isOnTopSide || (itemPosition - ((XRecyclerView) parent).getHeaders_includingRefreshCount() < getSpanCount());
            // In the XRecyclerView path the last row returns with only horizontal offsets, so its
            // top and bottom stay 0 from the base call. Its gap above comes from the previous
            // row's bottom.
            if (isOnBottomSide) {
                isOnBottomSide2 = true;
                if (isOnLeftSide && isOnRightSide) {
                    outRect.left = outterSpacingRect.left;
                    outRect.right = outterSpacingRect.right;
                } else if (isOnLeftSide) {
                    outRect.left = outterSpacingRect.left;
                    outRect.right = this.horizontalSpacing / 2;
                } else if (isOnRightSide) {
                    outRect.left = this.horizontalSpacing / 2;
                    outRect.right = outterSpacingRect.right;
                } else {
                    outRect.left = this.horizontalSpacing / 2;
                    outRect.right = this.horizontalSpacing / 2;
                }
                return;
            } else {
                isOnBottomSide2 = false;
            }
        } else {
            isOnTopSide2 = isOnTopSide;
            isOnBottomSide2 = isOnBottomSide;
        }

        // A single-row grid is both top and bottom and gets both outer margins.
        if (isOnTopSide2 && isOnBottomSide2) {
            outRect.top = outterSpacingRect.top;
            outRect.bottom = outterSpacingRect.bottom;
        } else if (isOnTopSide2) {
            outRect.top = outterSpacingRect.top;
            // The gap lies wholly under the upper row, so each pair of rows is separated by
            // verticalSpacing exactly once.
            outRect.bottom = this.verticalSpacing;
        } else if (isOnBottomSide2) {
            // Only the non-XRecyclerView path reaches this case. The last row has no row gap and
            // gets the outer bottom margin.
            outRect.top = 0;
            outRect.bottom = outterSpacingRect.bottom;
        } else {
            outRect.top = 0;
            outRect.bottom = this.verticalSpacing;
        }

        // With spanCount 3 and horizontalSpacing 10, the columns get (outer.left, 5), (5, 5) and
        // (5, outer.right). Neighbouring cells therefore sum to 10.
        if (isOnLeftSide && isOnRightSide) {
            outRect.left = outterSpacingRect.left;
            outRect.right = outterSpacingRect.right;
        } else if (isOnLeftSide) {
            outRect.left = outterSpacingRect.left;
            outRect.right = this.horizontalSpacing / 2;
        } else if (isOnRightSide) {
            outRect.left = this.horizontalSpacing / 2;
            outRect.right = outterSpacingRect.right;
        } else {
            outRect.left = this.horizontalSpacing / 2;
            outRect.right = this.horizontalSpacing / 2;
        }
    }

    private boolean isOnLeftSide(RecyclerView parent, int position) {
        return getCol(position) == 0;
    }

    private boolean isOnRightSide(RecyclerView parent, int position) {
        // With spanCount 4, an item at column 2 with span size 2 gives 2 + 2 = 4 and is on the
        // right edge.
        return getCol(position) + getSpanSizeLookup().getSpanSize(position) == getSpanCount();
    }

    private boolean isOnTopSide(RecyclerView parent, int position) {
        return getRow(position) == 0;
    }

    private boolean isOnBottomSide(RecyclerView parent, int position) {
        // Bottom means the same span group as the last item. With 7 one-span items and spanCount
        // 3, only position 6 is in group 2.
        return getRow(position) == getRow(getItemCount() - 1);
    }

    private int getCol(int position) {
        // The cache is keyed by position only, so it is cleared on each layout pass, when items
        // may have shifted.
        if (spanSizesArray.indexOfKey(position) < 0) {
            // getCol and getRow fill the same pair, so whichever runs first caches both values.
            spanSizesArray.put(position, new int[]{getSpanSizeLookup().getSpanIndex(position, getSpanCount()), getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount())});
        }
        return spanSizesArray.get(position)[0];
    }

    private int getRow(int position) {
        if (spanSizesArray.indexOfKey(position) < 0) {
            spanSizesArray.put(position, new int[]{getSpanSizeLookup().getSpanIndex(position, getSpanCount()), getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount())});
        }
        return spanSizesArray.get(position)[1];
    }

}
