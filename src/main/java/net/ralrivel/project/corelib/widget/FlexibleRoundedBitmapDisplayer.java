/*
 * Universal Image Loader displayer that wraps the loaded bitmap in a drawable whose corners are
 * rounded only where the corners bit mask has a bit set. The drawable stretches the bitmap to fill
 * its bounds and draws a fully rounded rect. It then paints square patches over every corner whose
 * bit is clear, restoring that corner's sharp edge.
 */
package net.ralrivel.project.corelib.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * UIL displayer that rounds only the chosen corners. Corner flags: 1 top-left, 2 top-right,
 * 4 bottom-left, 8 bottom-right (3 = both top corners, 9 = top-left and bottom-right, 6 =
 * top-right and bottom-left); the one-argument form rounds all four.
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;
    /**
     * Equals 15, with all four bits set.
     */
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    /**
     * In pixels; used both for the rounding and as the side of each square patch.
     */
    protected final int cornerRadius;
    /**
     * Bit mask of the rounded corners; bits other than the four corner values are ignored by draw.
     */
    protected final int corners;

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels) {
        this(cornerRadiusPixels, CORNER_ALL);
    }

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels, int corners) {
        this.cornerRadius = cornerRadiusPixels;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            // Only ImageView wrappers are accepted, and any other ImageAware throws.
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        // A new drawable is built for each display, so each bitmap gets its own shader and paint.
        imageAware.setImageDrawable(new FlexibleRoundedDrawable(bitmap, cornerRadius, corners));
    }

    /**
     * Draws the bitmap as a rounded rect, then paints square patches over the corners that stay
     * sharp.
     */
    static class FlexibleRoundedDrawable extends Drawable {
        private final float radius;
        private final int corners;
        private final RectF rect = new RectF();
        private final RectF bitmapRect;
        private final BitmapShader shader;
        private final Paint paint;

        FlexibleRoundedDrawable(Bitmap bitmap, int radius, int corners) {
            this.radius = radius;
            this.corners = corners;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // rect is in local coordinates, starting at 0,0 with the size of the bounds.
            rect.set(0, 0, bounds.width(), bounds.height());
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // FILL scales width and height separately, so the bitmap is stretched when the aspects
            // differ: a 200x100 bitmap in 100x100 bounds is halved in width only.
            matrix.setRectToRect(bitmapRect, rect, android.graphics.Matrix.ScaleToFit.FILL);
            // The shader samples through this matrix, so everything drawn with paint shows the
            // stretched bitmap.
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(rect, radius, radius, paint);
            // For corners = 3, bits 1 and 2 are set, so only the two bottom corners get patches
            // and stay square.
            if ((corners & CORNER_TOP_LEFT) == 0) {
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if ((corners & CORNER_TOP_RIGHT) == 0) {
                canvas.drawRect(rect.right - radius, 0, rect.right, radius, paint);
            }
            if ((corners & CORNER_BOTTOM_LEFT) == 0) {
                canvas.drawRect(0, rect.bottom - radius, radius, rect.bottom, paint);
            }
            if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
                canvas.drawRect(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom, paint);
            }
        }

        @Override
        public int getOpacity() {
            // The corners outside the rounded rect are transparent, so the drawable is reported as
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter apply to the shared paint, so they affect the rounded
            // rect and the patches alike.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
