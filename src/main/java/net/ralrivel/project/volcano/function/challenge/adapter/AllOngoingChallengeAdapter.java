/*
 * Shows a read-only list of ongoing challenges, one row per challenge with the initiator on the
 * left and the challenged user on the right. initData swaps in the list and redraws everything.
 * onBindViewHolder picks each user's side from their challenger flag and fills that side's views.
 * The challenge type sets the badge image and the suffix on each side's stake figure. The score
 * name is read from the current user once, in the constructor, and reused for every row.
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
import net.ralrivel.project.corelib.entity.ChallengeUserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class AllOngoingChallengeAdapter extends RecyclerView.Adapter<AllOngoingChallengeAdapter.AllOngoingViewHolder> {
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context mContext;
    /**
     * Row data as handed to initData; it stays null until then, which getItemCount reports as zero
     * rows.
     */
    private List<AllBetChallengeInfoEntity> mEntities;
    /**
     * Suffix for stake and total figures, read once, so a later change to the user's score name
     * does not show until a new adapter is built.
     */
    private String mScoreName;


    public AllOngoingChallengeAdapter(Context context) {
        mScoreName =  UserManager.getInstance().getCurrentUser().getScoreName();
        mContext=context;
    }

    /**
     * 设置数据
     * */
    public void initData(List<AllBetChallengeInfoEntity> entities){
        // Keeps the caller's list object rather than a copy of its items, and then redraws every
        // row.
        mEntities=entities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllOngoingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_all_ongoing_challenge_rc_list,viewGroup,false);
        return new AllOngoingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllOngoingViewHolder holder, int position) {
        // Assumes getItemCount already bounded position, so mEntities is non-null and holds this
        // index.
        AllBetChallengeInfoEntity entity=mEntities.get(position);
        // Type 1 and type 2 each get their own badge image, and any other type hides the badge.
        // Visibility is set on every path so a recycled row never keeps the previous row's badge.
        if(1==entity.getEtype()){
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);

        }else if(2==entity.getEtype()){
            holder.mChallengeType.setVisibility(View.VISIBLE);
            holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
        }else{
            holder.mChallengeType.setVisibility(View.GONE);
        }

        // Each user goes to a side by their challenger flag: 1 fills the left side and 2 fills the
        // right side. Any other flag is skipped. If two users share a flag, the later one in the
        // list overwrites that side.
        for(int i=0;i<entity.getChallengerUserList().size();i++){
            //发起人
            if(1==entity.getChallengerUserList().get(i).getChallenger()){
                ImageUtil.loadQuarter(holder.mLeftHead, R.mipmap.res_app_default_user_no_head,entity.getChallengerUserList().get(i).getImageUrl());;
                // The name is written only when a current user id is known. A match swaps the
                // user's name for the fixed self label.
                if(UserManager.getInstance().getCurrentUserId()!=null){
                    if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        holder.mLeftName.setText("我自己");
                    }else{
                        holder.mLeftName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }
                //挑战类型积分/学分
                if(1==entity.getEtype()){
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade() + mScoreName);

                }else if(2==entity.getEtype()){
                    holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    holder.mLeftSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade()+"学分");

                }else{
                    holder.mLeftSupportNumber.setVisibility(View.GONE);
                }

                holder.mLeftOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                // Ranking background and crown are always hidden and the ring is reset to white,
                // so a recycled holder cannot carry over other styling.
                holder.mLeftRankingBg.setVisibility(View.GONE);
                holder.mLeftCrown.setVisibility(View.GONE);
                holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                // The total always uses mScoreName, whatever the challenge type.
                holder.mLeftGetIntegralNumber.setText(entity.getChallengerUserList().get(i).getTotalScore() + mScoreName);
                //被挑战人
            }else if(2==entity.getChallengerUserList().get(i).getChallenger()){
                // Mirrors the left-side branch above, writing the challenged user into the
                // right-hand views with the same name, stake and reset rules.
                ImageUtil.loadQuarter(holder.mRightHead, R.mipmap.res_app_default_user_no_head,entity.getChallengerUserList().get(i).getImageUrl());;
                if(UserManager.getInstance().getCurrentUserId()!=null){
                    if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())){
                        holder.mRightName.setText("我自己");
                    }else{
                        holder.mRightName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }
                if(1==entity.getEtype()){
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade() + mScoreName);
                }else if(2==entity.getEtype()){
                    holder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    holder.mRightSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade()+"学分");
                }else{
                    holder.mRightSupportNumber.setVisibility(View.GONE);
                }
                holder.mRightOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                holder.mRightRankingBg.setVisibility(View.GONE);
                holder.mRightCrown.setVisibility(View.GONE);
                holder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                holder.mRightGetIntegralNumber.setText(entity.getChallengerUserList().get(i).getTotalScore() + mScoreName);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so onBindViewHolder is never called before
        // initData supplies data.
        return (mEntities!= null) && (mEntities.size()> 0) ? mEntities.size() : 0;
    }

    /**
     * Looks up every child view once per inflated row, so binding only writes values and does no
     * id lookups.
     */
    class AllOngoingViewHolder extends RecyclerView.ViewHolder{

        TextView mLeftName;
        TextView mLeftOrg;
        RelativeLayout mLeftSupportParent;
        ImageView mLeftSupportState;
        TextView mLeftSupportNumber;
        RoundedImageView mLeftHead;
        TextView mLeftRankingContent;
        RelativeLayout mLeftRankingBg;
        ImageView mLeftCrown;
        RelativeLayout mLeftHeadRing;
        ImageView mLeftIntegralIcon;
        TextView mLeftIntegralNumber;
        TextView mLeftGetIntegralNumber;
        TextView mRightName;
        TextView mRightOrg;
        RelativeLayout mRightSupportParent;
        ImageView mRightSupportState;
        TextView mRightSupportNumber;
        RoundedImageView mRightHead;
        TextView mRightRankingContent;
        RelativeLayout mRightRankingBg;
        ImageView mRightCrown;
        RelativeLayout mRightHeadRing;
        ImageView mRightIntegralIcon;
        TextView mRightIntegralNumber;
        TextView mRightGetIntegralNumber;
        LinearLayout mLeftBetIntegralParent;
        LinearLayout mRightBetIntegralParent;
        ImageView mChallengeType;

        public AllOngoingViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids must exist in item_all_ongoing_challenge_rc_list, or the matching field
            // stays null and binding fails when it uses that field.
            mLeftRankingBg=itemView.findViewById(R.id.rl_challenge_left_ranking_bg);
            mLeftRankingContent=itemView.findViewById(R.id.tv_challenge_left_ranking_content);
            mLeftName=itemView.findViewById(R.id.tv_challenge_left_name);
            mLeftOrg=itemView.findViewById(R.id.tv_challenge_left_org);
            mLeftCrown=itemView.findViewById(R.id.rl_challenge_left_crown);
            mLeftHeadRing=itemView.findViewById(R.id.rl_challenge_left_head_ring);
            mLeftHead=itemView.findViewById(R.id.iv_challenge_left_head);
            mLeftGetIntegralNumber=itemView.findViewById(R.id.tv_challenge_left_get_number);
            mLeftIntegralIcon=itemView.findViewById(R.id.iv_challenge_left_integral_icon);
            mLeftIntegralNumber=itemView.findViewById(R.id.tv_challenge_left_integral_number);
            mLeftSupportNumber=itemView.findViewById(R.id.tv_challenge_left_support_number);
            mLeftBetIntegralParent=itemView.findViewById(R.id.ll_challenge_left_bet_integral_parent);
            mChallengeType=itemView.findViewById(R.id.iv_challenge_type);



            mRightRankingBg=itemView.findViewById(R.id.rl_challenge_right_ranking_bg);
            mRightRankingContent=itemView.findViewById(R.id.tv_challenge_right_ranking_content);
            mRightName=itemView.findViewById(R.id.tv_challenge_right_name);
            mRightOrg=itemView.findViewById(R.id.tv_challenge_right_org);
            mRightCrown=itemView.findViewById(R.id.rl_challenge_right_crown);
            mRightHeadRing=itemView.findViewById(R.id.rl_challenge_right_head_ring);
            mRightHead=itemView.findViewById(R.id.iv_challenge_right_head);
            mRightGetIntegralNumber=itemView.findViewById(R.id.tv_challenge_right_get_number);
            mRightIntegralIcon=itemView.findViewById(R.id.iv_challenge_right_integral_icon);
            mRightIntegralNumber=itemView.findViewById(R.id.tv_challenge_right_integral_number);
            mRightSupportNumber=itemView.findViewById(R.id.tv_challenge_right_support_number);
            mRightBetIntegralParent=itemView.findViewById(R.id.ll_challenge_right_bet_integral_parent);
        }
    }
}
