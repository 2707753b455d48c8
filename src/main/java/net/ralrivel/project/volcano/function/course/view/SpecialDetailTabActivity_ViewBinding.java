/*
 * Binds SpecialDetailTabActivity's fields to views found by id in source and sends clicks from
 * nine views to the activity's onClick and onShareClick handlers. Besides the header, title and
 * share views, it binds a three-part tab layout. That layout has three clickable header rows, each
 * with a text and an icon, plus three content containers, two discussion lists, a no-data layout
 * and an arrow row. Each clickable view is also kept in a private field so unbind can remove its
 * listener. unbind then nulls every target field and clears target, so it may run only once.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.volcano.R;

/**
 * T is the bound activity type; fields are written directly on target, so they must not be private
 * in the activity.
 */
public class SpecialDetailTabActivity_ViewBinding<T extends SpecialDetailTabActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the nine clickable views; three of them (the normal back and both share
   * views) have no target field, so these are the only references kept to them.
   */
  private View ivProjectDetailBackView;

  private View ivProjectDetailEnrollView;

  private View rlSpecialDetailIntorduceView;

  private View rlSpecialDetailCourseView;

  private View rlSpecialDetailDiscussView;

  private View rlTabItemArrowView;

  private View ivProjectDetailNormalBackView;

  private View ivCourseCenterRightShareView;

  private View ivCourseCenterRightShareGrayView;

  @UiThread
  public SpecialDetailTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup uses the findRequired form, which fails at once if the id is missing from
    // source or the view has another type, rather than leaving a field null.
    target.mTvSpecialCourseImg = Utils.findRequiredViewAsType(source, R.id.tv_special_course_img, "field 'mTvSpecialCourseImg'", ImageView.class);
    target.mTvSpecialCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_course_title, "field 'mTvSpecialCourseTitle'", TextView.class);
    target.mTvSpecialCoursePeopleOnStudy = Utils.findRequiredViewAsType(source, R.id.tv_special_course_people_on_study, "field 'mTvSpecialCoursePeopleOnStudy'", TextView.class);
    target.mTvSpecialCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_special_course_count, "field 'mTvSpecialCourseCount'", TextView.class);
    target.mTvSpecialCourseSummary = Utils.findRequiredViewAsType(source, R.id.tv_special_course_summary, "field 'mTvSpecialCourseSummary'", RelativeLayout.class);
    target.mRvSpecialCourseList = Utils.findRequiredViewAsType(source, R.id.rv_special_course_list, "field 'mRvSpecialCourseList'", RecyclerView.class);
    // The two discussion lists come from different ids and are bound to separate fields.
    target.mRvSpecialDetailList = Utils.findRequiredViewAsType(source, R.id.rv_special_discuss_list, "field 'mRvSpecialDetailList'", RecyclerView.class);
    target.mRvSpecialDetailListMy = Utils.findRequiredViewAsType(source, R.id.rv_special_discuss_list_my, "field 'mRvSpecialDetailListMy'", RecyclerView.class);
    target.mViewProjectDetailHeaderBg = Utils.findRequiredView(source, R.id.view_project_detail_header_bg, "field 'mViewProjectDetailHeaderBg'");
    view = Utils.findRequiredView(source, R.id.iv_project_detail_back, "field 'mIvProjectDetailBack' and method 'onClick'");
    target.mIvProjectDetailBack = Utils.castView(view, R.id.iv_project_detail_back, "field 'mIvProjectDetailBack'", ImageButton.class);
    ivProjectDetailBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onClick once.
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
    // CustomScrollView has no import, so it is a class of this same package.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
    target.mPartOne = Utils.findRequiredViewAsType(source, R.id.ll_special_detail_tab_content_one, "field 'mPartOne'", LinearLayout.class);
    target.mPartTwo = Utils.findRequiredViewAsType(source, R.id.ll_special_detail_tab_content_two, "field 'mPartTwo'", LinearLayout.class);
    target.mPartThree = Utils.findRequiredViewAsType(source, R.id.ll_special_detail_tab_content_three, "field 'mPartThree'", LinearLayout.class);
    // Each of the three tab header rows is both a field and a click source; with the back, enroll,
    // arrow and normal back views, seven views share the one onClick, which gets the clicked view
    // as its argument.
    view = Utils.findRequiredView(source, R.id.rl_special_detail_intorduce, "field 'mIntroduceRl' and method 'onClick'");
    target.mIntroduceRl = Utils.castView(view, R.id.rl_special_detail_intorduce, "field 'mIntroduceRl'", RelativeLayout.class);
    rlSpecialDetailIntorduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text and icon of the introduce row, bound separately from the clickable row itself.
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mIntroduceTv'", TextView.class);
    target.mIntroduceIv = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIntroduceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_special_detail_course, "field 'mCourseRl' and method 'onClick'");
    target.mCourseRl = Utils.castView(view, R.id.rl_special_detail_course, "field 'mCourseRl'", RelativeLayout.class);
    rlSpecialDetailCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCourseTv = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'mCourseTv'", TextView.class);
    target.mCourseIv = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'mCourseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_special_detail_discuss, "field 'mDiscussRl' and method 'onClick'");
    target.mDiscussRl = Utils.castView(view, R.id.rl_special_detail_discuss, "field 'mDiscussRl'", RelativeLayout.class);
    rlSpecialDetailDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiscussTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'mDiscussTv'", TextView.class);
    target.mDiscussIv = Utils.findRequiredViewAsType(source, R.id.iv_discuss, "field 'mDiscussIv'", ImageView.class);
    // Bound as a LinearLayout; findRequiredViewAsType fails at runtime if the view at this id is
    // of another type.
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.ll_special_discuss_no_data, "field 'mNoDataLl'", LinearLayout.class);
    // The arrow row is clickable and goes to onClick, while the arrow image is bound separately as
    // mDiscussRightIv.
    view = Utils.findRequiredView(source, R.id.rl_tab_item_arrow, "field 'mDiscussRightIcon' and method 'onClick'");
    target.mDiscussRightIcon = Utils.castView(view, R.id.rl_tab_item_arrow, "field 'mDiscussRightIcon'", RelativeLayout.class);
    rlTabItemArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiscussRightIv = Utils.findRequiredViewAsType(source, R.id.special_discuss_arrow, "field 'mDiscussRightIv'", ImageView.class);
    target.mCourseIntroduceLl = Utils.findRequiredViewAsType(source, R.id.ll_course_introduce, "field 'mCourseIntroduceLl'", LinearLayout.class);
    // Bound only for its click; no target field refers to it.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_normal_back, "method 'onClick'");
    ivProjectDetailNormalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both share views go to onShareClick, not onClick.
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
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every one of the 32 target fields set in the constructor is nulled, the clickable ones
    // included, so none of them keeps a view after unbinding.
    target.mTvSpecialCourseImg = null;
    target.mTvSpecialCourseTitle = null;
    target.mTvSpecialCoursePeopleOnStudy = null;
    target.mTvSpecialCourseCount = null;
    target.mTvSpecialCourseSummary = null;
    target.mRvSpecialCourseList = null;
    target.mRvSpecialDetailList = null;
    target.mRvSpecialDetailListMy = null;
    target.mViewProjectDetailHeaderBg = null;
    target.mIvProjectDetailBack = null;
    target.mTvProjectDetailTitle = null;
    target.mIvProjectDetailEnroll = null;
    target.mLayoutSpecialDetailBottomButtonContainer = null;
    target.scrollView = null;
    target.container = null;
    target.mScrollableLayout = null;
    target.mPartOne = null;
    target.mPartTwo = null;
    target.mPartThree = null;
    target.mIntroduceRl = null;
    target.mIntroduceTv = null;
    target.mIntroduceIv = null;
    target.mCourseRl = null;
    target.mCourseTv = null;
    target.mCourseIv = null;
    target.mDiscussRl = null;
    target.mDiscussTv = null;
    target.mDiscussIv = null;
    target.mNoDataLl = null;
    target.mDiscussRightIcon = null;
    target.mDiscussRightIv = null;
    target.mCourseIntroduceLl = null;

    // Listeners are removed from all nine clickable views before their references are dropped, so
    // those views no longer hold the captured target.
    ivProjectDetailBackView.setOnClickListener(null);
    ivProjectDetailBackView = null;
    ivProjectDetailEnrollView.setOnClickListener(null);
    ivProjectDetailEnrollView = null;
    rlSpecialDetailIntorduceView.setOnClickListener(null);
    rlSpecialDetailIntorduceView = null;
    rlSpecialDetailCourseView.setOnClickListener(null);
    rlSpecialDetailCourseView = null;
    rlSpecialDetailDiscussView.setOnClickListener(null);
    rlSpecialDetailDiscussView = null;
    rlTabItemArrowView.setOnClickListener(null);
    rlTabItemArrowView = null;
    ivProjectDetailNormalBackView.setOnClickListener(null);
    ivProjectDetailNormalBackView = null;
    ivCourseCenterRightShareView.setOnClickListener(null);
    ivCourseCenterRightShareView = null;
    ivCourseCenterRightShareGrayView.setOnClickListener(null);
    ivCourseCenterRightShareGrayView = null;

    // Cleared last; this is the value the null check above reads.
    this.target = null;
  }
}
