/*
 * Connects an ExamStartActivity's view fields to the views in its layout, and sends clicks on four
 * of those views to the activity's onViewClicked. The constructor looks up each view by resource
 * id under the given root and assigns it to the target's field. For each of the four clickable
 * views it also keeps the view in a private field and attaches a debouncing listener. unbind is
 * called once, after construction, to release everything: it nulls each assigned field, detaches
 * the four listeners and drops the target, so a second call throws.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.roundcorner.RoundedCornerLinearLayout;
import net.ralrivel.project.volcano.R;

/**
 * T accepts ExamStartActivity or any subclass of it, so the constructor can write the same fields
 * on either.
 */
public class ExamStartActivity_ViewBinding<T extends ExamStartActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * These four raw views are held only so unbind can remove their click listeners after the
     * target's typed fields have been nulled.
     */
    private View tvParseView;
    private View tvStartExamView;
    private View llStartExamView;
    private View rlExamRankingView;

    @UiThread
    public ExamStartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable that carries each clickable view from lookup through cast, caching and
        // listener setup.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvRightOfScore = Utils.findRequiredViewAsType(source, R.id.tv_right_of_score, "field 'mTvRightOfScore'", TextView.class);
        target.mTvExamDay = Utils.findRequiredViewAsType(source, R.id.tv_exam_day, "field 'mTvExamDay'", TextView.class);
        target.mTvExamDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_date, "field 'mTvExamDate'", TextView.class);
        target.mTvLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_limited_times, "field 'mTvLimitedTimes'", TextView.class);
        // The description names both the field and the method because this one view backs both,
        // and both are reported if the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_parse, "field 'mTvParse' and method 'onViewClicked'");
        target.mTvParse = Utils.castView(view, R.id.tv_parse, "field 'mTvParse'", TextView.class);
        tvParseView = view;
        // The debouncing listener ignores further clicks until its re-enable step, posted to the
        // main thread, has run, so a rapid double tap reaches onViewClicked once. All four
        // clickable views share that one handler, which must tell them apart by the view it is
        // passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_exam, "field 'mTvStartExam' and method 'onViewClicked'");
        target.mTvStartExam = Utils.castView(view, R.id.tv_start_exam, "field 'mTvStartExam'", TextView.class);
        tvStartExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view class at this id is accepted.
        target.mTvBtnDivider = Utils.findRequiredView(source, R.id.tv_btn_divider, "field 'mTvBtnDivider'");
        view = Utils.findRequiredView(source, R.id.ll_start_exam, "field 'mLlStartExam' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws with the description if
        // the layout holds a different class.
        target.mLlStartExam = Utils.castView(view, R.id.ll_start_exam, "field 'mLlStartExam'", RelativeLayout.class);
        llStartExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRcllStartExam = Utils.findRequiredViewAsType(source, R.id.rcll_start_exam, "field 'mRcllStartExam'", RoundedCornerLinearLayout.class);
        target.mRcllParseTryAgain = Utils.findRequiredViewAsType(source, R.id.rcll_parse_try_again, "field 'mRcllParseTryAgain'", RoundedCornerLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_exam_ranking, "field 'mRlExamRanking' and method 'onViewClicked'");
        target.mRlExamRanking = Utils.castView(view, R.id.rl_exam_ranking, "field 'mRlExamRanking'", RelativeLayout.class);
        rlExamRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvStartExamDay = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_day, "field 'mTvStartExamDay'", TextView.class);
        target.mTvStartExamDate = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_date, "field 'mTvStartExamDate'", TextView.class);
        target.mTvStartLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_times, "field 'mTvStartLimitedTimes'", TextView.class);
        target.mTvHasLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_exam_start_limited_times, "field 'mTvHasLimitedTimes'", TextView.class);
        target.mGetScoreRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_get_score_rule, "field 'mGetScoreRuleTv'", TextView.class);
        target.mLimitedTip = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_tip, "field 'mLimitedTip'", TextView.class);
        target.mLimitedTipResultPage = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_tip_result, "field 'mLimitedTipResultPage'", TextView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.exam_start_no_data_parent, "field 'mNoDataLayout'", LinearLayout.class);
        target.mShowAllIv = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_show_all, "field 'mShowAllIv'", ImageView.class);
        target.mCurrentScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_current_get_score, "field 'mCurrentScoreTv'", TextView.class);
        target.mExamIsPassed = Utils.findRequiredViewAsType(source, R.id.iv_exam_is_passed, "field 'mExamIsPassed'", ImageView.class);
        target.mJiexiCurrentScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_jie_xi_current_get_score, "field 'mJiexiCurrentScoreTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because this.target is nulled at the end of the first
        // one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field assigned in the constructor means the target no longer references
        // the layout's views after unbinding.
        target.tvTitle = null;
        target.mTvScore = null;
        target.mTvRightOfScore = null;
        target.mTvExamDay = null;
        target.mTvExamDate = null;
        target.mTvLimitedTimes = null;
        target.mTvParse = null;
        target.mTvStartExam = null;
        target.mLayoutBtn = null;
        target.mTvBtnDivider = null;
        target.mLlStartExam = null;
        target.mRcllStartExam = null;
        target.mRcllParseTryAgain = null;
        target.mRlExamRanking = null;
        target.mTvStartExamDay = null;
        target.mTvStartExamDate = null;
        target.mTvStartLimitedTimes = null;
        target.mTvHasLimitedTimes = null;
        target.mGetScoreRuleTv = null;
        target.mLimitedTip = null;
        target.mLimitedTipResultPage = null;
        target.mNoDataLayout = null;
        target.mShowAllIv = null;
        target.mCurrentScoreTv = null;
        target.mExamIsPassed = null;
        target.mJiexiCurrentScoreTv = null;

        // Each anonymous listener captures target, so detaching them removes the path from these
        // views back to the activity; the cached views are then dropped as well.
        tvParseView.setOnClickListener(null);
        tvParseView = null;
        tvStartExamView.setOnClickListener(null);
        tvStartExamView = null;
        llStartExamView.setOnClickListener(null);
        llStartExamView = null;
        rlExamRankingView.setOnClickListener(null);
        rlExamRankingView = null;

        // Cleared last, after all the nulling above has succeeded; the next unbind call then fails
        // the guard.
        this.target = null;
    }
}
