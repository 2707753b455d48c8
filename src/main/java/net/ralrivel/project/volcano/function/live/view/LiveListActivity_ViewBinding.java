// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

/**
 * Binds the pager and its tab strip, and wires two header views: the back button calls onBackClick
 * and the right header image calls onSearchClick.
 */
public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view2131296293;

  private View view2131296307;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // Views are looked up under the activity's decor view, so its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    // The pager and the tab strip are both required; a missing id or a wrong type throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mViewPager'", ViewPager.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackClick'");
    view2131296293 = view;
    // Both click listeners are debounced and drop the clicked view, since neither handler takes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_right, "method 'onSearchClick'");
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws on the check above.
    this.target = null;

    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;

    // Listeners are cleared so the header views no longer reference the activity.
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
