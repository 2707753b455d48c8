/*
 * Shows finished two-person challenges in a RecyclerView, one row per entity, with challenger 1
 * bound to the left widget set and challenger 2 to the mirrored right set. Each row shows the
 * challenge type icon, names, organisations, grades, total scores and the viewer's wager state per
 * side. A tap on a support area decides whether the current user is a participant tapping the
 * other side, then passes through checkChallengeStateLeftClick or checkChallengeStateRightClick.
 * Those either forward to the EndedChallengeUpAdapterOnClick callback or show a toast. Callers
 * supply rows through initData and must call setClick before any support tap, because the check
 * methods use mClick directly.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.annotation.SuppressLint;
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
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class EndedChallengeListAdapter extends RecyclerView.Adapter<EndedChallengeListAdapter.EndedChallengeListViewHolder> {
    /**
     * initData stores the caller's list reference directly; getItemCount treats null as an empty
     * list.
     */
    private List<AllBetChallengeInfoEntity> mEntities;
    private Context mContext;
    /**
     * Read once when the adapter is constructed, so a current user must exist by then, and a later
     * change to the score name is not picked up until a new adapter is created.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    public EndedChallengeListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged; there are no
     * per-item change notifications.
     */
    public void initData(List<AllBetChallengeInfoEntity> entities) {
        mEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one row from item_new_challenge_rc_list: a left set, a right set with
     * the same roles, and one centre type icon.
     */
    class EndedChallengeListViewHolder extends RecyclerView.ViewHolder {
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
         * The lookups run once per holder, so binding a recycled row only sets values and never
         * searches the view tree.
         */
        public EndedChallengeListViewHolder(@NonNull View itemView) {
            super(itemView);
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

            mChallengeType = itemView.findViewById(R.id.iv_challenge_type);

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

    @NonNull
    @Override
    public EndedChallengeListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_challenge_rc_list, viewGroup, false);
        return new EndedChallengeListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull EndedChallengeListViewHolder holder, int position) {
        // position is always below getItemCount, so mEntities is non-null and non-empty here.
        AllBetChallengeInfoEntity entity = mEntities.get(position);

        // Rows are recycled, so every branch sets visibility explicitly; an etype other than 1 or
        // 2 hides the icon rather than keeping a previous row's icon.
        if (1 == entity.getEtype()) {
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
        } else if (2 == entity.getEtype()) {
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
        } else {
            holder.mChallengeType.setVisibility(View.GONE);
        }

        // challenger 1 is shown on the left, challenger 2 on the right
        for (int i = 0; i < entity.getChallengerUserList().size(); i++) {
            // Entries whose challenger value is neither 1 nor 2 are skipped; if two entries share
            // a value, the later one overwrites that side.
            if (1 == entity.getChallengerUserList().get(i).getChallenger()) {
                ImageUtil.loadQuarter(holder.mLeftHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                // When no user is logged in, this block is skipped and the name view is not set by
                // this bind.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        holder.mLeftName.setText("我自己");
                    } else {
                        holder.mLeftName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }

                // The grade suffix follows the type: etype 1 appends mScoreName, etype 2 appends a
                // fixed literal unit, and any other type hides the grade.
                if (1 == entity.getEtype()) {
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
                } else if (2 == entity.getEtype()) {
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分");
                } else {
                    holder.mLeftSupportNumber.setVisibility(View.GONE);
                }

                holder.mLeftOrg.setText(entity.getChallengerUserList().get(i).getOrgName());

                // On this list the ranking badge and crown are always hidden and the head ring
                // always gets the white ring, on both sides.
                holder.mLeftRankingBg.setVisibility(View.GONE);
                holder.mLeftCrown.setVisibility(View.GONE);
                holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);

                // An isWager of exactly 1 shows the checked icon, the bet panel and that
                // challenger's wagerScore; any other value shows the unchecked icon and hides the
                // panel.
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    holder.mLeftSupportState.setBackgroundResource(R.mipmap.res_app_support_orange_check);
                    holder.mLeftSupportText.setText("已押");
                    holder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                    holder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                } else {
                    holder.mLeftSupportState.setBackgroundResource(R.mipmap.res_app_support_orange_normal);
                    holder.mLeftSupportText.setText("押Ta");
                    holder.mLeftBetIntegralParent.setVisibility(View.GONE);
                }

                // Unlike the grade, the total score always takes mScoreName as its suffix,
                // whatever the etype.
                holder.mLeftGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);

                // These locals are copied for the click listener below. The two wager flags come
                // from list positions 0 and 1, not from the challenger value, so they match the
                // left and right sides only when the list is ordered challenger 1 then challenger
                // 2.
                String name = entity.getChallengerUserList().get(i).getUserName();
                String userId = entity.getChallengerUserList().get(i).getUserId();
                int isWagerLeft = entity.getChallengerUserList().get(0).getIsWager();
                int isWagerRight = entity.getChallengerUserList().get(1).getIsWager();
                holder.mLeftSupportParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while no user is logged in.
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            boolean isHaveMy = false;
                            // Finds out whether the current user is one of the challengers; the
                            // loop has no early exit and checks every entry.
                            for (int j = 0; j < entity.getChallengerUserList().size(); j++) {
                                if (entity.getChallengerUserList().get(j).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHaveMy = true;
                                }
                            }
                            // isRival ends up true only when the viewer is a participant and
                            // tapped the other side. With the viewer as A against B, tapping B
                            // passes true and tapping A passes false; a spectator always passes
                            // false.
                            if (isHaveMy) {
                                if (userId.equals(UserManager.getInstance().getCurrentUserId())) {
                                    checkChallengeStateLeftClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                                } else {
                                    checkChallengeStateLeftClick(userId, entity.getId(), name, true, isWagerLeft, isWagerRight);
                                }
                            } else {
                                checkChallengeStateLeftClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                            }
                        }
                    }
                });
            } else if (2 == entity.getChallengerUserList().get(i).getChallenger()) {
                // The right side mirrors the left branch step by step but uses the blue support
                // icons and its own button labels.
                ImageUtil.loadQuarter(holder.mRightHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        holder.mRightName.setText("我自己");
                    } else {
                        holder.mRightName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }

                if (1 == entity.getEtype()) {
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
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

                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    holder.mRightSupportState.setBackgroundResource(R.mipmap.res_app_support_blue_check);
                    holder.mRightSupportText.setText("已顶");
                    holder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                    holder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                } else {
                    holder.mRightSupportState.setBackgroundResource(R.mipmap.res_app_support_blue_normal);
                    holder.mRightSupportText.setText("顶Ta");
                    holder.mRightBetIntegralParent.setVisibility(View.GONE);
                }

                holder.mRightGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);

                String name = entity.getChallengerUserList().get(i).getUserName();
                String userId = entity.getChallengerUserList().get(i).getUserId();
                int isWagerLeft = entity.getChallengerUserList().get(0).getIsWager();
                int isWagerRight = entity.getChallengerUserList().get(1).getIsWager();
                // Same participant and rival decision as the left listener, routed to the
                // right-side check so the callback names which side was tapped.
                holder.mRightSupportParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            boolean isHaveMy = false;
                            for (int j = 0; j < entity.getChallengerUserList().size(); j++) {
                                if (entity.getChallengerUserList().get(j).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHaveMy = true;
                                }
                            }
                            if (isHaveMy) {
                                if (userId.equals(UserManager.getInstance().getCurrentUserId())) {
                                    checkChallengeStateRightClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                                } else {
                                    checkChallengeStateRightClick(userId, entity.getId(), name, true, isWagerLeft, isWagerRight);
                                }
                            } else {
                                checkChallengeStateRightClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                            }
                        }
                    }
                });
            }
        }
    }

    // A bet is allowed when nobody has wagered yet, or when the tapped user is the current user's rival.
    private void checkChallengeStateLeftClick(String userId, String challengeId, String name, boolean isRival, int isWagerLeft, int isWagerRight) {
        // For example, isWagerLeft 1 and isWagerRight 0: a spectator or a participant tapping
        // their own side gets the toast, while a participant tapping the rival reaches
        // onBetLeftClick. With both flags 0, the callback always fires.
        if ((1 == isWagerRight) | (1 == isWagerLeft)) {
            if (isRival) {
                mClick.onBetLeftClick(userId, challengeId, name, isRival);
            } else {
                Toast.makeText(mContext, "你已经押注过", Toast.LENGTH_SHORT).show();
            }
        } else {
            mClick.onBetLeftClick(userId, challengeId, name, isRival);
        }
    }

    /**
     * Applies the same rule as the left check but forwards to onBetRightClick.
     */
    private void checkChallengeStateRightClick(String userId, String challengeId, String name, boolean isRival, int isWagerLeft, int isWagerRight) {
        if ((1 == isWagerRight) | (1 == isWagerLeft)) {
            if (isRival) {
                mClick.onBetRightClick(userId, challengeId, name, isRival);
            } else {
                Toast.makeText(mContext, "你已经押注过", Toast.LENGTH_SHORT).show();
            }
        } else {
            mClick.onBetRightClick(userId, challengeId, name, isRival);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 both for a null list and for an empty one.
        return ((mEntities != null) && (mEntities.size() > 0)) ? mEntities.size() : 0;
    }

    /**
     * Stays null until setClick is called, and both check methods call it without a null test.
     */
    private EndedChallengeUpAdapterOnClick mClick;

    public void setClick(EndedChallengeUpAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Both methods receive the tapped challenger's id and name, the challenge entity's id, and the
     * isRival flag computed in the row's listener.
     */
    public interface EndedChallengeUpAdapterOnClick {
        void onBetLeftClick(String userId, String challengeID, String name, boolean isRival);

        void onBetRightClick(String userId, String challengeID, String name, boolean isRival);
    }
}
