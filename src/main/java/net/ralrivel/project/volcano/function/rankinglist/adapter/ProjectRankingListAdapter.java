/*
 * Shows project ranking rows numbered from 4 upward, with at least seven rows on screen. Rows
 * beyond the data show placeholder text. initAdapter sets the list and the type together. The type
 * decides which of three value displays each row uses: 1 is a completion ratio with a circular
 * progress bar, 2 is a knowledge count, and 3 is a score. Every branch of onBindViewHolder sets
 * the visibility of all five value views, so a recycled row never keeps the layout of another type
 * or of the placeholder.
 */
package net.ralrivel.project.volcano.function.rankinglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

import net.ralrivel.project.corelib.entity.ProjectDiligenceInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.CircularProgressBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class ProjectRankingListAdapter extends RecyclerView.Adapter<ProjectRankingListAdapter.RankingListViewHolder> {
    private Context mContext;
    private int mType;
    private TeamRankingAdapterClick mClick;
    private List<ProjectDiligenceInfoEntity> mEntities;


    public ProjectRankingListAdapter(Context context) {
        mContext = context;
    }

    public void setClick(TeamRankingAdapterClick click) {
        mClick = click;
    }

    @Override
    public RankingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_ranking_project, parent, false);
        return new RankingListViewHolder(contentView);
    }

    /**
     * The list may be null. Binding and counting then fall back to seven placeholder rows.
     */
    public void initAdapter(List<ProjectDiligenceInfoEntity> entity, int type) {
        this.mEntities = entity;
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RankingListViewHolder holder, final int position) {
        //  注意这里取巧占位了7个位置，数据渲染不到位的化，显示占位的假数据
        if (mEntities == null || position >= mEntities.size()) {
            holder.mHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            holder.mOrg.setText("金榜题名墨上新，今年依旧去年春");
            holder.mRank.setText("--");
            holder.mName.setText("虚位以待");
            holder.mBar.setVisibility(View.GONE);
            holder.mDiligenceNumber.setVisibility(View.GONE);
            holder.mKnowledgeNumber.setVisibility(View.VISIBLE);
            holder.mScoreNumber.setVisibility(View.GONE);
            holder.mTvScore.setVisibility(View.GONE);
            holder.mKnowledgeNumber.setText("--");
            return;
        }
        if (mEntities.size() > 0) {
            // Position 0 is displayed as rank 4, position 1 as rank 5, and so on.
            holder.mRank.setText(String.valueOf(3 + position + 1));
            ProjectDiligenceInfoEntity entity = mEntities.get(position);
            holder.mName.setText(entity.getRealName());
            holder.mOrg.setText(entity.getOrgName());
            ImageUtil.loadQuarter(holder.mHead, R.mipmap.res_app_default_user_no_head, entity.getImageUrl());
            Avatar.attachClick(holder.mHead, entity.getUserId());
            if (1 == mType) {
                holder.mBar.setVisibility(View.VISIBLE);
                holder.mDiligenceNumber.setVisibility(View.VISIBLE);
                holder.mKnowledgeNumber.setVisibility(View.GONE);
                holder.mScoreNumber.setVisibility(View.GONE);
                holder.mTvScore.setVisibility(View.GONE);
                // For type 1, rankReason must have the form "finished/total" with two integers and
                // a non-zero total. Otherwise the parsing or the BigDecimal call throws.
                String content = entity.getRankReason();
                holder.mDiligenceNumber.setText(content);
                String finishNum = content.substring(0, content.indexOf("/"));
                String totalNum = content.substring(content.indexOf("/") + 1, content.length());
                //设置画圆的百分比
                BigDecimal bd = new BigDecimal((float) Integer.valueOf(finishNum) / (Integer.valueOf(totalNum)));
                double showProgress = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The radius is set on every bind from a dimension resource, so recycled bars all
                // draw at the same size.
                holder.mBar.setRadius(mContext.getResources().getDimension(R.dimen.setting_length_54));
                holder.mBar.setTargetProgress((float) (100 * showProgress));
            } else if (2 == mType) {
                holder.mBar.setVisibility(View.GONE);
                holder.mDiligenceNumber.setVisibility(View.GONE);
                holder.mKnowledgeNumber.setVisibility(View.VISIBLE);
                holder.mScoreNumber.setVisibility(View.GONE);
                holder.mTvScore.setVisibility(View.GONE);
                // For type 2, the knowledge count is shown with the "知识" suffix.
                holder.mKnowledgeNumber.setText(entity.getRankReason() + "知识");
            } else if (3 == mType) {
                holder.mBar.setVisibility(View.GONE);
                holder.mDiligenceNumber.setVisibility(View.GONE);
                holder.mKnowledgeNumber.setVisibility(View.GONE);
                holder.mScoreNumber.setVisibility(View.VISIBLE);
                holder.mTvScore.setVisibility(View.VISIBLE);
                holder.mScoreNumber.setText(entity.getRankReason());
            }
        }
    }


    @Override
    public int getItemCount() {
        //  为了凑上同一行的七个数据
        int size = 0;
        if (mEntities != null) {
            size = mEntities.size();
        }
        // Example: 3 entries give 7 rows, the last 4 being placeholders. 10 entries give 10 rows.
        return Math.max(size, 7);
    }

    /**
     * Holds every view any of the three types or the placeholder may show, looked up once per
     * holder.
     */
    class RankingListViewHolder extends RecyclerView.ViewHolder {

        TextView mRank;
        TextView mName;
        RoundedImageView mHead;
        TextView mOrg;
        TextView mDiligenceNumber;
        TextView mKnowledgeNumber;
        TextView mScoreNumber;
        CircularProgressBar mBar;
        TextView mTvScore;

        public RankingListViewHolder(View itemView) {
            super(itemView);
            mRank = (TextView) itemView.findViewById(R.id.tv_ranking_project_rank);
            mName = (TextView) itemView.findViewById(R.id.tv_ranking_project_name);
            mHead = (RoundedImageView) itemView.findViewById(R.id.tv_ranking_project_head);
            mOrg = (TextView) itemView.findViewById(R.id.tv_ranking_project_org);
            mDiligenceNumber = (TextView) itemView.findViewById(R.id.tv_ranking_project_complete_number);
            mKnowledgeNumber = (TextView) itemView.findViewById(R.id.tv_ranking_project_knowledge_number);
            mScoreNumber = (TextView) itemView.findViewById(R.id.tv_ranking_project_score_number);
            mBar = (CircularProgressBar) itemView.findViewById(R.id.pa_ranking_project_complete_number);
            mTvScore = (TextView) itemView.findViewById(R.id.tv_ranking_project_score);
        }
    }

    public interface TeamRankingAdapterClick {
        void onItemClick(String content);
    }


}
