/*
 * Binds the views of the knowledge search result screen into fields of the target activity and
 * clears them again. The constructor looks up each view by id under the given root view and stores
 * it in the matching field. A later unbind sets those same fields to null and drops the target
 * reference, so a second unbind throws.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class KnowledgeSearchResultActivity_ViewBinding<T extends KnowledgeSearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeSearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFinishImgBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_base_search_result_finish, "field 'mFinishImgBtn'", ImageButton.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_knowledge_base_search_result_search, "field 'searchEt'", EditText.class);
    target.mTipPanelLl = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_search_result_tip_panel, "field 'mTipPanelLl'", LinearLayout.class);
    target.mTipCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_search_result_category_name, "field 'mTipCategoryNameTv'", TextView.class);
    target.mTipRouseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_search_result_result_count, "field 'mTipRouseCountTv'", TextView.class);
    target.mSearchResultListRv = Utils.findRequiredViewAsType(source, R.id.rc_knowledge_base_search_result_content_list, "field 'mSearchResultListRv'", BaseXRecyclerWrapperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFinishImgBtn = null;
    target.searchEt = null;
    target.mTipPanelLl = null;
    target.mTipCategoryNameTv = null;
    target.mTipRouseCountTv = null;
    target.mSearchResultListRv = null;

    // Dropping the target last is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
