/*
 * Binds CourseCenterNewClassifyActivity's @BindView fields and @OnClick handlers to its layout;
 * ButterKnife.bind(this) in the activity constructs it. The constructor looks up five typed views
 * into the activity's fields and attaches debounced click listeners on four views. Those listeners
 * call onCategoryClicked, onBackClicked, onSearchClicked and onClassifyClick. unbind nulls the
 * fields, detaches each listener and clears target, and it may run only once.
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

public class CourseCenterNewClassifyActivity_ViewBinding<T extends CourseCenterNewClassifyActivity> implements Unbinder {
  /**
   * Non-null until unbind; the null left behind makes any further unbind throw.
   */
  protected T target;

  /**
   * Category button, kept only so unbind can remove its listener.
   */
  private View view2131296933;

  private View view2131296930;

  private View view2131297707;

  private View view2131297714;

  @UiThread
  public CourseCenterNewClassifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup fills mIbCategory and wires onCategoryClicked; a missing id fails with an error
    // quoting this description.
    view = Utils.findRequiredView(source, R.id.ib_category, "field 'mIbCategory' and method 'onCategoryClicked'");
    target.mIbCategory = Utils.castView(view, R.id.ib_category, "field 'mIbCategory'", ImageButton.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
    // The tab strip must be bound here because onCreateAfter calls setViewPager on it right after
    // binding.
    target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mTvCourseCenterSortType = Utils.findRequiredViewAsType(source, R.id.tv_course_center_sort_type, "field 'mTvCourseCenterSortType'", TextView.class);
    target.mLayoutSortButton = Utils.findRequiredViewAsType(source, R.id.layout_sort_button, "field 'mLayoutSortButton'", LinearLayout.class);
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
    // Bound only for its click. The handler receives the tapped view, which onClassifyClick uses
    // as the popup's anchor.
    view = Utils.findRequiredView(source, R.id.layout_sort_and_classify_button, "method 'onClassifyClick'");
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassifyClick(p0);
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
    target.mPstsPagerTabs = null;
    target.mVpContentPager = null;
    target.mTvCourseCenterSortType = null;
    target.mLayoutSortButton = null;

    // Each anonymous listener captures target, so removing it releases the activity from the view.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;

    this.target = null;
  }
}
