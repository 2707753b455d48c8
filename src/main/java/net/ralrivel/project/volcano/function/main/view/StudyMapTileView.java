/*
 * Paints its area in two colours: the top half in one colour and the bottom half in another.
 * setColors stores both colours and schedules a redraw, and onDraw fills the two rectangles.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class StudyMapTileView extends View {

    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white, so both halves are white until setColors is
     * called.
     */
    private int mTopColor = -1;
    private int mBottomColor = -1;
    /**
     * The rect and paint are reused on every draw so that onDraw allocates nothing.
     */
    private RectF mRect = new RectF();
    private Paint mPaint = new Paint();

    public StudyMapTileView(Context context) {
        super(context);
    }

    public StudyMapTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyMapTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(@ColorInt int topColor, @ColorInt int bottomColor) {
        this.mTopColor = topColor;
        this.mBottomColor = bottomColor;
        // postInvalidate allows setColors to be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division sets the split: with height 101 the top fills 0 to 50 and the bottom 50
        // to 101, so the odd row goes to the bottom half.
        mRect.set(0, 0, getWidth(), getHeight() / 2);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTopColor);
        canvas.drawRect(mRect, mPaint);

        mRect.set(0, getHeight() / 2, getWidth(), getHeight());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBottomColor);
        canvas.drawRect(mRect, mPaint);
    }

    /**
     * Drops alpha and joins the RGB parts, so 0xFF1A2B3C gives "1A2B3C".
     */
    private static String colorToHex(int color) {
        return intToHex(Color.red(color)) + intToHex(Color.green(color)) + intToHex(Color.blue(color));
    }

    private static String intToHex(int n) {
        String hex = Integer.toHexString(n);
        // Pads single hex digits, so 10 gives "a", then "0a", then "0A".
        return (hex.length() > 1 ? hex : "0" + hex).toUpperCase();
    }
}
