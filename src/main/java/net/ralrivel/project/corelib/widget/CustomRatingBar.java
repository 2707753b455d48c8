/*
 * Draws five stars across the width, each centred in one fifth of the content area. Every star is
 * painted empty and then filled, clipped from its left edge, by the part of the rating it covers.
 * setStar clamps the rating and floors it to halves, and onMeasure sizes the view from a 14dp star
 * height. The constructor turns clicking off after the superclass has read the layout attributes,
 * so onTouchEvent turns a touch into a whole-star rating only once code makes the view clickable
 * and it is enabled.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating drawn in code. Stars are filled, half filled or empty from the rating (0-5,
 * halves kept). While the view is clickable a touch sets a whole-star rating and reports it.
 */
public class CustomRatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Rating from 0 to 5 in steps of 0.5.
     */
    private float mStar = 0f;
    private OnRatingChangeListener mOnRatingChangeListener;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDensity;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mFillPaint.setColor(Color.parseColor("#FFB400"));
        mFillPaint.setStyle(Paint.Style.FILL);
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
        mEmptyPaint.setStyle(Paint.Style.FILL);
        // Display only until a caller makes it clickable.
        setClickable(false);
    }

    public void setStar(float star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        // keep whole and half stars only: 3.3 -> 3, 3.5 -> 3.5, 3.8 -> 3.5
        mStar = ((int) (star * 2)) / 2f;
        invalidate();
    }

    public float getStar() {
        return mStar;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.mOnRatingChangeListener = listener;
    }

    private float starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int w = (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        // The star's side is the smaller of the content height and one fifth of the content width,
        // and at least 1 px.
        return Math.max(1, Math.min(h, w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content, density 2 and no padding, the height is 28 px and the width 5 * 28 =
        // 140 px. An exact height instead drives the width from that height.
        int defaultSize = (int) (14 * mDensity);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        int width = resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Each star is centred horizontally in its cell and vertically in the content height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + cellWidth * i + (cellWidth - size) / 2f;
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // For rating 3.5, stars 0 to 2 get 1 and star 3 gets 0.5, so only its left half is
            // filled; star 4 gets -0.5 and stays empty.
            float fill = Math.min(1f, mStar - i);
            if (fill > 0) {
                canvas.save();
                // The clip limits the fill to the left fraction of the star's square, and save and
                // restore keep the clip from reaching later stars.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points 36 degrees apart, alternating between the outer radius and an inner radius of
        // 0.4 times it, starting from the top point at -90 degrees.
        for (int p = 0; p < 10; p++) {
            double angle = Math.toRadians(-90 + p * 36);
            float r = (p % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // The ceiling of x over the cell width gives 1 in the first cell and 5 in the last.
            // Touches left of the padding or past the end are clamped to 1 and 5, so a touch never
            // gives 0 or a half.
            int star = (int) Math.ceil((event.getX() - getPaddingLeft()) / cellWidth);
            star = Math.max(1, Math.min(STAR_COUNT, star));
            // The listener is called only when the value changes, so dragging within one star
            // reports it once.
            if (star != mStar) {
                setStar(star);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(mStar);
                }
            }
            // Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to this
            // view.
            return true;
        }
        // Other actions, such as CANCEL, go to the default View handling.
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
