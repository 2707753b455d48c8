// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.knowledgebase.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Binds the dialog's root view field and routes clicks from four buttons to the dialog's single
 * onClick. The tapped view is passed along so one handler can tell the buttons apart.
 */
public class ShareTypeSelectorDialog_ViewBinding implements Unbinder {
  private ShareTypeSelectorDialog target;

  /**
   * These four fields keep the clicked views only so unbind can detach their listeners.
   */
  private View view2131296296;

  private View view2131296298;

  private View view2131296299;

  private View view2131296294;

  @UiThread
  public ShareTypeSelectorDialog_ViewBinding(ShareTypeSelectorDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTypeSelectorDialog_ViewBinding(final ShareTypeSelectorDialog target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View; a missing id throws instead of leaving the field null.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view2131296296 = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_type_no, "method 'onClick'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_type_yes, "method 'onClick'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_member_share_type_yes, "method 'onClick'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTypeSelectorDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;

    // Clearing each listener removes the anonymous listener, and with it the reference to the
    // dialog, from the button.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
