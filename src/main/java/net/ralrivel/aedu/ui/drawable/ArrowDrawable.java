package net.ralrivel.aedu.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws an open chevron as a stroke from the top-left corner to the middle of the right edge and
 * back down to the bottom-left corner; a 20x10 intrinsic size gives the points (0,0), (20,5) and
 * (0,10).
 */
public class ArrowDrawable extends ShapeDrawable {
	private int mDegrees = 0;
	private int mColor = -1;
	private int mWidth = -1;
	
	public ArrowDrawable() {
	}
	
	/**
	 * 设置箭头旋转角度
	 *
	 * @param degrees 角度
	 */
	public void setDegrees(int degrees) {
		mDegrees = degrees;
		invalidateSelf();
	}
	
	public void setStroke(int color, int width) {
		mColor = color;
		mWidth = width;
		invalidateSelf();
	}
	
	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		super.onDraw(shape, canvas, paint);
		// The stroke is drawn only when the width is non-negative, so the default of -1 skips it.
		if (mWidth < 0) {
			return;
		}
		paint.setColor(mColor);
		paint.setStrokeWidth(mWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// The rotation is applied about the centre before the lines are drawn.
		canvas.rotate(mDegrees, getIntrinsicWidth() / 2f, getIntrinsicHeight() / 2f);
		canvas.drawLines(new float[]{
				0, 0, getIntrinsicWidth(), getIntrinsicHeight() / 2,
				getIntrinsicWidth(), getIntrinsicHeight() / 2, 0, getIntrinsicHeight()}, paint);
	}
}
