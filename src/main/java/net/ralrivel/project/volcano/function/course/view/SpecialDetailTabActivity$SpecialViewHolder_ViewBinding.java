/*
 * Binds a course-row holder to its views for ButterKnife: the constructor finds seven views under
 * the row view by id and stores them in the holder's fields, and unbind sets those fields back to
 * null. No click listeners are attached, so unbind only clears fields and the stored target; a
 * second unbind throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class SpecialDetailTabActivity$SpecialViewHolder_ViewBinding<T extends SpecialDetailTabActivity.SpecialViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialDetailTabActivity$SpecialViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.specialIv = Utils.findRequiredViewAsType(source, R.id.iv_special_image, "field 'specialIv'", ImageView.class);
    target.specialTitleTv = Utils.findRequiredViewAsType(source, R.id.iv_special_title, "field 'specialTitleTv'", TextView.class);
    target.specialTeacherTv = Utils.findRequiredViewAsType(source, R.id.iv_special_teacher, "field 'specialTeacherTv'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without a cast; a missing id still
    // throws.
    target.specialTeacherDivider = Utils.findRequiredView(source, R.id.iv_special_teacher_divider, "field 'specialTeacherDivider'");
    target.specialScoreTv = Utils.findRequiredViewAsType(source, R.id.iv_special_score, "field 'specialScoreTv'", TextView.class);
    target.specialScoreChangeLineTv = Utils.findRequiredViewAsType(source, R.id.iv_special_score_change_ling, "field 'specialScoreChangeLineTv'", TextView.class);
    target.specialStudyProgressTv = Utils.findRequiredViewAsType(source, R.id.iv_special_study_progress, "field 'specialStudyProgressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialIv = null;
    target.specialTitleTv = null;
    target.specialTeacherTv = null;
    target.specialTeacherDivider = null;
    target.specialScoreTv = null;
    target.specialScoreChangeLineTv = null;
    target.specialStudyProgressTv = null;

    this.target = null;
  }
}
