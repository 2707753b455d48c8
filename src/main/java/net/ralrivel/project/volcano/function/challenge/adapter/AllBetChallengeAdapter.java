/*
 * Binds a list of two-sided challenge entries into RecyclerView rows. Each challenger is placed on
 * the left or right half of its row by its challenger value, with a type badge, grade,
 * organisation, total score and wager state. initData supplies the list, and onCreateViewHolder
 * and onBindViewHolder fill each row through AllBetViewHolder, which caches the row's child views.
 * A tap on a side's support area works out whether the viewer is tapping their own opponent, then
 * checkChallengeStateLeftClick or checkChallengeStateRightClick either shows a toast or forwards
 * the tap to the listener given to setClick. The current user id is read from UserManager at bind
 * time and at tap time, while the score unit name is read once at construction.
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
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AllBetChallengeInfoEntity;
import net.ralrivel.project.corelib.entity.ChallengeUserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 实现功能:全部对战挑战赛界面adapter
 */
public class AllBetChallengeAdapter extends RecyclerView.Adapter<AllBetChallengeAdapter.AllBetViewHolder> {

    /**
     * Used to inflate rows and to show toasts.
     */
    private Context mContext;

    /**
     * Holds the same list object passed to initData. It is null until then, which getItemCount
     * treats as zero rows.
     */
    private List<AllBetChallengeInfoEntity> mEntities;

    /**
     * Receives taps that pass the wager check. setClick must be called before such a tap arrives,
     * because checkChallengeStateLeftClick and checkChallengeStateRightClick call it without a
     * null check.
     */
    private AllBetChallengeOnClick mClick;

    /**
     * Read once, when the adapter is built, from the current user, so a logged-in user is needed
     * at construction and later changes are not followed. It is appended as the unit to type 1
     * grades and to every total score.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    public AllBetChallengeAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public void setClick(AllBetChallengeOnClick click) {
        this.mClick = click;
    }

    /**
     * Replaces the whole list and rebinds every visible row; notifyDataSetChanged gives no
     * per-item change animations.
     */
    public void initData(List<AllBetChallengeInfoEntity> entities) {
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllBetChallengeAdapter.AllBetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_challenge_rc_list, viewGroup, false);
        return new AllBetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllBetChallengeAdapter.AllBetViewHolder holder, int position) {
        final AllBetChallengeInfoEntity entity = mEntities.get(position);
        //积分赛
        if (1 == entity.getEtype()) {
            // Both the badge image and its visibility are set in each branch because the holder
            // may be recycled from a row of another type. Etype 1 shows the integral badge, 2
            // shows the credits badge, and any other value hides it.
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
            // 学分赛
        } else if (2 == entity.getEtype()) {
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
        } else {
            holder.mChallengeType.setVisibility(View.GONE);
        }
        // Each challenger is routed by its challenger value: 1 fills the left half, 2 the right
        // half, and any other value is skipped. If two entries share a side, the later one
        // overwrites the earlier one's views.
        for (int i = 0; i < entity.getChallengerUserList().size(); i++) {
            // 1 显示在左边  2 显示在右边
            if (1 == entity.getChallengerUserList().get(i).getChallenger()) {
                ImageUtil.loadQuarter(holder.mLeftHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                // The name is written only when someone is logged in. The viewer's own entry gets
                // a fixed self label instead of their user name.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        holder.mLeftName.setText("我自己");
                    } else {
                        holder.mLeftName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }
                // 积分赛
                if (1 == entity.getEtype()) {
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    // The grade gets the user's score unit for etype 1 and a fixed credits unit
                    // for etype 2; for other types the grade line is hidden. For example, grade 30
                    // in an etype 2 match shows 30 followed by the credits label.
                    holder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
                    // 学分赛
                } else if (2 == entity.getEtype()) {
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分");
                } else {
                    holder.mLeftSupportNumber.setVisibility(View.GONE);
                }
                holder.mLeftOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                // In this list the ranking background and crown are always hidden and the head
                // ring is reset to the plain white ring. This overrides anything a recycled row
                // carried over.
                holder.mLeftRankingBg.setVisibility(View.GONE);
                holder.mLeftCrown.setVisibility(View.GONE);
                holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                // 是否支持  1 支持
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    // isWager 1 marks this side as already backed, showing the checked orange
                    // icon, the backed label and the wagered amount. Any other value shows the
                    // normal icon and the prompt label and hides the amount.
                    holder.mLeftSupportState.setBackgroundResource(R.mipmap.res_app_support_orange_check);
                    holder.mLeftSupportText.setText("已押");
                    holder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                    holder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                } else {
                    // 未支持
                    holder.mLeftSupportState.setBackgroundResource(R.mipmap.res_app_support_orange_normal);
                    holder.mLeftSupportText.setText("押Ta");
                    holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                }
                // The total score always uses the user's score unit, whatever the match type.
                holder.mLeftGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);
                // Captured as finals so that the click listener below targets this challenger. The
                // listener is replaced on every bind, so a recycled row never keeps the previous
                // entry's target.
                final String name = entity.getChallengerUserList().get(i).getUserName();
                final String userId = entity.getChallengerUserList().get(i).getUserId();

                // 抽出状态用于判断支持点击时
                final int isWagerLeft = entity.getChallengerUserList().get(0).getIsWager();
                // These read list positions 0 and 1, not the left and right challenger values. The
                // row therefore needs at least two challengers, and the flags follow list order.
                // Both are taken at bind time, so a wager placed later is only seen after the data
                // is rebound.
                final int isWagerRight = entity.getChallengerUserList().get(1).getIsWager();

                holder.mLeftSupportParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap with no logged-in user does nothing. The membership scan runs at
                        // tap time over the whole list, so it reflects the user logged in when
                        // tapping.
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            // 判断列表是否包含自己
                            boolean isHaveMy = false;
                            for (int i = 0; i < entity.getChallengerUserList().size(); i++) {
                                if (entity.getChallengerUserList().get(i).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHaveMy = true;
                                }
                            }
                            // 包含自己
                            if (isHaveMy) {
                                // 点击自己
                                if (userId.equals(UserManager.getInstance().getCurrentUserId())) {
                                    // isMyRival is true only when the viewer is one of the
                                    // challengers and taps the other one. Tapping oneself, or
                                    // tapping while not in the match, passes false.
                                    checkChallengeStateLeftClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                                } else {
                                    checkChallengeStateLeftClick(userId, entity.getId(), name, true, isWagerLeft, isWagerRight);
                                }
                            } else {
                                // 不包含自己
                                checkChallengeStateLeftClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                            }

                        }
                    }
                });
            } else if (2 == entity.getChallengerUserList().get(i).getChallenger()) {
                // Mirrors the left branch with the right-side views. The backed state uses the
                // blue icons and a different pair of labels.
                ImageUtil.loadQuarter(holder.mRightHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        holder.mRightName.setText("我自己");
                    } else {
                        holder.mRightName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }
                // 积分赛
                if (1 == entity.getEtype()) {
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
                    // 学分赛
                } else if (2 == entity.getEtype()) {
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分");
                } else {
                    holder.mRightSupportNumber.setVisibility(View.GONE);
                }
                holder.mRightOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                holder.mRightRankingBg.setVisibility(View.GONE);
                holder.mRightCrown.setVisibility(View.GONE);
                holder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                // 是否支持  1 支持
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    holder.mRightSupportState.setBackgroundResource(R.mipmap.res_app_support_blue_check);
                    holder.mRightSupportText.setText("已顶");
                    holder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                    holder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                } else {
                    // 未支持
                    holder.mRightSupportState.setBackgroundResource(R.mipmap.res_app_support_blue_normal);
                    holder.mRightSupportText.setText("顶Ta");
                    holder.mRightBetIntegralParent.setVisibility(View.GONE);
                }
                holder.mRightGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);
                final String name = entity.getChallengerUserList().get(i).getUserName();
                final String userId = entity.getChallengerUserList().get(i).getUserId();

                // 抽出状态用于判断支持点击时
                final int isWagerLeft = entity.getChallengerUserList().get(0).getIsWager();
                // Same list-position read as on the left: indexes 0 and 1, whatever side each
                // entry was drawn on.
                final int isWagerRight = entity.getChallengerUserList().get(1).getIsWager();

                holder.mRightSupportParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            // 判断列表是否包含自己
                            boolean isHaveMy = false;
                            for (int i = 0; i < entity.getChallengerUserList().size(); i++) {
                                if (entity.getChallengerUserList().get(i).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHaveMy = true;
                                }
                            }
                            // 包含自己
                            if (isHaveMy) {
                                // 点击自己
                                if (userId.equals(UserManager.getInstance().getCurrentUserId())) {
                                    // Same isMyRival rule as the left side, forwarded to the
                                    // right-side check.
                                    checkChallengeStateRightClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                                } else {
                                    checkChallengeStateRightClick(userId, entity.getId(), name, true, isWagerLeft, isWagerRight);
                                }
                            } else {
                                // 不包含自己
                                checkChallengeStateRightClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * 检查状态点左边
     *
     * @param userId       支持的用户id
     * @param id           挑战赛id
     * @param name         被支持者名字
     * @param isMyRival    是否点击的是自己的对手
     * @param isWagerLeft  左边是否押过
     * @param isWagerRight 右边是否押过
     */
    private void checkChallengeStateLeftClick(String userId, String id, String name, boolean isMyRival, int isWagerLeft, int isWagerRight) {
        // 其中一个已押，且点击的不是自己的对手
        if ((1 == isWagerRight | 1 == isWagerLeft) &! isMyRival) {
            // The non-short-circuit | and & evaluate every operand, which changes nothing here
            // since they are plain comparisons. The toast shows when either flag is 1 and
            // isMyRival is false. For example, a viewer outside the match taps left while the
            // right flag is 1 and the left flag is 0, and gets the toast. A challenger tapping
            // their opponent with the same flags gets the callback instead, because isMyRival true
            // skips this branch.
            Toast.makeText(mContext, "你已经押注过", Toast.LENGTH_SHORT).show();
        } else {
            // Reached when neither side is backed, or when the tap is on the viewer's own
            // opponent.
            mClick.onBetLeftClick(userId, id, name, isMyRival);
        }
    }

    /**
     * 检查状态右边
     *
     * @param userId       支持的用户id
     * @param id           挑战赛id
     * @param name         被支持者名字
     * @param isMyRival    是否点击的是自己的对手
     * @param isWagerLeft  左边是否押过
     * @param isWagerRight 右边是否押过
     */
    private void checkChallengeStateRightClick(String userId, String id, String name, boolean isMyRival, int isWagerLeft, int isWagerRight) {
        // 其中一个已押，且点击的不是自己的对手
        if ((1 == isWagerRight | 1 == isWagerLeft) &! isMyRival) {
            // For example, with the left flag 1, a viewer tapping their own right-side entry
            // passes isMyRival false and gets this toast.
            Toast.makeText(mContext, "你已经押注过", Toast.LENGTH_SHORT).show();
        } else {
            // Same rule as the left check, forwarded to the right-side callback.
            mClick.onBetRightClick(userId, id, name, isMyRival);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never called before
        // initData has supplied entries.
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    /**
     * Implemented by the host screen. Each method gets the tapped challenger's user id and name,
     * the challenge id, and whether the viewer tapped their own opponent.
     */
    public interface AllBetChallengeOnClick {

        void onBetLeftClick(String userId, String id, String name, boolean isMyRival);

        void onBetRightClick(String userId, String id, String name, boolean isMyRival);
    }


    /**
     * Looks up each row's child views once, when the row is created, so binding does not repeat
     * findViewById. The left and right field groups mirror each other, and mChallengeType is the
     * single badge shared by the row.
     */
    class AllBetViewHolder extends RecyclerView.ViewHolder {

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
         * Each cast must match the view type declared in the row layout for that id, or
         * construction throws ClassCastException.
         */
        public AllBetViewHolder(@NonNull View itemView) {
            super(itemView);
            mLeftRankingBg = (RelativeLayout) itemView.findViewById(R.id.rl_challenge_left_ranking_bg);
            mLeftRankingContent = (TextView) itemView.findViewById(R.id.tv_challenge_left_ranking_content);

            mLeftName = (TextView) itemView.findViewById(R.id.tv_challenge_left_name);
            mLeftOrg = (TextView) itemView.findViewById(R.id.tv_challenge_left_org);
            mLeftCrown = (ImageView) itemView.findViewById(R.id.rl_challenge_left_crown);

            mLeftHeadRing = (RelativeLayout) itemView.findViewById(R.id.rl_challenge_left_head_ring);
            mLeftHead = (RoundedImageView) itemView.findViewById(R.id.iv_challenge_left_head);
            mLeftGetIntegralNumber = (TextView) itemView.findViewById(R.id.tv_challenge_left_get_number);
            mLeftIntegralIcon = (ImageView) itemView.findViewById(R.id.iv_challenge_left_integral_icon);
            mLeftIntegralNumber = (TextView) itemView.findViewById(R.id.tv_challenge_left_integral_number);

            mLeftSupportNumber = (TextView) itemView.findViewById(R.id.tv_challenge_left_support_number);
            mLeftSupportParent = (RelativeLayout) itemView.findViewById(R.id.rl_challenge_left_support_parent);
            mLeftSupportState = (ImageView) itemView.findViewById(R.id.iv_challenge_left_support_state);
            mLeftSupportText = (TextView) itemView.findViewById(R.id.tv_challenge_left_support_text);

            mLeftBetIntegralParent = (LinearLayout) itemView.findViewById(R.id.ll_challenge_left_bet_integral_parent);

            mChallengeType = (ImageView) itemView.findViewById(R.id.iv_challenge_type);


            mRightRankingBg = (RelativeLayout) itemView.findViewById(R.id.rl_challenge_right_ranking_bg);
            mRightRankingContent = (TextView) itemView.findViewById(R.id.tv_challenge_right_ranking_content);

            mRightName = (TextView) itemView.findViewById(R.id.tv_challenge_right_name);
            mRightOrg = (TextView) itemView.findViewById(R.id.tv_challenge_right_org);
            mRightCrown = (ImageView) itemView.findViewById(R.id.rl_challenge_right_crown);

            mRightHeadRing = (RelativeLayout) itemView.findViewById(R.id.rl_challenge_right_head_ring);
            mRightHead = (RoundedImageView) itemView.findViewById(R.id.iv_challenge_right_head);
            mRightGetIntegralNumber = (TextView) itemView.findViewById(R.id.tv_challenge_right_get_number);
            mRightIntegralIcon = (ImageView) itemView.findViewById(R.id.iv_challenge_right_integral_icon);
            mRightIntegralNumber = (TextView) itemView.findViewById(R.id.tv_challenge_right_integral_number);

            mRightSupportNumber = (TextView) itemView.findViewById(R.id.tv_challenge_right_support_number);
            mRightSupportParent = (RelativeLayout) itemView.findViewById(R.id.rl_challenge_right_support_parent);
            mRightSupportState = (ImageView) itemView.findViewById(R.id.iv_challenge_right_support_state);
            mRightSupportText = (TextView) itemView.findViewById(R.id.tv_challenge_right_support_text);
            mRightBetIntegralParent = (LinearLayout) itemView.findViewById(R.id.ll_challenge_right_bet_integral_parent);
        }
    }
}
