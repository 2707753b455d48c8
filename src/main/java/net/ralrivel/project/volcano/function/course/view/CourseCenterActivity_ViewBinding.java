/*
 * Wires the course center activity's views to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each id in source. It stores the required views in target's
 * fields and keeps its own reference to each of the four clickable views. Each clickable view gets
 * a DebouncingOnClickListener that calls a method on target. unbind reverses all of this and
 * clears target, so calling it a second time throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class CourseCenterActivity_ViewBinding<T extends CourseCenterActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept apart from target's fields so unbind can detach the listener. The back and search views
   * have no field on target, so these references are the only hold on them.
   */
  private View ibCategoryView;

  private View layoutSortButtonView;

  private View ibBackView;

  private View layoutSearchView;

  @UiThread
  public CourseCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_category, "field 'mIbCategory' and method 'onCategoryClicked'");
    // castView checks the type, so a layout that turns ib_category into another widget fails here
    // instead of at first use.
    target.mIbCategory = Utils.castView(view, R.id.ib_category, "field 'mIbCategory'", ImageButton.class);
    ibCategoryView = view;
    // Debouncing drops a click that arrives right after an accepted one, across all such
    // listeners, until the posted reset runs, so a double tap does not fire two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
    target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mTvCourseCenterSortType = Utils.findRequiredViewAsType(source, R.id.tv_course_center_sort_type, "field 'mTvCourseCenterSortType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sort_button, "field 'mLayoutSortButton' and method 'onViewClicked'");
    target.mLayoutSortButton = Utils.castView(view, R.id.layout_sort_button, "field 'mLayoutSortButton'", LinearLayout.class);
    layoutSortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler passes the clicked view on, letting onViewClicked inspect which view
        // fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClicked'");
    layoutSearchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbCategory = null;
    target.mPstsPagerTabs = null;
    target.mVpContentPager = null;
    target.mTvCourseCenterSortType = null;
    target.mLayoutSortButton = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from the view tree.
    ibCategoryView.setOnClickListener(null);
    ibCategoryView = null;
    layoutSortButtonView.setOnClickListener(null);
    layoutSortButtonView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;

    this.target = null;
  }
}
