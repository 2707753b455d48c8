/*
 * Shows the course center's training projects as a paged, searchable list, backed by the
 * "volcano.volbeacon.project.list" service. The base list fragment requests pages using the
 * service name and version plus params such as "sort" and "searchContent". It hands each JSON
 * result to parse and binds every PaginateData through ListViewHolder. A click opens the project
 * detail screen with the item's ids and its list position, unless the project is locked. A bus
 * event that names a list index writes back the signup and audit state and redraws the list.
 * Analytics calls record the screen view, search hits and detail opens.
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

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

/**
 * 课程中心 - 项目
 */
public class CourseCenterProjectFragment extends SearchableLazyListFragment<ProjectListEntity.PaginateData>
        implements ICourseCenterAllView, ISortChangeListener {

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle data) {
        // Records the screen view under "课程中心/项目" each time the view is created, before the base
        // class builds it.
        PiwikUtil.screen("课程中心/项目");
        return super.onCreateView(layoutInflater, data);
    }

    @Override
    protected void onListCreated(final PaginateXRecyclerView list) {
        super.onListCreated(list);
        // 设置分割线
        addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // This is the same rule as the other overload. For example, with 5 adapter items,
                // positions 1 to 4 get the gap, while 0 and 5 get zero.
                if (list.getAdapter() != null && itemPosition < list.getAdapter().getItemCount()
                        && itemPosition > 0) {
                    outRect.bottom = getResources()
                            .getDimensionPixelSize(R.dimen.setting_length_30);
                } else {
                    outRect.bottom = 0;
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Uses the child's layout position, which can differ from its adapter position
                // while a layout update is pending.
                int itemPosition = parent.getChildLayoutPosition(view);
                if (list.getAdapter() != null && itemPosition < list.getAdapter().getItemCount()
                        && itemPosition > 0) {
                    outRect.bottom = getResources()
                            .getDimensionPixelSize(R.dimen.setting_length_30);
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
        // In search mode the empty state says no project matched; in plain browsing it says there
        // are no projects.
        return isSearch() ? R.string.res_app_homepage_no_search_project : R.string.res_app_project_list_no_project;
    }

    @Override
    protected String getServiceName() {
        // The base list fragment reads this service name and the version below when it issues each
        // page request.
        return "volcano.volbeacon.project.list";
    }

    @Override
    protected String getServiceVersion() {
        return Configs.VERSION_1;
    }

    @Override
    protected List<ProjectListEntity.PaginateData> parse(JSONObject result) {
        try {
            // A null result is treated as an empty page. It is logged as a search with no results
            // without checking isSearch, unlike the success path below.
            if (result == null) {
                PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
                return new ArrayList<>();
            } else {
                ProjectListEntity list = GsonUtil.fromJson(result.toString(), ProjectListEntity.class);
                if (isSearch()) {
                    // Only search mode logs hits, and it logs the server's total count rather than
                    // the size of this page.
                    PiwikUtil.search(getParam("searchContent"), "搜索结果 - 有", list.getTotalCount());
                }
                return list.getPaginateData();
            }
        } catch (Exception e) {
            Log.e("CourseCenterProjectFragment", "parse project list failed", e);
            PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
            return new ArrayList<>();
        }
    }

    @Override
    protected ViewHolder<ProjectListEntity.PaginateData> onCreateViewHolder(LayoutInflater inflater,
                                                              RecyclerView parent, int viewType) {
        // Every row uses the project item layout; ListViewHolder binds its views in its
        // constructor.
        return new ListViewHolder(inflater.inflate(R.layout.fragment_course_center_project_list_item_layout, null));
    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // Only events whose arg1 is 3 are handled. arg2 is an index into the loaded data, arg3 the
        // new signup flag and arg4 the new audit state; the whole list is then redrawn so the
        // badge reflects them.
        if (3 == busEvent.arg1) {
            this.getData(busEvent.arg2).setIsSignUp(busEvent.arg3);
            this.getData(busEvent.arg2).setAuditState(busEvent.arg4);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onListItemClick(int position, ProjectListEntity.PaginateData data, View v) {
        PiwikUtil.event("course_center_int_project_detail");
        // A locked project (lockFlag 1) shows a toast saying the project is under maintenance and
        // study is paused, and the detail screen is not opened.
        if(1==data.getLockFlag()){
            AeduToastUtil.show("项目后台维护中，暂停学习");
            return;
        }
        // The detail screen receives the signup flag, the project, train and train-task ids, and
        // the row's position in this list.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
        intent.putExtra("isSignUp", getData(position).getIsSignUp());
        intent.putExtra("projectId",getData(position).getProjectId());
        intent.putExtra("trainId",getData(position).getTrainId());
        intent.putExtra("trainTaskId",getData(position).getTrainTaskId());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onSortAndMarktypeChange(int order, int markTypes, String tag) {
    }

    @Override
    public void onClickCategory(String categoryId, String tags) {
    }

    @Override
    public void onSortChanged(int sort) {
        // A non-negative sort is sent as its decimal string, and a negative one removes the param.
        // For example, 2 sends "2" while -1 clears it. Either way the list reloads through
        // loadData(true).
        if (sort >= 0) {
            setParam("sort", String.valueOf(sort));
        } else {
            setParam("sort", null);
        }
        loadData(true);

    }

    @Override
    public void setIsShowHeadLayout(boolean isShowHeadLayout) {
        // Hides both the head view and the header layout, provided both exist.
        if (headView != null && mRecycleViewHeadLayout != null) {
            headView.setVisibility(View.GONE);
            mRecycleViewHeadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickNextCategory(String categoryId) {

    }


    /**
     * Holds one row's views, which are bound in the constructor. update sets the visibility of
     * each icon in every branch, so a recycled row never keeps the previous item's icons showing.
     */
    class ListViewHolder extends ViewHolder<ProjectListEntity.PaginateData> {
        @BindView(R.id.iv_course_center_training_list_image)
        ImageView mIvCourseCenterTrainingListImage;
        @BindView(R.id.iv_course_center_training_list_title)
        TextView mIvCourseCenterTrainingListTitle;
        @BindView(R.id.iv_course_center_training_list_status)
        TextView mIvCourseCenterTrainingListStatus;
        @BindView(R.id.iv_course_center_training_list_duration)
        TextView mIvCourseCenterTrainingListDuration;
        @BindView(R.id.iv_course_center_training_list_people_onstudy)
        TextView mIvCourseCenterTrainingListPeopleOnstudy;
        @BindView(R.id.iv_new_marker)
        ImageView mNewMarker;
        @BindView(R.id.iv_course_center_project_list_item_state)
        ImageView mStateIv;
        @BindView(R.id.mCertificateImg)
        ImageView mCertificateIv;
        @BindView(R.id.mChouJiangImg)
        ImageView mChouJiangImg;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every @BindView field is set before the first
            // update call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, ProjectListEntity.PaginateData o) {
            // 设置图片
            if(1==o.getLockFlag()){
                // A locked project shows a fixed "being edited" image in place of its remote
                // image.
                mIvCourseCenterTrainingListImage.setImageResource(R.mipmap.res_app_project_is_editing);
            }else{
                ImageUtil.loadHalf(mIvCourseCenterTrainingListImage, R.mipmap.res_app_defaualt_all_empty_bg,
                        o.getImageUrl());
            }
            // 设置标题
            mIvCourseCenterTrainingListTitle.setText(o.getEname());

            // 设置抽奖图标
            if(!StringUtil.isEmpty(o.getLotteryId())){
                // The lottery icon appears only when lotteryId is non-empty by StringUtil.isEmpty.
                mChouJiangImg.setVisibility(View.VISIBLE);
            }else{
                mChouJiangImg.setVisibility(View.GONE);
            }
            // 设置证书信息
            if(o.getIsCert()==1){
                // The certificate icon appears only when isCert is exactly 1; any other value
                // hides it.
                mCertificateIv.setVisibility(View.VISIBLE);
            }else{
                mCertificateIv.setVisibility(View.GONE);
            }

            // 设置状态
            if (BooleanEnum.True.getValue() == o.getIsSignUp()) {
                // In all three branches the status text view ends up INVISIBLE. The visible state
                // is carried by the mStateIv badge set further down.
                mIvCourseCenterTrainingListStatus.setText(getString(R.string.res_app_course_center_has_signed_up));
                mIvCourseCenterTrainingListStatus.setVisibility(View.INVISIBLE);
            } else {
                // If the user has not signed up, the audit state is parsed, and only the Auditing
                // state puts a label into the status text.
                AuditStateEnum state = AuditStateEnum.parse(o.getAuditState());
                if (AuditStateEnum.Auditing.equals(state)) {
                    mIvCourseCenterTrainingListStatus.setText(state.getLabel());
                    mIvCourseCenterTrainingListStatus.setVisibility(View.INVISIBLE);//界面上不显示，只显示角标
                } else {
                    mIvCourseCenterTrainingListStatus.setVisibility(View.INVISIBLE);
                }
            }
            // 设置学习时长
            mIvCourseCenterTrainingListDuration.setText(parseDuration(o));
            // 设置学习人数
            mIvCourseCenterTrainingListPeopleOnstudy.setText(
                    mActivity.getString(R.string.res_app_xxx_is_study_online, o.getUserNum()));

            // The "new" marker shows only when showNewMarker is exactly 1.
            mNewMarker.setVisibility(1 == o.getShowNewMarker() ? View.VISIBLE : View.GONE);

            // Auditing takes precedence over markType. A markType that matches no case hides the
            // icon.
            if(AuditStateEnum.Auditing.getValue()==o.getAuditState()){
                mStateIv.setVisibility(View.VISIBLE);
                // The audit badge takes its image from StudySituationEnum.UnderReview, and each
                // branch below takes the image of the enum value it matched.
                mStateIv.setBackgroundResource(StudySituationEnum.UnderReview.getImgId());
            }else if(StudySituationEnum.YetSelected.getValue()==o.getMarkType()){//已录取
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            }else if(StudySituationEnum.NotSelect.getValue()==o.getMarkType()){
                // NotSelect hides the badge, the same as a markType that matches no case.
                mStateIv.setVisibility(View.GONE);
            }else if(StudySituationEnum.YetPassed.getValue()==o.getMarkType()){
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
            }else if(StudySituationEnum.NotPassed.getValue()==o.getMarkType()){
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            }else if(StudySituationEnum.NotStart.getValue()==o.getMarkType()){
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            }else{
                mStateIv.setVisibility(View.GONE);
            }
        }

        private String parseDate(String date) {
           // The whole trimmed string must be three digit runs split by non-digit runs. For
           // example, "1/2/3" becomes "1-2-3", while "1/2/3x" has a trailing non-digit, does not
           // match, and is returned unchanged.
           Pattern pattern = Pattern.compile("(\\d+)[^\\d]+(\\d+)[^\\d]+(\\d+)");
           Matcher matcher = pattern.matcher(date.trim());
           if (matcher.matches() && 3 == matcher.groupCount()) {
               return String.format(Locale.getDefault(), "%s-%s-%s",
                       matcher.group(1), matcher.group(2), matcher.group(3));
            } else {
               return date;
           }
        }

        private String parseDuration(ProjectListEntity.PaginateData paginateData) {
           // When rolled is 1, the text is the cycle as a number of days. When rolled is 2, it is
           // "start 至 end" with both dates normalized by parseDate. Any other rolled value returns
           // the empty string, so the duration view shows blank.
           String durationStr = "";
            if (1 == paginateData.getRolled()) {
               // 滚动模式
               durationStr = mActivity.getString(R.string.res_app_project_xxx_days,
                       paginateData.getCycle());
            } else if (2 == paginateData.getRolled()) {
               // 周期模式
               durationStr = String.format(Locale.getDefault(), "%s 至 %s",
                       parseDate(paginateData.getStartDate()),
                       parseDate(paginateData.getEndDate()));
            }
            return durationStr;
        }
    }
}
