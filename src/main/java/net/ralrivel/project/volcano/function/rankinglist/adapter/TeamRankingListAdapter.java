/*
 * Lists team rankings from fourth place down in a RecyclerView, one row per team with its rank
 * number and name, and reports a tapped row's name and ecode to the listener set through setClick.
 * initAdapter fills the list from the paginated data and refreshes the view; before it runs, the
 * list is empty.
 */
package net.ralrivel.project.volcano.function.rankinglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.TeamRankListEntity;
import net.ralrivel.project.corelib.entity.TeamRankListInfoEntity;
import net.ralrivel.project.volcano.R;

public class TeamRankingListAdapter extends RecyclerView.Adapter<TeamRankingListAdapter.RankingListViewHolder> {
    private Context mContext;
    /**
     * Teams to show, starting at the fourth entry of the paginated data; null until initAdapter
     * runs.
     */
    private List<TeamRankListInfoEntity> mEntity;

    private TeamRankingAdapterClick mClick;

    public interface TeamRankingAdapterClick{
        void onItemClick(String name,String ecode);
    }

    public void setClick(TeamRankingAdapterClick click) {
        mClick = click;
    }

    public TeamRankingListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public RankingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the RecyclerView attaches the row
        // itself.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_team_ranking, parent, false);
        return new RankingListViewHolder(contentView);
    }

    public void initAdapter(TeamRankListEntity entity){
        //处理数据（去掉前三位数据）
        if(entity.getPaginateData() != null && entity.getPaginateData().size() >= 3){
            // subList is a view of the source list from index 3 to its end, so 10 entries give 7
            // rows and exactly 3 give none.
            mEntity = entity.getPaginateData().subList(3,entity.getPaginateData().size());
        }else{
            // With a null list or fewer than three entries there is nothing past the third, so the
            // list is emptied.
            mEntity = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Row position 0 holds paginated entry 3, so its rank text is 4; position 6 shows 10.
     */
    @Override
    public void onBindViewHolder(RankingListViewHolder holder, int position) {
        //进行赋值
        holder.mRank.setText(String.valueOf(position + 4));
        final TeamRankListInfoEntity entity = mEntity.get(position);
        holder.mName.setText(entity.getEname());

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setClick to have been called before a row is tapped; passes this row's
                // team name and ecode.
                mClick.onItemClick(entity.getEname(),entity.getEcode());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts zero while initAdapter has not run yet.
        return mEntity != null && mEntity.size() > 0 ? mEntity.size() : 0;
    }


    class RankingListViewHolder extends RecyclerView.ViewHolder {
         TextView mRank;
         TextView mName;
         RelativeLayout mParent;

        public RankingListViewHolder(View itemView) {
            super(itemView);
            mRank = (TextView) itemView.findViewById(R.id.tv_team_ranking_rank);
            mName = (TextView) itemView.findViewById(R.id.tv_team_ranking_name);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_team_ranking_parent);
        }
    }
}
