/*
 * Connects a CourseCenterCategoryActivity to its inflated layout. The constructor finds each
 * required view under the source root by id and stores seven of them in the activity's fields. It
 * also attaches debounced click listeners that forward taps on four views to the activity's
 * handlers. The four clickable views are kept in private fields only so that unbind can later
 * detach their listeners. The constructor must run first, then unbind exactly once; a second
 * unbind throws because target is already null.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseCenterCategoryActivity_ViewBinding<T extends CourseCenterCategoryActivity> implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is what its guard
   * checks.
   */
  protected T target;

  /**
   * Category button, kept so unbind can remove its listener; the same view is stored in
   * mIbCategory.
   */
  private View view2131296933;

  /**
   * Sort-and-classify layout, kept for the same reason; it is also stored in mSortClassifyRl.
   */
  private View view2131297714;

  private View view2131296930;

  private View view2131297707;

  @UiThread
  public CourseCenterCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; if the id is absent, the lookup
    // fails with an error quoting this description.
    view = Utils.findRequiredView(source, R.id.ib_category, "field 'mIbCategory' and method 'onCategoryClicked'");
    target.mIbCategory = Utils.castView(view, R.id.ib_category, "field 'mIbCategory'", ImageButton.class);
    view2131296933 = view;
    // Each listener captures target, so the activity stays reachable from the view until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mTvCourseCenterSortType = Utils.findRequiredViewAsType(source, R.id.tv_course_center_sort_type, "field 'mTvCourseCenterSortType'", TextView.class);
    target.mLayoutSortButton = Utils.findRequiredViewAsType(source, R.id.layout_sort_button, "field 'mLayoutSortButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_sort_and_classify_button, "field 'mSortClassifyRl' and method 'onClassifyClick'");
    target.mSortClassifyRl = Utils.castView(view, R.id.layout_sort_and_classify_button, "field 'mSortClassifyRl'", RelativeLayout.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, this one receives the tapped view.
        target.onClassifyClick(p0);
      }
    });
    target.mMenuListRv = Utils.findRequiredViewAsType(source, R.id.rc_course_center_category_top, "field 'mMenuListRv'", RecyclerView.class);
    target.mRecycleViewHeadLayout = Utils.findRequiredViewAsType(source, R.id.mRecycleViewHeadLayout, "field 'mRecycleViewHeadLayout'", LinearLayout.class);
    // The back button and the search layout are bound only for their clicks, so no activity field
    // is assigned for them.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClicked'");
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise dereference listener fields that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbCategory = null;
    target.mVpContentPager = null;
    target.mTvCourseCenterSortType = null;
    target.mLayoutSortButton = null;
    target.mSortClassifyRl = null;
    target.mMenuListRv = null;
    target.mRecycleViewHeadLayout = null;

    // Removing each listener drops its captured reference to the activity before the view field
    // itself is cleared.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;

    this.target = null;
  }
}
