/*
 * Connects a LearningReportActivity, or a subclass, to its layout. The constructor looks up each
 * required view in source by resource id, stores it in the matching target field, and sends clicks
 * on the return layout to target.onClick. unbind() later clears those same fields and the
 * listener. The constructor must run on the UI thread once source holds the layout, and unbind()
 * may run only once per binding.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class LearningReportActivity_ViewBinding<T extends LearningReportActivity> implements Unbinder {
  /**
   * Held so unbind() can reach the activity; it is set to null when unbinding finishes, which is
   * how a second unbind() is detected.
   */
  protected T target;

  /**
   * The return layout is kept here only so unbind() can detach its click listener.
   */
  private View view2131755639;

  @UiThread
  public LearningReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.mReportDateTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_date, "field 'mReportDateTv'", TextView.class);
    target.mReportUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_user_name, "field 'mReportUserNameTv'", TextView.class);
    target.mReportDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_user_department, "field 'mReportDepartmentTv'", TextView.class);
    target.mStudyLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_study_length, "field 'mStudyLengthTv'", TextView.class);
    target.mStudyCourseNumTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_course_num, "field 'mStudyCourseNumTv'", TextView.class);
    target.mGetAccumulatePointsTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_get_accumulate_points, "field 'mGetAccumulatePointsTv'", TextView.class);
    target.mGetCreditTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_get_credit, "field 'mGetCreditTv'", TextView.class);
    target.mKeyContentTv = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_the_key_content, "field 'mKeyContentTv'", TextView.class);
    target.mKeyContentTvKey = Utils.findRequiredViewAsType(source, R.id.tv_learning_report_the_key, "field 'mKeyContentTvKey'", TextView.class);
    // Found as a plain View first because the same view both fills mBackRl and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_learning_report_return, "field 'mBackRl' and method 'onClick'");
    target.mBackRl = Utils.castView(view, R.id.rl_learning_report_return, "field 'mBackRl'", RelativeLayout.class);
    view2131755639 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLearningReport3Rl = Utils.findRequiredViewAsType(source, R.id.rl_learning_report_3, "field 'mLearningReport3Rl'", RelativeLayout.class);
    target.mGetScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_report_get_score, "field 'mGetScoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind() already ran, so a second call throws here instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity stop holding its views after teardown.
    target.mReportDateTv = null;
    target.mReportUserNameTv = null;
    target.mReportDepartmentTv = null;
    target.mStudyLengthTv = null;
    target.mStudyCourseNumTv = null;
    target.mGetAccumulatePointsTv = null;
    target.mGetCreditTv = null;
    target.mKeyContentTv = null;
    target.mKeyContentTvKey = null;
    target.mBackRl = null;
    target.mLearningReport3Rl = null;
    target.mGetScoreTv = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131755639.setOnClickListener(null);
    view2131755639 = null;

    this.target = null;
  }
}
