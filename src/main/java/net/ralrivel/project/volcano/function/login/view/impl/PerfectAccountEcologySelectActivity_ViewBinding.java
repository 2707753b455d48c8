/*
 * Wires the views of a PerfectAccountEcologySelectActivity to its fields and its click handler,
 * and later undoes that wiring. The constructor looks up the list, the title text and the back and
 * save rows inside the given source view and stores each in the target's fields. It routes clicks
 * on both rows to target.onViewClick. unbind clears the same fields and listeners and can succeed
 * only once.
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

public class PerfectAccountEcologySelectActivity_ViewBinding<T extends PerfectAccountEcologySelectActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back row so unbind can detach its listener; the field below does the same for the
   * save row.
   */
  private View view2131298771;

  private View view2131298772;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type makes the Utils lookup
   * throw, naming the field given in the description string.
   */
  @UiThread
  public PerfectAccountEcologySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEcologySelectLv = Utils.findRequiredViewAsType(source, R.id.ecology_select_lv, "field 'mEcologySelectLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_ecology_back, "field 'mBackRl' and method 'onViewClick'");
    target.mBackRl = Utils.castView(view, R.id.rl_select_ecology_back, "field 'mBackRl'", RelativeLayout.class);
    view2131298771 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClick once.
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
    // Makes a second unbind fail here rather than on the view fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEcologySelectLv = null;
    target.mBackRl = null;
    target.mSaveRl = null;
    target.mSelectTitleTv = null;

    // The listener is removed before the field is cleared, because the field is this class's only
    // reference to the view.
    view2131298771.setOnClickListener(null);
    view2131298771 = null;
    view2131298772.setOnClickListener(null);
    view2131298772 = null;

    this.target = null;
  }
}
