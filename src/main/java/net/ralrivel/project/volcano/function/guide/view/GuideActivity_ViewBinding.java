// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Fills GuideActivity's pager and indicator-layout fields from the view tree and clears them again
 * in unbind.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the activity's decor view, so both ids must already be in its content when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_guide, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorsLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_index_layout, "field 'mIndicatorsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws on the check above, since target is dropped before the fields are
    // cleared.
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorsLayout = null;
  }
}
