/*
 * Animates a bitmap spinning inside the view. setImageResource decodes the image and starts a
 * Handler loop that redraws every 30 ms. Each onDraw stretches the bitmap to the view size,
 * rotates it about the center and advances the angle by 5 degrees. Attaching restarts the loop if
 * a bitmap is set, detaching stops it, and recycle stops it and frees the bitmaps.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class RotateBitmapView extends View {
    
    /**
     * 缩放值
     */
    private float zoom = 1f;
    
    /**
     * 显示的bitmap
     */
    private Bitmap mBitmap;
    
    /**
     * 缓存的bitmap
     */
    private Bitmap mCacheBitmap;
    
    /**
     * 旋转角度
     */
    private int degree;
    
    private Handler handler = new Handler();

    public RotateBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != mBitmap) {
            handler.post(run);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no further redraws are posted after detach.
        handler.removeCallbacks(run);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == mBitmap) {
            return;
        }

        Matrix matrix = new Matrix();
        // The scale is non-uniform, so the bitmap fills the view exactly.
        matrix.postScale((float) getWidth() / mBitmap.getWidth(), (float) getHeight()
                / mBitmap.getHeight());
        matrix.postRotate(degree, getWidth() * 0.5f, getHeight() * 0.5f);

        // The angle advances once per draw through 0, 5, ... 360 and then back to 0. That is 73
        // frames per turn, about 2.2 s at the 30 ms interval.
        if (degree >= 360) {
            degree = 0;
        } else {
            degree += 5;
        }

        canvas.drawBitmap(mBitmap, matrix, null);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        handler.post(run);
    }

    private Runnable run = new Runnable() {

        @Override
        public void run() {
            invalidate();
            // Clearing pending posts first keeps a single loop, even when both attaching and
            // setImageResource post it.
            handler.removeCallbacks(run);
            handler.postDelayed(run, 30);
        }
    };

    public void recycle() {
        handler.removeCallbacks(run);
        if (null != mBitmap) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        if (null != mCacheBitmap) {
            if (!mCacheBitmap.isRecycled()) {
                mCacheBitmap.recycle();
            }
        }
        // A null bitmap makes onDraw return early.
        mBitmap = null;
    }
}
