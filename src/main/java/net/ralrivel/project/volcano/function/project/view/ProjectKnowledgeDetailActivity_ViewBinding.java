/*
 * Sets the activity's two view fields from the layout and clears them again on unbind.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.volcano.R;

public class ProjectKnowledgeDetailActivity_ViewBinding<T extends ProjectKnowledgeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectKnowledgeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string is used in the exception thrown when the id is missing or has a
    // different type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.xrv_project_detail_knowledge, "field 'mRv'", XRecyclerView.class);
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.ll_project_knowledge_list_no_data, "field 'mNoDataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared below, a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mNoDataLl = null;

    this.target = null;
  }
}
