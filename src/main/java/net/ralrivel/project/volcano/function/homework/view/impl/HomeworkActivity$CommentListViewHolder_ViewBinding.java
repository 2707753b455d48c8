/*
 * Binds the comment list row views to the CommentListViewHolder fields and later clears them. The
 * constructor finds each view by resource id in the row's source view, checks its type and assigns
 * it to the holder. unbind() sets each of those fields back to null and then drops the holder, so
 * the binding can be cleared only once. Bind and unbind must run on the UI thread.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class HomeworkActivity$CommentListViewHolder_ViewBinding<T extends HomeworkActivity.CommentListViewHolder> implements Unbinder {
  /**
   * The holder being bound; it is set in the constructor, and a null here means unbind() has
   * already run.
   */
  protected T target;

  @UiThread
  public HomeworkActivity$CommentListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if a view with this id is missing or has a different class, the
    // lookup fails. The quoted field name appears in that failure's message.
    target.mIvProjectDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_avtar, "field 'mIvProjectDiscussListAvtar'", ImageView.class);
    target.mIvProjectDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_name, "field 'mIvProjectDiscussListName'", TextView.class);
    target.mIvProjectDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_apartment, "field 'mIvProjectDiscussListApartment'", TextView.class);
    target.mIvProjectDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_content, "field 'mIvProjectDiscussListContent'", TextView.class);
    target.mIvProjectDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_time, "field 'mIvProjectDiscussListTime'", TextView.class);
    target.mIvProjectDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count_image, "field 'mIvProjectDiscussListCountImage'", ImageView.class);
    target.mIvProjectDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count, "field 'mIvProjectDiscussListCount'", TextView.class);
    target.mIvProjectDiscussListCountContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer'", LinearLayout.class);
    target.mIvProjectDiscussListAvtarContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_avtar_container, "field 'mIvProjectDiscussListAvtarContainer'", RelativeLayout.class);
    target.mIvProjectDiscussListCommentCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_comment_count_image, "field 'mIvProjectDiscussListCommentCountImage'", ImageView.class);
    target.mIvProjectDiscussListCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_comment_count, "field 'mIvProjectDiscussListCommentCount'", TextView.class);
    target.mIvProjectDiscussListCommentCountContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_comment_count_container, "field 'mIvProjectDiscussListCommentCountContainer'", LinearLayout.class);
    target.mIvProjectDiscussListTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_time_container, "field 'mIvProjectDiscussListTimeContainer'", RelativeLayout.class);
    // The delete icon is bound to mDeleteButton, whose name does not follow the pattern of the
    // other fields.
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_discuss_list_delete, "field 'mDeleteButton'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These assignments mirror the lookups in the constructor one for one, so a field added there
    // must also be cleared here.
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

    // Dropping the holder reference is what makes any later unbind() throw.
    this.target = null;
  }
}
