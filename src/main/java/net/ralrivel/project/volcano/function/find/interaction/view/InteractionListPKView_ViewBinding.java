/*
 * Assigns InteractionListPKView's two bound fields from a source view and clears them again in
 * unbind. A binding can be unbound once, since a second unbind finds target null and throws.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class InteractionListPKView_ViewBinding<T extends InteractionListPKView> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionListPKView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout change fails here rather than later in setData.
    target.mTvPkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'mTvPkTitle'", TextView.class);
    target.mPkBlockView = Utils.findRequiredViewAsType(source, R.id.pk_block_view, "field 'mPkBlockView'", PKPointBlockLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbind one-shot: this method sets target to null at its end, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPkTitle = null;
    target.mPkBlockView = null;

    this.target = null;
  }
}
