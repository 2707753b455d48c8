/*
 * Binds the dialog's text box and panel fields by view id and clears them again. The constructor
 * finds both views under the source view, requiring each to exist and to have the expected type.
 * unbind sets both fields and the stored target to null.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseDetailDiscussInputDialog_ViewBinding<T extends CourseDetailDiscussInputDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailDiscussInputDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtCourseDetailDiscussInputArea = Utils.findRequiredViewAsType(source, R.id.et_course_detail_discuss_input_area, "field 'mEtCourseDetailDiscussInputArea'", EditText.class);
    target.mEtCourseDetailDiscussInputContentPanel = Utils.findRequiredViewAsType(source, R.id.et_course_detail_discuss_input_content_panel, "field 'mEtCourseDetailDiscussInputContentPanel'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCourseDetailDiscussInputArea = null;
    target.mEtCourseDetailDiscussInputContentPanel = null;

    this.target = null;
  }
}
