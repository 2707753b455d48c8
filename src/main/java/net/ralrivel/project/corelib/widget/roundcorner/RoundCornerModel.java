/*
 * Draws a filled, bordered rounded rectangle, or a circle when no radius is given, sized to the
 * host view's measured bounds. The host builds it with its attribute set and forwards its draw
 * call. One path and one paint are reused on every draw, so each draw resets the path first.
 * onLayout also builds the path, but draw always rebuilds it from the measured size, so the shape
 * on screen comes from draw alone.
 */
package net.ralrivel.project.corelib.widget.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.ralrivel.project.corelib.widget.R;

class RoundCornerModel {

    private final View mTarget;
    
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The value -1 means no radius was set, and draw then uses half the shorter side: a 100x60
     * view gets r = 30.
     */
    private int mRadius = -1;

    /**
     * The border width also insets the outline on each side, which keeps the stroke, centred on
     * the path, inside the view.
     */
    private int mBorderWidth = 1;
    private int mBorderColor = 0;

    private int mBackgroundColor = 0;

    private Path mPath = new Path();
    private RectF mOutlineRectF = new RectF();

    RoundCornerModel(View target, AttributeSet attrs) {
        this.mTarget = target;
        init(target.getContext(), attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The current field values act as defaults, so a missing attribute keeps -1, 1, 0 or
            // 0, and the TypedArray must be recycled after reading.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerModel);
            this.mRadius = ta.getDimensionPixelSize(R.styleable.RoundedCornerModel_rcm_radius, this.mRadius);
            this.mBorderWidth = ta.getDimensionPixelSize(R.styleable.RoundedCornerModel_rcm_borderWidth, this.mBorderWidth);
            this.mBorderColor = ta.getColor(R.styleable.RoundedCornerModel_rcm_borderColor, this.mBorderColor);
            this.mBackgroundColor = ta.getColor(R.styleable.RoundedCornerModel_rcm_backgroundColor, this.mBackgroundColor);
            ta.recycle();
        }
        this.mPaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        int w = this.mTarget.getMeasuredWidth();
        int h = this.mTarget.getMeasuredHeight();

        // 圆角半径，如果没有设定的话，直接渲染为圆形
        float r = this.mRadius;
        if (this.mRadius < 0) {
            r = Math.min(w, h) * 1.0f / 2;
        }

        // 渲染绘图路径
        this.mOutlineRectF.set(this.mBorderWidth, this.mBorderWidth, w - this.mBorderWidth, h - this.mBorderWidth);
        // addRoundRect appends to the path, so without this reset every frame would add one more
        // outline.
        this.mPath.reset();
        this.mPath.addRoundRect(this.mOutlineRectF, r, r, Path.Direction.CCW);
        this.mPath.close();

        // 渲染背景颜色
        this.mPaint.setColor(this.mBackgroundColor);
        // The fill is drawn first and the stroke second with the same paint, so the border lies
        // over the background.
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setStrokeWidth(0);
        canvas.drawPath(this.mPath, this.mPaint);

        // 绘制边框
        this.mPaint.setColor(this.mBorderColor);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(this.mBorderWidth);
        canvas.drawPath(this.mPath, this.mPaint);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // This path uses the full size and the right edge as its radius, but draw resets and
        // replaces it.
        this.mOutlineRectF.set(0, 0, right - left, bottom - top);
        this.mPath.reset();
        this.mPath.addRoundRect(this.mOutlineRectF, right, right, Path.Direction.CCW);
        this.mPath.close();
    }

}
