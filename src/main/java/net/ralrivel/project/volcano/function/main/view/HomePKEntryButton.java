/*
 * A button layout for the home PK entry whose second icon blinks while the button is on screen.
 * Attaching to a window starts an endless 1.7-second alpha animation over the keyframes from
 * parseValues. Detaching cancels that animation and drops it, so each attach begins a new cycle.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Arrays;

import net.ralrivel.project.volcano.R;

public class HomePKEntryButton extends RelativeLayout {

    protected View rootView;
    protected ImageView ivIcon1;
    protected ImageView ivIcon2;

    public HomePKEntryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_home_pk_entry_button_layout, this);
        initView(this);
    }

    private void initView(View rootView) {
        ivIcon1 = (ImageView) rootView.findViewById(R.id.iv_icon_1);
        ivIcon2 = (ImageView) rootView.findViewById(R.id.iv_icon_2);
    }

    private ValueAnimator animator;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any animator left from an earlier attach is cancelled first, so two animators never
        // drive the icon at once.
        if (animator != null) animator.cancel();
        // The 36 values are spread evenly over 35 intervals of about 48.6 ms each. The icon goes 1
        // → 0.5 → 0 → 0.5 → 1 in the first ~194 ms and then stays opaque until the cycle restarts.
        animator = ValueAnimator.ofFloat(parseValues());
        animator.setDuration(1700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns a boxed Float, which this cast unboxes.
                float alpha = (float) animation.getAnimatedValue();
                ivIcon2.setAlpha(alpha);
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator!=null){
            // Cancelling stops the infinite repeat, and nulling the field lets the next attach
            // build a fresh animator.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    private float[] parseValues(){
        // Every slot starts at 1 (opaque); only slots 1 to 3 are lowered to form the dip.
        float[] result = new float[36];
        Arrays.fill(result,1);
        result[1] = 0.5f;
        result[2] = 0;
        result[3] = 0.5f;
        return result;
    }

}
