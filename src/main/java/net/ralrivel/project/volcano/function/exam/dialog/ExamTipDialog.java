/*
 * Shows a dialog whose text view is filled with the given content, and tapping the confirm area
 * dismisses it. A listener can be stored through the setter, but the constructor wires the button
 * only to dismiss.
 */
package net.ralrivel.project.volcano.function.exam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

/**
 * Function:考试提示dialog，显示提示内容，点击按钮关闭
 */

public class ExamTipDialog extends Dialog {
    private OnItemClickListener mOnItemClickListener;

    public ExamTipDialog(@NonNull Context context,String content) {
        super(context);
        // The layout must be set before the findViewById calls; otherwise they return null and the
        // setText and setOnClickListener calls below throw.
        setContentView(R.layout.exam_tip_dialog);

        RelativeLayout mSureBtn = (RelativeLayout) findViewById(R.id.rl_exam_tip_know);
        final TextView tv = (TextView) findViewById(R.id.tv_course_anchor_dialog_content);
        tv.setText(content);
        mSureBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view);
    }



}
