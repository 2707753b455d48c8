/*
 * Draws a grey ring, a coloured arc from the top covering the progress share, and the whole
 * percent in the centre. The setters keep progress within 0..max and post a redraw. onDraw derives
 * all geometry from the current view size on every call.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring with the percentage written in its centre; progress runs from 0 to max.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;
    /**
     * Stroke width of both the ring and the arc: 3dp turned into pixels by the display density.
     */
    private final float mRoundWidth;
    private final int mRoundColor = Color.parseColor("#E5E5E5");
    private final int mRoundProgressColor = Color.parseColor("#FF726A");
    private final int mTextColor = Color.parseColor("#FF726A");

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoundWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    public synchronized int getMax() {
        return mMax;
    }

    /**
     * The accessors are synchronized and the setters use postInvalidate, so progress can be set
     * off the UI thread.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.mMax = max;
        // Lowering max below the current progress pulls progress down to it.
        if (mProgress > max) {
            mProgress = max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max; negative values throw.
        this.mProgress = progress > mMax ? mMax : progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is taken off so the stroke's outer edge stays inside the smaller view
        // dimension.
        float radius = Math.min(cx, cy) - mRoundWidth / 2f;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(mRoundColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        // Integer percent, truncated and guarded against a max of 0: progress 33 of 200 gives 16.
        int percent = mMax == 0 ? 0 : (int) (mProgress * 100f / mMax);
        mPaint.setColor(mRoundProgressColor);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise 360 × 16 / 100 = 57.6
        // degrees; the arc follows the truncated percent, not the raw progress.
        canvas.drawArc(mOval, -90, 360f * percent / 100f, false, mPaint);

        // The same Paint draws all three parts, so the stroke settings are reset for the text.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(radius * 0.6f);
        String text = percent + "%";
        float textWidth = mPaint.measureText(text);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the glyphs vertically on cy.
        canvas.drawText(text, cx - textWidth / 2f, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}
