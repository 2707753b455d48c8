/*
 * Lists the stages of a study map in a RecyclerView and opens a detail screen that depends on each
 * stage's state. onCreateAfter binds the views and reads the project id and the current user id.
 * onStart then asks the presenter for the stage list, and the presenter answers through
 * studyMapStageListView or loadFailed. Tapping a stage shows a toast if it has not been started,
 * and opens DETAIL1 at once if it is in progress. For a finished stage it first requests that
 * stage's task nodes and records the stage in fields. trainTaskNodeList later reads those fields
 * to open DETAIL.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudyStateEnum;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.presenter.IStudyMapStagePresenter;
import net.ralrivel.project.volcano.function.main.presenter.StudyMapStageListPresenter;

/*
 *  课程地图阶段列表页
 */
public class StudyMapStageActivity extends MainframeActivity<IStudyMapStagePresenter> implements
        IStudyMapStageView {
    /**
     * Filled by ButterKnife.bind in onCreateAfter, so it is null before that call.
     */
    @BindView(R.id.rv_study_map_stage)
    RecyclerView mStateRv;
    private String mUserId;
    private String mProjectId;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * This field and the three after it are written when a finished stage is tapped.
     * trainTaskNodeList reads them to build its intent, because the presenter callback does not
     * carry the stage.
     */
    private StudyMapStageEntity mFinishedStudyMapStageEntity;
    private String mTrainId;
    private String mEname;
    private String mBackgroundUrl;

    @Override
    protected IStudyMapStagePresenter createPresenter() {
        return new StudyMapStageListPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The content view must exist before ButterKnife.bind, and bind must run before initView
        // uses mStateRv.
        setContentView(R.layout.activity_study_stage);
        setHeaderTitle("从小白到大神的进阶之路");
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        PiwikUtil.screen("学习地图/阶段列表");
        initIntent();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when the user comes back from a detail screen, so the list reloads and
        // shows updated states. If the intent carried no projectId or there is no user id, nothing
        // is loaded and no dialog appears.
        if (mProjectId != null && mUserId != null) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().studyMapStageList( mProjectId,mUserId);
        }
    }

    private void initIntent() {
        mProjectId = getIntent().getStringExtra("projectId");
        mUserId = getCurrentUserId();
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mStateRv.setLayoutManager(mLinearLayoutManager);

    }

    @OnClick({R.id.rl_map_stage_back, R.id.iv_study_map_stage_summary})
    public void onClick(View view) {
        // One handler serves both bound ids and tells them apart by view id.
        switch (view.getId()) {
            case R.id.rl_map_stage_back:
                finish();
                break;
            case R.id.iv_study_map_stage_summary:  //简介
                PiwikUtil.event("map_stage_summary_click");
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_SUMMAARY);
                // StudyMapSummaryActivity reads this projectId extra to request the summary.
                intent.putExtra("projectId",mProjectId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void studyMapStageListView(final List<StudyMapStageEntity> list) {
        try {
            //课程地图阶段列表初始化
            LoadingProgressDialog.cancelLoadingDialog();
            if (list == null) {
                AeduToastUtil.show("阶段数据获取失败");
                return;
            }
            // Each reload builds a new adapter and listener, replacing the ones from the previous
            // load.
            final StudyMapStageAdapter mAdapter = new StudyMapStageAdapter(this, list);
            mStateRv.setAdapter(mAdapter);
            mAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    //课程地图子模块详情页
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAIL1);
                    if (list != null && list.size() >= 0) {
                        // The stage's studyState is compared with the three StudyStateEnum values;
                        // a state matching none of them does nothing on tap.
                        if(StudyStateEnum.UnStudied.getValue() ==list.get(position).getStudyState()){
                            AeduToastUtil.show("还未开启本阶段的学习");

                        }else if (StudyStateEnum.Studying.getValue() == list.get(position).getStudyState()) {
                            // The cast selects the Serializable overload of putExtra for the stage
                            // entity.
                            intent.putExtra("studyMapStageEntity", (Serializable) list.get(position));
                            intent.putExtra("projectId",mProjectId);
                            intent.putExtra("trainId", list.get(position).getId());
                            intent.putExtra("ename", list.get(position).getEname());
                            intent.putExtra("backgroundUrl",list.get(position).getBackgroundUrl());
                            startActivity(intent);
                        }else if(StudyStateEnum.Finished.getValue() ==list.get(position).getStudyState()){
                            // This dialog is dismissed in trainTaskNodeList, loadFailed or
                            // cancelLoadingDialog, whichever the presenter calls.
                            LoadingProgressDialog.showLoadingProgressDialog(StudyMapStageActivity.this);
                            getPresenter().trainTaskNodeList(list.get(position).getId(), mUserId);
                            mFinishedStudyMapStageEntity=list.get(position);
                            // The stage id is passed on as trainId, the same value the studying
                            // branch sends.
                            mTrainId=list.get(position).getId();
                            mEname= list.get(position).getEname();
                            mBackgroundUrl= list.get(position).getBackgroundUrl();
                        }
                    }
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
        } catch (Exception ex) {

        }

    }

    /**
     * Attaches the fetched task nodes to the remembered finished stage and opens DETAIL with it. A
     * null list shows the same failure toast as the stage list.
     */
    @Override
    public void trainTaskNodeList(List<StudyMapStageEntity.TaskNodeListBean> list) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (list == null) {
            AeduToastUtil.show("阶段数据获取失败");
            return;
        }
        // In-progress stages are sent without this step, so only the finished path fills the task
        // node list before navigation.
        mFinishedStudyMapStageEntity.setTaskNodeList(list);
        Intent intent=new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAIL);
        intent.putExtra("studyMapStageEntity",mFinishedStudyMapStageEntity);
        intent.putExtra("projectId",mProjectId);
        intent.putExtra("trainId",mTrainId);
        intent.putExtra("ename",mEname);
        intent.putExtra("backgroundUrl",mBackgroundUrl);
        startActivity(intent);
    }

    @Override
    public void loadFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A message of exactly "未知错误" is not shown, but the dialog is still dismissed.
        if(!"未知错误".equals(msg)) {
            AeduToastUtil.show(msg);
        }
    }

    @Override
    public void cancelLoadingDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * 内部类   StudyMapStageAdapter
     */
    class StudyMapStageAdapter extends BaseRecyclerViewAdapter<StudyMapStageEntity> {
        /**
         * Wraps the stage list that studyMapStageListView received; each row is a
         * StudyMapDetailViewHolder.
         */
        public StudyMapStageAdapter(@NonNull Context context, @NonNull List<StudyMapStageEntity> data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<StudyMapStageEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new StudyMapDetailViewHolder(inflate(R.layout.study_map_state_list_item));
        }

        class StudyMapDetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder<StudyMapStageEntity> {
            // 阶段名称
            private TextView stageNameTv;
            //阶段背景
            private ImageView stageBgIv;
            //头部图片
            private ImageView stageTopBgIv;
            private RelativeLayout topRl;

            public StudyMapDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                stageNameTv = (TextView) itemView.findViewById(R.id.tv_study_map_stage_list_ename);
                stageBgIv = (ImageView) itemView.findViewById(R.id.iv_study_map_stage_round_bg);
                stageTopBgIv = (ImageView) itemView.findViewById(R.id.iv_study_stage_iv);
                topRl = (RelativeLayout) StudyMapStageActivity.this.findViewById(R.id.rl_study_map_stage_list_top);
            }

            @Override
            public void update(int position, StudyMapStageEntity data) {
                if(data !=null){
                    // studyState 1, 2 and 3 each pick their own icon; any other value sets no
                    // image, so the view keeps the one it showed before.
                    try {
                        //阶段的内容
                        stageNameTv.setText(data.getEname());
                        //阶段的状态
                        if (1 == data.getStudyState()) {
                            stageBgIv.setImageResource(R.mipmap.res_app_study_map_stage_not_lock);
                        } else if (2 == data.getStudyState()) {
                            stageBgIv.setImageResource(R.mipmap.res_app_study_map_stage_yet_lock);
                        } else if (3 == data.getStudyState()) {
                            stageBgIv.setImageResource(R.mipmap.res_app_study_map_stage_finished);
                        }
                        //阶段的封面图片
                        if (data.getCoverUrl() != null) {
                            //加载"_50"尺寸的小图，顶部圆角
                            LoadingProgressDialog.showLoadingProgressDialog(StudyMapStageActivity.this);
                            Glide.with(StudyMapStageActivity.this)
                                    .load(data.getCoverUrl().substring(0, data.getCoverUrl().lastIndexOf(".")) + "_50" + data.getCoverUrl().substring(data.getCoverUrl().lastIndexOf("."), data.getCoverUrl().length()))
                                    .placeholder(R.mipmap.res_app_defaualt_all_empty_bg)
                                    .bitmapTransform(new RoundedCornersTransformation(StudyMapStageActivity.this, 15, 0, RoundedCornersTransformation.CornerType.TOP))
                                    .crossFade().into(stageTopBgIv);
                            // Glide loads asynchronously, so the dialog closes right after the
                            // request is queued, not when the image arrives.
                            LoadingProgressDialog.cancelLoadingDialog();
                        }
                    }catch (Exception ex){

                    }
                }
            }
        }
    }
}
