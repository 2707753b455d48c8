/*
 * Shows a list of comments in a RecyclerView, one item per entity, with avatar, name, time,
 * organisation, support state and up to three replies. setCommentAdapterData supplies the list and
 * redraws every row. Each onBindViewHolder fills a recycled holder from the entity at its
 * position. It resets reply rows and visibility so the row shows none of an earlier item's state.
 * Taps, support clicks and long presses go to one OnItemClickListener with the position captured
 * at bind time. That listener has to be set before any row is touched.
 */
package net.ralrivel.project.volcano.function.shortvideo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.SpeakCommentContentInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

/**
 * 评论适配器
 */

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    /**
     * The caller's list is held as is. Until data is set it is null, and the item count stays
     * zero.
     */
    private List<SpeakCommentContentInfoEntity> mData;

    private Context mContext;

    public CommentListAdapter(Context context) {
        mContext = context;
    }


    /**
     * Replaces the whole list and refreshes every row. A null or empty list gives zero rows.
     */
    public void setCommentAdapterData(List<SpeakCommentContentInfoEntity> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the item root's XML layout attributes are not applied.
        View v = View.inflate(mContext, R.layout.item_rc_short_video_comment_list, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SpeakCommentContentInfoEntity entity = mData.get(position);
        ImageUtil.loadQuarter(holder.ivItemAvatar, R.mipmap.res_app_default_avatar, entity.getImageUrl());

        Avatar.attachClick(holder.ivItemAvatar, entity.getUserId());

        holder.tvItemName.setText(entity.getRealName());

        // Today's date in yyyy-MM-dd form, taken from the device clock and zone, for comparison
        // with the comment's date.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (AeduStringUtil.isNotEmpty(entity.getCreateTime())) {
            // Expects createTime laid out as yyyy-MM-dd, one separator, then HH:mm. If the first
            // ten characters equal today's date, characters 11 to 15 (the HH:mm part) are shown.
            // Otherwise only the date part is shown.
            if (entity.getCreateTime().substring(0, 10).equals(sDateFormat.format(new Date()))) {
                holder.tvItemTime.setText(entity.getCreateTime().substring(11, 16));
            } else {
                holder.tvItemTime.setText(entity.getCreateTime().substring(0, 10));
            }
        }

        holder.tvItemCommentContent.setText(entity.getContent());
        holder.mPrefessional.setText(entity.getOrgName());
        // Only the value 1 shows the selected icon. Any other value shows the plain one.
        if (entity.getIsSupport() == 1) {
            holder.ivItemSupport.setImageResource(R.mipmap.res_app_good_selected);
        } else {
            holder.ivItemSupport.setImageResource(R.mipmap.res_app_answer_list_good_icon);
        }
        holder.tvItemZan.setText(String.valueOf(entity.getSupportNum()));

        holder.mLlSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound, not looked up at click
                // time.
                mOnItemClickListener.onSupportClick(position);
            }
        });
        // The cast requires the header's parent to be a RelativeLayout. Width and height are reset
        // on every bind to full width and content height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mHeaderLayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        holder.mHeaderLayout.setLayoutParams(layoutParams);

        //处理二级评论显示
        if (entity.getBlogLevel2CommentList() != null && !entity.getBlogLevel2CommentList().isEmpty()) {
            // Holders are recycled, so the old reply rows are removed first or they would pile up
            // on each bind.
            holder.mLayoutLevel2.removeAllViews();
            holder.mLayoutLevel2.setVisibility(View.VISIBLE);
            // No more than three reply rows are shown. With five replies only the first three
            // appear.
            for (int i = 0; i < entity.getBlogLevel2CommentList().size() && i < 3; i++) {
                LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.item_rc_short_video_comment_level2_list, null);
                holder.mLayoutLevel2.addView(view);
                TextView tvUserName = (TextView) view.findViewById(R.id.tv_username);
                TextView tvCommentContent = (TextView) view.findViewById(R.id.tv_item_comment_content);
                // The separate content view stays hidden. Name and text are drawn together in the
                // name view as one two-coloured line.
                tvCommentContent.setVisibility(View.GONE);
                String realName = entity.getBlogLevel2CommentList().get(i).getRealName();
                String content = entity.getBlogLevel2CommentList().get(i).getContent();
                // user text is escaped so it is shown literally inside the markup
                String hTMLContent = "<font color = '#6AACF7'>" + TextUtils.htmlEncode(String.valueOf(realName)) + "</font>" + "<font color = '#444444'>" + ": " + TextUtils.htmlEncode(String.valueOf(content)) + "</font>";
                tvUserName.setText(Html.fromHtml(hTMLContent));
            }
            holder.mTvCommentLevel2Count.setVisibility(View.VISIBLE);
            // The text uses the entity's total reply count, not the number of rows drawn, so five
            // replies show five even though three are listed.
            holder.mTvCommentLevel2Count.setText("共" + entity.getLevel2CommentCount() + "条回复>");
        } else {
            // Hiding both views is needed because a recycled holder may still show replies from an
            // earlier item.
            holder.mLayoutLevel2.setVisibility(View.GONE);
            holder.mTvCommentLevel2Count.setVisibility(View.GONE);
        }

        holder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        holder.mLayoutParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Delete is only offered for the current user's own comments. Returning true in
                // every case consumes the long press, so no tap follows it.
                if (UserManager.getInstance().getCurrentUserId().equals(entity.getUserId())) {
                    mOnItemClickListener.onDelete(position);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.tv_item_zan)
        TextView tvItemZan;
        @BindView(R.id.tv_item_comment_content)
        TextView tvItemCommentContent;
        @BindView(R.id.iv_comment_support)
        ImageView ivItemSupport;
        @BindView(R.id.iv_item_avatar)
        RoundedImageView ivItemAvatar;
        @BindView(R.id.ll_item_find_video_delete)
        RelativeLayout mDelete;
        @BindView(R.id.layout_level2)
        LinearLayout mLayoutLevel2;
        @BindView(R.id.ll_comment_support_layout)
        LinearLayout mLlSupportLayout;
        @BindView(R.id.tv_comment_level2_count)
        TextView mTvCommentLevel2Count;
        @BindView(R.id.rl_header_layout)
        RelativeLayout mHeaderLayout;
        @BindView(R.id.layout_parent)
        RelativeLayout mLayoutParent;
        @BindView(R.id.tv_item_professional)
        TextView mPrefessional;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view by id. A missing id fails here, at holder
            // creation.
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Every click handler calls this without a null check, so setOnItemClickListener must run
     * before any row is clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Each callback gets the adapter position captured in onBindViewHolder.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

        void onDelete(int position);

        void onSupportClick(int position);

    }
}
