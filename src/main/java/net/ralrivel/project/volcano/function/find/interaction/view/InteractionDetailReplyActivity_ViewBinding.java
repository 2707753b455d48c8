/*
 * Connects the five view fields of InteractionDetailReplyActivity to its layout. The constructor
 * finds each required id in source, checks it against the field's type and assigns it to the
 * activity. unbind sets those fields and the held target to null.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.volcano.R;

public class InteractionDetailReplyActivity_ViewBinding<T extends InteractionDetailReplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionDetailReplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mReplyEt = Utils.findRequiredViewAsType(source, R.id.et_interaction_comment_input_reply, "field 'mReplyEt'", EditText.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_layout_container, "field 'mEmptyRl'", RelativeLayout.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mListRv'", XRecyclerView.class);
    target.mSendRl = Utils.findRequiredViewAsType(source, R.id.rl_interaction_detail_reply_send, "field 'mSendRl'", RelativeLayout.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.tv_interaction_detail_reply_send, "field 'mSendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReplyEt = null;
    target.mEmptyRl = null;
    target.mListRv = null;
    target.mSendRl = null;
    target.mSendTv = null;

    this.target = null;
  }
}
