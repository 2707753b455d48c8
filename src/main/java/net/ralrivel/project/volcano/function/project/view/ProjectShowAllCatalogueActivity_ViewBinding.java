/*
 * Binds the catalogue activity's root container and close button by id, and releases them again
 * through ButterKnife's Unbinder contract.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ProjectShowAllCatalogueActivity_ViewBinding<T extends ProjectShowAllCatalogueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectShowAllCatalogueActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so binding
    // fails at construction rather than on first use.
    target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_project_detail_study_content_container, "field 'mLayoutRootView'", FrameLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_button_project_all, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be released only
    // once; the fields are nulled so the views are no longer referenced from the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutRootView = null;
    target.mCloseBtn = null;

    this.target = null;
  }
}
