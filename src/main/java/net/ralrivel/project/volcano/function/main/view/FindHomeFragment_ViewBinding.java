/*
 * Assigns FindHomeFragment's annotated fields from the inflated view tree and wires the search
 * icon's click to onSearchClick. unbind nulls those fields and detaches the listener. Each field
 * lookup uses a ButterKnife helper that throws if the id is absent or has the wrong view type,
 * naming the field in the message.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.CustomTabLayout;
import net.ralrivel.project.volcano.R;

public class FindHomeFragment_ViewBinding<T extends FindHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on the search icon.
   */
  private View view2131297168;

  @UiThread
  public FindHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'mTlTabLayout'", CustomTabLayout.class);
    target.mAskTopTv = Utils.findRequiredViewAsType(source, R.id.tv_find_ask_top, "field 'mAskTopTv'", TextView.class);
    target.mTrendTopTv = Utils.findRequiredViewAsType(source, R.id.tv_find_ask_trends, "field 'mTrendTopTv'", TextView.class);
    target.mTopicTopTv = Utils.findRequiredViewAsType(source, R.id.tv_find_ask_topic, "field 'mTopicTopTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_find_home_search, "method 'onSearchClick'");
    view2131297168 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlTabLayout = null;
    target.mAskTopTv = null;
    target.mTrendTopTv = null;
    target.mTopicTopTv = null;

    view2131297168.setOnClickListener(null);
    view2131297168 = null;

    this.target = null;
  }
}
