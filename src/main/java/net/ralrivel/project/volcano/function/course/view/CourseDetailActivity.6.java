package net.ralrivel.project.volcano.function.course.view;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.course.dialog.ExamCourseDialog;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements
        ICourseDetailView {
    private ImageView mGifIv;
    /**
     * 所有的笔记
     */
    private CourseDetailNotesDialog mNotesDialog;
    /**
     * 是否进行考试或作业，-1为未初始化,1为有考试或作业，2为无
     */
    private int mTakeExam = -1;
    /**
     * 当前学习收藏状态
     * 0/空：未收藏；1：已收藏
     */
    private int mCollectionState = 0;

    /**
     * 当前进入的模块
     */
    private ModuleTypeEnum mFromModule = null;

    /**
     * 笔记页数
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private int mPageCount = -1;
    /**
     * 是否已经报名
     */
    private int mIsSignUp = 2;
    /**
     * 和视频共通的  任务id 用于存放进入课程后获取到的相应任务Id
     * 视频的任务ID和课程上传任务ID时使用mTaskId ，否则使用mTrainTaskId
     */
    private String mTaskId = "";


    /**
     * 当前点击节点的信息
     */
    private TreeNode mCurrentNode;
    /**
     * 当前资源的类型
     */
    private int mCurrentActivityType = -1;

    /**
     * 所有笔记信息
     */
    private List<CourseDetailNoteEntity.PaginateDataBean> mAllnoteList = new ArrayList<>();

    private boolean isComplete = false;
    private boolean mChangeTabToDoc = true;
    private int mCompoundVideoType;

    private IjkPlayer mPlayer;
    private String mCourseId;
    private int videoSpeedPlayback;
    private String mProjectId;
    private String mTrainId;
    private String mUserId;
    private CourseEnterDataEntity mCourseEnterData;
    private String mTrainTaskId;

    @BindView(R.id.layout_course_detail_cache)
    LinearLayout mLayoutCourseDetailCache;
    private CourseEnterDataEntity dialogStarEntity;
    CourseCatalogTopicNodeResultEntity courseCatalogTopicNodeResultEntity;

    //是否有考试Tab,默认不显示
    boolean mHasExamTab = false;

    /**
     * 上传观看时长的结果回调
     */
    public interface Callback {
        void onUploadTimeFail();

        void onUploadTimeSucc(JSONObject result);
    }

    /**
     * function: 先上传当前资源的观看时长，成功后再加载所点击节点的资源
     */
    public void loadResource(final TreeNode node, final boolean autoPlay, final int activityType, final String taskId, final int position) {
        // The log casts the node value to Activity, so a node holding any other value type throws
        // here.
        if (node != null) {
            Log.e("uploadvideoLength", "共走了几遍==== "
                    + ((CourseCatalogTopicNodeResultEntity.Activity) node.getValue()).getEname() + " position =" + position);
        }
        //未报名不加载资源
        if (BooleanEnum.True.getValue() != mIsSignUp) {
            return;
        }
        //重复点击同一节点不再加载
        if (mCurrentNode != null && mCurrentNode == node) {
            return;
        }
        // The node is recorded before the upload result is known, so after a failed upload a
        // second tap on the same node is ignored.
        mCurrentNode = node;
        // Nothing is uploaded or loaded before the course entry data has arrived, though
        // mCurrentNode is already updated.
        if (mCourseEnterData != null) {
            // Pauses playback so the current watch time is fixed before it is uploaded.
            if (mChangeTabToDoc) {
                mPlayer.pause();
            }
            Log.e("uploadvideoLength", "2498");
            Log.e("updateRemainTime", "2521");
            // The new resource loads only after the watch time of the current one has been
            // uploaded, so the elapsed time is recorded against the old resource. On failure only
            // a toast is shown.
            uploadWatchTime(true, node, autoPlay, activityType, taskId, position, new Callback() {
                @Override
                public void onUploadTimeSucc(JSONObject result) {
                    getPresenter().loadResource(node, autoPlay, mCourseEnterData.getCourseType(), activityType,
                            mUserId, mProjectId, mTrainId, mTrainTaskId, taskId, position);
                }

                @Override
                public void onUploadTimeFail() {
                    Toast.makeText(VolcanoApplication.getInstance(), "资源加载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * function: 切换笔记的筛选 默认为全部 或我的 做切换
     *
     * @param position 0为全部笔记，1为我的笔记
     * @param entity   笔记数据
     */
    @Override
    public void updateNotesList(final int position, final CourseDetailNoteEntity entity) {
        if (mNotesDialog == null) {
            return;
        }
        mNotesDialog.getRecyclerView(0).refreshComplete();
        mNotesDialog.getRecyclerView(0).loadMoreComplete();
        mNotesDialog.getRecyclerView(1).refreshComplete();
        mNotesDialog.getRecyclerView(1).loadMoreComplete();
        //添加笔记的空布局
        mNotesDialog.getRecyclerView(0).setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_content, R.string.res_app_no_notes));
        mNotesDialog.getRecyclerView(1).setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_content, R.string.res_app_no_notes));
        if (position == 0) {
            // A negative page number is set only by a refresh or a note save, so the old notes are
            // dropped only when a fresh first page arrives and never on a plain load-more.
            if (mPageNo < 0) { // 刷新下拉头
                mAllnoteList.clear();
            }
            if (entity == null) {
                // With no response the footer depends on how far paging has gone: after page 1 it
                // shows no more, and on page 1 or a refresh (-1) it does not.
                mNotesDialog.getRecyclerView(position).setNoMore(mPageNo > 1);
            } else {
                if (entity.getPaginateData() == null || entity.getPaginateData().size() == 0) {
                    mNotesDialog.getRecyclerView(position).setNoMore(mPageNo > 1);
                } else {
                    mAllnoteList.addAll(entity.getPaginateData());
                }
                mPageNo = entity.getPageNo();
                mPageCount = entity.getTotalPages();
                mPageSize = entity.getPageSize();
                // Ends paging once the server's page number reaches its total page count; a zero
                // or negative page number never ends it here. No-more is only shown past page 1,
                // so a single-page list shows no footer.
                if (mPageNo > 0 && mPageNo >= entity.getTotalPages()) {
                    mNotesDialog.getRecyclerView(0).setNoMore(mPageNo > 1);
                }
            }
            ((CourseDetailNotesDialog.AllNotesAdapter) mNotesDialog.getRecyclerView(position).getAdapter()).update(mAllnoteList);
            //只更新所有的笔记
            mNotesDialog.getRecyclerView(0).setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // -1 marks a pull-to-refresh. The next response sees mPageNo below zero and
                    // clears the list before appending, and page 0 is requested as -1 + 1. The
                    // size of -1 is sent as it stands.
                    mPageNo = -1;
                    mPageCount = -1;
                    mPageSize = -1;
                    mNotesDialog.getRecyclerView(0).setNoMore(false);
                    getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }

                @Override
                public void onLoadMore() { //再此处判断、处理加载更多
                    // Stops loading more when the last response was null but notes are already
                    // shown, or when the stored page number has reached the stored page count.
                    // Both values come from the most recent response, so the check always follows
                    // the latest page.
                    if ((entity == null && mAllnoteList.size() > 0) || mPageNo >= mPageCount) {
                        mNotesDialog.getRecyclerView(0).setNoMore(mPageNo > 1);
                        return;
                    } else if (entity != null && mPageNo >= entity.getTotalCount()) {
                        mNotesDialog.getRecyclerView(0).setNoMore(mPageNo > 1);
                        return;
                    }
                    getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }
            });
        } else {
            if (entity != null) {
                ((CourseDetailNotesDialog.MyNotesAdapter) mNotesDialog.getRecyclerView(position).getAdapter()).update(entity.getStudyNoteList());
            }
            //只更新我的笔记
            mNotesDialog.getRecyclerView(1).setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    mNotesDialog.getRecyclerView(position).setNoMore(false);
                    getPresenter().getNotesList(1, -1, -1, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }

                @Override
                public void onLoadMore() { //再此处判断、处理加载更多
                    mNotesDialog.getRecyclerView(position).setNoMore(false);
                    getPresenter().getNotesList(1, -1, -1, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }
            });

            //设置是否还有分页 （主要是操作笔记成功后 重新置回有分页 否则查看全部在次点击不在发送请求）
            if (entity == null || entity.getStudyNoteList() == null || entity.getStudyNoteList().size() == 0) {
                mNotesDialog.getRecyclerView(position).setNoMore(false);
            } else {
                mNotesDialog.getRecyclerView(position).setNoMore(false);
            }
        }
    }


    /**
     * 保存 完成笔记操作 再次刷新笔记列表
     */
    @Override
    public void updateNoteListDailog() {
        // Resets paging as a refresh does, so the "all notes" reply clears the old list. Both tabs
        // are then re-requested so they reflect the saved note.
        mPageNo = -1;
        mPageSize = -1;
        getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
        getPresenter().getNotesList(1, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
    }


    /**
     * function: 保存笔记失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onSaveNoteFailed(String msg) {
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onSaveNoteFailed" + msg);
    }


    /**
     * function: 报名成功
     */
    @Override
    public void onEnrollSucc() {
        AeduToastUtil.show(getString(R.string.res_app_course_detail_sign_up_success));
        mIsSignUp = BooleanEnum.True.getValue();
        onSignChanged(mIsSignUp);

        //是否含有考试tab
        if (BooleanEnum.True.getValue() == mIsSignUp && mHasExamTab) {
            mPreference = new PreferenceUtils(this);
            Boolean isShowExamDialog = mPreference.getBoolean("isClicked", false); //查看是否点击过不再提示
            if (isShowExamDialog == false) {
                //报名成功之后出现弹框
                ExamCourseDialog examCourseDialog = new ExamCourseDialog(this);
                examCourseDialog.setCanceledOnTouchOutside(false);
                examCourseDialog.show();
            }

        }

        //报名之后通知列表更新报名状态
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // Tells the course list to update the sign-up state of the item at the "position" extra,
        // or -1 when that extra is missing.
        event.arg1 = 2;
        event.arg2 = getIntent().getIntExtra("position", -1);
        EventBusController.post(event);

        //报名之后再次获取学习页数据
        getPresenter().getCourseEnterData(mIsSignUp, mFromModule,
                mUserId, mProjectId, mTrainId, mTrainTaskId, mCourseId);
    }


    /**
     * function: 报名失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onEnrollFailed(String msg) {
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onEnrollFailed" + msg);
    }

    /**
     * fuction: 获取所有的笔记失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onGetNotesListFailed(String msg) {
        if (mNotesDialog != null) {
            if (mNotesDialog.getRecyclerView(0) != null) {
                mNotesDialog.getRecyclerView(0).refreshComplete();
                mNotesDialog.getRecyclerView(0).loadMoreComplete();
            }
            if (mNotesDialog.getRecyclerView(1) != null) {
                mNotesDialog.getRecyclerView(1).refreshComplete();
                mNotesDialog.getRecyclerView(1).loadMoreComplete();
            }
        }
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onGetNotesListFailed" + msg);
    }

    @Override
    public void onGetCourseEnterDataSucc(final CourseEnterDataEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        //已有课程id和任务id时沿用已有的
        if (!TextUtils.isEmpty(mCourseId))
            entity.setCourseId(mCourseId);
        if (!TextUtils.isEmpty(mTaskId))
            entity.setTaskId(mTaskId);

        mTakeExam = entity.getTakeExam();

        videoSpeedPlayback = entity.getVideoSpeedPlayback();
        mCourseId = entity.getCourseId();
        mTaskId = entity.getTaskId();
        mCurrentActivityType = entity.getActivityType();
        mCourseEnterData = entity;

        mCollectionState = mCourseEnterData.getCollectionState();

        if (BooleanEnum.True.getValue() == mCollectionState) {
            yetCollection();
        } else {
            notCollection();
        }

        changeScoreState();

        // The cache entry is shown for course type 2 when either the video or the e-text supports
        // offline download, and for type 1 when the single resource does. Type 5 always hides it
        // because that check comes last. Otherwise the visibility is left as it was.
        if (2 == entity.getCourseType() &&
                (1 == entity.getCompoundVideoSupportOfflineDownload()
                        || 1 == entity.getCompoundEtextSupportOfflineDownload())) {
            mLayoutCourseDetailCache.setVisibility(View.VISIBLE);
        }

        //1代表支持离线下载
        if (1 == entity.getCourseType()
                && 1 == entity.getSingleSupportOfflineDownload()) {
            mLayoutCourseDetailCache.setVisibility(View.VISIBLE);
        }
        //课程类型为5时不显示缓存
        if (5 == entity.getCourseType()) {
            mLayoutCourseDetailCache.setVisibility(View.GONE);
        }

        mCompoundVideoType = entity.getCompoundVideoType();
        controlFirstInBtnShow();
        // Runs before getCourseDetail, so for a single-file course the catalog entity is already
        // built when the detail request is sent.
        reBuildDataToDownLoad(entity);
        getPresenter().getCourseDetail(entity, mCourseId, mTrainTaskId, false);

        dialogStarEntity = entity;
    }

    /**
     * 重封装数据 方便参数和遍历 传递缓存工具类
     */
    private void reBuildDataToDownLoad(CourseEnterDataEntity entity) {

        //1.单文件
        if (1 == entity.getCourseType()) {
            courseCatalogTopicNodeResultEntity = new CourseCatalogTopicNodeResultEntity();

            List<CourseCatalogTopicNodeResultEntity.Activity> activities = new ArrayList<>();
            CourseCatalogTopicNodeResultEntity.Activity activity = new CourseCatalogTopicNodeResultEntity.Activity();
            activity.setActivityTypeEnum("Video");
            activity.setCourseId(entity.getCourseId()); //单文件的课程id
            // The activity id is the course id with "1" appended, e.g. course "abc" gives "abc1".
            activity.setId(entity.getCourseId() + "1");//单文件的课程id + 1
            activity.setResourceDownloadSize(entity.getSingleResourceDownloadSize());
            activity.setEname(entity.getSingleResourceName());
            activity.setResourceTransformedUrl(entity.getSingleResourceTransformedUrl());
            activities.add(activity);

            List<CourseCatalogTopicNodeResultEntity.Topic> topicList = new ArrayList<>();
            CourseCatalogTopicNodeResultEntity.Topic topic = new CourseCatalogTopicNodeResultEntity.Topic();
            topic.setActivitys(activities);
            topicList.add(topic);

            CourseCatalogTopicNodeResultEntity.CourseStructure courseStructure = new CourseCatalogTopicNodeResultEntity.CourseStructure();
            courseStructure.setTopics(topicList);

            courseCatalogTopicNodeResultEntity.setCourseStructure(courseStructure);
        }

    }


    private void controlFirstInBtnShow() {
        // Before sign-up every play button is hidden, whatever the resource type.
        if (BooleanEnum.True.getValue() != mIsSignUp) {
            hideMp3PlayBtn();
            hideDocumentPlayBtn();
            hideAll();
        } else {
            // Compound type 1 is treated as video and type 5 as audio; any other compound type
            // leaves the buttons unchanged.
            if (ActivityTypeEnum.CompoundResource.getValue() == mCurrentActivityType) {
                if (1 == mCompoundVideoType) {
                    hideMp3PlayBtn();
                    hideDocumentPlayBtn();
                } else if (5 == mCompoundVideoType) {
                    showMp3PlayBtn();
                    hideDocumentPlayBtn();
                    hideAll();
                }
            } else if (mCurrentActivityType == ActivityTypeEnum.Video.getValue()) {
                hideMp3PlayBtn();
                hideDocumentPlayBtn();
            } else if (mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
                showMp3PlayBtn();
                hideDocumentPlayBtn();
                hideAll();
            } else {
                hideMp3PlayBtn();
                showDocumentPlayBtn();
                hideAll();
            }
        }
    }


    /**
     * function: 根据资源类型 控制播放 在播 的三种按钮显示与隐藏
     * 音频播放时只显示播放动画，视频播放和混合资源播放视频时只显示粉色视频播放按钮，音频只显示黄色音频播放按钮
     */
    private void controlPlayBtnShow() {
        if (mCurrentActivityType == ActivityTypeEnum.Video.getValue()) {
            hideLayoutPlayBtn();
            mGifIv.setVisibility(View.GONE);
        } else if (mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
            hideMp3PlayBtn();
            // While audio plays the animated GIF takes the place of the play buttons. The GIF is
            // cached in its source form.
            mGifIv.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.res_app_gif_music_play_bg).asGif().diskCacheStrategy
                    (DiskCacheStrategy.SOURCE).into(mGifIv);

        } else if (mCurrentActivityType == ActivityTypeEnum.CompoundResource.getValue()) {
            if (1 == mCompoundVideoType) {
                hideLayoutPlayBtn();
                mGifIv.setVisibility(View.GONE);
            } else if (5 == mCompoundVideoType) {
                hideMp3PlayBtn();
                hideLayoutPlayBtn();
                mGifIv.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.res_app_gif_music_play_bg).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGifIv);

            }
        }
    }

    /**
     * function: 根据资源类型 控制播放完毕后显示的播放按钮
     * 音频播放时只显示黄色音频播放按钮，视频播放和混合资源播放视频时只显示粉色视频播放按钮，
     * 如果播放的为图片或文档则直接显示文档点击按钮
     */
    private void controlCompletionBtnShow() {
        if (mCurrentActivityType == ActivityTypeEnum.Video.getValue()) {
            showLayoutPlayBtn();
            hideMp3PlayBtn();
        } else if (mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
            showMp3PlayBtn();
            hideLayoutPlayBtn();
        } else if (mCurrentActivityType == ActivityTypeEnum.Pic.getValue()
                || mCurrentActivityType == ActivityTypeEnum.Etext.getValue()) {
            showDocumentPlayBtn();
            hideLayoutPlayBtn();
            hideMp3PlayBtn();
        } else if (mCurrentActivityType == ActivityTypeEnum.CompoundResource.getValue()) {
            if (1 == mCompoundVideoType) {
                showLayoutPlayBtn();
                hideMp3PlayBtn();
            } else if (5 == mCompoundVideoType) {
                showMp3PlayBtn();
                hideLayoutPlayBtn();
            }
        }
    }

    /**
     * function: 根据资源类型 在暂停播放视频时控制显示的播放按钮
     */
    private void controlPauseBtnShow() {
        if (mCurrentActivityType == ActivityTypeEnum.Video.getValue()) {
            showLayoutPlayBtn();
        } else if (mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
            hideMp3PlayBtn();
        } else if (mCurrentActivityType == ActivityTypeEnum.Pic.getValue()
                || mCurrentActivityType == ActivityTypeEnum.Etext.getValue()) {
            showDocumentPlayBtn();
        } else if (mCurrentActivityType == ActivityTypeEnum.CompoundResource.getValue()) {
            if (1 == mCompoundVideoType) {
                showLayoutPlayBtn();
            } else if (5 == mCompoundVideoType) {
                hideMp3PlayBtn();
            }
        }
    }

    @Override
    public void onGetCourseEnterDataFailed(String msg) {
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onGetCourseEnterDataFailed" + msg);
        // Even a failed entry-data request sets isComplete.
        isComplete = true;
    }
}
