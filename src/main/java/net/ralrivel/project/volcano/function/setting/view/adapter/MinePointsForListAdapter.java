/*
 * Shows exchanged products in a RecyclerView. initAdapterData stores the list and rebinds every
 * row. Each row shows the product image, name, creation time label and ticket number. Taps reach
 * the MinePointsForOnClick given to setClick, with the row's position.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import net.ralrivel.project.corelib.entity.MinePointsForInfoEntity;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.volcano.R;

public class MinePointsForListAdapter extends RecyclerView.Adapter<MinePointsForListAdapter.MineGiftViewHolder> {

    private Context mContext;
    /**
     * The list stays null until initAdapterData is called, and getItemCount then reports 0.
     */
    private List<MinePointsForInfoEntity> mEntity;
    private MinePointsForOnClick mClick;

    public void setClick(MinePointsForOnClick click) {
        this.mClick = click;
    }

    public MinePointsForListAdapter(Context context) {
        this.mContext = context;
    }

    public void initAdapterData(List<MinePointsForInfoEntity> entity) {
        this.mEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public MineGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = (LayoutInflater.from(mContext)).inflate(R.layout.item_rc_gift_list, parent, false);
        return new MineGiftViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MineGiftViewHolder holder, final int position) {
        MinePointsForInfoEntity entity = mEntity.get(position);
        // Glide loads the product image and shows the default empty image if loading fails. It
        // crops the image to fill the view, then applies RoundTransform with the argument 5. With
        // DiskCacheStrategy.ALL it keeps both the source and the transformed image on disk.
        Glide.with(mContext)
                .load(entity.getProductImage())
                .error(R.mipmap.res_app_defaualt_all_empty_bg)
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundTransform(mContext, 5)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(holder.mPic);
        holder.mName.setText(entity.getProductName());
        holder.mTime.setText(entity.getCreateTimeLabel());
        // The ticket number follows a fixed label.
        holder.mNum.setText("兑换码：" + entity.getTicketNo());
        // The listener reports the position captured when this row was bound.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.ItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0, and otherwise the list's size is returned, so 3 products give 3
        // rows.
        return mEntity != null && mEntity.size() > 0 ? mEntity.size() : 0;
    }

    /**
     * Callback for row taps, which receives the tapped row's adapter position.
     */
    public interface MinePointsForOnClick {
        public void ItemClick(int position);
    }

    /**
     * Holds the row views, looked up once when the row is inflated.
     */
    class MineGiftViewHolder extends RecyclerView.ViewHolder {

        ImageView mPic;
        TextView mName;
        TextView mTime;
        TextView mNum;
        RelativeLayout mParent;

        public MineGiftViewHolder(View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.iv_item_gift_pic);
            mName = itemView.findViewById(R.id.tv_item_gift_name);
            mTime = itemView.findViewById(R.id.tv_item_gift_time);
            mNum = itemView.findViewById(R.id.tv_item_gift_num);
            mParent = itemView.findViewById(R.id.rl_item_gift_parent);
        }
    }
}
