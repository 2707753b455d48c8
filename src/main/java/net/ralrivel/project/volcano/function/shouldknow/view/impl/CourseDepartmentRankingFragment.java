package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

    private static final int RANGE = 2;
    private static final int CYCLE = 2;
    private static final int PAGE_SIZE = 10;

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    private CourseRankingAdapter mAdapter;
    private HomeCourseRankingEntity mEntity;
    private int mPageNo = 1;

    @Override
    @NonNull
    protected ICourseDepartmentRankingFragmentPresenter createPresenter() {
        return new CourseDepartmentRankingFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_department_ranking, null);
        mRc = (XRecyclerView) view.findViewById(R.id.rc_course_department_ranking_list);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_course_department_ranking_no_data);
        mAdapter = new CourseRankingAdapter(getActivity());
        mAdapter.setClick(new CourseRankingAdapter.CourseRankingAdapterOnClick() {
            @Override
            public void onItemClick(int position) {
                HomeCourseRankingInfoEntity course = mEntity.getPaginateData().get(position);
                if (1 == course.getLockFlag()) {
                    Toast.makeText(getActivity(), "课程后台维护中，暂停学习", Toast.LENGTH_SHORT).show();
                } else {
                    HomeModuleIntentUtils.intentUtil(getActivity(), course.getProjectId(), 9, course.getTrainId(), course.getTrainTaskId(), 0, null, course.getCourseId(), course.getLockFlag(), course.getCourseEtype());
                }
            }
        });
        mRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRc.setPullRefreshEnabled(true);
        mRc.setLoadingMoreEnabled(true);
        mRc.setAdapter(mAdapter);
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                getPresenter().getDepartmentData(RANGE, CYCLE, mPageNo, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                if (mEntity == null || mPageNo >= mEntity.getTotalPages()) {
                    mRc.setNoMore(true);
                    return;
                }
                mPageNo++;
                getPresenter().getDepartmentData(RANGE, CYCLE, mPageNo, PAGE_SIZE, true);
            }
        });
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getPresenter().getDepartmentData(RANGE, CYCLE, mPageNo, PAGE_SIZE, false);
            }
        });
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        getPresenter().getDepartmentData(RANGE, CYCLE, mPageNo, PAGE_SIZE, false);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
        mRc.refreshComplete();
        mRc.loadMoreComplete();
    }

    @Override
    public void showNoDataView(boolean isShow) {
        mRc.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataToView(HomeCourseRankingEntity entity) {
        mEntity = entity;
        mAdapter.initData(entity.getPaginateData());
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }
}
