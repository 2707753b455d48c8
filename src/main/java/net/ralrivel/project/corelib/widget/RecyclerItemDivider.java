/*
 * Draws a solid horizontal divider of fixed height between RecyclerView items, with an option for
 * one above the first item and one below the last. getItemOffsets reserves the space and onDraw
 * paints into it. Both pass an item's adapter position to deal, which picks the edges and reports
 * them through the Callback hooks, so spacing and painting follow the same decision. Each divider
 * is a rectangle spanning the parent's width inside its horizontal padding.
 */
package net.ralrivel.project.corelib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDivider extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerColor;
    private final int dividerHeight;
    private final boolean drawFirstDivider;
    private final boolean drawLastDivider;

    /**
     * @param dividerColor      分割条颜色
     * @param dividerHeight     分割条高度
     * @param drawFirstDivider  是否在第一条上面绘制
     * @param drawLastDivider   是否在最后一条下面绘制
     */
    public RecyclerItemDivider(@ColorInt int dividerColor, int dividerHeight,
                               boolean drawFirstDivider, boolean drawLastDivider) {
        this.dividerColor = Math.max(dividerColor, 0);
        // A negative height is clamped to 0, which means no offset and zero-height rectangles.
        this.dividerHeight = Math.max(dividerHeight,0);
        this.drawFirstDivider = drawFirstDivider;
        this.drawLastDivider = drawLastDivider;

        dividerPaint.setColor(dividerColor);
        // FILL_AND_STROKE makes drawRect paint solid bands.
        dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * @param dividerColor      分割条颜色
     * @param dividerHeight     分割条高度
     */
    public RecyclerItemDivider(@ColorInt int dividerColor, int dividerHeight) {
        // By default there is no divider above the first item and one below the last.
        this(dividerColor, dividerHeight, false, true);
    }

    /**
     * See {@link RecyclerView.ItemDecoration#getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts the view to its adapter position so the shared three-argument logic decides the
        // offsets.
        getItemOffsets(outRect, parent.getChildViewHolder(view).getAdapterPosition(), parent);
    }

    /**
     * See {@link RecyclerView.ItemDecoration#getItemOffsets(Rect, int, RecyclerView)}
     */
    @Override
    public void getItemOffsets(final Rect outRect, int itemPosition, RecyclerView parent) {
        // super sets outRect to zero, so only edges set by the callbacks get space.
        super.getItemOffsets(outRect, itemPosition, parent);

        // The first item gets a top offset when drawFirstDivider is on, and a bottom one when
        // more items follow it.
        deal(itemPosition, parent, new RecyclerItemDivider.Callback(){
            @Override
            public void onFirstItemTop() {
                outRect.top = dividerHeight;
            }

            @Override
            public void onLastItemBottom() {
                outRect.bottom = dividerHeight;
            }

            @Override
            public void onNormalItemBottom() {
                outRect.bottom = dividerHeight;
            }
        });
    }

    /**
     * See {@link RecyclerView.ItemDecoration#onDraw(Canvas, RecyclerView, RecyclerView.State)}
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        onDraw(c, parent);
    }

    /**
     * See {@link RecyclerView.ItemDecoration#onDraw(Canvas, RecyclerView)}
     */
    @Override
    public void onDraw(final Canvas c, final RecyclerView parent) {
        super.onDraw(c, parent);

        // Only attached children are visited, so only items on screen are painted.
        int nChildCount = parent.getChildCount();
        for (int i = 0; i < nChildCount; ++i) {
            final View child = parent.getChildAt(i);

            // Uses the same adapter position as getItemOffsets, so each band falls in the space
            // reserved for it.
            int itemPosition = parent.getChildViewHolder(child).getAdapterPosition();
            deal(itemPosition, parent, new RecyclerItemDivider.Callback(){
                @Override
                public void onFirstItemTop() {
                    // The top band fills the strip above the child that outRect.top reserved.
                    c.drawRect(parent.getPaddingLeft(), child.getTop() - dividerHeight,
                            parent.getMeasuredWidth() - parent.getPaddingRight(), child.getTop(), dividerPaint);
                }

                @Override
                public void onLastItemBottom() {
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                            parent.getMeasuredWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, dividerPaint);
                }

                @Override
                public void onNormalItemBottom() {
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                            parent.getMeasuredWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, dividerPaint);
                }
            });
        }
    }

    /**
     * See {@link RecyclerView.ItemDecoration#onDrawOver(Canvas, RecyclerView, RecyclerView.State)}
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        onDrawOver(c, parent);
    }

    /**
     * See {@link RecyclerView.ItemDecoration#onDrawOver(Canvas, RecyclerView)}
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        // Nothing is drawn over the items; the dividers are painted beneath them in onDraw.
        super.onDrawOver(c, parent);
    }

    /**
     * With 3 items and the defaults, items 0 and 1 get a bottom divider, and item 2 gets one only
     * because drawLastDivider is true. A single item only takes the first-item branch, so it gets
     * a top divider when enabled but never a bottom one. A position of -1
     * (RecyclerView.NO_POSITION) falls to the normal branch unless the adapter is empty.
     */
    private void deal(int itemPosition, RecyclerView parent, Callback callback) {
        if (itemPosition == 0) {
            if (drawFirstDivider) {
                callback.onFirstItemTop();
            }
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() > 1) {
                callback.onNormalItemBottom();
            }
        } else if (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) {
            if (drawLastDivider) {
                callback.onLastItemBottom();
            }
        }else{
            callback.onNormalItemBottom();
        }
    }

    /**
     * Offsets and drawing implement these hooks differently over the same decision made in deal.
     */
    private interface Callback {
        void onFirstItemTop();

        void onLastItemBottom();

        void onNormalItemBottom();
    }
}
