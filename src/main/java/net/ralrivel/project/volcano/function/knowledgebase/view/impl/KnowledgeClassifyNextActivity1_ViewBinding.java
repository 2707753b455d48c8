/*
 * Looks up six views in the source view by id, checks each against its expected type and stores it
 * in a field of the target activity; unbind() later sets those fields back to null. The
 * constructor must run first, and unbind() works once only, because it drops the target reference
 * that it checks on entry.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;

public class KnowledgeClassifyNextActivity1_ViewBinding<T extends KnowledgeClassifyNextActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeClassifyNextActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails right away, and the
    // quoted field name is used in that failure's message, so every one of these ids must exist in
    // the target's layout.
    target.mFinishImgBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_classify_next_finish, "field 'mFinishImgBtn'", ImageButton.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_classify_next_search, "field 'mSearchBtn'", ImageButton.class);
    target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_classify_next_name, "field 'mClassifyName'", TextView.class);
    target.mSearchResultListRv = Utils.findRequiredViewAsType(source, R.id.rc_knowledge_classify_next_content_list, "field 'mSearchResultListRv'", BaseXRecyclerWrapperView.class);
    // The add-menu button and the top list are the two fields that the four-view binding for the
    // other activity class does not set.
    target.mResouceAddMenuButton = Utils.findRequiredViewAsType(source, R.id.add_resource_menu_button_classify_next, "field 'mResouceAddMenuButton'", ResouceAddMenu.class);
    target.mTopResourceListRv = Utils.findRequiredViewAsType(source, R.id.rc_resource_category_next_top, "field 'mTopResourceListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind(), or one after the target was cleared, ends here with an
    // IllegalStateException instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFinishImgBtn = null;
    target.mSearchBtn = null;
    target.mClassifyName = null;
    target.mSearchResultListRv = null;
    target.mResouceAddMenuButton = null;
    target.mTopResourceListRv = null;

    // Nulling the target after the fields marks this binding as used up, which arms the check
    // above for any later call.
    this.target = null;
  }
}
