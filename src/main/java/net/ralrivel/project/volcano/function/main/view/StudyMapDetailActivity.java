/*
 * Shows one stage of a study map: a background image fitted to the screen width, with tappable
 * task nodes placed on it. Nodes come from the stage entity in the intent. When that entity
 * carries none, they come from the presenter's trainTaskNodeList callback, which stores them back
 * into the entity. showMap loads the background with Glide and, whether the image loads or fails,
 * hands the list to addTaskNodes, which places the nodes and closes the loading dialog. Tapping a
 * node opens a popup, and choosing the node there opens the stage's task list unless the node is
 * still unstudied.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudyStateEnum;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageNewEntity;
import net.ralrivel.project.corelib.entity.StudyMapVideoEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.presenter.IStudyMapDetailPresenter;
import net.ralrivel.project.volcano.function.main.presenter.StudyMapDetailPresenter;
import net.ralrivel.project.volcano.function.main.view.dialog.NewMapDetailPopupWindow;

/**
 * 学习地图某一阶段的地图：背景图上按坐标放该阶段的任务节点，点节点弹出任务信息，
 * 再点进入该阶段的任务列表去学习。打开时带 projectId、trainId（阶段）、ename、backgroundUrl，
 * 以及阶段实体 studyMapStageEntity（没有任务节点时向服务器取）。
 */
public class StudyMapDetailActivity extends MainframeActivity<IStudyMapDetailPresenter> implements IStudyMapDetailView {

    /** 节点坐标是按 664 宽的底图给的 */
    private static final float MAP_DESIGN_WIDTH = 664f;

    StudyMapTileView mStudyMapTileView;
    FrameLayout mBgFl;
    ImageView mBgIv;
    ImageView mDiscussIv;
    ImageView mBackIv;
    TextView mTitleTv;
    RelativeLayout mMapDetailTitleRl;
    FrameLayout mLayoutRootView;

    private String mProjectId;
    private String mTrainId;
    private String mTitle;
    /**
     * May be null when the intent has no stage entity. The list screen then gets Studying as its
     * enpass value.
     */
    private StudyMapStageEntity mStageEntity;
    /**
     * At most one popup is kept. It is replaced on each node tap and dismissed in onDestroy.
     */
    private NewMapDetailPopupWindow mPopupWindow;

    @Override
    protected IStudyMapDetailPresenter createPresenter() {
        return new StudyMapDetailPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_study_map_detail);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        PiwikUtil.screen("学习地图/阶段详情");

        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTitle = getIntent().getStringExtra("ename");
        mStageEntity = (StudyMapStageEntity) getIntent().getSerializableExtra("studyMapStageEntity");
        mTitleTv.setText(mTitle);

        // Nodes already in the entity are shown without a request. Otherwise a trainId triggers a
        // fetch behind a loading dialog. With neither, the map is never loaded.
        if (mStageEntity != null && mStageEntity.getTaskNodeList() != null) {
            showMap(mStageEntity.getTaskNodeList());
        } else if (mTrainId != null) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().trainTaskNodeList(mTrainId, getCurrentUserId());
        }
    }

    /**
     * 加载背景图（宽度铺满屏幕），再按比例放任务节点
     */
    private void showMap(final List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        // Loading through the application context means the request is not tied to this activity's
        // lifecycle, so the callback can still arrive after the activity has finished.
        Glide.with(VolcanoApplication.getInstance())
                .load(getIntent().getStringExtra("backgroundUrl"))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int picWidth = resource.getWidth();
                        int picHeight = resource.getHeight();
                        // The top-centre and bottom-centre pixels of the image are passed to the
                        // tile view as its colours. For a 664x2000 image these are the pixels at
                        // (332, 0) and (332, 1999).
                        mStudyMapTileView.setColors(resource.getPixel(picWidth / 2, 0), resource.getPixel(picWidth / 2, picHeight - 1));
                        mBgIv.setImageBitmap(resource);
                        addTaskNodes(taskNodeList);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed image still places the nodes, so the loading dialog closes and
                        // the stage stays usable without its background.
                        addTaskNodes(taskNodeList);
                    }
                });
    }

    private void addTaskNodes(List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        // Keeps the first child and removes every later one, so a second call does not stack a new
        // set of nodes over the old.
        if (mBgFl.getChildCount() > 1) {
            mBgFl.removeViews(1, mBgFl.getChildCount() - 1);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Node coordinates are scaled from the 664-wide design to the screen width. On a
        // 1080-pixel screen the scale is about 1.627, so a node at left 100, top 300 lands at
        // margins 162, 487.
        float scale = metrics.widthPixels / MAP_DESIGN_WIDTH;
        for (int i = 0; i < taskNodeList.size(); i++) {
            final StudyMapStageEntity.TaskNodeListBean node = taskNodeList.get(i);
            // Inflated against mBgFl without attaching so the item gets FrameLayout parameters.
            // The explicit params passed to addView below replace them.
            final View nodeView = LayoutInflater.from(this).inflate(R.layout.activity_study_stage_item_layout, mBgFl, false);
            ((TextView) nodeView.findViewById(R.id.tv_map_detail_pop_name)).setText(node.getTaskName());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (node.getNodeLeft() * scale);
            params.topMargin = (int) (node.getNodeTop() * scale);
            mBgFl.addView(nodeView, params);
            // Each listener captures its own node and view, so the popup anchors to the tapped
            // node.
            nodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNode(nodeView, node);
                }
            });
        }
        // Closes the loading dialog on both paths, including when the nodes came with the intent
        // and no dialog was shown.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    private void showNode(View anchor, StudyMapStageEntity.TaskNodeListBean node) {
        // An open popup is dismissed first so that two popups never show at once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = new NewMapDetailPopupWindow(this, node);
        mPopupWindow.setOnChildClickListener(new NewMapDetailPopupWindow.OnChildClickListener() {
            @Override
            public void onItemClick(StudyMapStageEntity.TaskNodeListBean taskNodeListBean) {
                mPopupWindow.dismiss();
                // A node that is still UnStudied only gets a toast saying the previous node must
                // be finished first, and the list screen is not opened.
                if (StudyStateEnum.UnStudied.getValue() == taskNodeListBean.getStudyState()) {
                    AeduToastUtil.show("上个节点学习完毕才能开启");
                    return;
                }
                // The list screen is opened for the whole stage (projectId, trainId), not for the
                // tapped node. The node only decides whether it may open.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_LIST);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("trainId", mTrainId);
                intent.putExtra("ename", mTitle);
                // enpass carries the stage's study state, falling back to Studying when no stage
                // entity was passed.
                intent.putExtra("enpass", mStageEntity == null ? StudyStateEnum.Studying.getValue() : mStageEntity.getStudyState());
                startActivity(intent);
            }
        });
        mPopupWindow.showPopupWindow(anchor);
    }

    /**
     * Handles the back button, the discussion button and taps on the map background.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_study_map_detail_back) {
            finish();
        } else if (id == R.id.rl_study_map_detail_discuss) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_MAIN);
            // The discussion screen opens for this stage with isSignUp 1 and module type
            // MODULE_MAP.
            intent.putExtra("isSignUp", 1);
            intent.putExtra("projectId", mProjectId);
            intent.putExtra("trainId", mTrainId);
            intent.putExtra("title", mTitle);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            startActivity(intent);
        } else if (id == R.id.fl_study_map_detail_bg) {
            // INVISIBLE rather than GONE keeps the title bar's space, so nothing shifts when it is
            // toggled.
            mMapDetailTitleRl.setVisibility(mMapDetailTitleRl.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from outliving the activity it is attached to.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void trainTaskNodeList(List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        // The fetched nodes are stored into the stage entity, when there is one, before drawing.
        if (mStageEntity != null) {
            mStageEntity.setTaskNodeList(taskNodeList);
        }
        showMap(taskNodeList);
    }

    @Override
    public void loadFailed(String messages) {
        // Dismisses the loading dialog and shows the given message as a toast.
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(messages);
    }

    @Override
    public void cancelLoadingDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * These remaining presenter callbacks have no effect on this screen.
     */
    @Override
    public void studyMapStageList(StudyMapStageNewEntity studyMapStageEntities) {
    }

    @Override
    public void studyMapStageListView(CourseEnterDataEntity enterDataEntity, int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
    }

    @Override
    public void studyMapStageListView(CourseEnterDataEntity enterDataEntity, String projectId, String trainId, String trainTaskId, int courseEtype) {
    }

    @Override
    public void studyMapEtext(StudyMapVideoEntity studyMapVideoEntity) {
    }

    @Override
    public void studyMapVideo(StudyMapVideoEntity studyMapVideoEntity) {
    }
}
