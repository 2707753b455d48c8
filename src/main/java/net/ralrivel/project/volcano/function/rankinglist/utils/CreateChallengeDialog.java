/*
 * Builds a two-button dialog for creating a ranking challenge, with a field for the bet amount and
 * a line for the user's available points. The constructor binds the views and sets the input hint
 * from the current user's score name. Callers then fill the title, content and button texts
 * through the setters and attach their own click handlers. The class never dismisses the dialog on
 * a button press, so those handlers must do it; a touch outside cancels it.
 */
package net.ralrivel.project.volcano.function.rankinglist.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

/**
 * Description ：创建排名挑战提示框
 */

public class CreateChallengeDialog extends Dialog {

    private TextView mTitle;            //标题
    private TextView mContent;          //显示内容
    private TextView mLeftTv;           //左侧按钮
    private TextView mRightTv;          //右侧按钮
    private RelativeLayout mLeftRl;     //左侧按钮背景
    private RelativeLayout mRightRl;    //右侧按钮背景

    private TextView mUseIntegral;
    private EditText mEtScore;

    public CreateChallengeDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_create_challenge);

        setCanceledOnTouchOutside(true);
        mTitle = (TextView) findViewById(R.id.tv_remind_dialog_title);
        mContent = (TextView) findViewById(R.id.tv_remind_dialog_content);
        mLeftRl = (RelativeLayout) findViewById(R.id.rl_red_remind_cancel);
        // The left pair binds rl_red_remind_cancel with tv_red_remind_sure, and the right pair
        // does the reverse, so the id names do not match the sides.
        mLeftTv = (TextView) findViewById(R.id.tv_red_remind_sure);
        mRightRl = (RelativeLayout) findViewById(R.id.rl_red_remind_sure);
        mRightTv = (TextView) findViewById(R.id.tv_red_remind_cancel);

        mUseIntegral = (TextView) findViewById(R.id.tv_challenge_use_score);
        mEtScore = (EditText) findViewById(R.id.et_challenge_bet_score);
        String  zhuScore = UserManager.getInstance().getCurrentUser().getScoreName();
        // For a score name S the hint reads "输入挑战S，获胜将返还...".
        String strScore = "输入挑战"+zhuScore+"，获胜将返还...";
        mEtScore.setHint(strScore);
    }

    /**
     * 获取标题TextView
     */
    public TextView getTitleTv() {
        return this.mTitle;
    }

    /**
     * 获取内容TextView
     */
    public TextView getContentTv() {
        return this.mContent;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // This overload takes a String and does not override Dialog's setTitle(CharSequence). Only
        // a String-typed argument sets this in-layout title; a CharSequence goes to the window
        // title instead.
        this.mTitle.setText(title);
    }

    /**
     * 设置显示内容
     */
    public void setContent(String content) {
        this.mContent.setText(content);
    }

    public void setLeftBtnText(String msg) {
        this.mLeftTv.setText(msg);
    }

    public void setRightBtnText(String msg) {
        this.mRightTv.setText(msg);
    }

    /**
     * 按钮点击事件
     */
    public void setLeftOnClick(View.OnClickListener onClick) {
        // The listener goes on the background layout, not the text view, so the layout is the
        // click target.
        mLeftRl.setOnClickListener(onClick);
    }

    public void setRightOnClick(View.OnClickListener onClick) {
        mRightRl.setOnClickListener(onClick);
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
        // Callers read the entered bet through this field; the dialog itself does not parse or
        // check it.
        return mEtScore;
    }

    /**
     * 设置可用分数
     */
    public void setUsableScore(int score) {
        // For a score of 50 and a score name S the text becomes "可用S 50分".
        mUseIntegral.setText( "可用"+UserManager.getInstance().getCurrentUser().getScoreName()+" "+ String.valueOf(score) + "分");

    }
}
