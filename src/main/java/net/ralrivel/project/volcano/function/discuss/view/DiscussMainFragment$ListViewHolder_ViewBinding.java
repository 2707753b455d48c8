/*
 * Connects a DiscussMainFragment.ListViewHolder to the views inside one list row, and later undoes
 * that connection. The constructor looks up fifteen views by id, casts each one to its expected
 * widget type and stores it in a holder field. Three of those views also get a debouncing click
 * listener that forwards to the holder's onViewCLick: the like-count container, the delete icon
 * and the delete layout. After construction, unbind may run only once; it clears the holder's
 * fields, detaches the three listeners and drops the target.
 */
package net.ralrivel.project.volcano.function.discuss.view;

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

public class DiscussMainFragment$ListViewHolder_ViewBinding<T extends DiscussMainFragment.ListViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * The three view fields keep the views that received click listeners, so that unbind can remove
   * those listeners after the holder's own fields have been cleared.
   */
  private View view2131297390;

  private View view2131297392;

  private View view2131298736;

  /**
   * Each required lookup throws if the row has no view with that id, and the typed lookup or
   * castView throws if the view has another type. A layout that drops or changes any of these
   * views therefore fails here rather than later. The quoted field and method names are only used
   * in that error message.
   */
  @UiThread
  public DiscussMainFragment$ListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvProjectDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_avtar, "field 'mIvProjectDiscussListAvtar'", ImageView.class);
    target.mIvProjectDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_name, "field 'mIvProjectDiscussListName'", TextView.class);
    target.mIvProjectDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_apartment, "field 'mIvProjectDiscussListApartment'", TextView.class);
    target.mIvProjectDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_content, "field 'mIvProjectDiscussListContent'", TextView.class);
    target.mIvProjectDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_time, "field 'mIvProjectDiscussListTime'", TextView.class);
    target.mIvProjectDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count_image, "field 'mIvProjectDiscussListCountImage'", ImageView.class);
    target.mIvProjectDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count, "field 'mIvProjectDiscussListCount'", TextView.class);
    // The local view is reused for each clickable view: it is found once, cast for the holder
    // field, kept in its own view field and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer' and method 'onViewCLick'");
    target.mIvProjectDiscussListCountContainer = Utils.castView(view, R.id.iv_project_detail_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer'", LinearLayout.class);
    view2131297390 = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a fast
    // double tap reaches onViewCLick once.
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
    // The delete icon and the delete layout both forward to the same onViewCLick, which tells them
    // apart by view id.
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
  }

  /**
   * unbind should run when the row's views go away, so that the holder stops referring to them.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listeners stops the views from holding the holder through the anonymous
    // listener classes, which capture target.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131298736.setOnClickListener(null);
    view2131298736 = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
