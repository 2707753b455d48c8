/*
 * Shows a sign-in dialog with a countdown and a sign-in button. Callers set the id, the seconds
 * and the listener before show. show starts a one-second CountDownTimer that updates the text on
 * each tick and dismisses the dialog when it runs out. The button passes the stored id to the
 * listener and does not close the dialog itself. dismiss stops the timer, so it cannot fire after
 * the dialog closes.
 */
package com.pelvador.uilibs.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The host's sign-in: open for a count of seconds, then it closes itself.
 */
public class SignInDialog extends Dialog {
    private final TextView mTimeView;
    private String mSignInId;
    private int mCountDownTime;
    private CountDownTimer mTimer;
    private OnSignInClickListener mListener;

    public SignInDialog(Activity activity) {
        super(activity);
        setTitle("签到");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        mTimeView = new TextView(activity);
        layout.addView(mTimeView);
        Button button = new Button(activity);
        button.setText("签到");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.signIn(mSignInId);
                }
            }
        });
        layout.addView(button);
        setContentView(layout);
        // A touch outside does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setSignInId(String signInId) {
        mSignInId = signInId;
    }

    /** Seconds the sign-in stays open. */
    public void setCountDownTime(int countDownTime) {
        mCountDownTime = countDownTime;
    }

    public void setOnSignInClickListener(OnSignInClickListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Showing again cancels the running timer first, so only one countdown drives the text and
        // the dismiss.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(mCountDownTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds up, e.g. 9,400 ms left reads as 10 seconds, so the text never
                // shows 0.
                mTimeView.setText("签到将在 " + (millisUntilFinished / 1000 + 1) + " 秒后结束");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Null after a dismiss, so a second dismiss skips the cancel.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.dismiss();
    }

    /** Keeps the dialog at most as wide as the screen's short side in either orientation. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (getWindow() != null) {
            // The smaller display side, e.g. 1080 from 1080×2340, so in landscape the dialog keeps
            // its portrait width.
            int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnSignInClickListener {
        void signIn(String signId);
    }
}
