/*
 * Binds a list of finished two-sided challenges to RecyclerView rows, with one row per
 * AllBetChallengeInfoEntity. The caller passes the list to initData, which triggers a full
 * refresh. RecyclerView then asks getItemCount for the row count, onCreateViewHolder for new rows
 * built from one shared layout, and onBindViewHolder to fill each row. Binding walks the entity's
 * challenger list and sends each challenger to the left or right half of the row by its challenger
 * flag, then picks the result banner, wager panel, crown and ring from the winner and wager flags.
 * The score unit name is read from the current user once, when the adapter is built, and the
 * current user id decides which challenger is labelled as the viewer.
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

public class AllFinishingChallengeAdapter extends RecyclerView.Adapter<AllFinishingChallengeAdapter.AllBetViewHolder> {

	private Context mContext;
	/**
	 * Holds the caller's list by reference and is null until initData runs; getItemCount treats
	 * that as zero rows.
	 */
	private List<AllBetChallengeInfoEntity> mEntities;
	/**
	 * Unit name added to most score texts. It is read only in the constructor, so a later change
	 * to the current user's score name is not seen until a new adapter is built.
	 */
	private String mScoreName;

	public AllFinishingChallengeAdapter(Context context) {
		// A current user must exist when the adapter is constructed, because getScoreName is
		// called on it directly.
		mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();
		mContext = context;
	}

	public void initData(List<AllBetChallengeInfoEntity> entities){
		mEntities = entities;
		// A full-data notify rebinds every visible row; no item-level change events are sent.
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public AllBetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself; passing
		// the parent still lets the layout params from the XML apply.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_ongoing_challenge_rc_list, viewGroup, false);
		return new AllBetViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AllBetViewHolder holder, int i) {
		// Index i comes from RecyclerView and is below getItemCount, so mEntities is non-null and
		// non-empty here.
		AllBetChallengeInfoEntity entity = mEntities.get(i);

		// Etype 1 and 2 each show their own badge. Any other value hides the badge, so a recycled
		// row does not keep the previous entity's icon.
		if(1 == entity.getEtype()){
			holder.mChallengeType.setVisibility(View.VISIBLE);
			holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
		}else if(2 ==entity.getEtype()){
			holder.mChallengeType.setVisibility(View.VISIBLE);
			holder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
		}else {
			holder.mChallengeType.setVisibility(View.GONE);
		}

		//遍历挑战人并绑定到左右两侧
		for(int j =0; j < entity.getChallengerUserList().size(); j++){
			//判断挑战人是左侧还是右侧
			if(1 == entity.getChallengerUserList().get(j).getChallenger()){
				// Challenger flag 1 sends this entry to the left half and 2 to the right; entries
				// with other values are skipped. If two entries share a side, the later one
				// overwrites the earlier. For a list ordered [right, left], the right half is
				// bound first, then the left.
				ImageUtil.loadQuarter(holder.mLeftHead, R.mipmap.res_app_default_user_no_head,
						entity.getChallengerUserList().get(j).getImageUrl());
				// Name, banner and wager panel are only updated when a current user id exists;
				// otherwise these views keep whatever they showed before.
				if(UserManager.getInstance().getCurrentUserId() != null){
					if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(j).getUserId())){
						// The viewer's own entry gets a fixed self label instead of the user name.
						holder.mLeftName.setText("我自己");
					}else {
						holder.mLeftName.setText(entity.getChallengerUserList().get(j).getUserName());
					}
					//挑战人是否下注
					if(1 == entity.getChallengerUserList().get(j).getIsWager()){
						//左侧下注人
						if(1 == entity.getChallengerUserList().get(j).getWinner()){
							//左侧胜利
							holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
							holder.mLeftRankingBg.setVisibility(View.VISIBLE);
							// Example of a wagered win: with winnerScore 30 and score name X, the
							// banner text ends in 30X. The wager panel shows wagerScore next to
							// the yellow icon.
							holder.mLeftRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
							holder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
							holder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
							holder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getWagerScore()));
						}else if(2 == entity.getChallengerUserList().get(j).getWinner()){
							//左侧失败
							holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
							holder.mLeftRankingBg.setVisibility(View.VISIBLE);
							// The loss text also uses winnerScore, while the panel shows
							// wagerScore with the gray icon. With winnerScore 20 and wagerScore
							// 10, the banner ends in 20 plus the score name and the panel reads
							// 10.
							holder.mLeftRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
							holder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
							holder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
							holder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getWagerScore()));
						}else if(3 == entity.getChallengerUserList().get(j).getWinner()){
							holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
							holder.mLeftRankingBg.setVisibility(View.VISIBLE);
							// Winner value 3 shows the draw banner with fixed text and no score,
							// and hides the wager panel.
							holder.mLeftRankingContent.setText("平局! 棋逢对手");
							holder.mLeftBetIntegralParent.setVisibility(View.GONE);
						}else {
							// Any winner value other than 1, 2 or 3 hides both the banner and the
							// wager panel.
							holder.mLeftBetIntegralParent.setVisibility(View.GONE);
							holder.mLeftRankingBg.setVisibility(View.GONE);
						}
					}else {
						// Without a wager, the banner still appears, but only on the viewer's own
						// entry. Other non-wagering challengers get neither banner nor panel, and
						// the wager panel is hidden in every branch of this block.
						if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(j).getUserId())){
							if(1 == entity.getChallengerUserList().get(j).getWinner()){
								//左侧胜利
								holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
								holder.mLeftRankingBg.setVisibility(View.VISIBLE);
								holder.mLeftRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
								holder.mLeftBetIntegralParent.setVisibility(View.GONE);
							}else if(2 == entity.getChallengerUserList().get(j).getWinner()){
								//左侧失败
								holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
								holder.mLeftRankingBg.setVisibility(View.VISIBLE);
								holder.mLeftRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
								holder.mLeftBetIntegralParent.setVisibility(View.GONE);
							}else if(3 == entity.getChallengerUserList().get(j).getWinner()){
								holder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
								holder.mLeftRankingBg.setVisibility(View.VISIBLE);
								holder.mLeftRankingContent.setText("平局! 棋逢对手");
								holder.mLeftBetIntegralParent.setVisibility(View.GONE);
							}else {
								//非左侧下注人
								holder.mLeftBetIntegralParent.setVisibility(View.GONE);
								holder.mLeftRankingBg.setVisibility(View.GONE);
							}
						}else {
							//非左侧下注人
							holder.mLeftBetIntegralParent.setVisibility(View.GONE);
							holder.mLeftRankingBg.setVisibility(View.GONE);
						}
					}
				}

				if(1 == entity.getEtype()){
//          1 代表积分
					holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
					// Etype 1 appends the user's score name to the grade, and etype 2 appends a
					// fixed credit unit instead. For example, grade 5 with etype 2 gives 5
					// followed by that unit. Other types hide the line.
					holder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getGrade()) + mScoreName);
				}else if(2 == entity.getEtype()){
//          2 代表学分
					holder.mLeftSupportNumber.setVisibility(View.VISIBLE);
					holder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getGrade()) + "学分");
				}else {
					holder.mLeftSupportNumber.setVisibility(View.GONE);
				}

				// Only winner value 1 gets the crown and golden ring; draws, losses and unknown
				// values get the white ring. Both branches set the views, so a reused row never
				// keeps a stale crown.
				if(1 == entity.getChallengerUserList().get(j).getWinner()){
					holder.mLeftCrown.setVisibility(View.VISIBLE);
					holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
				}else {
					holder.mLeftCrown.setVisibility(View.GONE);
					holder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
				}
				// Organisation and total score are set for every left entry, whether or not a
				// current user id exists.
				holder.mLeftOrg.setText(entity.getChallengerUserList().get(j).getOrgName());
				// The total score always carries the user's score name, whatever the etype.
				holder.mLeftGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getTotalScore()) + mScoreName);
			}else if(2 == entity.getChallengerUserList().get(j).getChallenger()){
				// The right half repeats the left branch step for step, writing to the right-side
				// views with the same flag checks.
				ImageUtil.loadQuarter(holder.mRightHead, R.mipmap.res_app_default_user_no_head,
						entity.getChallengerUserList().get(j).getImageUrl());
				if(UserManager.getInstance().getCurrentUserId() != null){
					// The same self-label rule as the left: comparing ids decides whether the
					// fixed self text or the user name is shown.
					if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(j).getUserId())){
						holder.mRightName.setText("我自己");
					}else {
						holder.mRightName.setText(entity.getChallengerUserList().get(j).getUserName());
					}
					//挑战人是否下注
					if(1 == entity.getChallengerUserList().get(j).getIsWager()){
						//右侧下注人
						if(1 == entity.getChallengerUserList().get(j).getWinner()){
							//右侧胜利
							holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
							holder.mRightRankingBg.setVisibility(View.VISIBLE);
							// The same wagered-win rule as the left: the banner shows winnerScore
							// plus score name, and the panel shows wagerScore with the yellow
							// icon.
							holder.mRightRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
							holder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
							holder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
							holder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getWagerScore()));
						}else if(2 == entity.getChallengerUserList().get(j).getWinner()){
							//右侧失败
							holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
							holder.mRightRankingBg.setVisibility(View.VISIBLE);
							holder.mRightRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
							holder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
							holder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
							holder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getWagerScore()));
						}else if(3 == entity.getChallengerUserList().get(j).getWinner()){
							holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
							holder.mRightRankingBg.setVisibility(View.VISIBLE);
							holder.mRightRankingContent.setText("平局! 棋逢对手");
							holder.mRightBetIntegralParent.setVisibility(View.GONE);
						}else {
							holder.mRightRankingBg.setVisibility(View.GONE);
							holder.mRightBetIntegralParent.setVisibility(View.GONE);
						}
					}else {
						// As on the left, a right challenger without a wager shows a banner only
						// when it is the viewer, and never shows the wager panel.
						if(UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(j).getUserId())){
							if(1 == entity.getChallengerUserList().get(j).getWinner()){
								//右侧胜利
								holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
								holder.mRightRankingBg.setVisibility(View.VISIBLE);
								holder.mRightRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
								holder.mRightBetIntegralParent.setVisibility(View.GONE);
							}else if(2 == entity.getChallengerUserList().get(j).getWinner()){
								//右侧失败
								holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
								holder.mRightRankingBg.setVisibility(View.VISIBLE);
								holder.mRightRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(j).getWinnerScore()) + mScoreName);
								holder.mRightBetIntegralParent.setVisibility(View.GONE);
							}else if(3 == entity.getChallengerUserList().get(j).getWinner()){
								holder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
								holder.mRightRankingBg.setVisibility(View.VISIBLE);
								holder.mRightRankingContent.setText("平局! 棋逢对手");
								holder.mRightBetIntegralParent.setVisibility(View.GONE);
							}else {
								//非右侧下注人
								holder.mRightRankingBg.setVisibility(View.GONE);
								holder.mRightBetIntegralParent.setVisibility(View.GONE);
							}
						}else {
							//非右侧下注人
							holder.mRightRankingBg.setVisibility(View.GONE);
							holder.mRightBetIntegralParent.setVisibility(View.GONE);
						}
					}
				}

				if(1 == entity.getEtype()){
//          1 代表积分
					holder.mRightSupportNumber.setVisibility(View.VISIBLE);
					// The same etype-driven unit choice as the left grade line: score name for 1,
					// fixed credit unit for 2, hidden otherwise.
					holder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getGrade()) + mScoreName);
				}else if(2 == entity.getEtype()){
//          2 代表学分
					holder.mRightSupportNumber.setVisibility(View.VISIBLE);
					holder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getGrade()) + "学分");
				}else {
					holder.mRightSupportNumber.setVisibility(View.GONE);
				}
				holder.mRightOrg.setText(entity.getChallengerUserList().get(j).getOrgName());
				// The crown and golden ring follow winner value 1 only, matching the left side.
				if(1 == entity.getChallengerUserList().get(j).getWinner()){
					holder.mRightCrown.setVisibility(View.VISIBLE);
					holder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
				}else {
					holder.mRightCrown.setVisibility(View.GONE);
					holder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
				}
				// The total score is written for every right entry, even when no current user id
				// exists.
				holder.mRightGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(j).getTotalScore()) + mScoreName);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list and an empty list both give zero rows; otherwise the list size is used.
		return null == mEntities || mEntities.size() <= 0 ? 0 : mEntities.size();
	}

	/**
	 * Holds every view reference of one row. They are looked up once when the holder is created,
	 * so rebinding does not search the view tree.
	 */
	class AllBetViewHolder extends RecyclerView.ViewHolder{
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

		public AllBetViewHolder(@NonNull View itemView) {
			super(itemView);
			// 左侧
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
			// The type badge belongs to the whole row and is looked up along with the left-side
			// views.
			mChallengeType = (ImageView) itemView.findViewById(R.id.iv_challenge_type);
			// 右侧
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
