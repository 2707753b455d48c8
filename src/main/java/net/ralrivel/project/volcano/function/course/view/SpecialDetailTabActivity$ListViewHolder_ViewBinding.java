/*
 * Binds a discussion-row holder to the views of its row layout for ButterKnife. The constructor
 * looks up sixteen views under the row view by id and stores each in a holder field. Four of them,
 * the like container, the delete icon, the delete area and the whole row, get a debouncing click
 * listener that calls the holder's onViewCLick, and those four views are also kept in this
 * object's fields so unbind can remove their listeners. unbind clears the holder fields, the
 * listeners and the stored target, and may run only once per binding; both methods must run on the
 * UI thread.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

/**
 * T lets the same binding serve ListViewHolder or a subclass; the fields written are the
 * package-visible fields of ListViewHolder.
 */
public class SpecialDetailTabActivity$ListViewHolder_ViewBinding<T extends SpecialDetailTabActivity.ListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one view that got a click listener in the constructor, so
   * unbind can detach the listener from exactly that view.
   */
  private View view2131297390;

  private View view2131297392;

  private View view2131298736;

  private View view2131298503;

  @UiThread
  public SpecialDetailTabActivity$ListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class. A missing view or a
    // wrong type throws, with the quoted field text in the message, so the row layout must contain
    // every id below.
    target.mIvProjectDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_avtar, "field 'mIvProjectDiscussListAvtar'", ImageView.class);
    target.mIvProjectDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_name, "field 'mIvProjectDiscussListName'", TextView.class);
    target.mIvProjectDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_apartment, "field 'mIvProjectDiscussListApartment'", TextView.class);
    target.mIvProjectDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_content, "field 'mIvProjectDiscussListContent'", TextView.class);
    target.mIvProjectDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_time, "field 'mIvProjectDiscussListTime'", TextView.class);
    target.mIvProjectDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count_image, "field 'mIvProjectDiscussListCountImage'", ImageView.class);
    target.mIvProjectDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count, "field 'mIvProjectDiscussListCount'", TextView.class);
    // Clickable views are looked up and cast in two steps so the same View can be stored in the
    // holder field and also given a listener; the description names the method too, for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer' and method 'onViewCLick'");
    target.mIvProjectDiscussListCountContainer = Utils.castView(view, R.id.iv_project_detail_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer'", LinearLayout.class);
    view2131297390 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread, then passes the clicked view to onViewCLick, which tells the four
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.mIvProjectDiscussListAvtarContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_avtar_container, "field 'mIvProjectDiscussListAvtarContainer'", RelativeLayout.class);
    target.mIvProjectDiscussListCommentCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_comment_count_image, "field 'mIvProjectDiscussListCommentCountImage'", ImageView.class);
    target.mIvProjectDiscussListCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_comment_count, "field 'mIvProjectDiscussListCommentCount'", TextView.class);
    target.mIvProjectDiscussListCommentCountContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_comment_count_container, "field 'mIvProjectDiscussListCommentCountContainer'", LinearLayout.class);
    target.mIvProjectDiscussListTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_time_container, "field 'mIvProjectDiscussListTimeContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_project_detail_discuss_list_delete, "field 'mDeleteButton' and method 'onViewCLick'");
    target.mDeleteButton = Utils.castView(view, R.id.iv_project_detail_discuss_list_delete, "field 'mDeleteButton'", ImageView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_project_detail_discuss_list_delete, "field 'mDeleteRl' and method 'onViewCLick'");
    target.mDeleteRl = Utils.castView(view, R.id.rl_project_detail_discuss_list_delete, "field 'mDeleteRl'", RelativeLayout.class);
    view2131298736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    // The whole row container is bound last with the same listener, so a tap on the row that no
    // inner clickable view takes also reaches onViewCLick.
    view = Utils.findRequiredView(source, R.id.rl_container_layout, "field 'mContainerLayout' and method 'onViewCLick'");
    target.mContainerLayout = Utils.castView(view, R.id.rl_container_layout, "field 'mContainerLayout'", RelativeLayout.class);
    view2131298503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All sixteen holder fields go back to null, so holder code must not touch them after unbind.
    target.mIvProjectDiscussListAvtar = null;
    target.mIvProjectDiscussListName = null;
    target.mIvProjectDiscussListApartment = null;
    target.mIvProjectDiscussListContent = null;
    target.mIvProjectDiscussListTime = null;
    target.mIvProjectDiscussListCountImage = null;
    target.mIvProjectDiscussListCount = null;
    target.mIvProjectDiscussListCountContainer = null;
    target.mIvProjectDiscussListAvtarContainer = null;
    target.mIvProjectDiscussListCommentCountImage = null;
    target.mIvProjectDiscussListCommentCount = null;
    target.mIvProjectDiscussListCommentCountContainer = null;
    target.mIvProjectDiscussListTimeContainer = null;
    target.mDeleteButton = null;
    target.mDeleteRl = null;
    target.mContainerLayout = null;

    // Listeners are removed from the same four views they were set on; the order does not matter,
    // and each field is nulled after its view is detached.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131298503.setOnClickListener(null);
    view2131298503 = null;
    view2131298736.setOnClickListener(null);
    view2131298736 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;

    this.target = null;
  }
}
