/*
 * Glide Transformation that redraws the bitmap at its own size with all four corners rounded. It
 * then paints square patches over the corners flagged by setExceptCorner so they stay sharp. The
 * radius is given in dp and stored in pixels, and getId folds the radius and flags into Glide's
 * cache key.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide transformation with rounded corners (radius in dp) where each corner can be left square
 * with {@link #setExceptCorner}. It does not crop, so it is used after FitCenter.
 */
public class CornerTransform implements Transformation<Bitmap> {

    private final BitmapPool mBitmapPool;
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        // Converted with the system display density: 8 dp at density 3 is 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    /**
     * true leaves that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The flags are part of getId, so they should be set before the transform is handed to
        // Glide.
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap of the source size when one exists, and creates one otherwise.
        // outWidth and outHeight are not used, so the result keeps the source's size.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // A CLAMP shader with no matrix maps source pixels one to one onto the canvas, so any
        // shape drawn with this paint shows the matching part of the source.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // paint the excepted corners square again
        if (exceptLeftTop) {
            // A radius-by-radius square in the corner repaints the part that the rounding cut
            // away.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public String getId() {
        // e.g. radius 24 with only the top-left flag gives the class name followed by
        // "24.0truefalsefalsefalse".
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
