/*
 * Shows each score rule of a MineIntegralRulesEntity as a RecyclerView row with a title looked up
 * through ScoreRuleEnum, an optional daily or monthly cap, and a points text. initAdapter must
 * supply the entity before any row can exist. Binding reads the rule list by position, and
 * getItemCount reports zero until then.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralrivel.project.corelib.dictionary.ScoreRuleEnum;
import net.ralrivel.project.corelib.entity.MineIntegralRulesEntity;
import net.ralrivel.project.corelib.entity.MineIntegralRulesInfoEntity;
import net.ralrivel.project.volcano.R;

public class MineIntegralRulesAdapter extends RecyclerView.Adapter<MineIntegralRulesAdapter.MineIntegralViewHolder>{

	private Context mContext;
	private MineIntegralRulesEntity mEntity;

	public MineIntegralRulesAdapter(Context context){
		mContext = context;
	}

	/**
	 * Replaces the whole data set and redraws every row; the entity is kept by reference, so later
	 * changes to it show only after another initAdapter or notify call.
	 */
	public void initAdapter(MineIntegralRulesEntity entity) {
		this.mEntity = entity;
		this.notifyDataSetChanged();
	}

	@Override
	public MineIntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_mine_integral_rules, parent, false);
		return new MineIntegralViewHolder(contentView);
    }

	@Override
	public void onBindViewHolder(MineIntegralViewHolder holder, int position) {
		// Position indexes straight into the score rule list that getItemCount sizes, so both must
		// read the same list.
		final MineIntegralRulesInfoEntity entity = mEntity.getScoreRuleList().get(position);
		holder.mTitle.setText(ScoreRuleEnum.parse(entity.getScoreRule()).getLabel());

		// Views are recycled, so each branch sets visibility itself; any rate other than 1 or 2
		// hides the limit text.
		if(1 == entity.getScoreRate()){
			holder.mMaxNum.setVisibility(View.VISIBLE);
			holder.mMaxNum.setText("(每日上限+" + String.valueOf(entity.getMaxScore()) + ")");
		}else if(2 == entity.getScoreRate()){
			holder.mMaxNum.setVisibility(View.VISIBLE);
			holder.mMaxNum.setText("(每月上限+" + String.valueOf(entity.getMaxScore()) + ")");
		}else{
			holder.mMaxNum.setVisibility(View.GONE);
		}

		// For rule values 2 and 3 with rule category 3, the text lists the sevenDays values and
		// then repeats the last one after an ellipsis: [1, 2, 3] gives " +1 +2 +3...+3". A null
		// list blanks the text, and any other category shows the single score.
		if(2 == entity.getScoreRule()){
			if(3 == entity.getRuleCategory()){
				StringBuilder stringBuilder = new StringBuilder();
				if(entity.getSevenDays() == null){
					holder.mNum.setText("");
				}else{
					for(int i = 0; i < entity.getSevenDays().size(); i++){
						stringBuilder.append(" +"+String.valueOf(entity.getSevenDays().get(i)));
						if(i == entity.getSevenDays().size() - 1){
							stringBuilder.append("...+"+String.valueOf(entity.getSevenDays().get(i)));
						}
					}
					holder.mNum.setText(stringBuilder.toString());
				}
				
			}else{
				holder.mNum.setText("+"+String.valueOf(entity.getScore()));
			}
			
		}else if(3 == entity.getScoreRule()){
			if(3 == entity.getRuleCategory()){
				if(entity.getSevenDays() == null){
					holder.mNum.setText("");
				}else{
					StringBuilder stringBuilder = new StringBuilder();
					for(int i = 0; i < entity.getSevenDays().size(); i++){
						stringBuilder.append(" +"+String.valueOf(entity.getSevenDays().get(i)));
						if(i == entity.getSevenDays().size() - 1){
							stringBuilder.append("...+"+String.valueOf(entity.getSevenDays().get(i)));
						}
					}
					holder.mNum.setText(stringBuilder.toString());
				}
				
			}else{
				holder.mNum.setText("+"+String.valueOf(entity.getScore()));
			}
		}else if(529 == entity.getScoreRule()){
			holder.mNum.setText(String.valueOf(entity.getScore()));
		}
		else{
			holder.mNum.setText("+"+String.valueOf(entity.getScore()));
		}
	}

	@Override
	public int getItemCount() {
		// Zero while no entity is set, so the list draws nothing before initAdapter.
		return mEntity != null && mEntity.getScoreRuleList().size() > 0 ? mEntity.getScoreRuleList().size() : 0;
	}


	/**
	 * Caches the three text views of item_lv_mine_integral_rules so binding skips repeated
	 * lookups.
	 */
	class MineIntegralViewHolder extends RecyclerView.ViewHolder{

		TextView mTitle;
		TextView mNum;
		TextView mMaxNum;
		public MineIntegralViewHolder(View itemView) {
			super(itemView);

			mTitle = (TextView)itemView.findViewById(R.id.tv_item_integral_rules_title);
			mNum = (TextView)itemView.findViewById(R.id.tv_item_integral_rules_num);
			mMaxNum = (TextView)itemView.findViewById(R.id.tv_item_integral_rules_max);
		}
	}

}
