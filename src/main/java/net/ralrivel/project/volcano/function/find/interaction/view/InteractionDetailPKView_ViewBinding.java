/*
 * Connects InteractionDetailPKView to its layout: the constructor looks up each required child by
 * id, casts it into the target's fields, and sends taps on both handle images to
 * target.onViewClicked. unbind undoes this by nulling the fields and detaching those listeners,
 * and may run only once.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class InteractionDetailPKView_ViewBinding<T extends InteractionDetailPKView> implements Unbinder {
  protected T target;

  /**
   * Red handle image, kept so unbind can remove its click listener.
   */
  private View view2131298275;

  /**
   * Blue handle image, kept for the same reason.
   */
  private View view2131298270;

  @UiThread
  public InteractionDetailPKView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type stops binding with an exception naming the field.
    target.mTvPkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'mTvPkTitle'", TextView.class);
    target.mPkBlockView = Utils.findRequiredViewAsType(source, R.id.pk_block_view, "field 'mPkBlockView'", PKPointBlockLayout.class);
    target.mPkRedCount = Utils.findRequiredViewAsType(source, R.id.pk_red_count, "field 'mPkRedCount'", TextView.class);
    target.mPkBlueCount = Utils.findRequiredViewAsType(source, R.id.pk_blue_count, "field 'mPkBlueCount'", TextView.class);
    target.mPkCountLayout = Utils.findRequiredViewAsType(source, R.id.pk_count_layout, "field 'mPkCountLayout'", LinearLayout.class);
    target.mPkBar = Utils.findRequiredViewAsType(source, R.id.pk_bar, "field 'mPkBar'", PKBar.class);
    target.mPkRedHandle = Utils.findRequiredView(source, R.id.pk_red_handle, "field 'mPkRedHandle'");
    target.mPkBlueHandle = Utils.findRequiredView(source, R.id.pk_blue_handle, "field 'mPkBlueHandle'");
    target.mPkRedHandleText = Utils.findRequiredViewAsType(source, R.id.pk_red_handle_text, "field 'mPkRedHandleText'", TextView.class);
    target.mPkBlueHandleText = Utils.findRequiredViewAsType(source, R.id.pk_blue_handle_text, "field 'mPkBlueHandleText'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast, remembered, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.pk_red_handle_image, "field 'mPkRedHandleImage' and method 'onViewClicked'");
    target.mPkRedHandleImage = Utils.castView(view, R.id.pk_red_handle_image, "field 'mPkRedHandleImage'", ImageView.class);
    view2131298275 = view;
    // The debouncing listener ignores a click that follows another too closely, then passes the
    // view to onViewClicked, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_blue_handle_image, "field 'mPkBlueHandleImage' and method 'onViewClicked'");
    target.mPkBlueHandleImage = Utils.castView(view, R.id.pk_blue_handle_image, "field 'mPkBlueHandleImage'", ImageView.class);
    view2131298270 = view;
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
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPkTitle = null;
    target.mPkBlockView = null;
    target.mPkRedCount = null;
    target.mPkBlueCount = null;
    target.mPkCountLayout = null;
    target.mPkBar = null;
    target.mPkRedHandle = null;
    target.mPkBlueHandle = null;
    target.mPkRedHandleText = null;
    target.mPkBlueHandleText = null;
    target.mPkRedHandleImage = null;
    target.mPkBlueHandleImage = null;

    // Detaching drops the listeners that hold the target.
    view2131298275.setOnClickListener(null);
    view2131298275 = null;
    view2131298270.setOnClickListener(null);
    view2131298270 = null;

    // Cleared last, which marks the binding as used up for the check above.
    this.target = null;
  }
}
