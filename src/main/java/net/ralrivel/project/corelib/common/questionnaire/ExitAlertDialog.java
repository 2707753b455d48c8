/*
 * Shows a confirmation dialog with two buttons whose clicks are relayed to callbacks the caller
 * supplies. The cancel button goes to the close listener and the confirm button goes to the
 * item-click listener. Neither button dismisses the dialog itself, so each callback must dismiss
 * or finish as needed. A button with no listener set does nothing.
 */
package net.ralrivel.project.corelib.common.questionnaire;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import net.ralrivel.project.corelib.R;

public class ExitAlertDialog extends CourseDetailAnchorBaseDialog {
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener mOnCommitClickListener;
    private View.OnClickListener mOnCloseClickListener;

    public ExitAlertDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the button lookups below, which otherwise return null.
        setContentView(R.layout.exit_alert_dialog);
        ButterKnife.bind(this);
        Button mCancleBtn = (Button) findViewById(R.id.btn_negative_exit);
        Button mConfirmBtn = (Button) findViewById(R.id.btn_positive_exit);
        // The listener field is read at click time, so setting it after show still takes effect.
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseClickListener != null){
                    mOnCloseClickListener.onClick(v);
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClickListener(v);
                }
            }
        });
    }


    public void setOnCommitClickListener(View.OnClickListener listener){
        mOnCommitClickListener = listener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener){
        mOnCloseClickListener = listener;
    }

    /**
     * Receives the confirm button's view when it is tapped.
     */
    public interface OnItemClickListener{
        void onItemClickListener(View v);
    }
}
