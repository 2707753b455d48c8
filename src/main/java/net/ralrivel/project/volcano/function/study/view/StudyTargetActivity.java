/*
 * Shows the paged study-goal list in a pull-to-refresh list and drives its presenter. Refresh, a
 * tap on the empty state and the first open all request page 1 to replace the list, while
 * load-more asks for the next page to append. Replies come back through the view methods;
 * getDataToView commits the page number and hands the accumulated goals to the adapter.
 */
package net.ralrivel.project.volcano.function.study.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.StudyGoalList;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.study.presenter.IStudyTargetPresenter;
import net.ralrivel.project.volcano.function.study.presenter.StudyTargetPresenter;

/**
 * 学习目标：分页列出目标，点开一项显示其各项进度
 */
public class StudyTargetActivity extends MainframeActivity<IStudyTargetPresenter> implements IStudyTargetView {

    private static final int PAGE_SIZE = 10;

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    private StudyGoalNewAdapter mAdapter;
    private StudyGoalList mEntity;
    /**
     * Last page that has actually reached the screen; only getDataToView moves it forward.
     */
    private int mPageNo = 1;
    /**
     * Page asked for by the request in flight. It becomes mPageNo only when data arrives, so a
     * failed load-more leaves mPageNo unchanged and the next attempt asks for the same page.
     */
    private int mLoadingPageNo = 1;

    @Override
    protected IStudyTargetPresenter createPresenter() {
        return new StudyTargetPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_study_target);
        setHeaderTitle("学习目标");
        mRc = (XRecyclerView) findViewById(R.id.rc_study_target_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_study_target_no_data);
        mAdapter = new StudyGoalNewAdapter(this, new ArrayList<StudyGoalList.PaginateDataBean>());
        mRc.setLayoutManager(new LinearLayoutManager(this));
        mRc.setPullRefreshEnabled(true);
        mRc.setLoadingMoreEnabled(true);
        mRc.setAdapter(mAdapter);
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets both page counters and turns load-more back on after an earlier end of
                // list switched it off.
                mPageNo = mLoadingPageNo = 1;
                mRc.setNoMore(false);
                getPresenter().loadStudyGoalList(mPageNo, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                // Stops when no reply has arrived yet or the last page is already shown. With 3
                // total pages and mPageNo at 3, the list is marked as ended and no request goes
                // out.
                if (mEntity == null || mPageNo >= mEntity.getTotalPages()) {
                    mRc.setNoMore(true);
                    return;
                }
                mLoadingPageNo = mPageNo + 1;
                getPresenter().loadStudyGoalList(mLoadingPageNo, PAGE_SIZE, true);
            }
        });
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = mLoadingPageNo = 1;
                getPresenter().loadStudyGoalList(mPageNo, PAGE_SIZE, false);
            }
        });
        getPresenter().loadStudyGoalList(mPageNo, PAGE_SIZE, false);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
        // The presenter calls this at the end of every reply, so it also stops whichever list
        // animation started the load.
        mRc.refreshComplete();
        mRc.loadMoreComplete();
    }

    @Override
    public void showNoData(boolean isShow) {
        mRc.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataToView(StudyGoalList entity) {
        mEntity = entity;
        // Moves the committed page on to the one just loaded; entity already holds every page
        // loaded so far.
        mPageNo = mLoadingPageNo;
        mAdapter.update(entity.getPaginateData());
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }
}
