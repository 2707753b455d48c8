/*
 * Binds eleven views from an inflated layout onto fields of a KnowledgeBaseListActivity1, and
 * later clears them. The constructor looks up each view by resource id under the source view and
 * stores it in the matching target field. unbind sets every one of those fields to null and drops
 * the target, so each binding can be unbound once.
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

public class KnowledgeBaseListActivity1_ViewBinding<T extends KnowledgeBaseListActivity1> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind uses a null value here to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Runs on the UI thread. source must be the root that contains every id below. Each typed lookup
   * throws, with the quoted field name in its message, if the view is absent or of another class,
   * so binding fails as a whole rather than leaving a field unset.
   */
  @UiThread
  public KnowledgeBaseListActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_knowledge_base_search, "field 'searchEt'", EditText.class);
    target.mTopTagRl = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_top_tag, "field 'mTopTagRl'", RelativeLayout.class);
    target.mMenuListRv = Utils.findRequiredViewAsType(source, R.id.rc_knowledge_base_menu_list, "field 'mMenuListRv'", RecyclerView.class);
    target.mFinishImgBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_base_finish, "field 'mFinishImgBtn'", ImageButton.class);
    target.mAddClassifyRl = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_base_menu_add, "field 'mAddClassifyRl'", RelativeLayout.class);
    // The view under this id must actually be an ImageButton, or the typed lookup throws.
    target.mMoreImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_base_more, "field 'mMoreImgBtn'", ImageButton.class);
    target.mTipFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_tip_panel, "field 'mTipFatherLl'", LinearLayout.class);
    target.mTipCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_category_name, "field 'mTipCategoryNameTv'", TextView.class);
    target.mTipRouseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_result_count, "field 'mTipRouseCountTv'", TextView.class);
    target.mResouceAddMenuButton = Utils.findRequiredViewAsType(source, R.id.add_resource_menu_button, "field 'mResouceAddMenuButton'", ResouceAddMenu.class);
    // This is the only field this binding has beyond the ten bound for KnowledgeBaseListActivity,
    // and it is cleared again in unbind.
    target.mllKnowledgebasesearch = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_base_search, "field 'mllKnowledgebasesearch'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because the first call nulled target. CallSuper
   * obliges any subclass override to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer holds these views once unbinding is done.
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
    target.mllKnowledgebasesearch = null;

    // Cleared only after the fields, so the null check above rejects every later call.
    this.target = null;
  }
}
