/*
 * Binds ten views from an inflated layout onto fields of a KnowledgeBaseListActivity, and later
 * releases them. The constructor resolves each field by resource id under the source view, and
 * unbind nulls the same fields and then the target. Calling unbind twice throws, so each instance
 * supports a single bind and unbind cycle.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;

public class KnowledgeBaseListActivity_ViewBinding<T extends KnowledgeBaseListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; the null state is what marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required and typed, so a layout missing one of
   * these ids, or using another view class for it, makes construction throw with the quoted field
   * name.
   */
  @UiThread
  public KnowledgeBaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_knowledge_base_search, "field 'searchEt'", EditText.class);
    target.mTopTagRl = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_top_tag, "field 'mTopTagRl'", RelativeLayout.class);
    target.mMenuListRv = Utils.findRequiredViewAsType(source, R.id.rc_knowledge_base_menu_list, "field 'mMenuListRv'", RecyclerView.class);
    target.mFinishImgBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_base_finish, "field 'mFinishImgBtn'", ImageButton.class);
    target.mAddClassifyRl = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_base_menu_add, "field 'mAddClassifyRl'", RelativeLayout.class);
    // The view under this id has to be an ImageButton for the typed lookup to succeed.
    target.mMoreImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_base_more, "field 'mMoreImgBtn'", ImageButton.class);
    target.mTipFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_tip_panel, "field 'mTipFatherLl'", LinearLayout.class);
    target.mTipCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_category_name, "field 'mTipCategoryNameTv'", TextView.class);
    target.mTipRouseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_result_count, "field 'mTipRouseCountTv'", TextView.class);
    target.mResouceAddMenuButton = Utils.findRequiredViewAsType(source, R.id.add_resource_menu_button, "field 'mResouceAddMenuButton'", ResouceAddMenu.class);
  }

  /**
   * Throws IllegalStateException on a repeated call. CallSuper requires any overriding subclass to
   * call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to these views after unbinding.
    target.searchEt = null;
    target.mTopTagRl = null;
    target.mMenuListRv = null;
    target.mFinishImgBtn = null;
    target.mAddClassifyRl = null;
    target.mMoreImgBtn = null;
    target.mTipFatherLl = null;
    target.mTipCategoryNameTv = null;
    target.mTipRouseCountTv = null;
    target.mResouceAddMenuButton = null;

    // Done last so that a later unbind call fails at the null check above.
    this.target = null;
  }
}
