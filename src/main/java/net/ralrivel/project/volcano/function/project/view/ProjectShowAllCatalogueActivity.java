/*
 * Shows a project's full study catalogue as a two-level tree of sections and their tasks, in a
 * window pinned to the bottom of the screen at seven tenths of its height. Each resume asks the
 * presenter for the section list. With one section, the section's tasks are fetched and hung
 * directly under the root; with more, section nodes are built directly. A task tap goes through
 * onClick, which filters out blocked cases before asking the presenter for a study check.
 * onStudyCheckSucc or onStudyCheckFail then open the matching screen, and some task types need a
 * further loadResourse round trip that ends in onLoadResourseSucc. Opening a screen sets
 * clickNodeOneTime to block more taps, and usually posts a bus event and closes this window.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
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
 * 项目全部目录，以占屏幕七成高度的底部窗口展示
 */

public class ProjectShowAllCatalogueActivity extends MainframeActivity<IProjectDetailStudyPresenter>
        implements IProjectDetailStudyView, HeaderScrollHelper.ScrollableContainer, TreeNode.TreeNodeClickListener {
    /**
     * Request codes passed to startActivityForResult, one per kind of study screen opened from
     * here; onActivityResult only forwards to the superclass, so none of them is matched in this
     * class.
     */
    private static final int REQ_STUDY_COMPOUND_RESOURCE = 28674;
    private static final int REQ_STUDY_COURSE = 28673;
    private static final int REQ_STUDY_ETEXT = 28680;
    private static final int REQ_STUDY_EXAM_AND_TEST = 28679;
    private static final int REQ_STUDY_HOMEWORK = 28676;
    private static final int REQ_STUDY_LIVE = 28681;
    private static final int REQ_STUDY_OFFLINE = 28677;
    private static final int REQ_STUDY_OFFLINE_PROJECT = 28690;
    private static final int REQ_STUDY_QUESTIONNAIRE = 28678;
    private static final int REQ_STUDY_URL = 28688;
    private static final int REQ_STUDY_VIDEO = 28689;
    private static final int REQ_STUDY_VOTE = 28675;

    // 按 ActivityTypeEnum 的值减一取图标
    private static final int[] iconResIds = new int[]{
            R.mipmap.res_app_cache_video1,
            R.mipmap.res_app_course_doc1,
            R.mipmap.audio1,
            R.mipmap.res_app_project_study_content_homework,
            R.mipmap.res_app_project_study_content_vote,
            R.mipmap.res_app_project_study_content_wenjuan,
            R.mipmap.res_app_project_study_content_live,
            R.mipmap.res_app_project_study_content_active,
            R.mipmap.res_app_project_study_content_exam,
            R.mipmap.res_app_project_study_content_test,
            R.mipmap.res_app_project_study_content_url,
            R.mipmap.res_app_project_study_content_url,
            R.mipmap.res_app_project_study_content_active,
            R.mipmap.res_app_project_study_content_video,
            R.mipmap.res_app_project_study_content_pic,
            R.mipmap.res_app_project_study_content_video
    };

    /**
     * Container that receives a new tree view on each rebuild; its first child is what
     * getScrollableView hands to the scroll helper.
     */
    @BindView(R.id.layout_project_detail_study_content_container)
    FrameLayout mLayoutRootView;

    /**
     * Closes the window through finish, which also turns off the exit transition.
     */
    @BindView(R.id.close_button_project_all)
    ImageView mCloseBtn;

    /**
     * Latest section list from the presenter; the study-check callbacks fall back to its first
     * section when a tapped task hangs directly under the root.
     */
    private ProjectDetailStudyListEntity mProjectDetailStudyListEntity;

    private String mUserId;

    private String mProjectId;

    /**
     * Root of the tree, replaced by a fresh node on every successful content load, so each resume
     * rebuilds the tree rather than adding to it.
     */
    private TreeNode mRootTreeNode;

    /**
     * Tree widget over mRootTreeNode; auto toggle is turned off, so sections open and close only
     * through the explicit toggleNode calls in this class.
     */
    private AndroidTreeView mTreeView;
    /**
     * 项目报名数据
     */
    private ProjectEnterEntity mProjectEnterEntity;

    /**
     * Project basics from the intent; when the extra is absent, mOrdered keeps its default of 2
     * and mRolled stays 0.
     */
    private ProjectBasicEntity mEntity;

    private boolean isInited = false;

    private boolean isFromStudyCenter = false;

    /**
     * Set when the project has exactly one section, whose tasks are then placed directly under the
     * root instead of under a section node.
     */
    private boolean mIsSingleChapter = false;

    /**
     * Only the value 1 turns on the section-state and extra-task special cases in onClick; any
     * other value sends every tap straight to the study check.
     */
    private int mOrdered = 2;

    /**
     * Passed on unchanged to the exam screen as the rolled extra.
     */
    private int mRolled;

    /**
     * 最近一次学习检查得到的结束状态
     */
    private int isEndOfflineActivity = -1;

    /**
     * Id of the task the caller is already showing; a tap on that task only shows a toast instead
     * of opening it again.
     */
    private String mCurrentId = "";

    //防止重复点击节点
    private boolean clickNodeOneTime = true;
    /**
     * Sets the activity up as a bottom sheet and reads the intent; onResume depends on
     * mProjectEnterEntity and mProjectId being filled here.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.fragment_project_detail_study_all);
        // Binding must follow setContentView, because the required views are looked up in the
        // content that call just set.
        ButterKnife.bind(this);
        //隐藏 mainframeactivity框架的头部
        mLayoutHeaderRoot.setVisibility(View.GONE);

        //定义一个窗口管理器用来管理活动
        WindowManager windowManager = getWindowManager();
        //通过窗口管理器获得屏幕分辨率
        Display display = windowManager.getDefaultDisplay();

        Window window = getWindow();
        // Zero decor padding lets the content reach the window edges, so the sheet spans the full
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a display 1920 pixels tall gives 1920 * 0.7 = 1344.0, cast to 1344; the cast
        // drops any fraction.
        lp.height = (int) (display.getHeight() * 0.7); //高度设置为屏幕的0.7

        // Bottom gravity plus the reduced height leaves the top three tenths of the screen outside
        // this window.
        lp.gravity = Gravity.BOTTOM;
        // The changed width, height and gravity take effect once the attributes are set back on
        // the window.
        window.setAttributes(lp);

        Intent intent = getIntent();
        mUserId = this.getCurrentUserId();
        mEntity = (ProjectBasicEntity) intent.getSerializableExtra("projectBasicEntity");
        // Without a project entity, the ordering and rolled flags keep their field defaults.
        if (mEntity != null) {
            mOrdered = mEntity.getOrdered();
            mRolled = mEntity.getRolled();
        }
        mProjectId = intent.getStringExtra("projectId");
        // Callers must supply this extra; onResume and every task row read it without a null
        // check.
        mProjectEnterEntity = (ProjectEnterEntity) intent.getSerializableExtra("projectEnterData");

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing currentId extra leaves mCurrentId null, and onClick then ignores every task
        // tap.
        mCurrentId = getIntent().getStringExtra("currentId");

    }

    /**
     * Reloads the section list on every resume, including the return from a screen opened here, so
     * study states shown in the rows are current.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled before the reload so taps work again after coming back from a screen that
        // left this window open, such as the link screen.
        clickNodeOneTime = true;
        // The answer arrives through onGetStudyContentSucc or onGetStudyContentFailed.
        getPresenter().getStudyContent(mProjectEnterEntity.getIsSignUp(), mProjectId);
    }

    /**
     * Hands the scroll helper the tree view once it is the container's first child; before that it
     * returns the container itself, which is null until binding has run.
     */
    @Override
    public View getScrollableView() {
        if (mLayoutRootView == null) {
            return mLayoutRootView;
        } else if (mLayoutRootView.getChildAt(0) == null) {
            return mLayoutRootView;
        } else {
            return mLayoutRootView.getChildAt(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusController.unregister(this);
    }

    @Override
    protected IProjectDetailStudyPresenter createPresenter() {
        return new ProjectDetailStudyPresenter(this, this);
    }

    /**
     * Rebuilds the whole tree from a new section list. With one section it only sets
     * single-chapter mode and posts a task request, so the tasks attach to the root. With two or
     * more, each section becomes a first-level node, its embedded tasks become children, an
     * optional footer shows the credits needed, and the new tree view replaces the container's
     * content. A null or empty list leaves the current view in place and the loading dialog is not
     * cancelled; any exception is only printed.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onGetStudyContentSucc(final ProjectDetailStudyListEntity entity) {
        try {
            mProjectDetailStudyListEntity = entity;
            // A new root and tree view on every load, so nodes from earlier loads are dropped
            // rather than duplicated.
            mRootTreeNode = TreeNode.root();
            mTreeView = new AndroidTreeView(this, mRootTreeNode);
            // With auto toggle off, a section tap goes only to the listener below, which chooses
            // between toggling and fetching.
            mTreeView.setUseAutoToggle(false);

            if (mProjectDetailStudyListEntity.getTrainStudyNodeList() != null) {
                List<ProjectDetailStudyListEntity.TrainStudyNodeListBean> list = mProjectDetailStudyListEntity
                        .getTrainStudyNodeList();
                Log.e("projectddd",""+ list.size());
                if (list != null && list.size() != 0) {
                    // Example: a list of size 1 skips the section level, and the single section's
                    // id goes to getStudyTrainListNode with isSingle true.
                    if (1 == list.size()) {
                        mIsSingleChapter = true;
                        // Posted to the main looper, so the task request starts after this
                        // callback has returned.
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getPresenter().getStudyTrainListNode(true, mRootTreeNode, mUserId,
                                        mProjectDetailStudyListEntity.getTrainStudyNodeList().get(0).getId());
                            }
                        });


                    } else {
                        for (final ProjectDetailStudyListEntity.TrainStudyNodeListBean topicNodeEntity : list) {
                            // 一级树列表
                            TreeNode topicNode = new TreeNode(topicNodeEntity).setViewHolder(new SectionViewHolder(this));
                            mRootTreeNode.addChild(topicNode);
                            // 监听 TreeNode 点击事件，展开树列表
                            topicNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                                @Override
                                public void onClick(TreeNode topicNode, Object value) {
                                    PiwikUtil.event("project_detail_tree_view_first_level_click");
                                    // The arrow follows the state before the toggle: a collapsed
                                    // section turns to 180 degrees, an expanded one back to 0.
                                    topicNode.getViewHolder().getView().findViewById(R.id.iv_arrow).setRotation(
                                            topicNode.isExpanded() ? 0.0F : 180.0F);

                                    // A section that already has task children only toggles; an
                                    // empty one fetches its tasks, and onGetStudyTrainListNodeSucc
                                    // with isSingle false then toggles it.
                                    if (topicNode.getChildren() != null && topicNode.getChildren().size() != 0) {
                                        mTreeView.toggleNode(topicNode);
                                    } else {
                                        // Marked collapsed before the fetch so that the toggle
                                        // after the tasks arrive opens the section rather than
                                        // closing it.
                                        topicNode.setExpanded(false);
                                        getPresenter().getStudyTrainListNode(false, topicNode, mUserId,
                                                topicNodeEntity.getId());

                                    }
                                }
                            });

                            // Sections that arrive with embedded tasks start expanded, and those
                            // tasks are added right below.
                            if (topicNodeEntity.getTaskNodeList() != null && topicNodeEntity.getTaskNodeList().size() > 0) {
                                topicNode.setExpanded(true);
                            }
                            // 二级树列表
                            if (topicNodeEntity.getTaskNodeList() != null && topicNodeEntity
                                    .getTaskNodeList().size() > 0) {
                                for (ProjectDetailStudyListEntity.TaskNodeListBean activityNodeEntity : topicNodeEntity
                                        .getTaskNodeList()) {
                                    TreeNode chapterNode = new TreeNode(activityNodeEntity).setViewHolder(
                                            new ItemViewHolder(
                                                    ProjectShowAllCatalogueActivity.this));
                                    topicNode.addChild(chapterNode);
                                    // Every task node shares this activity as click listener, so
                                    // all task taps land in onClick.
                                    chapterNode.setClickListener(this);
                                }
                            }
                        }

                        // The footer is added only when the project's passing credit is above
                        // zero; it has a null value and no click listener.
                        if (mProjectEnterEntity.getTotalPassedCredit() > 0.0) {
                            TreeNode tailNode = new TreeNode(null).setViewHolder(new TreeNode.BaseNodeViewHolder(
                                    ProjectShowAllCatalogueActivity.this) {
                                @Override
                                public View createNodeView(TreeNode node, Object value) {
                                    View view = getLayoutInflater().inflate(R.layout.project_study_content_tail, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_total_required_scores);
                                    // Example: a total of 12.5 renders as 获得12.5学分通过此项目; %.1f
                                    // keeps one decimal, so 12 shows as 12.0.
                                    textView.setText(String.format(Locale.getDefault(),
                                            "获得%.1f学分通过此项目",
                                            mProjectEnterEntity.getTotalPassedCredit()));
                                    return view;
                                }
                            });
                            mRootTreeNode.addChild(tailNode);
                        }
                        //为LISTVIEW 添加布局动画
                        isInited = true;
                        // Animations and the old content are cleared before the new tree view is
                        // added, so a reload replaces the tree instead of stacking a second one.
                        mLayoutRootView.setAnimation(null);
                        mLayoutRootView.setLayoutAnimation(null);
                        mLayoutRootView.setLayoutAnimationListener(null);
                        mLayoutRootView.clearAnimation();
                        mLayoutRootView.removeAllViews();
                        mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.MATCH_PARENT));
                        // Only this multi-section path cancels the loading dialog here; the
                        // single-section path cancels it once its tasks arrive.
                        LoadingProgressDialog.cancelLoadingDialog();
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed; no toast reaches the user.
            e.printStackTrace();
        }

    }

    /**
     * 树状列表 内容
     */
    @Override
    public void onGetStudyTrainListNodeSucc(boolean isSingle, TreeNode parentNode, ProjectStudyStateEntity
            taskNodeListEntity) {
        // Attaches fetched tasks under parentNode, which is the root in single-section mode and
        // the tapped section otherwise. Single mode also appends the credit footer and puts a new
        // tree view into the container; otherwise the section is toggled. A null or empty task
        // list changes nothing and does not cancel the loading dialog.
        try {
            if (taskNodeListEntity.getTaskNodeList() != null && taskNodeListEntity.getTaskNodeList().size() > 0) {
                // 二级树列表
                for (ProjectDetailStudyListEntity.TaskNodeListBean activityNodeEntity : taskNodeListEntity
                        .getTaskNodeList()) {
                    TreeNode child = new TreeNode(activityNodeEntity).setViewHolder(
                            new ItemViewHolder(this));
                    // In the section path, tasks are only fetched for a section that has no
                    // children, so appending here adds each task once.
                    parentNode.addChild(child);
                    // 监听 TreeNode 点击事件，加载该子节点的数据
                    child.setClickListener(this);
                }

                if (isSingle) {
                    // Unlike the multi-section path, this footer has no credit-above-zero check,
                    // so a single-section project shows it even at 0.0.
                    TreeNode tailNode = new TreeNode(null).setViewHolder(new TreeNode.BaseNodeViewHolder(
                            ProjectShowAllCatalogueActivity.this) {
                        @Override
                        public View createNodeView(TreeNode node, Object value) {
                            View view = getLayoutInflater().inflate(R.layout.project_study_content_tail, null);
                            TextView textView = (TextView) view.findViewById(R.id.tv_total_required_scores);
                            textView.setText(String.format(Locale.getDefault(),
                                    "获得%.1f学分通过此项目",
                                    mProjectEnterEntity.getTotalPassedCredit()));
                            return view;
                        }
                    });
                    parentNode.addChild(tailNode);
                    isInited = true;
                    // The view swap is skipped when the container field is null; the nodes are
                    // still attached.
                    if (mLayoutRootView != null) {
                        mLayoutRootView.setAnimation(null);
                        mLayoutRootView.setLayoutAnimation(null);
                        mLayoutRootView.setLayoutAnimationListener(null);
                        mLayoutRootView.clearAnimation();
                        mLayoutRootView.removeAllViews();
                        mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    // Opens the section that was marked collapsed before its tasks were fetched.
                    mTreeView.toggleNode(parentNode);
                }
                LoadingProgressDialog.cancelLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Second step for the task types that onStudyCheckSucc hands to loadResourse. Video and audio
     * open the player, text and pictures the document viewer, live sessions the live bridge, and
     * links the web screen, each reading its extras from the returned JSON. The compound,
     * homework, vote, questionnaire, offline, exam, test and scorm branches do nothing. A missing
     * key read with getString or getInt throws JSONException to the caller.
     */
    @Override
    public void onLoadResourseSucc(ActivityTypeEnum type, int isEnded, ProjectDetailStudyListEntity.TaskNodeListBean
            bean, JSONObject data) throws JSONException {

        // Video and audio share one player screen; activityType below tells it which one it is.
        if (ActivityTypeEnum.Video.equals(type)
                || ActivityTypeEnum.Mp3.equals(type)) {
            postMsg();
            //跳转到视频播放界面
            if (1 == data.optInt("isEnded")) {
                // Shown when the JSON's own isEnded is 1; the passed-flag toast is checked only
                // when it is not.
                AeduToastUtil.show("阶段已结束，不再记录考核时长");
            } else {
                if (1 == bean.getPassed()) {
                    AeduToastUtil.show("已达到考核要求时长");
                }
            }
            String url = data.getString("uploadUrl");
            Intent intent = new Intent(this, IjkPlayerCommonActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("scaleType", "fillParent");
            intent.putExtra("fullScreenOnly", true);
            intent.putExtra("needRecordVideoLength", true);
            intent.putExtra("projectId", this.mProjectId);
            intent.putExtra("trainId", bean.getTrainId());
            intent.putExtra("trainTaskId", bean.getId());
            intent.putExtra("actionId", data.getString("actionId"));
            //获取 视频需要用到的参数
            intent.putExtra("userVideoId", data.getString("userVideoId"));
            intent.putExtra("actionType", data.getInt("actionType"));
            // optLong and optInt give 0 for missing keys, unlike getString and getInt above, which
            // throw.
            intent.putExtra("duration", data.optLong("duration"));
            intent.putExtra("passed", data.optInt("passed"));
            intent.putExtra("ename", data.optString("ename"));
            intent.putExtra("maxPosition", data.optInt("maxPosition"));
            intent.putExtra("resourceType", data.optInt("resourceType"));
            intent.putExtra("isEnded", data.optInt("isEnded"));

            // A missing or non-integer assessmentLength makes getInt throw; the catch then stores
            // 0, and leftLength and position are not put.
            try {
                intent.putExtra("assessmentLength", data.getInt("assessmentLength"));
                // Example: assessmentLength 600 and length 240 give leftLength 360; a missing
                // length counts as 0 through optLong.
                long leftLength = data.optLong("assessmentLength") - data.optLong("length");
                intent.putExtra("leftLength", leftLength);
                intent.putExtra("position", data.optInt("position"));

            } catch (Exception e) {
                intent.putExtra("assessmentLength", 0);
            }
            // Replaces the isEnded extra taken from the JSON earlier, so the value worked out by
            // the study check is the one the player gets.
            intent.putExtra("isEnded", isEnded);
            intent.putExtra("activityType", type.getValue());

            //videoevents 使用保存播放记录视频播放详情
            if (data.has("videoEvents")) {
                // videoEvents is put as its JSON text, so the player receives it as a string.
                intent.putExtra("videoEvents", data.get("videoEvents")
                        .toString());
            }

            intent.putExtra("currentId", bean.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity", mEntity);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            // After starting the screen, taps are blocked and this window closes; the same three
            // steps end every branch that opens a study screen here except the link one.
            startActivityForResult(intent, REQ_STUDY_VIDEO);
            clickNodeOneTime = false;
            finished();

        } else if (ActivityTypeEnum.Etext.equals(type)
                || ActivityTypeEnum.Pic.equals(type)) {
            postMsg();
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
            intent.putExtra("filePath", data.getString("uploadUrl"));
            // getString throws JSONException if isUploadUrlExist is missing, and Integer.valueOf
            // throws NumberFormatException if it is not a number.
            intent.putExtra("isUploadUrlExist", Integer.valueOf(data.getString("isUploadUrlExist")));
            intent.putExtra("isEnded", isEnded);
            intent.putExtra("currentId", bean.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity", mEntity);
            intent.putExtra("projectId", mProjectId);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            startActivityForResult(intent, REQ_STUDY_ETEXT);
            clickNodeOneTime = false;
            finished();
        } else if (ActivityTypeEnum.CompoundResource.equals(type)
                || ActivityTypeEnum.Homework.equals(type)
                || ActivityTypeEnum.Vote.equals(type)
                || ActivityTypeEnum.Questionnaire.equals(type)) {

        } else if (ActivityTypeEnum.Live.equals(type)) {
            postMsg();
            // The whole response is parsed again into a LiveDetailEntity through Gson, so it
            // travels as a single extra.
            LiveDetailEntity detailData = GsonUtil.fromJson(data.toString(), LiveDetailEntity.class);
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
            intent.putExtra("detailData", detailData);
            intent.putExtra("isEnded", isEnded);

            intent.putExtra("currentId", bean.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity", mEntity);
            intent.putExtra("projectId", mProjectId);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            startActivityForResult(intent, REQ_STUDY_LIVE);
            clickNodeOneTime = false;
            finished();

        } else if (ActivityTypeEnum.Offline.equals(type)
                || ActivityTypeEnum.Exam.equals(type)
                || ActivityTypeEnum.Test.equals(type)
                || ActivityTypeEnum.Scorm.equals(type)) {


        } else if (ActivityTypeEnum.URL.equals(type)) {
            // trim removes whitespace around the link before it is opened.
            String docUrl = data.getString("uploadUrl").trim();

            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WEB);
            intent.putExtra("url", docUrl);
            intent.putExtra("zoomEnabled", true);
            intent.putExtra("isEnded", isEnded);
            // This branch posts no bus event and keeps the window open; only taps are blocked, and
            // onResume enables them again on return.
            startActivityForResult(intent, REQ_STUDY_URL);
            clickNodeOneTime = false;
        }
    }

    /**
     * Presenter failures only show the message as a toast; the tree and the tap flag stay as they
     * were.
     */
    @Override
    public void onLoadResourseFailed(String msg) {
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
     * Works out the ended flag and opens the screen for the checked task; it is also reached from
     * onStudyCheckFail with code 111 and a null result. Task type 99 and compound resources open
     * course detail, the face-to-face variant when course etype is 6. Votes, homework, offline
     * activities, questionnaires, exams and tests, and extra tasks each have their own screen.
     * Every other parsed type goes on to loadResourse.
     */
    @Override
    public void onStudyCheckSucc(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean bean, int code,
                                 JSONObject result) {
        // A null task bean ends the call with nothing opened.
        if (bean == null) return;
        int isEndedInCheckResult = 0;
        // The parent's value is a section bean, or null when the task hangs under a parent with no
        // value, as with the root.
        ProjectDetailStudyListEntity.TrainStudyNodeListBean sectionBean =
                (ProjectDetailStudyListEntity.TrainStudyNodeListBean) (node.getParent()).getValue();
        // With no result, as on the code-111 path, the result adds nothing to the ended flag.
        if (result == null) {
            isEndedInCheckResult = 0;
        } else {
            // A result without an integer isEnded leaves the value at 0.
            try {
                isEndedInCheckResult = result.getInt("isEnded");
            } catch (Exception ignore) {
            }

        }

        // Falls back to the first loaded section, which is the one whose tasks sit under the root
        // in single-section mode.
        if (sectionBean == null) {
            List<ProjectDetailStudyListEntity.TrainStudyNodeListBean> list = mProjectDetailStudyListEntity
                    .getTrainStudyNodeList();
            if (list != null && list.size() > 0) {
                sectionBean = list.get(0);
            }
        }

        // Any one of five sources marks the task ended: the project, the section, check code 111,
        // the task itself or the check result. Example: project 0, section 0, code 0, task 0 and
        // result 1 give isEnded 1.
        boolean isEndedBoolean = 1 == mProjectEnterEntity.getIsEnded() || (sectionBean != null && 1 == sectionBean.getIsEnded())
                || 111 == code || 1 == bean.getIsEnded() || 1 == isEndedInCheckResult;
        int isEnded = isEndedBoolean ? 1 : 0;

        //记录本次检查的结束状态
        isEndOfflineActivity = isEnded;
        // Task type 99 is handled before ActivityTypeEnum.parse and builds the same course intent
        // as compound resources; only the request code differs.
        if (99 == bean.getTaskType()) {
            PiwikUtil.event("project_detail_into_course_detail");
            postMsg();
            Intent intent;
            //面授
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
            intent.putExtra("currentId", bean.getId());
            intent.putExtra("isFromProjectCatalogue", true);
            intent.putExtra("projectBasicEntity", mEntity);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            intent.putExtra("isEnded", isEnded);
            startActivityForResult(intent, REQ_STUDY_COURSE);
            clickNodeOneTime = false;
            finished();

        } else {
            ActivityTypeEnum type = ActivityTypeEnum.parse(bean.getTaskType());
            // Types that parse cannot map end the call with nothing opened.
            if (type == null) return;

            if (ActivityTypeEnum.CompoundResource.equals(type)) {
                PiwikUtil.event("project_detail_into_course_detail");
                postMsg();
                Intent intent;
                //面授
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
                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("isEnded", isEnded);
                startActivityForResult(intent, REQ_STUDY_COMPOUND_RESOURCE);
                clickNodeOneTime = false;
                finished();

            } else if (ActivityTypeEnum.Vote.equals(type)) {
                postMsg();
                //投票
                Intent intent;
                // For an ended task, either open-result flag set to 1 opens the results and
                // otherwise the closed vote screen. For a running task, the middle screen opens
                // until study state is Finished, then the same results-or-closed choice applies.
                if (1 == isEnded) {
                    //项目关闭,判断是否有查看结果
                    if (1 == bean.getOpenResult() || 1 == bean.getOpenVoteResult()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
                    } else {
                        //投票关闭
                        intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                    }
                } else {
                    //判断是否已经投票过,或者已截止
                    if (StudyStateEnum.Finished.getValue() != bean.getStudyState()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_MIDDLE);
                    } else {
                        if (1 == bean.getOpenVoteResult() || 1 == bean.getOpenResult()) {
                            //已投票过，或者已截止
                            intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
                        } else {
                            //投票关闭
                            intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                        }
                    }
                }

                //来源：项目
                intent.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("isEnded", isEnded);

                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_VOTE);
                clickNodeOneTime = false;
                finished();
            } else if (ActivityTypeEnum.Homework.equals(type)) {
                postMsg();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK1);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);

                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_HOMEWORK);
                clickNodeOneTime = false;
                finished();
            } else if (ActivityTypeEnum.Offline.equals(type)) {
                postMsg();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_OFFLINE_ACTIVITY);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);

                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);

                startActivityForResult(intent, REQ_STUDY_OFFLINE);

                clickNodeOneTime = false;
                finished();
            } else if (ActivityTypeEnum.Questionnaire.equals(type)) {
                //问卷
                postMsg();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
                intent.putExtra("isEnded", isEnded);

                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_QUESTIONNAIRE);

                clickNodeOneTime = false;
                finished();
            } else if (ActivityTypeEnum.Exam.equals(type)
                    || ActivityTypeEnum.Test.equals(type)) {
                postMsg();
                /**
                 * 考试
                 */
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                intent.putExtra("userId", this.mUserId);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);
                // rolled is passed only to the exam screen.
                intent.putExtra("rolled", mRolled);

                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_EXAM_AND_TEST);
                clickNodeOneTime = false;
                finished();
            } else if (ActivityTypeEnum.Extra.equals(type)) {
                postMsg();
                /**
                 * 完成任务
                 */
                Intent intent = new Intent(ProjectShowAllCatalogueActivity.this, OfflineProjectActivity.class);
                intent.putExtra("userId", this.mUserId);
                intent.putExtra("projectId", bean.getProjectId());
                intent.putExtra("trainId", bean.getTrainId());
                intent.putExtra("trainTaskId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("isEnded", isEnded);

                intent.putExtra("currentId", bean.getId());
                intent.putExtra("isFromProjectCatalogue", true);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                startActivityForResult(intent, REQ_STUDY_OFFLINE_PROJECT);
                clickNodeOneTime = false;
                finished();
            } else {
                // Remaining types need their resource first; the presenter answers through
                // onLoadResourseSucc or onLoadResourseFailed, and the isEnded worked out here is
                // passed along.
                getPresenter().loadResourse(type,
                        isEnded,
                        bean,
                        bean.getProjectId(),
                        bean.getTrainId(),
                        bean.getId(),
                        bean.getTaskId());
            }
        }
    }

    /**
     * Posts a bus event with arg1 53 each time a study screen is opened from here, except the link
     * screen.
     */
    private void postMsg() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 53;
        EventBusController.post(event);
    }

    /**
     * Closes this window through the overridden finish, so no exit transition plays.
     */
    private void finished() {
        finish();
    }

    /**
     * Turns a refused study check into feedback. Code 110 shows the section's open period in a
     * dialog, and 111 carries on as a success with the ended flag forced on. 108 lists the sign-up
     * requirements, 124 reports a course being edited, and any other code shows the message.
     */
    @Override
    public void onStudyCheckFail(TreeNode node, final ProjectDetailStudyListEntity.TaskNodeListBean bean, int code, String msg) {

        if (110 == code) {
            // As in onStudyCheckSucc, a null section value (root-level task) falls back to the
            // first section of the loaded list.
            ProjectDetailStudyListEntity.TrainStudyNodeListBean sectionBean =
                    (ProjectDetailStudyListEntity.TrainStudyNodeListBean) (node.getParent()).getValue();
            if (sectionBean == null) {
                List<ProjectDetailStudyListEntity.TrainStudyNodeListBean> list = mProjectDetailStudyListEntity
                        .getTrainStudyNodeList();
                if (list != null && list.size() > 0) {
                    sectionBean = list.get(0);
                }
            }
            String title = "阶段未开始";
            // The dialog text is the open-time label, a line break, then start and end time joined
            // by ~.
            String message = String.format(Locale.getDefault(), "开放时间：\n%s ~ %s",
                    sectionBean.getStartTime(), sectionBean.getEndTime());
            new TipDialog(this, title, message).show();


        } else if (111 == code) {
            // Goes on into onStudyCheckSucc with a null result, where code 111 alone makes isEnded
            // 1.
            onStudyCheckSucc(node, bean, code, null);
        } else if (108 == code) {
            String title = "提示";
            String conditionDes = "";
            // The score line appears only when both the required score and its type are positive;
            // type 1 reads as cumulative, any other positive type as available, followed by the
            // user's score name.
            if (mEntity.getRequireScore() > 0 && mEntity.getRequireScoreType() > 0) {
                String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
                conditionDes += "报名项目需达到" + mEntity.getRequireScore() + ((1 == mEntity.getRequireScoreType()) ?
                        "累计" : "可用") + scoreName;
            }
            // A line break separates the score line from the credit line only when a score line
            // was written.
            if (!TextUtils.isEmpty(conditionDes)) {
                conditionDes += "\n";
            }
            if (mEntity.getRequireCredit() > 0) {
                conditionDes += "报名项目需达到" + mEntity.getRequireCredit() + "学分";
            }
            // When neither requirement is positive, the dialog opens with an empty message.
            new TipDialog(this, title, conditionDes).show();
        } else if (124 == code) {
            //此课程正在 编辑 中
            AeduToastUtil.show("课程正在编辑中，暂时无法查看");
        } else {
            AeduToastUtil.show(msg);
        }
    }

    /**
     * 加载布局 和 初始化
     */
    private View createTreeView() {
        // Returns the tree widget's root view with a white background and a fade-in layout
        // animation on its first child, so each row fades in over 500 ms when the rows are laid
        // out.
        mTreeView.setDefaultAnimation(true);
        ViewGroup treeViewMainRoot = (ViewGroup) mTreeView.getView();
        // The first child of the tree root holds the rows; the cast requires it to be a ViewGroup.
        ViewGroup treeViewParentRoot = (ViewGroup) treeViewMainRoot.getChildAt(0);

        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(500);
        LayoutAnimationController lac = new LayoutAnimationController(anim);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);

        treeViewParentRoot.setLayoutAnimation(new LayoutAnimationController(anim));

        treeViewMainRoot.setBackgroundColor(Color.WHITE);

        return treeViewMainRoot;
    }

    //点击那个跳到哪个界面
    @Override
    public void onClick(TreeNode node, Object value) {

        // Handles every task tap. Taps are dropped while a study screen is being opened, for users
        // not signed up, and for the task already open. In ordered projects (mOrdered 1), extra
        // tasks open straight away and other tasks are checked only when their section's study
        // state is not 1. In unordered projects every task goes straight to the study check.
        if (!clickNodeOneTime){
            return;
        }
        try {
            ProjectDetailStudyListEntity.TrainStudyNodeListBean sectionBean =
                    (ProjectDetailStudyListEntity.TrainStudyNodeListBean) (node.getParent()).getValue();
            ProjectDetailStudyListEntity.TaskNodeListBean bean = (ProjectDetailStudyListEntity.TaskNodeListBean) value;
            // A null bean, a missing enter entity or a sign-up flag other than True all stop here;
            // only the sign-up case shows a toast.
            if (bean == null || mProjectEnterEntity == null || BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp()) {
                if (BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp()) {
                    AeduToastUtil.show("报名项目后 才能查看哟");
                }
                return;
            }
            // A null mCurrentId stops every tap before the same-task check.
            if (mCurrentId == null) return;
            if (mCurrentId.equals(bean.getId())) {
                AeduToastUtil.show("您正在学习此资源");
                return;
            }
            PiwikUtil.event("project_detail_tree_view_activity_click");
            if (1 == mOrdered) {
                ActivityTypeEnum type = ActivityTypeEnum.parse(bean.getTaskType());
                if (type == null) return;
                // In ordered projects extra tasks skip the study check and open the completion
                // screen directly, and that intent carries no isEnded extra.
                if (ActivityTypeEnum.Offline.equals(type) || ActivityTypeEnum.Extra
                        .equals(type)) {

                    if (ActivityTypeEnum.Extra.equals(type)) {
                        postMsg();
                        /**
                         * 完成任务
                         */
                        Intent intent = new Intent(ProjectShowAllCatalogueActivity.this, OfflineProjectActivity.class);
                        intent.putExtra("userId", this.mUserId);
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
                        finished();
                    }
                    // An offline task is checked unless its section's study state is 1, which
                    // shows a not-started toast instead.
                    if (ActivityTypeEnum.Offline.equals(type)) {
                        if (sectionBean != null && 1 ==
                                sectionBean.getStudyState()) {
                            AeduToastUtil.show("未开始");
                        } else {
                            getPresenter().studyCheck(node, bean, this.getCurrentUserId(),
                                    mProjectId,
                                    bean.getTrainId(),
                                    bean.getId(),
                                    bean.getTaskId());
                        }

                    }


                } else {
                    // A task with no section bean, as under the root, is always checked; otherwise
                    // section state 1 blocks the check with the same toast.
                    if (sectionBean == null) {
                        getPresenter().studyCheck(node, bean, this.getCurrentUserId(),
                                mProjectId,
                                bean.getTrainId(),
                                bean.getId(),
                                bean.getTaskId());
                    } else {
                        if (1 ==
                                sectionBean.getStudyState()) {
                            AeduToastUtil.show("未开始");
                        } else {
                            getPresenter().studyCheck(node, bean, this.getCurrentUserId(),
                                    mProjectId,
                                    bean.getTrainId(),
                                    bean.getId(),
                                    bean.getTaskId());
                        }
                    }
                }
            } else {


                // Unordered projects check every task whatever the section state.
                getPresenter().studyCheck(node, bean, this.getCurrentUserId(),
                        mProjectId,
                        bean.getTrainId(),
                        bean.getId(),
                        bean.getTaskId());
            }

        } catch (Exception e) {
            // Any exception, such as a failed cast of a node value, is printed and the tap is
            // ignored.
            e.printStackTrace();
        }
    }

    /**
     * Results only reach the superclass; the list is refreshed by onResume instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every close, from the button or after opening a study screen, turns off the window
     * transition so the sheet disappears at once.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Draws a section row: the section name and a line with its passing credit, followed by its
     * time range when either time is set.
     */
    class SectionViewHolder extends TreeNode.BaseNodeViewHolder<ProjectDetailStudyListEntity.TrainStudyNodeListBean> {
        @BindView(R.id.tv_section_name)
        TextView mTvSectionName;
        /**
         * 获得x学分通过该阶段考核
         */
        @BindView(R.id.tv_section_requirement)
        TextView mTvSectionRequirement;
        private final Context mContext;

        public SectionViewHolder(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public View createNodeView(TreeNode node, ProjectDetailStudyListEntity.TrainStudyNodeListBean value) {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            final View view = inflater.inflate(R.layout.project_detail_study_section_item, null, false);
            // Binding to each newly inflated view points the holder's fields at the row just
            // created.
            ButterKnife.bind(this, view);

            mTvSectionName.setText(value.getEname());
            // Example: credit 3 with no times shows 获得3.0学分通过该阶段考核; with times, start~end follows
            // after a vertical bar.
            if (TextUtils.isEmpty(value.getStartTime()) && TextUtils.isEmpty(value.getEndTime())) {
                mTvSectionRequirement.setText(String.format(Locale.getDefault(), "获得%.1f学分通过该阶段考核",
                        value.getPassedCredit()));
            } else {
                mTvSectionRequirement.setText(String.format(Locale.getDefault(), "获得%.1f学分通过该阶段考核 | %s~%s",
                        value.getPassedCredit(), value.getStartTime(), value.getEndTime()));
            }

            // A section whose state is UnStudied and that has no embedded tasks gets a light grey
            // background and dimmed text.
            if (StudyStateEnum.UnStudied.getValue() == value.getStudyState() && (value.getTaskNodeList() == null ||
                    value.getTaskNodeList().size() == 0)) {
                view.setBackgroundColor(Color.parseColor("#f8f8f8"));
                mTvSectionName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666666));
                mTvSectionRequirement.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
            }

            return view;
        }
    }

    /**
     * Draws a task row: a type icon, the name, a status line built up in msg, and either the
     * in-progress label or the completed icon, depending on study state.
     */
    class ItemViewHolder extends TreeNode.BaseNodeViewHolder<ProjectDetailStudyListEntity.TaskNodeListBean> {
        @BindView(R.id.iv_task_type)
        ImageView mIvTaskType;
        /**
         * 必修2.5分  已达标
         */
        @BindView(R.id.tv_credits)
        TextView mTvCredits;
        @BindView(R.id.tv_study_status_text_under_progress)
        TextView mTvStudyStatusTextUnderProgress;
        @BindView(R.id.iv_study_status_image_completed)
        ImageView mIvStudyStatusImageCompleted;
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        private final Context mContext;
        // 按任务类型取图标
        private int parseTaskTypeIcon(int taskType) {
            // Courses get their own icon; other types index iconResIds by enum value minus one, so
            // value 1 maps to index 0. Types that parse cannot map return 0.
            if (ActivityTypeEnum.COURSE.getValue() == taskType) {
                return R.mipmap.res_app_project_study_content_course;
            }
            ActivityTypeEnum typeEnum = ActivityTypeEnum.parse(taskType);
            if (typeEnum == null) return 0;
            return iconResIds[typeEnum.getValue() - 1];
        }

        public ItemViewHolder(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public View createNodeView(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean value) {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            final View view = inflater.inflate(R.layout.project_detail_study_section_sub_item, null, false);
            ButterKnife.bind(this, view);

            // msg starts with required or optional, then the credit, then status parts that depend
            // on type and sign-up state.
            String msg = "";

            int taskTypeIcon = this.parseTaskTypeIcon(value.getTaskType());
            ImageUtil.load(mIvTaskType, taskTypeIcon);
            mTvTaskName.setText(value.getTaskName());
            // etype 1 shows as required; any other value shows as optional.
            if (1 == value.getEtype()) {
                msg += "必修";
            } else {
                msg += "选修";
            }
            // 不论学生是否报名，学分都显示出来
            msg += String.format(Locale.getDefault(), " | 学分:%.1f分", value.getCredit());

            // Signed-up users see progress. For most types study state 3 adds the reached-standard
            // part; exam, homework, offline and extra tasks also show the threshold score, the
            // achieved score or a review verdict. Users who have not signed up see only start
            // times and thresholds.
            if (BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp()) {
                ActivityTypeEnum type = ActivityTypeEnum.parse(value.getTaskType());
                // 投票
                if (ActivityTypeEnum.Vote.equals(type)) {

                    // Example for a vote: required, credit 2 and state 3 give 必修 | 学分:2.0分 | 已达标.
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    } else {
                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value
                                    .getStartTimeFormat()
                            );
                        }
                    }
                } else if (ActivityTypeEnum.Live.equals(type)) {
                    // 直播
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    } else {

                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value.getStartTimeFormat()
                            );
                        }
                    }
                } else if (ActivityTypeEnum.Exam.equals(type)
                ) {
                    if (3 == value.getStudyState()) {
                        // An assessment context of 0 or more is a score threshold; -1 means pass
                        // by review, and passed 1 or 2 then adds passed or not passed.
                        if (value.getAssessmentContext() >= 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            msg += String.format(Locale.getDefault(), " | %d分", value.getExamScore());
                            // 已达标 is appended with no separator, right after the score.
                            if (1 == value.getPassed()) {
                                msg += "已达标";
                            }
                        } else if (-1 == value.getAssessmentContext()) {
                            msg += " | 评阅通过";
                            if (1 == value.getPassed()) {
                                msg += " | 已通过";
                            } else if (2 == value.getPassed()) {
                                msg += " | 未通过";
                            }
                        }

                    } else {
                        // Status 2 marks a task awaiting review; status 3 shows the result as for
                        // a finished task; any other status shows start time and threshold.
                        if (2 == value.getStatus()) {
                            // Here the threshold needs a context above zero, so 0 prints no
                            // threshold, while the finished branch above prints it.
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
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }

                        } else {
                            if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                                msg += (" | 开始时间:"
                                        + value.getStartTimeFormat());
                            }
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += "| 评阅通过";
                            }
                        }
                    }
                } else if (ActivityTypeEnum.COURSE.equals(type)
                ) {
                    // Courses add only the reached-standard part, and only when finished.
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";

                    }
                }
                else if (ActivityTypeEnum.Questionnaire.equals(type)) {
                    //  问卷

                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    } else {

                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:" + value
                                    .getStartTimeFormat()
                            );
                        }
                    }
                } else if (ActivityTypeEnum.Offline.equals(type)) {
                    //线下活动
                    if (3 != value.getStudyState()) {

                        // An offline activity that is not finished shows its start time and
                        // threshold or review rule.
                        if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                            msg += (" | 开始时间:"
                                    + value.getStartTimeFormat());
                        }
                        if (value.getAssessmentContext() > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                        } else if (-1 == value.getAssessmentContext()) {
                            msg += " | 评阅通过";

                        }
                    } else {

                        //显示得分情况
                        if (value.getOfflineScore() >= 0) {
                            // A finished offline activity shows scores only when its offline score
                            // is 0 or more.
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                                msg += String.format(Locale.getDefault(), " | %d分", value.getOfflineScore());
                                if (3 == value.getStudyState()) {
                                    msg += "已达标";
                                }

                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        }
                    }
                } else if (ActivityTypeEnum.Homework.equals(type)
                        ) {

                    // Homework follows the exam layout but needs a context above zero for a
                    // threshold and uses the homework score.
                    if (3 == value.getStudyState()) {
                        if (value.getAssessmentContext() > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            msg += String.format(Locale.getDefault(), " | %d分", value.getHomeworkScore());
                            if (3 == value.getStudyState()) {
                                msg += "已达标";
                            }

                        } else if (-1 == value.getAssessmentContext()) {
                            msg += " | 评阅通过";
                            if (1 == value.getPassed()) {
                                msg += " | 已通过";
                            } else if (2 == value.getPassed()) {
                                msg += " | 未通过";
                            }
                        }

                    } else {
                        if (2 == value.getStatus()) {
                            //需要 评阅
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

                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }

                            }
                        } else {
                            if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                                msg += (" | 开始时间:"
                                        + value.getStartTimeFormat());
                            }

                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                            }
                        }
                    }

                } else if (ActivityTypeEnum.Extra.equals(type)
                        ) {
                    if (3 == value.getStudyState()) {
                        // For a finished extra task, any context other than -1, including 0, is
                        // printed as a threshold with the extra score and the reached-standard
                        // part.
                        if (-1 == value.getAssessmentContext()) {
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
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                                if (1 == value.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == value.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }

                        } else {
                            if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                                msg += (" | 开始时间:"
                                        + value.getStartTimeFormat());
                            }
                            if (value.getAssessmentContext() > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                            } else if (-1 == value.getAssessmentContext()) {
                                msg += " | 评阅通过";
                            }
                        }
                    }
                    // 其他
                } else {
                    // Remaining types only mark the reached standard.
                    if (3 == value.getStudyState()) {
                        msg += " | 已达标";
                    }
                }

            } else {

                // 投票
                ActivityTypeEnum type = ActivityTypeEnum.parse(value.getTaskType());
                // Users who have not signed up get no progress parts; courses add nothing at all.
                if (ActivityTypeEnum.Vote.equals(type)) {
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat()
                        );
                    }
                } else if (ActivityTypeEnum.Live.equals(type)) {
                    // 直播

                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value.getStartTimeFormat()
                        );
                    }
                } else if (ActivityTypeEnum.Exam.equals(type)
                        ) {
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value
                                .getStartTimeFormat()
                        );
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());

                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }


                } else if (ActivityTypeEnum.COURSE.equals(type)
                        ) {
                    //课程不追加信息
                } else if (ActivityTypeEnum.Questionnaire.equals(type)) {
                    //问卷
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value
                                .getStartTimeFormat()
                        );
                    }
                } else if (ActivityTypeEnum.Offline.equals(type)) {
                    //线下活动
                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value
                                .getStartTimeFormat()
                        );
                    }

                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }
                } else if (ActivityTypeEnum.Homework.equals(type)) {

                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value
                                .getStartTimeFormat()
                        );
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }

                } else if (ActivityTypeEnum.Extra.equals(type)) {

                    if (!TextUtils.isEmpty(value.getStartTimeFormat())) {
                        msg += (" | 开始时间:" + value
                                .getStartTimeFormat()
                        );
                    }
                    if (value.getAssessmentContext() > 0) {
                        msg += String.format(Locale.getDefault(), " | %d分达标", value.getAssessmentContext());
                    } else if (-1 == value.getAssessmentContext()) {
                        msg += " | 评阅通过";
                    }

                }
            }
            // The status line is set once, after every part has been appended.
            mTvCredits.setText(msg);

            // Studying shows the progress text and Finished the completed icon; other states hide
            // both with INVISIBLE, which keeps their space in the row.
            mTvStudyStatusTextUnderProgress.setVisibility((StudyStateEnum.Studying.getValue() == value.getStudyState
                    ()) ? View.VISIBLE : View.INVISIBLE);
            mIvStudyStatusImageCompleted.setVisibility((StudyStateEnum.Finished.getValue() == value.getStudyState
                    ()) ? View.VISIBLE : View.INVISIBLE);

            return view;
        }
    }
}
