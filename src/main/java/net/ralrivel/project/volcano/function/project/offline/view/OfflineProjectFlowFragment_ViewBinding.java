/*
 * Connects an OfflineProjectFlowFragment to its views. The constructor finds four views by id in
 * the given root and stores them in the fragment's fields, and unbind sets those fields back to
 * null. unbind may run only once per binding; a second call throws because target has already been
 * cleared.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.volcano.R;

public class OfflineProjectFlowFragment_ViewBinding<T extends OfflineProjectFlowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OfflineProjectFlowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.mTvOfflineProjectFlowMyScores = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_my_scores, "field 'mTvOfflineProjectFlowMyScores'", TextView.class);
    target.mTvOfflineProjectFlowList = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_list, "field 'mTvOfflineProjectFlowList'", SinglePageXRecyclerView.class);
    target.mReviewResultRl = Utils.findRequiredViewAsType(source, R.id.rl_review_result_layout, "field 'mReviewResultRl'", RelativeLayout.class);
    target.mReviewResultTv = Utils.findRequiredViewAsType(source, R.id.tv_review_result_content, "field 'mReviewResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOfflineProjectFlowMyScores = null;
    target.mTvOfflineProjectFlowList = null;
    target.mReviewResultRl = null;
    target.mReviewResultTv = null;

    this.target = null;
  }
}
