/*
 * Shows a full-screen transparent guide overlay for the ranking list, with a bouncing guide image.
 * The constructor makes the window background transparent and full-size, wires a tap on the root
 * layout to close the overlay, and starts the animation.
 */
package net.ralrivel.project.volcano.function.rankinglist.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.ralrivel.project.volcano.R;

/**
 * Description ：排行榜全屏透明引导弹框
 */

public class TransparentRankingListDialog extends Dialog {

    private RelativeLayout mParent;
    private ImageView mImageView;

    public TransparentRankingListDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_ranking_list_transparent);
        // A colour of 0 is fully transparent, so only the layout's own content is visible.
        // MATCH_PARENT on both axes stretches the window over the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParent = findViewById(R.id.iv_dialog_ranking_parent);
        mImageView = findViewById(R.id.iv_dialog_ranking_guide);
        setCanceledOnTouchOutside(true);
        initOnClick();
        initData();
    }

    /**
     * The lint suppression covers the setRepeatMode call below.
     */
    @SuppressLint("WrongConstant")
    private void initData() {
        // The image moves down 60 px and back to 0 within each 2000 ms cycle. Because each cycle
        // starts and ends at 0, repeating it causes no jump.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mImageView, "translationY", 0.0f, 60.0f, 0.0f);
        anim.setRepeatCount(ValueAnimator.INFINITE);//设置无限次播放
        anim.setRepeatMode(ValueAnimator.INFINITE);
        anim.setDuration(2000);
        anim.start(); //开始
    }

    private void initOnClick() {
        mParent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
