// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.volcano.R;

/**
 * Binds the image grid and the cancel and save buttons of the screen for creating a showcase. Both
 * buttons call onViewClicked with the tapped view, and unbind reverses all of it.
 */
public class OfflineProjectCreateShowActivity_ViewBinding implements Unbinder {
  private OfflineProjectCreateShowActivity target;

  /**
   * These fields keep the two buttons so unbind can detach their listeners.
   */
  private View view2131299119;

  private View view2131296318;

  @UiThread
  public OfflineProjectCreateShowActivity_ViewBinding(OfflineProjectCreateShowActivity target) {
    // The decor view is the search root, so the layout must already be on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineProjectCreateShowActivity_ViewBinding(final OfflineProjectCreateShowActivity target,
      View source) {
    this.target = target;

    View view;
    // The grid must be a ListImageGridView, or the lookup throws.
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mImageGridView'", ListImageGridView.class);
    // Cancel has no field in the activity; it is looked up only to attach a listener, and a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131299119 = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131296318 = view;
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
    OfflineProjectCreateShowActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageGridView = null;

    // Each listener captured the activity, so it is removed to stop the buttons from referencing
    // it.
    view2131299119.setOnClickListener(null);
    view2131299119 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
