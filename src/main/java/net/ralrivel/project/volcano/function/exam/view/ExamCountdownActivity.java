/*
 * Shows a three-second countdown before an exam starts, along with the exam's time limit and pass
 * score read from the launching intent, and then opens the exam home screen. onCreateAfter binds
 * the views, reads the extras through initIntent and posts the first tick. The handler decrements
 * the shared time field once a second. When time reaches zero, it forwards the launching intent's
 * extras plus a computed time-limit flag to the next screen and finishes. Leaving early sets time
 * negative, so the pending tick stops the loop instead of launching the exam.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.exam.presenter.IExamStartPresenter;

public class ExamCountdownActivity extends MainframeActivity<IExamStartPresenter> {

    @BindView(R.id.tv_exam_count_down_middle_num)
    TextView mCountDownTv;
    @BindView(R.id.tv_exam_count_down_time_content)
    TextView mExamTimeTv;
    @BindView(R.id.tv_exam_count_down_score_content)
    TextView mExamScoreTv;

    /**
     * Seconds left on the countdown; the handler shows 2, 1 and 0 on successive ticks, and a
     * negative value marks that the user left.
     */
    private int time = 3;
    private int mExamLength;
    private int mPassScore;
    /**
     * 1 when the exam has a length and 2 when examLength is 0 (no limit); passed on as
     * timeLimitFlag.
     */
    private int mTimeLimitFlag = 0;

    private int mExamPreCheat = 0;
    private TextView mExamPreCheatTv;

    @Override
    protected void onCreateAfter(@Nullable Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_exam_count_down);
        setHeaderTitle("答题");
        ButterKnife.bind(this);

        mExamPreCheatTv = findViewById(R.id.tv_exam_count_down_prevent_cheat_tip);
        initIntent();
        // First tick one second after setup; each later tick is scheduled by the handler itself.
        handler.sendEmptyMessageDelayed(0, 1000);
        setHeaderLeftViewCilckListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forcing time below zero means an already queued tick decrements it to -2, which
                // is neither 0 nor above 0, so no exam is launched and nothing is rescheduled.
                if (time > 0)
                    time = -1;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (time > 0)
            time = -1;
        finish();
        super.onBackPressed();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Starting from 3, the ticks display 2, 1 and then 0, and the 0 tick launches the exam
            // about three seconds after creation.
            time--;
            mCountDownTv.setText(time + "");
            if (time == 0) {
                handler.removeMessages(0);
                // Copies each exam-related extra from this screen's intent unchanged, using 0 or
                // null where an extra is missing.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_HOME);
                intent.putExtra("moduleType",
                        getIntent().getIntExtra("moduleType",0));
                intent.putExtra("userId", getIntent().getStringExtra("userId"));
                intent.putExtra("projectId", getIntent().getStringExtra("projectId"));
                intent.putExtra("trainId", getIntent().getStringExtra("trainId"));
                intent.putExtra("trainTaskId", getIntent().getStringExtra("trainTaskId"));
                intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                intent.putExtra("examTaskId", getIntent().getStringExtra("examTaskId"));
                intent.putExtra("answerMode", getIntent().getIntExtra("answerMode",0));
                intent.putExtra("passed", getIntent().getIntExtra("passed",0));
                intent.putExtra("examProgressFlag", getIntent().getIntExtra("examProgressFlag",0));
                intent.putExtra("maxMinute", getIntent().getIntExtra("maxMinute",0));
                intent.putExtra("ename", getIntent().getStringExtra("ename"));
                intent.putExtra("projectCategory", getIntent().getIntExtra("projectCategory",0));
                intent.putExtra("isEnded", getIntent().getIntExtra("isEnded",0));
                intent.putExtra("submitNum", getIntent().getIntExtra("submitNum",0));
                intent.putExtra("examPreCheat", getIntent().getIntExtra("examPreCheat", 0));
                intent.putExtra("otsData", getIntent().getSerializableExtra("otsData"));
                // The only value not copied from the incoming intent; it comes from initIntent.
                intent.putExtra("timeLimitFlag", mTimeLimitFlag);
                startActivity(intent);
                finish();
            }
            // Rescheduling only while time is positive stops the loop both after launching and
            // after the user leaves.
            if (time > 0) {
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private void initIntent() {
        mExamLength = getIntent().getIntExtra("examLength", 0);

        mExamPreCheat = getIntent().getIntExtra("examPreCheat", 0);
        if (mExamPreCheat == 1) {
            mExamPreCheatTv.setVisibility(View.VISIBLE);
        } else {
            mExamPreCheatTv.setVisibility(View.INVISIBLE);
        }

        // An examLength of 0 means no time limit.
        if (mExamLength == 0) {
            mTimeLimitFlag = 2;
        } else {
            mTimeLimitFlag = 1;
        }
        setTime(mExamLength);
        mPassScore = getIntent().getIntExtra("passScore", 0);
        mExamScoreTv.setText(mPassScore + "分");
    }

    /**
     * The parameter shadows the countdown field and holds the exam length in minutes; 45 shows
     * "45:00", and 0 shows "无限制".
     */
    private void setTime(int time) {
        try {
            String t;
            if (time == 0) {
                t = "无限制";
            } else {
                t = String.format("%1$02d:%2$02d", time, 0);
            }

            mExamTimeTv.setText(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IExamStartPresenter createPresenter() {
        return null;
    }
}
