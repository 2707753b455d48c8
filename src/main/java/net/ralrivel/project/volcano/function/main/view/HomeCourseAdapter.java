/*
 * Adapter for the home-page course list, where each row shows a cover image, a course name and how
 * many users have studied it. onCreateViewHolder inflates the row layout and wraps it in a holder
 * that looks up its three views once. The RecyclerView later calls the holder's update, which
 * fills those views from the row in mDataList at that position.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class HomeCourseAdapter extends BaseRecyclerViewAdapter<HomeCourseListEntity.HomeCourseListResult> {


    public HomeCourseAdapter(Context context, List<HomeCourseListEntity.HomeCourseListResult> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<HomeCourseListEntity.HomeCourseListResult> onCreateViewHolder(RecyclerView parent, int viewType) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the RecyclerView at this point.
        View v = View.inflate(mContext, R.layout.home_course_list_item_layout, null);
        return new ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<HomeCourseListEntity.HomeCourseListResult> {
        ImageView ivCourseImg;
        TextView tvCourseName;
        TextView tvUserCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_course_img);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvUserCount = (TextView) itemView.findViewById(R.id.tv_course_user_count);

        }

        @Override
        public void update(int position, HomeCourseListEntity.HomeCourseListResult data) {
            // The row is read from mDataList by position, and the data argument is not used.
            HomeCourseListEntity.HomeCourseListResult entity = mDataList.get(position);
            ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            tvCourseName.setText(entity.getEname());
            // A negative count leaves the text as it was, so a recycled holder keeps the count of
            // whatever row it showed before. A count of 0 still shows "0人已学习".
            if(entity.getFinishedCount() >= 0){
                tvUserCount.setText(entity.getFinishedCount() + "人已学习");
            }
        }
    }
}
