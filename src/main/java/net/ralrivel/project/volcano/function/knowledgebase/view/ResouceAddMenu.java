/*
 * Expandable add button: tapping the toggle rotates it 45 degrees and slides two option buttons
 * out while they fade in, and tapping again, choosing an option or touching the frame slides them
 * back. show and dismiss start the animations and set isAnimating; the end of each slide bumps the
 * shared count, and once it equals BUTTON_COUNT isExpanded flips and isAnimating clears. Because
 * the flip happens at the end, isExpanded holds the old state for the whole animation.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.ralrivel.project.volcano.R;

public class ResouceAddMenu extends FrameLayout implements View.OnClickListener {

    protected ImageView mIvAddFiles;
    protected ImageView mIvAddImages;
    protected ImageView mIvAddResources;
    private boolean isExpanded = false;
    /**
     * With this value 1 and two buttons sliding, the state flips when the first slide ends; the
     * second end takes count to 2 and changes nothing.
     */
    private final int BUTTON_COUNT = 1;
    private boolean isAnimating = false;
    private OnClickListener mOnAddFileListener;
    private OnClickListener mOnAddImageListener;

    public ResouceAddMenu(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ResouceAddMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResouceAddMenu(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Because a root is passed, inflate attaches the layout to this FrameLayout, so the buttons
     * found in initView are its children.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.pop_resources_add_menu, this);
        initView(rootView);
    }

    private void initView(View rootView) {
        mIvAddFiles = rootView.findViewById(R.id.iv_add_files);
        mIvAddFiles.setOnClickListener(this);
        mIvAddImages = rootView.findViewById(R.id.iv_add_images);
        mIvAddImages.setOnClickListener(this);

        mIvAddResources = rootView.findViewById(R.id.iv_add_resources);
        mIvAddResources.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The toggle consults isExpanded, so a tap mid-animation still calls show or dismiss, and
        // the isAnimating guard inside them drops it.
        if (v.getId() == R.id.iv_add_resources) {
            if (isExpanded()) {
                dismiss();
            } else {
                show();
            }
        } else if (v.getId() == R.id.iv_add_files) {
            // A missing listener is allowed; the menu still collapses after the tap.
            if (mOnAddFileListener != null) {
                mOnAddFileListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.iv_add_images) {
            if (mOnAddImageListener != null) {
                mOnAddImageListener.onClick(v);
            }
            dismiss();
        }
    }

    public void setOnAddFileListener(OnClickListener l) {
        this.mOnAddFileListener = l;
    }

    public void setOnAddImageListener(OnClickListener l) {
        this.mOnAddImageListener = l;
    }

    private void performTranslateAnimation(View v, int duration, float[] translationY, float[] alpha) {

        // Made visible first so a button that was gone can be seen while sliding in; the end
        // handler decides whether it stays.
        v.setVisibility(VISIBLE);

        //属性动画，该动画能改变控件属性
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(v, "translationY", translationY);
        translationAnimator.setDuration(duration);
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public synchronized void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 此处在平移动画完成时对控件进行显示隐藏的变换
                // 起始偏移值translationY[0]大于结束值translationY[1]时保持显示，否则隐藏
                // 结束的动画数量达到BUTTON_COUNT时更新展开状态
                if (Float.compare(translationY[0], translationY[1]) > 0) {
                    // show passes {0, d} and dismiss {d, 0}, so for any nonzero dimension d
                    // exactly one of the two leaves the view visible, which one depending on the
                    // sign of d.
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
                count++;
                if (BUTTON_COUNT == count) {
                    isExpanded = !isExpanded;
                    isAnimating = false;
                }
            }
        });

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(alpha);
        alphaAnimator.setDuration(duration);

        // alpha动画使用ValueAnimator的AnimatorUpdateListener，更新值的同时要自己刷新view的显示
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Cubing keeps values from 0 to 1 in that range and slows the start of a fade-in:
            // halfway, 0.5 becomes 0.125, and at three quarters 0.75 becomes about 0.42.
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取改变的alpha值
                float alpha = (float) animation.getAnimatedValue();
                // 取 ^3 使alpha变化曲线更平缓地开始

                alpha = alpha * alpha * alpha;

                // 限制在[0, 1]范围内
                alpha = Math.max(Math.min(alpha, 1.0f), 0.0f);

                // 刷新view的alpha值
                v.setAlpha(alpha);
            }
        });

        AnimatorSet tempAnimatorSet = new AnimatorSet().setDuration(duration);
        tempAnimatorSet.playTogether(translationAnimator, alphaAnimator);
        tempAnimatorSet.start();

    }

    /**
     * Only the toggle's rotation is animated here; it has no listener, so it never touches the
     * state flags.
     */
    private void performRotateAnimation(View v, int duration, float... rotate) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(v, "rotation", rotate);
        translationAnimator.setDuration(duration);
        translationAnimator.start();
    }

    private int count = 0;

    private void show() {
        // A second show while expanded or mid-animation is ignored.
        if (isAnimating || isExpanded) {
            return;
        }
        // count must restart at zero so only this run's slide endings reach BUTTON_COUNT.
        count = 0;
        isAnimating = true;
        performRotateAnimation(mIvAddResources, 300,0f, 45f);

        float setting = getResources().getDimension(R.dimen.setting_length_minus_390);
        performTranslateAnimation(mIvAddFiles, 300, new float[]{
                0, setting
        }, new float[]{0f, 1.0f});
        float camera = getResources().getDimension(R.dimen.setting_length_minus_200);
        performTranslateAnimation(mIvAddImages, 300, new float[]{
                0, camera
        }, new float[]{0f, 1.0f});
    }

    public void dismiss() {
        // Unlike show, only isAnimating is checked, so a call while collapsed still runs the
        // slide-back and toggles isExpanded when it ends.
        if (isAnimating) {
            return;
        }
        count = 0;
        isAnimating = true;
        performRotateAnimation(mIvAddResources, 300,45f, 0f);
        float setting = getResources().getDimension(R.dimen.setting_length_minus_390);
        performTranslateAnimation(mIvAddFiles, 300, new float[]{
                setting, 0f
        }, new float[]{1f, 0.0f});

        float camera = getResources().getDimension(R.dimen.setting_length_minus_200);
        performTranslateAnimation(mIvAddImages, 300, new float[]{
               camera, 0f
        }, new float[]{1f, 0.0f});
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during an animation are consumed and dropped; while expanded, any touch on the
        // frame collapses the menu and is consumed.
        if (isAnimating) {
            return true;
        }
        if (isExpanded()) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
