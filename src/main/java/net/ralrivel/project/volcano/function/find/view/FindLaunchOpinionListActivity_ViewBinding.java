// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Links the activity's RecyclerView to its layout view and releases it in unbind.
 */
public class FindLaunchOpinionListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FindLaunchOpinionListActivity target;

  @UiThread
  public FindLaunchOpinionListActivity_ViewBinding(FindLaunchOpinionListActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindLaunchOpinionListActivity_ViewBinding(FindLaunchOpinionListActivity target,
      View source) {
    this.target = target;

    // Fails with a message naming the field if the view is missing or is not a RecyclerView.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_launch_opinion_list, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindLaunchOpinionListActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
