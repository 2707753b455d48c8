/*
 * Lists the user's won gifts: a picture loaded by Glide with a centre crop and rounded corners, a
 * name chosen by etype, the draw time and the redemption code. Row taps report the position to the
 * MineGiftOnClick given through setClick. initAdapterData swaps in a new list and redraws.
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

import net.ralrivel.project.corelib.entity.MineGiftInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.volcano.R;

public class MineGiftListAdapter extends RecyclerView.Adapter<MineGiftListAdapter.MineGiftViewHolder>{

    private Context mContext;
    private List<MineGiftInfoEntity> mEntity;
    private MineGiftOnClick mClick;

    public MineGiftListAdapter(Context context){
        mContext = context;
    }

    /**
     * Keeps the list by reference; a null list gives zero rows.
     */
    public void initAdapterData(List<MineGiftInfoEntity> entity){
        mEntity = entity;
        notifyDataSetChanged();
    }
    public interface MineGiftOnClick{
        void ItemClick(int item);
    }
    public void setClick(MineGiftOnClick click){
        mClick = click;
    }

    @Override
    public MineGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_gift_list, parent, false);
        return new MineGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MineGiftViewHolder holder, final int position) {
        // position must be valid for the current list, which getItemCount guarantees while the
        // list is unchanged.
        MineGiftInfoEntity entity = mEntity.get(position);
        // Shows the error image if loading fails, applies CenterCrop before RoundTransform with
        // radius 5, caches both source and transformed images on disk, and fades the picture in.
        Glide.with(mContext)
                .load(entity.getPrizeImageUrl())
                .error(R.mipmap.res_app_defaualt_all_empty_bg)
                .transform(new CenterCrop(mContext), new RoundTransform(mContext, 5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(holder.mPic);
        // etype 1: score reward, etype 2: prize
        if(1 == entity.getEtype()){
            // Score rows join the number with the current user's score name, e.g. score 50 gives
            // "50" followed by that name; a current user must be present.
            holder.mName.setText(String.valueOf(entity.getScore()) + UserManager.getInstance().getCurrentUser().getScoreName());
        }else if(2 == entity.getEtype()){
            // For any other etype the name is not set, so a recycled row keeps its earlier text.
            holder.mName.setText(entity.getPrizeName());
        }
        holder.mTime.setText(entity.getDrawTime());
        // The ticket number follows the code label, e.g. ticket A1 shows as "兑换码：A1".
        holder.mNum.setText("兑换码：" + entity.getTicketNo());
        // mClick must be set before rows are tapped.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.ItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEntity != null && mEntity.size() > 0 ? mEntity.size() : 0;
    }

    class MineGiftViewHolder extends RecyclerView.ViewHolder {
        ImageView mPic;
        TextView mName;
        TextView mTime;
        TextView mNum;
        RelativeLayout mParent;
        public MineGiftViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.iv_item_gift_pic);
            mName = (TextView) itemView.findViewById(R.id.tv_item_gift_name);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_gift_time);
            mNum =(TextView) itemView.findViewById(R.id.tv_item_gift_num);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_item_gift_parent);
        }
    }
}
