/*
 * Shows a fixed-size icon centred in the layout, with a small round unread dot offset towards its
 * top-left. While the view is marked unread and attached to a window, the dot is visible and an
 * endlessly repeating animator cycles the icon through three images. Otherwise the dot is gone and
 * the icon rests on the third image. setUnread only records the flag while the view is detached,
 * onAttachedToWindow applies the stored flag, and detaching always stops the animation.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.volcano.R;

public class ProjectNoticeButton extends RelativeLayout {
    private static final int[] mButtonIcons = new int[]{
            R.mipmap.project_notice_button_1,
            R.mipmap.project_notice_button_2,
            R.mipmap.project_notice_button_3
    };

    private ImageView mImageView;
    private final RoundedImageView mUnreadStatusView;
    private boolean isUnread = false;
    private ValueAnimator mAnimator;

    public ProjectNoticeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        mImageView = new ImageView(context);
        int lengthDetail = getResources().getDimensionPixelSize(R.dimen.setting_length_80);
        LayoutParams lp = new LayoutParams(lengthDetail, lengthDetail);
        lp.addRule(CENTER_IN_PARENT);
        addView(mImageView, lp);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The third icon is the resting image; onAnimationEnd restores it when the animator stops.
        mImageView.setImageResource(mButtonIcons[2]);

        lengthDetail = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
        mUnreadStatusView = new RoundedImageView(context);
        mUnreadStatusView.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.setting_length_10));
        mUnreadStatusView.setImageDrawable(new ColorDrawable(Color.parseColor("#FF726A")));
        mUnreadStatusView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lp = new LayoutParams(lengthDetail, lengthDetail);
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_33);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_33);
        addView(mUnreadStatusView, lp);
    }

    public void setUnread(boolean isUnread) {
        this.isUnread = isUnread;

        // Changes made while detached wait for onAttachedToWindow, so no animator runs for a view
        // that is off the window.
        if (isAttachedToWindow()) {
            if (this.isUnread) {
                startAnimation();
            } else {
                stopAnimation();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isUnread) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();

        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        // Cancelling any previous animator stops repeated setUnread(true) calls from stacking
        // animators.
        if (mAnimator != null) {
            mAnimator.cancel();
        }

        mUnreadStatusView.setVisibility(View.VISIBLE);

        // Values run from 0 to 3 in each 1.5 s cycle. count % 3 keeps the index in 0..2, so the
        // final value 3 maps back to the first icon.
        mAnimator = ValueAnimator.ofInt(0, 3);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(1500L);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int count = (int) animation.getAnimatedValue();
                mImageView.setImageResource(mButtonIcons[count % 3]);
            }
        });
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also delivers onAnimationEnd, so stopAnimation leaves the icon on its
                // resting image. Because the repeat count is infinite, cancelling is the only way
                // this animation ends.
                mImageView.setImageResource(mButtonIcons[2]);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        mUnreadStatusView.setVisibility(View.GONE);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
