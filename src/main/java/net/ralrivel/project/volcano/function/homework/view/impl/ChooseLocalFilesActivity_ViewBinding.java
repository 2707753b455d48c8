/*
 * Connects ChooseLocalFilesActivity to its layout: the constructor finds the list and the
 * empty-state text in the source view and stores them in the activity's fields. unbind clears them
 * again and works only once.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ChooseLocalFilesActivity_ViewBinding<T extends ChooseLocalFilesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLocalFilesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mLocalFileRv = Utils.findRequiredViewAsType(source, R.id.local_file_rv, "field 'mLocalFileRv'", RecyclerView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLocalFileRv = null;
    target.mNoDataTv = null;

    this.target = null;
  }
}
