/*
 * Shows a list of reply comments in a RecyclerView, one inflated row per entry of the list handed
 * to initAdapterData. onCreateViewHolder inflates the reply row layout, and the holder's
 * constructor binds its views. onBindViewHolder then fills those views from the entry at that
 * position, formatting the time through parseCreateTime and showing the delete control only when
 * isCurrentUser matches the entry's user ID. Like, unlike and delete taps are forwarded by
 * position to the listener set through setOnGiveOrcancleLikeClickListener; the adapter itself
 * changes no data on those taps.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

/**
 * 互动评论列表adapter
 */

public class InteractionDetailReplyListAdapter extends RecyclerView.Adapter<InteractionDetailReplyListAdapter.FindActiveViewHolder> {
    /**
     * Used only to get a LayoutInflater when new rows are created.
     */
    private Context mContext;
    /**
     * Backing list, held by reference. It is null until initAdapterData runs, which getItemCount
     * treats as an empty list.
     */
    private List<SpeakCommentContentInfoEntity> mList;
    private ActiveItemClick mClick;
    /**
     * Receives like, unlike and delete taps. It may be null, in which case those taps do nothing.
     */
    private giveOrcancleLikeClickListener mGiveOrcancleLikeClickListener;

    public InteractionDetailReplyListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Replaces the list reference and redraws every row. Later edits the caller makes to the same
     * list show only after another notify call.
     */
    public void initAdapterData(List<SpeakCommentContentInfoEntity> subList) {
        this.mList = subList;
        notifyDataSetChanged();
    }


    public void setClick(ActiveItemClick click) {
        this.mClick = click;
    }

    /**
     * 设置点赞和取消赞的点击时间监听
     *
     * @param giveOrcancleLikeClickListener
     */
    public void setOnGiveOrcancleLikeClickListener(giveOrcancleLikeClickListener giveOrcancleLikeClickListener) {
        this.mGiveOrcancleLikeClickListener = giveOrcancleLikeClickListener;
    }

    @Override
    public FindActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_interation_detail_reply_list, parent, false);
        return new FindActiveViewHolder(contentView);
    }

    /**
     * The position passed to the callbacks is the one captured at bind time; it is not read again
     * when the tap happens.
     */
    @Override
    public void onBindViewHolder(final FindActiveViewHolder holder, final int position) {
        final SpeakCommentContentInfoEntity data = mList.get(position);
        holder.mNormalLayoutContainer.setVisibility(View.GONE);
        holder.mNormalLayoutContainer.setVisibility(View.VISIBLE);
        ImageUtil.loadQuarter(holder.mIvInteractionCommentDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small,
                data.getImageUrl());
        Avatar.attachClick(holder.mIvInteractionCommentDiscussListAvtar, data.getUserId());
        holder.mIvInteractionCommentDiscussListName.setText(data.getRealName());
        holder.mIvInteractionCommentDiscussListApartment.setText(data.getOrgName());
        //设置删除的问题
        holder.mIvInteractionCommentDiscussListDelete.setVisibility(isCurrentUser(data.getUserId()) ? View.VISIBLE : View.GONE);
        holder.mIvInteractionCommentDiscussListContent.setText(data.getContent());
        holder.mIvInteractionCommentDiscussListTime.setText(parseCreateTime(data.getCreateTime()));
        holder.mIvInteractionCommentDiscussListCount.setText(String.valueOf(data.getSupportNum()));
        // The thumb icon shows as checked only when isSupport equals BooleanEnum.True's value. Any
        // other value shows the normal icon.
        holder.mIvInteractionCommentDiscussListCountImage.setImageResource(
                BooleanEnum.True.getValue() == data.getIsSupport() ? R.mipmap.project_discuss_list_hand_icon_checked
                        : R.mipmap.project_discuss_list_hand_icon_normal);
        holder.mIvInteractionCommentDiscussListCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiveOrcancleLikeClickListener != null) {
                    // The like state is read from the entry at tap time: a supported entry sends
                    // unlike, any other sends like. The icon and count are not changed here, so
                    // they stay as they are until the row is bound again.
                    if (BooleanEnum.True.getValue() == data.getIsSupport()) {
                        mGiveOrcancleLikeClickListener.onCancleLikeClick(position);
                    } else {
                        mGiveOrcancleLikeClickListener.onGiveLikeClick(position);
                    }
                }
            }
        });
        // Delete taps go to the same listener as likes. A GONE view receives no taps, so only rows
        // of the current user can reach this handler.
        holder.mIvInteractionCommentDiscussListDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiveOrcancleLikeClickListener != null) {
                    mGiveOrcancleLikeClickListener.onDeleteClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one, so the adapter can be attached before
        // data arrives.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Returns the same list object the adapter draws from, so changes made through it need a
     * notify call to appear.
     */
    public List<SpeakCommentContentInfoEntity> getData() {
        return mList;
    }

    /**
     * Views are bound in the constructor, so every bound field is set before onBindViewHolder
     * touches it.
     */
    class FindActiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.normal_layout_container_reply)
        ViewGroup mNormalLayoutContainer;
        @BindView(R.id.iv_interaction_comment_discuss_list_avtar_reply)
        RoundedImageView mIvInteractionCommentDiscussListAvtar;
        @BindView(R.id.iv_interaction_comment_discuss_list_name_reply)
        TextView mIvInteractionCommentDiscussListName;
        @BindView(R.id.iv_interaction_comment_discuss_list_apartment_reply)
        TextView mIvInteractionCommentDiscussListApartment;
        @BindView(R.id.iv_interaction_comment_discuss_list_delete_container_reply)
        View mIvInteractionCommentDiscussListDelete;
        @BindView(R.id.iv_interaction_comment_discuss_list_content_reply)
        TextView mIvInteractionCommentDiscussListContent;
        @BindView(R.id.iv_interaction_comment_discuss_list_time_reply)
        TextView mIvInteractionCommentDiscussListTime;
        @BindView(R.id.iv_interaction_comment_discuss_list_count_reply)
        TextView mIvInteractionCommentDiscussListCount;
        @BindView(R.id.iv_interaction_comment_discuss_list_comment_count_reply)
        TextView mIvInteractionCommentDiscussListCommentCount;
        @BindView(R.id.iv_interaction_comment_discuss_list_avtar_container_reply)
        RelativeLayout mIvInteractionCommentDiscussListAvtarContainer;
        @BindView(R.id.iv_interaction_comment_discuss_list_count_image_reply)
        ImageView mIvInteractionCommentDiscussListCountImage;
        @BindView(R.id.iv_interaction_comment_discuss_list_count_container_reply)
        LinearLayout mIvInteractionCommentDiscussListCountContainer;
        @BindView(R.id.iv_interaction_comment_discuss_list_comment_count_image_reply)
        ImageView mIvInteractionCommentDiscussListCommentCountImage;
        @BindView(R.id.iv_interaction_comment_discuss_list_comment_count_container_reply)
        LinearLayout mIvInteractionCommentDiscussListCommentCountContainer;
        @BindView(R.id.iv_interaction_comment_discuss_list_time_container_reply)
        RelativeLayout mIvInteractionCommentDiscussListTimeContainer;
        private FindInteractionCommentListEntity mData;

        public FindActiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ActiveItemClick {
        void onItemClick(int position);
    }

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface giveOrcancleLikeClickListener {
        void onGiveLikeClick(int position);

        void onCancleLikeClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Shortens a "date time" string. With no space-separated second part, the input comes back
     * unchanged. When the date part is today's, only the time part is returned; otherwise only the
     * date part is returned. For example, today's date, a space and 10:15:00 gives 10:15:00. A
     * null createTime throws at trim().
     */
    private String parseCreateTime(String createTime) {
        String[] createTimeArr = createTime.trim().split(" ");
        if (createTimeArr.length < 2) {
            return createTime;
        }

        // Only the yyyy-MM-dd part of the current time is kept, so the 12-hour hh in the pattern
        // has no effect on the comparison. The device's default locale is used.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
        //如果是今天的评论，只显示时间
        if (createTime.trim().startsWith(nowDate)) {
            return createTimeArr[1];
        }
        // Entries from any other day keep only the date part; the time part is dropped.
        return createTimeArr[0];
    }

    /**
     * Returns false when the manager, the current user or that user's ID is missing, so with no
     * current user no delete control is shown.
     */
    private boolean isCurrentUser(String userId) {
        if (UserManager.getInstance() == null) {
            return false;
        }
        if (UserManager.getInstance().getCurrentUser() == null) {
            return false;
        }
        if (UserManager.getInstance().getCurrentUser().getId() == null) {
            return false;
        }
        // A null userId from the entry gives false, since equals on a non-null ID never matches
        // null.
        return UserManager.getInstance().getCurrentUser().getId().equals(userId);
    }
}
