/*
 * Binds PrizeTipPopupWindow's views: the constructor finds four required views in source, assigns
 * them to the target's fields and wires the close image's click to target.onViewClicked. unbind
 * reverses all of it and may run only once.
 */
package net.ralrivel.project.volcano.function.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class PrizeTipPopupWindow_ViewBinding<T extends PrizeTipPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been nulled.
   */
  private View ivPrizeCloseView;

  @UiThread
  public PrizeTipPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPrizeUserLimit = Utils.findRequiredViewAsType(source, R.id.tv_prize_user_limit, "field 'mTvPrizeUserLimit'", TextView.class);
    target.mRvPrizeList = Utils.findRequiredViewAsType(source, R.id.rv_prize_list, "field 'mRvPrizeList'", RecyclerView.class);
    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_prize_close, "field 'mIvPrizeClose' and method 'onViewClicked'");
    target.mIvPrizeClose = Utils.castView(view, R.id.iv_prize_close, "field 'mIvPrizeClose'", ImageView.class);
    ivPrizeCloseView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mIvPrize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrizeUserLimit = null;
    target.mRvPrizeList = null;
    target.mIvPrizeClose = null;
    target.mIvPrize = null;

    ivPrizeCloseView.setOnClickListener(null);
    ivPrizeCloseView = null;

    this.target = null;
  }
}
