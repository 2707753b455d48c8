/*
 * Lists announcements in a RecyclerView. setList stores the list and rebinds all rows, and each
 * row shows a title, a published time and a pinned marker. Taps reach the MessageItemOnClick set
 * by the caller, with the row's position.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineSettingMessageInfoEntity;
import net.ralrivel.project.volcano.R;

public class MineMessageAnnouncementAdapter  extends RecyclerView.Adapter<MineMessageAnnouncementAdapter.AnnouncementViewHolder> {

    private Context mContext;
    private List<MineSettingMessageInfoEntity> mList;
    private MessageItemOnClick mMessageItemOnClick;

    public MineMessageAnnouncementAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The given list reference is stored as it is, and a null list shows no rows.
     */
    public void setList(List<MineSettingMessageInfoEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setMessageItemOnClick(MessageItemOnClick messageItemOnClick) {
        this.mMessageItemOnClick = messageItemOnClick;
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(mContext)).inflate(R.layout.item_rc_mine_message_activity_announcement,parent,false);
        return new AnnouncementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, final int position) {
        MineSettingMessageInfoEntity entity = mList.get(position);
        holder.mTitle.setText(entity.getTitle());

        holder.mTime.setText(entity.getPublishedTime());
        // isTop 1 shows the pinned marker. Any other value sets it GONE, which also clears the
        // marker on a recycled row that was pinned before.
        if (entity.getIsTop() == 1) {
            holder.mTopLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mTopLayout.setVisibility(View.GONE);
        }
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was bound.
                mMessageItemOnClick.messageItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0, and otherwise the list's size is returned, so 4 announcements
        // give 4 rows.
        return mList !=null&& mList.size()>0?mList.size():0;
    }

    class AnnouncementViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout mLayout;
        TextView mTitle;
        TextView mTime;
        RelativeLayout mTopLayout;
        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.rl_item_message_detail_layout);
            mTitle = itemView.findViewById(R.id.tv_activity_mine_message_announcement_title);
            mTime = itemView.findViewById(R.id.tv_activity_mine_message_time);
            mTopLayout = itemView.findViewById(R.id.rl_activity_mine_message_announcement_top);
        }
    }

    /**
     * Callback for row taps, which receives the tapped row's adapter position.
     */
    public interface MessageItemOnClick{
        public void messageItemClick(int position);
    }
}
