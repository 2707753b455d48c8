/*
 * Shows a project's study content as a tree of sections and tasks, and turns a tap on a task into
 * the matching study screen. onResume requests the content, and onGetStudyContentSucc builds
 * section nodes with any preloaded tasks. With a single chapter it instead fetches that chapter's
 * tasks, which onGetStudyTrainListNodeSucc hangs straight under the root; that method also fills
 * sections opened later. A tap passes sign-up and order checks in onClick, then
 * presenter.studyCheck, whose success or failure callback picks a screen or a message, some types
 * going through loadResourse and onLoadResourseSucc first. clickNodeOneTime, reopened on every
 * resume, lets one screen launch per visit.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudyStateEnum;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ProjectStudyStateEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.TipDialog;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;
import net.ralrivel.project.volcano.function.project.offline.view.OfflineProjectActivity;
import net.ralrivel.project.volcano.function.project.presenter.IProjectDetailStudyPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectDetailStudyPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目学习内容页
 */
public class ProjectDetailStudyFragment extends BaseFragment<IProjectDetailStudyPresenter> implements IProjectDetailStudyView, IProjectDetailFragment, HeaderScrollHelper.ScrollableContainer, TreeNode.TreeNodeClickListener {
    /**
     * Request codes for startActivityForResult, one per kind of screen a task can open;
     * onActivityResult below only forwards to super, and the tree is refreshed by the reload in
     * onResume instead.
     */
    private static final  int    REQ_STUDY_COURSE             = 0x7001;
    private static final  int    REQ_STUDY_COMPOUND_RESOURCE  = 0x7002;
    private static final  int    REQ_STUDY_VOTE               = 0x7003;
    private static final  int    REQ_STUDY_HOMEWORK           = 0x7004;
    private static final  int    REQ_STUDY_OFFLINE            = 0x7005;
    private static final  int    REQ_STUDY_QUESTIONNAIRE      = 0x7006;
    private static final  int    REQ_STUDY_EXAM_AND_TEST      = 0x7007;
    private static final  int    REQ_STUDY_ETEXT              = 0x7008;
    private static final  int    REQ_STUDY_LIVE               = 0x7009;
    private static final  int    REQ_STUDY_URL                = 0x7010;
    private static final  int    REQ_STUDY_VIDEO              = 0x7011;
    private static final  int    REQ_STUDY_OFFLINE_PROJECT    = 0x7012;

    /**
     * Holds the built tree: each rebuild clears its children and adds one new tree view filling
     * it, and getScrollableView hands out that child.
     */
    @BindView(R.id.layout_project_detail_study_content_container)
    FrameLayout mLayoutRootView;
    /**
     * Set only when the layout is inflated in onCreateView; onDestroyView unbinds it.
     */
    Unbinder                  unbinder;
    private String                    mUserId;
    /**
     * Stops a second launch: onClick, onStudyCheckSucc and onLoadResourseSucc return at once while
     * it is false. Each branch that starts a screen sets it false, and onResume sets it true
     * again, so taps made before the launched screen covers this one are dropped.
     */
    private boolean clickNodeOneTime        = true;
    private boolean isInited                = false;
    private boolean isFromStudyCenter       = false;
    /**
     * Last content response, kept so that a task whose parent node has no section value (tasks
     * hung under the root in the single-chapter layout) can fall back to the first chapter.
     */
    private ProjectDetailStudyListEntity mProjectDetailStudyListEntity;
    /**
     * Sign-up state, ended flag and total passed credit, read from the "projectEnterData" argument
     * and replaced by onProjectEnterDataChanged; the content request in onResume, the tap handling
     * and the row text all read it.
     */
    private ProjectEnterEntity           mProjectEnterEntity;
    private String                       mProjectId;
    private ProjectBasicEntity           mEntity;
    /**
     * Taken from the "data" argument and passed to the exam and test screen as "rolled"; it stays
     * 0 when that argument is absent.
     */
    private int                          mRolled;
    /**
     * onGetStudyContentSucc makes a new root on every response, so a rebuilt tree never keeps
     * nodes from an earlier load.
     */
    private TreeNode                     mRootTreeNode;
    private AndroidTreeView              mTreeView;
    private boolean                      mIsSingleChapter   = false;
    /**
     * Ordering mode from the "data" argument; only the value 1 turns on the extra checks in
     * onClick, and with the default 2 every tap goes straight to studyCheck.
     */
    private int mOrdered                           = 2;
    /**
     * -1 until the first successful study check, then the 0 or 1 isEnded value worked out there.
     */
    private int                            isEndOfflineActivity               = -1;
    /**
     * onLoadResourseSucc takes a parameter of the same name, which hides this field inside that
     * method.
     */
    private ProjectDetailStudyListEntity.TaskNodeListBean mClickActivityNodeEntity;

    @Override
    @NonNull
    protected IProjectDetailStudyPresenter createPresenter() {
        // The presenter reports back through the on...Succ and on...Failed methods of this
        // fragment, which it receives as its view.
        return new ProjectDetailStudyPresenter(mActivity, this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Tracking and event bus registration run on every call, including when a cached root view
        // is returned; unregistering happens in onDestroy.
        PiwikUtil.screen("项目详情/学习内容");
        EventBusController.register(this);
        // getArguments() must be non-null here; the flag is false when the key is absent.
        isFromStudyCenter = getArguments().getBoolean("isFromStudyCenter", false);
        View view = getRootView();
        // Arguments are parsed and the layout inflated only when getRootView() returns null;
        // otherwise the earlier view comes back unchanged and the fields keep their values.
        if (view == null) {
            Bundle bundle = getArguments();
            mUserId = getCurrentUserId();
            mEntity = (ProjectBasicEntity) bundle.getSerializable("data");
            // Without a "data" entity, mOrdered stays 2 and mRolled stays 0.
            if(mEntity != null){
                mOrdered = mEntity.getOrdered();
                mRolled = mEntity.getRolled();
            }
            // projectId goes into the content request and the resource screens; the screens opened
            // from the check path use the task's own projectId instead.
            mProjectId = bundle.getString("projectId");
            mProjectEnterEntity = (ProjectEnterEntity) bundle.getSerializable("projectEnterData");
            view = inflater.inflate(R.layout.fragment_project_detail_study, null);
            unbinder = ButterKnife.bind(this, view);
            // The dialog shown here is closed by cancelLoadingDialog in the content callbacks:
            // after the tree is attached, when the chapter list is empty, or after the single
            // chapter's tasks arrive.
            LoadingProgressDialog.showLoadingProgressDialog(mActivity);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reopens the tap gate and reloads the whole content, so progress made in a
        // screen opened from a task shows once the user comes back; mProjectEnterEntity must be
        // set by then.
        clickNodeOneTime = true;
        getPresenter().getStudyContent(mProjectEnterEntity.getIsSignUp(), mProjectId);
    }

    @Override
    public View getScrollableView() {
        // Returns the attached tree view, the empty container before one exists, and null if the
        // container is not bound.
        if (mLayoutRootView != null) {
            return mLayoutRootView.getChildAt(0) == null ? mLayoutRootView : mLayoutRootView.getChildAt(0);
        } else {
            return mLayoutRootView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unbind, including a NullPointerException when unbinder was never set,
        // is swallowed so destruction carries on.
        try {
            unbinder.unbind();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusController.unregister(this);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onGetStudyContentSucc(ProjectDetailStudyListEntity entity) {
        // Each response replaces the root and the tree view. Auto-toggle is off, so only the click
        // listeners set below open or close sections. Exceptions are printed and dropped.
        try {
            mProjectDetailStudyListEntity = entity;
            mRootTreeNode = TreeNode.root();
            mTreeView = new AndroidTreeView(mActivity, mRootTreeNode);
            mTreeView.setUseAutoToggle(false);
            if(mProjectDetailStudyListEntity.getTrainStudyNodeList() != null) {
                List<ProjectDetailStudyListEntity.TrainStudyNodeListBean> list = mProjectDetailStudyListEntity.getTrainStudyNodeList();
                Log.e("projectddd", list.size() + "");

                // An empty chapter list closes the loading dialog and leaves the old tree in place.
                if (list == null || list.size() == 0) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                // With one chapter no section row is shown: its tasks are fetched with isSingle
                // true and added directly under mRootTreeNode, and attaching the tree is left to
                // onGetStudyTrainListNodeSucc. Posting to the main looper starts the request after
                // this callback returns.
                if (1 == list.size()) {
                    mIsSingleChapter = true;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The chapter id comes from the stored response's first entry, and the
                            // root is passed as the node to fill.
                            getPresenter().getStudyTrainListNode(true, mRootTreeNode, mUserId, mProjectDetailStudyListEntity.getTrainStudyNodeList().get(0).getId());
                        }
                    });
                } else {
                    // With several chapters each one becomes a section node drawn by
                    // SectionViewHolder; its tasks are added now if the response already holds
                    // them, otherwise on the first tap.
                    for (int i = 0; i < list.size(); i++) {
                        final ProjectDetailStudyListEntity.TrainStudyNodeListBean topicNodeEntity = list.get(i);
                        TreeNode topicNode = new TreeNode(topicNodeEntity).setViewHolder(new SectionViewHolder(mActivity));
                        mRootTreeNode.addChild(topicNode);
                        topicNode.setClickListener(new TreeNode.TreeNodeClickListener() {

                            @Override
                            public void onClick(TreeNode topicNode, Object value) {
                                PiwikUtil.event("project_detail_tree_view_first_level_click");
                                // The arrow is set from the state before toggling: a collapsed
                                // section turns to 180 degrees, an expanded one back to 0.
                                topicNode.getViewHolder().getView().findViewById(R.id.iv_arrow).setRotation(topicNode.isExpanded() ? 0 : 180);
                                // A section without children is marked collapsed and its tasks are
                                // requested with isSingle false; onGetStudyTrainListNodeSucc then
                                // adds them and calls toggleNode, which opens it. A section that
                                // already has children is simply toggled.
                                if (topicNode.getChildren() == null || topicNode.getChildren().size() == 0) {
                                    topicNode.setExpanded(false);
                                    getPresenter().getStudyTrainListNode(false, topicNode, mUserId, topicNodeEntity.getId());
                                } else {
                                    mTreeView.toggleNode(topicNode);
                                }
                            }
                        });
                        // A section that arrives with tasks starts open, and so does the last
                        // section when its studyState is 3.
                        if (topicNodeEntity.getTaskNodeList() != null && topicNodeEntity.getTaskNodeList().size() > 0) {
                            topicNode.setExpanded(true);
                        }
                        if (3 == topicNodeEntity.getStudyState() && i == list.size() - 1) {
                            topicNode.setExpanded(true);
                        }
                        if (topicNodeEntity.getTaskNodeList() != null && topicNodeEntity.getTaskNodeList().size() > 0) {
                            // Task nodes use this fragment as their click listener, so a tap lands
                            // in onClick below.
                            for (ProjectDetailStudyListEntity.TaskNodeListBean activityNodeEntity : topicNodeEntity.getTaskNodeList()) {
                                TreeNode chapterNode = new TreeNode(activityNodeEntity).setViewHolder(new ItemViewHolder(mActivity));
                                topicNode.addChild(chapterNode);
                                chapterNode.setClickListener(this);
                            }
                        }
                    }
                    // The closing row with the project's total passed credit is added only when
                    // that credit is above 0; it has a null value and no click listener. For
                    // example, a credit of 12 prints as 12.0 through %.1f.
                    if (mProjectEnterEntity.getTotalPassedCredit() > 0) {
                        TreeNode tailNode = new TreeNode(null).setViewHolder(new TreeNode.BaseNodeViewHolder(mActivity) {
                            @Override
                            public View createNodeView(TreeNode node, Object value) {
                                // The row is inflated from the tail layout when its view is
                                // created, and reads the credit at that moment rather than when
                                // the node is made.
                                View view = getLayoutInflater().inflate(R.layout.project_study_content_tail, null);
                                TextView textView = view.findViewById(R.id.tv_total_required_scores);
                                textView.setText(String.format(Locale.getDefault(), "获得%.1f学分通过此项目", mProjectEnterEntity.getTotalPassedCredit()));
                                return view;
                            }
                        });
                        mRootTreeNode.addChild(tailNode);
                    }
                    // Marks that a tree has been built; the single-chapter path sets it in
                    // onGetStudyTrainListNodeSucc.
                    isInited = true;

                    // Any running or pending animation on the container is cleared before the old
                    // tree is removed and the new one added with MATCH_PARENT (-1) in both
                    // directions.
                    mLayoutRootView.setAnimation(null);
                    mLayoutRootView.setLayoutAnimation(null);
                    mLayoutRootView.setLayoutAnimationListener(null);
                    mLayoutRootView.clearAnimation();
                    mLayoutRootView.removeAllViews();
                    mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(-1, -1));
                    LoadingProgressDialog.cancelLoadingDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetStudyTrainListNodeSucc(boolean isSingle, TreeNode parentNode, ProjectStudyStateEntity taskNodeListEntity) {
        try {
            if (taskNodeListEntity.getTaskNodeList() != null && taskNodeListEntity.getTaskNodeList().size() > 0) {
                for (ProjectDetailStudyListEntity.TaskNodeListBean activityNodeEntity : taskNodeListEntity.getTaskNodeList()) {
                    // A passed value of 3 opens the parent only for the root; a section is opened
                    // by the toggle below.
                    if (isSingle && 3 == activityNodeEntity.getPassed()) {
                        parentNode.setExpanded(true);
                    }
                    TreeNode node = new TreeNode(activityNodeEntity).setViewHolder(new ItemViewHolder(mActivity));
                    parentNode.addChild(node);
                    node.setClickListener(this);
                }
                // For the single chapter the credit row is always added, even at 0 credit, and the
                // tree is attached here; the container check is needed because the bound field
                // becomes null once the view is unbound.
                if (isSingle) {
                    TreeNode tailNode = new TreeNode(null).setViewHolder(new TreeNode.BaseNodeViewHolder(mActivity) {
                        @Override
                        public View createNodeView(TreeNode node, Object value) {
                            View view = getLayoutInflater().inflate(R.layout.project_study_content_tail, null);
                            TextView textView = view.findViewById(R.id.tv_total_required_scores);
                            textView.setText(String.format(Locale.getDefault(), "获得%.1f学分通过此项目", mProjectEnterEntity.getTotalPassedCredit()));
                            return view;
                        }
                    });
                    parentNode.addChild(tailNode);
                    isInited = true;

                    if (mLayoutRootView != null) {

                        mLayoutRootView.setAnimation(null);
                        mLayoutRootView.setLayoutAnimation(null);
                        mLayoutRootView.setLayoutAnimationListener(null);
                        mLayoutRootView.clearAnimation();
                        mLayoutRootView.removeAllViews();
                        mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(-1, -1));
                    }
                } else {
                    // The section was marked collapsed by its click listener, so this toggle opens
                    // it with its new children.
                    mTreeView.toggleNode(parentNode);
                }
                // The dialog closes after either kind of fill, but only once tasks were added.
                LoadingProgressDialog.cancelLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadResourseSucc(ActivityTypeEnum type, int isEnded, ProjectDetailStudyListEntity.TaskNodeListBean mClickActivityNodeEntity, JSONObject data) throws JSONException {
        if (!clickNodeOneTime) {
            return;
        }
        if (ActivityTypeEnum.Video.equals(type) || ActivityTypeEnum.Mp3.equals(type)) {
            // Audio and video open the shared player; the toast only informs, and the player opens
            // anyway. An isEnded of 1 in data takes priority over a passed value of 1 on the task.
            if (1 == data.optInt("isEnded")) {
                AeduToastUtil.show("阶段已结束，不再记录考核时长");
            } else if (1 == mClickActivityNodeEntity.getPassed()) {
                AeduToastUtil.show("已达到考核要求时长");
            }

            // uploadUrl is required: getString throws JSONException when it is missing, before any
            // screen is opened.
            String url = data.getString("uploadUrl");
            Intent intent = new Intent(getActivity(), IjkPlayerCommonActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("scaleType", "fillParent");
            intent.putExtra("fullScreenOnly", true);
            intent.putExtra("needRecordVideoLength", true);
            intent.putExtra("projectId", mProjectId);
            intent.putExtra("trainId", mClickActivityNodeEntity.getTrainId());
            intent.putExtra("trainTaskId", mClickActivityNodeEntity.getId());
            intent.putExtra("actionId", data.optString("actionId"));
            intent.putExtra("userVideoId", data.optString("userVideoId"));
            intent.putExtra("actionType", data.optInt("actionType"));
            intent.putExtra("duration", data.optString("duration"));
            intent.putExtra("duration", data.optInt("duration"));
            intent.putExtra("passed", data.optInt("passed"));
            intent.putExtra("ename", data.optString("ename"));
            intent.putExtra("maxPosition", data.optInt("maxPosition"));
            intent.putExtra("isEnded", data.optInt("isEnded"));
            intent.putExtra("resourceType", data.optInt("resourceType"));

            // getInt throws when assessmentLength is missing or not a number; the catch then puts
            // 0 and skips leftLength and position. leftLength is assessmentLength minus length,
            // with optLong giving 0 for a missing key, so 600 and 150 give 450.
            try {
                intent.putExtra("assessmentLength", data.getInt("assessmentLength"));//考核要求时长
                intent.putExtra("leftLength", data.optLong("assessmentLength") - data.optLong("length"));//剩余时长
                intent.putExtra("position", data.optInt("position"));//真实进度(累计起来的观看进度)
            } catch (Exception e) {
                intent.putExtra("assessmentLength", 0);//考核要求时长
            }
            // putExtra replaces an earlier value under the same key, so this isEnded from the
            // study check wins over the one copied from data above.
            intent.putExtra("isEnded", isEnded);
            intent.putExtra("activityType", type.getValue());
            // videoEvents is passed as JSON text, and only when present.
            if (data.has("videoEvents")) {
                intent.putExtra("videoEvents", data.get("videoEvents").toString());
            }

            intent.putExtra("currentId", mClickActivityNodeEntity.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity",mEntity);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            startActivityForResult(intent, REQ_STUDY_VIDEO);
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.Etext.equals(type) || ActivityTypeEnum.Pic.equals(type)) {
            // Documents and pictures open the viewer; isUploadUrlExist must be numeric text, since
            // Integer.valueOf throws NumberFormatException otherwise.
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
            intent.putExtra("filePath", data.getString("uploadUrl"));
            intent.putExtra("isUploadUrlExist", Integer.valueOf(data.getString("isUploadUrlExist")));
            intent.putExtra("isEnded", isEnded);
            intent.putExtra("currentId",mClickActivityNodeEntity.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity",mEntity);
            intent.putExtra("projectId",mProjectId);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            startActivityForResult(intent, REQ_STUDY_ETEXT);
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.CompoundResource.equals(type) || ActivityTypeEnum.Homework.equals(type) || ActivityTypeEnum.Vote.equals(type) || ActivityTypeEnum.Questionnaire.equals(type)) {
        } else if (ActivityTypeEnum.Live.equals(type)) {
            // The whole response is parsed by GsonUtil into the live entity handed to the live
            // screen.
            LiveDetailEntity detailData = GsonUtil.fromJson(data.toString(), LiveDetailEntity.class);
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
            intent.putExtra("detailData", detailData);
            intent.putExtra("isEnded", isEnded);
            intent.putExtra("currentId",mClickActivityNodeEntity.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity",mEntity);
            intent.putExtra("projectId",mProjectId);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            startActivityForResult(intent, REQ_STUDY_LIVE);
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.Offline.equals(type)) {
            // These branches only close the gate without opening a screen, so further taps are
            // ignored until the next onResume.
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.Exam.equals(type)) {
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.Test.equals(type)) {
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.Scorm.equals(type)) {
            clickNodeOneTime = false;
        } else if (ActivityTypeEnum.URL.equals(type)) {
            // The URL is trimmed of surrounding whitespace before the web screen gets it.
            String docUrl = data.getString("uploadUrl").trim();

            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WEB);
            intent.putExtra("url", docUrl);
            intent.putExtra("zoomEnabled", true);
            intent.putExtra("isEnded", isEnded);
            startActivityForResult(intent, REQ_STUDY_URL);
            clickNodeOneTime = false;
        }
    }

    @Override
    public void onLoadResourseFailed(String msg) {
        // The three failure callbacks only toast the presenter's message; the tree and the gate
        // stay as they were.
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetStudyContentFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetStudyTrainListNodeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Builds the view to attach. The tree's container, whose first child is the list, gets a white
     * background, and each row fades from transparent to opaque over 50 ms as it is laid out. The
     * default expand and collapse animation is also turned on.
     */
    private View createTreeView() {
        mTreeView.setDefaultAnimation(true);
        ViewGroup container = (ViewGroup) mTreeView.getView();
        ViewGroup listView = (ViewGroup) container.getChildAt(0);
        AlphaAnimation itemAnimation = new AlphaAnimation(0, 1);
        itemAnimation.setDuration(50);
        LayoutAnimationController lac = new LayoutAnimationController(itemAnimation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        listView.setLayoutAnimation(new LayoutAnimationController(itemAnimation));
        container.setBackgroundColor(0xffffffff);
        return container;
    }

    @Override
    public void onStudyCheckSucc(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean bean, int code, JSONObject result) {
        if (!clickNodeOneTime) {
            return;
        }

        if(bean == null){
            return;
        }

        // Tasks are only added under a section or the root; when the parent value is null, as
        // under the root, the first chapter is used instead.
        ProjectDetailStudyListEntity.TrainStudyNodeListBean parentBean = (ProjectDetailStudyListEntity.TrainStudyNodeListBean) node.getParent().getValue();
        int    isEndedInCheckResult   = 0;
        // A missing or non-integer isEnded in the result leaves 0, since getInt throws and the
        // catch is empty.
        try {
            if (result == null) {
                isEndedInCheckResult = 0;
            } else {
                isEndedInCheckResult = result.getInt("isEnded");
            }
        } catch (Exception e) {

        }

        if (parentBean == null) {
            List<ProjectDetailStudyListEntity.TrainStudyNodeListBean> list = mProjectDetailStudyListEntity.getTrainStudyNodeList();
            if (list != null && list.size() > 0) {
                parentBean = list.get(0);
            }
        }

        // Example: project and section not ended, a code other than 111 and task isEnded 0, but
        // result isEnded 1, gives true and thus isEnded 1; a forwarded code of 111 alone is also
        // enough for 1.
        boolean isEndedBoolean = 1 == mProjectEnterEntity.getIsEnded() || (parentBean != null && 1 == parentBean.getIsEnded())
                || 111 == code || 1 == bean.getIsEnded() || 1 == isEndedInCheckResult;

        // isEndOfflineActivity keeps this value after the method returns.
        int isEnded = isEndedBoolean ? 1 : 0;
        isEndOfflineActivity = isEnded;

        // Task type 99 and CompoundResource both open course detail with the same extras and
        // differ only in request code; a courseEtype of 6 selects the other course-detail action.
        if (99 == bean.getTaskType()) {
            Intent intent = null;
            PiwikUtil.event("project_detail_into_course_detail");
            if (6 == bean.getCourseEtype()) {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
            } else {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
            }
            // isSignUp comes from the entry data, while projectId here comes from the task, unlike
            // the resource screens, which use mProjectId.
            intent.putExtra("isSignUp", mProjectEnterEntity.getIsSignUp());
            intent.putExtra("projectId", bean.getProjectId());
            intent.putExtra("trainId", bean.getTrainId());
            intent.putExtra("trainTaskId", bean.getId());
            intent.putExtra("taskId", bean.getTaskId());
            intent.putExtra("dataBean", bean);
            intent.putExtra("courseId", bean.getTaskId());
            intent.putExtra("currentId",bean.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity",mEntity);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            intent.putExtra("isEnded", isEnded);
            startActivityForResult(intent, REQ_STUDY_COURSE);
            clickNodeOneTime = false;
        } else {
            // When parse returns null for an unknown task type, the tap ends with no message.
            ActivityTypeEnum type = ActivityTypeEnum.parse(bean.getTaskType());
            if (type == null) {
                return;
            }
            if (ActivityTypeEnum.CompoundResource.equals(type)) {//复合资源对应课程
                Intent intent = null;
                PiwikUtil.event("project_detail_into_course_detail");
                if (6 == bean.getCourseEtype()) {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                } else {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                }
                intent.putExtra("isSignUp", mProjectEnterEntity.getIsSignUp());
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("dataBean", bean);
                intent.putExtra("courseId", bean.getTaskId());
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("isEnded", isEnded);
                startActivityForResult(intent, REQ_STUDY_COMPOUND_RESOURCE);
                clickNodeOneTime = false;
            } else if (ActivityTypeEnum.Vote.equals(type)) {
                //投票
                Intent intent = null;
                // Vote screen choice: when ended, or when the vote is Finished, either open-result
                // flag set to 1 selects the result screen and otherwise the vote screen; an
                // unfinished vote that is not ended opens the middle screen.
                if (1 == isEnded) {
                    if (1 == bean.getOpenResult() || 1 == bean.getOpenVoteResult()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                    }
                } else {
                    if (StudyStateEnum.Finished.getValue() == bean.getStudyState()) {
                        if (1 == bean.getOpenVoteResult() || 1 == bean.getOpenResult()) {
                            intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
                        } else {
                            intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                        }
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_MIDDLE);
                    }
                }
                // The vote screens get the module as its int value under "type", not as the enum
                // under "moduleType".
                intent.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("isEnded", isEnded);
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_VOTE);
                clickNodeOneTime = false;
            } else if (ActivityTypeEnum.Homework.equals(type)) {
                // Homework, Offline and Questionnaire follow one pattern: task ids, the module
                // enum, isEnded and the catalogue extras, each under its own request code.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK1);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_HOMEWORK);
                clickNodeOneTime = false;
            } else if (ActivityTypeEnum.Offline.equals(type)) {
                //线下
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_OFFLINE_ACTIVITY);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_OFFLINE);
                clickNodeOneTime = false;
            } else if (ActivityTypeEnum.Questionnaire.equals(type)) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                // Questionnaire gets the module both as the enum and as its int value.
                intent.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
                intent.putExtra("isEnded", isEnded);
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_QUESTIONNAIRE);
                clickNodeOneTime = false;
            } else if (ActivityTypeEnum.Exam.equals(type) || ActivityTypeEnum.Test.equals(type)) {//考试、测试
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                intent.putExtra("userId", mUserId);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);
                intent.putExtra("rolled", mRolled);
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_EXAM_AND_TEST);
                clickNodeOneTime = false;
            } else if (ActivityTypeEnum.Extra.equals(type)) {
                // Extra opens a fixed activity class rather than an intent action.
                Intent intent = new Intent(getActivity(), OfflineProjectActivity.class);
                intent.putExtra("userId", mUserId);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);
                intent.putExtra("currentId",bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_OFFLINE_PROJECT);
                clickNodeOneTime = false;
            } else {
                // Remaining types such as audio, video, documents, live and URLs need data from
                // the server first; loadResourse gets the computed isEnded and the task, the same
                // values onLoadResourseSucc takes.
                getPresenter().loadResourse(type, isEnded, bean, bean.getProjectId(), bean.getTrainId(), bean.getId(), bean.getTaskId());
            }
        }
    }

    @Override
    public void onStudyCheckFail(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean bean, int code, String msg) {
        // Code 110 shows a dialog with the section's open and close times.
        if (110 == code) {
            // In the single-chapter layout the parent value is null, so the first chapter stands
            // in.
            ProjectDetailStudyListEntity.TrainStudyNodeListBean parentBean = (ProjectDetailStudyListEntity.TrainStudyNodeListBean) node.getParent().getValue();
            if (parentBean == null && mProjectDetailStudyListEntity.getTrainStudyNodeList() != null && mProjectDetailStudyListEntity.getTrainStudyNodeList().size() > 0) {
                parentBean = mProjectDetailStudyListEntity.getTrainStudyNodeList().get(0);
            }
            String title = "阶段未开始";
            // The parent's start and end times fill the two %s slots of the dialog text.
            String message = String.format(Locale.getDefault(), "开放时间：\n%s ~ %s", parentBean.getStartTime(), parentBean.getEndTime());
            new TipDialog(mActivity, title, message).show();
        } else if (111 == code) {
            onStudyCheckSucc(node, bean, code, null);
        } else if (108 == code) {
            // Code 108 lists the entry requirements: a score line when both requireScore and
            // requireScoreType are above 0, with type 1 picking one qualifier word and any other
            // type the second, then a credit line when requireCredit is above 0. The newline is
            // added only after a non-empty score line, so score 100 and credit 5 give two lines.
            String title = "提示";
            String conditions = "";
            if (mEntity.getRequireScore() > 0 && mEntity.getRequireScoreType() > 0) {
                String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
                conditions += ("报名项目需达到" + mEntity.getRequireScore() + (1 == mEntity.getRequireScoreType() ? "累计" : "可用") + scoreName);
            }
            if (!TextUtils.isEmpty(conditions)) {
                conditions += "\n";
            }
            if (mEntity.getRequireCredit() > 0) {
                conditions += ("报名项目需达到" + mEntity.getRequireCredit() + "学分");
            }
            new TipDialog(mActivity, title, conditions).show();
        } else if (124 == code) {
            AeduToastUtil.show("课程正在编辑中，暂时无法查看");
        } else {
            AeduToastUtil.show(msg);
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        if (!clickNodeOneTime) {
            return;
        }
        try {
            Object parentValue = node.getParent().getValue();
            ProjectDetailStudyListEntity.TrainStudyNodeListBean parentBean = (ProjectDetailStudyListEntity.TrainStudyNodeListBean)parentValue;
            ProjectDetailStudyListEntity.TaskNodeListBean bean = (ProjectDetailStudyListEntity.TaskNodeListBean) value;
            //如果没有报名，不进行操作
            if (bean == null || mProjectEnterEntity == null || BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp()) {
                // The toast depends on sign-up alone, so a null task value for a signed-up user
                // returns silently.
                if (BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp()) {
                    AeduToastUtil.show("报名项目后 才能查看哟");
                }
                return;
            }

            PiwikUtil.event("project_detail_tree_view_activity_click");
            // With mOrdered 1, Extra opens its screen at once, without a check or an isEnded
            // extra, while Offline and every other type are refused with a toast when the parent
            // section's studyState is 1. Under the root the parent value is null, so that refusal
            // never happens there.
            if(1 == mOrdered) {
                ActivityTypeEnum type = ActivityTypeEnum.parse(bean.getTaskType());
                if(type == null)
                    return;
                if(ActivityTypeEnum.Offline.equals(type) || ActivityTypeEnum.Extra.equals(type)) {
                    if (ActivityTypeEnum.Extra.equals(type)) {
                        Intent intent = new Intent(getActivity(), OfflineProjectActivity.class);
                        intent.putExtra("userId", mUserId);
                        intent.putExtra("projectId", bean.getProjectId());
                        intent.putExtra("trainId", bean.getTrainId());
                        intent.putExtra("trainTaskId", bean.getId());
                        intent.putExtra("taskId", bean.getTaskId());
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);

                        intent.putExtra("currentId", bean.getId());
                        intent.putExtra("isFromProjectCatalogue", true);
                        intent.putExtra("projectBasicEntity", mEntity);
                        intent.putExtra("projectEnterData", mProjectEnterEntity);
                        startActivityForResult(intent, REQ_STUDY_OFFLINE_PROJECT);
                        clickNodeOneTime = false;
                    }
                    if(ActivityTypeEnum.Offline.equals(type)) {
                        // Offline keeps the same refusal as the other types before going to the
                        // check.
                        if (parentBean != null && 1 == parentBean.getStudyState()) {
                            AeduToastUtil.show("未开始");
                        } else {
                            getPresenter().studyCheck(node, bean, getCurrentUserId(), mProjectId, bean.getTrainId(), bean.getId(), bean.getTaskId());
                        }
                    }
                } else {
                    if (parentBean == null) {
                        getPresenter().studyCheck(node, bean, getCurrentUserId(), mProjectId, bean.getTrainId(), bean.getId(), bean.getTaskId());
                    } else {
                        if (1 == parentBean.getStudyState()) {
                            AeduToastUtil.show("未开始");
                        } else {
                            getPresenter().studyCheck(node, bean, getCurrentUserId(), mProjectId, bean.getTrainId(), bean.getId(), bean.getTaskId());
                        }
                    }
                }
            } else {
                // Any other mOrdered value sends every task to the check.
                getPresenter().studyCheck(node, bean, getCurrentUserId(), mProjectId, bean.getTrainId(), bean.getId(), bean.getTaskId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按活动类型值(从1开始)取图标
    private static final int[] iconResIds = new int[]{
            R.mipmap.res_app_cache_video1, // 视频
            R.mipmap.res_app_course_doc1, // 文档
            R.mipmap.audio1, // 音频
            R.mipmap.res_app_project_study_content_homework, // 作业
            R.mipmap.res_app_project_study_content_vote, // 投票
            R.mipmap.res_app_project_study_content_wenjuan, // 问卷调查
            R.mipmap.res_app_project_study_content_live, // 直播
            R.mipmap.res_app_project_study_content_active, // 线下活动
            R.mipmap.res_app_project_study_content_exam, // 考试
            R.mipmap.res_app_project_study_content_test, // 测试
            R.mipmap.res_app_project_study_content_url,//网页
            R.mipmap.res_app_project_study_content_url,
            R.mipmap.res_app_project_study_content_active,
            R.mipmap.res_app_project_study_content_video,
            R.mipmap.res_app_project_study_content_pic,
            R.mipmap.res_app_project_study_content_video,
    };

    /**
     * Tab title shown for this page.
     */
    @Override
    public String getTitle() {
        return "内容";
    }

    @Override
    public void onProjectEnterDataChanged(ProjectEnterEntity entity) {
        mProjectEnterEntity = entity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws a section row: name, required credit and an optional time window. ButterKnife.bind
     * runs on each createNodeView, so the bound fields always point at the last row this holder
     * drew.
     */
    class SectionViewHolder extends TreeNode.BaseNodeViewHolder<ProjectDetailStudyListEntity.TrainStudyNodeListBean> {
        @BindView(R.id.tv_section_name)
        TextView mTvSectionName;
        @BindView(R.id.tv_section_requirement)
        TextView mTvSectionRequirement;

        private final Context mContext;

        public SectionViewHolder(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public View createNodeView(TreeNode node, ProjectDetailStudyListEntity.TrainStudyNodeListBean value) {
            final View parentView = LayoutInflater.from(mContext).inflate(R.layout.project_detail_study_section_item, null);
            ButterKnife.bind(this, parentView);

            mTvSectionName.setText(value.getEname());
            // The time window is left out only when both start and end are empty; a credit of 3
            // then prints as 3.0 through %.1f.
            if (TextUtils.isEmpty(value.getStartTime()) && TextUtils.isEmpty(value.getEndTime())) {
                mTvSectionRequirement.setText(String.format(Locale.getDefault(), "获得%.1f学分通过该阶段考核", value.getPassedCredit()));
            } else {
                mTvSectionRequirement.setText(String.format(Locale.getDefault(), "获得%.1f学分通过该阶段考核 | %s~%s",
                        value.getPassedCredit(), value.getStartTime(), value.getEndTime()));
            }
            // An UnStudied section that came without preloaded tasks is greyed out with a light
            // background and dimmer text.
            if (StudyStateEnum.UnStudied.getValue() == value.getStudyState() && (value.getTaskNodeList() == null || value.getTaskNodeList().size() == 0)) {
                parentView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                mTvSectionName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666666));
                mTvSectionRequirement.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
            }

            return parentView;
        }
    }

    /**
     * Draws a task row: type icon, name, one summary line in mTvCredits, and a studying label or
     * completed icon. The summary starts with required or elective and the credit, then gets
     * type-specific parts that depend on whether the user has signed up.
     */
    class ItemViewHolder extends TreeNode.BaseNodeViewHolder<ProjectDetailStudyListEntity.TaskNodeListBean> {
        @BindView(R.id.iv_task_type)
        ImageView mIvTaskType;
        @BindView(R.id.tv_credits)
        TextView mTvCredits;
        @BindView(R.id.tv_study_status_text_under_progress)
        TextView mTvStudyStatusTextUnderProgress;
        @BindView(R.id.iv_study_status_image_completed)
        ImageView mIvStudyStatusImageCompleted;
        @BindView(R.id.tv_task_name)
        TextView  mTvTaskName;

        private final Context mContext;

        public ItemViewHolder(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public View createNodeView(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean value) {
            final View parentView = LayoutInflater.from(mContext).inflate(R.layout.project_detail_study_section_sub_item, null);
            ButterKnife.bind(this, parentView);

            // parseTaskTypeIcon gives 0 for an unknown type, and that 0 is passed to
            // ImageUtil.load as is.
            int imgResId = parseTaskTypeIcon(value.getTaskType());
            ImageUtil.load(mIvTaskType, imgResId);
            mTvTaskName.setText(value.getTaskName());
            String msg = "";
            // etype 1 counts as required; any other value counts as elective.
            if (1 == value.getEtype()) {//必选必修
                msg += "必修";
            } else {//选修
                msg += "选修";
            }
            // %.1f prints one decimal, so a credit of 1.5 reads 学分:1.5分 and 2 reads 学分:2.0分.
            msg += String.format(Locale.getDefault(), " | 学分:%.1f分", value.getCredit());

            // Signed-up users see progress. studyState 3 adds the reached marker or the scores,
            // status 2 and 3 select the review wording, an assessmentContext above 0 prints as a
            // threshold, and -1 selects review text. An Exam with etype 1, credit 2, studyState 3,
            // assessmentContext 60, examScore 75 and passed 1 reads 必修 | 学分:2.0分 | 60分达标 | 75分已达标.
            if (BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp()) {

                ActivityTypeEnum type = ActivityTypeEnum.parse(value.getTaskType());
                if (ActivityTypeEnum.Vote.equals(type)) {//投票
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    } else {
                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value.getStartTimeFormat());
                        }
                    }
                } else if (ActivityTypeEnum.Live.equals(type)) {//直播
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    } else {
                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value.getStartTimeFormat());
                        }
                    }
                } else if (ActivityTypeEnum.Exam.equals(type)) {//考试
                    if (3 == value.getStudyState()) {
                        // For Exam, the studyState 3 and status 3 branches also print a threshold
                        // of 0 (>= 0); the other branches need it above 0.
                        if (value.getAssessmentContext() >= 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            msg += String.format(Locale.getDefault(), " | %d分", value.getExamScore());
                            if (1 == value.getPassed()) {
                                msg += "已达标";
                            }
                        } else if (-1 == value.getAssessmentContext()) {//评阅通过
                            msg += " | 评阅通过";
                            if (1 == value.getPassed()) {
                                msg += " | 已通过";
                            } else if (2 == value.getPassed()) {
                                msg += " | 未通过";
                            }
                        }
                    } else {
                        // Status 2 adds the threshold or review wording, then the pending-review
                        // marker.
                        if (2 == value.getStatus()) {
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += "| 评阅通过";
                            }
                            msg += " | 待评阅";
                        } else if (3 == value.getStatus()) {
                            if (value.getAssessmentContext() >= 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                                msg += String.format(Locale.getDefault(), " | %d分", value.getExamScore());
                                if (1 == value.getPassed()) {
                                    msg += "已达标";
                                }
                            } else if (-1 == value.getAssessmentContext()) {//评阅通过
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                                msg += (" | 开始时间:" + value.getStartTimeFormat());
                            }
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += "| 评阅通过";
                            }
                        }
                    }
                } else if (ActivityTypeEnum.COURSE.equals(type)) {//课程
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    }
                } else if (ActivityTypeEnum.Questionnaire.equals(type)) {//问卷调查
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    } else {
                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value.getStartTimeFormat());
                        }
                    }
                } else if (ActivityTypeEnum.Offline.equals(type)) {//线下

                    if (3 == value.getStudyState()) {
                        // A finished Offline task adds nothing unless offlineScore is at least 0.
                        if(value.getOfflineScore() >= 0) {
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                                msg += String.format(Locale.getDefault(), " | %d分", value.getOfflineScore());
                                if (3 == value.getStudyState()) {
                                    msg += "已达标";
                                }
                            } else if (-1 == value.getAssessmentContext()) {//评阅通过
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value.getStartTimeFormat());
                        }
                        if (value.getAssessmentContext() > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                        } else if (-1 == value.getAssessmentContext()) {
                            msg += " | 评阅通过";
                        }
                    }
                } else if (ActivityTypeEnum.Homework.equals(type)) {//作业
                    if (3 == value.getStudyState()) {
                        // A finished Homework task prints the threshold and homework score only
                        // when the threshold is above 0; a threshold of 0 adds nothing.
                        if (value.getAssessmentContext() > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            msg += String.format(Locale.getDefault(), " | %d分", value.getHomeworkScore());
                            if (3 == value.getStudyState()) {
                                msg += "已达标";
                            }
                        } else if (-1 == value.getAssessmentContext()) {//评阅通过
                            msg += " | 评阅通过";
                            if (1 == value.getPassed()) {
                                msg += " | 已通过";
                            } else if (2 == value.getPassed()) {
                                msg += " | 未通过";
                            }
                        }
                    } else {
                        if (2 == value.getStatus()) {
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                            }
                            msg += " | 待评阅";
                        } else if (3 == value.getStatus()) {
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                                msg += String.format(Locale.getDefault(), " | %d分", value.getHomeworkScore());
                                if (3 == value.getStudyState()) {
                                    msg += "已达标";
                                }
                            } else if (-1 == value.getAssessmentContext()) {//评阅通过
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                                msg += (" | 开始时间:" + value.getStartTimeFormat());
                            }
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                            }
                        }
                    }
                } else if (ActivityTypeEnum.Extra.equals(type)) {//自由活动内容
                    // A finished Extra task with any assessmentContext other than -1, 0 included,
                    // prints the threshold, the extra score and the reached marker.
                    if (3 == value.getStudyState()) {
                        if (-1 == value.getAssessmentContext()) {//评阅通过
                            msg += " | 评阅通过";
                            if (1 == value.getPassed()) {
                                msg += " | 已通过";
                            } else if (2 == value.getPassed()) {
                                msg += " | 未通过";
                            }
                        } else {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            msg += String.format(Locale.getDefault(), " | %d分", value.getExtraScore());
                            msg += "已达标";
                        }
                    } else {
                        if (2 == value.getStatus()) {
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                            }
                            msg += " | 待评阅";
                        } else if (3 == value.getStatus()) {
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                                msg += String.format(Locale.getDefault(), " | %d分", value.getExtraScore());
                                if (3 == value.getStudyState()) {
                                    msg += "已达标";
                                }
                            } else if (-1 == value.getAssessmentContext()) {//评阅通过
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                                msg += (" | 开始时间:" + value.getStartTimeFormat());
                            }
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                            }
                        }
                    }
                } else {
                    // Other types, and an unknown one that parse returns as null, only get the
                    // reached marker when studyState is 3.
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    }
                }
            } else {
                // Users who have not signed up see only the start time and the threshold or review
                // wording; course rows and types not listed add nothing.
                ActivityTypeEnum type = ActivityTypeEnum.parse(value.getTaskType());
                if (ActivityTypeEnum.Vote.equals(type)) {//投票
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                } else if (ActivityTypeEnum.Live.equals(type)) {//直播
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                } else if (ActivityTypeEnum.Exam.equals(type)) {//考试
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }
                } else if (ActivityTypeEnum.COURSE.equals(type)) {//课程
                } else if (ActivityTypeEnum.Questionnaire.equals(type)) {//问卷调查
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                } else if (ActivityTypeEnum.Offline.equals(type)) {//线下
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }
                } else if (ActivityTypeEnum.Homework.equals(type)) {//作业
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }
                } else if (ActivityTypeEnum.Extra.equals(type)) {//自由活动
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat());
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }
                }
            }

            mTvCredits.setText(msg);
            // The progress label shows only for Studying and the completed icon only for Finished;
            // INVISIBLE keeps the space they take in the layout.
            mTvStudyStatusTextUnderProgress.setVisibility(StudyStateEnum.Studying.getValue() == value.getStudyState() ? View.VISIBLE : View.INVISIBLE);
            mIvStudyStatusImageCompleted.setVisibility(StudyStateEnum.Finished.getValue() == value.getStudyState() ? View.VISIBLE : View.INVISIBLE);

            return parentView;
        }

        /**
         * COURSE gets its own icon before the table is used, and an unknown type gives 0. Any
         * other value v picks iconResIds[v - 1], so value 1 takes the first entry and the table
         * covers values 1 to 16.
         */
        private int parseTaskTypeIcon(int taskType) {
            if (ActivityTypeEnum.COURSE.getValue() == taskType) {
                return R.mipmap.res_app_project_study_content_course;
            } else {
                ActivityTypeEnum typeEnum = ActivityTypeEnum.parse(taskType);
                if (typeEnum == null) {
                    return 0;
                } else {
                    return iconResIds[typeEnum.getValue() - 1];
                }
            }
        }
    }


}
