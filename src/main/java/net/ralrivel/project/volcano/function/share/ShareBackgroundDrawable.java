/*
 * Paints a white rounded-rectangle card with two half-circle notches cut into its left and right
 * edges. onResize renders the card into an offscreen ARGB bitmap, and draw copies that bitmap onto
 * the canvas. The notch height is measured from the top or the bottom edge, according to
 * fixedMode.
 */
package net.ralrivel.project.volcano.function.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ShapeDrawable;

class ShareBackgroundDrawable extends ShapeDrawable {

    public @interface FixedMode {}

    /**
     * Measures the notches from the top edge; any other value measures them from the bottom edge.
     */
    public static final int FIXED_TOP = 0x01;

    public static final int FIXED_BOTTOM = 0x02;

    private
    @FixedMode
    final int fixedMode;

    /**
     * 圆槽到头部或底部的偏移距离,所谓圆槽就是二维码上面或者下面的两个半圆
     *
     * @see #fixedMode
     */
    private final int grooveOffset;

    /**
     * 圆槽半径
     *
     * @see #grooveOffset
     * @see #fixedMode
     */
    private final int grooveRadius;

    /**
     * 整个背景的圆角
     */
    private final int radius;

    private Path mPath = new Path();

    private RectF mRectF = new RectF();

    private Rect lastBounds = null;

    private Bitmap bitmap = null;

    /**
     * Note the parameter order: the offset comes before the radius, and frameRadius becomes the
     * corner radius.
     */
    public ShareBackgroundDrawable(@FixedMode int fixedMode, int grooveOffset, int grooveRadius, int frameRadius) {
        this.fixedMode = fixedMode;
        this.grooveRadius = grooveRadius;
        this.grooveOffset = grooveOffset;
        this.radius = frameRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = getPaint();
        Rect bounds = getBounds();
        // Zero-area bounds draw nothing, and createBitmap would reject a zero width or height.
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        if (!bounds.equals(lastBounds)) {
            onResize(paint, bounds);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            // The bitmap is drawn at the canvas origin, so the card lines up with the bounds only
            // when they start at 0,0.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    private void onResize(Paint paint, Rect bounds) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        mRectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Example: with height 1000 and offset 228, FIXED_BOTTOM puts the notches at y = 772 and
        // FIXED_TOP puts them at y = 228.
        float grooveY = fixedMode == FIXED_TOP ? grooveOffset : mRectF.height() - grooveOffset;

        // 计算背景图案,先挖去两侧圆槽,然后绘制主背景
        mPath.reset();
        mPath.addCircle(0,grooveY,grooveRadius, Path.Direction.CCW);
        mPath.close();
        // DIFFERENCE removes the circle from the drawable area. Centred on x = 0, only its right
        // half falls inside, which leaves a bite in the left edge. Both clips must be set before
        // drawPath runs.
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        mPath.reset();
        mPath.addCircle(bounds.width(),grooveY,grooveRadius, Path.Direction.CCW);
        mPath.close();
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        mPath.reset();
        mPath.addRoundRect(mRectF, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CCW);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mPath, paint);
    }

}
