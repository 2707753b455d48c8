// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.discuss.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

/**
 * Links the fragment's list view wrapper to its view in the fragment's layout and clears it in
 * unbind.
 */
public class DiscussMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private DiscussMainFragment target;

  @UiThread
  public DiscussMainFragment_ViewBinding(DiscussMainFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_main_list, "field 'mRecyclerView'", BaseXRecyclerWrapperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussMainFragment target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field means the fragment no longer holds the view after unbind.
    target.mRecyclerView = null;
  }
}
