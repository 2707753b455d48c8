/*
 * Binds ProjectMemoryListActivity's views. It stores the required recycler wrapper in the target's
 * field and sends clicks on both publish buttons to onPublishClick through debouncing listeners,
 * which ignore rapid repeat taps. The two button views are kept in fields so unbind can remove
 * their listeners.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class ProjectMemoryListActivity_ViewBinding<T extends ProjectMemoryListActivity> implements Unbinder {
  protected T target;

  private View view2131298307;

  private View view2131298308;

  @UiThread
  public ProjectMemoryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvOfflineProjectShowList = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_show_list, "field 'mTvOfflineProjectShowList'", BaseXRecyclerWrapperView.class);
    View view;
    // The photo and video buttons share one handler, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.publish_photo, "method 'onPublishClick'");
    view2131298307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_video, "method 'onPublishClick'");
    view2131298308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvOfflineProjectShowList = null;

    view2131298307.setOnClickListener(null);
    view2131298307 = null;
    view2131298308.setOnClickListener(null);
    view2131298308 = null;

    this.target = null;
  }
}
