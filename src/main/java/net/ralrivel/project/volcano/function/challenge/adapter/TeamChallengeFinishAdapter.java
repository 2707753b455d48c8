/*
 * Binds a list of TeamChallengeInfoEntity records to RecyclerView rows. Each row is inflated from
 * one layout that holds two alternative sections. initData stores the list and triggers a full
 * rebind. onBindViewHolder then shows the upper section for etype 4, 5 or 6 and the lower section
 * for any other etype. It fills the left and right sides from the entity's challenger org list and
 * sets winner marks from resultSet and each org's winner flag. In the lower section a button may
 * appear; its click hands the org list and title to the callback passed to setClick, which must be
 * set before a row binds for that row's listener to be attached.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.TeamChallengeInfoEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeUserInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

/**
 * Adapter holding one shared list and one optional click callback; every row uses the same view
 * type and the same holder class.
 */
public class TeamChallengeFinishAdapter extends RecyclerView.Adapter<TeamChallengeFinishAdapter.TeamChallengeFinishViewHolder> {

    /**
     * Callback for the set-result button. It is read at bind time, so a callback set later only
     * reaches rows bound after that.
     */
    private TeamChallengeFinishAdapterOnClick mClick;
    /**
     * Used only to obtain a LayoutInflater when rows are created.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show after the
     * next notify. It is null until initData runs.
     */
    private List<TeamChallengeInfoEntity> mEntities;
    public TeamChallengeFinishAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole data set and asks RecyclerView to rebind every visible row. Passing null
     * or an empty list leaves zero rows.
     */
    public void initData(List<TeamChallengeInfoEntity> list) {
        this.mEntities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0. RecyclerView therefore binds nothing until initData supplies
        // rows, which keeps mEntities non-null in onBindViewHolder.
        if (mEntities !=null&& mEntities.size() >0){
            return mEntities.size();
        }
        return 0;
    }

    /**
     * Store the callback before rows bind; rows already on screen keep whatever listener they had
     * until they are rebound.
     */
    public void setClick(TeamChallengeFinishAdapterOnClick click) {
        this.mClick = click;
    }

    @NonNull
    @Override
    public TeamChallengeFinishViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent lets the row's root layout params resolve against the RecyclerView.
        // false leaves attaching to RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_challenge_team_down, viewGroup, false);
        return new TeamChallengeFinishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TeamChallengeFinishViewHolder viewHolder, final int position) {
        // position is in 0..getItemCount()-1, so the list is non-null and non-empty here.
        final TeamChallengeInfoEntity entity = mEntities.get(position);

        // etype 4, 5 or 6 selects the upper section and hides the lower one. Any other value,
        // including unknown ones, falls to the lower section in the else branch.
        if (4 == entity.getEtype() || 5 == entity.getEtype() || 6 == entity.getEtype()) {
            viewHolder.mUpParentBg.setVisibility(View.VISIBLE);
            viewHolder.mDownParentLayout.setVisibility(View.GONE);

            // Each of the three etypes picks its own background and type icon; exactly one branch
            // runs, because the outer test already limits etype to these values.
            if (4 == entity.getEtype()) {
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_purple);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_login_gray_icon);
            } else if (5 == entity.getEtype()) {
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_red);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_complete_gray_icon);
            } else if (6 == entity.getEtype()) {
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_blue);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_course_gray_icon);
            }
            // Walks every org entry. Challenger 1 fills the left side, 2 fills the right, and
            // other values are skipped. If two entries share a challenger value, the later one
            // overwrites the earlier one's text.
            for (int i = 0; i < entity.getChallengerOrgList().size(); i++) {
                if (1 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    viewHolder.mUpLeftScore.setText(String.valueOf(entity.getChallengerOrgList().get(i).getGrade()));
                    viewHolder.mUpLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    viewHolder.mUpLeftName.setVisibility(View.GONE);
                    viewHolder.mUpLeftOrg.setVisibility(View.VISIBLE);
                    viewHolder.mUpLeftOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // The badge shows at most the first two characters: "ABCD" gives "AB", and "A"
                    // stays "A". The length check keeps substring(0, 2) from throwing on
                    // one-character or empty names.
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2) {
                        viewHolder.mUpLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    } else {
                        viewHolder.mUpLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                    // resultSet 2 hides all three marks whatever the winner flag is. Otherwise,
                    // winner 1 shows the winner background and head, winner 2 shows the sad mark,
                    // and any other value shows none. Every branch sets all three views, because a
                    // recycled holder may still show a mark from another row.
                    if (2 == mEntities.get(position).getResultSet()) {
                        viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                        viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                        viewHolder.mUpLeftSad.setVisibility(View.GONE);
                    } else {
                        if (1 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mUpLeftWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mUpLeftWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mUpLeftSad.setVisibility(View.GONE);
                        } else if (2 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpLeftSad.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpLeftSad.setVisibility(View.GONE);
                        }
                    }
                } else if (2 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    viewHolder.mUpRightScore.setText(String.valueOf(entity.getChallengerOrgList().get(i).getGrade()));
                    viewHolder.mUpRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    viewHolder.mUpRightName.setVisibility(View.GONE);
                    viewHolder.mUpRightOrg.setVisibility(View.VISIBLE);
                    viewHolder.mUpRightOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2) {
                        viewHolder.mUpRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    } else {
                        viewHolder.mUpRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }

                    // Same resultSet test as the left side, read through mEntities at this
                    // position, which is the same object as entity.
                    if (2 == mEntities.get(position).getResultSet()) {
                        viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                        viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                        viewHolder.mUpRightSad.setVisibility(View.GONE);
                    } else {
                        if (1 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mUpRightWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mUpRightWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mUpRightSad.setVisibility(View.GONE);
                        } else if (2 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpRightSad.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpRightSad.setVisibility(View.GONE);
                        }
                    }
                }
                // The same fixed label is written once per org entry, so repeating it inside the
                // loop changes nothing after the first pass.
                viewHolder.mUpRemainingDay.setText("已结束");
            }

        } else {

            // The lower section is shown and the upper hidden. The type icon here is one fixed
            // image whatever the etype.
            viewHolder.mDownParentLayout.setVisibility(View.VISIBLE);
            viewHolder.mUpParentBg.setVisibility(View.GONE);
            viewHolder.mDownParentBg.setVisibility(View.VISIBLE);
            viewHolder.mDownChallengeType.setImageResource(R.mipmap.res_app_team_challenge_custom_gray_icon);

            // Same left/right split by challenger value as the upper section. No score is written
            // here; only the head image, org name and badge are set.
            for (int i = 0; i < entity.getChallengerOrgList().size(); i++) {
                if (1 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    viewHolder.mDownLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    viewHolder.mDownLeftName.setVisibility(View.GONE);
                    viewHolder.mDownLeftOrg.setVisibility(View.VISIBLE);
                    viewHolder.mDownLeftOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // Two-character badge rule as above: "ABCD" becomes "AB", and shorter names
                    // are shown whole.
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2) {
                        viewHolder.mDownLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    } else {
                        viewHolder.mDownLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }

                    // resultSet 2 clears every mark. Otherwise, winner 1 shows the winner pair and
                    // winner 2 shows the sad mark. All three views are set on each path for
                    // recycling.
                    if (2 == entity.getResultSet()){
                        viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                        viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                        viewHolder.mDownLeftSad.setVisibility(View.GONE);
                    }else {
                        if (1 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mDownLeftWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mDownLeftWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mDownLeftSad.setVisibility(View.GONE);
                        } else if (2 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownLeftSad.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownLeftSad.setVisibility(View.GONE);
                        }
                    }
                } else if (2 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    viewHolder.mDownRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    viewHolder.mDownRightName.setVisibility(View.GONE);
                    viewHolder.mDownRightOrg.setVisibility(View.VISIBLE);
                    viewHolder.mDownRightOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2) {
                        viewHolder.mDownRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    } else {
                        viewHolder.mDownRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }

                    // Same mark rule as the left side: resultSet 2 hides all marks, and otherwise
                    // the winner flag decides.
                    if (2 == entity.getResultSet()) {
                        viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                        viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                        viewHolder.mDownRightSad.setVisibility(View.GONE);
                    } else {
                        if (1 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mDownRightWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mDownRightWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mDownRightSad.setVisibility(View.GONE);
                        } else if (2 == entity.getChallengerOrgList().get(i).getWinner()) {
                            viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownRightSad.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownRightSad.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Title is set directly. Result and wager fall back to the same fixed placeholder when
            // they are null or empty.
            viewHolder.mSetTitle.setText(entity.getTitle());
            if ((entity.getResultDetail() != null) && (entity.getResultDetail().length() > 0)) {
                viewHolder.mSetResult.setText(entity.getResultDetail());
            } else {
                viewHolder.mSetResult.setText("无");
            }
            if ((entity.getWager() != null) && (entity.getWager().length() > 0)) {
                viewHolder.mSetBet.setText(entity.getWager());
            } else {
                viewHolder.mSetBet.setText("无");
            }
            // Start and end are joined around a fixed separator, so "A" and "B" give A, then the
            // separator, then B. Only null triggers the placeholder; empty strings are still
            // joined.
            if ((entity.getStartTime() != null) && (entity.getEndTime() != null)) {
                viewHolder.mSetTime.setText(entity.getStartTime() + "至" + entity.getEndTime());
            } else {
                viewHolder.mSetTime.setText("无");
            }
            // The button is decided in order: state 2 hides it. Otherwise resultSet 1 hides it.
            // Otherwise it depends on the current user.
            if (2 == entity.getState()) {
                viewHolder.mBtnSet.setVisibility(View.GONE);
            } else {
                if (1 == entity.getResultSet()) {
                    viewHolder.mBtnSet.setVisibility(View.GONE);
                } else {
                    // The user's org code is checked for null before equals is called on it.
                    if (UserManager.getInstance().getCurrentUser().getOrgCode() != null) {
                        // The button shows only when the user's org code equals the entity's
                        // createOrgCode and roleType is 1; any other user gets it hidden. With &
                        // both sides are always evaluated, but the outcome matches a short-circuit
                        // and.
                        if (UserManager.getInstance().getCurrentUser().getOrgCode().equals(entity.getCreateOrgCode()) & UserManager.getInstance().getCurrentUser().getRoleType() == 1) {
                            viewHolder.mBtnSet.setVisibility(View.VISIBLE);
                            if (mClick != null) {
                                // A new listener replaces any listener left on a recycled button,
                                // but only while a callback is registered.
                                viewHolder.mBtnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // entity is the final local from this bind, so the
                                        // callback gets this row's org list and title.
                                        mClick.setResultOnClick(entity.getChallengerOrgList(), entity.getTitle());
                                    }
                                });
                            }
                        } else {
                            viewHolder.mBtnSet.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Same fixed label as the upper section, set once per bind for the lower section.
            viewHolder.mDownRemainingDay.setText("已结束");
        }
    }

    /**
     * Receives the bound row's challenger org list and title when its set-result button is tapped.
     */
    public interface TeamChallengeFinishAdapterOnClick {
        void setResultOnClick(List<TeamChallengeUserInfoEntity> challengerOrgList,String title);
    }

    /**
     * Caches every view reference once per inflated row, so binding never searches the view tree.
     * Fields for both sections live in one holder because each row contains both.
     */
    class TeamChallengeFinishViewHolder extends RecyclerView.ViewHolder {

        ImageView mUpChallengeType, mUpLeftWinnerHead, mUpLeftWinnerBg, mUpLeftSad,
                mUpRightWinnerHead, mUpRightWinnerBg, mUpRightSad,
                mDownLeftWinnerHead, mDownLeftWinnerBg, mDownLeftSad,
                mDownRightWinnerHead, mDownRightWinnerBg, mDownRightSad, mDownChallengeType;
        Button mBtnSet;
        TextView mSetTitle, mSetResult, mSetBet, mSetTime,mUpLeftScore, mUpLeftName, mUpLeftOrg, mUpRightScore,
                mUpRightName, mUpRightOrg, mUpRemainingDay, mDownRemainingDay, mDownLeftName,
                mDownLeftOrg, mDownRightName, mDownRightOrg,mUpLeftOrgName,mUpRightOrgName,mDownLeftOrgName,mDownRightOrgName;
        RoundedImageView mUpLeftHead, mUpRightHead, mDownLeftHead, mDownRightHead;
        LinearLayout mUpParentBg, mDownParentLayout,mDownParentBg;


        public TeamChallengeFinishViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each field is looked up by id in the same item layout. Upper and lower fields both
            // resolve here whichever section a row later shows.
            mUpChallengeType = itemView.findViewById(R.id.iv_item_person_challenge_type);
            mUpParentBg = itemView.findViewById(R.id.ll_item_person_challenge_up_bg_parent);
            mDownParentBg = itemView.findViewById(R.id.ll_item_person_challenge_down_bg);
            mUpRemainingDay = itemView.findViewById(R.id.tv_item_person_challenge_day);
            mDownParentLayout = itemView.findViewById(R.id.ll_item_person_challenge_down_bg_parent);
            mUpLeftScore = itemView.findViewById(R.id.tv_item_person_challenge_left_score);
            mUpLeftWinnerHead = itemView.findViewById(R.id.iv_up_winner_left);
            mUpLeftWinnerBg = itemView.findViewById(R.id.iv_up_winner_bg_left);
            mUpLeftSad = itemView.findViewById(R.id.iv_up_sad_left);
            mUpLeftName = itemView.findViewById(R.id.tv_item_person_challenge_left_name);
            mUpLeftOrg = itemView.findViewById(R.id.tv_item_person_challenge_left_org);
            mUpLeftHead = itemView.findViewById(R.id.iv_item_person_challenge_left_head);
            mUpRightScore = itemView.findViewById(R.id.tv_item_person_challenge_right_score);
            mUpRightWinnerHead = itemView.findViewById(R.id.iv_up_winner_right);
            mUpRightWinnerBg = itemView.findViewById(R.id.iv_up_winner_bg_right);
            mUpRightSad = itemView.findViewById(R.id.iv_up_sad_right);
            mUpRightName = itemView.findViewById(R.id.tv_item_person_challenge_right_name);
            mUpRightOrg = itemView.findViewById(R.id.tv_item_person_challenge_right_org);
            mUpRightHead = itemView.findViewById(R.id.iv_item_person_challenge_right_head);
            mDownRemainingDay = itemView.findViewById(R.id.tv_item_person_challenge_down_day);
            mDownLeftWinnerHead = itemView.findViewById(R.id.iv_down_winner_left);
            mDownLeftWinnerBg = itemView.findViewById(R.id.iv_down_winner_bg_left);
            mDownLeftSad = itemView.findViewById(R.id.iv_down_sad_left);
            mDownLeftName = itemView.findViewById(R.id.tv_item_person_challenge_custom_left_name);
            mDownLeftOrg = itemView.findViewById(R.id.tv_item_person_challenge_custom_left_org);
            mDownLeftHead = itemView.findViewById(R.id.iv_item_person_challenge_custom_left_head);
            mDownRightWinnerHead = itemView.findViewById(R.id.iv_down_winner_right);
            mDownRightWinnerBg = itemView.findViewById(R.id.iv_down_winner_bg_right);
            mDownRightSad = itemView.findViewById(R.id.iv_down_sad_right);
            mDownRightName = itemView.findViewById(R.id.iv_item_person_challenge_custom_right_name);
            mDownRightOrg = itemView.findViewById(R.id.iv_item_person_challenge_custom_right_org);
            mDownRightHead = itemView.findViewById(R.id.iv_item_person_challenge_custom_right_head);
            mSetTitle = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_title);
            mDownChallengeType = itemView.findViewById(R.id.iv_item_person_challenge_custom_type);
            mBtnSet = itemView.findViewById(R.id.btn_item_challenge_set_result);
            mSetResult = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_result);
            mSetBet = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_bet);
            mSetTime = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_time);
            // Looks up the same id as the earlier lookup for this field, so the field keeps the
            // same view.
            mDownChallengeType = itemView.findViewById(R.id.iv_item_person_challenge_custom_type);
            mUpLeftOrgName = itemView.findViewById(R.id.tv_item_person_challenge_up_left_head_name);
            mUpRightOrgName = itemView.findViewById(R.id.tv_item_person_challenge_up_right_head_name);
            mDownLeftOrgName = itemView.findViewById(R.id.tv_item_person_challenge_down_left_head_name);
            mDownRightOrgName = itemView.findViewById(R.id.tv_item_person_challenge_down_right_head_name);
        }
    }
}
