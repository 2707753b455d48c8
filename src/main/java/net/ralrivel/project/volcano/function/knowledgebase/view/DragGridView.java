/*
 * Records the touch point on every dispatched event. A long click copies the pressed cell into a
 * bitmap and sets mDragPosition. While that is set, onTouchEvent takes every event: moves swap the
 * dragged cell with the one under the finger, and up or cancel ends the drag. dispatchDraw paints
 * the copy above the children, shifted so the finger keeps the same grip on it.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeAddClassifyAdapter;

/**
 * 可长按拖动排序的网格：长按一项后它的影像跟随手指，经过别的格子时两者换位，松手结束。
 * 排序由 KnowledgeAddClassifyAdapter 的 hideView / swapView / showHideView 完成。
 */
public class DragGridView extends GridView {

    private final Paint mDragPaint = new Paint();
    /**
     * INVALID_POSITION means no drag is active; any other value is the adapter position the
     * dragged item now occupies.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * A copy, because the drawing cache is released when it is disabled just after.
     */
    private Bitmap mDragBitmap;
    private float mTouchX;
    private float mTouchY;
    /**
     * Grip offset. Example: a touch at x 250 on a cell starting at 200 gives 50, so with the
     * finger at 400 the copy is drawn at 350.
     */
    private float mOffsetX;
    private float mOffsetY;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Alpha 180 of 255 draws the dragged copy partly see-through over the grid.
        mDragPaint.setAlpha(180);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(position, view);
                // Returning true consumes the long click, so no item click follows it.
                return true;
            }
        });
    }

    private void startDrag(int position, View view) {
        // With any other adapter a long press does nothing and no drag starts.
        if (!(getAdapter() instanceof KnowledgeAddClassifyAdapter)) {
            return;
        }
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        mDragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        mOffsetX = mTouchX - view.getLeft();
        mOffsetY = mTouchY - view.getTop();
        mDragPosition = position;
        ((KnowledgeAddClassifyAdapter) getAdapter()).hideView(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stored before dispatch, so the long-click callback and dispatchDraw use the latest
        // finger position.
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag, the grid scrolls and clicks as usual.
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        KnowledgeAddClassifyAdapter adapter = (KnowledgeAddClassifyAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // pointToPosition returns INVALID_POSITION over gaps, which are ignored. Example:
                // dragging from 2 onto 5 calls swapView(2, 5), and mDragPosition becomes 5.
                if (position != INVALID_POSITION && position != mDragPosition) {
                    adapter.swapView(mDragPosition, position);
                    mDragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag state is cleared before the adapter shows the hidden item again, so
                // dispatchDraw stops painting the copy.
                mDragPosition = INVALID_POSITION;
                mDragBitmap = null;
                adapter.showHideView();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragPosition != INVALID_POSITION && mDragBitmap != null) {
            // Drawn after the children so the copy sits on top, at the finger position minus the
            // grip offset.
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, mDragPaint);
        }
    }
}
