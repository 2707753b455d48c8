/*
 * A dialog telling the user that sign-up or study conditions are not met, showing a
 * caller-supplied message with cancel and confirm buttons. onCreateView inflates the layout, wires
 * the buttons and sets a title chosen by the isSignUp value. Clicks go to the listener passed to
 * setOnClickListener as 0 for cancel and 1 for confirm, and are ignored while no listener is set.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.FullViewPortDialog;

/**
 * 报名条件作业dialog.
 */

public class ProjectDetalEnrollConditionTaskDialog extends FullViewPortDialog implements View.OnClickListener {

    /**
     * Read only when a click happens, so it can be set before or after the view is created.
     */
    private DialogInterface.OnClickListener mOnClickListener;

    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView tvDialogCancel;
    private TextView tvDialogConfirm;

    private final String msg;
    private final int isSignUp;

    public ProjectDetalEnrollConditionTaskDialog(Context context, int isSignUp, String msg) {
        super(context);
        this.isSignUp = isSignUp;
        this.msg = msg;
    }

    @Override
    protected View onCreateView(Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_project_detail_enroll_task, null);
        initView(rootView);
        // isSignUp 1 gives the sign-up title; any other value gives the study title.
        tvDialogTitle.setText(1 == isSignUp ? "未满足报名条件" : "未满足学习条件");
        tvDialogContent.setText(msg);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_cancel) {
            if (mOnClickListener != null) {
                // This method does not dismiss the dialog itself; the listener gets the dialog as
                // its first argument and decides.
                mOnClickListener.onClick(this, 0);
            }
        } else if (v.getId() == R.id.tv_dialog_confirm) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this, 1);
            }
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Must run before the texts are set, since it fills the TextView fields that onCreateView
     * writes to next.
     */
    private void initView(View rootView) {
        tvDialogTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        tvDialogContent = (TextView) rootView.findViewById(R.id.tv_dialog_content);
        tvDialogCancel = (TextView) rootView.findViewById(R.id.tv_dialog_cancel);
        tvDialogCancel.setOnClickListener(this);
        tvDialogConfirm = (TextView) rootView.findViewById(R.id.tv_dialog_confirm);
        tvDialogConfirm.setOnClickListener(this);
    }
}
