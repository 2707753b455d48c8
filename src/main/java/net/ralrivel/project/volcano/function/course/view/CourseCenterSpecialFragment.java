/*
 * Shows a paged list of special topics that can also serve search results, loaded from the
 * "volcano.volbeacon.specialTopic.list" service. The base list class does the request, parse turns
 * each JSON response into PaginateData items, and ListViewHolder renders one item per row.
 * Clicking an item opens the special-topic tab screen unless the item is locked for editing. A bus
 * event with arg1 1 marks one loaded item as signed up and redraws the list. A sort change stores
 * or removes the "sort" parameter and reloads, and search outcomes are reported through PiwikUtil.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

/**
 * 课程中心专题   页面
 */
public class CourseCenterSpecialFragment extends SearchableLazyListFragment<SpecialListEntity.PaginateData> implements ICourseCenterAllView, ISortChangeListener {
    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The screen view is recorded before the base class builds the list view.
        PiwikUtil.screen("课程中心/专题");
        return super.onCreateView(inflater, savedInstanceState);
    }

    @Override
    protected void onListCreated(final PaginateXRecyclerView list) {
        super.onListCreated(list);
        // Adds a bottom gap between rows; the rule is the same in both getItemOffsets overloads.
        this.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (list.getAdapter() != null && itemPosition < list.getAdapter().getItemCount() && itemPosition > 0) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                } else {
                    outRect.bottom = 0;
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildLayoutPosition returns -1 for a view that has no layout position; the
                // itemPosition > 0 test then gives it a zero offset.
                int itemPosition = parent.getChildLayoutPosition(view);
                if (list.getAdapter() != null && itemPosition < list.getAdapter().getItemCount() && itemPosition > 0) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                } else {
                    outRect.bottom = 0;
                }
            }
        });

    }

    @Override
    protected int getEmptyIconResId() {
        return R.mipmap.res_app_empty_course_list;
    }

    @Override
    protected int getEmptyTipResId() {
        // The empty-state text differs between a search with no hits and plain browsing with no
        // topics.
        if (isSearch()) {
            return R.string.res_app_homepage_no_search_course;
        }
        return R.string.res_app_special_list_no_list;
    }

    @Override
    protected String getServiceName() {
        return "volcano.volbeacon.specialTopic.list";
    }

    @Override
    protected String getServiceVersion() {
        return Configs.VERSION_1;
    }

    @Override
    protected List<SpecialListEntity.PaginateData> parse(JSONObject rawData) {
        try {
            // A null response yields an empty list and is reported as a search with no results.
            if (rawData == null) {
                PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
                return new ArrayList<>();
            }
            SpecialListEntity specialEntity = GsonUtil.fromJson(rawData.toString(), SpecialListEntity.class);
            // Results with hits are only reported when searching, and the report includes the
            // server's total count rather than this page's size.
            if (isSearch()) {
                PiwikUtil.search(getParam("searchContent"), "搜索结果 - 有", specialEntity.getTotalCount());
            }
            return specialEntity.getPaginateData();
        } catch (Exception e) {
            Log.e("CourseCenterSpecialFragment", "parse special list failed", e);
            PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
            return new ArrayList<>();
        }
    }

    @Override
    protected ViewHolder<SpecialListEntity.PaginateData> onCreateViewHolder(LayoutInflater inflater,
                                                                            RecyclerView parent, int viewType) {
        return new CourseCenterSpecialFragment.ListViewHolder(inflater.inflate(R.layout.fragment_course_center_special_list_item_layout, null));
    }

    /**
     * Row view for one topic; its view fields are filled in by ButterKnife when the holder is
     * constructed.
     */
    class ListViewHolder extends ViewHolder<SpecialListEntity.PaginateData> {

        @BindView(R.id.iv_course_center_special_list_image)
        ImageView mIvCourseCenterSpecialListImage;
        @BindView(R.id.iv_course_center_special_list_title)
        TextView mIvCourseCenterSpecialListTitle;
        @BindView(R.id.iv_course_center_special_list_status)
        TextView mIvCourseCenterSpecialListStatus;
        @BindView(R.id.iv_course_center_special_list_people_onstudy)
        TextView mIvCourseCenterSpecialListPeopleOnstudy;
        @BindView(R.id.iv_course_center_special_list_course_count)
        TextView mIvCourseCenterSpecialListCourseCount;
        @BindView(R.id.iv_new_marker)
        ImageView mNewMarker;
        @BindView(R.id.iv_course_center_special_list_item_state)
        ImageView mStateIv;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen here, before update runs, because update dereferences every
            // field.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, SpecialListEntity.PaginateData data) {
            // Glide.clear cancels any image load still pending from this holder's previous item,
            // so that load cannot replace the "editing" background on a recycled row.
            if (1 == data.getLockFlag()) {
                Glide.clear(mIvCourseCenterSpecialListImage);
                mIvCourseCenterSpecialListImage.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadHalf(mIvCourseCenterSpecialListImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            }
            mIvCourseCenterSpecialListTitle.setText(data.getEname());
            // The learner count is formatted into a string resource through the hosting activity.
            mIvCourseCenterSpecialListPeopleOnstudy.setText(mActivity.getString(R.string.res_app_xxx_is_study_online, data.getUserNum()));
            // The status text and the new-item marker are hidden for every item, whatever its
            // data.
            mIvCourseCenterSpecialListStatus.setVisibility(View.GONE);//状态 禁用
            mIvCourseCenterSpecialListCourseCount.setText(getString(R.string.res_app_course_center_spacial_list_course_count, data.getCourseCount()));
            mNewMarker.setVisibility(View.GONE);
            // Unknown markType values hide mStateIv, so a recycled holder does not keep the
            // previous item's badge.
            if (StudySituationEnum.YetSelected.getValue() == data.getMarkType()) {//进行中
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if (StudySituationEnum.NotSelect.getValue() == data.getMarkType()) {//未选择
                mStateIv.setVisibility(View.GONE);
            } else if (StudySituationEnum.YetPassed.getValue() == data.getMarkType()) {//已完成
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
            } else if (StudySituationEnum.NotPassed.getValue() == data.getMarkType()) {//未通过
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else if (StudySituationEnum.NotStart.getValue() == data.getMarkType()) {//未开始
                // For NotStart the badge image is assigned but stays hidden, so it only shows if
                // some later code makes mStateIv visible.
                mStateIv.setVisibility(View.GONE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            } else {
                mStateIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only arg1 == 1 is handled here; all other bus events are ignored by this list.
        switch (event.arg1) {
            case 1://刷新列表signUp状态
                // arg2 is used directly as the index of the loaded item whose sign-up flag becomes
                // 1, and the whole list is then redrawn.
                getData(event.arg2).setIsSignUp(1);
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onListItemClick(int position, SpecialListEntity.PaginateData data, View view) {
        if (1 == data.getLockFlag()) {//lockFlag是否课程在编辑中(1 是 0 否)
            AeduToastUtil.show("课程正在编辑中，无法查看");
            return;
        }
        // The detail screen gets the project id, the current sign-up flag and the list position of
        // the clicked item.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
        intent.putExtra("projectId", getData(position).getProjectId());
        intent.putExtra("isSignUp", getData(position).getIsSignUp());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onSortChanged(int sort) {
        // A non-negative sort is sent as its decimal string, for example 2 becomes "2". A negative
        // value removes the parameter, and either way the list reloads with loadData(true).
        if (sort >= 0) {
            setParam("sort", String.valueOf(sort));
        } else
            setParam("sort", null);
        loadData(true);
    }

    /**
     * This view takes no action on this callback.
     */
    @Override
    public void onSortAndMarktypeChange(int sort, int markType, String tag) {

    }

    /**
     * Category clicks are ignored by this list.
     */
    @Override
    public void onClickCategory(String courseCategoryCode, String tags) {

    }

    @Override
    public void setIsShowHeadLayout(boolean isShowHeadLayout) {
        // The argument is ignored: whenever both views exist they are hidden, so this list never
        // shows a header.
        if (headView != null && mRecycleViewHeadLayout != null) {
            headView.setVisibility(View.GONE);
            mRecycleViewHeadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickNextCategory(String categoryCode) {

    }
}
