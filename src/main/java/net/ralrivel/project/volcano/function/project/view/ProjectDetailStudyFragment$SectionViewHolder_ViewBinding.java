/*
 * Connects a SectionViewHolder's name and requirement text fields to the views with matching ids
 * in a section row; it is built when the holder's createNodeView calls ButterKnife.bind, and
 * unbind nulls both fields and clears target.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ProjectDetailStudyFragment$SectionViewHolder_ViewBinding<T extends ProjectDetailStudyFragment.SectionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectDetailStudyFragment$SectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'mTvSectionName'", TextView.class);
    target.mTvSectionRequirement = Utils.findRequiredViewAsType(source, R.id.tv_section_requirement, "field 'mTvSectionRequirement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSectionName = null;
    target.mTvSectionRequirement = null;

    this.target = null;
  }
}
