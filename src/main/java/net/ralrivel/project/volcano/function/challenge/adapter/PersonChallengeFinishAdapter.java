/*
 * Shows a list of finished one-on-one challenges as RecyclerView rows. Every row is inflated from
 * one layout that holds two alternative sections: an "up" section for etype 1, 2 or 3, and a
 * "down" section for any other etype. initData stores the list and triggers a full rebind.
 * onBindViewHolder then shows one section and hides the other, walks the entity's challenger list
 * to fill a left slot and a right slot, and sets winner or sad marks unless resultSet is 2. The
 * down section also shows title, result, wager and time, and a set-result button that forwards
 * clicks to the PersonChallengeAllAdapterOnClick callback given through setClick.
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

import net.ralrivel.project.corelib.entity.PersonChallengeInfoEntity;
import net.ralrivel.project.corelib.entity.PersonChallengeUserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * @ Description  个人挑战赛 结束
 */
public class PersonChallengeFinishAdapter extends  RecyclerView.Adapter<PersonChallengeFinishAdapter.PersonChallengeAllViewHolder>{

    /**
     * Used only to obtain a LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    /**
     * Kept by reference as passed to initData and read on every bind; until initData is called it
     * is null, and getItemCount reports 0.
     */
    private List<PersonChallengeInfoEntity> mEntities;
    /**
     * Read only when a row is bound, so a callback set through setClick after binding reaches
     * already-bound rows only once they are bound again; may be null.
     */
    private PersonChallengeAllAdapterOnClick mClick;

    /**
     * Only stores the context; the list stays unset until initData.
     */
    public PersonChallengeFinishAdapter(Context context){mContext = context;}
    /**
     * Replaces the whole backing list and calls notifyDataSetChanged, so every visible row is
     * rebound; a null or empty list yields zero rows through getItemCount.
     */
    public void initData (List<PersonChallengeInfoEntity> list){
        mEntities = list;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout whatever viewType is, because both sections live in it and
     * onBindViewHolder toggles them; attachToRoot is false so RecyclerView attaches the view
     * itself while the parent's layout params still apply.
     */
    @NonNull
    @Override
    public PersonChallengeAllViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate( R.layout.item_lv_challenge_person_list, parent,false);
        return new PersonChallengeAllViewHolder(view);
    }

    /**
     * Picks the section by etype, fills both challenger slots from the entity's user list, and in
     * the down section also fills the text fields and decides the set-result button; all state
     * comes from the entity at position plus the current user id from UserManager.
     */
    @Override
    public void onBindViewHolder(@NonNull PersonChallengeAllViewHolder holder, final int position) {
        final PersonChallengeInfoEntity entity = mEntities.get(position);
        // etype 1, 2 and 3 share the up section; any other value, including 0 or a negative
        // number, falls to the down section.
        if(1 == entity.getEtype() || 2 == entity.getEtype() || 3 == entity.getEtype()){

            // Both sections are set explicitly on every bind because a recycled holder may last
            // have shown the other section.
            holder.mUpParentBg. setVisibility(View.VISIBLE);
            holder.mDownParentLayout.setVisibility(View.GONE);

            // Each of the three etypes picks its own background and type icon, e.g. etype 2 gives
            // the red background with the credits gray icon.
            if(1 == entity.getEtype()){
                holder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_purple);
                holder.mUpChallengeType.setImageResource(R.mipmap.res_app_challenge_integral_gray_icon);
            }else if(2 == entity.getEtype()){
                holder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_red);
                holder.mUpChallengeType.setImageResource(R.mipmap.res_app_challenge_credits_gray_icon);
            }else if(3 == entity.getEtype()){
                holder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_blue);
                holder.mUpChallengeType.setImageResource(R.mipmap.res_app_challenge_long_gray_icon);
            }

            // Entries with challenger 1 go to the left slot and challenger 2 to the right; other
            // values are skipped, and if two entries share a challenger value the later one
            // overwrites the earlier.
            for(int z = 0; z < entity.getChallengerUserList().size(); z++){
                if(1 == entity.getChallengerUserList().get(z).getChallenger()){
                    // The grade is shown as its decimal string, e.g. a grade of 85 becomes "85".
                    holder.mUpLeftScore.setText(String.valueOf(entity.getChallengerUserList().get(z).getGrade()));
                    // Loads the avatar from the entry's image URL, with the default no-head
                    // resource passed as fallback.
                    ImageUtil.loadQuarter(holder.mUpLeftHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(z).getImageUrl());

                    // When no current user id is known, name and org are left as they were.
                    if(UserManager.getInstance().getCurrentUserId()!= null){
                        // If the entry is the signed-in user, the name reads "我自己" and the org
                        // line is hidden; otherwise the user's name and org are both shown.
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(z).getUserId())){
                            holder.mUpLeftName.setText("我自己");
                            holder.mUpLeftOrg.setVisibility(View.GONE);
                        }else{
                            holder.mUpLeftOrg.setVisibility(View.VISIBLE);
                            holder.mUpLeftName.setText(entity.getChallengerUserList().get(z).getUserName());
                            holder.mUpLeftOrg.setText(entity.getChallengerUserList().get(z).getOrgName());
                        }
                    }

                    // A resultSet of 2 hides all three marks whatever the winner flag says;
                    // mEntities.get(position) is the same entity already held in entity.
                    if(2 == mEntities.get(position).getResultSet()) {
                        holder.mUpLeftWinnerBg.setVisibility(View.GONE);
                        holder.mUpLeftWinnerHead.setVisibility(View.GONE);
                        holder.mUpLeftSad.setVisibility(View.GONE);
                    }else {
                        // winner 1 shows the winner background and head, winner 2 shows only the
                        // sad mark, any other value shows none; e.g. winner 2 leaves only
                        // mUpLeftSad visible.
                        if(1 == entity.getChallengerUserList().get(z).getWinner()){
                            holder.mUpLeftWinnerBg.setVisibility(View.VISIBLE);
                            holder.mUpLeftWinnerHead.setVisibility(View.VISIBLE);
                            holder.mUpLeftSad.setVisibility(View.GONE);
                        }else if(2 == entity.getChallengerUserList().get(z).getWinner()){
                            holder.mUpLeftWinnerBg.setVisibility(View.GONE);
                            holder.mUpLeftWinnerHead.setVisibility(View.GONE);
                            holder.mUpLeftSad.setVisibility(View.VISIBLE);
                        }else{
                            holder.mUpLeftWinnerBg.setVisibility(View.GONE);
                            holder.mUpLeftWinnerHead.setVisibility(View.GONE);
                            holder.mUpLeftSad.setVisibility(View.GONE);
                        }
                    }

                }else if(2 == entity.getChallengerUserList().get(z).getChallenger()){
                    // Right slot mirrors the left one, writing to the right-hand views.
                    holder.mUpRightScore.setText(String.valueOf(entity.getChallengerUserList().get(z).getGrade()));
                    ImageUtil.loadQuarter(holder.mUpRightHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(z).getImageUrl());

                    if(UserManager.getInstance().getCurrentUserId() != null){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(z).getUserId())){
                            holder.mUpRightName.setText("我自己");
                            holder.mUpRightOrg.setVisibility(View.GONE);
                        }else{
                            holder.mUpRightOrg.setVisibility(View.VISIBLE);
                            holder.mUpRightName.setText(entity.getChallengerUserList().get(z).getUserName());
                            holder.mUpRightOrg.setText(entity.getChallengerUserList().get(z).getOrgName());
                        }
                    }

                    // Same resultSet rule as the left slot.
                    if(2 == mEntities.get(position).getResultSet()){
                        holder.mUpRightWinnerBg.setVisibility(View.GONE);
                        holder.mUpRightWinnerHead.setVisibility(View.GONE);
                        holder.mUpRightSad.setVisibility(View.GONE);
                    }else {
                        // Same winner mapping as the left slot.
                        if(1 == entity.getChallengerUserList().get(z).getWinner()){
                            holder.mUpRightWinnerBg.setVisibility(View.VISIBLE);
                            holder.mUpRightWinnerHead.setVisibility(View.VISIBLE);
                            holder.mUpRightSad.setVisibility(View.GONE);
                        }else if(2 == entity.getChallengerUserList().get(z).getWinner()){
                            holder.mUpRightWinnerBg.setVisibility(View.GONE);
                            holder.mUpRightWinnerHead.setVisibility(View.GONE);
                            holder.mUpRightSad.setVisibility(View.VISIBLE);
                        }else{
                            holder.mUpRightWinnerBg.setVisibility(View.GONE);
                            holder.mUpRightWinnerHead.setVisibility(View. GONE);
                            holder.mUpRightSad.setVisibility(View.GONE);
                        }
                    }

                }
            }
            // Every row in this adapter is a finished challenge, so the day label is the fixed
            // text "已结束".
            holder.mUpRemainingDay.setText("已结束");

        }else{
            // Down section, used for every etype outside 1 to 3.
            holder.mDownParentLayout.setVisibility(View.VISIBLE);
            holder.mUpParentBg. setVisibility(View.GONE);

            // The type icon here is always the custom gray icon, whatever the etype value.
            holder.mDownParentBg.setVisibility(View.VISIBLE);
            holder.mDownChallengeType.setImageResource(R.mipmap.res_app_challenge_custom_gray_icon);

            // Same slot assignment as the up section, but no score is shown here.
            for(int x = 0 ; x < entity.getChallengerUserList().size(); x++){
                if(1 == entity.getChallengerUserList().get(x).getChallenger()){
                    ImageUtil.loadQuarter(holder.mDownLeftHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(x).getImageUrl());

                    if(UserManager.getInstance().getCurrentUserId() != null){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(x).getUserId())){
                            holder.mDownLeftName.setText("我自己");
                            holder.mDownLeftOrg.setVisibility(View.GONE);
                        }else{
                            holder.mDownLeftOrg.setVisibility(View.VISIBLE);
                            holder.mDownLeftName.setText(entity.getChallengerUserList().get(x).getUserName());
                            holder.mDownLeftOrg.setText(entity.getChallengerUserList().get(x).getOrgName());
                        }
                    }

                    // resultSet 2 hides all marks, as in the up section.
                    if(2 == mEntities.get(position).getResultSet()){
                        holder.mDownLeftWinnerBg.setVisibility(View.GONE);
                        holder.mDownLeftWinnerHead.setVisibility(View. GONE);
                        holder.mDownLeftSad.setVisibility(View.GONE);
                    }else {
                        // winner 1 shows the winner marks, winner 2 shows the sad mark, anything
                        // else shows none.
                        if(1 == entity.getChallengerUserList().get(x).getWinner()){
                            holder.mDownLeftWinnerBg. setVisibility(View.VISIBLE);
                            holder.mDownLeftWinnerHead.setVisibility(View. VISIBLE);
                            holder.mDownLeftSad.setVisibility(View.GONE);
                        }else if(2 == entity.getChallengerUserList().get(x).getWinner()){
                            holder.mDownLeftWinnerBg.setVisibility(View.GONE);
                            holder.mDownLeftWinnerHead.setVisibility(View.GONE);
                            holder.mDownLeftSad.setVisibility(View.VISIBLE);
                        }else{
                            holder.mDownLeftWinnerBg.setVisibility(View.GONE);
                            holder.mDownLeftWinnerHead.setVisibility(View. GONE);
                            holder.mDownLeftSad.setVisibility(View.GONE);
                        }
                    }

                }else if(2 == entity.getChallengerUserList().get(x).getChallenger()){

                    // Right slot of the down section, mirroring the left.
                    ImageUtil.loadQuarter(holder.mDownRightHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(x).getImageUrl());

                    if(UserManager.getInstance().getCurrentUserId() != null){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(x).getUserId())){
                            holder.mDownRightName.setText("我自己");
                            holder.mDownRightOrg.setVisibility(View.GONE);
                        }else{
                            holder.mDownRightOrg.setVisibility(View.VISIBLE);
                            holder.mDownRightName.setText(entity.getChallengerUserList().get(x).getUserName());
                            holder.mDownRightOrg.setText(entity.getChallengerUserList().get(x).getOrgName());
                        }
                    }

                    // resultSet 2 again overrides the winner flag.
                    if(2 == mEntities.get(position).getResultSet()){
                        holder.mDownRightWinnerBg.setVisibility(View.GONE);
                        holder.mDownRightWinnerHead.setVisibility(View. GONE);
                        holder.mDownRightSad.setVisibility(View.GONE);
                    }else {
                        // Same winner mapping as the other three slots.
                        if(1 == entity.getChallengerUserList().get(x).getWinner()){
                            holder.mDownRightWinnerBg.setVisibility(View.VISIBLE);
                            holder.mDownRightWinnerHead.setVisibility(View. VISIBLE);
                            holder.mDownRightSad.setVisibility(View.GONE);
                        }else if(2 == entity.getChallengerUserList().get(x).getWinner()){
                            holder.mDownRightWinnerBg.setVisibility(View.GONE);
                            holder.mDownRightWinnerHead.setVisibility(View.GONE);
                            holder.mDownRightSad.setVisibility(View.VISIBLE);
                        }else{
                            holder.mDownRightWinnerBg.setVisibility(View.GONE);
                            holder.mDownRightWinnerHead.setVisibility(View. GONE);
                            holder.mDownRightSad.setVisibility(View.GONE);
                        }
                    }

                }
            }
            // Title is shown as given.
            holder.mSetTitle.setText(entity.getTitle());

            // A null or empty result detail is shown as "无".
            if(entity.getResultDetail() != null && entity.getResultDetail().length() > 0){
                holder.mSetResult.setText(entity.getResultDetail());
            }else {
                holder.mSetResult.setText("无");
            }

            // A null or empty wager is shown as "无".
            if(entity.getWager() != null && entity.getWager().length() > 0){
                holder.mSetBet.setText(entity.getWager());
            }else{
                holder.mSetBet.setText("无");
            }

            // Both ends must be present, joined by "至", e.g. start "A" and end "B" give "A至B"; if
            // either is null the field shows "无".
            if (entity.getStartTime() != null && entity.getEndTime() != null) {
                holder.mSetTime.setText(entity.getStartTime() + "至" + entity.getEndTime());
            } else {
                holder.mSetTime.setText("无");
            }

            // Button rule in order: state 2 hides it; otherwise resultSet 1 hides it; otherwise it
            // shows only when the current user created the challenge. E.g. state 1, resultSet 0
            // and a current user equal to createUser makes it visible.
            if(2 == entity.getState()){
                holder.mBtnSet.setVisibility(View.GONE);
            }else{
                if(1 == entity.getResultSet()){
                    holder.mBtnSet.setVisibility(View.GONE);
                }else{

                    // With no current user id the button's visibility is not touched.
                    if(UserManager.getInstance().getCurrentUserId() != null){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getCreateUser())){
                            holder.mBtnSet.setVisibility(View.VISIBLE);

                            // The listener is attached only when a callback exists; it captures
                            // the final entity, so a click passes that entity's full challenger
                            // list and title.
                            if(mClick != null){
                                holder.mBtnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mClick.setResultOnClick(entity.getChallengerUserList(), entity.getTitle());
                                    }
                                });
                            }
                        }else{
                            holder.mBtnSet.setVisibility(View.GONE);
                        }
                    }

                }
            }

            // Same fixed "已结束" label as the up section, on the down section's own view.
            holder.mDownRemainingDay.setText("已结束");

        }
    }

    /**
     * Returns 0 for a null or empty list, otherwise the list size.
     */
    @Override
    public int getItemCount() {
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    /**
     * Stores the callback used by the set-result button; it takes effect on rows bound after this
     * call.
     */
    public void setClick(PersonChallengeAllAdapterOnClick click){
        mClick = click;
    }

    /**
     * Looks up every view of both sections once per holder, so binding can switch sections without
     * further lookups.
     */
    class PersonChallengeAllViewHolder extends RecyclerView.ViewHolder {


        /**
         * Fields shared by the up section: type icon, background and day label, plus the down
         * section's outer layout.
         */
        ImageView mUpChallengeType;
        LinearLayout mUpParentBg;
        LinearLayout mDownParentBg;
        TextView mUpRemainingDay;
        LinearLayout mDownParentLayout;

        /**
         * Up section, left challenger: score, winner marks, sad mark, name, org and avatar.
         */
        TextView mUpLeftScore;
        ImageView mUpLeftWinnerHead;
        ImageView mUpLeftWinnerBg;
        ImageView mUpLeftSad;
        TextView mUpLeftName;
        TextView mUpLeftOrg;
        RoundedImageView mUpLeftHead;

        /**
         * Up section, right challenger, the same set of views as the left.
         */
        TextView mUpRightScore;
        ImageView mUpRightWinnerHead;
        ImageView mUpRightWinnerBg;
        ImageView mUpRightSad;
        TextView mUpRightName;
        TextView mUpRightOrg;
        RoundedImageView mUpRightHead;

        /**
         * Down section, left challenger; it has no score view.
         */
        ImageView mDownLeftWinnerHead;
        ImageView mDownLeftWinnerBg;
        ImageView mDownLeftSad;
        TextView mDownLeftName;
        TextView mDownLeftOrg;
        RoundedImageView mDownLeftHead;

        /**
         * Down section, right challenger, plus the down section's day label.
         */
        ImageView mDownRightWinnerHead;
        ImageView mDownRightWinnerBg;
        ImageView mDownRightSad;
        TextView mDownRightName;
        TextView mDownRightOrg;
        RoundedImageView mDownRightHead;
        TextView mDownRemainingDay;

        /**
         * Down section detail fields and the set-result button.
         */
        TextView mSetTitle;
        TextView mSetResult;
        TextView mSetBet;
        TextView mSetTime;
        Button mBtnSet;


        /**
         * Type icon of the down section, always set to the custom icon.
         */
        ImageView mDownChallengeType;


        /**
         * Binds each field to its view id in the shared row layout; both sections are present in
         * every inflated row, so all lookups are made regardless of which section the row later
         * shows.
         */
        public PersonChallengeAllViewHolder(@NonNull View itemView) {
            super(itemView);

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
            mDownRemainingDay = itemView.findViewById(R.id.tv_item_person_challenge_down_day);

            mSetTitle = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_title);
            mBtnSet = itemView.findViewById(R.id.btn_item_challenge_set_result);
            mSetResult = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_result);
            mSetBet = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_bet);
            mSetTime = itemView.findViewById(R.id.tv_item_person_challenge_custom_right_time);

            mDownChallengeType = itemView.findViewById(R.id.iv_item_person_challenge_custom_type);
        }
    }

    /**
     * Callback for the set-result button in the down section.
     */
    public interface PersonChallengeAllAdapterOnClick{
        /**
         * Receives the challenger list and title of the row whose button was tapped.
         */
        void setResultOnClick(List<PersonChallengeUserEntity> list, String title);
    }
}
