/*
 * Shows a modal dialog for entering a bet amount. The constructor inflates the layout and looks up
 * a title, two clickable button areas with their labels, an available-score label and a score
 * input. It then labels the input and the available-score text with the current user's score name.
 * Callers set the title, button texts and click listeners, and read the entered amount through
 * getEtScore.
 */
package net.ralrivel.project.volcano.function.challenge.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class BetIntegralDialog extends Dialog {
    private RelativeLayout mLeftRl;
    private RelativeLayout mRightRl;
    private TextView mLeftTv;
    private TextView mRightTv;
    private TextView mTitle;
    private TextView mUseIntegral;
    private EditText mEtScore;

    public BetIntegralDialog(Context context) {
        // The dialog uses the shared dialog style, and a touch outside dismisses it, so neither
        // button listener is guaranteed to run before the dialog closes.
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_bet_integral);
        setCanceledOnTouchOutside(true);
        mTitle = (TextView) findViewById(R.id.tv_remind_dialog_title);
        mLeftRl = (RelativeLayout) findViewById(R.id.rl_red_remind_cancel);
        mLeftTv = (TextView) findViewById(R.id.tv_red_remind_sure);
        mRightRl = (RelativeLayout) findViewById(R.id.rl_red_remind_sure);
        mRightTv = (TextView) findViewById(R.id.tv_red_remind_cancel);
        mUseIntegral = (TextView) findViewById(R.id.tv_challenge_use_score);
        mEtScore = (EditText) findViewById(R.id.et_challenge_bet_score);
        // The score name is read from the current user when the dialog is built, so a name that
        // changes later appears only in a newly built dialog.
        mEtScore.setHint("输入支持" + UserManager.getInstance().getCurrentUser().getScoreName() + "...");
        mUseIntegral.setText("可用" + UserManager.getInstance().getCurrentUser().getScoreName());
    }

    public TextView getTitleTv() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle.setText(title);
    }

    public void setLeftBtnText(String msg) {
        this.mLeftTv.setText(msg);
    }

    public void setRightBtnText(String msg) {
        this.mRightTv.setText(msg);
    }

    public void setLeftOnClick(View.OnClickListener onClick) {
        this.mLeftRl.setOnClickListener(onClick);
    }

    public void setRightOnClick(View.OnClickListener onClick) {
        this.mRightRl.setOnClickListener(onClick);
    }

    public TextView getLeftTv() {
        return mLeftTv;
    }

    public TextView getRightTv() {
        return mRightTv;
    }

    public TextView getUseIntegral() {
        return mUseIntegral;
    }

    public EditText getEtScore() {
        return mEtScore;
    }
}
