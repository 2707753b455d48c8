/*
 * Binds the fragment's list view. The constructor looks up rv_interaction_list in the source view
 * and stores it in the target's field, and the lookup fails if the view is missing or of another
 * type.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.volcano.R;

public class FindInteractionListFragment_ViewBinding<T extends FindInteractionListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindInteractionListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.rv_interaction_list, "field 'mInteractionList'", PaginateXRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears the field and drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInteractionList = null;

    this.target = null;
  }
}
