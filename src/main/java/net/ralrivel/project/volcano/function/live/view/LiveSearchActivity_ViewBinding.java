/*
 * Wires LiveSearchActivity's annotated fields to their views by id, checking each type, and
 * attaches a debounced click listener on the back button that calls onBackClicked. unbind nulls
 * those fields, detaches the listener, and throws if called a second time.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class LiveSearchActivity_ViewBinding<T extends LiveSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131296934;

  @UiThread
  public LiveSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_common_search_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
    target.mClassifyRl = Utils.findRequiredViewAsType(source, R.id.rl_common_search_selected_classify, "field 'mClassifyRl'", RelativeLayout.class);
    target.mClassifyTv = Utils.findRequiredViewAsType(source, R.id.tv_common_search_selected_classify, "field 'mClassifyTv'", TextView.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_common_search_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_common_search_main_content, "field 'mSearchEt'", EditText.class);
    target.mNoDataRl = Utils.findRequiredViewAsType(source, R.id.rl_common_search_no_data_layout, "field 'mNoDataRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_common_search_back, "method 'onBackClicked'");
    view2131296934 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPstsPagerTabs = null;
    target.mClassifyRl = null;
    target.mClassifyTv = null;
    target.mVpContentPager = null;
    target.mSearchEt = null;
    target.mNoDataRl = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;

    this.target = null;
  }
}
