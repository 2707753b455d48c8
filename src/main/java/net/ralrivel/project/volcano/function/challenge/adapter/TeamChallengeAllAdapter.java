/*
 * Shows a list of team challenges in a RecyclerView, where each row holds two alternative panels
 * in one inflated layout and binding shows one panel and hides the other. The caller passes the
 * list to initData, which triggers a full rebind. getItemCount reports the list's size, and
 * onBindViewHolder reads the entity at each position. Challenge types 4, 5 and 6 fill the upper
 * panel with a coloured background, type icon, scores and remaining days. Every other type fills
 * the lower panel with title, result, wager, time range and remaining days. A click callback can
 * be registered through setClick.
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
import net.ralrivel.project.volcano.R;

public class TeamChallengeAllAdapter extends RecyclerView.Adapter<TeamChallengeAllAdapter.TeamChallengeAllViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context mContext;
    /**
     * Holds the caller's list by reference, as assigned in initData. Later changes to that list
     * are not shown until the adapter is notified again.
     */
    private List<TeamChallengeInfoEntity> mEntities;

    public TeamChallengeAllAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
     * Passing null is allowed and makes getItemCount return 0.
     */
    public void initData(List<TeamChallengeInfoEntity> entities) {
        this.mEntities = entities;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows, so onBindViewHolder is never reached with a null
        // list.
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    /**
     * Stores the callback in mClick, which is declared at the end of the class.
     */
    public void setClick(TeamChallengeAllAdapterOnClick click) {
        mClick = click;
    }

    @NonNull
    @Override
    public TeamChallengeAllViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_challenge_team_up, viewGroup, false);
        return new TeamChallengeAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamChallengeAllViewHolder viewHolder, int position) {

        // Rows are recycled, so each branch below sets the visibility of both panels explicitly.
        // Without that, a row reused from the other type would show both panels.
        TeamChallengeInfoEntity entity = mEntities.get(position);

        // Types 4, 5 and 6 share the upper panel. Any other etype value, including unknown ones,
        // falls through to the lower panel.
        if (4 == entity.getEtype() || 5 == entity.getEtype() || 6 == entity.getEtype()) {
            viewHolder.mUpParentBg.setVisibility(View.VISIBLE);
            viewHolder.mDownParentLayout.setVisibility(View.GONE);

            //登录挑战
            if (4 == entity.getEtype()) {
                // Each of the three types sets its own background and icon pair. Both must be set
                // for each type, or a recycled row would keep the previous type's colours.
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_purple);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_login_unfinish);
            }
            //完课挑战
            else if (5 == entity.getEtype()) {
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_red);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_complete_unfinish);
            }
            //平台任务
            else if (6 == entity.getEtype()) {
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_blue);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_course_unfinish);
            }

            //循环出当前挑战的左右双方信息
            for (int i = 0; i < entity.getChallengerOrgList().size(); i++) {
                //左边
                if (1 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    // Entries with challenger 1 fill the left side and entries with 2 fill the
                    // right side, and any other value is skipped. If two entries share a side, the
                    // later one in the list overwrites the earlier one. The grade is turned into
                    // text with String.valueOf, so a grade of 12 shows as "12".
                    viewHolder.mUpLeftScore.setText(String.valueOf(entity.getChallengerOrgList().get(i).getGrade()));

                    viewHolder.mUpLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    // The person name view is hidden because these rows show organisations. The
                    // full org name goes into the org text view.
                    viewHolder.mUpLeftName.setVisibility(View.GONE);
                    viewHolder.mUpLeftOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // The avatar label takes the first two characters of the org name. For
                    // example, "ABCD" becomes "AB", while a one-character name such as "A" is
                    // shown whole, because substring(0, 2) would throw on it.
                    if(entity.getChallengerOrgList().get(i).getOrgName().length() >= 2){
                        viewHolder.mUpLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    }else{
                        viewHolder.mUpLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                }
                //右边
                else if (2 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    // This mirrors the left side using the right-hand views and the right head
                    // image.
                    viewHolder.mUpRightScore.setText(String.valueOf(entity.getChallengerOrgList().get(i).getGrade()));
                    viewHolder.mUpRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    viewHolder.mUpRightName.setVisibility(View.GONE);
                    viewHolder.mUpRightOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // This uses the same two-character cut as the left side, so a name of length 0
                    // or 1 is shown unchanged.
                    if(entity.getChallengerOrgList().get(i).getOrgName().length() >= 2){
                        viewHolder.mUpRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    }else{
                        viewHolder.mUpRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                }
            }

            //显示剩余天数
            viewHolder.mUpRemainingDay.setText("还剩" + String.valueOf(entity.getRemainingDate()) + "天");


        } else {
            // The lower branch shows both the outer layout and its inner background, and hides the
            // upper panel. No scores are written here.
            viewHolder.mDownParentLayout.setVisibility(View.VISIBLE);
            viewHolder.mUpParentBg.setVisibility(View.GONE);
            viewHolder.mDownParentBg.setVisibility(View.VISIBLE);


            //循环出当前挑战的左右双方信息
            for (int i = 0; i < entity.getChallengerOrgList().size(); i++) {

                //左边
                if (1 == entity.getChallengerOrgList().get(i).getChallenger()) {

                    // This uses the same side mapping as the upper loop, with 1 for left and 2 for
                    // right. It sets only the head image, name visibility and org texts.
                    viewHolder.mDownLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    viewHolder.mDownLeftName.setVisibility(View.GONE);
                    viewHolder.mDownLeftOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // The two-character label rule matches the upper panel, so "ABCD" gives "AB".
                    if(entity.getChallengerOrgList().get(i).getOrgName().length() >= 2){
                        viewHolder.mDownLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    }else{
                        viewHolder.mDownLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }

                }
                //右边
                else if (2 == entity.getChallengerOrgList().get(i).getChallenger()) {
                    viewHolder.mDownRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    viewHolder.mDownRightName.setVisibility(View.GONE);
                    viewHolder.mDownRightOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    if(entity.getChallengerOrgList().get(i).getOrgName().length() >= 2){
                        viewHolder.mDownRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0, 2));
                    }else{
                        viewHolder.mDownRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }

                }
            }


            // The title is set as is. The fields below fall back to "无" when they have no value.
            viewHolder.mSetTitle.setText(entity.getTitle());
            // A result that is null or an empty string both show "无". Any non-empty text is shown
            // unchanged.
            if (null != entity.getResultDetail() && entity.getResultDetail().length() > 0) {
                viewHolder.mSetResult.setText(entity.getResultDetail());
            } else {
                viewHolder.mSetResult.setText("无");
            }

            // The wager follows the same rule: null or empty shows "无".
            if (null != entity.getWager() && entity.getWager().length() > 0) {
                viewHolder.mSetBet.setText(entity.getWager());
            } else {
                viewHolder.mSetBet.setText("无");
            }

            // The range is shown only when both ends are non-null. For example, start "A" and end
            // "B" give "A至B". If either end is null, the whole field shows "无".
            if (null != entity.getStartTime() && null != entity.getEndTime()) {
                viewHolder.mSetTime.setText(entity.getStartTime() + "至" +
                        entity.getEndTime());
            } else {
                viewHolder.mSetTime.setText("无");
            }

            // The set-result button is hidden on every lower-panel row in this list.
            viewHolder.mBtnSet.setVisibility(View.GONE);

            // For example, getRemainingDate of 3 produces "还剩3天".
            viewHolder.mDownRemainingDay.setText("还剩" + String.valueOf(entity.getRemainingDate()) + "天");

        }

    }

    /**
     * Looks up every view of both panels once, when the row is created, so that binding only reads
     * fields. Each field's prefix tells which panel it belongs to: "Up" for the upper panel,
     * "Down" or custom ids for the lower one.
     */
    class TeamChallengeAllViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mUpParentBg, mDownParentLayout, mDownParentBg;
        ImageView mUpChallengeType, mUpLeftWinnerHead, mUpLeftWinnerBg, mUpLeftSad,
                mUpRightWinnerHead, mUpRightWinnerBg, mUpRightSad,
                mDownLeftWinnerHead, mDownLeftWinnerBg, mDownLeftSad,
                mDownRightWinnerHead, mDownRightWinnerBg, mDownRightSad;
        TextView mUpLeftScore, mUpRemainingDay, mUpLeftName, mUpLeftOrg, mUpLeftOrgName,
                mUpRightScore, mUpRightName, mUpRightOrg, mUpRightOrgName,
                mDownLeftName, mDownLeftOrg,mDownLeftOrgName,
                mDownRightName, mDownRightOrg,mDownRightOrgName,
                mDownRemainingDay,
                mSetTitle,
                mSetResult, mSetBet, mSetTime;

        RoundedImageView mUpLeftHead, mUpRightHead,
                mDownLeftHead, mDownRightHead;

        Button mBtnSet;

        /**
         * Each field is bound to its id in item_lv_challenge_team_up. The upper and lower panels
         * use separate ids, so both sets of views exist in every row.
         */
        public TeamChallengeAllViewHolder(@NonNull View itemView) {
            super(itemView);

            mUpParentBg = itemView.findViewById(R.id.ll_item_person_challenge_up_bg_parent);
            mDownParentLayout = itemView.findViewById(R.id.ll_item_person_challenge_down_bg_parent);
            mDownParentBg = itemView.findViewById(R.id.ll_item_person_challenge_down_bg);
            mUpChallengeType = itemView.findViewById(R.id.iv_item_person_challenge_type);
            mUpLeftScore = itemView.findViewById(R.id.tv_item_person_challenge_left_score);
            mUpRemainingDay = itemView.findViewById(R.id.tv_item_person_challenge_day);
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
            mDownLeftWinnerHead = itemView.findViewById(R.id.iv_down_winner_left);
            mDownLeftWinnerBg = itemView.findViewById(R.id.iv_down_winner_bg_left);
            mDownLeftSad = itemView.findViewById(R.id.iv_down_sad_left);
            mDownLeftName = itemView.findViewById(R.id.tv_item_person_challenge_custom_left_name);
            mDownLeftOrg = itemView.findViewById(R.id.tv_item_person_challenge_custom_left_org);
            mDownLeftHead = itemView.findViewById(R.id.iv_item_person_challenge_custom_left_head);
            mDownRightWinnerHead = itemView.findViewById(R.id.iv_down_winner_right);
            mDownRemainingDay = itemView.findViewById(R.id.tv_item_person_down_challenge_day);
            mDownRightWinnerBg = itemView.findViewById(R.id.iv_down_winner_bg_right);
            mDownRightSad = itemView.findViewById(R.id.iv_down_sad_right);
            mDownRightName = itemView.findViewById(R.id.iv_item_person_challenge_custom_right_name);
            mDownRightOrg = itemView.findViewById(R.id.iv_item_person_challenge_custom_right_org);
            mDownRightHead = itemView.findViewById(R.id.iv_item_person_challenge_custom_right_head);

            mSetTitle = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_title);
            mBtnSet = itemView.findViewById(R.id.btn_item_challenge_set_result);
            mSetResult = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_result);
            mSetBet = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_bet);
            mSetTime = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_time);
            mUpLeftOrgName = itemView.findViewById(R.id.tv_item_person_challenge_up_left_head_name);
            mUpRightOrgName = itemView.findViewById(R.id.tv_item_person_challenge_up_right_head_name);

            mDownLeftOrgName = itemView.findViewById(R.id.tv_item_person_challenge_down_left_head_name);
            mDownRightOrgName = itemView.findViewById(R.id.tv_item_person_challenge_down_right_head_name);
        }
    }

    /**
     * Holds the callback passed to setClick. It is null until setClick is called.
     */
    private TeamChallengeAllAdapterOnClick mClick;

    /**
     * Callback contract: the receiver gets a list of challenger user info entities when a result
     * action is requested.
     */
    public interface TeamChallengeAllAdapterOnClick {
        void setResultOnClick(List<TeamChallengeUserInfoEntity> mChallengerOrgList);
    }
}
