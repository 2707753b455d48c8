/*
 * Connects an OfflineProjectShowFragment to its layout. The constructor stores the target, assigns
 * the required list view found in source to mTvOfflineProjectShowList, and attaches a debounced
 * click listener on the create-show view that forwards to onCreateShow. unbind undoes both, and a
 * second call throws because target is already null.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class OfflineProjectShowFragment_ViewBinding<T extends OfflineProjectShowFragment> implements Unbinder {
  protected T target;

  private View view2131299328;

  @UiThread
  public OfflineProjectShowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvOfflineProjectShowList = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_show_list, "field 'mTvOfflineProjectShowList'", BaseXRecyclerWrapperView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_show, "method 'onCreateShow'");
    // Held so that unbind can later remove the click listener from this same view.
    view2131299328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateShow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOfflineProjectShowList = null;

    view2131299328.setOnClickListener(null);
    view2131299328 = null;

    this.target = null;
  }
}
