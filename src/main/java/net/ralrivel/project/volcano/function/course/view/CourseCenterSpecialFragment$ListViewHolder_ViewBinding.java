/*
 * Binds the seven view fields of a special-topic list holder to views in its item layout and
 * clears them again. The constructor looks up each id under source and casts the view to the
 * field's type. unbind then nulls every field and the stored target, so any later unbind call
 * throws.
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

public class CourseCenterSpecialFragment$ListViewHolder_ViewBinding<T extends CourseCenterSpecialFragment.ListViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public CourseCenterSpecialFragment$ListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the quoted field name so that a missing view, or one of the wrong type,
    // can be reported against the field it was meant for.
    target.mIvCourseCenterSpecialListImage = Utils.findRequiredViewAsType(source, R.id.iv_course_center_special_list_image, "field 'mIvCourseCenterSpecialListImage'", ImageView.class);
    target.mIvCourseCenterSpecialListTitle = Utils.findRequiredViewAsType(source, R.id.iv_course_center_special_list_title, "field 'mIvCourseCenterSpecialListTitle'", TextView.class);
    target.mIvCourseCenterSpecialListStatus = Utils.findRequiredViewAsType(source, R.id.iv_course_center_special_list_status, "field 'mIvCourseCenterSpecialListStatus'", TextView.class);
    target.mIvCourseCenterSpecialListPeopleOnstudy = Utils.findRequiredViewAsType(source, R.id.iv_course_center_special_list_people_onstudy, "field 'mIvCourseCenterSpecialListPeopleOnstudy'", TextView.class);
    target.mIvCourseCenterSpecialListCourseCount = Utils.findRequiredViewAsType(source, R.id.iv_course_center_special_list_course_count, "field 'mIvCourseCenterSpecialListCourseCount'", TextView.class);
    target.mNewMarker = Utils.findRequiredViewAsType(source, R.id.iv_new_marker, "field 'mNewMarker'", ImageView.class);
    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_course_center_special_list_item_state, "field 'mStateIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use: the first call succeeds and the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCourseCenterSpecialListImage = null;
    target.mIvCourseCenterSpecialListTitle = null;
    target.mIvCourseCenterSpecialListStatus = null;
    target.mIvCourseCenterSpecialListPeopleOnstudy = null;
    target.mIvCourseCenterSpecialListCourseCount = null;
    target.mNewMarker = null;
    target.mStateIv = null;

    // Dropping the reference last lets the holder be collected, and it arms the guard above for
    // any repeated call.
    this.target = null;
  }
}
