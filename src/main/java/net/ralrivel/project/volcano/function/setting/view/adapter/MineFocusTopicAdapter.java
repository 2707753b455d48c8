/*
 * Shows one page of followed topics taken from MineFocusTopicEntity.getPaginateData(): the title,
 * an official badge, and follow, discussion and read counts. A tap on the whole row goes to
 * itemOnClick, and a tap on the follow area goes to unFocusOn, both with the bound position.
 * setAdapterData only stores the entity, so the caller has to trigger a refresh before the list
 * redraws.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.MineFocusTopicEntity;
import net.ralrivel.project.corelib.entity.MineFocusTopicInfoEntity;
import net.ralrivel.project.volcano.R;

public class MineFocusTopicAdapter extends RecyclerView.Adapter<MineFocusTopicAdapter.FocusTopicViewHolder>{

    private Context mContext;
    private MineFocusTopicEntity mEntity;
    /**
     * It must be set through setClick before rows are tapped, since both click handlers call it
     * directly.
     */
    private TopicAdapterOnClick mClick;

    public MineFocusTopicAdapter(Context context){
        mContext = context;
    }

    public interface TopicAdapterOnClick{
        void itemOnClick(int position);
        void unFocusOn(int position);
    }
    public void setClick(TopicAdapterOnClick click){
        mClick = click;
    }

    /**
     * Unlike initAdapterData in the sibling adapters, this stores the entity without notifying, so
     * nothing redraws until the caller notifies the adapter.
     */
    public void setAdapterData(MineFocusTopicEntity entity){
        mEntity = entity;
    }

    @Override
    public FocusTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mine_focus_topic, parent, false);
        return new FocusTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FocusTopicViewHolder holder, final int position) {
        // position indexes the current page list, and getPaginateData() must be non-null whenever
        // an entity is set.
        final MineFocusTopicInfoEntity entity = mEntity.getPaginateData().get(position);
        holder.mTitle.setText(entity.getTitle());
        // Only official == 1 shows the badge; both branches set visibility because holders are
        // recycled.
        if(entity.getOfficial() == 1){
            holder.mIsOfficial.setVisibility(View.VISIBLE);
        }else{
            holder.mIsOfficial.setVisibility(View.GONE);
        }
        // Each count follows its label, so a followNum of 25 shows as "关注：25".
        holder.mFollowNum.setText("关注："+String.valueOf(entity.getFollowNum()));
        holder.mTopicNum.setText("讨论："+String.valueOf(entity.getBlogNum()));
        holder.mReadNum.setText("阅读："+String.valueOf(entity.getViewNum()));
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.itemOnClick(position);
            }
        });

        holder.mFocusOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.unFocusOn(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null entity or an empty page gives zero rows; a non-null entity with a null page list
        // would throw here.
        return mEntity != null && mEntity.getPaginateData().size() > 0 ? mEntity.getPaginateData().size():0;
    }

    class FocusTopicViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        RelativeLayout mIsOfficial;
        RelativeLayout mParentLayout;
        RelativeLayout mFocusOn;
        TextView mTopicNum;
        TextView mFollowNum;
        TextView mReadNum;
        public FocusTopicViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_focus_topic_content);
            mIsOfficial = (RelativeLayout) itemView.findViewById(R.id.rl_item_focus_topic_official);
            mParentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_focus_topic_parent);
            mFocusOn = (RelativeLayout) itemView.findViewById(R.id.rl_item_focus_topic_focus);
            mTopicNum = (TextView) itemView.findViewById(R.id.tv_item_focus_topic_topic_num);
            mFollowNum =(TextView) itemView.findViewById(R.id.tv_item_focus_topic_focus_num);
            mReadNum = (TextView) itemView.findViewById(R.id.tv_item_focus_topic_read_num);
        }
    }
}
