/*
 * Binds the activity's list, title and two bar views from the layout by id and sends clicks on the
 * back and save bars to the activity's onViewClick. The constructor does all the binding, and
 * unbind undoes it. Unbind may be called only once, because a second call finds target cleared and
 * throws.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class PerfectAccountWorkingYearsSelectActivity_ViewBinding<T extends PerfectAccountWorkingYearsSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back bar so unbind can detach its click listener.
   */
  private View view2131298771;

  private View view2131298772;

  @UiThread
  public PerfectAccountWorkingYearsSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the id is not found in source.
    target.mEcologySelectLv = Utils.findRequiredViewAsType(source, R.id.ecology_select_lv, "field 'mEcologySelectLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_ecology_back, "field 'mBackRl' and method 'onViewClick'");
    target.mBackRl = Utils.castView(view, R.id.rl_select_ecology_back, "field 'mBackRl'", RelativeLayout.class);
    view2131298771 = view;
    // A debouncing listener drops repeat clicks that come right after one already handled, so a
    // double tap on save does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_ecology_save, "field 'mSaveRl' and method 'onViewClick'");
    target.mSaveRl = Utils.castView(view, R.id.rl_select_ecology_save, "field 'mSaveRl'", RelativeLayout.class);
    view2131298772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_perfect_account_select_ecology, "field 'mSelectTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEcologySelectLv = null;
    target.mBackRl = null;
    target.mSaveRl = null;
    target.mSelectTitleTv = null;

    // Listeners are cleared so the views no longer hold a reference to the activity.
    view2131298771.setOnClickListener(null);
    view2131298771 = null;
    view2131298772.setOnClickListener(null);
    view2131298772 = null;

    this.target = null;
  }
}
