/*
 * Wires the reply list row holder to its layout. The constructor looks up nine views in the row's
 * source view and assigns them to the holder's fields. It routes clicks on the delete icon and on
 * the like-count container to the holder's onViewClicked(View). unbind() reverses this by nulling
 * the fields and removing both click listeners; it can run only once per binding, because a second
 * call finds target already null and throws.
 */
package net.ralrivel.project.volcano.function.discuss.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class DiscussReplyActivity$DiscussListViewHolder_ViewBinding<T extends DiscussReplyActivity.DiscussListViewHolder> implements Unbinder {
  /**
   * Holder being bound; unbind() sets it to null, which is what makes a second unbind() fail.
   */
  protected T target;

  /**
   * Delete icon, kept so unbind() can detach its click listener.
   */
  private View view2131297408;

  /**
   * Like-count container, kept for the same reason as the delete icon field.
   */
  private View view2131297406;

  @UiThread
  public DiscussReplyActivity$DiscussListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvProjectDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_avtar, "field 'mIvProjectDiscussListAvtar'", ImageView.class);
    target.mIvProjectDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_name, "field 'mIvProjectDiscussListName'", TextView.class);
    target.mIvProjectDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_apartment, "field 'mIvProjectDiscussListApartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_project_discuss_list_delete, "field 'mIVDeleteButton' and method 'onViewClicked'");
    target.mIVDeleteButton = Utils.castView(view, R.id.iv_project_discuss_list_delete, "field 'mIVDeleteButton'", ImageView.class);
    view2131297408 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap sends one delete or like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvProjectDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_content, "field 'mIvProjectDiscussListContent'", TextView.class);
    target.mIvProjectDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_time, "field 'mIvProjectDiscussListTime'", TextView.class);
    target.mIvProjectDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_count_image, "field 'mIvProjectDiscussListCountImage'", ImageView.class);
    target.mIvProjectDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_count, "field 'mIvProjectDiscussListCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_project_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer' and method 'onViewClicked'");
    target.mIvProjectDiscussListCountContainer = Utils.castView(view, R.id.iv_project_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer'", LinearLayout.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProjectDiscussListAvtar = null;
    target.mIvProjectDiscussListName = null;
    target.mIvProjectDiscussListApartment = null;
    target.mIVDeleteButton = null;
    target.mIvProjectDiscussListContent = null;
    target.mIvProjectDiscussListTime = null;
    target.mIvProjectDiscussListCountImage = null;
    target.mIvProjectDiscussListCount = null;
    target.mIvProjectDiscussListCountContainer = null;

    // Listeners are cleared before the view references are dropped; the reverse order would lose
    // the only handle to these views.
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;

    this.target = null;
  }
}
