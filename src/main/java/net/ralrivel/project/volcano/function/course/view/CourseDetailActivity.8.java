package net.ralrivel.project.volcano.function.course.view;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseDetailEntity;
import net.ralrivel.project.corelib.entity.CourseDetailInfoEntity;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.exam.OtsData;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import net.ralrivel.project.volcano.function.exam.view.ExamCourseStartActivity;

import org.json.JSONException;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.media.IjkPlayer;
import tv.danmaku.ijk.media.player.media.MyReplayLiveSpeedAdapter;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {

    @BindView(R.id.layout_normal_back_button_container)
    View mBackButtonContainer;

    @BindView(R.id.iv_course_cover_image)
    ImageView mIvCourseCoverImage;
    @BindView(R.id.layout_player_container)
    LinearLayout mLayoutPlayerContainer;

    private CourseDetailEntity mAncherEntity = null;
    private IjkPlayer mPlayer;
    private ExamStudyEntranceEntity mResult;

    private MyReplayLiveSpeedAdapter myReplayLiveSpeedAdapter;
    private JSONObject mCurrentResObj;
    private String mCourseId;
    private String mUserVideoId;
    private String mUserCompoundId;
    private int mActionType;
    private String mActionId;
    private String mUserId;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;

    private int mVideoDragControl = 2;
    private int mMaxPosition = 0;
    private int mLocalMaxPosition = 0;
    private int mLocalMaxCurrentPos = 0;
    private int mAssessmentLength = -1;
    private int mLength = 0;
    private int mLastPosition = 0;
    private int mLastLength = -1;
    private int mLeftLength = -1;
    private int mPassed = -1;
    private int mMuluPassed = -1;
    private int mTakeExam = -1;
    private boolean mChangedByUser = false;
    private int mIsSignUp = 2;
    private String mTaskId = "";
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String mVideoSourseUrl;
    private int mCurrentActivityType = -1;
    private String mCurrentActivityId = null;
    private String mCurrentStudyState = "";


    @Override
    public void onLoadResourceSucc(TreeNode node, boolean autoPlay, int courseType, int activityType, String taskId, int pos, JSONObject resObj) {

        // The flag is cleared first, so the changes made during this load are not treated as user
        // actions.
        mChangedByUser = false;

        // Callbacks can arrive after the screen closes; touching views or the player then would
        // act on a dead activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // With no resource data, the loading dialog must still be dismissed, or it stays on
        // screen.
        if (resObj == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("资源获取失败");
            return;
        }

        // The catalog fragment is told about the node before any playback decision, so its
        // selection reflects the loaded item even when a later branch fails.
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof CourseDetailCatalogFragment) {
                ((CourseDetailCatalogFragment)fragment).onLoadResourceSucc(node);
            }
        }

        // 当前资源
        mCurrentResObj = resObj;

        // 检查该资源是考试还是测试
        try {
            // getInt throws on a missing key, in which case mTakeExam keeps the value from the
            // previously loaded resource.
            mTakeExam = resObj.getInt("takeExam");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 当前资源id
        mCurrentActivityId = taskId;
        // 视频拖动限制默认为允许快进，向后拖动
        mVideoDragControl = 2;
        // 当前资源类型
        mCurrentActivityType = activityType;

        try {
            mVideoDragControl = resObj.getInt("videoDragControl");
            // A value of 1 forbids dragging backward and any other value allows it. If the key is
            // missing, getInt throws and the call is skipped, so the player keeps its previous
            // setting.
            mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
        } catch (Exception e) {
        }


        // Course type 3 only adjusts which controls are visible. Playback itself is decided by the
        // course type checks further down.
        if (3 == courseType) {
            // 资源子类型
            String videoType = "";
            if (ActivityTypeEnum.CompoundResource.getValue() == mCurrentActivityType) {
                try {
                    videoType = resObj.getString("videoType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(videoType)) {// 视频加文档类型
                    mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
                    hideMp3PlayBtn();
                    hideDocumentPlayBtn();
                } else if("5".equals(videoType)) {
                    mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
                    hideAll();
                    hideDocumentPlayBtn();
                }
            } else if (ActivityTypeEnum.Video.getValue() == mCurrentActivityType) {
                // 视频类型
                mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
                hideMp3PlayBtn();
                hideDocumentPlayBtn();

            } else if (ActivityTypeEnum.Mp3.getValue() == mCurrentActivityType) {
                // 音频类型
                mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
                hideAll();
                hideDocumentPlayBtn();

            } else if (ActivityTypeEnum.Exam.getValue() == mCurrentActivityType) {
                // 考试类型

            }else{// 文档类型
                hideMp3PlayBtn();
                mBackButtonContainer.setVisibility(View.GONE);
                mLayoutPlayerContainer.setVisibility(View.GONE);
                hideLayoutPlayBtn();
                showDocumentPlayBtn();
            }
        }


        try {
            // optInt yields 0 for a missing key, so a fresh resource starts with maxPosition,
            // leftLength and passed all at 0 rather than the -1 field defaults.
            mMaxPosition = resObj.optInt("maxPosition");
            Log.e("uploadvideoLength", "3186 mMaxPosition== " + mMaxPosition);
            // 本地记录的最远位置与接口返回的maxPosition一致
            mLocalMaxPosition = mMaxPosition;
            // Both local trackers start from the server's furthest point, so local progress only
            // grows from what was already recorded.
            mLocalMaxCurrentPos = mMaxPosition;
            mLeftLength = resObj.optInt("leftLength");
            Log.e("leftlength",""+mLeftLength);
            mPassed = resObj.optInt("passed");
            mMuluPassed = resObj.optInt("passed");
            Log.e("updateRemainTime", "3000 onLoadResourceSucc mpassed== " + mPassed);
            if (1 == mVideoDragControl) {
                // The furthest reachable point is only enforced in restricted mode. The server
                // value is in seconds and the player takes milliseconds.
                mPlayer.setCurrentMaxPosition(mMaxPosition * 1000);
            }

        } catch (Exception e) {
        }
        try {
            // The server's saved position overrides the pos argument. A missing "position" key
            // yields 0.
            pos = resObj.optInt("position");
            Log.e("laibakanakan", "" + pos);
            // 记录课程资源的最新位置
            mLastPosition = pos;
        } catch (Exception e) {
        }
        try {
            mLength = resObj.optInt("watchedLength");
            mLastLength = mLength;
        } catch (Exception e) {
        }



        Gson gson = new Gson();
        // The whole resource JSON is parsed again as an entity to reach the question anchor list.
        // A null list skips both anchor passes.
        mAncherEntity = gson.fromJson(String.valueOf(resObj), CourseDetailEntity.class);

        // 设置所有课程锚点的是否答完并提交题目的标志
        if (mAncherEntity != null && mAncherEntity.getCompoundEventListDto() != null) {
            List<CourseDetailInfoEntity> mVideoEventList = mAncherEntity.getCompoundEventListDto();
            for (CourseDetailInfoEntity entity : mVideoEventList) {
                // An anchor with forced value 2 counts as already answered once the learner's
                // furthest watched point (maxPosition) has reached it. Anchors and maxPosition
                // share one unit: seconds, since the player receives maxPosition × 1000.
                entity.setAlreadyAnswer(2 == entity.getForced() && entity.getAnchor() <= mMaxPosition);
            }
        }

        // 根据已做题的记录重新调整位置
        if (mAncherEntity != null && mAncherEntity.getCompoundEventListDto() != null) {
            List<CourseDetailInfoEntity> mVideoEventList = mAncherEntity.getCompoundEventListDto();
            for (CourseDetailInfoEntity entity : mVideoEventList) {
                // 在第一个强制答题的锚点之前停下
                if (1 == entity.getForced() && entity.getAnchor() <= pos) {
                    pos = entity.getAnchor() - 1;
                    break;
                }
            }
        }

        try {
            mAssessmentLength = resObj.optInt("assessmentLength");
        } catch (Exception e) {
            mAssessmentLength = -1;
        }


        // Course type 2 is a video shown alongside a document. The document fragment is given the
        // resource before the video starts.
        if (2 == courseType) {
            // 文档类型中的视频类型
            mLength = resObj.optInt("length");
            // The remaining assessment time is the required length minus what was already counted,
            // never below zero. For example, 600 − 450 = 150, while 400 against a counted 450
            // gives 0.
            if (mAssessmentLength > mLength) {
                mLeftLength = mAssessmentLength - mLength;
            } else {
                mLeftLength = 0;
            }

            try {
                if (mUserCompoundId != null) {
                    mUserCompoundId = null;
                }
                if (mActionType != 0) {
                    mActionType = 0;
                }
                if (mActionId != null) {
                    mActionId = null;
                }

                // optString returns an empty string rather than null for missing keys, so these
                // fields are non-null after this point.
                mUserCompoundId = resObj.optString("userCompoundId");
                mActionType = resObj.optInt("actionType");
                mActionId = resObj.optString("actionId");
                for (int i = 0; i < mFragmentList.size(); i++) {
                    Fragment fragment = mFragmentList.get(i);
                    if (fragment instanceof CourseDetailDocFragment) {
                        ((CourseDetailDocFragment)fragment).showDoc(resObj, mActionId, mActionType);
                        break;
                    }
                }
                mVideoSourseUrl = resObj.optString("videoUrl");
                // 设置视频拖动类别 1 : 不允许向后拖动      2:允许向后拖动
                mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
                if (autoPlay) {
                    if (1 == mPassed) {
                        Toast.makeText(this, "当前资源已观看过,不再记录考核时长", Toast.LENGTH_SHORT).show();
                    }

                    playVideo(resObj.optString("videoUrl"), pos);
                    Log.e("playVideo", "2768 pos== " + pos);
                }
            } catch (JSONException e) {

            }
        } else if (5 == courseType) {// 文档类型
            try {
                openDoc(courseType, activityType, resObj);
            } catch (Exception e) {
                AeduToastUtil.show("文档打开失败");
            }
        } else {
            // The speed adapter selection is set back to entry 3 before any new media plays.
            if (null != myReplayLiveSpeedAdapter) {
                myReplayLiveSpeedAdapter.setCurrentPosition(3);
            }

            if (ActivityTypeEnum.Video.getValue() == activityType) {// 视频类型
                hideMp3PlayBtn();
                try {
                    if (mUserVideoId != null) {
                        mUserVideoId = null;
                    }
                    if (mActionType != 0) {
                        mActionType = 0;
                    }
                    if (mActionId != null) {
                        mActionId = null;
                    }
                    if (mVideoSourseUrl != null) {
                        mVideoSourseUrl = null;
                    }

                    mUserVideoId = resObj.optString("userVideoId");
                    mActionType = resObj.optInt("actionType");
                    mActionId = resObj.optString("actionId");
                    // The download URL is preferred; the transformed URL is used only when the
                    // download URL is empty.
                    if (resObj.optString("resourceDownloadUrl") != null && !StringUtil.isEmpty(resObj.optString("resourceDownloadUrl"))) {
                        mVideoSourseUrl = resObj.optString("resourceDownloadUrl");
                    } else {
                        if (resObj.optString("transformedUrl") != null) {
                            mVideoSourseUrl = resObj.optString("transformedUrl");
                        }
                    }
                    if (autoPlay) {
                        if (1 == mPassed) {
                            Toast.makeText(this, "当前资源已观看过,不再记录考核时长", Toast.LENGTH_SHORT).show();
                            // A resource that is already passed always restarts from 0 and ignores
                            // the saved position. Only this video branch does that; audio still
                            // resumes at pos.
                            playVideo(mVideoSourseUrl, 0);
                            Log.e("playVideo", "2564 pos== " + pos);
                        } else {
                            playVideo(mVideoSourseUrl, pos);
                            Log.e("playVideo", "2807 pos== " + pos);
                        }
                        Log.e("replayPosition", "" + pos);
                    }

                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            } else if (ActivityTypeEnum.Etext.getValue() == activityType || ActivityTypeEnum.Pic.getValue() == activityType) {
                // 图片，文本类型
                try {
                    // Text and picture resources show the cover image, so running video is stopped
                    // rather than paused.
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    hideAll();
                    mBackButtonContainer.setVisibility(View.VISIBLE);
                    mIvCourseCoverImage.setVisibility(View.VISIBLE);
                    if (autoPlay) {
                        openDoc(courseType, activityType, resObj);
                    }
                } catch (JSONException e) {

                }

            } else if (ActivityTypeEnum.Mp3.getValue() == activityType) {// 音频类型
                // Audio pauses the current player before switching sources. The cover and back
                // button are hidden because the audio controls take their place.
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                hideAll();
                mBackButtonContainer.setVisibility(View.GONE);
                mIvCourseCoverImage.setVisibility(View.GONE);
                try {
                    if (mUserVideoId != null) {
                        mUserVideoId = null;
                    }
                    if (mActionType != 0) {
                        mActionType = 0;
                    }
                    if (mActionId != null) {
                        mActionId = null;
                    }
                    if (mVideoSourseUrl != null) {
                        mVideoSourseUrl = null;
                    }

                    mUserVideoId = resObj.optString("userVideoId");
                    mActionType = resObj.optInt("actionType");
                    mActionId = resObj.optString("actionId");
                    if (resObj.optString("resourceDownloadUrl") != null && !StringUtil.isEmpty(resObj.optString("resourceDownloadUrl"))) {
                        mVideoSourseUrl = resObj.optString("resourceDownloadUrl");
                    } else {
                        if (resObj.optString("transformedUrl") != null) {
                            mVideoSourseUrl = resObj.optString("transformedUrl");
                        }
                    }

                    // 考核时长记录
                    try {
                        mAssessmentLength = resObj.optInt("assessmentLength");
                    } catch (Exception e) {
                        mAssessmentLength = -1;
                    }

                    if (autoPlay) {
                        if (1 == mPassed) {
                            Toast.makeText(this, "当前资源已观看过,不再记录考核时长", Toast.LENGTH_SHORT).show();
                        }
                        if (null != myReplayLiveSpeedAdapter) {
                            myReplayLiveSpeedAdapter.setCurrentPosition(3);
                        }
                        playVideo(mVideoSourseUrl, pos);
                        Log.e("playVideo", "2627 autoPlay " + autoPlay + "pos==" + pos);
                    }

                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            } else if (ActivityTypeEnum.Exam.getValue() == activityType) {// 考试类型
                try {
                    // Study state "3" opens the exam screen directly. Any other state first
                    // requests the exam entrance data, which arrives in onExamStudyEntranceSucc.
                    if ("3".equals(mCurrentStudyState)) {
                        // 跳转考试界面
                        jumpToCourseMiddle(taskId);
                    } else {
                        getPresenter().studyCourseEntrance(true, mUserId, mProjectId, mTrainId, mTrainTaskId, taskId, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AeduToastUtil.show("移动端暂不支持资源格式");
            }
        }
    }

    /**
     * 跳转考试界面
     */
    private void jumpToCourseMiddle(String taskId) {
        // The exam screen needs the training, task and train-task ids. If any is missing, a
        // maintenance message is shown instead of opening a screen with partial data.
        if (mTrainId == null || mTrainTaskId == null || mTaskId == null) {
            AeduToastUtil.show("试题正在维护中");
            return;
        }
        Intent intent = new Intent(CourseDetailActivity.this, ExamCourseStartActivity.class);
        intent.putExtra("userId", getCurrentUserId());
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("trainId", mTrainId);
        intent.putExtra("trainTaskId", mTrainTaskId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("examTaskId", taskId);
        // The exam center id is filled from the train task id.
        intent.putExtra("examCenterId", mTrainTaskId);// trainTaskId
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        intent.putExtra("isSignUp", mIsSignUp);
        startActivity(intent);
    }

    /***
     * 获取答卷信息回调
     *
     * @param result
     */
    @Override
    public void onExamStudyEntranceSucc(ExamStudyEntranceEntity result) {
        if (null == result) {
            return;
        }
        // The entrance result is kept so onEnterExamSucc can check attempt limits and pass the
        // time and score settings along.
        mResult = result;

    }

    @Override
    public void onExamStudyEntranceFailed(String msg) {
        AeduToastUtil.show(msg);
    }
    /**
     * 初始化答卷
     *
     * @param taskId
     */

    @SuppressLint("HandlerLeak")
    @Override
    public void onEnterExamSucc(String taskId) {
        LoadingProgressDialog.cancelLoadingDialog();
        // The attempt limit is only enforced when both the submit count and the limit are
        // positive. A limit of 0 therefore means no check here.
        if (null != mResult && mResult.getSubmitNum() > 0 && mResult.getLimitedTimes() > 0) {
            if (mResult.getSubmitNum() >= mResult.getLimitedTimes()) {
                // A limit of 1 gets its own message naming the single allowed attempt.
                if (1 == mResult.getLimited()) {
                    showShortToast("本次考试允许考1次，您已达到考试次数");
                } else {
                    showShortToast("您已超过限制次数，不能继续答题!");
                }

                return;
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserId);
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", taskId);// 课程中考试
        LoadingProgressDialog.cancelLoadingDialog();
        // The Handler binds to the calling thread's looper, so the reply is handled on the UI
        // thread where the toasts and startActivity can run.
        VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyCourse", Configs.VERSION_1, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingProgressDialog.cancelLoadingDialog();
                // The same request code is passed as the last argument of the request. Messages
                // carrying any other code are ignored.
                if (msg.arg1 == 590694) {
                    // A non-zero arg2 means failure, and obj then holds the error text; on success
                    // obj is the parsed OtsData.
                    if (msg.arg2 != 0) {
                        String m = (String) msg.obj;
                        AeduToastUtil.show(m);
                    } else {
                        OtsData otsData = (OtsData) msg.obj;
                        if (null != otsData) {
                            // A learner who already passed may not sit the exam again.
                            if (otsData.getPassed() == 1) {
                                showShortToast("您已通过，不能再考试!");
                                return;
                            }
                            OtsData examPaperDto = otsData.getExamPaperDto();
                            if (null != examPaperDto) {
                                /**
                                 * 答卷标识0=允许答题、1=超过指定考试次数不能答题、2=考试未开始、3=考试已过期、4=范围之内、5=考试阅卷、11=超过操作频率
                                 * */
                                if (examPaperDto.getAnswerPaperFlag() == 1) {
                                    showShortToast("答卷已超过指定次数!");
                                    return;
                                } else if (examPaperDto.getAnswerPaperFlag() == 2) {
                                    showShortToast("考试未开始!");
                                    return;
                                } else if (examPaperDto.getAnswerPaperFlag() == 3) {
                                    showShortToast("考试已过期!");
                                    return;
                                } else if (examPaperDto.getAnswerPaperFlag() == 4) {
                                    showShortToast("您不再考试范围之内!");
                                    return;
                                } else if (examPaperDto.getAnswerPaperFlag() == 5) {
                                    showShortToast("考试未评阅!");
                                    return;
                                } else if (examPaperDto.getAnswerPaperFlag() == 11) {
                                    showShortToast("操作过于频繁，请稍后再试!");
                                    return;
                                }
                            }
                            // A paper without any question sections opens nothing and shows no
                            // message.
                            if (null == examPaperDto.getPaper().getPsOutputDto() || examPaperDto.getPaper().getPsOutputDto().size() == 0) {
                                return;
                            }
                            // The exam home screen is opened for a fresh attempt: mode, pass
                            // state, progress and submit count all start at 0.
                            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_HOME);
                            intent.putExtra("answerMode", 0);
                            intent.putExtra("passed", 0);
                            intent.putExtra("examProgressFlag", 0);
                            intent.putExtra("projectCategory", 0);
                            intent.putExtra("isEnded", 0);
                            intent.putExtra("submitNum", 0);
                            intent.putExtra("examPreCheat", 0);
                            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
                            intent.putExtra("userId", mUserId);
                            intent.putExtra("projectId", mProjectId);
                            intent.putExtra("trainId", mTrainId);
                            intent.putExtra("trainTaskId", mTrainTaskId);
                            intent.putExtra("taskId", mTaskId);
                            intent.putExtra("courseId", mCourseId);
                            intent.putExtra("examTaskId", taskId);
                            intent.putExtra("otsData", examPaperDto);
                            // Duration and pass score are only sent when the entrance data
                            // arrived. Otherwise the exam screen gets no values for them.
                            if (null != mResult) {
                                intent.putExtra("examLength", mResult.getMaxMinute());
                                intent.putExtra("maxMinute", mResult.getMaxMinute());// 考试时间
                                intent.putExtra("passScore", mResult.getPassedScore());
                            }
                            // Time limit flag 2 marks an exam started from course detail.
                            intent.putExtra("timeLimitFlag", 2);// 课程详情页面中考试
                            intent.putExtra("isFromCourseDetailActivity", true);
                            startActivity(intent);

                        }


                    }
                }
            }
        }, 590694, OtsData.class);

    }


}
