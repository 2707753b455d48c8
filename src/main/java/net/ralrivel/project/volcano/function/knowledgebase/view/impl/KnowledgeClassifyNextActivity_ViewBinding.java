/*
 * Looks up four views by id in the source view, checks each one's type and stores it in a field of
 * the target activity; unbind() then sets those fields back to null and drops the target. The ids
 * are the first four used by the six-view binding above.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class KnowledgeClassifyNextActivity_ViewBinding<T extends KnowledgeClassifyNextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeClassifyNextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail at once, and the quoted field
    // name appears in the error.
    target.mFinishImgBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_classify_next_finish, "field 'mFinishImgBtn'", ImageButton.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_classify_next_search, "field 'mSearchBtn'", ImageButton.class);
    target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_classify_next_name, "field 'mClassifyName'", TextView.class);
    target.mSearchResultListRv = Utils.findRequiredViewAsType(source, R.id.rc_knowledge_classify_next_content_list, "field 'mSearchResultListRv'", BaseXRecyclerWrapperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target stands as the marker of a live binding, so calling unbind() twice throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFinishImgBtn = null;
    target.mSearchBtn = null;
    target.mClassifyName = null;
    target.mSearchResultListRv = null;

    this.target = null;
  }
}
