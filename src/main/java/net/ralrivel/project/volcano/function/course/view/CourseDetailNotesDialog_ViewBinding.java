/*
 * Binds the views of a course-notes dialog layout to fields of a target dialog and wires its two
 * clickable views to the target's onViewClicked. The constructor looks up each required view under
 * the given source view, casts it to the field's type and stores it on the target. It also keeps
 * the clickable views in its own fields. unbind later nulls every target field, detaches both
 * click listeners and clears the target, so it can run only once per binding.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class CourseDetailNotesDialog_ViewBinding<T extends CourseDetailNotesDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the close button so unbind can remove its click listener.
   */
  private View view2131299883;

  /**
   * Holds the keep-note button for the same reason.
   */
  private View view2131299884;

  /**
   * Each Utils lookup fails with an exception if the id is absent or the view has the wrong type,
   * and the quoted string names the field for that message.
   */
  @UiThread
  public CourseDetailNotesDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPstsPopCourseDetailNotesPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pop_course_detail_notes_pager_tabs, "field 'mPstsPopCourseDetailNotesPagerTabs'", PagerSlidingTabStrip.class);
    // The untyped view is kept so the same reference is cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_course_detail_notes_close_button, "field 'mTvPopCourseDetailNotesCloseButton' and method 'onViewClicked'");
    target.mTvPopCourseDetailNotesCloseButton = Utils.castView(view, R.id.tv_pop_course_detail_notes_close_button, "field 'mTvPopCourseDetailNotesCloseButton'", ImageView.class);
    view2131299883 = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, so the target must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvCourseDetailNotesTitleContainer = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_notes_title_container, "field 'mTvCourseDetailNotesTitleContainer'", RelativeLayout.class);
    target.mPstsPopCourseDetailNotesPager = Utils.findRequiredViewAsType(source, R.id.psts_pop_course_detail_notes_pager, "field 'mPstsPopCourseDetailNotesPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_course_detail_notes_keep_note_button, "field 'mTvPopCourseDetailNotesKeepNoteButton' and method 'onViewClicked'");
    target.mTvPopCourseDetailNotesKeepNoteButton = Utils.castView(view, R.id.tv_pop_course_detail_notes_keep_note_button, "field 'mTvPopCourseDetailNotesKeepNoteButton'", LinearLayout.class);
    view2131299884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCourseDetailNotesContentPanel = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_notes_content_panel, "field 'mTvCourseDetailNotesContentPanel'", RelativeLayout.class);
    target.mNoteIcon = Utils.findRequiredViewAsType(source, R.id.iv_note_icon, "field 'mNoteIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPstsPopCourseDetailNotesPagerTabs = null;
    target.mTvPopCourseDetailNotesCloseButton = null;
    target.mTvCourseDetailNotesTitleContainer = null;
    target.mPstsPopCourseDetailNotesPager = null;
    target.mTvPopCourseDetailNotesKeepNoteButton = null;
    target.mTvCourseDetailNotesContentPanel = null;
    target.mNoteIcon = null;

    // Removing the listeners stops the views from holding the anonymous listeners and, through
    // them, the target.
    view2131299883.setOnClickListener(null);
    view2131299883 = null;
    view2131299884.setOnClickListener(null);
    view2131299884 = null;

    this.target = null;
  }
}
