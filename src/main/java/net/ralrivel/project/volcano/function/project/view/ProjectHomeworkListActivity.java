/*
 * Shows a paginated four-column grid of trainees' submissions for one homework task of a project,
 * with pull-to-refresh, load-more and a task-switching dialog. Every load goes through
 * switchHomework(projectId, homeworkId), which asks the presenter for page mPageNo + 1. The
 * results are handled by onSwitchHomeworkSucc and onSwitchHomeworkFail. On success, mPageNo is set
 * to the returned page number and the shared mHomeworkList is cleared on page 1 and appended to
 * otherwise, so the adapter renders the rows gathered so far. Picking a task in the dialog resets
 * mPageNo to 0 and reloads from page 1, and tapping a cell opens HomeworkOtherActivity for that
 * submission.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.entity.HomeworkTaskListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.InterceptableFrameLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.DocTypeView;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.homework.view.impl.HomeworkOtherActivity;
import net.ralrivel.project.volcano.function.project.presenter.IProjectHomeworkListPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectHomeworkListPresenter;

public class ProjectHomeworkListActivity extends MainframeActivity<IProjectHomeworkListPresenter> implements IProjectHomeworkListView {

    private static final int REQ_SWITCH_HOMEWORK = 0x8001;

    @BindView(R.id.tv_homework_title)
    TextView tvHomeworkTitle;

    @BindView(R.id.homework_grid_view)
    BaseXRecyclerWrapperView homeworkGridView;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private String mProjectId;
    private String mHomeworkId;
    private String mHomeworkName;

    /**
     * Number of the last page received. A value of 0 means nothing has been loaded yet, so the
     * next request asks for page 1.
     */
    private int mPageNo = 0;

    private HomeworkAdapter mAdapter = null;

    /**
     * Most recent response. It stays null until the first successful callback, and onLoadMore
     * reads its total page count.
     */
    private HomeworkEntity mHomeworkEntity = null;
    /**
     * Rows gathered across all loaded pages. The adapter is built on this same list, and click
     * handling indexes into it, so adapter positions match list indexes.
     */
    private final List<ProjectTraineeEntity.UserHomeworkList> mHomeworkList = new ArrayList<>();
    private List<ProjectTraineeEntity.HomeworkList> mHomeTasks = null;

    @NonNull
    @Override
    protected IProjectHomeworkListPresenter createPresenter() {
        return new ProjectHomeworkListPresenter(this, this);
    }

    @OnClick(R.id.view_switch_homework)
    public void switchHomework() {
        // The dialog loads the task list for this project and reports the chosen task through the
        // listener set below.
        ProjectHomeworkTaskListDialog dialog = new ProjectHomeworkTaskListDialog(this, mProjectId);
        dialog.setOnItemSelectListener(new ProjectHomeworkTaskListDialog.OnItemSelectListener() {
            @Override
            public void onOnItemSelect(HomeworkTaskListEntity.HomeworkList data) {
                // Resetting to 0 makes the next request fetch page 1, and the success handler then
                // clears the previous task's rows.
                mPageNo = 0;
                mHomeworkName = data.getEname();
                mHomeworkId = data.getHomeworkId();
                // 重置页面标题
                tvHomeworkTitle.setText(mHomeworkName);
                // 请求数据
                switchHomework(mProjectId, data.getHomeworkId());

            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Requests the page after the last one received. For example, with mPageNo 2 this asks for
     * page 3.
     */
    public void switchHomework(String projectId, String homeworkId) {
        getPresenter().switchHomework(mPageNo + 1, projectId, homeworkId);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up required view
        // ids in it and would throw if they were absent.
        setContentView(R.layout.activity_project_homework);

        ButterKnife.bind(this);

        setHeaderTitle("写作业");

        // These intent extras supply the title and the first request. The homework id can later be
        // replaced by a dialog selection.
        mProjectId = getIntent().getStringExtra("projectId");
        mHomeworkId = getIntent().getStringExtra("homeworkId");
        mHomeworkName = getIntent().getStringExtra("homeworkName");

        // 缺省如果没有作业，现实的页面设定
        mEmptyView.setResource(R.mipmap.res_app_project_empty_no_homework, R.string.res_app_project_no_homework);
        mEmptyView.setBackgroundColor(Color.TRANSPARENT);

        // 更新标题
        tvHomeworkTitle.setText(mHomeworkName);

        // Four submissions per row.
        homeworkGridView.setLayoutManager(new GridLayoutManager(this, 4));

        homeworkGridView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1 and clears the no-more state, so a list that had
                // reached its end can load more again.
                mPageNo = 0;
                homeworkGridView.setNoMore(false);
                // 加载作业数据
                switchHomework(mProjectId, mHomeworkId);
            }

            @Override
            public void onLoadMore() {
                homeworkGridView.setNoMore(false);
                // Stops once the last received page reaches the total. For example, with
                // totalPages 3 and page 3 already loaded, no request is made and the no-more
                // footer is shown.
                if (mPageNo >= mHomeworkEntity.getTotalPages()) {
                    homeworkGridView.setNoMore(true);
                    return;
                }
                // 加载作业数据
                switchHomework(mProjectId, mHomeworkId);
            }
        });

        // 加载作业数据
        switchHomework(mProjectId, mHomeworkId);
    }

    @Override
    public void onSwitchHomeworkSucc(HomeworkEntity entity) {
        // Both indicators are ended because either a refresh or a load-more may have triggered
        // this response.
        homeworkGridView.refreshComplete();
        homeworkGridView.loadMoreComplete();

        mHomeworkEntity = entity;

        // A null response is swapped for an empty entity so the checks below read its defaults
        // instead of dereferencing null.
        if (mHomeworkEntity == null) {
            mHomeworkEntity = new HomeworkEntity();
        }

        // When the total is zero, the empty view replaces the grid and the method returns before
        // mPageNo or the list change.
        if (mHomeworkEntity.getTotalCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            homeworkGridView.setVisibility(View.GONE);
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
            homeworkGridView.setVisibility(View.VISIBLE);
        }

        // A page number of 0 or less is treated as the end of data: the no-more state is set and
        // nothing is appended.
        if (mHomeworkEntity.getPageNo() <= 0) {
            homeworkGridView.setNoMore(true);
            return;
        }

        // Missing nested pieces are filled in so that the addAll below always receives a non-null
        // list.
        if (mHomeworkEntity.getPaginateData() == null) {
            mHomeworkEntity.setPaginateData(new HomeworkEntity.PaginateData());
        }

        if (mHomeworkEntity.getPaginateData().getProjectId() == null) {
            mHomeworkEntity.getPaginateData().setProjectId(mProjectId);
        }

        if (mHomeworkEntity.getPaginateData().getUserHomeworkList() == null) {
            mHomeworkEntity.getPaginateData().setUserHomeworkList(new ArrayList<ProjectTraineeEntity.UserHomeworkList>());
        }

        // The adapter is created once, on the first response that gets this far, and is bound to
        // mHomeworkList.
        if (mAdapter == null) {
            mAdapter = new HomeworkAdapter(this, mHomeworkList);
            homeworkGridView.setAdapter(mAdapter);
            mAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    // The project id and the submission's own id, passed under "homeworkId", go to
                    // HomeworkOtherActivity.
                    final ProjectTraineeEntity.UserHomeworkList data = mHomeworkList.get(position);
                    Intent intent = new Intent(ProjectHomeworkListActivity.this, HomeworkOtherActivity.class);
                    intent.putExtra("projectId", mProjectId);
                    intent.putExtra("homeworkId", data.getId());
                    startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }

        // For example, page 1 clears and then adds its rows, while page 2 appends its rows after
        // page 1's.
        mPageNo = mHomeworkEntity.getPageNo();
        if (1 == mPageNo) {
            mHomeworkList.clear();
        }
        mHomeworkList.addAll(mHomeworkEntity.getPaginateData().getUserHomeworkList());
        mAdapter.update(mHomeworkList);
    }

    @Override
    public void onSwitchHomeworkFail(String msg) {
        // On failure mPageNo is left unchanged, so the next refresh or load-more asks for the same
        // page again.
        homeworkGridView.refreshComplete();
        homeworkGridView.loadMoreComplete();
        AeduToastUtil.show(msg);
    }

    /**
     * Grid adapter that inflates one submission cell per row of mHomeworkList.
     */
    private class HomeworkAdapter extends BaseRecyclerViewAdapter<ProjectTraineeEntity.UserHomeworkList> {

        public HomeworkAdapter(@NonNull Context context) {
            super(context);
        }

        public HomeworkAdapter(@NonNull Context context, @NonNull List<ProjectTraineeEntity.UserHomeworkList> data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<ProjectTraineeEntity.UserHomeworkList> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new HomeworkViewHolder(inflate(R.layout.project_detail_trainees_homework_grid_item, null));
        }
    }

    /**
     * Fills a cell with the submission's thumbnail, submitter name and score or review status.
     */
    private class HomeworkViewHolder extends BaseRecyclerViewAdapter.ViewHolder<ProjectTraineeEntity.UserHomeworkList> {

        private DocTypeView docTypeView;

        private TextView docUser;

        private TextView docScore;

        public HomeworkViewHolder(@NonNull View itemView) {
            // The item's root view must be an InterceptableFrameLayout, or this cast throws
            // ClassCastException.
            super(itemView);
            ((InterceptableFrameLayout) itemView).setInterceptable(true);

            // Child views are looked up here so they are ready before the first update call.
            initView(itemView);
        }

        /**
         * The label depends on the submission's state. If reviewed is 1 and score is -1, the
         * passed code chooses the text. If reviewed is 1 and the score is 85, the label reads
         * "85分". If reviewed is 2, the label is always the pending-review text. Any other reviewed
         * value hides the label.
         */
        @Override
        public void update(int position, ProjectTraineeEntity.UserHomeworkList data) {
            // 显示作业的缩略图
            docTypeView.setFile(false, new String[]{data.getLabel()});

            // 作业提交者
            docUser.setText(data.getRealName());

            // 作业分数
            if (1 == data.getReviewed()) {
                // 已点评
                if (-1 == data.getScore()) {
                    // 没有打分
                    docScore.setVisibility(View.VISIBLE);
                    // Passed codes 1, 2 and 3 map to passed, not passed and pending review.
                    if (1 == data.getPassed()) {
                        // 已通过
                        docScore.setText("已通过");
                    } else if (2 == data.getPassed()) {
                        // 未通过
                        docScore.setText("未通过");
                    } else if (3 == data.getPassed()) {
                        // 待评阅
                        docScore.setText("待评阅");
                    }
                } else {
                    // 打分了 显示分数
                    docScore.setText(String.format(Locale.getDefault(), "%d分", data.getScore()));
                    docScore.setVisibility(View.VISIBLE);
                }
            } else if (2 == data.getReviewed()) {
                // 待评阅
                docScore.setText("待评阅");
                docScore.setVisibility(View.VISIBLE);
            } else {
                // Hiding the label matters because holders are reused, and a cell could otherwise
                // keep the label of a different submission.
                docScore.setVisibility(View.GONE);
            }
        }

        /**
         * Finds the thumbnail, submitter and score views inside the item layout.
         */
        private void initView(View rootView) {
            docTypeView = rootView.findViewById(R.id.doc_type_view);

            docUser = rootView.findViewById(R.id.doc_user);

            docScore = rootView.findViewById(R.id.doc_score);
        }
    }
}
