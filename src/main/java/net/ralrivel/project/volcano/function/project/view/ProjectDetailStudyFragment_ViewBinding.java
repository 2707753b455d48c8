// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Binding that fills the fragment's container field from an inflated view and clears it again in
 * unbind.
 */
public class ProjectDetailStudyFragment_ViewBinding implements Unbinder {
  private ProjectDetailStudyFragment target;

  @UiThread
  public ProjectDetailStudyFragment_ViewBinding(ProjectDetailStudyFragment target, View source) {
    this.target = target;

    // Looks up the container under source and casts it to FrameLayout; the quoted field name
    // appears in the error thrown when the view is missing or of another type.
    target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_project_detail_study_content_container, "field 'mLayoutRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailStudyFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRootView = null;
  }
}
