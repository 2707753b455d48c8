/*
 * Countdown timer that drives a verification-code button. While it runs, each tick disables the
 * TextView and shows the seconds left; onFinish restores the prompt, full opacity and clicks. As
 * with any CountDownTimer, nothing happens until start() is called.
 */
package net.ralrivel.project.volcano.function.setting.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

/**
 * 注册界面验证码倒计时
 */
public class TimeCountRegesterUtil extends CountDownTimer {

    private Activity mActivity;
    private TextView btn;

    public TimeCountRegesterUtil(Activity mActivity, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "s后重新获取");
        SpannableString spanString = new SpannableString(btn.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.blue_5990FF));
        // Colours only the first two characters. For 59 that covers the two digits; for 9 it
        // covers the digit and its unit.
        spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(spanString);
        btn.setAlpha(0.4f);
    }

    @Override
    public void onFinish() {
        btn.setText("获取验证码");
        btn.setAlpha(1f);
        btn.setClickable(true);
    }
}
