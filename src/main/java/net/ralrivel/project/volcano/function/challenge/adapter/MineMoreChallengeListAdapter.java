/*
 * Fills a RecyclerView with challenge rows, one per AllBetChallengeInfoEntity, each showing two
 * opponents side by side. The caller hands over the list through initData, which redraws every
 * row; until then getItemCount reports zero, so binding never runs on a null list. For each row,
 * onBindViewHolder walks the entity's challenger list, fills the left column from the entry whose
 * challenger value is 1 and the right column from the one whose value is 2, and uses the row's
 * etype to pick the type badge and score suffix. Whether a win, loss or draw badge and a wagered
 * amount appear depends on each entry's wager flag and on whether it is the signed-in user, looked
 * up through UserManager on every bind.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AllBetChallengeInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * Holds no per-row state of its own: all row content is taken from mEntities at bind time and
 * written into recycled view holders, so every view a bind touches must be set on each path or it
 * keeps the previous row's look.
 */
public class MineMoreChallengeListAdapter extends RecyclerView.Adapter<MineMoreChallengeListAdapter.MineMoreChallengeListViewHolder> {
    private Context mContext;
    /**
     * Kept as given by initData, not copied here; later changes to the caller's list only show
     * after another notify call.
     */
    private List<AllBetChallengeInfoEntity> mEntities;
    /**
     * Read once when the adapter is constructed, so it needs a current user at that moment, and a
     * later change of score name only shows in a newly built adapter. It is appended to every
     * score text, e.g. a total of 50 renders as "50" followed by this name.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    /**
     * The context is used only to get a LayoutInflater in onCreateViewHolder.
     */
    public MineMoreChallengeListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound and
     * getItemCount is re-read; passing null or an empty list leaves the list showing no rows.
     */
    public void initData(List<AllBetChallengeInfoEntity> entities) {
        this.mEntities = entities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineMoreChallengeListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the item's layout params apply, with attachToRoot false because
        // RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_ongoing_challenge_rc_list, viewGroup, false);
        return new MineMoreChallengeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineMoreChallengeListViewHolder holder, int position) {
        // Position is always below getItemCount, so this index is in range while mEntities is
        // unchanged between the last notify and this bind.
        AllBetChallengeInfoEntity betChallengeInfoEntity = mEntities.get(position);
        // The type badge is chosen from etype: 1 and 2 each show their own image, and any other
        // value hides the badge, so a recycled row never keeps an old badge.
        if (1 == betChallengeInfoEntity.getEtype()) {//积分比赛
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
        } else if (2 == betChallengeInfoEntity.getEtype()) {//学分比赛
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
        } else {
            holder.mChallengeType.setVisibility(View.GONE);
        }
        // Each challenger entry is checked on its own: entries with challenger 1 fill the left
        // column, 2 the right, and any other value is skipped. If two entries share a side, the
        // later one in the list overwrites the earlier one's views.
        for (int i = 0; i < betChallengeInfoEntity.getChallengerUserList().size(); i++) {
            if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getChallenger()) {//挑战发起者
                // The default head image is passed along with the entry's image URL for
                // ImageUtil.loadQuarter to use.
                ImageUtil.loadQuarter(holder.mLeftHead, R.mipmap.res_app_default_user_no_head, betChallengeInfoEntity.getChallengerUserList().get(i).getImageUrl());//头像
                // The name, result badge and wager block are only set when a signed-in user id
                // exists, because each branch below compares the entry's user id with it.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(betChallengeInfoEntity.getChallengerUserList().get(i).getUserId())) {
                        // The signed-in user sees this fixed label instead of their own user name.
                        holder.mLeftName.setText("我自己");//姓名
                    } else {
                        holder.mLeftName.setText(betChallengeInfoEntity.getChallengerUserList().get(i).getUserName());//姓名
                    }
                    // With the wager flag at 1, the result badge is shown whatever user is
                    // viewing, and win and loss also show the wagered amount with a yellow or gray
                    // icon.
                    if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getIsWager()) {//可押分
                        // Winner codes used here: 1 win, 2 loss, 3 draw, and anything else hides
                        // both the badge and the wager block. Example: winner 1 with winnerScore
                        // 20 gives ranking text "胜利! 赢得20" followed by mScoreName.
                        if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//胜利
                            holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                            holder.mLeftRankingBg.setVisibility(View.VISIBLE);
                            holder.mLeftRankingContent.setText("胜利!" + " 赢得" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//胜利赢得的分数
                            holder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                            holder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
                            holder.mLeftIntegralNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWagerScore()));//押分分数
                        } else if (2 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//失败
                            holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                            holder.mLeftRankingBg.setVisibility(View.VISIBLE);
                            // The loss text also uses winnerScore, the same field as the win text,
                            // so one field supplies the amount for both outcomes.
                            holder.mLeftRankingContent.setText("失败!" + " 损失" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//失败损失的分数
                            holder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                            holder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
                            holder.mLeftIntegralNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWagerScore()));//押分分数
                        } else if (3 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//平局
                            holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                            holder.mLeftRankingBg.setVisibility(View.VISIBLE);
                            // A draw shows a fixed text with no score and hides the wager amount.
                            holder.mLeftRankingContent.setText("平局!" + " 棋逢对手");
                            holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                        } else {
                            holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                            holder.mLeftRankingBg.setVisibility(View.GONE);
                        }
                    } else {
                        // Without the wager flag, only the signed-in user's own entry gets a
                        // result badge; the wager block stays hidden in every case of this branch.
                        if (UserManager.getInstance().getCurrentUserId().equals(betChallengeInfoEntity.getChallengerUserList().get(i).getUserId())) {
                            if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//胜利
                                holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                                holder.mLeftRankingBg.setVisibility(View.VISIBLE);
                                holder.mLeftRankingContent.setText("胜利!" + " 赢得" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//胜利赢得的分数
                                holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                            } else if (2 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//失败
                                holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                                holder.mLeftRankingBg.setVisibility(View.VISIBLE);
                                holder.mLeftRankingContent.setText("失败!" + " 损失" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//失败损失的分数
                                holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                            } else if (3 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//平局
                                holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                                holder.mLeftRankingBg.setVisibility(View.VISIBLE);
                                holder.mLeftRankingContent.setText("平局!" + " 棋逢对手");
                                holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                            } else {
                                holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                                holder.mLeftRankingBg.setVisibility(View.GONE);
                            }
                        } else {
                            // Another user's non-wager entry shows neither badge nor wager block.
                            holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                            holder.mLeftRankingBg.setVisibility(View.GONE);
                        }
                    }
                }
                // The grade suffix follows the row type: etype 1 appends mScoreName, etype 2
                // appends a fixed credit label, and other types hide the grade view. Example:
                // grade 8 in an etype 2 row renders "8学分".
                if (1 == betChallengeInfoEntity.getEtype()) {//积分比赛
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getGrade()) + mScoreName);//成绩
                } else if (2 == betChallengeInfoEntity.getEtype()) {//学分比赛
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getGrade()) + "学分");//成绩
                } else {
                    holder.mLeftSupportNumber.setVisibility(View.GONE);
                }
                // Only winner code 1 gets the crown and the golden ring; loss, draw and unknown
                // codes all fall back to the white ring.
                if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//赢
                    holder.mLeftCrown.setVisibility(View.VISIBLE);
                    holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
                } else {
                    holder.mLeftCrown.setVisibility(View.GONE);
                    holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                }
                // Department text and total score are set unconditionally, regardless of user id,
                // wager flag or row type.
                holder.mLeftOrg.setText(betChallengeInfoEntity.getChallengerUserList().get(i).getOrgName());//部门
                // Total score is shown with the score name, e.g. totalScore 120 renders "120"
                // followed by mScoreName.
                holder.mLeftGetIntegralNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);//总分数
            } else if (2 == betChallengeInfoEntity.getChallengerUserList().get(i).getChallenger()) {//挑战接受者
                ImageUtil.loadQuarter(holder.mRightHead, R.mipmap.res_app_default_user_no_head, betChallengeInfoEntity.getChallengerUserList().get(i).getImageUrl());//头像
                // Same grade rule as the left column: suffix by etype 1 or 2, hidden for any other
                // type.
                if (1 == betChallengeInfoEntity.getEtype()) {//积分比赛
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getGrade()) + mScoreName);//成绩
                } else if (2 == betChallengeInfoEntity.getEtype()) {//学分比赛
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getGrade()) + "学分");//成绩
                } else {
                    holder.mRightSupportNumber.setVisibility(View.GONE);
                }
                holder.mRightOrg.setText(betChallengeInfoEntity.getChallengerUserList().get(i).getOrgName());//部门
                // Crown and golden ring appear only for winner code 1, otherwise the white ring is
                // shown.
                if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//皇冠
                    holder.mRightCrown.setVisibility(View.VISIBLE);
                    holder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
                } else {
                    holder.mRightCrown.setVisibility(View.GONE);
                    holder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                }
                // As on the left, name and badge updates need a signed-in user id to compare
                // against this entry's user id.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(betChallengeInfoEntity.getChallengerUserList().get(i).getUserId())) {
                        holder.mRightName.setText("我自己");//姓名
                    } else {
                        holder.mRightName.setText(betChallengeInfoEntity.getChallengerUserList().get(i).getUserName());//姓名
                    }
                    // With the wager flag at 1, the badge is shown to every viewer and win or loss
                    // adds the wagered amount; the badge images used are the same ones the left
                    // column uses.
                    if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getIsWager()) {//可押分
                        if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//胜利
                            holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                            holder.mRightRankingBg.setVisibility(View.VISIBLE);
                            holder.mRightRankingContent.setText("胜利!" + " 赢得" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//胜利赢得的分数
                            holder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                            holder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
                            holder.mRightIntegralNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWagerScore()));//押分分数
                        } else if (2 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//失败
                            holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                            holder.mRightRankingBg.setVisibility(View.VISIBLE);
                            holder.mRightRankingContent.setText("失败!" + " 损失" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//失败损失的分数
                            holder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                            holder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
                            holder.mRightIntegralNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWagerScore()));//押分分数
                        } else if (3 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//平局
                            holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                            holder.mRightRankingBg.setVisibility(View.VISIBLE);
                            holder.mRightRankingContent.setText("平局!" + " 棋逢对手");
                            holder.mRightBetIntegralParent.setVisibility(View.GONE);
                        } else {
                            holder.mRightRankingBg.setVisibility(View.GONE);
                            holder.mRightBetIntegralParent.setVisibility(View.GONE);
                        }
                    } else {
                        // Without the wager flag, the result badge only appears when this entry is
                        // the signed-in user; the wager block stays hidden.
                        if (UserManager.getInstance().getCurrentUserId().equals(betChallengeInfoEntity.getChallengerUserList().get(i).getUserId())) {
                            if (1 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//胜利
                                holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                                holder.mRightRankingBg.setVisibility(View.VISIBLE);
                                holder.mRightRankingContent.setText("胜利!" + " 赢得" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//胜利赢得的分数
                                holder.mRightBetIntegralParent.setVisibility(View.GONE);
                            } else if (2 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//失败
                                holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                                holder.mRightRankingBg.setVisibility(View.VISIBLE);
                                holder.mRightRankingContent.setText("失败!" + " 损失" + String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);//失败损失的分数
                                holder.mRightBetIntegralParent.setVisibility(View.GONE);
                            } else if (3 == betChallengeInfoEntity.getChallengerUserList().get(i).getWinner()) {//平局
                                holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                                holder.mRightRankingBg.setVisibility(View.VISIBLE);
                                holder.mRightRankingContent.setText("平局!" + " 棋逢对手");
                                holder.mRightBetIntegralParent.setVisibility(View.GONE);
                            } else {
                                holder.mRightRankingBg.setVisibility(View.GONE);
                                holder.mRightBetIntegralParent.setVisibility(View.GONE);
                            }
                        } else {
                            // Another user's non-wager entry shows neither badge nor wager block.
                            holder.mRightRankingBg.setVisibility(View.GONE);
                            holder.mRightBetIntegralParent.setVisibility(View.GONE);
                        }
                    }
                }
                // Total score for the right column, set on every bind of a challenger-2 entry.
                holder.mRightGetIntegralNumber.setText(String.valueOf(betChallengeInfoEntity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);//总分数
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null and an empty list, so onBindViewHolder is never called
        // before initData supplies data.
        return (mEntities != null && mEntities.size() > 0) ? mEntities.size() : 0;
    }

    /**
     * Caches every view of one row so that binding does not repeat findViewById; the left and
     * right groups mirror each other by id.
     */
    class MineMoreChallengeListViewHolder extends RecyclerView.ViewHolder {
        //左边
        RelativeLayout mLeftRankingBg;
        TextView mLeftRankingContent;
        TextView mLeftName;
        TextView mLeftOrg;
        ImageView mLeftCrown;
        RelativeLayout mLeftHeadRing;
        RoundedImageView mLeftHead;
        TextView mLeftGetIntegralNumber;
        ImageView mLeftIntegralIcon;
        TextView mLeftIntegralNumber;
        TextView mLeftSupportNumber;
        RelativeLayout mLeftSupportParent;
        ImageView mLeftSupportState;
        TextView mLeftSupportText;
        LinearLayout mLeftBetIntegralParent;
        ImageView mChallengeType;
        //右边
        RelativeLayout mRightRankingBg;
        TextView mRightRankingContent;
        TextView mRightName;
        TextView mRightOrg;
        ImageView mRightCrown;
        RelativeLayout mRightHeadRing;
        RoundedImageView mRightHead;
        TextView mRightGetIntegralNumber;
        ImageView mRightIntegralIcon;
        TextView mRightIntegralNumber;
        TextView mRightSupportNumber;
        RelativeLayout mRightSupportParent;
        ImageView mRightSupportState;
        TextView mRightSupportText;
        LinearLayout mRightBetIntegralParent;

        /**
         * All lookups run once per inflated view; each field relies on its id being present in the
         * row layout inflated in onCreateViewHolder.
         */
        public MineMoreChallengeListViewHolder(@NonNull View itemView) {
            super(itemView);
            //左边
            mLeftRankingBg = itemView.findViewById(R.id.rl_challenge_left_ranking_bg);
            mLeftRankingContent = itemView.findViewById(R.id.tv_challenge_left_ranking_content);
            mLeftName = itemView.findViewById(R.id.tv_challenge_left_name);
            mLeftOrg = itemView.findViewById(R.id.tv_challenge_left_org);
            mLeftCrown = itemView.findViewById(R.id.rl_challenge_left_crown);
            mLeftHeadRing = itemView.findViewById(R.id.rl_challenge_left_head_ring);
            mLeftHead = itemView.findViewById(R.id.iv_challenge_left_head);
            mLeftGetIntegralNumber = itemView.findViewById(R.id.tv_challenge_left_get_number);
            mLeftIntegralIcon = itemView.findViewById(R.id.iv_challenge_left_integral_icon);
            mLeftIntegralNumber = itemView.findViewById(R.id.tv_challenge_left_integral_number);
            mLeftSupportNumber = itemView.findViewById(R.id.tv_challenge_left_support_number);
            mLeftSupportParent = itemView.findViewById(R.id.rl_challenge_left_support_parent);
            mLeftSupportState = itemView.findViewById(R.id.iv_challenge_left_support_state);
            mLeftSupportText = itemView.findViewById(R.id.tv_challenge_left_support_text);
            mLeftBetIntegralParent = itemView.findViewById(R.id.ll_challenge_left_bet_integral_parent);
            // The type badge belongs to the row as a whole, not to either side, though it is
            // looked up among the left-side views.
            mChallengeType = itemView.findViewById(R.id.iv_challenge_type);
            //右边
            mRightRankingBg = itemView.findViewById(R.id.rl_challenge_right_ranking_bg);
            mRightRankingContent = itemView.findViewById(R.id.tv_challenge_right_ranking_content);
            mRightName = itemView.findViewById(R.id.tv_challenge_right_name);
            mRightOrg = itemView.findViewById(R.id.tv_challenge_right_org);
            mRightCrown = itemView.findViewById(R.id.rl_challenge_right_crown);
            mRightHeadRing = itemView.findViewById(R.id.rl_challenge_right_head_ring);
            mRightHead = itemView.findViewById(R.id.iv_challenge_right_head);
            mRightGetIntegralNumber = itemView.findViewById(R.id.tv_challenge_right_get_number);
            mRightIntegralIcon = itemView.findViewById(R.id.iv_challenge_right_integral_icon);
            mRightIntegralNumber = itemView.findViewById(R.id.tv_challenge_right_integral_number);
            mRightSupportNumber = itemView.findViewById(R.id.tv_challenge_right_support_number);
            mRightSupportParent = itemView.findViewById(R.id.rl_challenge_right_support_parent);
            mRightSupportState = itemView.findViewById(R.id.iv_challenge_right_support_state);
            mRightSupportText = itemView.findViewById(R.id.tv_challenge_right_support_text);
            mRightBetIntegralParent = itemView.findViewById(R.id.ll_challenge_right_bet_integral_parent);
        }
    }
}
