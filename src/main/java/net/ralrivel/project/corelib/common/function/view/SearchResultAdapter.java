/*
 * Shows course search results. Each row gets a title, star rating, learner count, credit value,
 * cover image and a study-state badge chosen from the course's markType. addData appends to the
 * list given to the constructor and redraws every row.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.widget.CustomRatingBar;

public class SearchResultAdapter extends BaseRecyclerViewAdapter<CourseListEntity.PaginateDataBean> implements View.OnClickListener{

    /**
     * The same list reference handed to the base adapter; addData changes it in place.
     */
    private List<CourseListEntity.PaginateDataBean> data;

    public SearchResultAdapter(Context mContext, List<CourseListEntity.PaginateDataBean> data) {
        super(mContext, data);
        this.data = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<CourseListEntity.PaginateDataBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.search_result_list_item_layout));
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Appends after the existing items, then notifyDataSetChanged rebinds all rows rather than
     * only the new range. An empty list still triggers the full refresh.
     */
    @Override
    public void addData(List<CourseListEntity.PaginateDataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseListEntity.PaginateDataBean> {

        private ImageView searchBgImg;
        private TextView searchTitleTv;
        private CustomRatingBar searchCustomRatingBar;
        private TextView searchOnStudyTv;
        private TextView searchScoreTv;
        private ImageView mStateIv;

        public ViewHolder(View itemView) {
            super(itemView);

            // The view lookups happen once per holder; update only writes into these cached
            // references.
            searchBgImg = ((ImageView) itemView.findViewById(R.id.iv_search_course_image));
            searchTitleTv = ((TextView) itemView.findViewById(R.id.tv_search_course_title));
            searchCustomRatingBar = ((CustomRatingBar) itemView.findViewById(R.id.tv_search_course_rating_scores));
            searchOnStudyTv = ((TextView) itemView.findViewById(R.id.tv_search_course_people_on_study));
            searchScoreTv = ((TextView) itemView.findViewById(R.id.tv_search_course_scores));
            mStateIv = ((ImageView) itemView.findViewById(R.id.iv_search_result_list_item_state));
        }

        @Override
        public void update(int position, final CourseListEntity.PaginateDataBean data) {
            searchCustomRatingBar.setStar(data.getStar());
            searchTitleTv.setText(data.getEname());
            // Uses default-locale formatting, so a count of 12 renders as "12人已学习".
            searchOnStudyTv.setText(String.format(Locale.getDefault(),"%d人已学习",data.getUserNum()));
            // Formats to one decimal place, so a credit of 3.0 renders as "3.0学分".
            searchScoreTv.setText(String.format(Locale.getDefault(),"%.1f学分",data.getCredit()));
            // A null URL skips loading, so the view keeps whatever image it already holds. The
            // loader is given the application instance instead of the row's context.
            if (data.getImageUrl() != null) {
                AeduImageLoaderFactory.getDefault().load(data.getImageUrl()).into(VolcanoApplication.getInstance(), searchBgImg);
            }

            // markType is compared against each StudySituationEnum value in turn. The selected,
            // passed and not-passed states show their badge image, while the not-selected and
            // not-started states hide the icon. A value matching none of the five leaves the icon
            // as this holder last set it.
            if (StudySituationEnum.YetSelected.getValue() == data.getMarkType()){
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            }else if (StudySituationEnum.NotSelect.getValue() == data.getMarkType()){
                mStateIv.setVisibility(View.GONE);
            }else if (StudySituationEnum.YetPassed.getValue() == data.getMarkType()){
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
            }else if (StudySituationEnum.NotPassed.getValue() == data.getMarkType()){
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            }else if (StudySituationEnum.NotStart.getValue() == data.getMarkType()){
                mStateIv.setVisibility(View.GONE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            }
        }
    }

}
