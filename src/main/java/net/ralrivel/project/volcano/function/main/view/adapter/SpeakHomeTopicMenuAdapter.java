/*
 * Shows topic tiles taken from the topic list of a SpeakTopicListMenuEntity that is passed in
 * through setEntity. Topics of type 1 show a state badge, and the first three positions get fixed
 * artwork. Other topics get their cover image blurred into the tile through BitMapBlur. The tile
 * at position 6 always acts as the entry for all topics, with an arrow and a fixed title. Every
 * tap reports its position, and whether it came from that entry, to the SpeakTopicMenuClick given
 * to setClick.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.SpeakTopicListMenuEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuInfoEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.BitMapBlur;
import net.ralrivel.project.volcano.R;

public class SpeakHomeTopicMenuAdapter extends RecyclerView.Adapter<SpeakHomeTopicMenuAdapter.TopicMenuViewHolder> {
    private Context mContext;
    private SpeakTopicListMenuEntity mEntity;
    private SpeakTopicMenuClick mClick;

    public void setClick(SpeakTopicMenuClick click) {
        mClick = click;
    }

    public SpeakHomeTopicMenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole entity and redraws. Once it is set, its topic list must not be null,
     * because getItemCount reads its size.
     */
    public void setEntity(SpeakTopicListMenuEntity entity) {
        mEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public TopicMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_speak_home_topic_item,parent,false);
        return new TopicMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicMenuViewHolder holder, final int position) {
        SpeakTopicListMenuInfoEntity entity = mEntity.getTopicList().get(position);
        if (entity.getSpeakTopicType() == 1) {
            holder.mState.setVisibility(View.VISIBLE);
            // The image and background are cleared first, so a recycled tile that showed a blurred
            // cover does not keep it.
            holder.mMenu.setImageDrawable(null);
            holder.mMenu.setBackgroundResource(0);
            // Only positions 0 to 2 get artwork here. A type 1 topic at a later position shows
            // no background.
            switch (position) {
                case 0:
                    holder.mMenu.setBackgroundResource(R.mipmap.res_app_speak_topic_menu_1);
                    break;
                case 1:
                    holder.mMenu.setBackgroundResource(R.mipmap.res_app_speak_topic_menu_2);
                    break;
                case 2:
                    holder.mMenu.setBackgroundResource(R.mipmap.res_app_speak_topic_menu_3);
                    break;
            }
        } else {
            // CENTER_CROP is set only on this branch, so a type 1 bind leaves whatever scale type
            // the recycled view already had.
            holder.mMenu.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.mState.setVisibility(View.GONE);
            // The blur uses the application context rather than the adapter's context.
            BitMapBlur.blurBitMapImg(VolcanoApplication.getInstance().getApplicationContext(), holder.mMenu, entity.getTopicCover(), 25);
        }
        // The tile at position 6 is labelled "全部话题" whatever its own topic is, but its image still
        // comes from its own entity.
        if (position == 6) {
            holder.mArrow.setVisibility(View.VISIBLE);
            holder.mTitle.setText("全部话题");
            holder.mMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set with setClick before any tile is tapped, and true
                    // marks the tap as coming from the all-topics entry.
                    mClick.TopicClick(position,true);
                }
            });
        } else {
            holder.mArrow.setVisibility(View.GONE);
            // Every other tile shows its topic name wrapped in "#" marks.
            holder.mTitle.setText("#" + entity.getTopicName() + "#");
            holder.mMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.TopicClick(position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mEntity != null && mEntity.getTopicList().size() > 0 ? mEntity.getTopicList().size() : 0;
    }

    class TopicMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView mMenu;
        ImageView mState;
        ImageView mArrow;
        TextView mTitle;

        public TopicMenuViewHolder(View itemView) {
            super(itemView);
            mMenu = (ImageView) itemView.findViewById(R.id.rl_speak_home_topic_menu);
            mState = (ImageView) itemView.findViewById(R.id.iv_speak_home_topic_state);
            mArrow = (ImageView) itemView.findViewById(R.id.iv_speak_home_topic_arrow);
            mTitle = (TextView) itemView.findViewById(R.id.tv_speak_home_topic_name);
        }
    }

    /**
     * Gets the tapped position and whether the tile was the all-topics entry.
     */
    public interface SpeakTopicMenuClick {
        void TopicClick(int position,boolean isAllTopics);
    }
}
