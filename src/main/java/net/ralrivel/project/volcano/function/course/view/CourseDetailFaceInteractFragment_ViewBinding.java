/*
 * Binds seven views of the CourseDetailFaceInteractFragment layout to the target's fields and
 * clears them again, following the Butter Knife Unbinder pattern. The constructor does every
 * lookup against the given root view. unbind may be called only once afterwards, and it drops both
 * the target's view references and this object's link to the target.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.volcano.R;

public class CourseDetailFaceInteractFragment_ViewBinding<T extends CourseDetailFaceInteractFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. A missing id, or a view of another type, fails here with the quoted
   * field name in the message, so the layout and the field types must stay in step.
   */
  @UiThread
  public CourseDetailFaceInteractFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOfflineProjectFlowMyScores = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_my_scores, "field 'mTvOfflineProjectFlowMyScores'", TextView.class);
    target.mTvReSelectBatch = Utils.findRequiredViewAsType(source, R.id.tv_re_select_batch, "field 'mTvReSelectBatch'", TextView.class);
    target.mReSelectBatch = Utils.findRequiredViewAsType(source, R.id.rl_re_select_batch, "field 'mReSelectBatch'", RelativeLayout.class);
    target.mTvOfflineProjectFlowList = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_list, "field 'mTvOfflineProjectFlowList'", SinglePageXRecyclerView.class);
    target.mReviewResultRl = Utils.findRequiredViewAsType(source, R.id.rl_review_result_layout, "field 'mReviewResultRl'", RelativeLayout.class);
    target.mBatchNameTv = Utils.findRequiredViewAsType(source, R.id.tv_batch_name, "field 'mBatchNameTv'", TextView.class);
    target.mReviewResultTv = Utils.findRequiredViewAsType(source, R.id.tv_review_result_content, "field 'mReviewResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOfflineProjectFlowMyScores = null;
    target.mTvReSelectBatch = null;
    target.mReSelectBatch = null;
    target.mTvOfflineProjectFlowList = null;
    target.mReviewResultRl = null;
    target.mBatchNameTv = null;
    target.mReviewResultTv = null;

    this.target = null;
  }
}
