/*
 * Binds the fragment's layout fields by view id when constructed and wires both "all" buttons to
 * onViewClicked through debouncing click listeners. unbind reverses this: it nulls every bound
 * field, detaches both listeners and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ProjectDetailKnowledgeFragment_ViewBinding<T extends ProjectDetailKnowledgeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View projectAllView;

  private View shareAllView;

  @UiThread
  public ProjectDetailKnowledgeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProjectAllRl = Utils.findRequiredViewAsType(source, R.id.rl_project_knowledge_project_all_layout, "field 'mProjectAllRl'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_project_all, "field 'mProjectAllBtnLl' and method 'onViewClicked'");
    target.mProjectAllBtnLl = Utils.castView(view, R.id.ll_project_all, "field 'mProjectAllBtnLl'", LinearLayout.class);
    projectAllView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one tap opens the detail activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProjectRl = Utils.findRequiredViewAsType(source, R.id.rl_project_detail_knowledge_project, "field 'mProjectRl'", RelativeLayout.class);
    target.mProjectRv = Utils.findRequiredViewAsType(source, R.id.rv_project_detail_knowledge_project, "field 'mProjectRv'", RecyclerView.class);
    target.mShareAllRl = Utils.findRequiredViewAsType(source, R.id.rl_project_detail_knowledge_share_all_layout, "field 'mShareAllRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_all, "field 'mShareAllBtnLl' and method 'onViewClicked'");
    target.mShareAllBtnLl = Utils.castView(view, R.id.ll_share_all, "field 'mShareAllBtnLl'", LinearLayout.class);
    shareAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShareRl = Utils.findRequiredViewAsType(source, R.id.rl_project_detail_knowledge_share, "field 'mShareRl'", RelativeLayout.class);
    target.mShareRv = Utils.findRequiredViewAsType(source, R.id.rv_project_detail_knowledge_share, "field 'mShareRv'", RecyclerView.class);
    // Every field must exist in the inflated layout, or construction fails before the fragment
    // uses it.
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.ll_project_knowledge_fragment_no_data, "field 'mNoDataLl'", LinearLayout.class);
    target.mMiddleIv = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'mMiddleIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectAllRl = null;
    target.mProjectAllBtnLl = null;
    target.mProjectRl = null;
    target.mProjectRv = null;
    target.mShareAllRl = null;
    target.mShareAllBtnLl = null;
    target.mShareRl = null;
    target.mShareRv = null;
    target.mNoDataLl = null;
    target.mMiddleIv = null;

    // Removing the listeners drops their references to the fragment once its view is destroyed.
    projectAllView.setOnClickListener(null);
    projectAllView = null;
    shareAllView.setOnClickListener(null);
    shareAllView = null;

    this.target = null;
  }
}
