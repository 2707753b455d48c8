/*
 * Adapter for the home page's study-course list. Each row shows a cover image, a title, the
 * credit, a badge when the course meets the standard, and a state image. The holder finds its
 * views once. update fills them from the data argument and maps the course's mark type to a
 * StudySituationEnum image or hides the image.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class HomeStudyCourseAdapter extends BaseRecyclerViewAdapter<CourseListEntity.PaginateDataBean> {


    public HomeStudyCourseAdapter(Context context, List<CourseListEntity.PaginateDataBean> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<CourseListEntity.PaginateDataBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        View v = View.inflate(mContext, R.layout.home_study_course_list_item_layout, null);
        return new ViewHolder(v);
    }

    /**
     * Adds nothing beyond the base binding.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.ViewHolder<CourseListEntity.PaginateDataBean> holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseListEntity.PaginateDataBean> {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTeacherAndCredit;
        TextView tvStudyState;
        ImageView mUpToStandard;
        ImageView mStateIv;


        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_study_course_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_study_course_title);
            tvTeacherAndCredit = (TextView) itemView.findViewById(R.id.tv_study_course_teacher_credit);
            tvStudyState = (TextView) itemView.findViewById(R.id.tv_study_course_state);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
            mStateIv = (ImageView) itemView.findViewById(R.id.iv_study_course_list_item_state);

        }

        @Override
        public void update(int position, CourseListEntity.PaginateDataBean data) {
            // The tag is refreshed on every bind, so a recycled row always carries its current
            // position.
            itemView.setTag(position);
            ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            tvTitle.setText(data.getEname());
            // With the default locale, a credit of 2.5 shows "2.5学分" and 3 shows "3.0学分". Some
            // locales print a comma as the decimal mark.
            tvTeacherAndCredit.setText(String.format(Locale.getDefault(), "%.1f学分", data.getCredit()));
            //是否达到标准
            mUpToStandard.setVisibility(3 == data.getStudyState() ? View.VISIBLE : View.GONE);

            // The mark type is compared with each enum value in turn. NotSelect hides the image,
            // and each of the other listed cases shows it. A YetPassed mark uses the YetFinished
            // image. A mark type that matches none of these leaves the image as the recycled
            // holder had it.
            if (StudySituationEnum.YetSelected.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if (StudySituationEnum.NotSelect.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.GONE);
            } else if (StudySituationEnum.YetPassed.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
            } else if (StudySituationEnum.NotPassed.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else if (StudySituationEnum.NotStart.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            }
        }
    }
}
