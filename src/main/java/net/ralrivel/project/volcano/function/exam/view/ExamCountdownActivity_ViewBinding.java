/*
 * Connects the countdown activity's three TextView fields to views found by id under a given root
 * view, and clears them again on unbind. The lookups are required, so a missing or wrongly typed
 * view fails during construction.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ExamCountdownActivity_ViewBinding<T extends ExamCountdownActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ExamCountdownActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_exam_count_down_middle_num, "field 'mCountDownTv'", TextView.class);
		target.mExamTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_exam_count_down_time_content, "field 'mExamTimeTv'", TextView.class);
		target.mExamScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_exam_count_down_score_content, "field 'mExamScoreTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind, after target was cleared, throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCountDownTv = null;
		target.mExamTimeTv = null;
		target.mExamScoreTv = null;

		// Dropping the target reference marks the binding as cleared.
		this.target = null;
	}
}
