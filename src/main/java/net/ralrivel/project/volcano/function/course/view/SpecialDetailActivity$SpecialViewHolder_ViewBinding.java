/*
 * Wires the seven view fields of one course-row holder to the views under a given root, and clears
 * them again on unbind. The constructor stores the holder, then looks up each view by id and
 * assigns it to the matching field. unbind nulls every field and then the stored holder, so the
 * binding works only once.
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

public class SpecialDetailActivity$SpecialViewHolder_ViewBinding<T extends SpecialDetailActivity.SpecialViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SpecialDetailActivity$SpecialViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is what the lookup helper reports if the id is absent from the row
        // layout or the view has another type.
        target.specialIv = Utils.findRequiredViewAsType(source, R.id.iv_special_image, "field 'specialIv'", ImageView.class);
        target.specialTitleTv = Utils.findRequiredViewAsType(source, R.id.iv_special_title, "field 'specialTitleTv'", TextView.class);
        target.specialTeacherTv = Utils.findRequiredViewAsType(source, R.id.iv_special_teacher, "field 'specialTeacherTv'", TextView.class);
        // The divider is looked up without a type, so any View subclass is accepted here.
        target.specialTeacherDivider = Utils.findRequiredView(source, R.id.iv_special_teacher_divider, "field 'specialTeacherDivider'");
        target.specialScoreTv = Utils.findRequiredViewAsType(source, R.id.iv_special_score, "field 'specialScoreTv'", TextView.class);
        target.specialScoreChangeLineTv = Utils.findRequiredViewAsType(source, R.id.iv_special_score_change_ling, "field 'specialScoreChangeLineTv'", TextView.class);
        target.specialStudyProgressTv = Utils.findRequiredViewAsType(source, R.id.iv_special_study_progress, "field 'specialStudyProgressTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind the stored target is null, so a second call fails here and does not
        // silently null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.specialIv = null;
        target.specialTitleTv = null;
        target.specialTeacherTv = null;
        target.specialTeacherDivider = null;
        target.specialScoreTv = null;
        target.specialScoreChangeLineTv = null;
        target.specialStudyProgressTv = null;

        // Dropping the holder reference last marks this binding as spent for the check above.
        this.target = null;
    }
}
