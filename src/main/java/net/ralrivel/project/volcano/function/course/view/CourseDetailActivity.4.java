package net.ralrivel.project.volcano.function.course.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements
        ICourseDetailView {

    @BindView(R.id.layout_top_container)
    ViewGroup mLayoutTopContainer;

    @BindView(R.id.layout_play_big_button)
    View mLayoutPlayButton;

    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;

    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;

    @BindView(R.id.rl_document_danmu)
    RelativeLayout mDocumentDanmuRl;

    @BindView(R.id.app_video_speed)
    TextView mSpeedTv;

    @BindView(R.id.tv_dan_mu_content_course_document)
    TextView mDanmuDocTv;

    @BindView(R.id.rl_course_center_right_share)
    RelativeLayout mRlCourseCenterRightShare;

    private IjkPlayer mPlayer;

    private int mVideoDragControl = 2;

    private int mMaxPosition = 0;//最大观看时长
    private int mLocalMaxPosition = 0;//本地最大观看时长
    private int mLocalMaxCurrentPos = 0;//本地最大当前播放位置
    private int mAssessmentLength = -1;
    private int mLength;
    private int mMuluDuration = 0;
    private int mLeftLength = -1;
    private int mPassed = -1;
    private boolean mHasQuestionnaire = false;
    private boolean isClickDownLoad = false;

    private boolean mChangedByUser = false; //是否被用户拖动过进度条
    private CourseEnterDataEntity mCourseEnterData;

    private String mUserId;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private int mActionType;
    private String mActionId;
    private String mUserCompoundId;
    private String mUserVideoId;
    private int mCompoundVideoType;

    private CourseDetailAnchorDialog anchorDialog;
    private Fragment mCurrentFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private int mCurrentActivityType = -1;//当前课程类型
    //进度更新的时间间隔
    private long duration = 9000;
    //更新时间和滑动动画时间间隔
    private long animationTime = 14000;
    private int videoSpeedPlayback;//播放速度 0：不允许 1：允许

    /**
     * Reports the watched length for the current activity. When there is no action id or action
     * type, it loads the next resource instead of uploading. The callback is only reached on some
     * paths. It gets null when nothing was watched. It is never called when an upload is skipped,
     * or on the resource-loading path.
     */
    private void uploadWatchTime(final boolean loadRes, final TreeNode node, final boolean autoPlay, final int activityType, final String taskId, final int position, final Callback callback) {
        System.out.println(String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));

        // The count can come out negative, so it is clamped. A zero length then short-circuits the
        // method, so no upload and no resource load happen.
        int actualWatchLength = calcActualWatchLength();
        if (actualWatchLength < 0) {
            actualWatchLength = 0;
        }

        // With nothing to report, the caller still gets a success callback with a null response,
        // so it can continue its flow. Callers must handle a null JSONObject.
        if (actualWatchLength == 0) {

            if (null != callback) {
                callback.onUploadTimeSucc(null);
            }

            return;
        }

        PiwikUtil.event("course_detail_video_watch_length", Float.valueOf(actualWatchLength));
        Log.e("ooppopotick", actualWatchLength + " == actualWatchLength");
        // An upload needs both an action id and a non-zero action type. Otherwise the else branch
        // only loads the resource.
        if (mActionId != null && mActionType != 0) {
            int tick = getCurrentTick();
            // Course type 2 reports through compoundLength, and the other types through
            // videoLength.
            if (2 == mCourseEnterData.getCourseType()) {
                // If the assessment has already passed (mPassed == 1), or there is no compound id,
                // nothing is sent. The callback is then never invoked.
                if (null != mUserCompoundId && mPassed != 1) {
                    //如果考核已通过， 就不在上传时长

                    getPresenter().compoundLength(new Callback() {
                        @Override
                        public void onUploadTimeSucc(JSONObject response) {
                            if (loadRes && null != callback) {
                                callback.onUploadTimeSucc(response);
                            }
                        }

                        @Override
                        public void onUploadTimeFail() {
                            if (loadRes && null != callback) {
                                callback.onUploadTimeFail();
                            }
                        }

                    }, mUserId, mProjectId, mTrainId, mTrainTaskId, mActionId, mUserCompoundId, mActionType, actualWatchLength, tick, Math.max(tick, mMaxPosition));
                }

            } else {
                if (null != mUserVideoId) {
                    if (3 == mCourseEnterData.getCourseType()) {
                        // 1 means dragging is allowed, so the live tick and the furthest position
                        // can be reported. For example, with tick 120 and mMaxPosition 300, the
                        // max argument is 300.
                        if (1 == mVideoDragControl) {//如果允许拖动
                            getPresenter().videoLength(callback, mUserId, mProjectId, mTrainId, mTrainTaskId, mActionId, mUserVideoId, mActionType, actualWatchLength, tick, Math.max(tick, mMaxPosition));
                            Log.e("uploadvideoLength", "111111111111== " + actualWatchLength);
                        } else {
                            // With dragging disallowed, both positions are the locally tracked
                            // furthest position. They are sent only while it does not exceed
                            // mMuluDuration. Beyond that, the upload is silently skipped.
                            if (mLocalMaxCurrentPos <= mMuluDuration && 3 == mCourseEnterData.getCourseType()) {
                                getPresenter().videoLength(callback, mUserId, mProjectId, mTrainId, mTrainTaskId, mActionId, mUserVideoId, mActionType, actualWatchLength, mLocalMaxCurrentPos, mLocalMaxCurrentPos);
                                Log.e("uploadvideoLength", "222222222 == " + actualWatchLength + " " + mLocalMaxCurrentPos + " " + mMuluDuration + " mLocalMaxPosition== " + mLocalMaxPosition + "  mChangedByUser== " + mChangedByUser);
                            }
                        }

                    } else {
                        getPresenter().videoLength(callback, mUserId, mProjectId, mTrainId, mTrainTaskId, mActionId, mUserVideoId, mActionType, actualWatchLength, tick, Math.max(tick, mMaxPosition));
                        Log.e("uploadvideoLength", "3333333333== " + actualWatchLength);
                    }
                }
            }

        } else {
            // The resource load touches views and the presenter, so a finishing or destroyed
            // activity must not start one.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (loadRes) {
                getPresenter().loadResource(node, autoPlay, mCourseEnterData.getCourseType(), activityType, mUserId, mProjectId, mTrainId, mTrainTaskId, taskId, position);
            }
        }
    }

    private boolean mResourseIsMp3 = false;//当前资源是否是mp3
    private boolean mHasDocTab = false;//当前课程是否有文档tab页

    private boolean mIsClickExamStart = false;

    public void onClickExamBtn(boolean isClickExamStart){
        this.mIsClickExamStart = isClickExamStart;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Nothing here runs before a player exists, including the upload. The timers are still
        // stopped either way.
        if (mPlayer != null) {
            // 如果是音频资源, 并且来自练习和考核按钮的点击, 才需要视频暂停
            if (!mResourseIsMp3 || mIsClickExamStart) {
                mPlayer.getVideoView().pause();
                // The exam flag is a one-shot. It is cleared so that a later ordinary pause of
                // audio does not stop playback.
                mIsClickExamStart = false;

                // The big play button is shown again only for playable media. Text, picture, URL
                // and exam activities have nothing to resume.
                if (!mResourseIsMp3 && mCurrentActivityType != ActivityTypeEnum.Etext.getValue() && mCurrentActivityType != ActivityTypeEnum.Pic.getValue()
                        && mCurrentActivityType != ActivityTypeEnum.URL.getValue()
                        && mCurrentActivityType != ActivityTypeEnum.Exam.getValue()) {
                    mLayoutPlayButton.setVisibility(View.VISIBLE);
                }
            }

            uploadWatchTime();
            Log.e("updateRemainTime", "1623");
        }
        stopTimer();
        stopMp3Timer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mPlayer != null){
            // Coming back from a questionnaire toggles playback once, then clears the flag so
            // later resumes do not toggle again.
            if (mHasQuestionnaire) {
                mPlayer.doPauseResume();
                mHasQuestionnaire = false;
            }
            if (mCurrentActivityType == ActivityTypeEnum.Video.getValue() || mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
            }
        }
        // The anchor dialog is not kept across a pause and resume. It is dismissed and dropped so
        // a new one is built next time.
        if (null != anchorDialog && anchorDialog.isShowing()) {
            anchorDialog.dismiss();
            anchorDialog = null;
        }
        // The timers stopped in onPause are restarted here only after a download click. In other
        // cases they are restarted elsewhere, for example by resetTimer on rotation.
        if (isClickDownLoad) {
            startTimer();
            startMp3Timer();
            isClickDownLoad = false;
        }

    }

    private boolean isLandscape = false;//是否是横屏状态


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (mPlayer != null) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                full(true);
                isLandscape = true;
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
            } else {
                full(false);
                isLandscape = false;
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.VISIBLE);
            }

            // This must run before the remaining layout work, because it sets the landscape or
            // portrait intervals that the restarted timer uses.
            resetTimer(config);

            mPlayer.onConfigurationChanged(config);

            // The params are copied from the current ones so that the other fields are kept. Only
            // the height changes: full screen in landscape, a fixed dimension in portrait.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mLayoutTopContainer.getLayoutParams());
            params.height = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? ViewGroup.LayoutParams.MATCH_PARENT : this.getResources().getDimensionPixelSize(R.dimen.setting_length_560);

            // The document watermark overlay applies only when the user has watermarking on and
            // the course has a document tab. It shows only in portrait, and only while the
            // document fragment is current.
            if (1 == getCurrentUser().getAddWaterMark() && mHasDocTab) {
                if (mCurrentFragment instanceof CourseDetailDocFragment) {
                    mDanmuDocTv.setVisibility(config.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
                    mDocumentDanmuRl.setVisibility(config.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
                } else {
                    mDanmuDocTv.setVisibility(View.GONE);
                    mDocumentDanmuRl.setVisibility(View.GONE);
                }
            }

            mLayoutTopContainer.setLayoutParams(params);

            mPstsPagerTabs.setVisibility(config.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            mVpContentPager.setVisibility(config.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

            //更新剩余观看时间
            updateRemainTime(config.orientation);
            Log.e("updateRemainTime", "1449");
            //更新分享在视频中的位置
            setRightShareMarginTop(config.orientation);
            //更新视频播放剩余时间显示框的位置
            setVideoRemainTimeBoxMarginTop(config.orientation);

            //在旋转屏幕时更新倍速显示
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mSpeedTv.setVisibility(View.VISIBLE);
                if (videoSpeedPlayback == BooleanEnum.True.getValue()) {
                    mSpeedTv.setText("倍速");
                    mSpeedTv.setClickable(true);
                } else {
                    mSpeedTv.setText("");
                    mSpeedTv.setClickable(false);
                }
            } else {
                mSpeedTv.setVisibility(View.VISIBLE);
                mSpeedTv.setText("");
                mSpeedTv.setClickable(false);
            }
        }
    }

    /**
     * Intervals are in milliseconds: landscape uses 12000 and 19000, portrait uses 9000 and 14000.
     * Compound video type 5 and Mp3 activities use the separate mp3 timer, and everything else
     * uses the normal one.
     */
    private void resetTimer(Configuration config) {
        duration = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 12000 : 9000;
        animationTime = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 19000 : 14000;
        if (5 != mCompoundVideoType && ActivityTypeEnum.Mp3.getValue() != mCurrentActivityType) {
            startTimer();
        } else {
            startMp3Timer();//mp3格式课程计时，与其他类型分开
        }
    }

    private void setRightShareMarginTop(int orientation) {
        if (mRlCourseCenterRightShare.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mRlCourseCenterRightShare.getLayoutParams();
            // The top margin is 30 px in landscape and 0 in portrait. The value is raw pixels, not
            // dp.
            p.setMargins(0, orientation == Configuration.ORIENTATION_LANDSCAPE ? 30 : 0, 0, 0); // left, top, right, bottom
            mRlCourseCenterRightShare.requestLayout();
        }
    }

    private void setVideoRemainTimeBoxMarginTop(int orientation) {
        RelativeLayout remainTimeBoxView = ((RelativeLayout) findViewById(R.id.app_video_remain_time_box));
        // Both orientations currently resolve to a top margin of 0.
        if (remainTimeBoxView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) remainTimeBoxView.getLayoutParams();
            p.setMargins(0, orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 0, 0, 0); // left, top, right, bottom
            remainTimeBoxView.requestLayout();
        }
    }

    /**
     * 旋转屏幕时更新剩余观看时间
     */
    private void updateRemainTime(int orientation) {
        // The study state passed to the catalog is "3" when passed and "2" otherwise. An exam
        // activity that has not passed reports "1".
        String studyState;
        if (mPassed == 1) {
            studyState = "3";
        } else {
            studyState = "2";
        }

        if (mCurrentActivityType == ActivityTypeEnum.Exam.getValue() && !"3".equals(studyState)) {
            studyState = "1";
        }
        //将当前学习状态传递给目录fragment
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof CourseDetailCatalogFragment) {
                ((CourseDetailCatalogFragment) fragment).setCurrentStudyState(studyState);
            }
        }
        TextView mAssembleLengthText = (TextView) findViewById(R.id.app_video_assmble_length);

        //已考核通过，都不显示
        if (Configuration.ORIENTATION_LANDSCAPE == orientation && 1 != mPassed) {
            if (mLeftLength == 0) {
                mAssembleLengthText.setText("已达到要求考核时间");
                //评分上显示的时间
                for (Fragment fragment : mFragmentList) {
                    if (fragment instanceof CourseDetailSummaryFragment) {
                        ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("已达标");
                    }
                }
                mAssembleLengthText.setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.VISIBLE);

                findViewById(R.id.app_video_remain_time_box_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });

            } else if (mLeftLength > 0) {
                // One second is added before formatting, so a remainder such as 59 s shows as
                // "00:01:00" rather than "00:00:59".
                String msg = parseTime(mLeftLength + 1);
                mAssembleLengthText.setText("音视频内容还需观看" + msg);
                //评分上显示的时间
                for (Fragment fragment : mFragmentList) {
                    if (fragment instanceof CourseDetailSummaryFragment) {
                        // In course type 3 the summary text is not replaced with the passed
                        // message. It only gets the remaining-time text while not passed.
                        if (3 == mCourseEnterData.getCourseType()) {
                            if (mCurrentActivityType == ActivityTypeEnum.Pic.getValue() || mCurrentActivityType == ActivityTypeEnum.Etext.getValue()) {//图文和txt不显示音视频内容信息
                                ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("gone");
                            } else {
                                if (1 != mPassed) {
                                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("音视频内容还需观看" + msg);
                                }
                            }
                        } else {
                            if (1 == mPassed) {
                                ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("已达标");
                            } else {
                                if (mCurrentActivityType == ActivityTypeEnum.Pic.getValue() || mCurrentActivityType == ActivityTypeEnum.Etext.getValue()) {
                                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("gone");
                                } else {
                                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("音视频内容还需观看" + msg);
                                }
                            }
                        }
                    }
                }
                mAssembleLengthText.setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.VISIBLE);

                findViewById(R.id.app_video_remain_time_box_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            } else {
                mAssembleLengthText.setVisibility(View.GONE);
                //剩余观看课时，剩余观看时间
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.GONE);
            }
        } else {
            // In portrait the on-video remain box is always hidden. The landscape block that
            // follows can only run when mPassed == 1, because the outer condition routed here.
            mAssembleLengthText.setVisibility(View.GONE);
            findViewById(R.id.app_video_remain_time_box).setVisibility(View.GONE);
            if (mLeftLength == 0 && Configuration.ORIENTATION_LANDSCAPE == orientation) {
                mAssembleLengthText.setText("已达到要求考核时间");
                mAssembleLengthText.setVisibility(View.VISIBLE);
                for (Fragment fragment : mFragmentList) {
                    if (fragment instanceof CourseDetailSummaryFragment) {
                        ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("已达标");
                    }
                }
                //剩余观看课时，剩余观看时间
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.VISIBLE);

                findViewById(R.id.app_video_remain_time_box_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            }

            if (mLeftLength == 0 && Configuration.ORIENTATION_PORTRAIT == orientation) {
                //评分上显示的时间
                for (Fragment fragment : mFragmentList) {
                    if (fragment instanceof CourseDetailSummaryFragment) {
                        ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("已达标");
                    }
                }
            }

            // mPlayer is dereferenced in the log call below. This path assumes a player exists,
            // which the only caller, onConfigurationChanged, guarantees.
            if (mLeftLength > 0) {
                String msg = parseTime(mLeftLength + 1);
                Log.e("onProgressSlide", "1534 " + mLeftLength + " CurrentPos == " + mPlayer.getCurrentPosition() / 1000 + " total == " + mLeftLength + mPlayer.getCurrentPosition() / 1000);
                //评分上显示的时间
                for (Fragment fragment : mFragmentList) {
                    if (fragment instanceof CourseDetailSummaryFragment) {
                        if (3 == mCourseEnterData.getCourseType()) {
                            Log.e("weishenmexiaoshile", "1604 " + mLeftLength + "mPassed == " + mPassed);
                            if (mCurrentActivityType == ActivityTypeEnum.Pic.getValue() || mCurrentActivityType == ActivityTypeEnum.Etext.getValue()) {//图文和txt不显示音视频内容信息
                                ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("gone");
                            } else {
                                // In course type 3 the remaining time is only written while the
                                // local furthest position is within mMuluDuration. Otherwise the
                                // summary keeps its previous text.
                                if (mLocalMaxCurrentPos <= mMuluDuration) {
                                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("音视频内容还需观看" + msg);
                                    Log.e("muludruation", "mLocalMaxCurrentPos == " + mLocalMaxCurrentPos + " mMuluDuration== " + mMuluDuration);
                                }
                            }
                        } else {
                            if (1 == mPassed) {
                                ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("已达标");
                            } else {
                                if (mCurrentActivityType == ActivityTypeEnum.Pic.getValue() || mCurrentActivityType == ActivityTypeEnum.Etext.getValue()) {
                                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("gone");
                                } else {
                                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("音视频内容还需观看" + msg);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*
    * 解析时间
    * */
    private String parseTime(int time) {
        // Formats seconds as HH:MM:SS with two-digit fields. Hours are not capped, so 3725 gives
        // "01:02:05" and 360000 gives "100:00:00". A negative input would produce unpadded
        // negative parts.
        int seconds = time % 60;
        int minutes = (time / 60) % 60;
        int hours = (time / 60) / 60;
        String msg = "";
        if (hours >= 10) {
            msg = msg + hours + ":";
        } else if (hours > 0 && hours < 10) {
            msg = msg + "0" + hours + ":";
        } else if (hours == 0) {
            msg = msg + "00:";
        }

        if (minutes >= 10) {
            msg = msg + minutes + ":";
        } else if (minutes > 0 && minutes < 10) {
            msg = msg + "0" + minutes + ":";
        } else if (minutes == 0) {
            msg = msg + "00:";
        }

        if (seconds >= 10) {
            msg = msg + seconds;
        } else if (seconds > 0 && seconds < 10) {
            msg = msg + "0" + seconds;
        } else if (seconds == 0) {
            msg = msg + "00";
        }
        return msg;
    }

    /*
 * 解析时间
 * */
    private String parseTimeBack(int time) {
        // Seconds get one added, so they are never 0 and the result always ends in "秒". For
        // example, 125 gives "2分钟6秒", and 59 gives "60秒" rather than rolling over to a minute.
        int seconds = time % 60 + 1;
        int minutes = (time / 60) % 60;
        int hours = (time / 60) / 60;
        String msg = "";

        if (hours > 0) {
            msg = msg + hours + "小时";
        }

        if (minutes > 0) {
            msg = msg + minutes + "分钟";
        }

        if (seconds > 0) {
            msg = msg + seconds + "秒";
        }
        return msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the timers stop and the loading dialog is cancelled.
        // Unregistering from the event bus here pairs with registration done elsewhere.
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        EventBusController.unregister(this);

        stopTimer();
        stopMp3Timer();
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * This is the result hook for watch-time uploads. A success may carry a null json when nothing
     * was uploaded.
     */
    public interface Callback {
        void onUploadTimeSucc(JSONObject json);

        void onUploadTimeFail();
    }
}
