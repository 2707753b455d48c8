/*
 * Connects ProjectHomeworkListActivity's title, grid and empty-view fields, and its switchHomework
 * click handler, to views found under a source view. unbind reverses all of this and may be called
 * only once. The constructor needs a source view that already holds the layout, because each
 * lookup is required and throws when an id is missing.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;

public class ProjectHomeworkListActivity_ViewBinding<T extends ProjectHomeworkListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewSwitchHomework;

  @UiThread
  public ProjectHomeworkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'tvHomeworkTitle'", TextView.class);
    target.homeworkGridView = Utils.findRequiredViewAsType(source, R.id.homework_grid_view, "field 'homeworkGridView'", BaseXRecyclerWrapperView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_switch_homework, "method 'switchHomework'");
    viewSwitchHomework = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchHomework();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHomeworkTitle = null;
    target.homeworkGridView = null;
    target.mEmptyView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewSwitchHomework.setOnClickListener(null);
    viewSwitchHomework = null;

    this.target = null;
  }
}
