/*
 * Connects a FindActiveViewHolder to the views of one inflated reply row and later releases them.
 * The constructor looks up fifteen views inside the given source view by resource ID and writes
 * each into the matching holder field. unbind then sets those same fields to null and drops the
 * target reference. ButterKnife.bind in the holder's constructor leads here, so every field is
 * filled before the adapter binds any data. unbind may run only once per binding; a second call
 * throws.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.volcano.R;

public class InteractionDetailReplyListAdapter$FindActiveViewHolder_ViewBinding<T extends InteractionDetailReplyListAdapter.FindActiveViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled and cleared. It becomes null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup searches source by ID. If a view is missing or of the
   * wrong class, it fails with an exception whose message includes the quoted field description. A
   * layout change that drops or retypes a view therefore fails here, at holder creation, rather
   * than later inside onBindViewHolder.
   */
  @UiThread
  public InteractionDetailReplyListAdapter$FindActiveViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mNormalLayoutContainer = Utils.findRequiredViewAsType(source, R.id.normal_layout_container_reply, "field 'mNormalLayoutContainer'", ViewGroup.class);
    target.mIvInteractionCommentDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_avtar_reply, "field 'mIvInteractionCommentDiscussListAvtar'", RoundedImageView.class);
    target.mIvInteractionCommentDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_name_reply, "field 'mIvInteractionCommentDiscussListName'", TextView.class);
    target.mIvInteractionCommentDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_apartment_reply, "field 'mIvInteractionCommentDiscussListApartment'", TextView.class);
    // The delete target is fetched without a type check because the holder declares it as a plain
    // View, so any view class in the layout is accepted for this ID.
    target.mIvInteractionCommentDiscussListDelete = Utils.findRequiredView(source, R.id.iv_interaction_comment_discuss_list_delete_container_reply, "field 'mIvInteractionCommentDiscussListDelete'");
    target.mIvInteractionCommentDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_content_reply, "field 'mIvInteractionCommentDiscussListContent'", TextView.class);
    target.mIvInteractionCommentDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_time_reply, "field 'mIvInteractionCommentDiscussListTime'", TextView.class);
    target.mIvInteractionCommentDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_count_reply, "field 'mIvInteractionCommentDiscussListCount'", TextView.class);
    target.mIvInteractionCommentDiscussListCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_comment_count_reply, "field 'mIvInteractionCommentDiscussListCommentCount'", TextView.class);
    target.mIvInteractionCommentDiscussListAvtarContainer = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_avtar_container_reply, "field 'mIvInteractionCommentDiscussListAvtarContainer'", RelativeLayout.class);
    target.mIvInteractionCommentDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_count_image_reply, "field 'mIvInteractionCommentDiscussListCountImage'", ImageView.class);
    target.mIvInteractionCommentDiscussListCountContainer = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_count_container_reply, "field 'mIvInteractionCommentDiscussListCountContainer'", LinearLayout.class);
    target.mIvInteractionCommentDiscussListCommentCountImage = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_comment_count_image_reply, "field 'mIvInteractionCommentDiscussListCommentCountImage'", ImageView.class);
    target.mIvInteractionCommentDiscussListCommentCountContainer = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_comment_count_container_reply, "field 'mIvInteractionCommentDiscussListCommentCountContainer'", LinearLayout.class);
    target.mIvInteractionCommentDiscussListTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_time_container_reply, "field 'mIvInteractionCommentDiscussListTimeContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the null check and the clearing below act on the same reference.
    T target = this.target;
    // Guards against double release: after the first unbind the target field is null, so a second
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field makes the holder stop referencing the row's views. Any bind
    // attempted on this holder afterwards would hit null fields.
    target.mNormalLayoutContainer = null;
    target.mIvInteractionCommentDiscussListAvtar = null;
    target.mIvInteractionCommentDiscussListName = null;
    target.mIvInteractionCommentDiscussListApartment = null;
    target.mIvInteractionCommentDiscussListDelete = null;
    target.mIvInteractionCommentDiscussListContent = null;
    target.mIvInteractionCommentDiscussListTime = null;
    target.mIvInteractionCommentDiscussListCount = null;
    target.mIvInteractionCommentDiscussListCommentCount = null;
    target.mIvInteractionCommentDiscussListAvtarContainer = null;
    target.mIvInteractionCommentDiscussListCountImage = null;
    target.mIvInteractionCommentDiscussListCountContainer = null;
    target.mIvInteractionCommentDiscussListCommentCountImage = null;
    target.mIvInteractionCommentDiscussListCommentCountContainer = null;
    target.mIvInteractionCommentDiscussListTimeContainer = null;

    // Dropping the target last marks this binding as spent for the check above.
    this.target = null;
  }
}
