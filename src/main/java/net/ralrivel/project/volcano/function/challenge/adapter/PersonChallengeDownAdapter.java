/*
 * Binds a list of challenge records to rows of a two-sided list item for a platform ListView, one
 * participant per side. initData swaps in the record list and triggers a redraw. getView then
 * inflates or recycles a row, caches its child views in a holder, and fills the left column from
 * the participant marked challenger 1 and the right column from the one marked 2. What each side
 * shows depends on the challenge type, whether the participant wagered, the winner code, and
 * whether the participant is the signed-in user as reported by UserManager. The score unit label
 * is read once when the adapter is built and is appended to most score texts.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
 * Each getView call recomputes a row's look from its record. Rows are recycled, so any view that a
 * path leaves unwritten keeps whatever an earlier record put there.
 */
public class PersonChallengeDownAdapter extends BaseAdapter{

	private Context mContext;
    /**
     * Score unit label taken from the user who is current when the adapter is constructed. It is
     * appended after winner, grade and total scores, and it is not re-read if the current user
     * changes later.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();
	/**
	 * Backing records. The field stays null until initData is called, and it holds the caller's
	 * list by reference.
	 */
	private List<AllBetChallengeInfoEntity> mEntities;
	
	
    /**
     * Only keeps the context used to inflate rows. Because the list stays null until initData,
     * getCount reports zero until then.
     */
    public PersonChallengeDownAdapter(Context context) {
		mContext = context;
	}

    /**
     * Stores the caller's list as given and asks the ListView to re-query the count and rows.
     * Later edits to that same list appear only after another notifyDataSetChanged.
     */
    public void initData(List<AllBetChallengeInfoEntity> entities){
        this.mEntities = entities;
        notifyDataSetChanged();
    }
    
	@Override
    public int getCount() {
        // Treats a null list and an empty list alike as zero rows, so the ListView does not
        // request rows before data arrives.
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
	}

	@Override
    public Object getItem(int position) {
        // Returns the record at the position. It is meant for positions below the count reported
        // by getCount.
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position, not the record, when
        // initData supplies a reordered list.
        return position;
    }
    
    /**
     * Builds one row. It reuses convertView when the ListView offers one, or else inflates a row
     * and caches its views. It then paints the type icon and walks the record's participant list,
     * sending each participant to a column by its challenger code.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChallengeAdapterViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChallengeAdapterViewHolder();
            // Inflates against the parent so the layout params apply, but does not attach the row.
            // The holder is then filled and stored as the view's tag so that recycled rows skip
            // the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_challenge_lv_list, parent,
                    false);
            //左头像部分
            viewHolder.mLeftRankingBg = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_left_ranking_bg);
            viewHolder.mLeftRankingContent = (TextView) convertView.findViewById(R.id.tv_challenge_left_ranking_content);
            viewHolder.mLeftName = (TextView) convertView.findViewById(R.id.tv_challenge_left_name);
            viewHolder.mLeftOrg = (TextView) convertView.findViewById(R.id.tv_challenge_left_org);
            viewHolder.mLeftCrown = (ImageView) convertView.findViewById(R.id.rl_challenge_left_crown);
            viewHolder.mLeftHeadRing = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_left_head_ring);
            viewHolder.mLeftHead = (RoundedImageView) convertView.findViewById(R.id.iv_challenge_left_head);
            viewHolder.mLeftGetIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_left_get_number);
            viewHolder.mLeftIntegralIcon = (ImageView) convertView.findViewById(R.id.iv_challenge_left_integral_icon);
            viewHolder.mLeftIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_left_integral_number);
            viewHolder.mLeftSupportNumber = (TextView) convertView.findViewById(R.id.tv_challenge_left_support_number);
            viewHolder.mLeftSupportParent = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_left_support_parent);
            viewHolder.mLeftSupportState = (ImageView) convertView.findViewById(R.id.iv_challenge_left_support_state);
            viewHolder.mLeftSupportText = (TextView) convertView.findViewById(R.id.tv_challenge_left_support_text);
            viewHolder.mLeftBetIntegralParent = (LinearLayout) convertView.findViewById(R.id.ll_challenge_left_bet_integral_parent);
            viewHolder.mChallengeType =  (ImageView) convertView.findViewById(R.id.iv_challenge_type);
            //右头像部分
            viewHolder.mRightRankingBg = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_right_ranking_bg);
            viewHolder.mRightRankingContent = (TextView) convertView.findViewById(R.id.tv_challenge_right_ranking_content);
            viewHolder.mRightName = (TextView) convertView.findViewById(R.id.tv_challenge_right_name);
            viewHolder.mRightOrg = (TextView) convertView.findViewById(R.id.tv_challenge_right_org);
            viewHolder.mRightCrown = (ImageView) convertView.findViewById(R.id.rl_challenge_right_crown);
            viewHolder.mRightHeadRing = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_right_head_ring);
            viewHolder.mRightHead = (RoundedImageView) convertView.findViewById(R.id.iv_challenge_right_head);
            viewHolder.mRightGetIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_right_get_number);
            viewHolder.mRightIntegralIcon = (ImageView) convertView.findViewById(R.id.iv_challenge_right_integral_icon);
            viewHolder.mRightIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_right_integral_number);
            viewHolder.mRightSupportNumber = (TextView) convertView.findViewById(R.id.tv_challenge_right_support_number);
            viewHolder.mRightSupportParent = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_right_support_parent);
            viewHolder.mRightSupportState = (ImageView) convertView.findViewById(R.id.iv_challenge_right_support_state);
            viewHolder.mRightSupportText = (TextView) convertView.findViewById(R.id.tv_challenge_right_support_text);
            viewHolder.mRightBetIntegralParent = (LinearLayout) convertView.findViewById(R.id.ll_challenge_right_bet_integral_parent);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder that was set when it was first inflated.
            viewHolder = (ChallengeAdapterViewHolder) convertView.getTag();
        }
        
        // Record for this row. Inside the loop, its participant list is read again with get(i) at
        // each use.
        AllBetChallengeInfoEntity entity = mEntities.get(position);

        /**
         * 挑战类型图标：1 积分，2 学分
         */
        
        if(1 == entity.getEtype()){
        	viewHolder.mChallengeType.setVisibility(View.VISIBLE);
        	viewHolder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
        }else if(2 == entity.getEtype()){
        	viewHolder.mChallengeType.setVisibility(View.VISIBLE);
        	viewHolder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits) ;
        }else{
        	// Any other type hides the icon. Setting GONE matters because a recycled row may still
        	// show the icon from an earlier record.
        	viewHolder.mChallengeType.setVisibility(View.GONE);
        }
        
        // Each participant goes to one column by challenger code: 1 fills the left side, 2 fills
        // the right, and any other code is skipped. If two entries share a code, the later entry
        // overwrites the earlier one's texts and images.
        for(int i = 0; i < entity.getChallengerUserList().size(); i++){
        	if(1 == entity.getChallengerUserList().get(i).getChallenger()){
        		ImageUtil.loadQuarter(viewHolder.mLeftHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                // The name, result badge and wager block are written only when a current user id
                // exists. With no id, those views are not touched for this row.
                if(UserManager.getInstance().getCurrentUserId() != null){
                	//当前用户名
                	if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())){
                        // The signed-in user's own entry is labelled as themselves rather than by
                        // user name.
                        viewHolder.mLeftName.setText("我自己");
                	}else{
               		 	viewHolder.mLeftName.setText(entity.getChallengerUserList().get(i).getUserName());
                	}
                	//谁是胜利者
                    if(1 == entity.getChallengerUserList().get(i).getIsWager()){
                    	// For a participant who wagered, the badge follows the winner code: 1 is a
                    	// win, 2 a loss, 3 a draw, and any other value hides both the badge and
                    	// the wager block. A win and a loss both show the wager block with the
                    	// staked amount; only the icon colour differs.
                    	if(1 == entity.getChallengerUserList().get(i).getWinner()){
            				viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
            				viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
            				// Example: a winnerScore of 20 gives the text 胜利! 赢得20 followed by the
            				// score unit label.
            				viewHolder.mLeftRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
            				//显示押分模块
            				viewHolder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
            				viewHolder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
            				viewHolder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
            			}else if(2 ==  entity.getChallengerUserList().get(i).getWinner()){
            				viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
            				viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
            				// The loss text also reads getWinnerScore, so a winnerScore of 15
            				// shows 失败! 损失15 plus the unit label.
            				viewHolder.mLeftRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
            				//显示押分模块
            				viewHolder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
            				viewHolder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
            				viewHolder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
            			}else if(3 ==  entity.getChallengerUserList().get(i).getWinner()){
            				viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
            				viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
            				// A draw shows no amount, and the wager block is hidden even though
            				// the participant wagered.
            				viewHolder.mLeftRankingContent.setText("平局! 棋逢对手");
            				//隐藏押分模块
            				viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
            			}else{
            				viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                    		viewHolder.mLeftRankingBg.setVisibility(View.GONE);
            			}
                    }else{//不押分
                    	// Without a wager, a result badge appears only on the signed-in user's own
                    	// entry. The wager block is hidden in every branch of this path.
                    	if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())){
                        	if(1 == entity.getChallengerUserList().get(i).getWinner()){
                				viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                				viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
                				viewHolder.mLeftRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
                				//隐藏押分模块
            				    viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                			}else if(2 ==  entity.getChallengerUserList().get(i).getWinner()){
                				viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                				viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
                				viewHolder.mLeftRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
                				//隐藏押分模块
            				    viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                			}else if(3 ==  entity.getChallengerUserList().get(i).getWinner()){
                				viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                				viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
                				viewHolder.mLeftRankingContent.setText("平局! 棋逢对手");
                				//隐藏押分模块
                				viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                			}else{
                				viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                        		viewHolder.mLeftRankingBg.setVisibility(View.GONE);
                			}
                    	}else{
            				// A participant who did not wager and is not the signed-in user gets
            				// neither a badge nor a wager block.
            				viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                    		viewHolder.mLeftRankingBg.setVisibility(View.GONE);
                    	}
                    }
                }
                
				//按挑战类型显示成绩
                if(1 == entity.getEtype()){
                	// Grade text follows the challenge type. Type 1 appends the score unit label
                	// and type 2 appends 学分, so a grade of 85 in a type 2 challenge reads 85学分.
                	// Any other type hides the grade text.
                	viewHolder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                	viewHolder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
				}else if( 2 == entity.getEtype()){
					viewHolder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                	viewHolder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分" );
				}else{
                	viewHolder.mLeftSupportNumber.setVisibility(View.GONE);
				}
				
                //谁是冠军
                if(1 == entity.getChallengerUserList().get(i).getWinner()){
            		// Only winner code 1 earns the crown and the golden ring. Losses, draws and
            		// unknown codes all get the white ring, and this branch also clears a crown
            		// that a recycled row may carry.
            		viewHolder.mLeftCrown.setVisibility(View.VISIBLE);
            		viewHolder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
                }else{
            		viewHolder.mLeftCrown.setVisibility(View.GONE);
            		viewHolder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                }
                //左机构与获得积分
                viewHolder.mLeftOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                // The total score is shown with the unit label whatever the wager or winner state.
                viewHolder.mLeftGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);
        	}else if(2 == entity.getChallengerUserList().get(i).getChallenger()){
        		// The right column repeats the left-column logic step for step, writing to the
        		// right-hand views. A change to one side's rules needs the same change on the
        		// other side.
        		ImageUtil.loadQuarter(viewHolder.mRightHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
        		if(UserManager.getInstance().getCurrentUserId() != null){
                	//当前用户名
                	if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())){
                        viewHolder.mRightName.setText("我自己");
                	}else{
               		 	viewHolder.mRightName.setText(entity.getChallengerUserList().get(i).getUserName());
                	}
                    // Uses the same winner-code mapping as the left side: 1 is a win and 2 a loss,
                    // both with the wager amount shown, and 3 is a draw that hides the wager
                    // block.
                    if(1 == entity.getChallengerUserList().get(i).getIsWager()){
                    	if(1 == entity.getChallengerUserList().get(i).getWinner()){
            				viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
            				viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
            				viewHolder.mRightRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
            				//显示押分模块
            				viewHolder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
            				viewHolder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
            				viewHolder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
            			}else if(2 ==  entity.getChallengerUserList().get(i).getWinner()){
            				viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
            				viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
            				viewHolder.mRightRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
            				//显示押分模块
            				viewHolder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
            				viewHolder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
            				viewHolder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
            			}else if(3 ==  entity.getChallengerUserList().get(i).getWinner()){
            				viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
            				viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
            				viewHolder.mRightRankingContent.setText("平局! 棋逢对手");
            				//隐藏押分模块
            				viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
            			}else{
                    		viewHolder.mRightRankingBg.setVisibility(View.GONE);
            				viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
            			}
                    }else{//不押分
                    	// As on the left, the result of a participant who did not wager is shown
                    	// only when that participant is the signed-in user.
                    	if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())){
                        	if(1 == entity.getChallengerUserList().get(i).getWinner()){
                				viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                				viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
                				viewHolder.mRightRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
                				//隐藏押分模块
                				viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                			}else if(2 ==  entity.getChallengerUserList().get(i).getWinner()){
                				viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                				viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
                				viewHolder.mRightRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(i).getWinnerScore()) + mScoreName);
                				//隐藏押分模块
                				viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                			}else if(3 ==  entity.getChallengerUserList().get(i).getWinner()){
                				viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                				viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
                				viewHolder.mRightRankingContent.setText("平局! 棋逢对手");
                				//隐藏押分模块
                				viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                			}else{
                				viewHolder.mRightRankingBg.setVisibility(View.GONE);
                				viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                			}
                    	}else{
                    		viewHolder.mRightRankingBg.setVisibility(View.GONE);
                    		viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                    	}
                    }
                }
                // Grade text for the right participant, chosen by challenge type in the same way
                // as on the left.
                if(1 == entity.getEtype()){
                	viewHolder.mRightSupportNumber.setVisibility(View.VISIBLE);
                	viewHolder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
				}else if( 2 == entity.getEtype()){
					viewHolder.mRightSupportNumber.setVisibility(View.VISIBLE);
                	viewHolder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分" );
				}else{
                	viewHolder.mRightSupportNumber.setVisibility(View.GONE);
				}
               //右机构与获得积分
                viewHolder.mRightOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                
                // Crown and golden ring go only to winner code 1. This check runs outside the
                // user-id block, so it applies even when no current user id exists.
                if(1 == entity.getChallengerUserList().get(i).getWinner()){
            		viewHolder.mRightCrown.setVisibility(View.VISIBLE);
            		viewHolder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
                }else{
            		viewHolder.mRightCrown.setVisibility(View.GONE);
            		viewHolder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                }
                viewHolder.mRightGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);
        	}
        }
        // Returns the reused or newly inflated row. If a record has no participant with code 1 or
        // 2, both columns keep their inflated or recycled content.
        return convertView;
    }

	/**
	 * Holds the row's child views, found once when the row is inflated, so that getView only
	 * writes to them. mChallengeType is grouped with the left fields but is the single type icon
	 * for the whole row.
	 */
	class ChallengeAdapterViewHolder {
				//左头像部分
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
                RelativeLayout mLeftSupportParent;
                ImageView mLeftSupportState;
                TextView mLeftSupportText;
                TextView mLeftSupportNumber;
                LinearLayout mLeftBetIntegralParent;
        		ImageView mChallengeType;
                
				//右头像部分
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
                RelativeLayout mRightSupportParent;
                ImageView mRightSupportState;
                TextView mRightSupportText;
                TextView mRightSupportNumber;
                LinearLayout mRightBetIntegralParent;
        }
}
