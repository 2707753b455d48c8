/*
 * Animates a voice-state icon by clipping the image from the left so that it is revealed in steps.
 * While animating, a Handler runnable advances a step counter every 300 ms, turns it into a clip
 * width and invalidates the view. onDraw applies that clip before the ImageView draws.
 * startAnimation toggles, so a second call while running stops the animation instead, and both
 * stopAnimation and detaching cancel the runnable and restore the full image.
 */
package net.ralrivel.project.volcano.function.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.ralrivel.project.volcano.R;

@SuppressLint("AppCompatCustomView")
public class AudioIndicatorView extends ImageView {

    private final static int TOTAL_STEP = 5;

    private final static int LINE_WIDTH = 2;

    private Rect rect = new Rect();
    private int visibleWidth = -1;

    private boolean isAnimating = false;

    private int step = 0;
    private int stepWidth = -1;

    private Handler animatorHandler = new Handler();
    /**
     * The step cycles through 0 to 5. stepWidth is computed once, from the first width seen. For
     * example, width 42 gives (42-2)/4 = 10, so step 1 shows 9 px and step 4 shows 39 px. Step 5
     * gives 49, which exceeds the view, so the whole image shows. Step 0 gives -1, which onDraw
     * treats as full width.
     */
    private Runnable mCallback = new Runnable() {
        @Override
        public void run() {
            step++;
            step = step % (TOTAL_STEP + 1);

            if (stepWidth < 0) {
                stepWidth = (int) ((getWidth() - LINE_WIDTH) * 1.0f / (TOTAL_STEP - 1));
            }

            visibleWidth = step * stepWidth - 1;

            invalidate();

            if (isAnimating) {
                animatorHandler.postDelayed(this, 300);
            }

        }
    };

    public AudioIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public AudioIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public AudioIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        setImageResource(R.mipmap.res_lib_widget_doc_type_voice_state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative width means the full image, both before the first tick and at step 0.
        if (visibleWidth < 0) {
            visibleWidth = getWidth();
        }

        rect.set(0, 0, visibleWidth, getHeight());
        canvas.clipRect(rect);

        super.onDraw(canvas);
    }

    private void reset() {
        visibleWidth = getWidth();
        invalidate();
    }

    public void startAnimation() {
        if (isAnimating) {
            stopAnimation();
            return;
        }

        reset();

        isAnimating = true;
        animatorHandler.post(mCallback);
    }

    public void stopAnimation() {
        isAnimating = false;
        animatorHandler.removeMessages(0);
        animatorHandler.removeCallbacks(mCallback);

        reset();
    }


    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();

        super.onDetachedFromWindow();
    }

}
