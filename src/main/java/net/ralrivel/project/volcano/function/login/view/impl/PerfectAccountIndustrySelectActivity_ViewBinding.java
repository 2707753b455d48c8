/*
 * Binds the views of a PerfectAccountIndustrySelectActivity to its fields and routes clicks on its
 * back and save rows to target.onViewClick. The constructor finds the list, the title text and
 * both rows in the source view and attaches a debounced listener to each row. unbind nulls those
 * fields, detaches both listeners and clears target, so it can succeed only once.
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

public class PerfectAccountIndustrySelectActivity_ViewBinding<T extends PerfectAccountIndustrySelectActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back row so its listener can be removed in unbind; the next field keeps the save row
   * for the same reason.
   */
  private View view2131298771;

  private View view2131298772;

  /**
   * Must run on the UI thread. If an id is absent from source or has the wrong view type, the
   * Utils call throws with the description string.
   */
  @UiThread
  public PerfectAccountIndustrySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEcologySelectLv = Utils.findRequiredViewAsType(source, R.id.ecology_select_lv, "field 'mEcologySelectLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_ecology_back, "field 'mBackRl' and method 'onViewClick'");
    target.mBackRl = Utils.castView(view, R.id.rl_select_ecology_back, "field 'mBackRl'", RelativeLayout.class);
    view2131298771 = view;
    // The debounced listener drops a repeat click until it re-enables itself on the main thread,
    // so a double tap does not run onViewClick twice.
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
    // Makes a repeated unbind fail here instead of on the already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEcologySelectLv = null;
    target.mBackRl = null;
    target.mSaveRl = null;
    target.mSelectTitleTv = null;

    view2131298771.setOnClickListener(null);
    view2131298771 = null;
    view2131298772.setOnClickListener(null);
    view2131298772 = null;

    // Clearing target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
