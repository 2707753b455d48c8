/*
 * Fills the thirteen view fields of a comment-list ViewHolder from one inflated item view and
 * clears them again on unbind. The ButterKnife.bind call in the ViewHolder constructor reaches
 * this constructor, so the fields are set before the adapter binds any data to them. This binding
 * sets no listeners. All click handling stays in the adapter, so unbind only nulls fields. After
 * unbind the holder's fields are null, and target is cleared, so a second unbind call throws.
 */
package net.ralrivel.project.volcano.function.shortvideo.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.volcano.R;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * source is the root of one list item. Each lookup is required, so an item layout without any
     * of these ids, or with a view of another type, fails when the holder is created rather than
     * when a row is bound.
     */
    @UiThread
    public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivItemAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_avatar, "field 'ivItemAvatar'", RoundedImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
        target.tvItemZan = Utils.findRequiredViewAsType(source, R.id.tv_item_zan, "field 'tvItemZan'", TextView.class);
        target.tvItemCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_content, "field 'tvItemCommentContent'", TextView.class);
        // The field and id names differ here, so a search for the field name will not find its
        // layout id.
        target.ivItemSupport = Utils.findRequiredViewAsType(source, R.id.iv_comment_support, "field 'ivItemSupport'", ImageView.class);
        target.mLlSupportLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_support_layout, "field 'mLlSupportLayout'", LinearLayout.class);
        // The field is spelled mPrefessional and is bound to tv_item_professional. The adapter
        // fills it with the organisation name.
        target.mPrefessional = Utils.findRequiredViewAsType(source, R.id.tv_item_professional, "field 'mPrefessional'", TextView.class);
        // mDelete is bound but this adapter never uses it.
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.ll_item_find_video_delete, "field 'mDelete'", RelativeLayout.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.rl_header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
        target.mLayoutLevel2 = Utils.findRequiredViewAsType(source, R.id.layout_level2, "field 'mLayoutLevel2'", LinearLayout.class);
        target.mTvCommentLevel2Count = Utils.findRequiredViewAsType(source, R.id.tv_comment_level2_count, "field 'mTvCommentLevel2Count'", TextView.class);
        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivItemAvatar = null;
        target.tvItemName = null;
        target.tvItemTime = null;
        target.tvItemZan = null;
        target.tvItemCommentContent = null;
        target.ivItemSupport = null;
        target.mLlSupportLayout = null;
        target.mPrefessional = null;
        target.mDelete = null;
        target.mHeaderLayout = null;
        target.mLayoutLevel2 = null;
        target.mTvCommentLevel2Count = null;
        target.mLayoutParent = null;

        // Clearing target last turns any later unbind into the exception above.
        this.target = null;
    }
}
