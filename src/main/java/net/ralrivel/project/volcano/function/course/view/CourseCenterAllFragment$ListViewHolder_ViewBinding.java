/*
 * Fills one course list row holder's fields with the views of an inflated row, and later clears
 * them. Every lookup in the constructor is required, and most are type-checked. A row layout that
 * lacks one of these ids, or uses a different widget for a checked field, therefore fails as soon
 * as the holder is built. No listeners are attached, so unbind only nulls the fields and then
 * target. A second call throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

/**
 * The $ in the name matches the nested holder's binary name, and ButterKnife.bind uses that name
 * to locate this class for CourseCenterAllFragment.ListViewHolder.
 */
public class CourseCenterAllFragment$ListViewHolder_ViewBinding<T extends CourseCenterAllFragment.ListViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind relies on it.
   */
  protected T target;

  @UiThread
  public CourseCenterAllFragment$ListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mTvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'mTvCourseStatus'", TextView.class);
    target.mIvLeftImageContainer = Utils.findRequiredViewAsType(source, R.id.iv_left_image_container, "field 'mIvLeftImageContainer'", RelativeLayout.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    // The id starts with tv_, but the cast is checked against CustomRatingBar, so the layout must
    // use that widget under this id.
    target.mTvCourseRatingScores = Utils.findRequiredViewAsType(source, R.id.tv_course_rating_scores, "field 'mTvCourseRatingScores'", CustomRatingBar.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.tv_course_rating_scores_point, "field 'mPointTv'", TextView.class);
    target.mTvCoursePeopleOnStudy = Utils.findRequiredViewAsType(source, R.id.tv_course_people_on_study, "field 'mTvCoursePeopleOnStudy'", TextView.class);
    target.mTvCourseScores = Utils.findRequiredViewAsType(source, R.id.tv_course_scores, "field 'mTvCourseScores'", TextView.class);
    target.mTvCourseScoresNotAuthorized = Utils.findRequiredViewAsType(source, R.id.tv_course_scores_not_authorized, "field 'mTvCourseScoresNotAuthorized'", TextView.class);
    target.mTvCourseEtype = Utils.findRequiredViewAsType(source, R.id.tv_course_etype, "field 'mTvCourseEtype'", TextView.class);
    // These two are bound as plain View with no cast, so any widget type satisfies them. update
    // switches between them by visibility.
    target.mNormalLayout = Utils.findRequiredView(source, R.id.normal_layout, "field 'mNormalLayout'");
    target.mNoAuthorizedLayout = Utils.findRequiredView(source, R.id.no_authorized_layout, "field 'mNoAuthorizedLayout'");
    target.mFinishedIv = Utils.findRequiredViewAsType(source, R.id.iv_course_center_all_list_finished, "field 'mFinishedIv'", ImageView.class);
    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_course_center_all_list_item_state, "field 'mStateIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the holder's references are dropped; the views themselves stay attached to the row.
    target.mIvCourseImage = null;
    target.mTvCourseStatus = null;
    target.mIvLeftImageContainer = null;
    target.mTvCourseTitle = null;
    target.mTvCourseRatingScores = null;
    target.mPointTv = null;
    target.mTvCoursePeopleOnStudy = null;
    target.mTvCourseScores = null;
    target.mTvCourseScoresNotAuthorized = null;
    target.mTvCourseEtype = null;
    target.mNormalLayout = null;
    target.mNoAuthorizedLayout = null;
    target.mFinishedIv = null;
    target.mStateIv = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
