package net.ralrivel.project.volcano.function.course.view;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.WebActivityPPtx;
import net.ralrivel.project.corelib.base.WebActivityUrlPPtx;
import net.ralrivel.project.corelib.common.doc.DocViewer;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.CourseDetailEntity;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {

    @BindView(R.id.layout_player_container)
    LinearLayout mLayoutPlayerContainer;
    @BindView(R.id.iv_course_cover_image)
    ImageView mIvCourseCoverImage;
    @BindView(R.id.layout_play_big_button)
    View mLayoutPlayButton;
    @BindView(R.id.layout_normal_back_button_container)
    View mBackButtonContainer;
    private CourseDetailEntity mAncherEntity = null;
    private IjkPlayer mPlayer;
    /**
     * 拖拽控制: 1 拖拽, 其他 不拖拽
     */
    private int mVideoDragControl = 2;

    /**
     * 视频地址
     */
    private String mVideoSourseUrl;

    private JSONObject mCurrentResObj;

    private CourseEnterDataEntity mCourseEnterData;

    private int mCurrentActivityType = -1;

    /**
     * 查看过最大的position(currentPosition)
     */
    private int mMaxPosition = 0;
    /**
     * 当前播放过的position(currentPosition)的最大值(包括快进和后退)
     */
    private int mLocalMaxPosition = 0;
    /**
     * 有效时长
     */
    private int mLocalMaxCurrentPos = 0;

    private int mAssessmentLength = -1;
    /**
     * 当前播放过的position(currentPosition)的总数(包括快进和后退)
     */
    private int mLength = 0;
    /**
     * 目录课程时长
     */
    private int mMuluDuration = 0;
    /**
     * 距离上次上传时间的时长(播放时长 包括快进和后退)
     */
    private int mLastLength = -1;


    private CourseDetailSummaryEntity mCourseDetailSummaryEntity = null;

    /**
     * 离合格的剩余时长
     */
    private int mLeftLength = -1;
    /**
     * 是否通过
     */
    private int mPassed = -1;
    /**
     * 目录课程是否通过
     */
    private int mMuluPassed = -1;
    /**
     * 是否参加考试
     */
    private int mTakeExam = -1;
    /**
     * 手动拖动进度条标志
     */
    private boolean mChangedByUser = false;

    /**
     * 任务id
     */
    private String mTaskId = "";
    /**
     * 项目id
     */
    private String mProjectId;

    /**
     * 专题id
     */
    private String mTrainId;

    /**
     * 项目任务id
     */
    private String mTrainTaskId;

    /**
     * 存储碎片集合
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    private CacheEntity mCachedEntity;
    private CacheDao mCacheDao;

    private int mCompoundVideoType;

    /**
     * 定义回调接口
     */
    public interface Callback {
        public void onUploadTimeSucc(JSONObject result);

        public void onUploadTimeFail();
    }

    /*
 * 打开文档的方法
 */
    public void openDoc(int courseType, int activityType, final JSONObject resObj) throws JSONException {
        //页面是否被销毁
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        String url = null;
        ActivityTypeEnum type = ActivityTypeEnum.parse(activityType);
        if (ActivityTypeEnum.Etext.equals(type) || ActivityTypeEnum.Pic.equals(type)) {
            try {
                String etextUrl = resObj.getString("etextUrl");
                mCachedEntity = mCacheDao.findCacheByUrl(etextUrl);
                // The local copy is used only when the downloaded count equals the file size; a
                // partial download falls back to the remote URL. The folder name is the file name
                // without its last extension.
                if (mCachedEntity != null && mCachedEntity.getDownloadFileNum() == mCachedEntity.getFileSize()) {
                    String filePath = AppContext.getInstance().getVidoPath() + UserManager.getInstance().getUserDirectory() + "/" + mCachedEntity.getFileName().substring(0, mCachedEntity.getFileName().lastIndexOf(".")) + "/";
                    url = filePath + mCachedEntity.getFileName();
                    Log.e("docUrl", "url == " + mVideoSourseUrl);
                } else {
                    url = resObj.getString("etextUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ActivityTypeEnum.URL.equals(type)) {
            url = resObj.getString("courseUrl");
        }
        // This covers an unknown activity type, a failed lookup of the cached or remote URL, and
        // an empty value; the user sees a failure toast and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            AeduToastUtil.show("资源打开失败");
            return;
        }
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("userId", getCurrentUserId());
        commonParams.put("projectId", mProjectId);
        commonParams.put("trainId", mTrainId);
        commonParams.put("trainTaskId", mTrainTaskId);
        commonParams.put("taskId", mTaskId);
        commonParams.put("actionId", resObj.getString("actionId"));
        commonParams.put("actionType", resObj.getString("actionType"));
        if (ActivityTypeEnum.URL.equals(type)) {
            Intent intent;
            if (url != null) {
                // URLs ending in story.html open in a different web activity than other course
                // URLs.
                if (url.endsWith("story.html")) {
                    intent = new Intent(this, WebActivityUrlPPtx.class);
                } else {
                    intent = new Intent(this, WebActivityPPtx.class);
                }
                intent.putExtra("filePath", url);
                intent.putExtra("EXTRA_LAST_STATE", resObj.toString());
                intent.putExtra("EXTRA_LAST_COMMON_PARAMS", GsonUtil.toJson(commonParams));
                // mCourseDetailSummaryEntity must already be loaded here, because it is
                // dereferenced without a null check.
                if (mCourseDetailSummaryEntity.getCourseName() != null) {
                    intent.putExtra("title", mCourseDetailSummaryEntity.getCourseName());
                }
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } else {
            // The viewer mode passed in is 1 when the resource carries a courseUrl and 2
            // otherwise.
            DocViewer.start(this, url, resObj.has("courseUrl") ? 1 : 2, resObj, commonParams, new DocViewer.Callback() {
                @Override
                public void onUploadTimeSucc(JSONObject result) {
                    // 刷新章节列表的学习状态
                    mPassed = resObj.optInt("passed");
                    Log.e("updateRemainTime", "1068mpassed " + mPassed);
                    mTakeExam = resObj.optInt("takeExam");
                    // The study state is 3 when the activity is passed and 2 otherwise. An
                    // unpassed exam activity is shown as 1.
                    String currentStudyState = "2";
                    if (mPassed == 1) {
                        currentStudyState = "3";
                    }
                    if (mCurrentActivityType == ActivityTypeEnum.Exam.getValue() && !"3".equals(currentStudyState)) {
                        currentStudyState = "1";
                    }
                    for (Fragment fragment : mFragmentList) {
                        if (fragment instanceof CourseDetailCatalogFragment) {
                            ((CourseDetailCatalogFragment) fragment).setCurrentStudyState(currentStudyState);
                        }
                    }
                }

                @Override
                public void onUploadTime(int lastLength) {
                    try {
                        // The latest reported length is written back into the current resource
                        // object; a JSON error leaves it unchanged.
                        mCurrentResObj.put("length", lastLength);
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onAssessmentLengthReached() {

                }

                @Override
                public void onTimeTick(int length) {
                }
            });
        }
    }

    /**
     * 隐藏所有控件
     */
    public void hideAll() {
        mBackButtonContainer.setVisibility(View.GONE);
        mIvCourseCoverImage.setVisibility(View.GONE);
        mLayoutPlayerContainer.setVisibility(View.GONE);
        mLayoutPlayButton.setVisibility(View.GONE);
    }


    private void initPlayer() {
        // Listeners are attached only once, when the player is first created; later calls reuse
        // the existing player.
        if (mPlayer == null) {
            mPlayer = new IjkPlayer(this, true);
            mPlayer.setShowNavIcon(true);
            mPlayer.setAllowBackwardDrag(true);
            mPlayer.setOnPlayerStateListener(new IjkPlayer.OnPlayerStateListener() {
                @Override
                public void onError() {

                }

                @Override
                public void onLoading() {

                }

                // When audio or video ends, the next catalog node is loaded automatically only if
                // it is also audio or video. Other activity types leave playback stopped.
                @Override
                public void onComplete() {
                    CourseDetailCatalogFragment fragment = getCourseDetailCatalogFragment();
                    if (fragment != null) {
                        TreeNode node = fragment.getNextNode();
                        if (node != null) {
                            try {
                                if (node.getValue() != null) {
                                    CourseCatalogTopicNodeResultEntity.Activity currentNode = (CourseCatalogTopicNodeResultEntity.Activity) node.getValue();
                                    //音频或者视频播放完后继续播放
                                    if (currentNode.getActivityType() == ActivityTypeEnum.Video.getValue() || currentNode.getActivityType() == ActivityTypeEnum.Mp3.getValue()) {
                                        loadResource(node, true, currentNode.getActivityType(), currentNode.getId(), currentNode.getPosition());
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                }

                @Override
                public void onPlay() {
                    hideLayoutPlayBtn();
                }
            });

            mPlayer.setOnPreparedListener(new IjkPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    Log.e("testtest", "onPrepared");
                }
            });

            mPlayer.setOnCompletionListener(new IjkPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    Log.e("testtest", "onCompletion");
                    //显示播放完成按钮
                    controlCompletionBtnShow();
                    //有下一个节点、不允许拖拽且用户手动拖动过进度条时不上传
                    CourseDetailCatalogFragment fragment = getCourseDetailCatalogFragment();
                    if (fragment != null) {
                        TreeNode node = fragment.getNextNode();
                        if (node != null) {
                            try {
                                if (node.getValue() != null) {

                                    // At the end of playback, if a next catalog node exists,
                                    // dragging is not allowed and the user moved the progress bar,
                                    // this completion is not uploaded.
                                    if (1 != mVideoDragControl && mChangedByUser) {
                                        Log.e("uploadvideoLength", "1217");
                                        return;
                                    }

                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    Log.e("uploadvideoLength", "1227");
                    uploadWatchTime();
                    Log.e("updateRemainTime", "1227");
                }
            });

            mPlayer.setOnPauseListener(new IjkPlayer.OnPauseListener() {
                @Override
                public void onPause() {
                    Log.e("testtest", "onPause");
                    controlPauseBtnShow();
                }
            });

            mPlayer.setOnTimeInterceptListener(new IjkPlayer.OnTimeInterceptListener() {
                long newPosition = -1;
                private long lastTick = -1;

                @Override
                public boolean onTimeIntercept(long position, boolean allowBackwardDrag, boolean changedByUser) {
                    if (changedByUser) {
                        mChangedByUser = true;
                    }
                    long tick = getCurrentTick();
                    if (lastTick != tick) {
                        Log.e("onProgressSlide", "1099 tick==  " + tick + "lastTick== " + lastTick);
                        // The first tick after playback starts compares against lastTick of -1, so
                        // offsetTime is tick + 1 seconds; for example, a tick of 0 counts as one
                        // second watched.
                        int offsetTime = (int) (tick - lastTick);
                        // Only forward movement of the tick is counted; a backward jump makes
                        // offsetTime negative and adds nothing to mLength or mLeftLength.
                        if (offsetTime > 0) {
                            Log.e("onProgressSlide", "1099 offsetTime==  " + offsetTime);
                            // With dragging allowed, a jump counts its full size in seconds, and
                            // mLeftLength only drops while the tick is past the furthest point
                            // already reached. For example, jumping from 10 to 40 with
                            // mLocalMaxPosition at 10 takes 30 off mLeftLength.
                            if (1 == mVideoDragControl) {
                                mLength += offsetTime;
                                if (tick > mLocalMaxPosition && 1 != mPassed) {
                                    mLeftLength -= offsetTime;
                                    Log.e("daojishizoubu", "1105 " + mLeftLength);
                                    // mLeftLength is clamped at 0 so the remaining-time display
                                    // never goes negative.
                                    if (mLeftLength < 0) {
                                        mLeftLength = 0;
                                    }
                                }
                            } else {
                                // Without dragging, each changed tick counts as exactly one second
                                // whatever the jump size, so seeking cannot inflate the watched
                                // time.
                                Log.e("daojishizoubu", "1111 " + mLeftLength);
                                mLength++;
                                if (3 == mCourseEnterData.getCourseType()) {
                                    if (1 == mVideoDragControl) {
                                        mLocalMaxCurrentPos++;
                                    } else {
                                        // For course type 3 without dragging, effective time stops
                                        // growing at mMuluDuration. Reaching that cap after a
                                        // manual seek triggers one upload, and the flag is cleared
                                        // so the upload is not repeated on every later tick.
                                        if (mLocalMaxCurrentPos < mMuluDuration) {
                                            mLocalMaxCurrentPos++;
                                        } else if (mLocalMaxCurrentPos == mMuluDuration && mChangedByUser) {
                                            uploadWatchTime();
                                            Log.e("uploadvideoLength", "" + mLocalMaxCurrentPos + "  " + mMuluDuration);
                                            mChangedByUser = false;
                                        }
                                    }
                                } else {
                                    mLocalMaxCurrentPos++;
                                }

                                if (3 == mCourseEnterData.getCourseType()) {
                                    if (1 == mVideoDragControl) {
                                        if (1 != mMuluPassed) {
                                            mLeftLength -= 1;
                                            Log.e("daojishizoubu", "1115 " + mLeftLength);
                                            if (mLeftLength < 0) {
                                                mLeftLength = 0;
                                            }
                                        }
                                    } else {
                                        if (1 != mMuluPassed && mLocalMaxCurrentPos < mMuluDuration) {
                                            mLeftLength -= 1;
                                            Log.e("daojishizoubu", "1115 " + mLeftLength);
                                            if (mLeftLength < 0) {
                                                mLeftLength = 0;
                                            }
                                        }
                                    }
                                } else {
                                    if (1 != mPassed) {
                                        mLeftLength -= 1;
                                        Log.e("daojishizoubu", "1115 " + mLeftLength);
                                        if (mLeftLength < 0) {
                                            mLeftLength = 0;
                                        }
                                    }
                                }
                            }
                            onTimeTick((int) tick);
                        }
                        Log.e("daojishizoubu", "1123 " + mLeftLength);
                        // The new position is computed only when the second changes, and it is
                        // stored for onReset. A value below 0 means the position is left alone and
                        // the intercept returns false.
                        newPosition = allowBackwardDrag(position, tick, lastTick, mAncherEntity, changedByUser);
                        // lastTick must be updated after the offset is computed; otherwise the
                        // next tick would measure against a stale value and double count.
                        lastTick = tick;
                    } else {
                        Log.e("daojishizoubu", "1125 " + mLeftLength);
                        // Repeated callbacks within the same second reset newPosition to -1, so no
                        // seek is requested and nothing is counted twice.
                        newPosition = -1;
                    }
                    if (newPosition >= 0) {
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean onWatchedTimeIntercept(long position, boolean allowBackwardDrag) {
                    return false;
                }

                @Override
                public long onReset() {
                    return newPosition;
                }
            });

            mPlayer.setOnReStartListener(new IjkPlayer.OnReStartListener() {
                @Override
                public boolean onReStart(String url) {
                    hideLayoutPlayBtn();
                    return true;
                }
            });
            mPlayer.setOnCourseRePlayClickListener(new IjkPlayer.onCourseReplayClickListener() {
                @Override
                public void onCourseRePlay() {
                    hideLayoutPlayBtn();
                    if (getCurrentUser() != null && 1 == getCurrentUser().getAddWaterMark()) {
                        // The watermark timer runs only for users with the watermark flag set.
                        // Compound type 5 and MP3 activities use the audio timer instead of the
                        // video timer.
                        if (5 != mCompoundVideoType && ActivityTypeEnum.Mp3.getValue() != mCurrentActivityType) {
                            startTimer();
                        } else {
                            startMp3Timer();
                        }
                    }
                }

            });
        }
    }

    private int getCurrentTick() {


        // The position is truncated to whole seconds; for example, 59999 ms gives tick 59.
        int currentTick = mPlayer.getCurrentPosition() / 1000;


        // At the very end of the media, a leftover fraction is rounded up. For example, a duration
        // of 125400 ms gives tick 126 instead of 125, so the last partial second still counts.
        if (mPlayer.getCurrentPosition() == mPlayer.getDuration()) {
            int offset = mPlayer.getCurrentPosition() % 1000;

            //播放结束时不足一秒的部分按一秒计
            if (offset != 0) {
                currentTick += 1;
            }
        }

        Log.e("daojishizoubu", "1194  ==" + currentTick);

        return currentTick;
    }

    private void onTimeTick(int tick) {
        //video展示出来的时间,单位为秒
        mLocalMaxPosition = Math.max(tick, mLocalMaxPosition);
        Log.e("timeclick", " mLocalMaxPosition== " + mLocalMaxPosition + " tick== " + tick);
        updateRemainTime(getResources().getConfiguration().orientation);
        Log.e("ooppopotick", tick + " == tick 1335");
        // An upload happens at every whole minute of the displayed position (60, 120, ...), but
        // never at 0.
        if (tick != 0 && tick % 60 == 0) {
            Log.e("ooppopotick", tick + " == tick1337");
            uploadWatchTime();
            Log.e("updateRemainTime", "1427");
        } else {
            if (1 == mVideoDragControl) {
                Log.e("ooppopotick", "1341 mAssessmentLength" + mAssessmentLength + " mMaxPosition" + mMaxPosition);
                //根据上次上传的mMaxPosition
                if (mMaxPosition < mAssessmentLength && tick == mAssessmentLength) {
                    Log.e("ooppopotick", "1344 mAssessmentLength" + mAssessmentLength + " mMaxPosition" + mMaxPosition);
                    uploadWatchTime();
                    Log.e("updateRemainTime", "1437");
                }
            } else {
                Log.e("ooppopotick", "1349 mAssessmentLength" + mAssessmentLength + " mLastLength" + mLastLength + " mLength" + mLength);
                // Without dragging, the extra upload fires when the accumulated seconds equal the
                // assessment length exactly. Because mLength grows by one per tick in this mode,
                // that equality is hit exactly once.
                if (mLastLength < mAssessmentLength && mLength == mAssessmentLength) {
                    Log.e("ooppopotick", "1352 mAssessmentLength" + mAssessmentLength + " mLastLength" + mLastLength + " mLength" + mLength);
                    uploadWatchTime();
                    Log.e("updateRemainTime", "1446");
                }
            }
        }
    }

    /**
     * 获取实际观看时长
     */
    private int calcActualWatchLength() {
        int actualWatchLength;
        // Both branches report only the increase since the previous upload, so repeated uploads
        // never send the same seconds twice. For example, with dragging allowed, mLocalMaxPosition
        // 90 and mMaxPosition 60 give 30.
        if (1 == mVideoDragControl) {
            //有效时长=本次最大位置-上一次有效最大位置
            actualWatchLength = Math.max(0, mLocalMaxPosition - mMaxPosition);
        } else {
            //有效时长=当前播放过的position(currentPosition)的总数-距离上次上传时间的时长(播放时长 包括快进和后退)
            actualWatchLength = (mLength - mLastLength);
        }
        //用当前的播放位置更新上次有效的最大位置
        mMaxPosition = Math.max(mLocalMaxPosition, mMaxPosition);
        //更新最后一次上传的播放时长
        mLastLength = mLength;
        return actualWatchLength;
    }

    /**
     * 上传当前播放记录
     */
    private void uploadWatchTime() {
        // Uploading is skipped until the course entry data is set, since the activity type comes
        // from it.
        if (mCourseEnterData != null && mTaskId != null) {
            uploadWatchTime(false, null, true, mCourseEnterData.getActivityType(), mTaskId, 0, null);
        }
    }

    /**
     * 上传倒计时
     */
    public void CountDownUploadTime() {
        uploadWatchTime();
        Log.e("updateRemainTime", "1470");
    }
}
