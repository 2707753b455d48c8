/*
 * Binds a task row's views for its row holder: the constructor looks up five views (two images and
 * three text views) inside the row view and stores them in the holder's fields.
 * Utils.findRequiredViewAsType checks that each view exists and has the expected type before it is
 * stored. unbind nulls those fields and drops the holder reference. The constructor must run
 * before the holder reads its fields.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ProjectShowAllCatalogueActivity$ItemViewHolder_ViewBinding<T extends ProjectShowAllCatalogueActivity.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProjectShowAllCatalogueActivity$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvTaskType = Utils.findRequiredViewAsType(source, R.id.iv_task_type, "field 'mIvTaskType'", ImageView.class);
        target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", TextView.class);
        target.mTvStudyStatusTextUnderProgress = Utils.findRequiredViewAsType(source, R.id.tv_study_status_text_under_progress, "field 'mTvStudyStatusTextUnderProgress'", TextView.class);
        target.mIvStudyStatusImageCompleted = Utils.findRequiredViewAsType(source, R.id.iv_study_status_image_completed, "field 'mIvStudyStatusImageCompleted'", ImageView.class);
        target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a null here means unbind already ran once, and
        // a repeated call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTaskType = null;
        target.mTvCredits = null;
        target.mTvStudyStatusTextUnderProgress = null;
        target.mIvStudyStatusImageCompleted = null;
        target.mTvTaskName = null;

        this.target = null;
    }
}
