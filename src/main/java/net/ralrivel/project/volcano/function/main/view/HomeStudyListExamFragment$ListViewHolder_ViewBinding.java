/*
 * Wires the five views of an exam list row into a ListViewHolder and clears them again. The
 * constructor finds each view in the row by id and stores it in the matching holder field. unbind
 * sets those fields and the kept target back to null, so it may run once per binding.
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

public class HomeStudyListExamFragment$ListViewHolder_ViewBinding<T extends HomeStudyListExamFragment.ListViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails when source has no view with that id or the view is not of the given
     * class; the quoted field name is used in that error message.
     */
    @UiThread
    public HomeStudyListExamFragment$ListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_name, "field 'tvExamName'", TextView.class);
        target.layoutExamTime = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_time, "field 'layoutExamTime'", TextView.class);
        target.tvExamAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_answer_number, "field 'tvExamAnswerNum'", TextView.class);
        target.tvExamStartState = Utils.findRequiredViewAsType(source, R.id.tv_study_exam_start_state, "field 'tvExamStartState'", TextView.class);
        target.ivPassState = Utils.findRequiredViewAsType(source, R.id.iv_study_exam_start_state, "field 'ivPassState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null, because the end of the first call cleared it,
        // and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvExamName = null;
        target.layoutExamTime = null;
        target.tvExamAnswerNum = null;
        target.tvExamStartState = null;
        target.ivPassState = null;
        this.target = null;
    }
}
