/*
 * Connects DiscussMainActivity's annotated fields and click handler to its inflated views, and
 * undoes that on unbind. The constructor finds each required view by id, casts it to the field's
 * type, and routes publish-button clicks through a debouncing listener to onViewClicked. unbind
 * nulls the fields and detaches the listener.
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

import net.ralrivel.project.volcano.R;

/**
 * 功能描述：讨论首页
 *
 */
public class DiscussMainActivity_ViewBinding<T extends DiscussMainActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the publish button so unbind can remove its click listener.
   */
  private View view2131297132;

  @UiThread
  public DiscussMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvDiscussMainInputEdit = Utils.findRequiredViewAsType(source, R.id.rv_discuss_main_input_edit, "field 'mRvDiscussMainInputEdit'", EditText.class);
    // Looked up once and used for both the field and the click handler, so its error text names
    // both if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_discuss_publish_button, "field 'mIvDiscussPublishButton' and method 'onViewClicked'");
    target.mIvDiscussPublishButton = Utils.castView(view, R.id.iv_discuss_publish_button, "field 'mIvDiscussPublishButton'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputPanel = Utils.findRequiredView(source, R.id.layout_discuss_main_input_panel, "field 'mInputPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDiscussMainInputEdit = null;
    target.mIvDiscussPublishButton = null;
    target.mInputPanel = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;

    this.target = null;
  }
}
