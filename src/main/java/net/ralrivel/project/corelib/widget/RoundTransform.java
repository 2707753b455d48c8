/*
 * Glide transformation that copies the source into a same-sized ARGB_8888 bitmap. It paints the
 * source through a clamped BitmapShader into a rounded rectangle, so the corners stay transparent.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation giving the bitmap four rounded corners; the radius is in dp.
 */
public class RoundTransform extends BitmapTransformation {

    private final float radius;

    public RoundTransform(Context context, int dp) {
        super(context);
        // The dp value is converted with the system display density, not the passed context's.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output keeps the source's size; outWidth and outHeight are not used. A pooled bitmap
        // is reused, and a new one is created when the pool returns null.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id ends with the pixel radius rounded, so Glide caches results for different radii
        // apart.
        return getClass().getName() + Math.round(radius);
    }
}
