/*
 * Shows the resource entries from the paginated data of one HomeResourceEntity as RecyclerView
 * rows. initData swaps in a new entity and redraws the list, and getItemCount sizes the list from
 * that entity. onBindViewHolder fills each row's file type icon, name, star rating, creator,
 * update time and four counters. A tap on the row layout goes to the callback stored by setClick,
 * so setClick needs to run before rows can be tapped. The status badge is chosen from the row
 * position only, not from any field of the entry.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

public class MineReleaseKnowledgeAdapter extends RecyclerView.Adapter<MineReleaseKnowledgeAdapter.ReleaseKnowledgeViewHolder> {
    private Context mContext;
    /**
     * Null until initData runs, and getItemCount reports zero rows while it is null, so no bind
     * happens before data arrives.
     */
    private HomeResourceEntity mEntity;
    private knowledgeAdapterOnClick mClick;

    public MineReleaseKnowledgeAdapter(Context context) {
        mContext = context;
    }

    public void initData(HomeResourceEntity entity) {
        mEntity = entity;
        // The whole entity is replaced at once, so every row is redrawn rather than only the
        // changed ones.
        notifyDataSetChanged();
    }

    public void setClick(knowledgeAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Receives the adapter position of the tapped row, which the caller can use as an index into
     * the same paginated list.
     */
    public interface knowledgeAdapterOnClick {
        void onItemClick(int pos);
    }

    @Override
    public ReleaseKnowledgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_release_knowledge, parent, false);
        return new ReleaseKnowledgeViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ReleaseKnowledgeViewHolder holder, int position) {
        // Rows map one-to-one onto the paginated list, and getItemCount keeps position within its
        // size.
        HomeResourceEntity.PaginateData entity = mEntity.getPaginateData().get(position);
        // Any failure while resolving the file type icon clears the image, so the row shows no
        // icon rather than one left over from a recycled holder.
        try {
            holder.ivFileTypeImg.setImageResource(FileTypeEnum.parse(entity.getFileType()).getImgId());
        } catch (Exception ex) {
            holder.ivFileTypeImg.setImageDrawable(null);
        }
        holder.tvName.setText(entity.getResourceName());
        holder.crbStar.setStar(entity.getStar());
        holder.tvCreateUser.setText(entity.getCreateUserName());
        holder.tvUpdateTime.setText(entity.getUpdateTime());
        // String.valueOf turns each counter into its digits. An int passed straight to setText
        // would pick the overload that treats it as a string resource id.
        holder.tvViewNum.setText(String.valueOf(entity.getViewNum()));
        holder.tvCommentNum.setText(String.valueOf(entity.getCommentNum()));
        holder.tvDownloadNum.setText(String.valueOf(entity.getDownloadNum()));
        holder.tvSupportNum.setText(String.valueOf(entity.getSupportNum()));
        // A new listener is set on every bind, so a recycled holder never reports the position of
        // the row it showed before.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });
        // Position 0 gets the first badge drawable with the 待审核 label, position 1 gets the second
        // drawable with the 未通过 label, and every later row has no badge.
        if (0 == position) {
            holder.mStateLayout.setVisibility(View.VISIBLE);
            holder.mStateLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_6aacf7_bg_8_radius));
            holder.mTvState.setText("待审核");
        } else if (1 == position) {
            holder.mStateLayout.setVisibility(View.VISIBLE);
            holder.mStateLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_8_radius));
            holder.mTvState.setText("未通过");
        } else {
            // Hiding is needed because a holder recycled from row 0 or 1 would otherwise keep its
            // visible badge.
            holder.mStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no entity is set or its list is empty, and otherwise the list size. Once
        // an entity is set, getPaginateData must return a list, because it is read here.
        return mEntity == null || mEntity.getPaginateData().size() <= 0 ? 0 : mEntity.getPaginateData().size();
    }

    /**
     * Each inflated row looks up its views once here, and binding then only writes to these
     * fields.
     */
    class ReleaseKnowledgeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileTypeImg;
        TextView tvName;
        CustomRatingBar crbStar;
        TextView tvCreateUser;
        TextView tvUpdateTime;
        TextView tvViewNum;
        TextView tvCommentNum;
        TextView tvDownloadNum;
        TextView tvSupportNum;
        TextView mTvState;
        RelativeLayout mStateLayout;
        RelativeLayout mLayout;

        public ReleaseKnowledgeViewHolder(View itemView) {
            super(itemView);
            ivFileTypeImg = (ImageView) itemView.findViewById(R.id.iv_new_res_file_type_img_knowledge);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_release_knowledge_parent);
            mStateLayout = (RelativeLayout) itemView.findViewById(R.id.rl_release_knowledge_state_layout);
            tvName = (TextView) itemView.findViewById(R.id.tv_new_res_name_knowledge);
            crbStar = (CustomRatingBar) itemView.findViewById(R.id.crb_new_res_star_knowledge);
            tvCreateUser = (TextView) itemView.findViewById(R.id.tv_new_res_create_user_knowledge);
            mTvState = (TextView) itemView.findViewById(R.id.tv_release_knowledge_state);
            tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_new_res_updatetime_knowledge);
            tvViewNum = (TextView) itemView.findViewById(R.id.tv_view_num_knowledge);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tv_new_res_comment_num_knowledge);
            tvDownloadNum = (TextView) itemView.findViewById(R.id.tv_new_res_download_num_knowledge);
            tvSupportNum = (TextView) itemView.findViewById(R.id.tv_new_res_support_num_knowledge);
        }
    }
}
