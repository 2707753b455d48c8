/*
 * Binds album list records to RecyclerView rows, using one layout for all rows; the holder's
 * update fills the image, the name and a counts line from each record. It has no type or duration
 * logic, and its up-to-standard badge is hidden on every bind.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 专辑
 */
public class HomeStudySpecialAdapter extends BaseRecyclerViewAdapter<SpecialListEntity.PaginateData> {

    public HomeStudySpecialAdapter(Context mContext, List<SpecialListEntity.PaginateData> data) {
        super(mContext, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(RecyclerView mRecyclerView, int viewType) {
        View inflate = inflate(R.layout.home_study_special_list_item_layout);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.ViewHolder<SpecialListEntity.PaginateData> holder, int position) {
        // Delegates straight to the base class, so binding behaves exactly as in
        // BaseRecyclerViewAdapter.
        super.onBindViewHolder(holder, position);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<SpecialListEntity.PaginateData> {
        ImageView ivImage;
        TextView tvName;
        TextView tvNumber;
        ImageView mUpToStandard;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_study_special_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_study_special_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_study_special_number);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
        }

        @Override
        public void update(int position, SpecialListEntity.PaginateData data) {
            // Stores the current position on the item view; it is rewritten on each bind.
            itemView.setTag(position);
            ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            tvName.setText(data.getEname());
            // The counts template takes the user count first and the course count second; swapping
            // the arguments would swap the numbers shown.
            String number = mContext.getResources().getString(R.string.res_app_special_number);
            String format = String.format(number, data.getUserNum(), data.getCourseCount());
            tvNumber.setText(format);
            // Hidden on every bind whatever the record holds, so this layout never shows the
            // badge.
            mUpToStandard.setVisibility(View.GONE);
        }
    }
}
