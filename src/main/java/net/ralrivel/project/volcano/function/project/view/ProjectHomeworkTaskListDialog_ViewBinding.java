/*
 * Connects ProjectHomeworkTaskListDialog's close icon, task list and container fields to views
 * under a source view. It routes close-icon clicks to onViewClicked and mask clicks to
 * onMaskClicked. The two clickable views are kept so unbind can remove their listeners, and unbind
 * then clears the fields and the target and can run only once.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.volcano.R;

public class ProjectHomeworkTaskListDialog_ViewBinding<T extends ProjectHomeworkTaskListDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the close listener.
   */
  private View viewIvTaskClose;

  /**
   * The mask has no field on the dialog, so this reference exists only for detaching its listener.
   */
  private View viewRvTaskListMask;

  @UiThread
  public ProjectHomeworkTaskListDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The close icon is both a field and a click source, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_task_close, "field 'ivTaskClose' and method 'onViewClicked'");
    target.ivTaskClose = Utils.castView(view, R.id.iv_task_close, "field 'ivTaskClose'", ImageView.class);
    viewIvTaskClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws if its id is missing or has another type, with the quoted field
    // name in the message.
    target.rvTaskListView = Utils.findRequiredViewAsType(source, R.id.rv_task_list_view, "field 'rvTaskListView'", SinglePageXRecyclerView.class);
    target.rvTaskListContainer = Utils.findRequiredViewAsType(source, R.id.rv_task_list_container, "field 'rvTaskListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_task_list_mask, "method 'onMaskClicked'");
    viewRvTaskListMask = view;
    // Debounced so repeated quick taps on the mask trigger one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because onMaskClicked takes a View parameter.
        target.onMaskClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTaskClose = null;
    target.rvTaskListView = null;
    target.rvTaskListContainer = null;

    // Removing both listeners drops their references to the dialog.
    viewIvTaskClose.setOnClickListener(null);
    viewIvTaskClose = null;

    viewRvTaskListMask.setOnClickListener(null);
    viewRvTaskListMask = null;

    this.target = null;
  }
}
