/*
 * Binds SpecialDetailActivity's fields to views found by id in source and sends clicks from five
 * views to the activity's onClick and onShareClick handlers. The constructor looks up each view
 * and stores it on the target. It also keeps each clickable view in a private field of its own.
 * unbind reverses this: it nulls the target's fields, removes the five click listeners and clears
 * target last, so it may be called only once.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class SpecialDetailActivity_ViewBinding<T extends SpecialDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners; three of them have no target field at all.
   */
  private View ivProjectDetailBackView;

  private View ivProjectDetailEnrollView;

  private View ivProjectDetailNormalBackView;

  private View ivCourseCenterRightShareView;

  private View ivCourseCenterRightShareGrayView;

  @UiThread
  public SpecialDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found first, then cast into the target field
    // where there is one, stored in its private field and given its listener.
    View view;
    target.mTvSpecialCourseImg = Utils.findRequiredViewAsType(source, R.id.tv_special_course_img, "field 'mTvSpecialCourseImg'", ImageView.class);
    target.mTvSpecialCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_course_title, "field 'mTvSpecialCourseTitle'", TextView.class);
    target.mTvSpecialCoursePeopleOnStudy = Utils.findRequiredViewAsType(source, R.id.tv_special_course_people_on_study, "field 'mTvSpecialCoursePeopleOnStudy'", TextView.class);
    target.mTvSpecialCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_special_course_count, "field 'mTvSpecialCourseCount'", TextView.class);
    // findRequiredViewAsType fails at runtime if the view with this id is not a RelativeLayout,
    // whatever the field or id is named.
    target.mTvSpecialCourseSummary = Utils.findRequiredViewAsType(source, R.id.tv_special_course_summary, "field 'mTvSpecialCourseSummary'", RelativeLayout.class);
    target.mRvSpecialCourseList = Utils.findRequiredViewAsType(source, R.id.rv_special_course_list, "field 'mRvSpecialCourseList'", RecyclerView.class);
    target.mLayoutScrollableTarget = Utils.findRequiredViewAsType(source, R.id.layout_scrollable_target, "field 'mLayoutScrollableTarget'", NestedScrollView.class);
    target.mViewProjectDetailHeaderBg = Utils.findRequiredView(source, R.id.view_project_detail_header_bg, "field 'mViewProjectDetailHeaderBg'");
    view = Utils.findRequiredView(source, R.id.iv_project_detail_back, "field 'mIvProjectDetailBack' and method 'onClick'");
    target.mIvProjectDetailBack = Utils.castView(view, R.id.iv_project_detail_back, "field 'mIvProjectDetailBack'", ImageButton.class);
    ivProjectDetailBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProjectDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_title, "field 'mTvProjectDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_project_detail_enroll, "field 'mIvProjectDetailEnroll' and method 'onClick'");
    target.mIvProjectDetailEnroll = Utils.castView(view, R.id.iv_project_detail_enroll, "field 'mIvProjectDetailEnroll'", TextView.class);
    ivProjectDetailEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutSpecialDetailBottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.layout_special_detail_bottom_button_container, "field 'mLayoutSpecialDetailBottomButtonContainer'", RelativeLayout.class);
    // This back view has only a method binding, so the private field below is the only reference
    // this class keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_normal_back, "method 'onClick'");
    ivProjectDetailNormalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both share views call the same onShareClick, which gets the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_course_center_right_share, "method 'onShareClick'");
    ivCourseCenterRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_center_right_share_gray, "method 'onShareClick'");
    ivCourseCenterRightShareGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a second call throws here instead of failing
    // later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSpecialCourseImg = null;
    target.mTvSpecialCourseTitle = null;
    target.mTvSpecialCoursePeopleOnStudy = null;
    target.mTvSpecialCourseCount = null;
    target.mTvSpecialCourseSummary = null;
    target.mRvSpecialCourseList = null;
    target.mLayoutScrollableTarget = null;
    target.mViewProjectDetailHeaderBg = null;
    target.mIvProjectDetailBack = null;
    target.mTvProjectDetailTitle = null;
    target.mIvProjectDetailEnroll = null;
    target.mLayoutSpecialDetailBottomButtonContainer = null;

    // Removing the listeners drops the views' references to the captured target, and nulling the
    // fields leaves the binding holding no views.
    ivProjectDetailBackView.setOnClickListener(null);
    ivProjectDetailBackView = null;
    ivProjectDetailEnrollView.setOnClickListener(null);
    ivProjectDetailEnrollView = null;
    ivProjectDetailNormalBackView.setOnClickListener(null);
    ivProjectDetailNormalBackView = null;
    ivCourseCenterRightShareView.setOnClickListener(null);
    ivCourseCenterRightShareView = null;
    ivCourseCenterRightShareGrayView.setOnClickListener(null);
    ivCourseCenterRightShareGrayView = null;

    this.target = null;
  }
}
