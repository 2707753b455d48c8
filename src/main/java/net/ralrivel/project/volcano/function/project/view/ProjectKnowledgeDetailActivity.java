/*
 * Shows one project's knowledge files as a paged, pull-to-refresh list and keeps per-item counters
 * current from bus events. onCreateAfter reads the launch extras and requests page 1 through the
 * presenter. The presenter reports back through onGetAllDataSucc or onGetBasicProjectInfoFailed. A
 * refresh resets to page 1 and rebuilds the adapter, while load-more moves to the next page and
 * appends to the same adapter. mPageNo, isLoadMore and mEntity are shared between the listener and
 * the callbacks, so the callback must match the request that set them.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.ProjectKnowledgeListAdapter;
import net.ralrivel.project.volcano.function.project.presenter.IProjectDetailKnowledgePresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectDetailKnowledgePresenter;

public class ProjectKnowledgeDetailActivity extends MainframeActivity<IProjectDetailKnowledgePresenter> implements IProjectDetailKnowledgeView {

    @BindView(R.id.xrv_project_detail_knowledge)
    XRecyclerView mRv;
    @BindView(R.id.ll_project_knowledge_list_no_data)
    LinearLayout mNoDataLl;
    /**
     * Page numbers start at 1. onLoadMore advances this value and a failed load-more moves it
     * back.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Set before each request so the next success knows whether to replace the list or append to
     * it.
     */
    private boolean isLoadMore = false;
    private String mProjectId = "";
    private int mIsSignUp;
    private int mKnowledgeType;//知识类型
    /**
     * The last response, which may be null. Its total page count is the bound that onLoadMore
     * checks against.
     */
    private KnowledgeFileListEntity mEntity;
    private ProjectKnowledgeListAdapter mAdapter;
    private boolean mIsFromStudyCenter;
    private ProjectBasicEntity mProjectBasicEntity;
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("项目详情");
        setContentView(R.layout.activity_project_knowledge_detail);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before initData, which uses mRv.
        ButterKnife.bind(this);
        initData();
        loadData(mPageNo);

    }

    private void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setPullRefreshEnabled(true);
        mRv.setLoadingMoreEnabled(true);
        mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("data");
        mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
        mIsFromStudyCenter = getIntent().getBooleanExtra("isFromStudyCenter", false);
        mProjectId = getIntent().getStringExtra("projecId");
        mIsSignUp = getIntent().getIntExtra("isSignUp", 0);
        mKnowledgeType = getIntent().getIntExtra("knowledgeType", 0);
        // Only knowledgeType 1 gives the "项目资料" title. Every other value, including the default 0,
        // gives "共享资料".
        setHeaderTitle(1 == mKnowledgeType ? "项目资料" : "共享资料");
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mPageNo = 1;
                // Clears the end-of-list state so load-more works again after a refresh.
                mRv.setNoMore(false);
                loadData(mPageNo);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mPageNo++;
                // For example, with totalPages 3 and page 3 shown, the page becomes 4, which is
                // more than 3. It is clamped back to 3, the list is marked as ended, and no
                // request is sent.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRv.setNoMore(true);
                    return;
                } else {
                    mRv.setNoMore(false);
                    loadData(mPageNo);
                }
            }
        });
    }

    private void loadData(int pageNo) {
        // Both presenter callbacks dismiss this dialog.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        // Both filter strings are passed empty. Each request asks for mPageSize (10) items of the
        // given page.
        getPresenter().getKnowledgeListPage(mProjectId, "", "", mIsSignUp, mKnowledgeType, mIsFromStudyCenter, mProjectEnterEntity, mProjectBasicEntity, pageNo, mPageSize);
    }

    @Override
    public void onGetBasicProjectInfoSucc(KnowledgeFileListEntity entity) {
    }

    @Override
    public void onGetAllDataSucc(KnowledgeFileListEntity entity) {
        // The dialog and the list's refresh indicator are stopped first, so they are cleared even
        // when the result is empty.
        LoadingProgressDialog.cancelLoadingDialog();
        mRv.refreshComplete();
        mEntity = entity;
        if (entity == null) {
            mRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            return;
        }
        if (entity.getPaginateData() == null) {
            mRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            return;
        } else {
            mRv.setVisibility(View.VISIBLE);
            mNoDataLl.setVisibility(View.GONE);
        }

        // A first load or refresh replaces the adapter and the whole list. A load-more appends the
        // page to the adapter already in place.
        if (!isLoadMore) {
            mAdapter = new ProjectKnowledgeListAdapter(this, entity.getPaginateData());
            mRv.setAdapter(mAdapter);
        } else {
            if (mAdapter != null) {
                mAdapter.addAllData(entity.getPaginateData());
            }
        }
    }

    @Override
    public void onGetBasicProjectInfoFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        mRv.refreshComplete();
        // Moving the page back means the next load-more asks for the same page again. For example,
        // if page 2 fails, the value drops to 1 and the next onLoadMore requests 2 again. A failed
        // refresh stays on page 1.
        if (isLoadMore && mPageNo > 1) {
            mPageNo--;
        }
    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // arg2 is a position in the adapter's list and arg3 is a change added to a counter.
        // Positions outside the list are ignored. Events 5 and 6 change the support count and the
        // supported flag.
        if (busEvent.arg1 == 5 || busEvent.arg1 == 6) {
            if (busEvent.arg2 >= 0 && busEvent.arg2 < mAdapter.getData().size()) {//只负责更新点赞数量
                KnowledgeFileListEntity.PaginateDataBean  msg = mAdapter.getData().get(busEvent.arg2);
                msg.setSupportNum(msg.getSupportNum() + busEvent.arg3);
                // A like event with a negative arg3 marks the item not supported (2), otherwise
                // supported (1).
                msg.setIsSupport(busEvent.arg3 < 0 ? 2 : 1);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Event 7 adds arg3 to the item's comment count.
        if (busEvent.arg1 == 7) {
            if (busEvent.arg2 >= 0 && busEvent.arg2 < mAdapter.getData().size()) {//只负责更新评论数量
                KnowledgeFileListEntity.PaginateDataBean  msg = mAdapter.getData().get(busEvent.arg2);
                msg.setCommentNum(msg.getCommentNum() + busEvent.arg3);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Event 12 adds arg3 to the item's view count.
        if (busEvent.arg1 == 12) {
            if (busEvent.arg2 >= 0 && busEvent.arg2 < mAdapter.getData().size()) {//只负责更新浏览数量
                KnowledgeFileListEntity.PaginateDataBean  msg = mAdapter.getData().get(busEvent.arg2);
                msg.setViewNum(msg.getViewNum() + busEvent.arg3);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetShareSucc(KnowledgeFileListEntity entity) {

    }


    @Override
    protected IProjectDetailKnowledgePresenter createPresenter() {
        return new ProjectDetailKnowledgePresenter(this, this);
    }
}
