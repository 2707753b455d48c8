/*
 * Shows a list of person-to-person challenges as RecyclerView rows. initData supplies the list and
 * refreshes the view. Every row is inflated from one layout that holds two panels: an upper one
 * with scores for challenge types 1, 2 and 3, and a lower one for any other type, with title,
 * result, wager and time. onBindViewHolder shows one panel, hides the other, and places each
 * participant left or right by their challenger value, labelling the logged-in user as "myself". A
 * click listener can be stored through setClick.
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
 * Each row binds the entity at the same position in mEntities; the holder type is the inner
 * PersonChallengeAllViewHolder.
 */
public class PersonChallengeAllAdapter extends RecyclerView.Adapter<PersonChallengeAllAdapter.PersonChallengeAllViewHolder>{
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context mContext;
    /**
     * Kept as the list passed to initData, not copied; it is null until initData is called, and
     * getItemCount then reports 0.
     */
    private List<PersonChallengeInfoEntity> mEntities;
    /**
     * Listener supplied through setClick; it stays null until that is called.
     */
    private PersonChallengeAllAdapterOnClick mClick;

    /**
     * Only stores the context; the adapter shows no rows until initData gives it data.
     */
    public PersonChallengeAllAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so every visible row is rebound;
     * passing null or an empty list makes getItemCount return 0.
     */
    public void initData(List<PersonChallengeInfoEntity> entities){
        this.mEntities=entities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PersonChallengeAllViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_lv_challenge_person_list,viewGroup,false);
        return new PersonChallengeAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonChallengeAllViewHolder viewHolder, int i) {
        // i is always within 0 to getItemCount()-1, so mEntities is non-null here.
        PersonChallengeInfoEntity entity=mEntities.get(i);
        // Types 1, 2 and 3 use the upper panel; any other value, 0 included, falls to the lower
        // panel. Both visibilities are set on every bind because holders are recycled and a row
        // may still show the other panel.
        if(1==entity.getEtype()||2==entity.getEtype()||3==entity.getEtype()){
            viewHolder.mUpParentBg.setVisibility(View.VISIBLE);
            viewHolder.mDownParentLayout.setVisibility(View.GONE);
            // Each of the three types picks a matching background and icon pair, e.g. etype 2
            // gives the red background with the credits icon.
            if(1==entity.getEtype()){
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_purple);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_challenge_integral_icon);
            }else if(2==entity.getEtype()){
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_red);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_challenge_credits_icon);
            }else if(3==entity.getEtype()){
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_blue);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_challenge_long_icon);
            }

            // Walks every participant: challenger 1 fills the left side, 2 fills the right, and
            // other values are skipped. If two entries share a value, the later entry's data is
            // the one left on screen.
            for(int z=0;z<entity.getChallengerUserList().size();z++){
                if(1==entity.getChallengerUserList().get(z).getChallenger()){
                    // The grade goes through String.valueOf because setText with an int would be
                    // read as a string resource id.
                    viewHolder.mUpLeftScore.setText(String.valueOf(entity.getChallengerUserList().get(z).getGrade()));
                    ImageUtil.loadQuarter(viewHolder.mUpLeftHead,R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(z).getImageUrl());
                    // Name and org are set only when a user is logged in; with a null current id
                    // this pass leaves those two views unchanged.
                    if(null!= UserManager.getInstance().getCurrentUserId()){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(z).getUserId())){
                            // The text means "myself"; the org line is hidden for the user's own
                            // entry.
                            viewHolder.mUpLeftName.setText("我自己");
                            viewHolder.mUpLeftOrg.setVisibility(View.GONE);
                        }else {
                            // Set back to VISIBLE because a recycled holder may have hidden it for
                            // a row where this side was the current user.
                            viewHolder.mUpLeftOrg.setVisibility(View.VISIBLE);
                            viewHolder.mUpLeftName.setText(entity.getChallengerUserList().get(z).getUserName());
                            viewHolder.mUpLeftOrg.setText(entity.getChallengerUserList().get(z).getOrgName());
                        }
                    }
                    // Winner and sad images are hidden for every participant bound here, whatever
                    // the score.
                    viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                    viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                    viewHolder.mUpLeftSad.setVisibility(View.GONE);
                }else if(2==entity.getChallengerUserList().get(z).getChallenger()){
                    // Same steps as the left side, applied to the right-side views for challenger
                    // 2.
                    viewHolder.mUpRightScore.setText(String.valueOf(entity.getChallengerUserList().get(z).getGrade()));
                    ImageUtil.loadQuarter(viewHolder.mUpRightHead,R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(z).getImageUrl());
                    if(null!= UserManager.getInstance().getCurrentUserId()){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(z).getUserId())){
                            viewHolder.mUpRightName.setText("我自己");
                            viewHolder.mUpRightOrg.setVisibility(View.GONE);
                        }else {
                            viewHolder.mUpRightOrg.setVisibility(View.VISIBLE);
                            viewHolder.mUpRightName.setText(entity.getChallengerUserList().get(z).getUserName());
                            viewHolder.mUpRightOrg.setText(entity.getChallengerUserList().get(z).getOrgName());
                        }
                    }
                    viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                    viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                    viewHolder.mUpRightSad.setVisibility(View.GONE);
                }
            }

            // Builds "还剩N天" ("N days left") by plain string concatenation of getRemainingDate.
            viewHolder.mUpRemainingDay.setText("还剩"+entity.getRemainingDate()+"天");
        }else{
            // The lower panel and its background are made visible and the upper panel hidden,
            // again because the holder may be recycled.
            viewHolder.mDownParentLayout.setVisibility(View.VISIBLE);
            viewHolder.mUpParentBg.setVisibility(View.GONE);
            viewHolder.mDownParentBg.setVisibility(View.VISIBLE);
            // Every type other than 1, 2 and 3 shares the custom icon.
            viewHolder.mDownChallengeType.setImageResource(R.mipmap.res_app_challenge_custom_icon);
            // Same left/right placement as the upper panel, but this panel shows no score.
            for(int z=0;z<entity.getChallengerUserList().size();z++){
                if(1==entity.getChallengerUserList().get(z).getChallenger()){
                    ImageUtil.loadQuarter(viewHolder.mDownLeftHead,R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(z).getImageUrl());
                    if(null!= UserManager.getInstance().getCurrentUserId()){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(z).getUserId())){
                            viewHolder.mDownLeftName.setText("我自己");
                            viewHolder.mDownLeftOrg.setVisibility(View.GONE);
                        }else {
                            viewHolder.mDownLeftOrg.setVisibility(View.VISIBLE);
                            viewHolder.mDownLeftName.setText(entity.getChallengerUserList().get(z).getUserName());
                            viewHolder.mDownLeftOrg.setText(entity.getChallengerUserList().get(z).getOrgName());
                        }
                    }
                    viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                    viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                    viewHolder.mDownLeftSad.setVisibility(View.GONE);
                }else if(2==entity.getChallengerUserList().get(z).getChallenger()){
                    ImageUtil.loadQuarter(viewHolder.mDownRightHead,R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(z).getImageUrl());
                    if(null!= UserManager.getInstance().getCurrentUserId()){
                        if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(z).getUserId())){
                            viewHolder.mDownRightName.setText("我自己");
                            viewHolder.mDownRightOrg.setVisibility(View.GONE);
                        }else {
                            viewHolder.mDownRightOrg.setVisibility(View.VISIBLE);
                            viewHolder.mDownRightName.setText(entity.getChallengerUserList().get(z).getUserName());
                            viewHolder.mDownRightOrg.setText(entity.getChallengerUserList().get(z).getOrgName());
                        }
                    }
                    viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                    viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                    viewHolder.mDownRightSad.setVisibility(View.GONE);
                }
            }
            // The title is shown as given.
            viewHolder.mSetTitle.setText(entity.getTitle());
            // A null or empty result detail shows "无" ("none") instead of a blank.
            if(null!=entity.getResultDetail()&&entity.getResultDetail().length()>0){
                viewHolder.mSetResult.setText(entity.getResultDetail());
            }else{
                viewHolder.mSetResult.setText("无");
            }

            // The wager follows the same rule: null or empty shows "无".
            if(null!=entity.getWager()&&entity.getWager().length()>0){
                viewHolder.mSetBet.setText(entity.getWager());
            }else{
                viewHolder.mSetBet.setText("无");
            }

            // Shows "start至end" ("start to end") only when both times are non-null; if either is
            // missing the field reads "无". Unlike the checks above, empty strings are not tested
            // here.
            if(null!=entity.getStartTime()&&null!=entity.getEndTime()){
                viewHolder.mSetTime.setText(entity.getStartTime()+"至"+entity.getEndTime());
            }else{
                viewHolder.mSetTime.setText("无");
            }
            // The set-result button is hidden on every row of this list.
            viewHolder.mBtnSet.setVisibility(View.GONE);
            // Same "N days left" text as the upper panel, written to the lower panel's own view.
            viewHolder.mDownRemainingDay.setText("还剩"+entity.getRemainingDate()+"天");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size, so binding is never asked for a
        // row when no data exists.
        return (null!=mEntities&&mEntities.size()>0)?mEntities.size():0;
    }

    /**
     * Caches every view of both panels once, so onBindViewHolder does not search the row on each
     * bind.
     */
    class PersonChallengeAllViewHolder extends RecyclerView.ViewHolder{
        ImageView mUpChallengeType;
        LinearLayout mUpParentBg;
        TextView mUpRemainingDay;
        LinearLayout mDownParentBg;

        LinearLayout mDownParentLayout;

        TextView mUpLeftScore;
        ImageView mUpLeftWinnerHead;
        ImageView mUpLeftWinnerBg;
        ImageView mUpLeftSad;

        TextView mUpLeftName;
        TextView mUpLeftOrg;
        RoundedImageView mUpLeftHead;

        TextView mUpRightScore;
        ImageView mUpRightWinnerHead;
        ImageView mUpRightWinnerBg;
        ImageView mUpRightSad;

        TextView mUpRightName;
        TextView mUpRightOrg;
        RoundedImageView mUpRightHead;

        ImageView mDownLeftWinnerHead;
        ImageView mDownLeftWinnerBg;
        ImageView mDownLeftSad;

        TextView mDownLeftName;
        TextView mDownLeftOrg;
        RoundedImageView mDownLeftHead;

        ImageView mDownRightWinnerHead;
        ImageView mDownRightWinnerBg;
        ImageView mDownRightSad;


        TextView mDownRightName;
        TextView mDownRightOrg;
        RoundedImageView mDownRightHead;

        TextView mDownRemainingDay;

        TextView mSetTitle;
        Button mBtnSet;
        TextView mSetResult;
        TextView mSetBet;
        TextView mSetTime;

        ImageView mDownChallengeType;


        /**
         * Looks up each view by id in the inflated row; a view whose layout type differs from its
         * cast throws ClassCastException when the holder is created.
         */
        public PersonChallengeAllViewHolder(@NonNull View itemView) {
            super(itemView);
            mUpChallengeType=(ImageView)itemView.findViewById(R.id.iv_item_person_challenge_type);
            mUpParentBg=(LinearLayout)itemView.findViewById(R.id.ll_item_person_challenge_up_bg_parent);
            mDownParentBg=(LinearLayout)itemView.findViewById(R.id.ll_item_person_challenge_down_bg);
            mUpRemainingDay=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_day);

            mDownParentLayout=(LinearLayout)itemView.findViewById(R.id.ll_item_person_challenge_down_bg_parent);

            mUpLeftScore=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_left_score);
            mUpLeftWinnerHead=(ImageView)itemView.findViewById(R.id.iv_up_winner_left);
            mUpLeftWinnerBg=(ImageView)itemView.findViewById(R.id.iv_up_winner_bg_left);
            mUpLeftSad=(ImageView)itemView.findViewById(R.id.iv_up_sad_left);
            mUpLeftName=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_left_name);
            mUpLeftOrg=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_left_org);
            mUpLeftHead=(RoundedImageView)itemView.findViewById(R.id.iv_item_person_challenge_left_head);

            mUpRightScore=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_right_score);
            mUpRightWinnerHead=(ImageView)itemView.findViewById(R.id.iv_up_winner_right);
            mUpRightWinnerBg=(ImageView)itemView.findViewById(R.id.iv_up_winner_bg_right);
            mUpRightSad=(ImageView)itemView.findViewById(R.id.iv_up_sad_right);
            mUpRightName=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_right_name);
            mUpRightOrg=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_right_org);
            mUpRightHead=(RoundedImageView)itemView.findViewById(R.id.iv_item_person_challenge_right_head);

            mDownLeftWinnerHead=(ImageView)itemView.findViewById(R.id.iv_down_winner_left);
            mDownLeftWinnerBg=(ImageView)itemView.findViewById(R.id.iv_down_winner_bg_left);
            mDownLeftSad=(ImageView)itemView.findViewById(R.id.iv_down_sad_left);
            mDownLeftName=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_custom_left_name);
            mDownLeftOrg=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_custom_left_org);
            mDownLeftHead=(RoundedImageView)itemView.findViewById(R.id.iv_item_person_challenge_custom_left_head);

            mDownRightWinnerHead=(ImageView)itemView.findViewById(R.id.iv_down_winner_right);
            mDownRightWinnerBg=(ImageView)itemView.findViewById(R.id.iv_down_winner_bg_right);
            mDownRightSad=(ImageView)itemView.findViewById(R.id.iv_down_sad_right);
            mDownRightName=(TextView)itemView.findViewById(R.id.iv_item_person_challenge_custom_right_name);
            mDownRightOrg=(TextView)itemView.findViewById(R.id.iv_item_person_challenge_custom_right_org);
            mDownRightHead=(RoundedImageView)itemView.findViewById(R.id.iv_item_person_challenge_custom_right_head);

            mDownRemainingDay=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_down_day);

            mSetTitle=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_custom_right_title);
            mBtnSet=(Button)itemView.findViewById(R.id.btn_item_challenge_set_result);
            mSetResult=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_custom_right_result);
            mSetBet=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_custom_right_bet);
            mSetTime=(TextView)itemView.findViewById(R.id.tv_item_person_challenge_custom_right_time);

            mDownChallengeType=(ImageView)itemView.findViewById(R.id.iv_item_person_challenge_custom_type);
        }
    }

    /**
     * Stores the listener, replacing any earlier one.
     */
    public void setClick(PersonChallengeAllAdapterOnClick click) {
        this.mClick = click;
    }

    /**
     * Callback that receives the participant list of a challenge.
     */
    public interface PersonChallengeAllAdapterOnClick{
        void setResultOnClick(List<PersonChallengeUserEntity> list);
    }
}
