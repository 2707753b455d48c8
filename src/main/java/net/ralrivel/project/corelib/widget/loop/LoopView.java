/*
 * Draws a wheel of text rows and keeps all scroll state in one pixel count, totalScrollY, measured
 * from initPosition. The selected index is initPosition plus that count divided by itemHeight and
 * rounded, wrapped modulo the list size when looping or clamped to the list otherwise. A drag
 * changes the count directly, and a fling hands it to an OverScroller that computeScroll reads
 * back each frame. When either ends, startSmoothScroll sets mOffset to the distance to the nearest
 * row. Steps then run through handler messages, 2000 for the next step and 3000 once the row is
 * lined up.
 */
package net.ralrivel.project.corelib.widget.loop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Wheel picker: a vertical list of texts that is dragged or flung and always comes to rest with
 * one item on the centre line; that item is reported to the listener. By default the list loops;
 * {@link #setNotLoop()} stops it at both ends.
 */
public class LoopView extends View {

    /**
     * Rows the view is measured to show; onDraw draws one more row on each side (nine in all), so
     * part-scrolled rows at the edges are filled.
     */
    private static final int ITEMS_VISIBLE = 7;
    /**
     * Row height is the text size times this, e.g. 16sp at scaledDensity 3 gives textSize 48 and
     * itemHeight 96 pixels.
     */
    private static final float LINE_SPACING_MULTIPLIER = 2.0f;

    private final MessageHandler handler;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private final Paint paintOuterText;
    private final Paint paintCenterText;
    private final Paint paintIndicator;
    private final Rect tempRect = new Rect();

    private ArrayList<String> arrayList = new ArrayList<>();
    private LoopListener loopListener;
    private boolean isLoop = true;
    private int textSize;
    private int itemHeight;
    /**
     * Index shown at the centre when totalScrollY is 0; setArrayList resets it to 0 when it lies
     * past the end of the new list.
     */
    private int initPosition = 0;
    /** scroll distance from the initial position, in pixels */
    private int totalScrollY = 0;
    /** distance still to go to line an item up on the centre, used by the smooth scroll steps */
    private int mOffset = 0;
    /**
     * Raw Y of the last touch event, so each move adds only the distance travelled since the
     * previous event.
     */
    private float previousY;
    /**
     * True while the OverScroller drives totalScrollY; computeScroll clears it and snaps when the
     * fling ends, and ACTION_UP skips its own snap while it is set.
     */
    private boolean flinging = false;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new MessageHandler(this);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling(velocityY);
                return true;
            }
        });
        // 16sp converted to pixels using the font scale.
        textSize = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(Color.parseColor("#AFAFAF"));
        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(Color.parseColor("#313131"));
        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(Color.parseColor("#E0E0E0"));
        updateTextSize();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = (int) (getContext().getResources().getDisplayMetrics().scaledDensity * size);
            updateTextSize();
            requestLayout();
            invalidate();
        }
    }

    private void updateTextSize() {
        paintOuterText.setTextSize(textSize);
        paintCenterText.setTextSize(textSize);
        // At least 1, so every division by itemHeight has a positive divisor.
        itemHeight = Math.max(1, (int) (textSize * LINE_SPACING_MULTIPLIER));
    }

    public void setListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setArrayList(ArrayList<String> list) {
        // A null list becomes an empty one so the size checks elsewhere hold; a non-null list is
        // kept by reference.
        this.arrayList = list == null ? new ArrayList<String>() : list;
        // Cancels any running fling or snap and resets the scroll, so the wheel starts again at
        // initPosition of the new list.
        stopScrolling();
        totalScrollY = 0;
        if (initPosition >= arrayList.size()) {
            initPosition = 0;
        }
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        stopScrolling();
        this.initPosition = initPosition < 0 ? 0 : initPosition;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * Index of the item on the centre line.
     */
    private int getSelectedItem() {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Rounding picks the row whose centre is nearest: with itemHeight 96, initPosition 2 and
        // totalScrollY 150, 150/96 is 1.56, which rounds to 2, giving index 4.
        int index = initPosition + Math.round(totalScrollY / (float) itemHeight);
        if (isLoop) {
            // Java's % keeps the sign of the dividend, so -1 % 5 is -1; adding size gives 4.
            index %= size;
            if (index < 0) {
                index += size;
            }
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    /**
     * One step of the smooth scroll that lines the nearest item up on the centre; when it is lined
     * up the selection is reported.
     */
    static void smoothScroll(LoopView loopView) {
        loopView.smoothScrollStep();
    }

    private void smoothScrollStep() {
        // Already lined up: report the selection at once instead of stepping.
        if (mOffset == 0) {
            handler.sendEmptyMessage(3000);
            return;
        }
        // Moves a fifth of the remaining distance each step so the motion eases out, e.g. an
        // offset of 40 goes 8, 6, 5, 4, and so on. Once a fifth truncates to 0 the step is forced
        // to one pixel toward the target, so the steps always reach zero.
        int step = (int) (mOffset * 0.2f);
        if (step == 0) {
            step = mOffset > 0 ? 1 : -1;
        }
        totalScrollY += step;
        mOffset -= step;
        invalidate();
        if (mOffset == 0) {
            handler.sendEmptyMessage(3000);
        } else {
            // The next step runs 10 ms later; message 3000 is sent instead once the row is lined
            // up.
            handler.sendEmptyMessageDelayed(2000, 10);
        }
    }

    /**
     * Reports the centre item to the listener.
     */
    void itemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectedItem());
        }
    }

    private void startSmoothScroll() {
        // Drops any pending step of an earlier snap before mOffset is replaced.
        handler.removeMessages(2000);
        clampScroll();
        // Nearest multiple of itemHeight, e.g. 150 with itemHeight 96 rounds to 192, leaving an
        // mOffset of 42.
        int target = Math.round(totalScrollY / (float) itemHeight) * itemHeight;
        if (!isLoop) {
            // Without looping, the target also stays between the first and the last item.
            target = Math.max(minScrollY(), Math.min(maxScrollY(), target));
        }
        mOffset = target - totalScrollY;
        handler.sendEmptyMessage(2000);
    }

    private void startFling(float velocityY) {
        handler.removeMessages(2000);
        flinging = true;
        // When looping, the bounds are half the int range on each side, which leaves the fling
        // effectively unbounded.
        int min = isLoop ? Integer.MIN_VALUE / 2 : minScrollY();
        int max = isLoop ? Integer.MAX_VALUE / 2 : maxScrollY();
        // The velocity is negated so that a downward fling lowers totalScrollY, just as dragging
        // down does in ACTION_MOVE.
        scroller.fling(0, totalScrollY, 0, (int) -velocityY, 0, 0, min, max);
        // Starts the frame loop in which computeScroll copies the scroller's position.
        postInvalidateOnAnimation();
    }

    private void stopScrolling() {
        handler.removeMessages(2000);
        handler.removeMessages(3000);
        scroller.forceFinished(true);
        flinging = false;
        mOffset = 0;
    }

    private int minScrollY() {
        // Scroll that puts index 0 at the centre; maxScrollY puts the last index there. E.g. 10
        // items, initPosition 3 and itemHeight 96 give a range of -288 to 576.
        return -initPosition * itemHeight;
    }

    private int maxScrollY() {
        return (arrayList.size() - 1 - initPosition) * itemHeight;
    }

    private void clampScroll() {
        // Clamps only a non-looping, non-empty list; with an empty list maxScrollY would fall
        // below minScrollY.
        if (!isLoop && arrayList.size() > 0) {
            totalScrollY = Math.max(minScrollY(), Math.min(maxScrollY(), totalScrollY));
        }
    }

    @Override
    public void computeScroll() {
        if (flinging) {
            // Each frame copies the scroller's position and invalidates, which leads to another
            // draw and another call here, until the fling ends and the snap takes over.
            if (scroller.computeScrollOffset()) {
                totalScrollY = scroller.getCurrY();
                invalidate();
            } else {
                flinging = false;
                startSmoothScroll();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows plus padding; resolveSize keeps that only as far as the parent's
        // spec allows.
        int height = resolveSize(itemHeight * ITEMS_VISIBLE + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Default width is four text sizes plus padding.
        int width = resolveSize(textSize * 4 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float halfItem = itemHeight / 2f;
        // The two indicator lines bound the centre row.
        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, paintIndicator);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, paintIndicator);

        // floor rather than truncation keeps itemOffset in [0, itemHeight) for negative scrolls
        // too: -30 with itemHeight 96 gives change -1 and itemOffset 66.
        int change = (int) Math.floor(totalScrollY / (float) itemHeight);
        float itemOffset = totalScrollY - change * itemHeight;
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index %= size;
                if (index < 0) {
                    index += size;
                }
            } else if (index < 0 || index >= size) {
                continue;
            }
            String text = arrayList.get(index);
            // Row i sits i rows from the centre, shifted up by the part of a row already scrolled.
            float itemCenter = centerY + i * itemHeight - itemOffset;
            // Only a row within half a row of the centre gets the centre paint.
            boolean isCenter = Math.abs(itemCenter - centerY) < halfItem;
            Paint paint = isCenter ? paintCenterText : paintOuterText;
            paint.getTextBounds(text, 0, text.length(), tempRect);
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // Adds half the text's bounds height so the text sits roughly centred on the row's
            // centre line.
            float y = itemCenter + tempRect.height() / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the fling callback returns true, so a fling consumes the event and skips the drag
        // handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                previousY = event.getRawY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives a positive dy and raises totalScrollY, which shows later
                // items.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += (int) dy;
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action also snaps, unless a fling is running.
            default:
                if (!flinging) {
                    startSmoothScroll();
                }
                break;
        }
        return true;
    }
}
