/*
 * Presents a full-screen course recommendation feedback dialog with three tappable rows. Each tap
 * is forwarded to the matching callback on a listener the caller supplies. The dialog itself does
 * nothing else on these taps, so closing it after a choice is up to the listener.
 */
package net.ralrivel.project.volcano.function.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.ralrivel.project.volcano.R;

/**
 * 区域：课程
 * 说明： 课程推荐评价弹框
 *
 */

public class RecommendCourseEvaluateDialog extends Dialog {

    private RelativeLayout mRecommendAccuraterlRl;
    private RelativeLayout mDoNotSpeakToEtRl;
    private RelativeLayout mLoseInterestInRl;
    /**
     * Read at click time, so the listener can be set before or after the dialog is shown; while it
     * is null, taps do nothing.
     */
    private onClickListener onClickListener;

    public void setmOnClickListener (onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Each method matches one row id, in declaration order: rl_do_not_speak_to_et,
     * rl_recommend_accurate and rl_lose_interest_in.
     */
    public interface onClickListener {
        void onDoNotSpeakToEtClick();
        void onRecommendAccuraterlClick();
        void onLoseInterestInClick();
    }

    public RecommendCourseEvaluateDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_recommend_course_evaluate);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         findViewById(R.id.rl_do_not_speak_to_et).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener !=null){
                    onClickListener.onDoNotSpeakToEtClick();
                }
            }
        });

        findViewById(R.id.rl_recommend_accurate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener !=null){
                    onClickListener.onRecommendAccuraterlClick();
                }
             }
        });

        findViewById(R.id.rl_lose_interest_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener !=null){
                    onClickListener.onLoseInterestInClick();
                }
            }
        });
     }
}
