/*
 * Shows a paged, searchable course list and opens a course's detail screen when a row is tapped.
 * The base fragment requests the named service at the chosen version and hands each JSON page to
 * parse. parse unpacks the page's items and, when the host is a search result activity, passes it
 * the whole entity; ListViewHolder then renders each item. Sort, filter and category callbacks
 * change request parameters through setParam and reload with loadData(true), while bus events
 * patch a loaded item in place. isTeacherDetailCourseList picks both the service version and
 * whether a tap skips the account check.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.search.view.CourseClassifyNextActivity;
import net.ralrivel.project.volcano.function.search.view.CourseClassifySearchResultActivity;
import net.ralrivel.project.volcano.function.search.view.CourseSearchResultActivity;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

public class CourseCenterAllFragment extends SearchableLazyListFragment<CourseListEntity.PaginateDataBean>
        implements ICourseCenterAllView,ISortChangeListener{
    /**
     * Changed only by serviceVersion. getServiceVersion and onListItemClick read it on every call,
     * so a change affects later requests and taps.
     */
    private boolean isTeacherDetailCourseList = false;
    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Recorded each time the view is created, not once per fragment instance.
        PiwikUtil.screen("课程中心/全部课程");
        return super.onCreateView(inflater, savedInstanceState);
    }
    @Override
    protected int getEmptyIconResId() {
        return R.mipmap.res_app_empty_course_list;
    }
    @Override
    protected int getEmptyTipResId() {
        // A search with no hits shows a different empty tip from a plain empty list; both share
        // the same icon.
        if (isSearch()) {
            return R.string.res_app_homepage_no_search_course;
        }
        return R.string.res_app_course_list_no_course;
    }

    @Override
    protected String getServiceName() {
        return "volcano.volbeacon.course.list";
    }

    public void serviceVersion(boolean isTeacherDetailCourseList){
        this.isTeacherDetailCourseList = isTeacherDetailCourseList;
    }
    @Override
    protected String getServiceVersion() {
        // true gives VERSION_1; the default false gives VERSION_2.
        if (isTeacherDetailCourseList) {
            return Configs.VERSION_1;
        } else {
            return Configs.VERSION_2;
        }
    }

    @Override
    protected List<CourseListEntity.PaginateDataBean> parse(JSONObject jsonObject) {
        try {
            // A missing page counts as no results: the search is recorded with a count of 0 and
            // the list receives an empty page.
            if(jsonObject == null){
                PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
                if (mActivity instanceof CourseClassifyNextActivity) {
                }
                return new ArrayList<>();
            }

            // Any exception here or in a host's update falls into the catch below, which logs it
            // and returns an empty list, so a malformed page shows as empty instead of crashing.
            CourseListEntity entity = GsonUtil.fromJson(jsonObject.toString() ,CourseListEntity.class);
            // Records the entity's total count, not the size of this page.
            if(isSearch()){
                PiwikUtil.search(getParam("searchContent"), "搜索结果 - 有", entity.getTotalCount());
            }
            // Only these two host types receive the whole entity; other hosts see just the items
            // returned below.
            if(mActivity instanceof CourseSearchResultActivity){
                ((CourseSearchResultActivity) mActivity).update(entity);
            }
            if(mActivity instanceof CourseClassifySearchResultActivity){
                ((CourseClassifySearchResultActivity) mActivity).update(entity);
            }
            return entity.getPaginateData();
        } catch (Exception e) {
            Log.e("CourseCenterAllFragment", "parse course list failed", e);
            PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
            return new ArrayList<>();
        }
    }

    @Override
    protected ViewHolder<CourseListEntity.PaginateDataBean> onCreateViewHolder(LayoutInflater inflater, RecyclerView parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.fragment_course_center_all_list_item_layout, null));
    }

    /**
     * Inner rather than static because update calls the fragment's getString. The fields are
     * package-private so the binding class can assign them.
     */
    class ListViewHolder extends ViewHolder<CourseListEntity.PaginateDataBean> {

        @BindView(R.id.iv_course_image)
        ImageView mIvCourseImage;
        @BindView(R.id.tv_course_status)
        TextView mTvCourseStatus;
        @BindView(R.id.iv_left_image_container)
        RelativeLayout mIvLeftImageContainer;
        @BindView(R.id.tv_course_title)
        TextView mTvCourseTitle;
        @BindView(R.id.tv_course_rating_scores)
        CustomRatingBar mTvCourseRatingScores;
        @BindView(R.id.tv_course_rating_scores_point)
        TextView mPointTv;
        @BindView(R.id.tv_course_people_on_study)
        TextView mTvCoursePeopleOnStudy;
        @BindView(R.id.tv_course_scores)
        TextView mTvCourseScores;
        @BindView(R.id.tv_course_scores_not_authorized)
        TextView mTvCourseScoresNotAuthorized;
        @BindView(R.id.tv_course_etype)
        TextView mTvCourseEtype;
        @BindView(R.id.normal_layout)
        View mNormalLayout;
        @BindView(R.id.no_authorized_layout)
        View mNoAuthorizedLayout;
        @BindView(R.id.iv_course_center_all_list_finished)
        ImageView mFinishedIv;
        @BindView(R.id.iv_course_center_all_list_item_state)
        ImageView mStateIv;

        /**
         * Binding needs the full row layout already inflated, because every id in the binding is
         * required.
         */
        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void update(int position, CourseListEntity.PaginateDataBean data) {
           // Any authorized value other than 1 shows the restricted layout with only the credit
           // and returns early, so the normal layout's views are not refreshed for that row.
           if (1 != data.getAuthorized()) {
               mNormalLayout.setVisibility(View.GONE);
               mNoAuthorizedLayout.setVisibility(View.VISIBLE);
               // One decimal in the default locale, so a credit of 2.5 shows as 2.5, or as 2,5
               // where the locale uses a comma.
               mTvCourseScoresNotAuthorized.setText(String.format(Locale.getDefault(),"%.1f学分", data.getCredit()));
               return;
            }
            mNormalLayout.setVisibility(View.VISIBLE);
            mNoAuthorizedLayout.setVisibility(View.GONE);
            //处理星
            if (data.getDecimalStar() > 0 && data.getDecimalStar() < 1) {
                // A rating strictly between two whole numbers becomes the half step above the
                // lower one, so 3.2 and 3.8 both show 3.5 stars. Whole values such as 3, and
                // values outside 0 to 5, reach setStar unchanged.
                mTvCourseRatingScores.setStar((float) 0.5);
            } else if (data.getDecimalStar() > 1 && data.getDecimalStar() < 2) {
                mTvCourseRatingScores.setStar((float) 1.5);
            } else if (data.getDecimalStar() > 2 && data.getDecimalStar() < 3) {
                mTvCourseRatingScores.setStar((float) 2.5);
            } else if (data.getDecimalStar() > 3 && data.getDecimalStar() < 4) {
                mTvCourseRatingScores.setStar((float) 3.5);
            } else if (data.getDecimalStar() > 4 && data.getDecimalStar() < 5) {
                mTvCourseRatingScores.setStar((float) 4.5);
            } else {
                mTvCourseRatingScores.setStar(data.getDecimalStar());
            }
            // Zero shows no text; otherwise the raw value is shown, so 3.2 reads 3.2 even though
            // the bar shows 3.5.
            mPointTv.setText(0 == data.getDecimalStar() ? "" : data.getDecimalStar() + "");

            mTvCourseTitle.setText(data.getEname());

            // Every branch leaves the status text invisible and the finished icon gone. Only the
            // signed-up case also sets the status text.
            if (1 == data.getFinished()) {
                mTvCourseStatus.setVisibility(View.INVISIBLE);
                mFinishedIv.setVisibility(View.GONE);
            } else {
                mFinishedIv.setVisibility(View.GONE);

                if (1 == data.getIsSignUp()) {
                    mTvCourseStatus.setText(getString(R.string.res_app_is_selected));
                    mTvCourseStatus.setVisibility(View.INVISIBLE);
                } else {
                    mTvCourseStatus.setVisibility(View.INVISIBLE);
                }
            }
            // A markType that matches no case hides mStateIv, so a recycled row does not keep
            // the previous row's icon.
            if (StudySituationEnum.YetSelected.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if (StudySituationEnum.NotSelect.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.GONE);
            } else if (StudySituationEnum.YetPassed.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                // The passed state uses the YetFinished image.
                mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
            } else if (StudySituationEnum.NotPassed.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else if (StudySituationEnum.NotStart.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.GONE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            } else {
                mStateIv.setVisibility(View.GONE);
            }

            mTvCourseEtype.setVisibility(1 == data.getEtype() ? View.VISIBLE : View.GONE);

            // A negative count skips this update and leaves the text as it was.
            if (data.getFinishedCount() >= 0) {
                mTvCoursePeopleOnStudy.setText(String.format(Locale.getDefault(),"%d人已学习", data.getFinishedCount()));
            }
            mTvCourseScores.setText(String.format(Locale.getDefault(),"%.1f学分", data.getCredit()));
            // Glide.clear cancels any load still pending for this view, so an image requested for
            // an earlier item cannot replace the editing placeholder.
            if (1 == data.getLockFlag()) {
                Glide.clear(mIvCourseImage);
                mIvCourseImage.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadQuarter(mIvCourseImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
                Log.e("loadQuarter","data.getename()"+data.getEname()+"  "+data.getImageUrl());
            }
        }
    }

    @Override
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // arg2 is used as a list position, like the position extra sent with the detail intent. A
        // value of 2 marks that item signed up and adds one user; 4 sets its star to arg3; other
        // values are ignored.
        if (2 == busEvent.arg1) {
            CourseListEntity.PaginateDataBean data = getData(busEvent.arg2);
            data.setIsSignUp(1);
            data.setUserNum(data.getUserNum() + 1);
            // Refreshes every row, not just the changed one.
            notifyDataSetChanged();
        } else if (4 == busEvent.arg1) {
            CourseListEntity.PaginateDataBean data = getData(busEvent.arg2);
            data.setStar(busEvent.arg3);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onListItemClick(int position, CourseListEntity.PaginateDataBean data, View view) {
        // Recorded before the checks, so blocked taps are counted too.
        PiwikUtil.event("course_center_into_course_detail");
        // Authorization is checked before the lock flag, so an unauthorized locked course shows
        // only the first toast.
        if (1 != data.getAuthorized()) {
            AeduToastUtil.show("无权查看");
            return;
        }
        if (1 == data.getLockFlag()) {
            AeduToastUtil.show("课程后台维护中，暂停学习。");
            return;
        }
        // The teacher list opens the detail directly, without the null courseId check and the
        // account check below. An etype of 6 picks the face-to-face action.
        if (isTeacherDetailCourseList) {
            Intent intent;
            if (6 == data.getCourseEtype()) {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }
            intent.putExtra("projectId", data.getProjectId());
            intent.putExtra("trainId", data.getTrainId());
            intent.putExtra("trainTaskId", data.getTrainTaskId());
            intent.putExtra("courseId", data.getCourseId());
            intent.putExtra("isSignUp", data.getIsSignUp());
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
            intent.putExtra("markType", data.getMarkType());
            intent.putExtra("position", position);
            startActivity(intent);
        } else if(data.getCourseId() != null){
            // This tenant opens the detail directly; every other tenant asks CommonCheckStateUtil
            // first.
            if (TenantManager.getInstance().isJinShanEnvironment()) {
                Intent intent;
                if (6 == data.getCourseEtype()) {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                } else {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                }
                intent.putExtra("projectId", data.getProjectId());
                intent.putExtra("trainId", data.getTrainId());
                intent.putExtra("trainTaskId", data.getTrainTaskId());
                intent.putExtra("courseId", data.getCourseId());
                intent.putExtra("isSignUp", data.getIsSignUp());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                intent.putExtra("markType", data.getMarkType());
                intent.putExtra("position", position);
                startActivity(intent);
            } else {
                // The screen opens only from onComplete, so nothing happens until the check
                // reports back.
                CommonCheckStateUtil util = new CommonCheckStateUtil(data.getCourseId());
                util.getData();
                util.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                    @Override
                    public void onComplete(int isCheckFinished, int commonUser) {
                        // commonUser 1 never reaches the detail: an isCheckFinished of 2 shows a
                        // waiting toast, and any other value opens PerfectAccountInfoActivity. Any
                        // other commonUser opens the detail with the same extras as the branches
                        // above.
                        if (commonUser == 1) {
                            if (isCheckFinished == 2) {
                                AeduToastUtil.show("账号升级审核中，请稍后");
                            } else {
                                Intent intent = new Intent(CourseCenterAllFragment.this.getActivity(), PerfectAccountInfoActivity.class);
                                CourseCenterAllFragment.this.startActivity(intent);
                            }
                        } else {
                            Intent intent;
                            // data and position are captured from onListItemClick, so the intent
                            // uses the tapped item even if the callback comes later.
                            if (6 == data.getCourseEtype()) {
                                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                            } else {
                                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                            }
                            intent.putExtra("projectId", data.getProjectId());
                            intent.putExtra("trainId", data.getTrainId());
                            intent.putExtra("trainTaskId", data.getTrainTaskId());
                            intent.putExtra("courseId", data.getCourseId());
                            intent.putExtra("isSignUp", data.getIsSignUp());
                            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                            intent.putExtra("markType", data.getMarkType());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    boolean isAddHeadView = false;

    @Override
    public void onSortChanged(int sort) {
        // For example, sort 2 sends "2", while -1 passes null for the parameter.
        if (sort >= 0) {
            setParam("sort", String.valueOf(sort));
        } else {
            setParam("sort", null);
        }
        loadData(true);
    }

    @Override
    public void onSortAndMarktypeChange(int sort, int markType,String tag) {
        // Same sort rule as onSortChanged.
        if (sort >= 0) {
            setParam("sort", String.valueOf(sort));
        } else {
            setParam("sort", null);
        }
        // Unlike sort, markType is always sent, even when negative.
        setParam("markType", String.valueOf(markType));
        setParam("tag",tag);
        loadData(true);
    }
    @Override
    public void onClickCategory(String categoryId,String tags) {
        // Replaces both the category code and the tag. onClickNextCategory changes only the code
        // and keeps the current tag.
        setParam("courseCategoryCode", categoryId);
        setParam("tag",tags);
        loadData(true);
    }

    @Override
    public void setIsShowHeadLayout(boolean isShow) {
        // Has no effect until headView exists. mRecycleViewHeadLayout is used without its own null
        // check.
        if(headView != null){
            headView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mRecycleViewHeadLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClickNextCategory(String categoryId) {
        // Reloads with the new category code while keeping the current tag.
        setParam("courseCategoryCode", categoryId);
        loadData(true);
    }

    private void jumpTo(boolean isProject){
        Intent it = new Intent(mActivity, CourseCenterSpecialAndProjectActivity.class);
        it.putExtra("isProject",isProject);
        startActivity(it);
    }
}
