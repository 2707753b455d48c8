/*
 * Shows recommended courses as rows with a cover image, a title, a learner-count line and an
 * evaluate icon. Tapping the icon reports the row position through OnEvaluateOnClickListener. A
 * row whose lockFlag is 1 drops any pending image load and shows a fixed background. Other rows
 * load the course image URL through ImageUtil, passing a default placeholder resource. The data
 * list is held by reference, and a null list counts as empty.
 */
package net.ralrivel.project.volcano.function.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

public class IntelligentRecommendAdapter extends RecyclerView.Adapter<IntelligentRecommendAdapter.MyViewHolder> {

    private Context mContext;
    private List<HomeCourseListEntity.HomeCourseListResult> mData;
    private OnEvaluateOnClickListener onEvaluateOnClickListener;

    public IntelligentRecommendAdapter(Context context, List<HomeCourseListEntity.HomeCourseListResult> data) {
        mContext = context;
        mData = data;
    }

    /**是否评价点击*/
    public void setOnEvaluateOnClickListener(OnEvaluateOnClickListener onEvaluateOnClickListener) {
        // A null listener makes evaluate taps do nothing.
        this.onEvaluateOnClickListener = onEvaluateOnClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout is inflated with no parent, so width and height declared on the layout's root
        // are not applied to the row.
        View v = View.inflate(mContext, R.layout.intelligent_recommend_list_item_layout, null);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        HomeCourseListEntity.HomeCourseListResult entity = mData.get(position);
        //设置图片
        if (1 == entity.getLockFlag()) {//在编辑、删除状态
            // Clearing the Glide request stops a late-finishing load on this recycled view from
            // replacing the editing background. Setting a null drawable then removes any image
            // already shown.
            Glide.clear(myViewHolder.roundedImageView);
            myViewHolder.roundedImageView.setImageDrawable(null);
            myViewHolder.roundedImageView.setBackgroundResource(R.mipmap.res_app_course_is_editing_bg);
        } else {//列表展示
            ImageUtil.loadHalf(myViewHolder.roundedImageView, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
        }
        //设置标题
        myViewHolder.titleTv.setText(entity.getEname());
        //设置人数是否在学
        if (entity.getFinishedCount() >= 0) {
            // Shows userNum followed by 人在学, so 12 becomes "12人在学". The check above reads
            // finishedCount, so a negative finishedCount blanks the line whatever userNum is.
            myViewHolder.peopleOnStudyTv.setText(String.valueOf(entity.getUserNum()) + "人在学");
        } else {
            myViewHolder.peopleOnStudyTv.setText("");
        }
        // A new listener is set on every bind and captures this bind's position, which is the
        // index reported to the callback.
        myViewHolder.evaluateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluateOnClickListener != null) {
                    onEvaluateOnClickListener.onEvaluateOnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, and otherwise the list's size is used.
        return mData == null ? 0 : mData.size();
    }

    /**设置评价按钮点击回调*/
    public interface OnEvaluateOnClickListener {
        /**
         * Receives the position that was bound when the row's icon listener was set.
         */
        void onEvaluateOnClick(int position);
    }

    /**
     * Finds the row's views once, when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private TextView  titleTv;
        private CustomRatingBar customRatingBar;
        private TextView scoresTv;
        private TextView  peopleOnStudyTv;
        private ImageView evaluateIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.iv_course_image_intelligent_recommend);
            titleTv = itemView.findViewById(R.id.tv_course_title_intelligent_recommend);
            customRatingBar = itemView.findViewById(R.id.tv_course_rating_scores_intelligent_recommend);
            scoresTv = itemView.findViewById(R.id.tv_course_scores_intelligent_recommend);
            peopleOnStudyTv = itemView.findViewById(R.id.tv_course_people_on_study_intelligent_recommend);
            evaluateIv = itemView.findViewById(R.id.iv_intelligent_recommend_item_flag);
        }
    }
}
