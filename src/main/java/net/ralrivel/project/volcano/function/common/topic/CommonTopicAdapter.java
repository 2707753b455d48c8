/*
 * Lists followed topics from a MineFocusTopicEntity page, one RecyclerView row per entry in its
 * paginateData list, with a title, an official badge and follow, discussion and read counts.
 * setAdapterData only stores the entity, so the caller has to notify the adapter before the rows
 * show new data. Taps go through the TopicAdapterOnClick given to setClick: the row body reports
 * itemOnClick and the focus control reports unFocusOn, each with the position the row was bound
 * to.
 */
package net.ralrivel.project.volcano.function.common.topic;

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

public class CommonTopicAdapter extends RecyclerView.Adapter<CommonTopicAdapter.FocusTopicViewHolder> {
    private Context mContext;
    private MineFocusTopicEntity mEntity;
    /**
     * Null until setClick runs; tapping a row or its focus control before that throws
     * NullPointerException.
     */
    private TopicAdapterOnClick mClick;

    public CommonTopicAdapter(Context context) {
        mContext = context;
    }

    public void setClick(TopicAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Stores the entity without notifying the RecyclerView, so rows change only after the caller
     * calls a notify method.
     */
    public void setAdapterData(MineFocusTopicEntity entity) {
        mEntity = entity;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */

    @Override
    public FocusTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //得到contentView
        View contentView = LayoutInflater.from(mContext).inflate
                (R.layout.item_rc_mine_focus_topic, parent, false);

        return new FocusTopicViewHolder(contentView);

    }

    /**
     * 绑定viewHolder数据
     *
     * @param holder
     * @param position
     */

    @Override
    public void onBindViewHolder(FocusTopicViewHolder holder, final int position) {
        // getItemCount bounds the position by the paginateData size, so the lookup stays in range.
        final MineFocusTopicInfoEntity entity = mEntity.getPaginateData().get(position);
        holder.mTitle.setText(entity.getTitle());
        // Only the value 1 shows the official badge; both branches set visibility so a recycled
        // row does not keep it.
        if (entity.getOfficial() == 1) {
            holder.mIsOfficial.setVisibility(View.VISIBLE);
        } else {
            holder.mIsOfficial.setVisibility(View.GONE);
        }
        // Each count is prefixed with its label; a follow count of 12, for example, shows as
        // "关注：12".
        holder.mFollowNum.setText("关注：" + String.valueOf(entity.getFollowNum()));
        holder.mTopicNum.setText("讨论：" + String.valueOf(entity.getBlogNum()));
        holder.mReadNum.setText("阅读：" + String.valueOf(entity.getViewNum()));


        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.itemOnClick(position);
            }
        });

        // The focus control always reports unFocusOn and never checks any follow state, so it only
        // ever asks to unfollow.
        holder.mFocusOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mClick.unFocusOn(position);

            }
        });
    }

    /**
     * 获取item总数
     *
     * @return getItemCount()
     */
    @Override
    public int getItemCount() {
        // Returns zero when no entity has been set or its page is empty.
        return mEntity != null && mEntity.getPaginateData().size() > 0 ? mEntity.getPaginateData().size() : 0;
    }

    /**
     * Caches the topic row views, each looked up once per inflated row.
     */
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
            mFollowNum = (TextView) itemView.findViewById(R.id.tv_item_focus_topic_focus_num);
            mReadNum = (TextView) itemView.findViewById(R.id.tv_item_focus_topic_read_num);
        }
    }

    /**
     * Implemented by the host, which receives the bound adapter position for a row tap or an
     * unfollow tap.
     */
    public interface TopicAdapterOnClick {
        void itemOnClick(int position);

        void unFocusOn(int position);
    }
}
