/*
 * Screen built on BaseActivity that also handles clicks, with fields for the exam score, retry
 * count, paper type, commit count and exam state. onCreateAfter defers to the base class, and
 * createPresenter supplies null as the presenter.
 */
package net.ralrivel.project.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;

/**
 * The type parameter is named IAeduMvpPresenter and hides the interface of that name, which is why
 * createPresenter spells out the fully qualified return type.
 */
public class ExamGuideActivity<IAeduMvpPresenter> extends BaseActivity implements
        View.OnClickListener {
    private static final String TAG = "ExamGuideActivity";
    private TextView mExamScore, mExamScoreRule, mOnlineTest;
    private Button mRetryBtn, mStartDoBtn, mResolveBtn;
    private int mRetryTime, mTestPaperType, mCommitNum, mExamState;
    private boolean mOnline;
    private double mScore;
    private RelativeLayout mResultParent, mStartParent;
    private ExamGuideActivity instance;

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
    }

    @Override
    protected net.ralrivel.aedu.mvp.IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

}
