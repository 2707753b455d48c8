/*
 * Connects an exam-row holder to its views. The constructor finds five required views under source
 * by id, checks each one's type and stores it on the holder. unbind undoes that and clears target,
 * so it may run only once per binding. Both run on the UI thread.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class HomeStudyExamAdapter$ViewHolder_ViewBinding<T extends HomeStudyExamAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeStudyExamAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so a layout change fails here.
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_name, "field 'tvExamName'", TextView.class);
    target.layoutExamTime = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_time, "field 'layoutExamTime'", TextView.class);
    target.tvExamAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_answer_number, "field 'tvExamAnswerNum'", TextView.class);
    target.tvExamStartState = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_start_state, "field 'tvExamStartState'", TextView.class);
    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_study_exam_start_state, "field 'mStateIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExamName = null;
    target.layoutExamTime = null;
    target.tvExamAnswerNum = null;
    target.tvExamStartState = null;
    target.mStateIv = null;

    this.target = null;
  }
}
