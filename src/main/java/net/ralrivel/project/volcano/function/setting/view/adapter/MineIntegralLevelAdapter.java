/*
 * Shows the ladder of score levels: a name with its rank, a score range, a marker on the user's
 * own level, and an icon loaded through Glide. Rows have no click handling. initAdapter swaps in a
 * new list and redraws every row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineIntegralLevelInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.volcano.R;

public class MineIntegralLevelAdapter extends RecyclerView.Adapter<MineIntegralLevelAdapter.MineLevelViewHolder>{

    private Context mContext;
    private List<MineIntegralLevelInfoEntity> mList;

    public MineIntegralLevelAdapter(Context context){
        mContext = context;
    }
    public void initAdapter(List<MineIntegralLevelInfoEntity> list){
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public MineLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mine_integral_level, parent, false);
        return new MineLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MineLevelViewHolder holder, int position) {
        MineIntegralLevelInfoEntity entity = mList.get(position);
        // The rank number is appended after "LV", so rank 3 reads as the rank name followed by
        // "LV3".
        holder.mName.setText(entity.getRankName() + "LV" + String.valueOf(entity.getRank()));
        // The row at the last index is shown as open-ended: score 500 gives "500以上" plus the score
        // name, while earlier rows give a range such as "100~199" plus the name.
        if(position == mList.size()-1){
            holder.mNum.setText(String.valueOf(entity.getScore()) + "以上" + UserManager.getInstance().getCurrentUser().getScoreName());
        }else{
            holder.mNum.setText(String.valueOf(entity.getScore()) + "~" + String.valueOf(entity.getMaxScore()) + UserManager.getInstance().getCurrentUser().getScoreName());
        }

        // Only isUser == 1 shows the marker; both branches run because holders are recycled.
        if(1 ==entity.getIsUser()){
            holder.mIsMine.setVisibility(View.VISIBLE);
        }else{
            holder.mIsMine.setVisibility(View.GONE);
        }
        // Same Glide chain as the gift list: error image, centre crop then 5-radius rounding, full
        // disk caching, cross-fade.
        Glide.with(mContext)
                .load(entity.getImageUrl())
                .error(R.mipmap.res_app_defaualt_all_empty_bg)
                .transform(new CenterCrop(mContext), new RoundTransform(mContext, 5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(holder.mPic);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    class MineLevelViewHolder extends RecyclerView.ViewHolder {
        TextView mNum;
        TextView mName;
        RelativeLayout mIsMine;
        ImageView mPic;
        public MineLevelViewHolder(View itemView) {
            super(itemView);
            mNum = (TextView) itemView.findViewById(R.id.tv_item_mine_level_num);
            mName =(TextView) itemView.findViewById(R.id.tv_item_mine_level_name);
            mIsMine =(RelativeLayout) itemView.findViewById(R.id.rl_item_mine_level_mine);
            mPic = (ImageView) itemView.findViewById(R.id.iv_item_mine_level_pic);
        }
    }

}
