// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Binds the popup's close area and lottery area, both RelativeLayouts, to PrizeGoPopupWindow and
 * sends taps on either one to onViewClicked with the tapped view.
 */
public class PrizeGoPopupWindow_ViewBinding implements Unbinder {
  private PrizeGoPopupWindow target;

  private View view2131300735;

  private View view2131300736;

  /**
   * Only the two-argument form exists, so the caller must pass the popup's inflated content view
   * as source, and every lookup searches within that view.
   */
  @UiThread
  public PrizeGoPopupWindow_ViewBinding(final PrizeGoPopupWindow target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched first so the same instance can be both cast into the field and given
    // a listener; a missing id or a view that is not a RelativeLayout throws.
    view = Utils.findRequiredView(source, R.id.layout_prize_close, "field 'layoutPrizeClose' and method 'onViewClicked'");
    target.layoutPrizeClose = Utils.castView(view, R.id.layout_prize_close, "field 'layoutPrizeClose'", RelativeLayout.class);
    view2131300735 = view;
    // The debouncing listener ignores a click arriving before the previous one has been handled,
    // so a double tap does not trigger close or lottery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lottery, "field 'layoutLottery' and method 'onViewClicked'");
    target.layoutLottery = Utils.castView(view, R.id.layout_lottery, "field 'layoutLottery'", RelativeLayout.class);
    view2131300736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeGoPopupWindow target = this.target;
    // A second unbind finds target null and throws, so this runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPrizeClose = null;
    target.layoutLottery = null;

    // Removing the listeners releases the popup they captured as target, not just the view
    // references.
    view2131300735.setOnClickListener(null);
    view2131300735 = null;
    view2131300736.setOnClickListener(null);
    view2131300736 = null;
  }
}
