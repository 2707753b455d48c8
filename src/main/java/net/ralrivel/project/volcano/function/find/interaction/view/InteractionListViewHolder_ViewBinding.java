/*
 * Assigns every bound field of InteractionListViewHolder from the row view, then wires the view,
 * comment and support counter containers to onViewClicked. Each of the three containers gets its
 * own debouncing listener. unbind reverses this: it nulls the holder's fields, removes the three
 * listeners and finally clears target. The container views are also kept in this object's own
 * fields, because unbind still needs them after the holder's fields are nulled. Each lookup throws
 * when its id is missing from the source view or the view has an unexpected type, so a layout
 * mismatch fails while the holder is being created.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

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

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.SuperTextViewInteraction;
import net.ralrivel.project.volcano.R;

public class InteractionListViewHolder_ViewBinding<T extends InteractionListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept here, together with the next two fields, so that unbind can remove the click listener
   * after target's own references are gone.
   */
  private View viewCountContainerView;

  private View commentCountContainerView;

  private View supportCountContainerView;

  @UiThread
  public InteractionListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // This one local is reused in turn for each of the three clickable containers.
    View view;
    target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", RoundedImageView.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'mTvPubTime'", TextView.class);
    target.mTvSetTop = Utils.findRequiredViewAsType(source, R.id.tv_set_top, "field 'mTvSetTop'", TextView.class);
    target.mTvInteractionContent = Utils.findRequiredViewAsType(source, R.id.tv_interaction_content, "field 'mTvInteractionContent'", SuperTextViewInteraction.class);
    target.mGvImageList = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'mGvImageList'", ListImageGridView.class);
    target.mPkView = Utils.findRequiredViewAsType(source, R.id.pk_view, "field 'mPkView'", InteractionListPKView.class);
    target.mVideoCoverFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_video_father_layout, "field 'mVideoCoverFatherRl'", RelativeLayout.class);
    target.mVideoCoverBgIv = Utils.findRequiredViewAsType(source, R.id.iv_video_cover_bg, "field 'mVideoCoverBgIv'", ImageView.class);
    target.mFindInteractionViewCount = Utils.findRequiredViewAsType(source, R.id.find_interaction_view_count, "field 'mFindInteractionViewCount'", TextView.class);
    // Fetched as a plain View first because it serves two uses: it is cast into the typed field,
    // and it is kept as the click source. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.find_interaction_view_count_container, "field 'mFindInteractionViewCountContainer' and method 'onViewClicked'");
    target.mFindInteractionViewCountContainer = Utils.castView(view, R.id.find_interaction_view_count_container, "field 'mFindInteractionViewCountContainer'", LinearLayout.class);
    viewCountContainerView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable post
    // runs. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFindInteractionCommentCount = Utils.findRequiredViewAsType(source, R.id.find_interaction_comment_count, "field 'mFindInteractionCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_interaction_comment_count_container, "field 'mFindInteractionCommentCountContainer' and method 'onViewClicked'");
    target.mFindInteractionCommentCountContainer = Utils.castView(view, R.id.find_interaction_comment_count_container, "field 'mFindInteractionCommentCountContainer'", LinearLayout.class);
    commentCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFindInteractionSupportState = Utils.findRequiredViewAsType(source, R.id.find_interaction_support_state, "field 'mFindInteractionSupportState'", ImageView.class);
    target.mFindInteractionSupportCount = Utils.findRequiredViewAsType(source, R.id.find_interaction_support_count, "field 'mFindInteractionSupportCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_interaction_support_count_container, "field 'mFindInteractionSupportCountContainer' and method 'onViewClicked'");
    target.mFindInteractionSupportCountContainer = Utils.castView(view, R.id.find_interaction_support_count_container, "field 'mFindInteractionSupportCountContainer'", LinearLayout.class);
    supportCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed View, so no cast is needed here.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mReportImg=Utils.findRequiredViewAsType(source, R.id.mReportImg, "field 'mReportImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserAvtar = null;
    target.mTvUserNickname = null;
    target.mTvOrgName = null;
    target.mTvPubTime = null;
    target.mTvSetTop = null;
    target.mTvInteractionContent = null;
    target.mGvImageList = null;
    target.mPkView = null;
    target.mVideoCoverFatherRl = null;
    target.mVideoCoverBgIv = null;
    target.mFindInteractionViewCount = null;
    target.mFindInteractionViewCountContainer = null;
    target.mFindInteractionCommentCount = null;
    target.mFindInteractionCommentCountContainer = null;
    target.mFindInteractionSupportState = null;
    target.mFindInteractionSupportCount = null;
    target.mFindInteractionSupportCountContainer = null;
    target.mDividerView = null;
    target.mReportImg=null;

    // Each listener captures target, so removing the listeners stops the container views from
    // keeping the holder reachable. This can only be done through these saved fields, since the
    // holder's own container fields were nulled above.
    viewCountContainerView.setOnClickListener(null);
    viewCountContainerView = null;
    commentCountContainerView.setOnClickListener(null);
    commentCountContainerView = null;
    supportCountContainerView.setOnClickListener(null);
    supportCountContainerView = null;

    // Clearing target marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
