/*
 * Binds CourseDetailKeepNoteDialog in the generated Butter Knife style. The constructor fills the
 * dialog's seven view fields from the source view and gives the share container and the publish
 * button click listeners that both call target.onViewClicked. Those two views are also kept here
 * so unbind can detach their listeners. unbind clears the target's fields, removes the listeners
 * and forgets the target, and it must run only once.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.InterceptableLinearLayout;
import net.ralrivel.project.volcano.R;

public class CourseDetailKeepNoteDialog_ViewBinding<T extends CourseDetailKeepNoteDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener installed on this view.
   */
  private View shareButtonContainerView;
  private View publishButtonView;

  @UiThread
  public CourseDetailKeepNoteDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutCourseDetailKeepNoteContentEdit = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_keep_note_content_edit, "field 'mLayoutCourseDetailKeepNoteContentEdit'", EditText.class);
    target.mLayoutCourseDetailKeepNoteShareButton = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_keep_note_share_button, "field 'mLayoutCourseDetailKeepNoteShareButton'", CheckBox.class);
    // The lookup is split into findRequiredView and castView so the same view can be assigned to
    // the field and also given a listener. A missing id or a wrong type throws with the quoted
    // description.
    View view = Utils.findRequiredView(source, R.id.layout_course_detail_keep_note_share_button_container, "field 'mLayoutCourseDetailKeepNoteShareButtonContainer' and method 'onViewClicked'");
    target.mLayoutCourseDetailKeepNoteShareButtonContainer = Utils.castView(view, R.id.layout_course_detail_keep_note_share_button_container, "field 'mLayoutCourseDetailKeepNoteShareButtonContainer'", InterceptableLinearLayout.class);
    shareButtonContainerView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled and re-enabled. onViewClicked tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_course_detail_keep_note_publish_button, "field 'mLayoutCourseDetailKeepNotePublishButton' and method 'onViewClicked'");
    target.mLayoutCourseDetailKeepNotePublishButton = Utils.castView(view, R.id.layout_course_detail_keep_note_publish_button, "field 'mLayoutCourseDetailKeepNotePublishButton'", TextView.class);
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLayoutCourseDetailKeepNoteContentPanel = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_keep_note_content_panel, "field 'mLayoutCourseDetailKeepNoteContentPanel'", LinearLayout.class);
    target.mLayoutCourseDetailKeepNoteRootView = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_keep_note_root_view, "field 'mLayoutCourseDetailKeepNoteRootView'", RelativeLayout.class);
    target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutCourseDetailKeepNoteContentEdit = null;
    target.mLayoutCourseDetailKeepNoteShareButton = null;
    target.mLayoutCourseDetailKeepNoteShareButtonContainer = null;
    target.mLayoutCourseDetailKeepNotePublishButton = null;
    target.mLayoutCourseDetailKeepNoteContentPanel = null;
    target.mLayoutCourseDetailKeepNoteRootView = null;
    target.mTipTextView = null;

    // Removing the listeners breaks the reference from each view to its anonymous listener, and
    // through it to the target.
    shareButtonContainerView.setOnClickListener(null);
    shareButtonContainerView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;

    this.target = null;
  }
}
