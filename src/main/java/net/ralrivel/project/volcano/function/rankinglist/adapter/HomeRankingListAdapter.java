/*
 * Shows one of three weekly leaderboards held in a HomeRankingListTotalEntity: credits (type 1),
 * scores (type 2), or login time for any other type. initAdapter picks the list for the type and
 * refreshes. onBindViewHolder and getItemCount branch on the same mType, so the type and its list
 * must be set together through initAdapter before binding. A row tap copies that user's name, id
 * and value into the challenger fields and passes them to the PersonAdapterOnClick from setClick.
 * A tap on the current user's own name shows a toast instead.
 */
package net.ralrivel.project.volcano.function.rankinglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class HomeRankingListAdapter extends RecyclerView.Adapter<HomeRankingListAdapter.RankingListViewHolder> {
    private Context mContext;
    /**
     * 1 means credits and 2 means scores. Binding and counting treat every other value as the
     * login-length list. The tap handler fills the challenger fields for that list only when the
     * value is 3.
     */
    private int mType;
    private PersonAdapterOnClick mClick;
    //获取挑战者基本信息
    private String mChallengeName;
    private String mChallengeUserId;
    /**
     * The challenger value passed on a tap: the credit truncated to int for type 1, the score for
     * type 2, and 0 for type 3.
     */
    private int mScore;
    private HomeRankingListTotalEntity mTotalEntity;
    private List<HomeRankingListScoreInfoEntity> mScoreInfoEntities;
    private List<HomeRankingListCreditInfoEntity> mCreditInfoEntities;
    private List<HomeRankingListLoginLengthInfoEntity> mListLoginLengthInfoEntities;

    public HomeRankingListAdapter(Context context) {
        mContext = context;
    }

    public void setClick(PersonAdapterOnClick click) {
        mClick = click;
    }

    @Override
    public RankingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_ranking_main, parent, false);
        return new RankingListViewHolder(contentView);
    }

    /**
     * The entity must be non-null, and so must the sub-entity for the chosen type, because its
     * getter is dereferenced directly. A null list from that sub-entity keeps whatever list this
     * adapter held for that type, and notifyDataSetChanged redraws from it.
     */
    public void initAdapter(HomeRankingListTotalEntity entity, int type) {
        this.mTotalEntity = entity;
        this.mType = type;
        if (1 == mType) {
            //  积分
            if (mTotalEntity.getCreditEntity().getRankWeekCreditList() != null) {
                mCreditInfoEntities = mTotalEntity.getCreditEntity().getRankWeekCreditList();
            }
        } else if (2 == mType) {
            //  分数榜
            if (mTotalEntity.getScoreEntity().getRankWeekScoreList() != null) {
                mScoreInfoEntities = mTotalEntity.getScoreEntity().getRankWeekScoreList();
            }
        } else {
            //  学习时长榜
            if (mTotalEntity.getLoginLengthEntity().getRankWeekLoginLengthList() != null) {
                mListLoginLengthInfoEntities = mTotalEntity.getLoginLengthEntity().getRankWeekLoginLengthList();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RankingListViewHolder holder, final int position) {
        if (1 == mType) {
            HomeRankingListCreditInfoEntity entity = mCreditInfoEntities.get(position);
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_user_no_head, entity.getImageUrl());
            Avatar.attachClick(holder.mHeader, entity.getUserId());
            //给"我自己"赋值
            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(entity.getUserId())) {
                holder.mName.setText("我自己");
            } else {
                holder.mName.setText(entity.getRealName());
            }
            holder.mOrg.setText(entity.getOrgName());
            // The credit is shown with the "分" suffix, for example 85 becomes "85分".
            holder.mScore.setText(String.valueOf(entity.getCredit()) + "分");
            holder.mTvRanking.setText(String.valueOf(entity.getRanking()));
        } else if (2 == mType) {
            HomeRankingListScoreInfoEntity entity = mScoreInfoEntities.get(position);
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_user_no_head, entity.getImageUrl());
            Avatar.attachClick(holder.mHeader, entity.getUserId());
            //给"我自己"赋值
            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(entity.getUserId())) {
                holder.mName.setText("我自己");
            } else {
                holder.mName.setText(entity.getRealName());
            }
            holder.mOrg.setText(entity.getOrgName());
            holder.mScore.setText(String.valueOf(entity.getScore()) + "分");
            holder.mTvRanking.setText(String.valueOf(entity.getRanking()));
        } else {
            HomeRankingListLoginLengthInfoEntity entity = mListLoginLengthInfoEntities.get(position);
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_user_no_head, entity.getImageUrl());
            Avatar.attachClick(holder.mHeader, entity.getUserId());
            //给"我自己"赋值
            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(entity.getUserId())) {
                holder.mName.setText("我自己");
            } else {
                holder.mName.setText(entity.getRealName());
            }
            holder.mOrg.setText(entity.getOrgName());
            // The login length goes through converScore, which divides by 60 and shows hours, for
            // example 90 becomes "1.5小时".
            holder.mScore.setText(converScore(entity.getLoginLength()) + "小时");
            holder.mTvRanking.setText(String.valueOf(entity.getRanking()));
        }
        // A new listener replaces the old one on each bind, so a recycled view always acts for its
        // current position.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == mType) {
                    mChallengeName = mCreditInfoEntities.get(position).getRealName();
                    mChallengeUserId = mCreditInfoEntities.get(position).getUserId();
                    mScore = (int) mCreditInfoEntities.get(position).getCredit();
                } else if (2 == mType) {
                    mChallengeName = mScoreInfoEntities.get(position).getRealName();
                    mChallengeUserId = mScoreInfoEntities.get(position).getUserId();
                    mScore = mScoreInfoEntities.get(position).getScore();
                } else if (3 == mType) {
                    mChallengeName = mListLoginLengthInfoEntities.get(position).getRealName();
                    mChallengeUserId = mListLoginLengthInfoEntities.get(position).getUserId();
                    mScore = 0;
                }
                // When the current user has no real name, a tap does nothing. Otherwise the
                // self-check compares real names, not user ids, and only a different name reaches
                // mClick, which must already be set through setClick.
                if (null != UserManager.getInstance().getCurrentUser().getRealName()) {
                    if (!UserManager.getInstance().getCurrentUser().getRealName().equals(mChallengeName)) {
                        mClick.onItemClick(mChallengeName, mChallengeUserId, mScore);
                    } else {
                        Toast.makeText(mContext, "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list for the current type gives 0 rows, so binding never runs before
        // initAdapter has supplied a list.
        if (1 == mType) {
            return (mCreditInfoEntities != null && mCreditInfoEntities.size() > 0) ? mCreditInfoEntities.size() : 0;
        } else if (2 == mType) {
            return (mScoreInfoEntities != null && mScoreInfoEntities.size() > 0) ? mScoreInfoEntities.size() : 0;
        } else {
            return (mListLoginLengthInfoEntities != null && mListLoginLengthInfoEntities.size() > 0) ? mListLoginLengthInfoEntities.size() : 0;
        }
    }


    /**
     * Turns a count into hours with at most one decimal, dropping a trailing ".0". Examples: 90
     * becomes 1.5, then "1.5". 120 becomes 2.0, then "2.0", then "2". 600 becomes "10". Zero or
     * negative input gives "0".
     */
    private String converScore(int score) {
        if (score <= 0) {
            return "0";
        } else {
            float parseScore = (float) score / 60;
            String floatString = String.valueOf(parseScore);
            String d = String.format("%.1f", parseScore).toString();
            // Only the last formatted character is checked. If it is "0", the last two characters
            // (the separator and the zero) are removed, whichever decimal separator the default
            // locale uses.
            if (d.substring(d.length() - 1, d.length()).endsWith("0")) {
                d = d.substring(0, d.length() - 2);
            }
            return d;
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class RankingListViewHolder extends RecyclerView.ViewHolder {

        TextView mTvRanking;
        RelativeLayout mParent;
        ImageView mHeader;
        TextView mName;
        TextView mOrg;
        TextView mScore;
        ImageView mIvRanking;

        public RankingListViewHolder(View itemView) {
            super(itemView);
            mTvRanking = (TextView) itemView.findViewById(R.id.tv_ranking_main_item_rank);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_main_item_parent);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_ranking_main_item_header);
            mName = (TextView) itemView.findViewById(R.id.tv_ranking_main_item_name);
            mOrg = (TextView) itemView.findViewById(R.id.tv_ranking_main_item_org);
            mScore = (TextView) itemView.findViewById(R.id.tv_ranking_main_item_score);
        }
    }

    /**
     * Receives the chosen challenger's real name, user id and value from a row tap.
     */
    public interface PersonAdapterOnClick {
        void onItemClick(String challengName, String userId, int score);
    }


}
