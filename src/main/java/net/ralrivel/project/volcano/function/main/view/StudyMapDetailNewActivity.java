/*
 * Shows a full-screen study map for the project passed in the "projectId" extra and routes taps on
 * its stages to other screens. Each time the activity starts, it asks the presenter for the stage
 * list, and the presenter answers through studyMapStageList. That callback hands the background
 * URL and the stage nodes to returnImageUtilBitNew, where Glide loads the image, recompresses it
 * and shows it. loadSmallImgNew then lays one clickable label per stage over the image, positioned
 * from node coordinates scaled to the screen width, and scrolls to the stage being studied. The
 * other presenter callbacks open course detail, the video player or the document viewer, and
 * scroll direction shows or hides the title bar.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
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
import net.ralrivel.project.volcano.function.main.presenter.IStudyMapDetailPresenter;
import net.ralrivel.project.volcano.function.main.presenter.StudyMapDetailPresenter;
import net.ralrivel.project.volcano.function.main.view.dialog.NewMapDetailPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both the stage-list presenter and the schedule-list interface; only the
 * study-map callbacks have bodies, and every schedule callback is empty.
 */
public class StudyMapDetailNewActivity extends MainframeActivity<IStudyMapDetailPresenter> implements IScheduleListView,
        IStudyMapDetailView {

    @BindView(R.id.fl_study_map_detail_bg)
    RelativeLayout mBgFl;
    @BindView(R.id.iv_study_map_detail_bg)
    ImageView mBgIv;
    @BindView(R.id.mLayoutRootView)
    FrameLayout mLayoutRootView;
    @BindView(R.id.study_map_tile_view)
    StudyMapTileView mStudyMapTileView;
    @BindView(R.id.rl_study_map_detail_discuss)
    ImageView mDiscussIv;
    private Bitmap mBitmap;
    /**
     * Holds the recompressed background shown in mBgIv; it is replaced on every image load and
     * recycled in onDestroy.
     */
    private Bitmap mNewBitmap;
    private int mCurrentResourceIsUploadUrlExist;
    private String mProjectId = "";
    /**
     * Parsed with Integer.valueOf when the discuss icon is tapped, so it must stay a numeric
     * string or that tap throws NumberFormatException.
     */
    private String mIsSignUp = "1";
    private String mTrainId = "";
    private String mTrainTaskId = "";
    private String mTaskId = "";
    private NewMapDetailPopupWindow mMapDetailPopupWindow;
    private String mUserId = getCurrentUserId();
    private int screenWidth;
    private int screenHeight;
    private String mTitle;
    /**
     * Tracks whether the title bar is in its shown state; background taps flip it in
     * showOrHideDiscuss.
     */
    private boolean isShowDiscuss = true;
    @BindView(R.id.iv_study_map_detail_back)
    ImageView mBackIv;
    @BindView(R.id.iv_study_map_stage_summary)
    ImageView mSummaryIv;
    @BindView(R.id.rl_study_map_detail_title)
    RelativeLayout mMapDetailTitleRl;
    @BindView(R.id.tv_study_map_detail_title)
    TextView mTitleTv;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    private TreeNode mRootTreeNode;
    //当前阶段
    private RelativeLayout mCurrentView;
    private int mToDetailFlg;
    private AndroidTreeView mTreeView;
    /**
     * Set on every resume so the next large downward scroll, including the programmatic scroll to
     * the current stage, clears this flag instead of revealing the title bar.
     */
    boolean isOnResume = false;


    @Override
    protected IStudyMapDetailPresenter createPresenter() {
        return new StudyMapDetailPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        mMapDetailTitleRl.setVisibility(View.GONE);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_study_stage_new);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        initIntent();
        PiwikUtil.screen("学习地图/详情");
        mRootTreeNode = TreeNode.root();
        mTreeView = new AndroidTreeView(this, mRootTreeNode);
        initSummaryClick();
    }

    private void initSummaryClick() {
        mSummaryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PiwikUtil.event("map_stage_summary_click");
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_SUMMAARY);
                intent.putExtra("projectId", mProjectId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mProjectId != null && mUserId != null) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().studyMapStageList3(mProjectId, mUserId);
        }
    }

    private void initIntent() {
        // getStringExtra returns null when the extra is absent, which the check in onStart relies
        // on.
        mProjectId = getIntent().getStringExtra("projectId");
        mUserId = getCurrentUserId();
    }


    /**
     * Copies the identifiers of a single task node into the fields that the video intent and the
     * discuss click send onward.
     */
    public void setParameter(StudyMapStageEntity.TaskNodeListBean taskNodeListBean) {
        mTrainId = taskNodeListBean.getTrainId();
        mTrainTaskId = taskNodeListBean.getId();
        mProjectId = taskNodeListBean.getProjectId();
        mTitle = taskNodeListBean.getTaskName();
    }

    @Override
    public void trainTaskNodeList(List<StudyMapStageEntity.TaskNodeListBean> trainTaskNodeList) {
    }

    @Override
    public void studyMapStageList(StudyMapStageNewEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        if (entity.getEname() != null) {
            String title = entity.getEname();
            mTitleTv.setText(title);
        }

        List<StudyMapStageNewEntity.TaskNodeListBean> trainStudyNodeList = entity.getTrainStudyNodeList();
        returnImageUtilBitNew(entity.getBackgroundUrl(), trainStudyNodeList);
        // The Glide load above is asynchronous, so the dialog closes here before the image
        // arrives; the labels appear later from the Glide callback.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    public void returnImageUtilBitNew(String url, List<StudyMapStageNewEntity.TaskNodeListBean> taskNodeList) {
        // Loading with the application context ties the request to the application's lifecycle,
        // not the activity's. onResourceReady runs on the main thread, so it can touch views
        // directly.
        Glide.with(VolcanoApplication.getInstance())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //获取原图的宽高
                        int picWidth = resource.getWidth();
                        int picHeight = resource.getHeight();

                        //取图片顶部和底部正中的像素颜色
                        int uPixel = resource.getPixel(picWidth / 2, 0);
                        int downPixel = resource.getPixel(picWidth / 2, picHeight - 1);
                        mStudyMapTileView.setColors(uPixel, downPixel);

                        //获取屏幕的大小宽高
                        WindowManager wm = getWindowManager();
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        screenWidth = metrics.widthPixels;
                        screenHeight = metrics.heightPixels;

                        //计算缩放比例
                        float v = (float) screenWidth / picWidth;
                        int newHeight = (int) (picHeight * v);

                        Matrix matrix = new Matrix();
                        // A scale of 1 on both axes means createBitmap keeps the full picture at
                        // its original size.
                        matrix.setScale(1, 1);

                        mNewBitmap = Bitmap.createBitmap(resource, 0, 0, picWidth, picHeight, matrix, false);
                        // Recompresses the background as JPEG toward a 300 KB target before
                        // display; see compressImage.
                        mNewBitmap = compressImage(mNewBitmap, 300);
                        mBgIv.setImageBitmap(mNewBitmap);
                        mBgIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showOrHideDiscuss();
                            }
                        });
                        // A failure while placing the labels is printed, not rethrown, so the
                        // background stays on screen even when a node is malformed.
                        try {
                            loadSmallImgNew(v, screenWidth, taskNodeList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        LoadingProgressDialog.cancelLoadingDialog();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void loadSmallImgNew(float v, int screenWidth, final List<StudyMapStageNewEntity.TaskNodeListBean> taskNodeList) {
        if (taskNodeList == null) {
            return;
        }
        // Keeps the first child of mBgFl and removes the labels left by an earlier load, so the
        // reload in onStart does not stack duplicates.
        if (mBgFl.getChildCount() > 1) {
            mBgFl.removeViews(1, mBgFl.getChildCount() - 1);
        }


        for (int i = 0; i < taskNodeList.size(); i++) {
            //刚进入页面弹框信息
            final StudyMapStageNewEntity.TaskNodeListBean taskNodeListBean = taskNodeList.get(i);
            //初始弹框宽高
            int smallW = (int) getResources().getDimension(R.dimen.setting_length_94);
            int smallH = (int) getResources().getDimension(R.dimen.setting_length_111);

            //按屏幕宽度缩放宽高
            float v1 = (screenWidth * 1.00f / 1080.00f);
            smallW = (int) (smallW * v1);
            smallH = (int) (smallH * v1);

            RelativeLayout smallPicFatherRl = new RelativeLayout(this);
            // The view is added before its params are read, because addView gives it default
            // RelativeLayout.LayoutParams; read earlier, getLayoutParams would return null and the
            // margin setup would fail.
            mBgFl.addView(smallPicFatherRl);
            RelativeLayout.LayoutParams fatherLayoutParams = (RelativeLayout.LayoutParams) smallPicFatherRl.getLayoutParams();
            fatherLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            fatherLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            //设置对应坐标位置
            int left = (int) (taskNodeListBean.getNodeLeft() * 1.00 * screenWidth / 664.00);
            if (taskNodeListBean.getNodeLeft() == 0.00) {
                left = 0;
            }
            int top = (int) (taskNodeListBean.getNodeTop() * 1.00 * screenWidth / 664.00);
            if (taskNodeListBean.getNodeTop() == 0.00) {
                top = 0;
            }
            fatherLayoutParams.setMargins(left, top, 0, 0);
            smallPicFatherRl.setLayoutParams(fatherLayoutParams);

            //对当前正在学习阶段的进行记录---在之后进行自动聚焦的时候用到
            if (2 == taskNodeListBean.getStudyState()) {
                mCurrentView = smallPicFatherRl;
            }

            //绑定自定义空间---小弹框上的数据展示以及事件绑定
            View view = LayoutInflater.from(this).inflate(R.layout.activity_study_stage_item_layout, null);
            TextView IvPop = (TextView) view.findViewById(R.id.tv_map_detail_pop_name);
            // Stages are numbered from 1 by list position, so index 0 shows as "阶段1: " followed by
            // the stage name.
            IvPop.setText("阶段" + (i + 1) + ": " + taskNodeListBean.getEname());
            view.findViewById(R.id.iv_map_detail_pop);

            //锁定状态---展示锁定图标
            if (taskNodeListBean.getStudyState() == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.res_app_study_map_lock_new);
                IvPop.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                IvPop.setCompoundDrawablePadding(4);
            }

            //完成或者正在学习需要改变背景色
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_map_detail_pop_top_layout);
            // Only state 2 gets the studying background. Every other state shares one background
            // at alpha 150 out of 255.
            if (taskNodeListBean.getStudyState() == 2) {//正在学习
                rl.setBackground(getResources().getDrawable(R.drawable.res_app_study_map_stage_bg_studing));
            } else {//完成未开始 --- 选用同一个背景颜色即可
                rl.setBackground(getResources().getDrawable(R.drawable.res_app_study_map_stage_bg));
                rl.getBackground().setAlpha(150);
            }

            //将自定义view设置到父容器
            smallPicFatherRl.addView(view);

            // Captures the index for the click listener, which reads the node from taskNodeList at
            // click time.
            final int pos = i;
            smallPicFatherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //当出现弹框的时候，点击让弹框隐藏
                    if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
                        mMapDetailPopupWindow.dismiss();
                    }
                    // A locked stage only shows a toast and never opens the stage list.
                    if (taskNodeList.get(pos).getStudyState() == 1) {
                        AeduToastUtil.show("请先完成前置任务");
                        return;
                    }

                    // The stage list receives the node id under "trainId" and the node's study
                    // state under "enpass".
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_LIST);
                    intent.putExtra("projectId", mProjectId);
                    intent.putExtra("trainId", taskNodeList.get(pos).getId());
                    intent.putExtra("ename", taskNodeList.get(pos).getEname());
                    intent.putExtra("enpass", taskNodeList.get(pos).getStudyState());
                    startActivity(intent);
                }
            });
        }
        //上下滑动的状态回调
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY && ((scrollY - oldScrollY) > 10)) {
                    if (isOnResume) {
                        isOnResume = false;
                    } else {
                        mMapDetailTitleRl.setVisibility(View.VISIBLE);
                    }
                }

                if (scrollY < oldScrollY && ((oldScrollY - scrollY) > 10)) {
                    mMapDetailTitleRl.setVisibility(View.GONE);
                }

            }
        });
        //滚动到当前正在学习的阶段
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentView != null) {
                    mScrollView.scrollTo(0, mCurrentView.getTop());
                }
            }
        });
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mMapDetailPopupWindow != null) {
            mMapDetailPopupWindow.dismiss();
            mMapDetailPopupWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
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

    @Override
    public void studyMapStageListView(CourseEnterDataEntity entity, int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        if (entity == null || taskNodeList == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        String courseId = entity.getCourseId();
        PiwikUtil.event("map_detail_into_course_detail");
        PiwikUtil.event("map_detail_activity_course_click");
        if (1 == entity.getLockFlag()) {
            Toast.makeText(this, "课程正在维护中，暂时不能学习", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = null;
            if (6 == taskNodeList.get(pos).getCourseEtype()) {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }
            intent.putExtra("projectId", taskNodeList.get(pos).getProjectId());
            intent.putExtra("trainId", taskNodeList.get(pos).getTrainId());
            intent.putExtra("trainTaskId", taskNodeList.get(pos).getId());
            intent.putExtra("courseId", courseId);
            // isSignUp is sent as the int 1 here, unlike the discuss click, which parses
            // mIsSignUp.
            intent.putExtra("isSignUp", 1);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
            intent.putExtra("position", pos);
            startActivity(intent);
            // The popup is dismissed only when it exists, as in onBackPressed and onDestroy.
            if (mMapDetailPopupWindow != null) {
                mMapDetailPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void studyMapStageListView(CourseEnterDataEntity entity, String projectId, String trainId, String trainTaskId, int courseEtype) {

    }

    @Override
    public void studyMapVideo(StudyMapVideoEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        String url = entity.getUploadUrl();//播放地址
        Intent intent = new Intent(this, IjkPlayerCommonActivity.class);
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
        intent.putExtra("activityType", mToDetailFlg);
        if (entity.getVideoEvents() != null) {
            intent.putExtra("videoEvents", GsonUtil.toJson(entity.getVideoEvents()));
        }
        // isShowing is called only when mMapDetailPopupWindow exists.
        if (mMapDetailPopupWindow != null && mMapDetailPopupWindow.isShowing()) {
            mMapDetailPopupWindow.dismiss();
        }
        startActivity(intent);
    }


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
    public void cancelLoadingDialog() {

    }

    @Override
    public void loadFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    /**
     * Lowers JPEG quality in steps of 5 until the output fits within maxsize kilobytes or quality
     * reaches 50, then decodes the last output into a new bitmap. The first encode at 100 is
     * cleared before use, so the first kept attempt is at quality 95. For example, with maxsize
     * 300 the limit is 307200 bytes; if quality 95 yields 400000 bytes and 90 yields 290000, the
     * loop stops at 90. At quality 50 it stops whatever the size, and decodeStream returns null if
     * the bytes cannot be decoded.
     */
    public Bitmap compressImage(Bitmap image, int maxsize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;//压缩率
        long length = 0;
        int maxsizeinbytes = maxsize * 1024;

        do {

            baos.reset();//清空baos，删除baos中缓冲的数据

            quality -= 5;//每次减少5个单位

            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//将图片压缩到baos中
            length = baos.toByteArray().length;

        } while (length > maxsizeinbytes && quality > 50);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);//返回压缩后的图片
    }

    /**
     * The schedule-list callbacks from here to onMarkReadFailed are empty, so schedule results are
     * ignored on this screen.
     */
    @Override
    public void onGetScheduleListSucc(ScheduleEntity entity) {

    }

    @Override
    public void onGetScheduleListFailed(String msg) {

    }

    @Override
    public void onGetStudentLiveShowDataSucc(int position, ScheduleLiveStudentEntity entity, JSONObject item) throws JSONException {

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
     * Flips between hiding the title bar (INVISIBLE, keeping its space) and showing it. The
     * discuss icon is set to GONE in both branches.
     */
    private void showOrHideDiscuss() {
        if (isShowDiscuss) {
            //从不隐藏到隐藏
            mMapDetailTitleRl.setVisibility(View.INVISIBLE);
            mDiscussIv.setVisibility(View.GONE);
            isShowDiscuss = false;
        } else {
            //从隐藏到不隐藏
            mMapDetailTitleRl.setVisibility(View.VISIBLE);
            mDiscussIv.setVisibility(View.GONE);
            isShowDiscuss = true;
        }
    }

    /**
     * Handles taps on the back area, the discuss area and the background container. The background
     * container case does nothing here, because the background image handles its own taps through
     * showOrHideDiscuss.
     */
    @OnClick({R.id.rl_study_map_detail_discuss, R.id.rl_study_map_detail_back, R.id.fl_study_map_detail_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_study_map_detail_back:
                finish();
                break;

            case R.id.fl_study_map_detail_bg:
                break;
            case R.id.rl_study_map_detail_discuss:
                PiwikUtil.event("map_detail_discuss_icon_click");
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
}
