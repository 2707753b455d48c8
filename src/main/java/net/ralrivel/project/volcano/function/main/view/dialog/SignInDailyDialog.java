/*
 * Shows the daily sign-in reward: the number of points earned and the points name taken from the
 * current user.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class SignInDailyDialog extends Dialog {
    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     *显示积分值TextView
     */
    private TextView mTvGetScore;
    private TextView mScoreNameTv;
    private int mGetScore;
    /**
     * All views are filled in the constructor, so a user must already be logged in when the dialog
     * is created. Tapping outside the dialog closes it.
     */
    public SignInDailyDialog(@NonNull Context context, int score) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_home_daily);
        this.mContext= context;
        this.setCanceledOnTouchOutside(true);
        this.mGetScore = score;
        initView();
    }

    private void initView() {
        mTvGetScore = (TextView)findViewById(R.id.tv_daily_score);
        mScoreNameTv = (TextView)findViewById(R.id.tv_score_name);
        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());
        initData();
    }

    private void initData() {
            mTvGetScore.setText(String.valueOf(mGetScore));
    }
}
