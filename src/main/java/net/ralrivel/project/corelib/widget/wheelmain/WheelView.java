/*
 * Draws a vertical list of adapter items around a fixed centre slot and turns touch drags and
 * flings into movement of that list. Drag deltas and Scroller positions both pass through
 * doScroll, which adds pixels to scrollingOffset and turns each whole item height into a change of
 * currentItem. When a drag or fling ends, justify snaps the remaining offset to the nearest item.
 * setCurrentItem is the one place that notifies change listeners, and the isScrollingPerformed
 * flag makes startScrolling and finishScrolling report each scroll once.
 */
package net.ralrivel.project.corelib.widget.wheelmain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of adapter items: drag or fling it and it settles with one item, the current
 * one, on the centre line. Changes of the current item and the start and end of scrolling are
 * reported to the listeners. A cyclic wheel wraps around.
 */
public class WheelView extends View {

    /**
     * Rows that fit in the measured height; onDraw also paints one more row above and one below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;
    private int textSize;
    private int itemHeight;
    /** offset of the wheel from the current item, in pixels */
    private int scrollingOffset = 0;
    /**
     * True from the first drag move or fling frame until justify runs, so scroll listeners hear
     * one start and one finish per scroll.
     */
    private boolean isScrollingPerformed = false;
    /**
     * Set while the Scroller drives the wheel through computeScroll; a touch down during scrolling
     * clears it.
     */
    private boolean flinging = false;
    /**
     * Last absolute Scroller position, so each frame scrolls only by the difference.
     */
    private int lastScrollY;
    private float lastTouchY;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        // The detector handles only down and fling; drags fall through to the move handling in
        // onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during a running fling stops the wheel where it is.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    flinging = false;
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Absolute position in pixels, the Scroller's start point: item 3 with 50 px items
                // and offset 10 gives 160.
                lastScrollY = currentItem * itemHeight + scrollingOffset;
                // A non-cyclic wheel bounds the fling to 0..count*itemHeight; a cyclic one uses
                // the full int range in both directions.
                int maxY = isCyclic ? 0x7FFFFFFF : adapter.getItemsCount() * itemHeight;
                int minY = isCyclic ? -maxY : 0;
                // Velocity is halved and negated, so an upward fling (negative velocityY) moves to
                // later items, as an upward drag does.
                scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
                flinging = true;
                postInvalidateOnAnimation();
                return true;
            }
        });
        itemPaint.setColor(Color.parseColor("#AFAFAF"));
        valuePaint.setColor(Color.parseColor("#222222"));
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        setTextSize((int) (18 * context.getResources().getDisplayMetrics().scaledDensity));
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The current index is pulled into the new range without notifying listeners, and any
        // partial offset is dropped.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Text drawn after the current item, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Item text size in pixels.
     */
    public void setTextSize(int size) {
        textSize = size;
        itemPaint.setTextSize(size);
        valuePaint.setTextSize(size);
        // Rows are 1.8 times the text size and at least 1 px, because doScroll divides by the
        // height; 36 px text gives 64 px rows.
        itemHeight = Math.max(1, (int) (size * 1.8f));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // A cyclic wheel wraps, e.g. -1 with 12 items becomes 11; other wheels clamp to the first
        // or last item.
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index %= count;
                if (index < 0) {
                    index += count;
                }
            } else {
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        // Listeners run only on a real change, and over a copy of the list so a listener may add
        // listeners.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the wheel by delta pixels, turning whole items into item changes.
     */
    private void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        // Truncates toward zero: with 50 px items, an offset of 120 moves two items and leaves 20,
        // and -120 moves back two items and leaves -20.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem + count;
        int itemsCount = adapter.getItemsCount();
        if (isCyclic) {
            // Cyclic positions wrap into 0..count-1.
            while (pos < 0) {
                pos += itemsCount;
            }
            pos %= itemsCount;
        } else if (pos < 0) {
            // At the first item the wheel stops but may overshoot by up to half an item: with
            // current item 1, 50 px items and offset -130, count becomes -1, the offset -75, and
            // -25 after the subtraction below.
            count = -currentItem;
            pos = 0;
            scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2 + count * itemHeight);
        } else if (pos >= itemsCount) {
            count = itemsCount - 1 - currentItem;
            pos = itemsCount - 1;
            // The same as at the first item, mirrored: the residual offset stays at most half an
            // item past the last item.
            scrollingOffset = Math.min(scrollingOffset, itemHeight / 2 + count * itemHeight);
        }
        // Saved because setCurrentItem runs change listeners that may call setAdapter, which
        // resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        // Keeps only the part of the offset that is smaller than the whole items moved.
        scrollingOffset = offset - count * itemHeight;
        invalidate();
    }

    private void justify() {
        // A residual beyond half an item is scrolled on to the next item: with 50 px items, 30
        // scrolls 20 more and lands on the next item, while 20 is dropped and the wheel returns to
        // the current item.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        finishScrolling();
    }

    /**
     * The framework calls this during drawing; while flinging, each frame feeds the Scroller's
     * movement to doScroll and asks for another frame, and once the Scroller stops, justify snaps
     * the wheel.
     */
    @Override
    public void computeScroll() {
        if (flinging) {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                postInvalidateOnAnimation();
            } else {
                flinging = false;
                justify();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return true;
        }
        // Events the detector does not consume, which are moves and an up without a fling, are
        // handled here.
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    startScrolling();
                    // A finger moving up gives a positive delta, toward later items; lastTouchY
                    // moves only when at least a whole pixel was scrolled, so slow drags add up.
                    int delta = (int) (lastTouchY - event.getY());
                    if (delta != 0) {
                        doScroll(delta);
                        lastTouchY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // After a fling, justify is left to computeScroll for when the Scroller stops.
                    if (!flinging) {
                        justify();
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            if (getParent() != null) {
                // Keeps a parent such as a ScrollView from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (flinging) {
            // An up that started a fling marks scrolling as started.
            startScrolling();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the width of one digit times the longest item plus two, plus the label; with no
        // adapter, four digits are assumed. Height fits VISIBLE_ITEMS rows.
        int maxLength = adapter == null ? 4 : Math.max(1, adapter.getMaximumLength());
        int width = (int) (valuePaint.measureText("0") * (maxLength + 2)) + (label == null ? 0 : (int) valuePaint.measureText(label));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Two lines, one item apart, mark the centre slot.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = adapter.getItemsCount();
        // Draws from -3 to 3, one row past each edge, so rows scrolling in are already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index %= count;
                if (index < 0) {
                    index += count;
                }
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? valuePaint : itemPaint;
            if (i == 0 && label != null) {
                text = text + label;
            }
            // Subtracting the offset moves rows up as the wheel advances; the ascent and descent
            // term centres the glyphs on the row's midline.
            float y = centerY + i * itemHeight - scrollingOffset - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, y, paint);
        }
    }
}
