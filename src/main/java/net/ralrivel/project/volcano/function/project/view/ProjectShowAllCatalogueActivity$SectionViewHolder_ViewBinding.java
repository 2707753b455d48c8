/*
 * Binds the section row's name and requirement text views from the row view into the holder's
 * fields, each looked up as required and of type TextView. unbind clears those fields and the
 * holder reference. As with the task-row binding, a second unbind throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ProjectShowAllCatalogueActivity$SectionViewHolder_ViewBinding<T extends ProjectShowAllCatalogueActivity.SectionViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProjectShowAllCatalogueActivity$SectionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'mTvSectionName'", TextView.class);
        target.mTvSectionRequirement = Utils.findRequiredViewAsType(source, R.id.tv_section_requirement, "field 'mTvSectionRequirement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSectionName = null;
        target.mTvSectionRequirement = null;

        // Clearing target last is what makes the next unbind call hit the already-cleared check.
        this.target = null;
    }
}
