/*
 * Shows a full-screen course recommendation tip on a transparent background that closes when its
 * single button is tapped.
 */
package net.ralrivel.project.volcano.function.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.volcano.R;

/**
 * 区域：课程
 * 说明： 课程推荐说明弹框
 *
 */

public class RecommendCourseTipDialog extends Dialog {

    /**
     * The layout is set and the window stretched to MATCH_PARENT here, so the button already
     * exists when onCreate wires it on the first show.
     */
    public RecommendCourseTipDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_recommend_course_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog and records nothing, so another show() call displays the
                // tip again.
                dismiss();
            }
        });
    }
}
