/*
 * Connects IntelligentRecommendActivity's list and no-data fields to views found by id in source,
 * and clears them again. The constructor's findRequired lookups fail at once when an id is missing
 * or the view has the wrong type. unbind nulls both fields and then the target, so a second unbind
 * throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.volcano.R;

public class IntelligentRecommendActivity_ViewBinding<T extends IntelligentRecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntelligentRecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.xrv_intelligent_recommend, "field 'mRv'", XRecyclerView.class);
    target.mNoDataRl = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoDataRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mNoDataRl = null;

    this.target = null;
  }
}
