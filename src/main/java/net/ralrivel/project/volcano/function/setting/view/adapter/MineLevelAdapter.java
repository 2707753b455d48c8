/*
 * Lists score levels in a RecyclerView, one row per entry of the list given to initAdapter. Each
 * row shows the level name with its rank and its credit range, plus a marker on any level whose
 * isUser value equals 1.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineLearnIntegralLevelInfoEntity;
import net.ralrivel.project.volcano.R;

public class MineLevelAdapter extends RecyclerView.Adapter<MineLevelAdapter.MineLevelViewHolder>{

	private Context mContext;
	private List<MineLearnIntegralLevelInfoEntity> mList;

	public MineLevelAdapter(Context context){
		mContext = context;
	}

	/**
	 * Keeps the caller's list by reference and redraws every row; a null list yields zero rows.
	 */
	public void initAdapter(List<MineLearnIntegralLevelInfoEntity> entities) {
		this.mList = entities;
		this.notifyDataSetChanged();
	}

	@Override
	public MineLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mine_level, parent, false);
        return new MineLevelViewHolder(contentView);
    }

	@Override
	public void onBindViewHolder(MineLevelViewHolder holder, int position) {
		final MineLearnIntegralLevelInfoEntity entity = mList.get(position);
		// Name and rank join as name + " LV" + rank, so rank 3 of a level named A reads "A LV3".
		// The credit scope is shown as given, followed by the credit suffix.
		holder.mName.setText(entity.getEname()+" LV"+String.valueOf(entity.getRank()));
		holder.mNum.setText(entity.getCreditScope()+"学分");
		// Both branches set visibility because rows are recycled; without the GONE branch, a
		// reused row would keep the marker.
		if(1 == entity.getIsUser()){
			holder.mIsMine.setVisibility(View.VISIBLE);
		}else{
			holder.mIsMine.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mList != null && mList.size() > 0 ? mList.size() : 0;
	}


	class MineLevelViewHolder extends RecyclerView.ViewHolder{

		TextView mNum;
		TextView mName;
		RelativeLayout mIsMine;
		ImageView mPic;
		public MineLevelViewHolder(View itemView) {
			super(itemView);

			mNum = (TextView)itemView.findViewById(R.id.tv_item_mine_level_num);
			mName = (TextView)itemView.findViewById(R.id.tv_item_mine_level_name);
			mIsMine = (RelativeLayout)itemView.findViewById(R.id.rl_item_mine_level_mine);
			mPic = (ImageView)itemView.findViewById(R.id.iv_item_mine_level_pic);
		}
	}

}
