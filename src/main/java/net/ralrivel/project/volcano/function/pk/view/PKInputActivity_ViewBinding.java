// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.pk.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Binds the PK input screen's title and view-point edits, two image slots with delete buttons, the
 * deadline selector and the confirm and cancel controls. Every click goes to the one onViewClicked
 * method, which receives the tapped view so it can tell the seven controls apart.
 */
public class PKInputActivity_ViewBinding implements Unbinder {
  private PKInputActivity target;

  /**
   * These view fields hold each clickable view only so that unbind can remove its listener later.
   */
  private View view2131299088;

  private View view2131299089;

  private View view2131299091;

  private View view2131299092;

  private View view2131299093;

  private View view2131296303;

  private View view2131298689;

  @UiThread
  public PKInputActivity_ViewBinding(PKInputActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKInputActivity_ViewBinding(final PKInputActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPkTitleEdit = Utils.findRequiredViewAsType(source, R.id.et_pk_title_edit, "field 'mEtPkTitleEdit'", EditText.class);
    target.mEtRedViewPoint = Utils.findRequiredViewAsType(source, R.id.et_red_view_point, "field 'mEtRedViewPoint'", EditText.class);
    // A raw lookup is used here because the same view also needs a click listener; castView then
    // checks that it really is an ImageView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.iv_red_image_container, "field 'mIvRedImageContainer' and method 'onViewClicked'");
    target.mIvRedImageContainer = Utils.castView(view, R.id.iv_red_image_container, "field 'mIvRedImageContainer'", ImageView.class);
    view2131299088 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_image_delete, "field 'mRedImageDeleteBtn' and method 'onViewClicked'");
    // The delete button is stored as a plain View, so no cast or type check is done for it.
    target.mRedImageDeleteBtn = view;
    view2131299089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBlueViewPoint = Utils.findRequiredViewAsType(source, R.id.et_blue_view_point, "field 'mEtBlueViewPoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_blue_image_container, "field 'mIvBlueImageContainer' and method 'onViewClicked'");
    target.mIvBlueImageContainer = Utils.castView(view, R.id.iv_blue_image_container, "field 'mIvBlueImageContainer'", ImageView.class);
    view2131299091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue_image_delete, "field 'mBlueImageDeleteBtn' and method 'onViewClicked'");
    target.mBlueImageDeleteBtn = view;
    view2131299092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dead_line_selector, "field 'mBtnDeadLineSelector' and method 'onViewClicked'");
    // The whole RelativeLayout row is the click target, so a tap anywhere in the selector reaches
    // onViewClicked.
    target.mBtnDeadLineSelector = Utils.castView(view, R.id.btn_dead_line_selector, "field 'mBtnDeadLineSelector'", RelativeLayout.class);
    view2131299093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'mTvDeadLine'", TextView.class);
    // Confirm and cancel have no field in the activity; they are looked up only to attach
    // listeners, and the lookup still throws if either id is absent.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131298689 = view;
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
    PKInputActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of its torn-down layout.
    target.mEtPkTitleEdit = null;
    target.mEtRedViewPoint = null;
    target.mIvRedImageContainer = null;
    target.mRedImageDeleteBtn = null;
    target.mEtBlueViewPoint = null;
    target.mIvBlueImageContainer = null;
    target.mBlueImageDeleteBtn = null;
    target.mBtnDeadLineSelector = null;
    target.mTvDeadLine = null;

    // Each listener captured target, so removing them keeps the views from holding the activity;
    // this step assumes the constructor completed, because every view field is dereferenced
    // without a null check.
    view2131299088.setOnClickListener(null);
    view2131299088 = null;
    view2131299089.setOnClickListener(null);
    view2131299089 = null;
    view2131299091.setOnClickListener(null);
    view2131299091 = null;
    view2131299092.setOnClickListener(null);
    view2131299092 = null;
    view2131299093.setOnClickListener(null);
    view2131299093 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131298689.setOnClickListener(null);
    view2131298689 = null;
  }
}
