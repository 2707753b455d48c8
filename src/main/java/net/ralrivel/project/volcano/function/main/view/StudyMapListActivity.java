/*
 * Shows a study map for one training class. On each resume it asks the presenter for the class's
 * task nodes and builds a two-level expandable tree from them in a background AsyncTask, then
 * swaps the finished tree into mLayoutRootView. A tap on a tree row, a map marker or a popup entry
 * leads into goDetailPage, goDetailPageLevel1 or the popup's own listener. Each of these maps the
 * task type to mToDetailFlg and calls jumpToDetail, which starts the matching screen or asks the
 * presenter for more data. Presenter results come back through the studyMap* callbacks, which read
 * ids that the earlier click stored in fields such as mProjectId and mTrainTaskId. A second path
 * loads a background image with Glide, scales it to the screen width and overlays numbered markers
 * placed from each node's coordinates.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudyStateEnum;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.ScheduleEntity;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageNewEntity;
import net.ralrivel.project.corelib.entity.StudyMapVideoEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;
import net.ralrivel.project.volcano.function.course.view.StudyMapListViewHolder;
import net.ralrivel.project.volcano.function.main.presenter.IStudyMapDetailPresenter;
import net.ralrivel.project.volcano.function.main.presenter.StudyMapDetailPresenter;
import net.ralrivel.project.volcano.function.main.view.dialog.NewMapDetailPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the presenter, as the click listener for every tree node and as a plain
 * view click listener. Several of the interface callbacks below have empty bodies.
 */
public class StudyMapListActivity extends MainframeActivity<IStudyMapDetailPresenter> implements IScheduleListView, IStudyMapDetailView, TreeNode.TreeNodeClickListener, View.OnClickListener {


    /**
     * The views are injected by ButterKnife.bind in onCreateAfter and are null until that call
     * runs, so no method that touches them may run earlier.
     */
    @BindView(R.id.iv_study_map_detail_back)
    ImageView mBackIv;
    @BindView(R.id.fl_study_map_detail_bg)
    FrameLayout mBgFl;
    @BindView(R.id.iv_study_map_detail_bg)
    ImageView mBgIv;
    @BindView(R.id.rl_study_map_detail_discuss)
    ImageView mDiscussIv;
    @BindView(R.id.mLayoutRootView)
    FrameLayout mLayoutRootView;
    @BindView(R.id.rl_study_map_detail_title)
    RelativeLayout mMapDetailTitleRl;
    @BindView(R.id.tv_study_map_detail_title)
    TextView mTitleTv;

    @BindView(R.id.mStudyTalkImg)
    ImageView mStudyTalkImg;
    @BindView(R.id.mStudyTitle)
    TextView mStudyTitle;

    @BindView(R.id.study_map_tile_view)
    StudyMapTileView mStudyMapTileView;

    /**
     * Released in onDestroy when it is non-null and not yet recycled.
     */
    private Bitmap mBitmap;

    private int screenWidth;//屏幕宽度像素
    private String mProjectId = "";//项目id
    /**
     * Kept as a string and turned into an int with Integer.valueOf when the discussion screen
     * opens, so "1" becomes extra value 1. A non-numeric value would throw NumberFormatException
     * there.
     */
    private String mIsSignUp = "1";
    private String mTrainId = "";//项目班级id
    private String mTrainTaskId = "";//项目任务id
    private String mTaskId = "";//任务id
    private String mBackgroundUrl = "";
    private NewMapDetailPopupWindow mMapDetailPopupWindow;//地图详情弹框
    private int mToDetailFlg;//去详情页标识
    /**
     * This field initializer runs once, when the activity object is constructed and before
     * onCreate. The tree request and the exam intents use this cached id, while the goDetail
     * methods and jumpToCourseLelvel1 call getCurrentUserId() again.
     */
    private String mUserId = getCurrentUserId();
    private String mTitle;//任务名称
    private int mCurrentResourceIsUploadUrlExist;//是否展示文档url，0不展示，1展示
    private String mStageEname = "";//任务名称
    private TreeNode mRootTreeNode; // 树的根节点
    /**
     * Starts as an empty tree built in onCreateAfter and is replaced by the AsyncTask's tree in
     * onPostExecute. createTreeView reads this field, so the swap must happen before that call.
     */
    private AndroidTreeView mTreeView;

    @Override
    protected IStudyMapDetailPresenter createPresenter() {
        return new StudyMapDetailPresenter(this, this);
    }


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The window flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏

        setContentView(R.layout.activity_study_list);
        setHeaderPanelVisibility(View.GONE);
        // Binding must come before initIntent, because initIntent writes the stage name into
        // mStudyTitle.
        ButterKnife.bind(this);


        initIntent();
        //统计piwik-学习地图/详情
        PiwikUtil.screen("学习地图/详情");
        // An empty root and tree view exist from the start, so mRootTreeNode and mTreeView are
        // non-null before the first node list arrives.
        mRootTreeNode = TreeNode.root();

        mTreeView = new AndroidTreeView(this, mRootTreeNode);

        mBackIv.setOnClickListener(this);
        mStudyTalkImg.setOnClickListener(this);
    }


    /**
     * Returns the tree's root view with a 500 ms fade-in layout animation attached. The animation
     * is set on the root's first child, so that child's own children fade from alpha 0 to 1 when
     * they are laid out.
     */
    private View createTreeView() {
        //设置树形控件的动画效果
        mTreeView.setDefaultAnimation(true);
        ViewGroup viewGroup = (ViewGroup) mTreeView.getView();
        ViewGroup innerGroup = (ViewGroup) viewGroup.getChildAt(0);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
        alpha.setDuration(500);
        LayoutAnimationController lac = new LayoutAnimationController(alpha);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        innerGroup.setLayoutAnimation(new LayoutAnimationController(alpha));
        return viewGroup;
    }

    /**
     * Any extra missing from the intent replaces the "" default with null, because getStringExtra
     * returns null for an absent key. The mTrainId read here is the id that onResume sends to the
     * presenter.
     */
    private void initIntent() {
        //项目id
        mProjectId = getIntent().getStringExtra("projectId");
        mStageEname = getIntent().getStringExtra("ename");
        mTrainId = getIntent().getStringExtra("trainId");
        mStudyTitle.setText(mStageEname);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the tree is rebuilt after the user returns from a task
        // screen. The dialog is closed again in trainTaskNodeList or loadFailed.
        LoadingProgressDialog.showLoadingProgressDialog(StudyMapListActivity.this);
        getPresenter().trainTaskNodeList(mTrainId, mUserId);

    }


    /**
     * Receives the node list from the presenter. A null or empty list only closes the loading
     * dialog and leaves the previous tree on screen. Otherwise onPreExecute makes a fresh root and
     * tree view on the UI thread, doInBackground fills them on a pool thread, and onPostExecute
     * installs them. The visible tree is not touched until the new one is complete.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void trainTaskNodeList(final List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        if (taskNodeList == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        Log.i("tag", "获取数据返回页面");
        if (taskNodeList == null || taskNodeList.size() == 0) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }

        LoadingProgressDialog.cancelLoadingDialog();
        // THREAD_POOL_EXECUTOR runs tasks in parallel rather than on AsyncTask's serial default.
        // Two quick resumes can therefore build trees at once, and whichever finishes last is the
        // one shown.
        new AsyncTask<Object, Object, Object>() {
            private TreeNode mTaskRoot;
            private AndroidTreeView mTaskTreeView;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mTaskRoot = TreeNode.root();

                mTaskTreeView = new AndroidTreeView(StudyMapListActivity.this, mTaskRoot);
            }

            @Override
            protected Object doInBackground(Object... params) {


                if (taskNodeList == null || taskNodeList.size() == 0) {
                    return null;
                }
                if (taskNodeList != null && taskNodeList.size() > 0) {
                    TreeNode firstTopicNode = null;

                    boolean isCurrentStuding = false;
                    TreeNode currentNode = null;

                    // Each list entry becomes a collapsed top-level node. Its sub-nodes become
                    // that node's children, and every child is marked level 2 before its own view
                    // holder is made. This activity is the click listener on both levels.
                    for (StudyMapStageEntity.TaskNodeListBean topicNodeEntity : taskNodeList) {
                        StudyMapListViewHolder topicHolder = new StudyMapListViewHolder(StudyMapListActivity.this);

                        TreeNode topicNode = new TreeNode(topicNodeEntity).setViewHolder(topicHolder);

                        mTaskRoot.addChild(topicNode);
                        topicNode.setExpanded(false);
                        topicNode.setClickListener(StudyMapListActivity.this);
                        int activitiyCount;

                        // firstTopicNode holds the first top-level node, which is expanded when no
                        // child is in progress.
                        if (firstTopicNode == null) {
                            firstTopicNode = topicNode;
                            if (topicNodeEntity.getSubNodeList() == null) {
                                activitiyCount = 0;
                            } else {
                                activitiyCount = topicNodeEntity.getSubNodeList().size();
                            }

                        }
                        if (topicNodeEntity.getSubNodeList() != null && topicNodeEntity.getSubNodeList().size() > 0) {

                            for (StudyMapStageEntity.TaskNodeListBean activity : topicNodeEntity.getSubNodeList()) {
                                activity.setLevel(2);
                                // currentNode is overwritten for every child in the Studying
                                // state. If topics A and B both hold such a child, B ends up
                                // expanded.
                                if (activity.getStudyState() == StudyStateEnum.Studying.getValue()) {
                                    isCurrentStuding = true;
                                    currentNode = topicNode;
                                }
                                StudyMapListViewHolder activityHolder = new StudyMapListViewHolder(StudyMapListActivity.this);
                                TreeNode activityNode = new TreeNode(activity).setViewHolder(activityHolder);
                                topicNode.addChild(activityNode);
                                activityNode.setClickListener(StudyMapListActivity.this);
                            }

                        }
                    }
                    // Exactly one topic is expanded: the one holding a studying child if there is
                    // one, otherwise the first topic. With no topics, none is expanded.
                    if (isCurrentStuding && currentNode != null) {
                        currentNode.setExpanded(true);
                    } else if (firstTopicNode != null) {
                        firstTopicNode.setExpanded(true);
                    }


                }


                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Both fields are replaced before createTreeView runs, because that method reads
                // mTreeView.
                mRootTreeNode = mTaskRoot;
                mTreeView = mTaskTreeView;
                // Clearing the container first stops trees from stacking up when onResume reloads
                // the data.
                mLayoutRootView.removeAllViews();
                mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    //目录树节点点击方法
    @Override
    public void onClick(TreeNode node, Object value) {

        // Every node built in trainTaskNodeList carries a TaskNodeListBean, which is why the value
        // can be cast directly. The branch is chosen by getDummy. For 1, the node acts only when
        // it has sub-nodes: the arrow turns and the node itself is opened. For 2, the node is
        // opened as an entry of its parent's list. For 3, nothing happens.
        if (((StudyMapStageEntity.TaskNodeListBean) value).getDummy() == 1) {


            //统计piwik-第一层点击方法
            PiwikUtil.event("course_detail_catalog_expand");

            StudyMapStageEntity.TaskNodeListBean taskNodeListBean = (StudyMapStageEntity.TaskNodeListBean) value;
            if (taskNodeListBean.getDummy() == 1) {

                boolean isState = taskNodeListBean.getSubNodeList() != null;
                boolean isSize = isState && taskNodeListBean.getSubNodeList().size() > 0;

                if (isState & isSize) {
                    // The arrow's angle follows node.isExpanded() as read when this listener runs:
                    // 0 when expanded, 180 otherwise.
                    node.getViewHolder().getView().findViewById(R.id.iv_arrow).setRotation(node.isExpanded() ? 0 : 180);
                    Log.i("TAG", "一层有内部数据");
                    goDetailPageLevel1(taskNodeListBean);

                } else {
                    Log.i("TAG", "一层无内部数据");
                }

            }
        } else if (((StudyMapStageEntity.TaskNodeListBean) value).getDummy() == 2) {
            PiwikUtil.event("course_detail_catalog_expand");

            StudyMapStageEntity.TaskNodeListBean taskNodeListBean = (StudyMapStageEntity.TaskNodeListBean) value;
            // posNum stays 0 when no sibling id matches.
            int posNum = 0;

            // The index comes from comparing ids against each entry of the parent's sub-node list,
            // and with duplicate ids the last match wins. For sibling ids [a, b, c] and a click on
            // b, posNum is 1.
            if ((StudyMapStageEntity.TaskNodeListBean) node.getParent().getValue() != null) {
                for (int i = 0; i < ((StudyMapStageEntity.TaskNodeListBean) node.getParent().getValue()).getSubNodeList().size(); i++) {
                    if (((StudyMapStageEntity.TaskNodeListBean) node.getParent().getValue()).getSubNodeList().get(i).getId().equals(((StudyMapStageEntity.TaskNodeListBean) value).getId())) {
                        posNum = i;
                    }
                }

                goDetailPage(taskNodeListBean, ((StudyMapStageEntity.TaskNodeListBean) node.getParent().getValue()).getSubNodeList(), posNum);
            } else {
                // When the parent node holds no value, the node is opened on its own, with no list
                // position.
                goDetailPageLevel1(taskNodeListBean);
            }
            Log.i("TAG", "二层有内部数据");
        } else if (((StudyMapStageEntity.TaskNodeListBean) value).getDummy() == 3) {

            //点击第三层被触发
        }

    }

    /**
     * 读取网络图片，使用Glide
     */


    public void returnImageUtilBit(final String imgUrl, final List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {

        // asBitmap with a SimpleTarget hands the decoded Bitmap straight to onResourceReady.
        // Passing the application instance to Glide.with ties the request to the application
        // rather than to this activity.
        Glide.with(VolcanoApplication.getInstance())
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {


                        //大背景的网络图片的高和宽
                        int width_f = resource.getWidth();
                        int height_f = resource.getHeight();

                        // The colors of the top-centre and bottom-centre pixels go to
                        // mStudyMapTileView. For a 750 x 2000 image these are the pixels at (375,
                        // 0) and (375, 1999).
                        mStudyMapTileView.setColors(resource.getPixel(width_f / 2, 0), resource.getPixel(width_f / 2, height_f - 1));

                        //图片放大倍数=手机屏幕宽度/网络上图片的宽度(屏幕宽度单位就是px)
                        WindowManager wm = getWindowManager();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);
                        screenWidth = outMetrics.widthPixels;
                        // The scale fits the image to the screen width. For example, a 1080 px
                        // screen and a 750 px wide image give 1.44, so a 2000 px tall image
                        // becomes 2880 px (newHeight).
                        float scale = (float) screenWidth / width_f;

                        //大背景图放大后的长和宽
                        int newHeight = (int) (height_f * scale);


                        //组装动态缩放后的地图大图片
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        // createBitmap with the scale matrix makes the resized copy. Filter false
                        // skips bilinear smoothing.
                        mNewBitmap = Bitmap.createBitmap(resource, 0, 0, width_f, height_f, matrix, false);

                        // A size of 100 makes compressImage lower the JPEG quality until the
                        // encoded output is at most about 100 KB, or until quality runs out.
                        mNewBitmap = compressImage(mNewBitmap, 100);

                        mBgIv.setImageBitmap(mNewBitmap);

                        // Tapping the background toggles the title bar and the discussion icon
                        // through showOrHideDiscuss.
                        mBgIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showOrHideDiscuss();
                            }
                        });

                        // The markers use the same screen width as the background scale, so their
                        // positions follow the resized image.
                        loadSmallImg(scale, screenWidth, taskNodeList);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure only the loading dialog is closed, and no markers are added.
                        LoadingProgressDialog.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Holds the scaled and recompressed background shown in mBgIv. onDestroy recycles it.
     */
    private Bitmap mNewBitmap;

    /**
     * Adds one numbered marker per node on top of the background frame. Each marker is a
     * RelativeLayout holding an icon and a number label. Its size is scaled by screenWidth/1080
     * and its position by screenWidth/750 from the node's coordinates.
     */
    private void loadSmallImg(float scale, int screenWidth, final List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {

        if (taskNodeList == null) {
            return;
        }

        // Every child after the first is removed, so loading markers again replaces the old set
        // while the first child of mBgFl stays.
        if (mBgFl.getChildCount() > 1) {
            mBgFl.removeViews(1, mBgFl.getChildCount() - 1);
        }

        //动态循环增加进度图片
//        for循环 次数等于进程图片个数
        for (int i = 0; i < taskNodeList.size(); i++) {

            final StudyMapStageEntity.TaskNodeListBean taskNodeListBean = taskNodeList.get(i);

            //创建小图Rl的时候，用于和获取进度图片居中对齐使用
            //小图的理论宽度和高度
            final int SmallImgWidth = (int) getResources().getDimension(R.dimen.setting_length_94);
            final int SmallImgHeight = (int) getResources().getDimension(R.dimen.setting_length_111);

            //小图的实际宽度和高度
            float smallImgScale = screenWidth * 1.0f / 1080;
            final int ScaleSmallImgWidth = (int) (SmallImgWidth * smallImgScale);
            final int ScaleSmallImgHeight = (int) (SmallImgHeight * smallImgScale);


            final RelativeLayout smallPicFatherRl = new RelativeLayout(this);
            // The marker is added before its layout params are read. addView supplies the
            // FrameLayout.LayoutParams that the cast below relies on; before that, getLayoutParams
            // would return null.
            mBgFl.addView(smallPicFatherRl);

            FrameLayout.LayoutParams fatherLayoutParams = (FrameLayout.LayoutParams) smallPicFatherRl.getLayoutParams();
            fatherLayoutParams.width = ScaleSmallImgWidth;
            fatherLayoutParams.height = ScaleSmallImgHeight;


            //计算小图放到大图上的边距
            int leftMargin = (int) ((taskNodeListBean.getNodeLeft() * 1.0f * screenWidth / 750f) - (ScaleSmallImgWidth / 5));
            int topMargin = (int) ((taskNodeListBean.getNodeTop() * 1.0f * screenWidth / 750f) - (ScaleSmallImgHeight / 3));

            fatherLayoutParams.setMargins(leftMargin, topMargin, 0, 0);

            smallPicFatherRl.setLayoutParams(fatherLayoutParams);
            //小图展示
            final ImageView smallIv = new ImageView(this);
            // As with the frame, the image view is attached first so its
            // RelativeLayout.LayoutParams exist to be cast and resized.
            smallPicFatherRl.addView(smallIv);
            smallIv.setAdjustViewBounds(true);
            smallIv.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) smallIv.getLayoutParams();

            ivLayoutParams.width = ScaleSmallImgWidth;
            ivLayoutParams.height = ScaleSmallImgHeight;
            smallIv.setLayoutParams(ivLayoutParams);

            // States 2 and 3 share one icon and red label text. Every other state gets the other
            // icon and the transparent_pray color.
            if (taskNodeListBean.getStudyState() == 3 || taskNodeListBean.getStudyState() == 2) {
                smallIv.setImageResource(R.mipmap.res_app_map_yetlocked_task_iv);
            } else {
                smallIv.setImageResource(R.mipmap.res_app_map_locked_task_iv);
            }


            final TextView smallTv = new TextView(this);

            smallPicFatherRl.addView(smallTv);

            RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) smallTv.getLayoutParams();
            tvLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            tvLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // The label's top offset is scaled by screenWidth/1080, the same way as the marker
            // size.
            int tvTopMargin = (int) (getResources().getDimensionPixelSize(R.dimen.setting_length_20) * 1.0f * screenWidth / 1080);
            tvLayoutParams.topMargin = tvTopMargin;
            smallTv.setLayoutParams(tvLayoutParams);

            // Labels show 1-based list positions, so the first node reads "1".
            smallTv.setText(String.valueOf(i + 1));
            smallTv.setGravity(Gravity.CENTER);
            if (taskNodeListBean.getStudyState() == 3 || taskNodeListBean.getStudyState() == 2) {
                smallTv.setTextColor(getResources().getColor(R.color.map_red_color));
            } else {
                smallTv.setTextColor(getResources().getColor(R.color.transparent_pray));
            }
            smallTv.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            final int pos = i;
            // For every marker, a worker thread waits 100 ms and then posts to the UI thread.
            // There, a node in state 2 gets its ids recorded and its popup opened at the marker.
            // With several such nodes, each run dismisses the popup left by the one before, so the
            // last one stays open. An interrupt is ignored and the post still happens.
            mAppContext.executeThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    StudyMapListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {//显示气泡就是进行中
                            if (2 == taskNodeListBean.getStudyState()) {
                                setParameter(taskNodeListBean);
                                if (mMapDetailPopupWindow != null) {
                                    if (mMapDetailPopupWindow.isShowing()) {
                                        mMapDetailPopupWindow.dismiss();
                                    }
                                    showPop(taskNodeListBean, smallPicFatherRl, pos, taskNodeList);
                                } else {
                                    showPop(taskNodeListBean, smallPicFatherRl, pos, taskNodeList);
                                }
                            }
                        }
                    });
                }
            });

            // Tapping a marker toggles the header, replaces any open popup with one for this node
            // and records the node's ids for the discussion button.
            smallPicFatherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOrHideDiscuss();
                    if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
                        mMapDetailPopupWindow.dismiss();
                    }
                    showPop(taskNodeListBean, smallPicFatherRl, pos, taskNodeList);
                    setParameter(taskNodeListBean);
                }
            });

        }

        // The loading dialog is closed once all markers have been added.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * Stores the node's train, train-task and project ids and its name. The discussion click
     * handlers read these when they open the discussion screen.
     */
    public void setParameter(StudyMapStageEntity.TaskNodeListBean taskNodeListBean) {

        mTrainId = taskNodeListBean.getTrainId();
        mTrainTaskId = taskNodeListBean.getId();
        mProjectId = taskNodeListBean.getProjectId();
        mTitle = taskNodeListBean.getTaskName();
    }

    /**
     * A new popup is created on every call and replaces the field, so only the latest instance can
     * be dismissed later. Its item listener repeats goDetailPage's type mapping for the chosen
     * entry. For course entries, jumpToCourse reads its ids from taskNodeList at pos, which is the
     * marker's own index.
     */
    public void showPop(final StudyMapStageEntity.TaskNodeListBean taskNodeListBean, View view, final int pos, final List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        mMapDetailPopupWindow = new NewMapDetailPopupWindow(this, taskNodeListBean);
        mMapDetailPopupWindow.showPopupWindow(view);
        mMapDetailPopupWindow.setOnChildClickListener(new NewMapDetailPopupWindow.OnChildClickListener() {
            @Override
            public void onItemClick(StudyMapStageEntity.TaskNodeListBean entity) {
                //活动类型
                ActivityTypeEnum type = ActivityTypeEnum.parse(entity.getTaskType());
                // When parse yields null, the tap ends with no tracking and no navigation.
                if (type == null) return;

                //统计piwik-地图详情进入活动点击
                PiwikUtil.event("map_detail_activity_click");

                String userId = getCurrentUserId();
                String projectId = entity.getProjectId();
                String trainId = entity.getTrainId();
                String trainTaskId = entity.getId();
                String taskId = entity.getTaskId();
                mTrainTaskId = entity.getId();
                mTrainId = entity.getTrainId();
                mProjectId = entity.getProjectId();

                // Each known type stores its own enum value in mToDetailFlg. A type that matches
                // none of these branches leaves the previous value in place.
                if (ActivityTypeEnum.Video.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Video.getValue();
                } else if (ActivityTypeEnum.Etext.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Etext.getValue();
                } else if (ActivityTypeEnum.CompoundResource.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.CompoundResource.getValue();
                } else if (ActivityTypeEnum.Homework.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Homework.getValue();
                } else if (ActivityTypeEnum.Vote.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Vote.getValue();
                } else if (ActivityTypeEnum.Questionnaire.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Questionnaire.getValue();
                } else if (ActivityTypeEnum.Live.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Live.getValue();
                } else if (ActivityTypeEnum.Offline.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Offline.getValue();
                } else if (ActivityTypeEnum.Exam.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Exam.getValue();
                } else if (ActivityTypeEnum.Test.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Test.getValue();
                } else if (ActivityTypeEnum.Scorm.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Scorm.getValue();
                } else if (ActivityTypeEnum.URL.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.URL.getValue();
                } else if (ActivityTypeEnum.COURSE.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.COURSE.getValue();
                } else if (ActivityTypeEnum.Mp3.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Mp3.getValue();
                } else if (ActivityTypeEnum.Pic.equals(type)) {
                    mToDetailFlg = ActivityTypeEnum.Pic.getValue();
                }

                // A course entry starts the course request here, and jumpToDetail still runs
                // afterwards with the same flag.
                if (ActivityTypeEnum.COURSE.equals(type)) {
                    jumpToCourse(pos, taskNodeList);
                }

                //跳转详情页
                jumpToDetail(entity, userId, projectId, trainId, trainTaskId, taskId, mToDetailFlg);
            }
        });

    }

    /**
     * Opens a child row. pos is the row's index in its parent's list and taskNodeList is that
     * list; both are used only for course entries.
     */
    private void goDetailPage(final StudyMapStageEntity.TaskNodeListBean entity, final List<StudyMapStageEntity.TaskNodeListBean> taskNodeList, final int pos) {
        //活动类型
        ActivityTypeEnum type = ActivityTypeEnum.parse(entity.getTaskType());
        if (type == null) return;

        //统计piwik-地图详情进入活动点击
        PiwikUtil.event("map_detail_activity_click");

        String userId = getCurrentUserId();
        String projectId = entity.getProjectId();
        String trainId = entity.getTrainId();
        String trainTaskId = entity.getId();
        String taskId = entity.getTaskId();
        // These fields are read later by studyMapVideo and by the discussion click handlers.
        mTrainTaskId = entity.getId();
        mTrainId = entity.getTrainId();
        mProjectId = entity.getProjectId();

        if (ActivityTypeEnum.Video.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Video.getValue();
        } else if (ActivityTypeEnum.Etext.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Etext.getValue();
        } else if (ActivityTypeEnum.CompoundResource.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.CompoundResource.getValue();
        } else if (ActivityTypeEnum.Homework.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Homework.getValue();
        } else if (ActivityTypeEnum.Vote.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Vote.getValue();
        } else if (ActivityTypeEnum.Questionnaire.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Questionnaire.getValue();
        } else if (ActivityTypeEnum.Live.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Live.getValue();
        } else if (ActivityTypeEnum.Offline.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Offline.getValue();
        } else if (ActivityTypeEnum.Exam.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Exam.getValue();
        } else if (ActivityTypeEnum.Test.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Test.getValue();
        } else if (ActivityTypeEnum.Scorm.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Scorm.getValue();
        } else if (ActivityTypeEnum.URL.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.URL.getValue();
        } else if (ActivityTypeEnum.COURSE.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.COURSE.getValue();
        } else if (ActivityTypeEnum.Mp3.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Mp3.getValue();
        } else if (ActivityTypeEnum.Pic.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Pic.getValue();
        }

        if (ActivityTypeEnum.COURSE.equals(type)) {
            jumpToCourse(pos, taskNodeList);
        }

        //跳转详情页
        jumpToDetail(entity, userId, projectId, trainId, trainTaskId, taskId, mToDetailFlg);
    }

    /**
     * Opens a node without a list position, using the same type mapping as goDetailPage. Course
     * entries go through jumpToCourseLelvel1 with the entity's own state and course type.
     */
    private void goDetailPageLevel1(final StudyMapStageEntity.TaskNodeListBean entity) {
        //活动类型
        ActivityTypeEnum type = ActivityTypeEnum.parse(entity.getTaskType());
        if (type == null) return;

        //统计piwik-地图详情进入活动点击
        PiwikUtil.event("map_detail_activity_click");

        String userId = getCurrentUserId();
        String projectId = entity.getProjectId();
        String trainId = entity.getTrainId();
        String trainTaskId = entity.getId();
        String taskId = entity.getTaskId();
        mTrainTaskId = entity.getId();
        mTrainId = entity.getTrainId();
        mProjectId = entity.getProjectId();

        if (ActivityTypeEnum.Video.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Video.getValue();
        } else if (ActivityTypeEnum.Etext.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Etext.getValue();
        } else if (ActivityTypeEnum.CompoundResource.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.CompoundResource.getValue();
        } else if (ActivityTypeEnum.Homework.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Homework.getValue();
        } else if (ActivityTypeEnum.Vote.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Vote.getValue();
        } else if (ActivityTypeEnum.Questionnaire.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Questionnaire.getValue();
        } else if (ActivityTypeEnum.Live.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Live.getValue();
        } else if (ActivityTypeEnum.Offline.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Offline.getValue();
        } else if (ActivityTypeEnum.Exam.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Exam.getValue();
        } else if (ActivityTypeEnum.Test.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Test.getValue();
        } else if (ActivityTypeEnum.Scorm.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Scorm.getValue();
        } else if (ActivityTypeEnum.URL.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.URL.getValue();
        } else if (ActivityTypeEnum.COURSE.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.COURSE.getValue();
        } else if (ActivityTypeEnum.Mp3.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Mp3.getValue();
        } else if (ActivityTypeEnum.Pic.equals(type)) {
            mToDetailFlg = ActivityTypeEnum.Pic.getValue();
        }

        if (ActivityTypeEnum.COURSE.equals(type)) {
            jumpToCourseLelvel1(entity.getStudyState(), projectId, trainId, trainTaskId, entity.getCourseEtype());

        }

        //跳转详情页
        jumpToDetail(entity, userId, projectId, trainId, trainTaskId, taskId, mToDetailFlg);
    }

    /**
     * Routes on the flag value. State 1 shows a toast saying the previous node must be finished
     * first, then stops. Video and Mp3 ask the presenter for playback data, and Etext and Pic ask
     * for a document. The remaining types start an intent directly or show a toast, and Live does
     * nothing. The parameter named mToDetailFlg shadows the field, so the value passed in is the
     * one tested here.
     */
    private void jumpToDetail(StudyMapStageEntity.TaskNodeListBean entity, String userId, String projectId, String trainId, String trainTaskId, String taskId, int mToDetailFlg) {
        if (entity.getStudyState() == 1) {
            AeduToastUtil.show("上个节点学习完毕才能开启");
            return;
        }

        if (ActivityTypeEnum.Video.getValue() == mToDetailFlg || ActivityTypeEnum.Mp3.getValue() == mToDetailFlg) {

            // The ids stored here are what studyMapVideo puts into the player intent when the
            // presenter answers.
            getPresenter().studyMapVideo(userId, projectId, trainId, trainTaskId, taskId);
            mProjectId = projectId;
            mTrainId = trainId;
            mTrainTaskId = trainTaskId;
            mTaskId = taskId;
        } else if (ActivityTypeEnum.Etext.getValue() == mToDetailFlg || ActivityTypeEnum.Pic.getValue() == mToDetailFlg) {//文档/图片
            // Saved so that studyMapEtext can pass the flag on to the document viewer.
            mCurrentResourceIsUploadUrlExist = entity.getIsUploadUrlExist();
            getPresenter().studyMapEtext(userId, projectId, trainId, trainTaskId, taskId);
        } else if (ActivityTypeEnum.CompoundResource.getValue() == mToDetailFlg) {

            //统计piwik-complexactivity点击
            PiwikUtil.event("map_detail_into_course_detail");
            PiwikUtil.event("map_detail_activity_course_click");

            Intent intent;

            // courseEtype 6 picks the FACE course-detail action, and every other value picks the
            // normal one. studyMapStageListView applies the same rule.
            if (6 == entity.getCourseEtype()) {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }
            intent.putExtra("isSignUp", 2);
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);

            startActivity(intent);
            AeduToastUtil.show("复合素材");

        } else if (ActivityTypeEnum.Homework.getValue() == mToDetailFlg) {
            Intent intent = new Intent(new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK1));
            intent.putExtra("userId", userId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            startActivity(intent);
        } else if (ActivityTypeEnum.Vote.getValue() == mToDetailFlg) {

            // A finished vote with openResult other than 1 reopens the vote page with
            // MODULE_PROJECT type and returns early, which also skips the popup dismissal below.
            // openResult 1 opens the result page. An unfinished vote opens the middle page.
            if (StudyStateEnum.Finished.getValue() == entity.getStudyState()) {
                if (1 != entity.getOpenResult()) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                    intent.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
                    intent.putExtra("projectId", entity.getProjectId());
                    intent.putExtra("trainId", entity.getTrainId());
                    intent.putExtra("trainTaskId", entity.getId());
                    intent.putExtra("taskId", entity.getTaskId());

                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
                intent.putExtra("projectId", projectId);
                intent.putExtra("trainId", trainId);
                intent.putExtra("trainTaskId", trainTaskId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("type", ModuleTypeEnum.MODULE_MAP.getValue());

                startActivity(intent);
            } else {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE_MIDDLE);
                intent.putExtra("projectId", projectId);
                intent.putExtra("trainId", trainId);
                intent.putExtra("trainTaskId", trainTaskId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("type", ModuleTypeEnum.MODULE_MAP.getValue());

                startActivity(intent);
            }

        } else if (ActivityTypeEnum.Questionnaire.getValue() == mToDetailFlg) {

            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
            intent.putExtra("type", ModuleTypeEnum.MODULE_MAP.getValue());
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("taskId", taskId);
            startActivity(intent);
        } else if (ActivityTypeEnum.Live.getValue() == mToDetailFlg) {
            //直播活动不跳转
        } else if (ActivityTypeEnum.Offline.getValue() == mToDetailFlg) {

            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_OFFLINE_ACTIVITY);
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            startActivity(intent);
        } else if (ActivityTypeEnum.Exam.getValue() == mToDetailFlg) {

            // Exam and Test build identical intents for the exam-start action. Both use the cached
            // mUserId rather than the userId argument.
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
            intent.putExtra("userId", mUserId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            startActivity(intent);
        } else if (ActivityTypeEnum.Test.getValue() == mToDetailFlg) {

            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
            intent.putExtra("userId", mUserId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            startActivity(intent);
        } else if (ActivityTypeEnum.Scorm.getValue() == mToDetailFlg) {

            // SCORM and URL entries only show a toast with the type name.
            AeduToastUtil.show("SCORM");
        } else if (ActivityTypeEnum.URL.getValue() == mToDetailFlg) {

            AeduToastUtil.show("URL");
        }
        // Every branch that does not return early ends here and closes the popup.
        if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
            mMapDetailPopupWindow.dismiss();
        }
    }


    /**
     * Gates on the state of the list item at pos, not on the tapped entity. If that item is not in
     * state 1, its project, train and train-task ids go to the presenter along with pos and the
     * list.
     */
    private void jumpToCourse(int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {

        if (taskNodeList.get(pos).getStudyState() == 1) {
            AeduToastUtil.show("上个节点学习完毕才能开启");
            return;
        }
        final String mCourseProjectId = taskNodeList.get(pos).getProjectId();
        final String mCourseTrainId = taskNodeList.get(pos).getTrainId();
        final String mCourseTrainTaskId = taskNodeList.get(pos).getId();
        getPresenter().studyMapIntoCourse(mUserId, mCourseProjectId, mCourseTrainId, mCourseTrainTaskId, pos, taskNodeList);

    }

    //目录点击跳转
    private void jumpToCourseLelvel1(int studyState, String mCourseProjectId, String mCourseTrainId, String mCourseTrainTaskId, int courseType) {

        // State 1 blocks entry with the same toast. Otherwise the presenter gets a freshly read
        // user id and the course type instead of a list position.
        if (studyState == 1) {
            AeduToastUtil.show("上个节点学习完毕才能开启");
            return;
        }

        getPresenter().studyMapIntoCourse(getCurrentUserId(), mCourseProjectId, mCourseTrainId, mCourseTrainTaskId, courseType);

    }


    /**
     * Opens the course detail after the presenter returns entry data for a course. A null entity
     * only closes the dialog. lockFlag 1 shows a toast saying the course is under maintenance and
     * does nothing else. Otherwise the given ids and courseId go to the detail screen with
     * isSignUp 1, and the popup is closed.
     */
    @Override
    public void studyMapStageListView(CourseEnterDataEntity entity, String projectId, String trainId, String trainTaskId, int courseType) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        String mCourseId = entity.getCourseId();
        //--跳转

        //统计piwik-地图详情进入课程详情
        PiwikUtil.event("map_detail_into_course_detail");
        //统计piwik-地图详情/课程/复合素材点击
        PiwikUtil.event("map_detail_activity_course_click");

        if (1 == entity.getLockFlag()) {
            Toast.makeText(StudyMapListActivity.this, "课程正在维护中，暂时不能学习", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            if (6 == courseType) {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }
            intent.putExtra("projectId", projectId);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTaskId", trainTaskId);
            intent.putExtra("courseId", mCourseId);
            intent.putExtra("isSignUp", 1);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);

            startActivity(intent);
            if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
                mMapDetailPopupWindow.dismiss();
            }

        }
    }

    //目录点击跳转
    @Override
    public void studyMapStageListView(CourseEnterDataEntity entity, int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        // In this list version, the course type and ids come from the entry at pos, and a position
        // extra is added. A null entity or a null list only closes the dialog.
        if (entity == null || taskNodeList == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        String mCourseId = entity.getCourseId();

        //--跳转

        //统计piwik-地图详情进入课程详情
        PiwikUtil.event("map_detail_into_course_detail");
        //统计piwik-地图详情/课程/复合素材点击
        PiwikUtil.event("map_detail_activity_course_click");

        if (1 == entity.getLockFlag()) {
            Toast.makeText(StudyMapListActivity.this, "课程正在维护中，暂时不能学习", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            if (6 == taskNodeList.get(pos).getCourseEtype()) {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }
            intent.putExtra("projectId", taskNodeList.get(pos).getProjectId());
            intent.putExtra("trainId", taskNodeList.get(pos).getTrainId());
            intent.putExtra("trainTaskId", taskNodeList.get(pos).getId());
            intent.putExtra("courseId", mCourseId);
            intent.putExtra("isSignUp", 1);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            intent.putExtra("position", pos);

            startActivity(intent);
            if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
                mMapDetailPopupWindow.dismiss();
            }

        }
    }

    /**
     * The body is empty; the dialog is closed through LoadingProgressDialog's static calls in the
     * other callbacks.
     */
    @Override
    public void cancelLoadingDialog() {
    }


    /**
     * The body is empty; this screen receives its data through trainTaskNodeList instead.
     */
    @Override
    public void studyMapStageList(StudyMapStageNewEntity entity) {

    }

    /**
     * Builds the player intent from the playback data plus the ids and type flag that jumpToDetail
     * stored. A null result only closes the dialog.
     */
    @Override
    public void studyMapVideo(StudyMapVideoEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();

            return;
        }
        String url = entity.getUploadUrl();
        Intent intent = new Intent(StudyMapListActivity.this, IjkPlayerCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("scaleType", "fitParent");
        intent.putExtra("fullScreenOnly", true);
        intent.putExtra("needRecordVideoLength", true);
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("trainId", mTrainId);
        intent.putExtra("trainTaskId", mTrainTaskId);
        intent.putExtra("actionId", entity.getActionId());
        intent.putExtra("userVideoId", entity.getUserVideoId());
        intent.putExtra("actionType", entity.getActionType());
        intent.putExtra("position", entity.getPosition());
        intent.putExtra("activityType", mToDetailFlg);
        intent.putExtra("passed", entity.getPassed());
        intent.putExtra("isFromProjectCatalogue", true);
        // If any getter in this block throws, assessmentLength is overwritten with 0, and the
        // extras put before the throw stay. leftLength is assessment length minus watched length,
        // so 600 and 250 give 350.
        try {
            intent.putExtra("maxPosition", entity.getMaxPosition());
            intent.putExtra("resourceType", entity.getResourceType());
            intent.putExtra("assessmentLength", entity.getAssessmentLength());
            intent.putExtra("leftLength", (long) (entity.getAssessmentLength() - entity.getLength()));
            intent.putExtra("position", entity.getPosition());
        } catch (Exception e) {
            intent.putExtra("assessmentLength", 0);
        }


        // The video events are serialised to JSON with GsonUtil only when present.
        if (null != entity.getVideoEvents()) {
            intent.putExtra("videoEvents", GsonUtil.toJson(entity.getVideoEvents()));
        }
        if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
            mMapDetailPopupWindow.dismiss();
        }
        startActivity(intent);
    }

    /**
     * Opens the document viewer with the upload URL as filePath, an empty tempPath and the
     * isUploadUrlExist flag that jumpToDetail saved. A null result only closes the dialog.
     */
    @Override
    public void studyMapEtext(StudyMapVideoEntity entity) {

        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
        intent.putExtra("filePath", entity.getUploadUrl());
        intent.putExtra("tempPath", "");
        intent.putExtra("isUploadUrlExist", mCurrentResourceIsUploadUrlExist);
        startActivity(intent);
    }

    @Override
    public void loadFailed(String msg) {
        // Closes the dialog and shows the presenter's message as a toast.
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    /**
     * 降低Bitmap的内存占用
     */
    public Bitmap compressImage(Bitmap image, int size) {
        // The output size is measured in kilobytes as bytes / 1024 with integer division. The
        // result is decoded from the final JPEG bytes, so it carries no alpha channel.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The first encode uses quality 100. While the output exceeds size, the loop encodes again
        // at 100, then 90, 80 and so on, lowering options by 10 after each pass. It stops once the
        // output fits or options falls below 0.
        while (baos.toByteArray().length / 1024 > size && options >= 0) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }


    /**
     * Handles ButterKnife's rl_ and fl_ ids: back finishes the activity, and discussion opens the
     * discussion screen with the ids last stored by setParameter or a click method. The fl_ id has
     * no case, so a click on it does nothing here.
     */
    @OnClick({R.id.rl_study_map_detail_back, R.id.rl_study_map_detail_discuss, R.id.fl_study_map_detail_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_study_map_detail_back://返回
                finish();
                break;

            case R.id.rl_study_map_detail_discuss://讨论
                //统计piwik-地图详情进入讨论点击
                PiwikUtil.event("map_detail_discuss_icon_click");
                //进入讨论
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_MAIN);
                intent.putExtra("isSignUp", Integer.valueOf(mIsSignUp));
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("trainId", mTrainId);
                intent.putExtra("trainTaskId", mTrainTaskId);
                intent.putExtra("title", mTitle);
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The popup is closed after super and the field cleared, so onDestroy finds nothing left
        // to dismiss.
        super.onBackPressed();
        if (mMapDetailPopupWindow != null) {
            mMapDetailPopupWindow.dismiss();
            mMapDetailPopupWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup and recycles both bitmaps held here. Any exception during this
        // cleanup is caught and ignored.
        super.onDestroy();
        try {
            if (mMapDetailPopupWindow != null) {
                mMapDetailPopupWindow.dismiss();
                mMapDetailPopupWindow = null;
            }
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
            if (mNewBitmap != null && !mNewBitmap.isRecycled()) {
                mNewBitmap.recycle();
                mNewBitmap = null;
            }
            System.gc();

        } catch (Exception e) {

        }
    }

    /**
     * Every IScheduleListView callback below has an empty body.
     */
    @Override
    public void onGetScheduleListSucc(ScheduleEntity entity) {
    }

    @Override
    public void onGetScheduleListFailed(String msg) {
    }

    @Override
    public void onGetStudentLiveShowDataSucc(int position, ScheduleLiveStudentEntity entity, JSONObject data) throws JSONException {
    }

    @Override
    public void onGetStudentLiveShowDataFailed(String msg) {
    }

    @Override
    public void onMarkReadSucc(int position) {
    }

    @Override
    public void onMarkReadFailed(int position, String msg) {
    }

    /**
     * Starts true to match the header, which is visible at first, so the first toggle hides it.
     */
    private boolean isShowDiscuss = true;

    /**
     * INVISIBLE keeps the views' layout space, so hiding them does not shift the rest of the
     * screen.
     */
    private void showOrHideDiscuss() {
        if (isShowDiscuss) {
            mMapDetailTitleRl.setVisibility(View.INVISIBLE);
            mDiscussIv.setVisibility(View.INVISIBLE);
            isShowDiscuss = false;
        } else {
            mMapDetailTitleRl.setVisibility(View.VISIBLE);
            mDiscussIv.setVisibility(View.VISIBLE);
            isShowDiscuss = true;

        }
    }

    @Override
    public void onClick(View view) {
        // Handles the two listeners set in onCreateAfter: the back image finishes the activity,
        // and the talk image opens the same discussion screen as onViewClicked, with the same
        // stored ids.
        switch (view.getId()) {
            case R.id.iv_study_map_detail_back:
                finish();
                break;
            case R.id.mStudyTalkImg:

                //统计piwik-地图详情进入讨论点击
                PiwikUtil.event("map_detail_discuss_icon_click");
                //进入讨论
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_MAIN);
                intent.putExtra("isSignUp", Integer.valueOf(mIsSignUp));
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("trainId", mTrainId);
                intent.putExtra("trainTaskId", mTrainTaskId);
                intent.putExtra("title", mTitle);
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
                startActivity(intent);
                break;
            default:
                break;

        }
    }
}
