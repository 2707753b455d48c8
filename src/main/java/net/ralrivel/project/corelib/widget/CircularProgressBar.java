/*
 * Draws a full background ring and a round-capped arc over it, both stroked 3dp wide.
 * setTargetProgress animates mProgress from 0 to the clamped target in 800 ms, and each animation
 * frame redraws through onDraw.
 */
package net.ralrivel.project.corelib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top up to a percentage (0-100); setTargetProgress animates
 * from 0 to the target.
 */
public class CircularProgressBar extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mRadius;
    /**
     * Percentage currently drawn, 0 to 100, changed only by the animator.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp in pixels, e.g. 6 px at density 2.
        float strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mBackgroundPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF726A"));
    }

    /**
     * Radius of the ring's outer edge in pixels; 0 fits the ring to the view.
     */
    public void setRadius(float radius) {
        this.mRadius = radius;
        invalidate();
    }

    public void setTargetProgress(float targetProgress) {
        // Out-of-range targets are clamped: 120 becomes 100, and -5 becomes 0.
        final float target = Math.max(0f, Math.min(100f, targetProgress));
        // Any running animation is cancelled so two animators do not both write mProgress. Every
        // call starts again from 0, not from the current value.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, target);
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mProgressPaint.getStrokeWidth() / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the set radius, or half the smaller side of the view when it is 0.
        float radius = mRadius > 0 ? mRadius : Math.min(cx, cy);
        // Moves the stroke's centre line inward by half its width so the outer edge sits at
        // radius. For a 100x60 view with a 6 px stroke, radius is 30 - 3 = 27 and the oval spans
        // 23..77 by 3..57.
        radius -= half;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);
        // Angle -90 is the top. The sweep is 3.6 degrees per percent, clockwise, so 25 sweeps 90
        // degrees.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }
}
