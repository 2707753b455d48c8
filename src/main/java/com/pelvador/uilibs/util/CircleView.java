/*
 * Draws a countdown ring with the seconds left in its centre. setTextAndInvalidate stores the
 * seconds and redraws. At 0 or below nothing is drawn, so the view stays blank.
 */
package com.pelvador.uilibs.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The hand-raise button: while a request waits it shows the seconds left in a shrinking ring.
 */
public class CircleView extends View {
    /** Seconds a hand-raise request waits. */
    private static final int MAX_TIME = 30;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mLeftTime;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextAndInvalidate(int leftTime) {
        mLeftTime = leftTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLeftTime <= 0) {
            return;
        }
        // The stroke is a twelfth of the width; the oval is inset by it so the ring stays inside
        // the view.
        float stroke = getWidth() / 12f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Starts at the top (-90°) and sweeps in proportion to the time left, e.g. 15 of 30
        // seconds gives 180°.
        canvas.drawArc(mOval, -90, 360f * mLeftTime / MAX_TIME, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(getHeight() / 3f);
        // The baseline centres the text vertically between its ascent and descent.
        canvas.drawText(String.valueOf(mLeftTime), getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
    }
}
