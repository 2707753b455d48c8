/*
 * Connects ClassesSelectActivity's five layout views to its fields and clears them again. The
 * constructor looks up each id in the source view with Utils.findRequiredViewAsType, which fails
 * on a missing view or a wrong type. unbind nulls those fields and then the stored target.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.volcano.R;

public class ClassesSelectActivity_ViewBinding<T extends ClassesSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassesSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.xrv_classes_select_list, "field 'mListRv'", XRecyclerView.class);
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mNoDataLl'", RelativeLayout.class);
    target.mHasDataRl = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'mHasDataRl'", RelativeLayout.class);
    target.mConfirmRl = Utils.findRequiredViewAsType(source, R.id.rl_view_group_confirm, "field 'mConfirmRl'", RelativeLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_classes_select_confirm, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListRv = null;
    target.mNoDataLl = null;
    target.mHasDataRl = null;
    target.mConfirmRl = null;
    target.mConfirmBtn = null;

    this.target = null;
  }
}
