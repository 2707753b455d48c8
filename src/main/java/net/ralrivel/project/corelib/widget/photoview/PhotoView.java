/*
 * Places the image with three matrices. mBaseMatrix fits the drawable into the padded view area,
 * mSuppMatrix holds the user's zoom and pan, and applyMatrix sets their product, mDrawMatrix, as
 * the image matrix. Gestures change only mSuppMatrix, and every change ends in applyMatrix. That
 * call also shifts mSuppMatrix so the image stays centred on any axis where it is smaller than the
 * view and leaves no gap at an edge where it is larger. A new image rebuilds the fit and clears
 * the zoom; a resize rebuilds only the fit.
 */
package net.ralrivel.project.corelib.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enabled, zooms with a pinch or a double tap (1x / 2.5x) and pans the zoomed
 * image; the image is fitted to the view and centred at 1x.
 */
public class PhotoView extends ImageView {

    /**
     * Zoom runs from 1x, the fitted image, up to 5x; onScale trims each factor so the zoom stays
     * inside that range.
     */
    private static final float MAX_SCALE = 5f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean isEnable = false;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // E.g. at 4x a pinch factor of 1.5 would reach 6x, so the factor becomes 5/4 =
                // 1.25 and the zoom stops at exactly 5x.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                // Scaling about the pinch focus keeps the point under the fingers in place, before
                // applyMatrix corrects the edges.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while zoomed; at 1x the fitted image is smaller than the view on both
                // axes or equal to it, so applyMatrix would centre it again anyway.
                if (getScale() > 1f) {
                    // Scroll distances run opposite to the finger's travel, so they are negated to
                    // move the image with the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom goes back to the fit, and 1x goes to 2.5x about the
                // tapped point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps still reach click listeners, because onTouchEvent consumes every
                // event while enabled.
                return performClick();
            }
        });
    }

    /**
     * Turns the zoom and pan gestures on.
     */
    public void enable() {
        isEnable = true;
    }

    /**
     * Ignores other scale types so the view keeps the MATRIX type set in the constructor, the only
     * type under which ImageView uses the image matrix.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // the image is placed by the matrix only
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mSuppMatrix == null) {
            // called from the base constructor before the fields are set; onSizeChanged places the image
            return;
        }
        // A new image starts unzoomed and fitted.
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        // With no drawable, no laid-out size or no intrinsic size the base stays the identity, as
        // before the first layout; onSizeChanged builds it once the size is known.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio: a 2000x1000 image in a 1000x1000 area scales by 0.5
            // to 1000x500 and is moved 250 down.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        // MSCALE_X of the zoom matrix is the zoom factor, because this code only ever scales it
        // uniformly and translates it.
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            // keep the image edges from leaving the view while panning
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable's bounds through the combined matrix to get the image's rectangle
            // in the view.
            mDrawMatrix.mapRect(mRect);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            if (mRect.width() <= width) {
                // Image no wider than the view: centre it, e.g. width 1000 and an image 600 wide
                // at left 100 give dx 100.
                dx = (width - mRect.width()) / 2f - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < width) {
                dx = width - mRect.right;
            }
            if (mRect.height() <= height) {
                dy = (height - mRect.height()) / 2f - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < height) {
                dy = height - mRect.bottom;
            }
            // The correction goes into both matrices, so the next gesture starts from the
            // corrected position.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            // Until enable is called, touches behave as in a plain ImageView.
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so a pinch and a pan can act within one gesture.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // let a pager swipe only while the image is not zoomed
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Consumes all events while enabled, so taps arrive only through onSingleTapConfirmed.
        return true;
    }
}
