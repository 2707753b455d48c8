/*
 * An ImageView that draws a bitmap scaled to fit the view and centered, filling the empty bands on
 * either side by stretching the scaled bitmap's outermost pixel column or row. Each draw with a
 * ratio mismatch records which way the bands run and how wide the first band is in direction and
 * offset. The single-tap and long-press listeners and the overridable draw(canvas, offset,
 * direction) hook receive those values. Drawables that are not bitmaps fall back to normal
 * ImageView drawing.
 */
package net.ralrivel.project.corelib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Scale type and adjustViewBounds are fixed: init turns adjustViewBounds on through super, and the
 * public setters ignore calls.
 */
@SuppressLint("AppCompatCustomView")
public class TileImageView extends ImageView {
    public static final int NONE = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Source-only marker for ints meant to be NONE, HORIZONTAL or VERTICAL; it does not check
     * values.
     */
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    private final Paint mPaint = new Paint();
    /**
     * Band layout from the last draw whose ratio differed from the bitmap's; stays NONE until such
     * a draw.
     */
    @Direction
    private int direction = NONE;
    /**
     * Size in pixels of the left or top band; 0 until a draw with mismatched ratios.
     */
    private int offset = 0;

    private Bitmap sideBitmap1;
    private Bitmap sideBitmap2;

    private GestureDetector mGestureDetector;
    private OnSingleTapUpListener mSingleTapUpListener;
    private OnLongPressListener mOnLongPressListener;

    public TileImageView(Context context) {
        super(context);
        init();
    }

    public TileImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TileImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Called on super because the overridden setAdjustViewBounds ignores every call.
        super.setAdjustViewBounds(true);

        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
    }



    public interface OnSingleTapUpListener {
        boolean onSingleTapUp(MotionEvent e, int offset, @Direction int direction);
    }

    public interface OnLongPressListener {
        boolean onLongPress(MotionEvent e, int offset, @Direction int direction);
    }

    /**
     * Ignored, since onDraw does its own scaling whenever the drawable is a bitmap.
     */
    @Deprecated
    @Override
    public void setScaleType(ScaleType scaleType) {
        // do nothing
    }

    @Deprecated
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // do nothing

    }

    public void setOnSingleTapUpListener(OnSingleTapUpListener listener) {
        this.mSingleTapUpListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener mOnLongPressListener) {
        this.mOnLongPressListener = mOnLongPressListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The GestureDetector sees every event first, and ImageView's own handling runs only if it
        // declines. Claiming ACTION_DOWN whenever a listener is set keeps the rest of the gesture
        // coming, which the detector needs in order to report taps and long presses.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
                || (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (mSingleTapUpListener != null || mOnLongPressListener != null));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            if (bitmap == null || bitmap.isRecycled()) {
                super.onDraw(canvas);
            } else {
                int minSize = Math.min(getWidth(), getHeight());

                // A zero side would reach createScaledBitmap in draw(canvas, bitmap) with a zero
                // size, so such views draw normally.
                if (minSize == 0) {
                    super.onDraw(canvas);
                    return;
                }

                draw(canvas, bitmap);
                // The hook runs after the bitmap and bands are drawn, so a subclass paints over
                // them.
                draw(canvas, offset, direction);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    private void draw(Canvas canvas, Bitmap bitmap) {
        int w = getWidth();
        int h = getHeight();

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        // Aspect ratios of the view and the bitmap; a larger view ratio means the view is
        // relatively wider and gets bands left and right.
        float r = (w * 1.f / h);
        float br = (bw * 1.f / bh);


        // 按比例缩放后居中绘制，两侧空白用边缘一列/一行像素拉伸填充

        if (Float.compare(r, br) == 0) {
            // Same ratio: scale straight to the view size with no bands; direction and offset keep
            // their earlier values.
            Bitmap cachedBitpmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
            canvas.drawBitmap(cachedBitpmap, 0, 0, null);
            return;
        }

        int dstWidth, dstHeight;
        // E.g. a 1000×500 view with a 400×400 bitmap: r 2 > br 1, so the bitmap scales to 500×500
        // and is centered horizontally. A 500×1000 view with a 400×200 bitmap takes the else
        // branch and scales to 500×250.
        if (Float.compare(r, br) > 0) {
            dstWidth = (int) (h * br);
            dstHeight = h;
        } else {
            dstWidth = w;
            dstHeight = (int) (w / br);
        }

        Bitmap cachedBitpmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false);

        if (Float.compare(r, br) > 0) {
            direction = HORIZONTAL;

            // Half the leftover width; the far band takes the remainder. The value also reaches
            // tap listeners.
            offset = (getWidth() - cachedBitpmap.getWidth()) / 2;
            // With a 1001-wide view and a 500-wide scaled image, offset is 250 and offset2 is 251.
            int offset2 = getWidth() - cachedBitpmap.getWidth() - offset;

            // Edge bitmaps are rebuilt on every draw. An empty band is skipped.
            if (offset > 0) {
                // A one-pixel column from the scaled image's left edge, stretched to the band
                // width.
                Bitmap temp = Bitmap.createBitmap(cachedBitpmap, 0, 0, 1, cachedBitpmap.getHeight());
                sideBitmap1 = Bitmap.createScaledBitmap(temp, offset, temp.getHeight(), false);
                temp.recycle();
            }

            if (offset2 > 0) {
                Bitmap temp = Bitmap.createBitmap(cachedBitpmap, cachedBitpmap.getWidth() - 1, 0, 1, cachedBitpmap.getHeight());
                sideBitmap2 = Bitmap.createScaledBitmap(temp, offset2, temp.getHeight(), false);
                temp.recycle();
            }

            if (offset > 0) {
                canvas.drawBitmap(sideBitmap1, 0, 0, null);
            }
            if (offset2 > 0) {
                canvas.drawBitmap(sideBitmap2, getWidth() - offset2, 0, null);
            }
            canvas.drawBitmap(cachedBitpmap, offset, 0, null);
        } else {
            direction = VERTICAL;
            // The same split along the height: the top band gets half the leftover and the bottom
            // band the rest; 1000 tall with a 250-tall image gives 375 and 375.
            offset = (getHeight() - cachedBitpmap.getHeight()) / 2;
            int offset2 = getHeight() - cachedBitpmap.getHeight() - offset;

            if (offset > 0) {
                Bitmap temp = Bitmap.createBitmap(cachedBitpmap, 0, 0, cachedBitpmap.getWidth(), 1);
                sideBitmap1 = Bitmap.createScaledBitmap(temp, temp.getWidth(), offset, false);
                temp.recycle();
            }

            if (offset2 > 0) {
                Bitmap temp = Bitmap.createBitmap(cachedBitpmap, 0, cachedBitpmap.getHeight() - 1, cachedBitpmap.getWidth(), 1);
                sideBitmap2 = Bitmap.createScaledBitmap(temp, temp.getWidth(), offset2, false);
                temp.recycle();
            }

            if (offset > 0) {
                canvas.drawBitmap(sideBitmap1, 0, 0, null);
            }
            if (offset2 > 0) {
                canvas.drawBitmap(sideBitmap2, 0, getHeight() - offset2, null);
            }
            canvas.drawBitmap(cachedBitpmap, 0, offset, mPaint);
        }
    }

    private GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        public boolean onSingleTapUp(MotionEvent e) {
            // The listener's result decides the return; when it returns false, the base result is
            // used.
            return mSingleTapUpListener == null ? super.onSingleTapUp(e) :
                    mSingleTapUpListener.onSingleTapUp(e, offset, direction) || super.onSingleTapUp(e);
        }

        public void onLongPress(MotionEvent e) {
            if (mOnLongPressListener == null) {
                super.onLongPress(e);
                return;
            }
            if (!mOnLongPressListener.onLongPress(e, offset, direction)) {
                super.onSingleTapUp(e);
            }
        }

        public boolean onContextClick(MotionEvent e) {
            return super.onContextClick(e);
        }

    };


    /**
     * direction 0 水平，1 竖直，-1 none
     *
     * @param canvas
     * @param offset
     * @param direction
     */
    protected void draw(Canvas canvas, int offset, @Direction int direction) {
        // do-nothing
    }
}
