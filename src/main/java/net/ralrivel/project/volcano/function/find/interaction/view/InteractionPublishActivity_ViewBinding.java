/*
 * Connects InteractionPublishActivity to its layout. The constructor looks up four required views
 * into the activity's fields and wires the cancel and publish buttons to onViewClicked; unbind
 * later clears those fields and listeners. The two buttons are kept in fields only so that unbind
 * can detach their listeners.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.SuperEditText;
import net.ralrivel.project.corelib.widget.input.InputView;
import net.ralrivel.project.volcano.R;

public class InteractionPublishActivity_ViewBinding<T extends InteractionPublishActivity> implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  protected T target;

  private View view2131296540;

  private View view2131298306;

  @UiThread
  public InteractionPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if a view is missing or has another type, naming
    // the field in its message.
    target.mInteractionContent = Utils.findRequiredViewAsType(source, R.id.et_interaction_content, "field 'mInteractionContent'", SuperEditText.class);
    target.mPkSymbolLayout = Utils.findRequiredViewAsType(source, R.id.layout_pk_symbol_container, "field 'mPkSymbolLayout'", ViewGroup.class);
    target.mListImageGridView = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'mListImageGridView'", ListImageGridView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296540 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method 'onViewClicked'");
    view2131298306 = view;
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
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInteractionContent = null;
    target.mPkSymbolLayout = null;
    target.mListImageGridView = null;
    target.mInputView = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131298306.setOnClickListener(null);
    view2131298306 = null;

    this.target = null;
  }
}
