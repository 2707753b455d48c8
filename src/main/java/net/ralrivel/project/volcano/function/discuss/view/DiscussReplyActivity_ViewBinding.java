/*
 * Binds the reply screen's list, input box and send button into the activity, and routes debounced
 * clicks on the send button to its onViewClicked(). unbind() clears the three fields and the
 * listener, and throws on a second call.
 */
package net.ralrivel.project.volcano.function.discuss.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class DiscussReplyActivity_ViewBinding<T extends DiscussReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Send button, kept so unbind() can detach its listener.
   */
  private View view2131298917;

  @UiThread
  public DiscussReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvDiscussList = Utils.findRequiredViewAsType(source, R.id.rv_project_discuss_list, "field 'mRvDiscussList'", BaseXRecyclerWrapperView.class);
    target.mRvProjectDiscussInputContent = Utils.findRequiredViewAsType(source, R.id.rv_project_discuss_input_content, "field 'mRvProjectDiscussInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_project_discuss_send_button, "field 'mRvProjectDiscussSendButton' and method 'onViewClicked'");
    target.mRvProjectDiscussSendButton = Utils.castView(view, R.id.rv_project_discuss_send_button, "field 'mRvProjectDiscussSendButton'", TextView.class);
    view2131298917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind() already ran, hence the exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDiscussList = null;
    target.mRvProjectDiscussInputContent = null;
    target.mRvProjectDiscussSendButton = null;

    view2131298917.setOnClickListener(null);
    view2131298917 = null;

    this.target = null;
  }
}
