/*
 * A lazily loaded, paged course-ranking list built on the shared PagedList helper. On first
 * visibility it asks the presenter for page 1. The presenter then calls back through the view
 * interface to toggle the loading dialog and empty state, and to deliver each page, which is kept
 * in mEntity and handed to the adapter. Paging stops once the page number reaches the entity's
 * total page count. Tapping a row either warns that the course is locked or opens it through
 * HomeModuleIntentUtils.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.utils.HomeModuleIntentUtils;
import net.ralrivel.project.volcano.function.shouldknow.adapter.CourseRankingAdapter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.ICourseDepartmentRankingFragmentPresenter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.impl.CourseDepartmentRankingFragmentPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.ICourseDepartmentRankingFragment;

/**
 * 课程排行：与首页课程排行模块同一范围与周期（2, 2），分页加载
 */
public class CourseDepartmentRankingFragment extends BaseLazyFragment<ICourseDepartmentRankingFragmentPresenter> implements ICourseDepartmentRankingFragment {

    /**
     * Passed unchanged as the range and cycle arguments of every page request.
     */
    private static final int RANGE = 2;
    private static final int CYCLE = 2;

    private PagedList mList;
    private CourseRankingAdapter mAdapter;
    /**
     * The last page delivered by the presenter. Row clicks and hasMore read it, and it is null
     * until the first delivery.
     */
    private HomeCourseRankingEntity mEntity;

    @Override
    @NonNull
    protected ICourseDepartmentRankingFragmentPresenter createPresenter() {
        return new CourseDepartmentRankingFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_department_ranking, null);
        mAdapter = new CourseRankingAdapter(getActivity());
        mAdapter.setClick(new CourseRankingAdapter.CourseRankingAdapterOnClick() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the list from the most recent delivery, which is the same
                // list given to the adapter in getDataToView.
                HomeCourseRankingInfoEntity course = mEntity.getPaginateData().get(position);
                // A lock flag of 1 only shows a toast; any other value opens the course.
                if (1 == course.getLockFlag()) {
                    Toast.makeText(getActivity(), "课程后台维护中，暂停学习", Toast.LENGTH_SHORT).show();
                } else {
                    HomeModuleIntentUtils.intentUtil(getActivity(), course.getProjectId(), 9, course.getTrainId(), course.getTrainTaskId(), 0, null, course.getCourseId(), course.getLockFlag(), course.getCourseEtype());
                }
            }
        });
        mList = new PagedList((XRecyclerView) view.findViewById(R.id.rc_course_department_ranking_list),
                view.findViewById(R.id.ll_course_department_ranking_no_data), new LinearLayoutManager(getActivity()), mAdapter) {
            @Override
            void load(boolean isMore) {
                // mPageNo is the page PagedList has just chosen: 1 on the first load, a refresh or
                // a retry, and incremented before each load-more.
                getPresenter().getDepartmentData(RANGE, CYCLE, mPageNo, PAGE_SIZE, isMore);
            }

            @Override
            boolean hasMore() {
                // Returns false while no entity has arrived. Example: with totalPages 3 and
                // mPageNo 3 it returns false, so onLoadMore marks the list as ended without
                // requesting page 4.
                return mEntity != null && mPageNo < mEntity.getTotalPages();
            }
        };
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first request goes out when the fragment is first shown to the user, not when its
        // view is created.
        mList.load(false);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        mList.dismissProgressDialog();
    }

    @Override
    public void showNoDataView(boolean isShow) {
        mList.showNoData(isShow);
    }

    @Override
    public void getDataToView(HomeCourseRankingEntity entity) {
        mEntity = entity;
        // PagedList.shown is not called here, so the end of the list is decided only by hasMore.
        mAdapter.initData(entity.getPaginateData());
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }
}
