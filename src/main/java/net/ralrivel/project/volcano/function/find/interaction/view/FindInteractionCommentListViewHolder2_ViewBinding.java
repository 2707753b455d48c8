/*
 * Connects one FindInteractionCommentListViewHolder2 to the views of its inflated row. The
 * constructor looks up each required view by id under the source view, casts it, and writes it
 * into the holder's fields. It also hooks four clickable containers to the holder's click handlers
 * and keeps those four views in private fields so unbind can later detach their listeners. The
 * expected order is to construct once per row and then unbind once; a second unbind throws instead
 * of repeating the cleanup.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.volcano.R;

/**
 * T lets a subclass of the holder reuse this binding. Because fields are written directly on
 * target, every bound field must be visible from this package.
 */
public class FindInteractionCommentListViewHolder2_ViewBinding<T extends FindInteractionCommentListViewHolder2> implements Unbinder {
  /**
   * Holds the holder until unbind and is null afterwards; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the row container's click listener. The next three view fields
   * serve the same purpose for their own containers.
   */
  private View view2131298201;

  private View view2131297232;

  private View view2131297226;

  private View view2131297218;

  /**
   * Must run on the main thread because it attaches listeners to live views. A missing id or a
   * wrong view type stops binding with an exception whose message carries the quoted field
   * description.
   */
  @UiThread
  public FindInteractionCommentListViewHolder2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The empty-state container gets no listener, so no reference to it is kept for cleanup.
    target.mEmptyLayoutContainer = Utils.findRequiredViewAsType(source, R.id.empty_layout_container, "field 'mEmptyLayoutContainer'", ViewGroup.class);
    // Lookup and cast are split so the same View can be both stored in the holder and kept for
    // unbind. This row binds the normal_layout_container2 id.
    view = Utils.findRequiredView(source, R.id.normal_layout_container2, "field 'mNormalLayoutContainer' and method 'onCommentRepetClick'");
    target.mNormalLayoutContainer = Utils.castView(view, R.id.normal_layout_container2, "field 'mNormalLayoutContainer'", ViewGroup.class);
    view2131298201 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not fire onCommentRepetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentRepetClick(p0);
      }
    });
    target.mIvInteractionCommentDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_avtar, "field 'mIvInteractionCommentDiscussListAvtar'", RoundedImageView.class);
    target.mIvInteractionCommentDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_name, "field 'mIvInteractionCommentDiscussListName'", TextView.class);
    target.mIvInteractionCommentDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_apartment, "field 'mIvInteractionCommentDiscussListApartment'", TextView.class);
    // The delete container is assigned as a plain View with no cast, so any view type at this id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.iv_interaction_comment_discuss_list_delete_container, "field 'mIvInteractionCommentDiscussListDelete' and method 'onDeleteClick'");
    target.mIvInteractionCommentDiscussListDelete = view;
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.mIvInteractionCommentDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_content, "field 'mIvInteractionCommentDiscussListContent'", TextView.class);
    target.mIvInteractionCommentDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_time, "field 'mIvInteractionCommentDiscussListTime'", TextView.class);
    target.mIvInteractionCommentDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_count, "field 'mIvInteractionCommentDiscussListCount'", TextView.class);
    target.mIvInteractionCommentDiscussListCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_comment_count, "field 'mIvInteractionCommentDiscussListCommentCount'", TextView.class);
    target.mIvInteractionCommentDiscussListAvtarContainer = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_avtar_container, "field 'mIvInteractionCommentDiscussListAvtarContainer'", RelativeLayout.class);
    target.mIvInteractionCommentDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_count_image, "field 'mIvInteractionCommentDiscussListCountImage'", ImageView.class);
    // Taps on the count container go to onSupportClick. The view must be a LinearLayout, or the
    // cast fails during binding.
    view = Utils.findRequiredView(source, R.id.iv_interaction_comment_discuss_list_count_container, "field 'mIvInteractionCommentDiscussListCountContainer' and method 'onSupportClick'");
    target.mIvInteractionCommentDiscussListCountContainer = Utils.castView(view, R.id.iv_interaction_comment_discuss_list_count_container, "field 'mIvInteractionCommentDiscussListCountContainer'", LinearLayout.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick(p0);
      }
    });
    target.mIvInteractionCommentDiscussListCommentCountImage = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_comment_count_image, "field 'mIvInteractionCommentDiscussListCommentCountImage'", ImageView.class);
    // Taps on the comment-count container go to onCommentClick, which has the same LinearLayout
    // requirement as the count container.
    view = Utils.findRequiredView(source, R.id.iv_interaction_comment_discuss_list_comment_count_container, "field 'mIvInteractionCommentDiscussListCommentCountContainer' and method 'onCommentClick'");
    target.mIvInteractionCommentDiscussListCommentCountContainer = Utils.castView(view, R.id.iv_interaction_comment_discuss_list_comment_count_container, "field 'mIvInteractionCommentDiscussListCommentCountContainer'", LinearLayout.class);
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    target.mIvInteractionCommentDiscussListTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_time_container, "field 'mIvInteractionCommentDiscussListTimeContainer'", RelativeLayout.class);
    // The two second-level views are bound without listeners and are nulled in unbind like the
    // rest.
    target.mLayoutLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_level2, "field 'mLayoutLevel2'", LinearLayout.class);
    target.mTvCommentLevel2Count = Utils.findRequiredViewAsType(source, R.id.tv_comment_level2_count, "field 'mTvCommentLevel2Count'", TextView.class);
  }

  /**
   * A subclass that overrides this must call through to it, because only this method removes the
   * four listeners and releases the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking first makes a second call fail here, instead of with a NullPointerException on the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields lets the row's views be released even if the holder object stays
    // alive.
    target.mEmptyLayoutContainer = null;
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
    target.mLayoutLevel2 = null;
    target.mTvCommentLevel2Count = null;

    // Each listener captures target, so leaving one attached would keep the holder reachable from
    // its view.
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;

    // Cleared last so the check at the top of this method catches any later call.
    this.target = null;
  }
}
