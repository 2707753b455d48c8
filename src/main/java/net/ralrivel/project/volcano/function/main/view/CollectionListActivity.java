/*
 * Shows the current user's collected courses as a paged list, with refresh, load-more, removal and
 * opening of a course. Each page of mPageSize rows is requested through the presenter.
 * loadCollectionListSuc builds a fresh adapter for page 1 and appends later pages, then attaches
 * the list and adapter listeners again. mPageNo and mLoadingMore are shared by every load path:
 * refresh and removal reset to page 1, load-more advances the page, and a failed load-more steps
 * it back. Opening a course goes through the same lock, tenant and account-state checks as the
 * home module routing.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.MapInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.toast.CollectionToastUtil;
import net.ralrivel.project.corelib.widget.toast.OffLineToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.main.presenter.IStudyMapSummaryPresenter;
import net.ralrivel.project.volcano.function.main.presenter.StudyMapSummaryPresenter;
import net.ralrivel.project.volcano.function.main.view.adapter.CollectionListAdapter;

/**
 * 我的/我的收藏
 */
public class CollectionListActivity extends MainframeActivity<IStudyMapSummaryPresenter> implements IStudyMapSummaryView {
    private XRecyclerView mListRv;
    private LinearLayout mNoDataLl;

    /**
     * Page number of the most recent request, starting at 1. A value of 1 when a reply arrives
     * makes that reply replace the list instead of extending it.
     */
    private int mPageNo = 1;

    /**
     * Rows per request. It is passed unchanged to every getCollectionList call.
     */
    private int mPageSize = 10;

    private CollectionListAdapter mAdapter;

    /**
     * True only while a load-more request is outstanding, so loadFailed knows whether to undo the
     * page increment.
     */
    private boolean mLoadingMore;

    /**
     * The order matters. The layout must be set before initView looks up the views, and the views
     * must exist before initData sends the first request, because its reply writes to them.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        setHeaderTitle("我的收藏");
        PiwikUtil.screen("我的/我的收藏");
        initView();
        initData();
    }

    /**
     * Swaps the list for the empty-state layout; showHasDataLayout below does the reverse. Exactly
     * one of the two views is visible at a time.
     */
    private void showNoDataLayout() {
        mNoDataLl.setVisibility(View.VISIBLE);
        mListRv.setVisibility(View.GONE);
    }

    private void showHasDataLayout() {
        mNoDataLl.setVisibility(View.GONE);
        mListRv.setVisibility(View.VISIBLE);
    }

    /**
     * The blocking progress dialog is shown only for the first load. Refresh and load-more use the
     * list's own indicators. loadFailed and loadCollectionListSuc cancel the dialog.
     */
    private void initData() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        loadData(mPageNo);
    }

    private void initView() {
        mListRv = (XRecyclerView) findViewById(R.id.xrv_collection_list);
        mNoDataLl = (LinearLayout) findViewById(R.id.ll_no_data_layout_collection);
        // The XRecyclerView needs a layout manager before it can show any rows; this one lays them
        // out vertically.
        mListRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected IStudyMapSummaryPresenter createPresenter() {
        return new StudyMapSummaryPresenter(this, this);
    }

    @Override
    public void getSummarySucc(MapInfoEntity data) {

    }

    /**
     * Both list indicators are stopped, whichever request failed. Only a failed load-more rolls
     * mPageNo back: if page 3 fails, mPageNo drops from 3 to 2, so the next load-more asks for
     * page 3 again. A failed first load or refresh leaves mPageNo at 1.
     */
    @Override
    public void loadFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        mListRv.loadMoreComplete();
        mListRv.refreshComplete();
        if (mLoadingMore) {
            mLoadingMore = false;
            mPageNo--;
        }
        AeduToastUtil.show(msg);
    }

    /**
     * Runs for every page. The first page creates the adapter and later pages append to it, so
     * page 1 or a null mAdapter is what makes the next result replace the list.
     */
    @Override
    public void loadCollectionListSuc(final CourseListEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Any successful reply ends the load-more state, so a later unrelated failure cannot step
        // the page back.
        mLoadingMore = false;
        mListRv.loadMoreComplete();
        mListRv.refreshComplete();
        // A null response shows the empty layout, and so does a response with no paginated data,
        // in the else branch at the end.
        if (entity == null) {
            showNoDataLayout();
        } else {
            if (entity.getPaginateData() != null) {
                showHasDataLayout();
                List<CourseListEntity.PaginateDataBean> datas = entity.getPaginateData();
                if (datas == null) {
                    showNoDataLayout();
                    return;
                }
                if (mAdapter == null || mPageNo == 1) {
                    mAdapter = new CollectionListAdapter(this, datas);
                    mListRv.setAdapter(mAdapter);
                } else {
                    mAdapter.addData(datas);
                }
                // The listener is attached again on each reply, so onLoadMore reads getTotalPages
                // from the latest entity.
                mListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        // Loading page 1 makes the reply to this reload build a new
                        // adapter instead of appending a duplicate first page.
                        mPageNo = 1;
                        mLoadingMore = false;
                        loadData(mPageNo);
                    }

                    @Override
                    public void onLoadMore() {
                        // Worked example: with 3 total pages and mPageNo at 3, the increment gives
                        // 4, which is clamped back to 3 and marks the list as having no more; no
                        // request is sent. With mPageNo at 1 it becomes 2, and page 2 is requested
                        // with mLoadingMore set.
                        mPageNo++;
                        if (mPageNo > entity.getTotalPages()) {
                            mPageNo = entity.getTotalPages();
                            mListRv.setNoMore(true);
                        } else {
                            mListRv.setNoMore(false);
                            mLoadingMore = true;
                            loadData(mPageNo);
                        }
                    }
                });
                // The delete and click listeners are set on every reply because a page-1 reply
                // creates a new adapter that has no listeners. Both listeners look up the row by
                // its position in the adapter's current data.
                mAdapter.setOnDeleteClickListener(new CollectionListAdapter.OnDeleteListener() {
                    @Override
                    public void onDeleteClickListener(int pos) {
                        // A null row, or a row without a courseId, sends no request. When the
                        // presenter reports a successful removal through removeCollectionSucc, the
                        // list reloads from page 1.
                        CourseListEntity.PaginateDataBean paginateData = mAdapter.getData().get(pos);
                        if (paginateData == null) {
                            return;
                        }
                        if (paginateData.getCourseId() != null) {
                            getPresenter().removeCollection(UserManager.getInstance().getCurrentUserId(), paginateData.getCourseId());
                        }
                    }
                });
                mAdapter.setOnItemClickListener(new CollectionListAdapter.onClickItemListener() {
                    @Override
                    public void onClickListener(final int pos) {

                        // The try also catches the IndexOutOfBoundsException that List.get throws
                        // when pos is outside the current data. The error is only printed.
                        try {
                            final CourseListEntity.PaginateDataBean item = mAdapter.getData().get(pos);
                            if (item == null) {
                                return;
                            }
                            // A locked course, with lockFlag 1, only shows a toast. No state check
                            // or intent follows.
                            if (1 == item.getLockFlag()) {
                                AeduToastUtil.show("课程后台维护中，暂停学习。");
                            } else {

                                // As in the home routing, a true tenant check opens the detail
                                // directly, and otherwise the CommonCheckStateUtil reply decides.
                                // This path also sends isSignUp, markType and the list position as
                                // extras.
                                if (TenantManager.getInstance().isJinShanEnvironment()) {
                                    Intent intent;
                                    if (6 == item.getCourseEtype()) {
                                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                    } else {
                                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                    }
                                    intent.putExtra("projectId", item.getProjectId());
                                    intent.putExtra("trainId", item.getTrainId());
                                    intent.putExtra("trainTaskId", item.getTrainTaskId());
                                    intent.putExtra("courseId", item.getCourseId());
                                    intent.putExtra("isSignUp", item.getIsSignUp());
                                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                    intent.putExtra("markType", item.getMarkType());
                                    intent.putExtra("position", pos);
                                    startActivity(intent);
                                } else {
                                    // The row is held in a final local, so the callback uses this
                                    // row even if the adapter's data changes before the callback
                                    // runs.
                                    CommonCheckStateUtil commonCheckStateUtil = new CommonCheckStateUtil(item.getCourseId());
                                    commonCheckStateUtil.getData();
                                    commonCheckStateUtil.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                                        @Override
                                        public void onComplete(int userState, int isH3cTourist) {
                                            // A second flag of 1 blocks the course. A userState of
                                            // 2 shows a toast, and any other userState opens
                                            // PerfectAccountInfoActivity.
                                            if (1 == isH3cTourist) {
                                                if (2 == userState) {
                                                    AeduToastUtil.show("账号升级审核中，请稍后");
                                                } else {
                                                    Intent perfectAccount = new Intent(CollectionListActivity.this, PerfectAccountInfoActivity.class);
                                                    startActivity(perfectAccount);
                                                }
                                            } else {
                                                Intent intent;
                                                if (6 == item.getCourseEtype()) {
                                                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                                } else {
                                                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                                }
                                                intent.putExtra("projectId", item.getProjectId());
                                                intent.putExtra("trainId", item.getTrainId());
                                                intent.putExtra("trainTaskId", item.getTrainTaskId());
                                                intent.putExtra("courseId", item.getCourseId());
                                                intent.putExtra("isSignUp", item.getIsSignUp());
                                                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                                intent.putExtra("markType", item.getMarkType());
                                                intent.putExtra("position", pos);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            } else {
                showNoDataLayout();
            }
        }
    }

    @Override
    public void removeCollectionSucc() {
        // After a removal the list is rebuilt from page 1. Loading page 1 makes the new result
        // replace the old rows.
        CollectionToastUtil collectionToastUtil = new CollectionToastUtil(this, "取消收藏", 1000);
        collectionToastUtil.show();
        mPageNo = 1;
        mLoadingMore = false;
        loadData(mPageNo);
    }

    /**
     * The checks run in a fixed order. An authorized value other than 1 shows the no-permission
     * toast, even for a locked course. Next, lockFlag 1 shows the lock toast, and only then is the
     * course opened. A null bean does nothing. Unlike the item-click path, no markType extra is
     * sent.
     */
    @Override
    public void onGetCoursePermissionSucc(final CourseListEntity.PaginateDataBean paginateDataBean, final int pos) {
        if (paginateDataBean != null) {
            if (paginateDataBean.getAuthorized() != 1) {
                OffLineToastUtil offLineToastUtil = new OffLineToastUtil(CollectionListActivity.this, "您没有权限查看该课程，请联系管理员", 1000);
                offLineToastUtil.show();
            } else if (1 == paginateDataBean.getLockFlag()) {
                AeduToastUtil.show("课程后台维护中，暂停学习。");
            } else {
                if (TenantManager.getInstance().isJinShanEnvironment()) {
                    Intent intent;
                    if (6 == paginateDataBean.getCourseEtype()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    intent.putExtra("projectId", paginateDataBean.getProjectId());
                    intent.putExtra("trainId", paginateDataBean.getTrainId());
                    intent.putExtra("trainTaskId", paginateDataBean.getTrainTaskId());
                    intent.putExtra("courseId", paginateDataBean.getCourseId());
                    intent.putExtra("isSignUp", paginateDataBean.getIsSignUp());
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    intent.putExtra("position", pos);
                    startActivity(intent);
                } else {
                    CommonCheckStateUtil commonCheckStateUtil = new CommonCheckStateUtil(paginateDataBean.getCourseId());
                    commonCheckStateUtil.getData();
                    commonCheckStateUtil.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                        @Override
                        public void onComplete(int userState, int isH3cTourist) {
                            if (1 == isH3cTourist) {
                                if (2 == userState) {
                                    AeduToastUtil.show("账号升级审核中，请稍后");
                                } else {
                                    Intent perfectAccount = new Intent(CollectionListActivity.this, PerfectAccountInfoActivity.class);
                                    startActivity(perfectAccount);
                                }
                            } else {
                                Intent intent;
                                if (6 == paginateDataBean.getCourseEtype()) {
                                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                } else {
                                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                }
                                intent.putExtra("projectId", paginateDataBean.getProjectId());
                                intent.putExtra("trainId", paginateDataBean.getTrainId());
                                intent.putExtra("trainTaskId", paginateDataBean.getTrainTaskId());
                                intent.putExtra("courseId", paginateDataBean.getCourseId());
                                intent.putExtra("isSignUp", paginateDataBean.getIsSignUp());
                                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                intent.putExtra("position", pos);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onGetCoursePermissionFailed(String erroMessage) {
        OffLineToastUtil offLineToastUtil = new OffLineToastUtil(CollectionListActivity.this, "您没有权限查看该课程，请联系管理员", 1000);
        offLineToastUtil.show();
    }

    /**
     * Stops both list indicators and clears mLoadingMore, so a later failure does not step the
     * page back. It then shows the empty layout.
     */
    @Override
    public void noDataLayout() {
        mLoadingMore = false;
        mListRv.loadMoreComplete();
        mListRv.refreshComplete();
        showNoDataLayout();
    }

    /**
     * The only place that requests a page. Callers set mPageNo beforehand, and the size is always
     * mPageSize, which is 10.
     */
    private void loadData(int pageNo) {
        getPresenter().getCollectionList(pageNo, mPageSize);
    }
}
