/*
 * Draws a ring whose filled part follows the value passed to update: a light full circle first,
 * then an arc of the stored angle over it, and optional centered text. update clamps the angle,
 * stores both values and invalidates, and onDraw reads them back on the next frame.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度环：灰色底环上从顶部顺时针画出已完成的角度，中间可显示文字
 */
public class CircleProgressBar extends View {

    private static final int RING_COLOR = Color.parseColor("#E5E5E5");
    private static final int PROGRESS_COLOR = Color.parseColor("#009FFF");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAngle;
    private String mText;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param angle 已完成的角度（0～360）
     * @param text  中间的文字，可为空
     */
    public void update(int angle, String text) {
        // The clamp keeps the arc from sweeping backwards or wrapping. For example, -5 becomes 0
        // and 400 becomes 360.
        mAngle = Math.max(0, Math.min(360, angle));
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes follow the shorter side. On a 200x100 view the stroke is 10, the radius is 40 and
        // the oval spans (60,10)-(140,90). The stroke's outer edge lands at 45 from the center, 5
        // px inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // The style is reset on every draw because the text branch leaves the shared paint in FILL
        // mode.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        // The arc starts at -90 degrees, the top, and sweeps clockwise by the stored angle.
        canvas.drawArc(mOval, -90, mAngle, false, mPaint);

        if (!TextUtils.isEmpty(mText)) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(radius * 0.6f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs are vertically centered on cy.
            canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
