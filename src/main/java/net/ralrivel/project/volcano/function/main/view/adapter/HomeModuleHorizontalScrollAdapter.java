/*
 * Renders a horizontally scrolled row of module tiles from one list and one type code, both fixed
 * in the constructor. Each bind first sets the cover image or, for locked items, an editing image.
 * Then it sets a study-state badge for types 2 and 3 only, and fills the name and subtitle
 * according to the type. Taps are forwarded by position to the HorizontalAdapterOnClick given to
 * setClick.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class HomeModuleHorizontalScrollAdapter extends RecyclerView.Adapter<HomeModuleHorizontalScrollAdapter.HomeModuleHorizontalScrollViewHolder> {
    private List<HomeModuleInfoEntity> mEntities;
    private Context mContext;
    /**
     * Applies to every tile in this adapter. Unlike the grid adapter, no per-entity category is
     * used to choose the layout.
     */
    private int mType;

    public HomeModuleHorizontalScrollAdapter(Context context, List<HomeModuleInfoEntity> leftEntityList, int type) {
        this.mContext = context;
        this.mEntities = leftEntityList;
        this.mType = type;
    }

    public void setClick(HorizontalAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Click listeners call this without a null check, so setClick must run before any tap.
     */
    public HorizontalAdapterOnClick mClick;

    @NonNull
    @Override
    public HomeModuleHorizontalScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.home_should_know_item, null);
        return new HomeModuleHorizontalScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeModuleHorizontalScrollViewHolder holder, final int position) {
        HomeModuleInfoEntity entity = mEntities.get(position);
        // Locked items get the project editing image directly. The image loader is not called for
        // them.
        if (1 == entity.getLockFlag()) {
            //是否开启图片
            holder.ivCourseImg.setImageResource(R.mipmap.res_app_project_is_editing);
        } else {
            ImageUtil.loadHalf(holder.ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());

        }
        if (2 == mType || 3 == mType) {
            if (Integer.valueOf(entity.getMarkType()) != null) {
                if (StudySituationEnum.YetSelected.getValue() == entity.getMarkType()) {    //已选，未完成
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
                } else if (StudySituationEnum.NotSelect.getValue() == entity.getMarkType()) {    //未选
                    holder.mStateIv.setVisibility(View.GONE);
                } else if (StudySituationEnum.YetPassed.getValue() == entity.getMarkType()) {//已完成
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    // For YetPassed, type 3 shows the YetFinished image and type 2 shows the
                    // YetPassed image.
                    if (3 == mType) {
                        holder.mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
                    } else {
                        holder.mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
                    }
                } else if (StudySituationEnum.NotPassed.getValue() == entity.getMarkType()) {//未通过
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
                } else if (StudySituationEnum.NotStart.getValue() == entity.getMarkType()) {//未开始
                    // Here NotStart leaves the badge visible, whereas the grid adapter hides it.
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
                } else {
                    holder.mStateIv.setVisibility(View.GONE);
                }
            }

            // Checked after the mark-type chain, so a category 2 entity with audit state 2 always
            // ends up with the UnderReview badge.
            if (2 == entity.getCategory() && 2 == entity.getAuditState()) {
                holder.mStateIv.setVisibility(View.VISIBLE);
                holder.mStateIv.setBackgroundResource(StudySituationEnum.UnderReview.getImgId());
            }
        } else {
            holder.mStateIv.setVisibility(View.GONE);
        }
        switch (mType) {
            case 2:
                holder.tvCourseName.setText(entity.getEname());
                //可重复做，显示时长
                if (1 == entity.getRolled()) {
                    holder.tvUserCount.setVisibility(View.VISIBLE);
                    holder.tvUserCount.setText(entity.getCycle() + "天");
                } else if (entity.getStartDate() != null && !"".equals(entity.getStartDate()) && entity.getEndDate() != null && !"".equals(entity.getEndDate())) {
                    holder.tvUserCount.setVisibility(View.VISIBLE);
                    holder.tvUserCount.setText(entity.getStartDate() + " 至 " + entity.getEndDate());
                } else {
                    holder.tvUserCount.setVisibility(View.GONE);
                }
                break;
            case 3:
                holder.tvCourseName.setText(entity.getEname());
                // mType is the same for every holder in this adapter, so case 2 never hid this
                // view and type 3 needs no visibility reset.
                holder.tvUserCount.setText(entity.getUserNum() + "人在学");
                break;
            // Any type other than 2 or 3 leaves the name and subtitle texts as the layout set
            // them.
            default:
        }

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so onBindViewHolder never reads a missing list.
        return mEntities != null && 0 < mEntities.size() ? mEntities.size() : 0;
    }

    /**
     * Caches the child views of one inflated tile so that binding does no lookups.
     */
    class HomeModuleHorizontalScrollViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCourseImg;
        TextView tvCourseName;
        TextView tvUserCount;
        RelativeLayout mParent;
        ImageView mStateIv;

        public HomeModuleHorizontalScrollViewHolder(View itemView) {
            super(itemView);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_item_should_know_img);
            tvCourseName = (TextView) itemView.findViewById(R.id.ll_item_should_know_name);
            tvUserCount = (TextView) itemView.findViewById(R.id.ll_item_should_know_date);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_home_horizontal_parent);
            mStateIv = (ImageView) itemView.findViewById(R.id.iv_should_know_item_state);
        }
    }

    public interface HorizontalAdapterOnClick {
        void onItemClick(int position);
    }
}
