/*
 * Shows a notice after a challenge is created, with one confirm area and a text view for the
 * continue-day message; the caller supplies both the message and the confirm listener.
 */
package net.ralrivel.project.volcano.function.challenge.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

public class ChallengeCreateCompleteDialog extends Dialog {
    private RelativeLayout mSure;
    private TextView mTvDay;

    public ChallengeCreateCompleteDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_create_challenge_complete);
        // Touches outside are ignored, so the dialog closes through the confirm listener or
        // through a cancel such as the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mTvDay = (TextView) findViewById(R.id.tv_create_challenge_complete_day);
        mSure = (RelativeLayout) findViewById(R.id.rl_create_challenge_complete_sure);
    }

    public void setBtnClick(View.OnClickListener listener) {
        mSure.setOnClickListener(listener);
    }

    public void setContinueDay(String msg) {
        mTvDay.setText(msg);
    }

    public TextView getTvDay() {
        return mTvDay;
    }
}
