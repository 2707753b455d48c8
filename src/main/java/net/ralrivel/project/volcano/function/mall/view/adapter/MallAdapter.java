/*
 * Shows the mall product list as RecyclerView cards, one per entry in the entity's product list.
 * initData swaps in a new entity and redraws everything. Each bind loads the item's first
 * attachment image with top-rounded corners, fills in title, score price and stock, and toggles a
 * waiting overlay by stock state. Taps are forwarded by position to the listener set through
 * setClick.
 */
package net.ralrivel.project.volcano.function.mall.view.adapter;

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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.ralrivel.project.corelib.entity.MallHomeEntity;
import net.ralrivel.project.corelib.entity.MallHomeFirstEntity;
import net.ralrivel.project.corelib.entity.MallHomeInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.MallViewHolder> {


    private Context mContext;

    /**
     * Null until initData runs; while it is null, getItemCount returns 0 and no bind happens.
     */
    private MallHomeEntity mEntity;

    private MallItemClick mClick;
    public void initData(MallHomeEntity entity){
        mEntity = entity;
        notifyDataSetChanged();
    }

    // 构造方法
    public MallAdapter(Context context){
        this.mContext = context;
    }

    public void setClick(MallItemClick click){
        // Must be set before any card is tapped, since the click listener calls it directly.
        this.mClick = click;
    }

    @Override
    public MallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_mall_rc, parent, false);

        return new MallViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MallViewHolder holder, final int position) {

        // The same list index supplies both the image attachment and the text fields for this
        // card.
        MallHomeFirstEntity entity = mEntity.getPaginateData().getScoreProductList().get(position).getFirstAttach();
        // 中间信息填充
        final MallHomeInfoEntity infoEntity= mEntity.getPaginateData().getScoreProductList().get(position);

        Glide.with(mContext)
                .load(entity.getFileUrl())

                .error(R.mipmap.res_app_defaualt_all_empty_bg)
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .crossFade()
                .into(holder.mPic);
        holder.mTitle.setText(infoEntity.getEname());
        // The score text is the number followed by the current user's score name; a score of 50
        // shows 50 directly followed by that name.
        holder.mNum.setText(String.valueOf(infoEntity.getScore())+ UserManager.getInstance().getCurrentUser().getScoreName());
        holder.mLeaveNum.setText("剩余"+infoEntity.getStock());

        // A new listener is attached on every bind, so a recycled card reports its current
        // position.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });

        // Stock state 2 shows the waiting layout and hides the remaining count, and every other
        // state does the reverse, so a recycled card never keeps its old visibility.
        if (2==infoEntity.getStockState()){
            holder.mWaitingLayout.setVisibility(View.VISIBLE);
            holder.mLeaveNum.setVisibility(View.GONE);
        }else{
            holder.mWaitingLayout.setVisibility(View.GONE);
            holder.mLeaveNum.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        // A product list that is present but empty also yields 0 items.
        return mEntity != null && mEntity.getPaginateData().getScoreProductList().size()>0 ? mEntity.getPaginateData().getScoreProductList().size() : 0;
    }

    class MallViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mParent;
        RelativeLayout mWaitingLayout;
        ImageView mPic;
        TextView mTitle;
        TextView mNum;
        TextView mLeaveNum;
        public MallViewHolder(View itemView) {
            super(itemView);

            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_mall_item_parent);
            mWaitingLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_mall_wait_layout);
            mPic = (ImageView) itemView.findViewById(R.id.iv_item_mall_pic);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_mall_title);
            mNum =(TextView) itemView.findViewById(R.id.tv_item_mall_num);
            mLeaveNum = (TextView) itemView.findViewById(R.id.tv_item_mall_leave_number);
        }

    }

    // item点击事件
    public interface MallItemClick{
        void onItemClick(int position);
    }
}
