/*
 * Binds the views of an exam start fragment's layout onto the fragment's fields and wires three of
 * them to the fragment's single click handler. The constructor looks up each view by id in the
 * source view, and a missing id or a wrong view class fails right there, naming the field. The
 * three clickable views are also kept in private fields, because unbind needs them to detach their
 * listeners after it has cleared the fragment's fields. Binding and unbinding are one-shot: after
 * unbind the target is null and a second call throws.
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
 * Generic over T so a subclass of ExamStartFragment can use the same binding.
 */
public class ExamStartFragment_ViewBinding<T extends ExamStartFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_parse view only so unbind can clear its click listener; the fragment's own field
   * is nulled separately.
   */
  private View mTvParseView;

  private View mTvStartExamView;

  private View mLlStartExamView;

  /**
   * Must run on the UI thread; source is the root of the inflated layout, and the fragment's
   * fields stay null until this constructor has run.
   */
  @UiThread
  public ExamStartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field description if the
    // id is absent from source or the view is not of the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvStartExamDay = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_day, "field 'mTvStartExamDay'", TextView.class);
    target.mTvExamDay = Utils.findRequiredViewAsType(source, R.id.tv_exam_day, "field 'mTvExamDay'", TextView.class);
    target.mTvExamDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_date, "field 'mTvExamDate'", TextView.class);
    target.mTvLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_limited_times, "field 'mTvLimitedTimes'", TextView.class);
    // Clickable views are found untyped first so the same View can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_parse, "field 'mTvParse' and method 'onViewClicked'");
    target.mTvParse = Utils.castView(view, R.id.tv_parse, "field 'mTvParse'", TextView.class);
    mTvParseView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid taps reach onViewClicked once; all three views share that handler, which
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_exam, "field 'mTvStartExam' and method 'onViewClicked'");
    target.mTvStartExam = Utils.castView(view, R.id.tv_start_exam, "field 'mTvStartExam'", TextView.class);
    mTvStartExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    target.mTvBtnDivider = Utils.findRequiredViewAsType(source, R.id.tv_btn_divider, "field 'mTvBtnDivider'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_exam, "field 'mLlStartExam' and method 'onViewClicked'");
    target.mLlStartExam = Utils.castView(view, R.id.ll_start_exam, "field 'mLlStartExam'", RelativeLayout.class);
    mLlStartExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcllStartExam = Utils.findRequiredViewAsType(source, R.id.rcll_start_exam, "field 'mRcllStartExam'", RoundedCornerLinearLayout.class);
    target.mRcllParseTryAgain = Utils.findRequiredViewAsType(source, R.id.rcll_parse_try_again, "field 'mRcllParseTryAgain'", RoundedCornerLinearLayout.class);
    target.mTvStartExamDate = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_date, "field 'mTvStartExamDate'", TextView.class);
    target.mTvStartLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_times, "field 'mTvStartLimitedTimes'", TextView.class);
    target.mTvRightOfScore = Utils.findRequiredViewAsType(source, R.id.tv_right_of_score, "field 'mTvRightOfScore'", TextView.class);
    target.mGetScoreRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_rule, "field 'mGetScoreRuleTv'", TextView.class);
    target.mCheckAnswerRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_check_answer_rule, "field 'mCheckAnswerRuleTv'", TextView.class);
    target.mCurrentGetScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_current_get_score, "field 'mCurrentGetScoreTv'", TextView.class);
    target.mJieXiCurrentScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_jie_xi_current_get_score, "field 'mJieXiCurrentScoreTv'", TextView.class);
    target.mLimitedTip = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_tip, "field 'mLimitedTip'", TextView.class);
    target.mLimitedTipReStart = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_tip_re_start, "field 'mLimitedTipReStart'", TextView.class);
    target.mIsPassedFlagIv = Utils.findRequiredViewAsType(source, R.id.iv_exam_is_passed, "field 'mIsPassedFlagIv'", ImageView.class);
  }

  /**
   * Meant to be called once at teardown; because of CallSuper, a subclass that overrides it must
   * call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvScore = null;
    target.mTvStartExamDay = null;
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
    target.mTvStartExamDate = null;
    target.mTvStartLimitedTimes = null;
    target.mTvRightOfScore = null;
    target.mGetScoreRuleTv = null;
    target.mCheckAnswerRuleTv = null;
    target.mCurrentGetScoreTv = null;
    target.mJieXiCurrentScoreTv = null;
    target.mLimitedTip = null;
    target.mLimitedTipReStart = null;
    target.mIsPassedFlagIv = null;

    // Listeners are removed because each anonymous listener holds target, which would otherwise
    // keep the fragment reachable from its views.
    mTvParseView.setOnClickListener(null);
    mTvParseView = null;
    mTvStartExamView.setOnClickListener(null);
    mTvStartExamView = null;
    mLlStartExamView.setOnClickListener(null);
    mLlStartExamView = null;

    // Clearing target last is what makes a later unbind fail fast at the null check.
    this.target = null;
  }
}
