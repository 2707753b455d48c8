/*
 * Connects an ExamCourseStartActivity's view fields and click handling to a view hierarchy, and
 * undoes that connection. The constructor finds each view by resource id in source, casts it to
 * the field's type and stores it on target. Three of those views also get a debouncing click
 * listener that forwards to target.onViewClicked. unbind clears every field the constructor set,
 * detaches those three listeners, and can run only once.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.roundcorner.RoundedCornerLinearLayout;
import net.ralrivel.project.volcano.R;

public class ExamCourseStartActivity_ViewBinding<T extends ExamCourseStartActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These three view fields keep the views that received click listeners, so unbind can remove
   * those listeners later; all three are null after unbind.
   */
  private View view2131299859;

  private View view2131300075;

  private View view2131298004;

  /**
   * Fails fast: Butter Knife's findRequired and cast helpers throw when an id is missing from
   * source or the view has the wrong type, and the quoted field description names the culprit in
   * the message.
   */
  @UiThread
  public ExamCourseStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This one local is reused for the three clickable lookups, because each such view must be
    // both stored in a field and given a listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvExamDay = Utils.findRequiredViewAsType(source, R.id.tv_exam_day, "field 'mTvExamDay'", TextView.class);
    target.mTvExamDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_date, "field 'mTvExamDate'", TextView.class);
    target.mTvLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_limited_times, "field 'mTvLimitedTimes'", TextView.class);
    // The view is fetched as a plain View and cast separately, so a single lookup serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_parse, "field 'mTvParse' and method 'onViewClicked'");
    target.mTvParse = Utils.castView(view, R.id.tv_parse, "field 'mTvParse'", TextView.class);
    view2131299859 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so that method must tell the views
        // apart by the View argument it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_exam, "field 'mTvStartExam' and method 'onViewClicked'");
    target.mTvStartExam = Utils.castView(view, R.id.tv_start_exam, "field 'mTvStartExam'", TextView.class);
    view2131300075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    target.mTvBtnDivider = Utils.findRequiredViewAsType(source, R.id.tv_btn_divider, "field 'mTvBtnDivider'", TextView.class);
    // The view is cast to RelativeLayout, so the layout's ll_start_exam element must be one, or a
    // subclass, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.ll_start_exam, "field 'mLlStartExam' and method 'onViewClicked'");
    target.mLlStartExam = Utils.castView(view, R.id.ll_start_exam, "field 'mLlStartExam'", RelativeLayout.class);
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcllStartExam = Utils.findRequiredViewAsType(source, R.id.rcll_start_exam, "field 'mRcllStartExam'", RoundedCornerLinearLayout.class);
    target.mRcllParseTryAgain = Utils.findRequiredViewAsType(source, R.id.rcll_parse_try_again, "field 'mRcllParseTryAgain'", RoundedCornerLinearLayout.class);
    target.mTvStartExamDay = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_day, "field 'mTvStartExamDay'", TextView.class);
    target.mTvStartExamDate = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_date, "field 'mTvStartExamDate'", TextView.class);
    target.mTvStartLimitedTimes = Utils.findRequiredViewAsType(source, R.id.tv_start_limited_times, "field 'mTvStartLimitedTimes'", TextView.class);
    target.mTvRightOfScore = Utils.findRequiredViewAsType(source, R.id.tv_right_of_score, "field 'mTvRightOfScore'", TextView.class);
    target.mGetScoreRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_start_exam_rule, "field 'mGetScoreRuleTv'", TextView.class);
    target.mCheckAnswerRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_check_answer_rule, "field 'mCheckAnswerRuleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvScore = null;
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
    target.mTvStartExamDay = null;
    target.mTvStartExamDate = null;
    target.mTvStartLimitedTimes = null;
    target.mTvRightOfScore = null;
    target.mGetScoreRuleTv = null;
    target.mCheckAnswerRuleTv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep it reachable through its view.
    view2131299859.setOnClickListener(null);
    view2131299859 = null;
    view2131300075.setOnClickListener(null);
    view2131300075 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;

    // Nulling target last is what arms the already-cleared check above.
    this.target = null;
  }
}
