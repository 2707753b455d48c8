/*
 * Connects an OfflineProjectIntroductionFragment to its views and its click handler. The
 * constructor finds each view by id in the given root, stores it in the fragment's field, and
 * wires the more-pictures text to onViewClicked. unbind clears those fields, removes the click
 * listener and then drops the target, so it may run only once; a second call throws.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.volcano.R;

public class OfflineProjectIntroductionFragment_ViewBinding<T extends OfflineProjectIntroductionFragment> implements Unbinder {
  protected T target;

  private View moreShowView;

  @UiThread
  public OfflineProjectIntroductionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvOfflineProjectIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_intro_title, "field 'mTvOfflineProjectIntroTitle'", TextView.class);
    target.mTvOfflineProjectIntroTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_intro_time, "field 'mTvOfflineProjectIntroTime'", TextView.class);
    target.mTvOfflineProjectIntroLocation = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_intro_location, "field 'mTvOfflineProjectIntroLocation'", TextView.class);
    target.mTvOfflineProjectIntroMaster = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_intro_master, "field 'mTvOfflineProjectIntroMaster'", TextView.class);
    target.mWvOfflineProjectIntroDetail = Utils.findRequiredViewAsType(source, R.id.wv_offline_project_intro_detail, "field 'mWvOfflineProjectIntroDetail'", WebView.class);
    target.mGvOfflineProjectIntroBrefShow = Utils.findRequiredViewAsType(source, R.id.gv_offline_project_intro_bref_show, "field 'mGvOfflineProjectIntroBrefShow'", GridViewForScrollView.class);
    View view;
    // This view is looked up once and serves as both the field and the click source; it is kept in
    // moreShowView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_offline_project_intro_more_show, "field 'mTvOfflineProjectIntroMoreShow' and method 'onViewClicked'");
    target.mTvOfflineProjectIntroMoreShow = Utils.castView(view, R.id.tv_offline_project_intro_more_show, "field 'mTvOfflineProjectIntroMoreShow'", TextView.class);
    moreShowView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // show_container is stored as a plain View, so no type check is made for it.
    target.mShowContainer = Utils.findRequiredView(source, R.id.show_container, "field 'mShowContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOfflineProjectIntroTitle = null;
    target.mTvOfflineProjectIntroTime = null;
    target.mTvOfflineProjectIntroLocation = null;
    target.mTvOfflineProjectIntroMaster = null;
    target.mWvOfflineProjectIntroDetail = null;
    target.mGvOfflineProjectIntroBrefShow = null;
    target.mTvOfflineProjectIntroMoreShow = null;
    target.mShowContainer = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    moreShowView.setOnClickListener(null);
    moreShowView = null;

    this.target = null;
  }
}
