// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Links the detail activity's ListView to its layout view and releases it in unbind.
 */
public class FindOpinionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private FindOpinionDetailActivity target;

  @UiThread
  public FindOpinionDetailActivity_ViewBinding(FindOpinionDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOpinionDetailActivity_ViewBinding(FindOpinionDetailActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the view is missing or is not a ListView.
    target.mOpinionLv = Utils.findRequiredViewAsType(source, R.id.lv_find_opinion_detail_list, "field 'mOpinionLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindOpinionDetailActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpinionLv = null;
  }
}
