/*
 * Binds a FindInteractionCommentListViewHolder to its row layout. At construction, each required
 * view is found by id under the source view, cast, and stored in the holder's fields. Four
 * containers receive click listeners that forward to the holder's handlers, and those containers
 * are also stored here so unbind can detach the listeners. The binding is built once per row and
 * released by a single unbind; a repeated unbind throws.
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
 * The type parameter lets a subclass of the holder reuse this binding. Since target's fields are
 * assigned directly, each one must be accessible from this package.
 */
public class FindInteractionCommentListViewHolder_ViewBinding<T extends FindInteractionCommentListViewHolder> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind tests it to refuse a second call.
   */
  protected T target;

  /**
   * References for the four clickable views exist only so their listeners can be removed in
   * unbind.
   */
  private View view2131298200;

  private View view2131297232;

  private View view2131297226;

  private View view2131297218;

  /**
   * Intended for the main thread, since it sets listeners on live views. If an id is missing or a
   * view has the wrong type, binding stops with an exception naming the quoted field.
   */
  @UiThread
  public FindInteractionCommentListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bound without a listener, so nothing extra is stored for cleanup.
    target.mEmptyLayoutContainer = Utils.findRequiredViewAsType(source, R.id.empty_layout_container, "field 'mEmptyLayoutContainer'", ViewGroup.class);
    // The found View is used three times: cast into the holder, kept for unbind, and given a
    // listener. This row binds the normal_layout_container id.
    view = Utils.findRequiredView(source, R.id.normal_layout_container, "field 'mNormalLayoutContainer' and method 'onCommentRepetClick'");
    target.mNormalLayoutContainer = Utils.castView(view, R.id.normal_layout_container, "field 'mNormalLayoutContainer'", ViewGroup.class);
    view2131298200 = view;
    // Clicks repeated before the previous one is handled are dropped, so onCommentRepetClick runs
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentRepetClick(p0);
      }
    });
    target.mIvInteractionCommentDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_avtar, "field 'mIvInteractionCommentDiscussListAvtar'", RoundedImageView.class);
    target.mIvInteractionCommentDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_name, "field 'mIvInteractionCommentDiscussListName'", TextView.class);
    target.mIvInteractionCommentDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_interaction_comment_discuss_list_apartment, "field 'mIvInteractionCommentDiscussListApartment'", TextView.class);
    // No cast is applied here, so whatever view carries this id becomes the holder's delete field.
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
    // The support-count container must be a LinearLayout; its taps are forwarded to
    // onSupportClick.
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
    // The comment-count container must also be a LinearLayout, and its taps go to onCommentClick.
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
  }

  /**
   * Overriding subclasses must call this, since it alone detaches the listeners and drops the
   * holder reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Testing before any cleanup means a second call fails cleanly here rather than dereferencing
    // the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the holder's view fields drops its references to the row's views.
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

    // Each listener refers to target, so it is removed to break the path from the view back to the
    // holder.
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;

    // Done last so that every later call hits the already-cleared check.
    this.target = null;
  }
}
