// Stand-in for WaveLoadingView (me.itangqi.waveloadingview:library): the library is not served by
// Maven Central. A square filled with a moving wave up to the progress value, with a centre title,
// drawn in code.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a single wave over the whole view whatever shape type is set, because setShapeType only
 * stores the value. The library's view clips its wave to a circle, triangle, square or rectangle.
 */
public class WaveLoadingView extends View {

    public enum ShapeType {
        SQUARE
    }

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private ShapeType mShapeType = ShapeType.SQUARE;
    private int mProgressValue = 50;
    private long mAnimDuration = 2000;
    private String mCenterTitle;
    private float mWaveShift;
    private ValueAnimator mAnimator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWavePaint.setColor(Color.parseColor("#80FF726A"));
        mTitlePaint.setColor(Color.parseColor("#333333"));
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    /** 0 to 100: how high the wave fills the view. */
    public void setProgressValue(int progress) {
        mProgressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Milliseconds for one wave length to pass. */
    public void setAnimDuration(long duration) {
        mAnimDuration = duration;
        if (mAnimator != null) {
            mAnimator.setDuration(duration);
        }
    }

    public void setCenterTitle(String centerTitle) {
        mCenterTitle = centerTitle;
        invalidate();
    }

    public void startAnimation() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mWaveShift = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        mAnimator.setDuration(mAnimDuration);
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        // ShapeType.SQUARE: the wave fills the whole view area
        float level = height * (1 - mProgressValue / 100f);
        float amplitude = height * 0.05f;
        mWavePath.reset();
        mWavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * ((float) x / width + mWaveShift);
            mWavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mWavePath.lineTo(width, height);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
        if (mCenterTitle != null) {
            float y = height / 2f - (mTitlePaint.descent() + mTitlePaint.ascent()) / 2;
            canvas.drawText(mCenterTitle, width / 2f, y, mTitlePaint);
        }
    }
}
