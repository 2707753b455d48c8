/*
 * Declares a score-report screen on BaseActivity that also handles clicks. Its fields hold
 * question lists grouped under integer keys, the current and final score, the total and correct
 * counts, and the views to show them. The lifecycle hook, both init methods and the click handler
 * all have empty bodies.
 */
package net.ralrivel.project.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 成绩报告
 */
public class TestScoreActivity<IAeduMvpPresenter> extends BaseActivity implements View.OnClickListener{
    private TestScoreActivity instance;
    private static final String TAG = "TestScoreActivity";

    private Button mAllResolveBtn;
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;
    private float mCurrentScore;
    private TextView mScoreTxt, mRuleTxt;
    private LinearLayout mQuestiontypes;
    private int mTotalCount, mRightTotalCount;
    private String mFinalScore;
    private TextView mFinalScoreTxt;
    private Button mWrongResolveBtn;

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {

    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initData() {

    }

    /**
     * Returns null, so the screen supplies no presenter object.
     */
    @Override
    protected net.ralrivel.aedu.mvp.IAeduMvpPresenter createPresenter() {
        return null;
    }
}
