/*
 * Dialog shown once user info is complete. It tells the user they earned 20 points in the current
 * user's score unit and offers a button to accept. The constructor sets the text, wires the button
 * to dismiss, lets outside touches cancel, and then starts both animations. It needs a current
 * user from UserManager when constructed.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class UpdateUserInfoCompetedDialog extends Dialog {
    private TextView mDismissText;
    private TextView mScoreText;
    private AnimatorSet mInSet;
    private AnimatorSet mOutSet;
    private Context mContext;
    /**
     * Loads both animator sets, then starts the out set before the in set. setAnimators must run
     * first because the start calls use the fields it fills.
     */
    private void init(){
        setAnimators();
        mOutSet.start();
        mInSet.start();
    }

    private void setAnimators() {
        mInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.set_anim_in);
        mOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.set_anim_out);
    }

    public UpdateUserInfoCompetedDialog(@NonNull Context context) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_update_user_info_competde);
        mDismissText = (TextView) findViewById(R.id.mDismissText);
        mScoreText = (TextView) findViewById(R.id.mScoreText);
        // The reward amount of 20 is fixed text, and only the score unit name comes from the
        // current user.
        mScoreText.setText("这是奖励你的20" + UserManager.getInstance().getCurrentUser().getScoreName() + "请收好!");
        mDismissText.setText("收下" + UserManager.getInstance().getCurrentUser().getScoreName());
        mContext = context;
        setCanceledOnTouchOutside(true);
        mDismissText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // mContext is assigned above, before this call, because setAnimators needs it to load the
        // animators.
        init();
    }
}
