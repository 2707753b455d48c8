/*
 * Shows a paged list of a project's trainees, or of the users who liked one homework submission
 * when a userHomeworkId extra is given. The extras pick the title, the empty-state text, the
 * request method and its parameters, and then the paginated recycler starts loading. Each page is
 * parsed into a ProjectTraineeListEntity. The entity is kept in mCurrentEntity and its student
 * list is returned as the rows. ListViewHolder fills each row from the student item, and reads the
 * project-wide task total from mCurrentEntity to build the completion text and ring.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.RoundProgressBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.project.presenter.IProjectTraineesListPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectTraineesListPresenter;

import org.json.JSONObject;

public class ProjectTraineesListActivity extends MainframeActivity<IProjectTraineesListPresenter> implements IProjectTraineesListView {
    private PaginateXRecyclerView mRecyclerView;
    //上一次请求返回的实体类（存有总任务数量等）
    private ProjectTraineeListEntity mCurrentEntity = null;

    @Override
    protected IProjectTraineesListPresenter createPresenter() {
        return new ProjectTraineesListPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("同学录");
        FrameLayout content = new FrameLayout(this);
        setContentView(content);
        content.setBackgroundColor(Color.WHITE);
        mRecyclerView = new PaginateXRecyclerView(this);
        content.addView(
                mRecyclerView,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Either extra may be absent, and TextUtils.isEmpty treats null and "" the same, so a
        // missing userHomeworkId selects the trainee-list mode everywhere below. projectId is sent
        // even if it is null.
        String projectId = getIntent().getStringExtra("projectId");
        String userHomeworkId = getIntent().getStringExtra("userHomeworkId");
        //  标题栏显示（根据接口的区别，显示的文字：空白显示不一样）
        setHeaderTitle(TextUtils.isEmpty(userHomeworkId) ? "同学录" : "点赞列表");
        // 布局：（根据空白的区别，显示的文字：空白显示不一样）
        mRecyclerView.setEmptyView(new EmptyView(this,
                R.mipmap.res_app_empty_no_content,
                (TextUtils.isEmpty(userHomeworkId)) ? R.string.res_app_trainees_none : R.string.res_app_homework_other_no_support));
        // Request parameters. userHomeworkId is added only in like-list mode, so the trainee-list
        // request carries projectId alone.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("projectId", projectId);
        if (!TextUtils.isEmpty(userHomeworkId)) {
            parameters.put("userHomeworkId", userHomeworkId);
        }
        // The method name follows the same empty test as the title and empty view, so the mode
        // stays consistent. Each page goes through the parser below, and each row gets a
        // ListViewHolder.
        mRecyclerView.setListInfo(
                (TextUtils.isEmpty(userHomeworkId)) ? "volcano.volbeacon.project.student.list" : "volcano.volbeacon.project.homework.userHomeworkSupportList",
                Configs.VERSION_1,
                parameters,
                new PaginateXRecyclerView.SimpleListPaser<ProjectTraineeEntity.StudentList>() {
                    @Override
                    public List<ProjectTraineeEntity.StudentList> parse(JSONObject t) {
                        // A null page yields no rows and leaves mCurrentEntity as it was.
                        if (t == null) {
                            return new ArrayList<>();
                        }
                        // Every parsed page that carries paginate data overwrites mCurrentEntity,
                        // and the holders read the project task total from it. The total shown is
                        // therefore always the one from the latest such page.
                        ProjectTraineeListEntity entity = GsonUtil.fromJson(t.toString(), ProjectTraineeListEntity.class);
                        if (entity != null && entity.getPaginateData() != null) {
                            mCurrentEntity = entity;
                        }
                        // Any missing level (entity, paginate data or list) gives an empty page
                        // instead of a null. A non-empty list only comes from an entity already
                        // stored above, so mCurrentEntity is set before any holder reads it.
                        if (entity == null || entity.getPaginateData() == null || entity.getPaginateData().getStudentList() == null) {
                            return new ArrayList<>();
                        }
                        return entity.getPaginateData().getStudentList();
                    }
                },
                new PaginateXRecyclerView.ViewHolderProvider<ProjectTraineeEntity.StudentList>() {
                    @Override
                    public ViewHolder<ProjectTraineeEntity.StudentList> getHolder(RecyclerView parent, int pos) {
                        // The item is inflated against the recycler with attachToRoot false, so
                        // the item layout's own parameters are used and the recycler attaches the
                        // view itself.
                        return new ListViewHolder(getLayoutInflater().inflate(R.layout.project_detail_trainees_list_item, mRecyclerView, false));
                    }
                }
        );
        // Called last, once the request method, parameters, parser and holder provider are all
        // set, to fetch the first page.
        mRecyclerView.loadData();
    }

    /**
     * Row for one trainee. It depends on the enclosing activity's mCurrentEntity for the task
     * total shared by every row.
     */
    private class ListViewHolder extends ViewHolder<ProjectTraineeEntity.StudentList> {
        //用户头像
        private RoundedImageView userAvatar;
        //用户名称
        private TextView userName;
        //用户所在组织
        private TextView userOrg;
        //学员等级(状态)  卓越
        private ImageView userExcellent;
        //已完成任务数（百分比）
        private TextView userTask;
        //已完成任务数（百分比显示）
        private RoundProgressBar userTaskPercent;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Binds one trainee. For example, 3 completed of a project total of 8 shows "3/8", sets
         * the ring max to 8 and its progress to 3.
         */
        @Override
        public void update(int position, ProjectTraineeEntity.StudentList data) {
            //用户头像
            ImageUtil.loadQuarter(userAvatar, R.mipmap.res_app_default_user_no_head, data.getImageUrl());
            // The avatar tap is bound to this row's userId each time, so a recycled holder never
            // keeps the previous user.
            Avatar.attachClick(userAvatar, data.getUserId());
            userName.setText(data.getRealName());
            //用户所在组织
            userOrg.setText(data.getOrgName());
            //学员等级(状态)  卓越
            userExcellent.setVisibility(1 == data.getPrized() ? View.VISIBLE : View.INVISIBLE);
            //已完成任务数（百分比）
            userTask.setText(String.format(Locale.getDefault(), "%d/%d", data.getCompleteTaskNum(), mCurrentEntity.getPaginateData().getProjectTaskNum()));
            //最大映射的任务数
            if (mCurrentEntity.getPaginateData().getProjectTaskNum() > 0) {
                userTaskPercent.setMax(mCurrentEntity.getPaginateData().getProjectTaskNum());
            }
            //已完成的任务数量
            userTaskPercent.setProgress(data.getCompleteTaskNum());
        }

        /**
         * Looks up the row's child views once per holder, so update only sets values.
         */
        private void initView(View rootView) {
            //用户头像
            userAvatar = (RoundedImageView) rootView.findViewById(R.id.user_avatar);
            //用户名称
            userName = (TextView) rootView.findViewById(R.id.user_name);
            //用户所在组织
            userOrg = (TextView) rootView.findViewById(R.id.user_org);
            //学员等级(状态)  卓越
            userExcellent = (ImageView) rootView.findViewById(R.id.user_excellent);
            //已完成任务数（百分比）
            userTask = (TextView) rootView.findViewById(R.id.user_task);
            //已完成任务数（百分比显示）
            userTaskPercent = (RoundProgressBar) rootView.findViewById(R.id.user_task_percent);
        }
    }
}
