/*
 * Binds InteractionDetailActivity's comment input, comment list and send button from the source
 * view through ButterKnife's findRequiredViewAsType, which fails when an id is absent or of
 * another type; unbind sets those fields to null and drops the target.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.volcano.R;

public class InteractionDetailActivity_ViewBinding<T extends InteractionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.et_interaction_comment_input, "field 'mCommentEdit'", EditText.class);
    target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", PaginateXRecyclerView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_find_topic_list_send, "field 'mBtnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentEdit = null;
    target.mRvCommentList = null;
    target.mBtnSend = null;

    this.target = null;
  }
}
