/*
 * Binds a paged list of topics to a RecyclerView, one card per entry of the entity's paginated
 * data. The host passes the whole page entity through setEntity, which redraws every row. It also
 * registers a SpeakTopicListClick to hear follow taps and card taps. Both taps report the adapter
 * position, so the host looks up the topic in the same entity it handed in.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.SpeakTopicListEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicListInfoEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.UnityTextView;

/**
 * 讲话题列表适配器
 */
public class SpeakTopicListAdapter extends RecyclerView.Adapter<SpeakTopicListAdapter.SpeakTopicListViewHolder> {
    /**
     * Rows are read from this entity's paginated data by position, so the host must index into the
     * same list.
     */
    private SpeakTopicListEntity mEntity;
    private Context mContext;

    public void setClick(SpeakTopicListClick click) {
        mClick = click;
    }

    private SpeakTopicListClick mClick;

    public SpeakTopicListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Swaps the backing entity and asks for a full rebind rather than item-level change notices.
     */
    public void setEntity(SpeakTopicListEntity entity) {
        mEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public SpeakTopicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_speak_topic_list, parent, false);
        return new SpeakTopicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpeakTopicListViewHolder holder, final int position) {
        // Position indexes straight into the paginated list, and getItemCount keeps it in range.
        final SpeakTopicListInfoEntity entity = mEntity.getPaginateData().get(position);
        holder.mTitle.setText(entity.getTitle());
        // An isOfficial value of exactly 1 shows the official badge. Any other value hides it, and
        // GONE also frees its space.
        if (1 == entity.getIsOfficial()) {
            holder.mState.setVisibility(View.VISIBLE);
        } else {
            holder.mState.setVisibility(View.GONE);
        }
        // An isFollow value of exactly 1 draws the outlined followed style. Any other value draws
        // the filled unfollowed style with white text. Both branches set background, text, colour
        // and visibility, so a recycled row shows nothing left over from its previous topic.
        if (1 == entity.getIsFollow()) {
            holder.mRlFocusState.setBackgroundResource(R.drawable.res_app_shape_ff726a_stroke_30_radius);
            holder.mTvFocusState.setText("已关注");
            holder.mTvFocusState.setTextColor(Color.parseColor("#ff726a"));
            holder.mRlFocusState.setVisibility(View.VISIBLE);
            // 复用的条目可能残留未关注时的点击事件
            holder.mRlFocusState.setOnClickListener(null);
        } else {
            holder.mRlFocusState.setBackgroundResource(R.drawable.res_app_shape_ff726a_bg_30_radius);
            holder.mTvFocusState.setText("未关注");
            holder.mTvFocusState.setTextColor(Color.parseColor("#ffffff"));
            holder.mRlFocusState.setVisibility(View.VISIBLE);
            // Only the unfollowed state is tappable. saveFocus gets the bound position, and the
            // host sends the follow request and refreshes.
            holder.mRlFocusState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.saveFocus(position);
                }
            });
        }
        holder.mFlowCount.setText(String.valueOf(entity.getFollowNum()));
        holder.mCommentCount.setText(String.valueOf(entity.getSpeakNum()));
        holder.mReadCount.setText(String.valueOf(entity.getViewNum()));
        //布局点击事件
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.topicListClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null entity and an empty page both yield zero rows. Otherwise the count equals the
        // paginated list size.
        return mEntity != null && mEntity.getPaginateData().size() > 0 ? mEntity.getPaginateData().size() : 0;
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values.
     */
    class SpeakTopicListViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mState;
        UnityTextView mFlowCount;
        UnityTextView mCommentCount;
        UnityTextView mReadCount;
        RelativeLayout mRlFocusState;
        RelativeLayout mParentLayout;
        TextView mTvFocusState;

        public SpeakTopicListViewHolder(View itemView) {
            super(itemView);
            mParentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_speak_topic_list);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_topic_name);
            mState = (ImageView) itemView.findViewById(R.id.tv_item_official_symbol);
            mFlowCount = (UnityTextView) itemView.findViewById(R.id.tv_item_flow_count);
            mCommentCount = (UnityTextView) itemView.findViewById(R.id.tv_item_comment_count);
            mReadCount = (UnityTextView) itemView.findViewById(R.id.tv_item_read_count);
            mRlFocusState = (RelativeLayout) itemView.findViewById(R.id.rl_item_topic_state);
            mTvFocusState = (TextView) itemView.findViewById(R.id.tv_item_flow_status);
        }
    }

    public interface SpeakTopicListClick {
        void saveFocus(int position);

        void topicListClick(int position);
    }
}
