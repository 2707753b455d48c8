/*
 * Shows a project's knowledge files in two sections, project files and shared files, each listing
 * at most three items. On resume, and whenever the enter data changes, it asks the presenter for
 * type 1 (project) files; onGetBasicProjectInfoSucc passes the result to initData, which fills the
 * project section and then always requests type 2. The type 2 result reaches initShareData, which
 * fills the shared section and, through showNoDataLayout, shows the empty layout only when neither
 * hasProject nor hasShare is set. Either section's "all" button opens
 * ProjectKnowledgeDetailActivity with the fragment's arguments and the matching type.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeListView;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.ProjectKnowledgeListAdapter;
import net.ralrivel.project.volcano.function.project.presenter.IProjectDetailKnowledgePresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectDetailKnowledgePresenter;

/**
 * @description：项目内容详情知识库
 */
public class ProjectDetailKnowledgeFragment extends BaseFragment<IProjectDetailKnowledgePresenter> implements IKnowledgeListView, IProjectDetailFragment, HeaderScrollHelper.ScrollableContainer,
    IProjectDetailKnowledgeView {

    /**
     * Upload area of the project section, shown only when project data exists and mUploadData is
     * 1.
     */
    @BindView(R.id.rl_project_knowledge_project_all_layout)
    RelativeLayout mProjectAllRl;
    // 全部按钮布局
    @BindView(R.id.ll_project_all)
    LinearLayout mProjectAllBtnLl;
    @BindView(R.id.rl_project_detail_knowledge_project)
    RelativeLayout mProjectRl;
    // 项目文件RecyclerView
    @BindView(R.id.rv_project_detail_knowledge_project)
    RecyclerView mProjectRv;
    // 共享文件全部图标布局
    @BindView(R.id.rl_project_detail_knowledge_share_all_layout)
    RelativeLayout mShareAllRl;
    // 共享文件 全部按钮布局
    @BindView(R.id.ll_share_all)
    LinearLayout mShareAllBtnLl;
    @BindView(R.id.rl_project_detail_knowledge_share)
    RelativeLayout mShareRl;
    // 共享文件RecyclerView
    @BindView(R.id.rv_project_detail_knowledge_share)
    RecyclerView mShareRv;
    /**
     * Holds the ButterKnife binding made in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Both entities come from the arguments "data" and "projectEnterData" and are forwarded
     * unchanged to the presenter and to the detail activity.
     */
    private ProjectBasicEntity mProjectBasicEntity;
    private ProjectEnterEntity mProjectEnterEntity;
    // 是否来自项目学习中心
    private boolean mIsFromStudyCenter;
    // 是否报名
    private int mIsSignUp;
    // 项目文件Adapter
    ProjectKnowledgeListAdapter mProjectAdapter;
    // 分享文件Adapter
    ProjectKnowledgeListAdapter mShareAdapter;
    /**
     * Empty until onCreateView copies the project id from mProjectBasicEntity.
     */
    private String mProjecId = "";
    //是否有上传资料功能 0-否 1-是
    private int mUploadData = 0;
    //是否有学生分享知识库功能 0-否 1-是
    private int mUploadKnowledge = 0;
    //是否有项目文件
    private boolean hasProject = false;
    //是否有知识共享
    private boolean hasShare = false;
    /**
     * Hidden at the start of each share result and shown again only when both sections came back
     * empty.
     */
    @BindView(R.id.ll_project_knowledge_fragment_no_data)
    LinearLayout mNoDataLl;
    /**
     * Only ever hidden in this class, never made visible.
     */
    @BindView(R.id.iv_middle)
    ImageView mMiddleIv;

    @Override
    @NonNull
    protected IProjectDetailKnowledgePresenter createPresenter() {
        // The presenter reports back through this fragment's view callbacks, which drive initData
        // and initShareData.
        return new ProjectDetailKnowledgePresenter(mActivity, this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_deatail_knowledge_two_part, null);
        // Binding must come before any use of the bound fields below.
        this.unbinder = ButterKnife.bind(this, view);
        mProjectBasicEntity = (ProjectBasicEntity) getArguments().getSerializable("data");//项目基本信息实体类
        // Without a basic entity both upload flags keep their default 0, so both upload areas stay
        // hidden.
        if (mProjectBasicEntity != null) {
            mUploadData = mProjectBasicEntity.getUploadData();
            mUploadKnowledge = mProjectBasicEntity.getUploadKnowledge();
        }
        mProjectEnterEntity = (ProjectEnterEntity) getArguments().getSerializable("projectEnterData");
        mIsFromStudyCenter = getArguments().getBoolean("isFromStudyCenter", false);
        mProjecId = mProjectBasicEntity.getProjectId();
        mIsSignUp = getArguments().getInt("isSignUp", 0);
        mProjectRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShareRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The lists do not scroll on their own; the root view returned by getScrollableView is the
        // scrolling container for the header scroll helper.
        mProjectRv.setNestedScrollingEnabled(false);
        mShareRv.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail activity reloads both sections in the
        // type 1 then type 2 order.
        loadData(1);
    }

    private void initData(KnowledgeFileListEntity knowledgeFileListEntity) {
        // A missing entity or list hides the project section but still requests shared files, so
        // the shared section and the empty check always run.
        if (knowledgeFileListEntity == null) {
            hasProject = false;
            mProjectAllRl.setVisibility(View.GONE);
            mMiddleIv.setVisibility(View.GONE);
            loadData(2);
            return;
        }
        if (knowledgeFileListEntity.getPaginateData() == null) {
            hasProject = false;
            mProjectAllRl.setVisibility(View.GONE);
            mMiddleIv.setVisibility(View.GONE);
            loadData(2);
            return;
        }
        hasProject = true;
        if (1 == mUploadData) {
            mProjectAllRl.setVisibility(View.VISIBLE);
        } else {
            mProjectAllRl.setVisibility(View.GONE);
            mMiddleIv.setVisibility(View.GONE);
        }
        List<KnowledgeFileListEntity.PaginateDataBean> paginateDataBeanList = new ArrayList<>();
        // With 5 items, indices 0 to 2 are copied and the "all" button is shown; with 2 items the
        // entity's own list goes to the adapter and the button is hidden. Exactly 3 items also
        // shows the button.
        if (knowledgeFileListEntity.getPaginateData().size() >= 3) {
            mProjectAllBtnLl.setVisibility(View.VISIBLE);
            for (int i =0 ; i<knowledgeFileListEntity.getPaginateData().size();i++){
                if (i<=2) {
                    paginateDataBeanList.add(knowledgeFileListEntity.getPaginateData().get(i));
                }
            }
            mProjectAdapter = new ProjectKnowledgeListAdapter(getActivity(), paginateDataBeanList);
        } else {
            mProjectAllBtnLl.setVisibility(View.GONE);
            mProjectAdapter = new ProjectKnowledgeListAdapter(getActivity(), knowledgeFileListEntity.getPaginateData());
        }
        mProjectRv.setAdapter(mProjectAdapter);
        // Requesting shared files only here keeps hasProject current before initShareData reads it
        // through showNoDataLayout.
        loadData(2);
    }

    private void initShareData(KnowledgeFileListEntity knowledgeFileListEntity) {
        // Reset first so a previous round's empty state does not linger when shared data now
        // exists.
        mNoDataLl.setVisibility(View.GONE);
        if (knowledgeFileListEntity == null) {
            hasShare = false;
            mShareAllRl.setVisibility(View.GONE);
            showNoDataLayout();
            return;
        }
        if (knowledgeFileListEntity.getPaginateData() == null) {
            hasShare = false;
            mShareAllRl.setVisibility(View.GONE);
            showNoDataLayout();
            return;
        }
        hasShare = true;
        // Upload area of the shared section follows the student-sharing flag.
        if (1 == mUploadKnowledge) {
            mShareAllRl.setVisibility(View.VISIBLE);
        } else {
            mShareAllRl.setVisibility(View.GONE);
        }
        List<KnowledgeFileListEntity.PaginateDataBean> paginateDataBeanList = new ArrayList<>();
        if (knowledgeFileListEntity.getPaginateData().size() >= 3) {
            mShareAllBtnLl.setVisibility(View.VISIBLE);
            for (int i =0 ; i<knowledgeFileListEntity.getPaginateData().size();i++){
                if (i<=2) {
                    paginateDataBeanList.add(knowledgeFileListEntity.getPaginateData().get(i));
                }
            }
        } else {
            mShareAllBtnLl.setVisibility(View.GONE);
            // Under three items the received list is used directly rather than copied.
            paginateDataBeanList = knowledgeFileListEntity.getPaginateData();
        }
        mShareAdapter = new ProjectKnowledgeListAdapter(getActivity(), paginateDataBeanList);
        mShareRv.setAdapter(mShareAdapter);
    }

    /**
     * Needs both flags false; since the shared result comes after the project result in each
     * round, hasProject reflects the same round.
     */
    private void showNoDataLayout(){
        if (!hasProject && !hasShare){
            mMiddleIv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to both "all" buttons; the id picks knowledge type 1 for project files or 2 for shared
     * files.
     */
    @OnClick({R.id.ll_share_all, R.id.ll_project_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_project_all:
                initIntent(1);
                break;
            case R.id.ll_share_all:
                //查看全部知识库
                initIntent(2);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the same extras keys the fragment reads from its own arguments, plus the project id
     * and knowledgeType.
     */
    private void initIntent(int type){
        try {
            Intent intent = new Intent(getActivity(), ProjectKnowledgeDetailActivity.class);
            intent.putExtra("data", mProjectBasicEntity);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            intent.putExtra("isFromStudyCenter", mIsFromStudyCenter);
            intent.putExtra("projecId", mProjecId);
            intent.putExtra("isSignUp", mIsSignUp);
            intent.putExtra("knowledgeType", type);
            startActivity(intent);
        }catch (Exception e){
            // A failed start is only printed; the fragment stays on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // A second unbind throws IllegalStateException from the binding; the catch swallows
            // it.
            unbinder.unbind();
        } catch (Exception e) {

        }
    }

    /**
     * {@link HeaderScrollHelper.ScrollableContainer#getScrollableView()}的实现，返回根布局
     */
    @Override
    public View getScrollableView() {
        return getRootView();
    }

    @Override
    public String getTitle() {
        return "知识库";
    }

    @Override
    public void onProjectEnterDataChanged(ProjectEnterEntity enterEntity) {
        // The passed entity is not stored; the reload uses the mProjectEnterEntity read at
        // creation.
        loadData(1);
    }

    private void loadData(final int knowledgeType) {
        // Both empty strings are passed as given; knowledgeType selects project (1) or shared (2)
        // files.
        getPresenter().getKnowledgeList(mProjecId, "", "", mIsSignUp, knowledgeType, mIsFromStudyCenter, mProjectEnterEntity, mProjectBasicEntity);
    }

    @Override
    public void onGetBasicProjectInfoSucc(KnowledgeFileListEntity projectKnowledgeListEntity) {
        // Delivers the type 1 result.
        initData(projectKnowledgeListEntity);
    }

    @Override
    public void onGetBasicProjectInfoFailed(String errorMsg) {
    }

    /**
     * The full-list callback has no effect in this fragment.
     */
    @Override
    public void onGetAllDataSucc(KnowledgeFileListEntity projectKnowledgeListEntity) {

    }

    @Override
    public void onGetShareSucc(KnowledgeFileListEntity projectKnowledgeListEntity) {
        // Delivers the type 2 result.
        initShareData(projectKnowledgeListEntity);
    }
}
