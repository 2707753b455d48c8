package net.ralrivel.project.volcano.function.course.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseDetailEntity;
import net.ralrivel.project.corelib.entity.CourseDetailInfoEntity;
import net.ralrivel.project.corelib.entity.CourseDetailMessageEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.common.VideoTestActivity;
import net.ralrivel.project.volcano.function.course.CourseDetailQuestionnaireEntity;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;

import org.json.JSONException;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

/**
 * 课程
 */
public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {


    private int mMaxPosition = 0;      // 视频播放的最大进度
    private int mAssessmentLength = -1;
    private int mLength = 0;
    private int mPassed = -1;       // 是否有学完视频
    private int mTakeExam = -1;     // 是否可参加考试
    private boolean mHasQuestionnaire = false;      // 是否已做问卷
    private ModuleTypeEnum mFromModule = null;
    private int mPageNo = 1;
    private int mPageSize = 10;
    private int mPageCount = -1;
    private int mIsSignUp = 2;
    private String mTaskId = "";        // 任务ID
    private boolean isComplete = false;
    private CourseDetailNotesDialog mNotesDialog;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String mUserId;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mCourseId;
    private CourseEnterDataEntity mCourseEnterData;
    private CourseDetailAnchorDialog anchorDialog;
    private int mCurrentActivityType = -1;   //播放的资源类型
    private long lastNewPosition = -1;
    private boolean isShowTest = false;
    private int mCompoundVideoType;
    private IjkPlayer mPlayer;

    @Override
    public void onEnterExamFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Returns the position playback should continue from; -1 means no anchor event was handled.
     * position and the returned value are in milliseconds, while tick, lastTick and each event
     * anchor are in seconds, so an anchor of 12 matches position 12000.
     */
    private synchronized long allowBackwardDrag(long position, long tick, long lastTick, CourseDetailEntity entity, boolean changedByUser) {
        changedByUser = changedByUser ? true : false;
        // While an anchor dialog or a test is already showing, anchors are not evaluated again.
        // Plain video is paused and keeps its position, while Mp3 and compound type 5 keep
        // playing.
        if (anchorDialog != null || isShowTest) {
            if (ActivityTypeEnum.Mp3.getValue() == mCurrentActivityType) {
                return position;
            } else if (ActivityTypeEnum.CompoundResource.getValue() == mCurrentActivityType) {
                if (mCompoundVideoType == 5) {
                    return position;
                }
            } else {
                mPlayer.pause();
                return position;
            }

        }
        //当返回的为空时，不走锚点
        if (entity == null) {
            return position;
        }
        long newPosition = -1;
        // Compound event lists take precedence; the plain video-event list is only consulted when
        // the compound list is null.
        if (entity.getCompoundEventListDto() != null) {
            List<CourseDetailInfoEntity> mVideoEventList = entity.getCompoundEventListDto();
            if (mVideoEventList != null && !mVideoEventList.isEmpty()) {
                for (final CourseDetailInfoEntity eventEntity : mVideoEventList) {
                    long anchor = eventEntity.getAnchor();


                    // After a seek, only anchors in the range (lastTick, position] are considered.
                    // Anchors at or before the previous tick are skipped, and the loop stops at
                    // the first anchor past the new position. This relies on the list being
                    // ordered by anchor. For example, with lastTick 10 and a seek to 45000 ms,
                    // anchors 11 through 45 qualify.
                    if (changedByUser) {// seek event
                        if (anchor <= lastTick) {
                            continue;
                        }
                        if ((anchor * 1000) > position) {
                            break;
                        }
                    } else {// in order play event
                        // During normal playback, an event fires only when its anchor equals the
                        // current tick exactly, so a tick that is skipped never fires its event.
                        if (anchor != tick) {
                            continue;
                        }
                    }

                    // 已答过的强制性事件不再处理
                    if ((eventEntity.getForced() != 2) || (eventEntity.isAlreadyAnswer() == false)) {
                        // Only one dialog may be open at a time, so scanning stops while one is
                        // showing.
                        if (anchorDialog != null) {
                            break;
                        }
                        // Audio and compound type 5 only mark the event as answered and return -1.
                        // They show no dialog and do not move the playhead.
                        if (ActivityTypeEnum.Mp3.getValue() == mCurrentActivityType) {
                            newPosition = -1;
                            lastNewPosition = newPosition;
                            eventEntity.setAlreadyAnswer(true);
                        } else if (ActivityTypeEnum.CompoundResource.getValue() == mCurrentActivityType) {
                            if (mCompoundVideoType == 5) {
                                newPosition = -1;
                                lastNewPosition = newPosition;
                                eventEntity.setAlreadyAnswer(true);
                            } else {
                                // The returned position snaps to the anchor, converted to
                                // milliseconds. lastNewPosition is later used by the dismiss
                                // listener to resume just after it.
                                newPosition = (anchor * 1000);
                                lastNewPosition = newPosition;
                                eventEntity.setAlreadyAnswer(true);
                                showEventDialog(eventEntity, changedByUser, (int) newPosition);
                            }
                        } else {
                            newPosition = (anchor * 1000);
                            lastNewPosition = newPosition;
                            Log.e("newnewPos", newPosition + "");
                            eventEntity.setAlreadyAnswer(true);
                            showEventDialog(eventEntity, changedByUser, (int) newPosition);
                        }
                        break;
                    }
                }
            }
        } else if (entity.getVideoEvents() != null) {

            List<CourseDetailEntity.VideoEvents> mVideoEventList = entity.getVideoEvents();
            if (mVideoEventList != null && !mVideoEventList.isEmpty()) {
                // Event indices are assigned 1-based, in list order, on every call. The test
                // screen receives this index.
                int eventIndex = 1;
                for (final CourseDetailEntity.VideoEvents eventEntity : mVideoEventList) {
                    eventEntity.setEventIndex(eventIndex++);

                    long anchor = eventEntity.getAnchor();

                    if (changedByUser) {// seek event
                        if (anchor <= lastTick) {
                            continue;
                        }
                        if ((anchor * 1000) > position) {
                            break;
                        }
                    } else {// in order play event
                        if (anchor != tick) {
                            continue;
                        }
                    }

                    // 只处理尚未答过的事件
                    if (eventEntity.isAlreadyAnswer() == false) {
                        if (anchorDialog != null) {
                            break;
                        }

                        if (ActivityTypeEnum.Mp3.getValue() == mCurrentActivityType) {
                            newPosition = -1;
                            lastNewPosition = newPosition;
                            eventEntity.setAlreadyAnswer(true);
                        } else if (ActivityTypeEnum.CompoundResource.getValue() == mCurrentActivityType) {
                            if (mCompoundVideoType == 5) {
                                newPosition = -1;
                                lastNewPosition = newPosition;
                                eventEntity.setAlreadyAnswer(true);
                            } else {
                                // Compound resources other than type 5 do not handle plain video
                                // events. The event stays unanswered and the method returns -1.
                                break;
                            }
                        } else {
                            newPosition = (anchor * 1000);
                            lastNewPosition = newPosition;
                            eventEntity.setAlreadyAnswer(true);
                            showTestDialog(eventEntity, changedByUser, (int) newPosition);
                        }


                        break;
                    }
                }
            }
        } else if (position == 0 && tick == 0 && changedByUser) {
            newPosition = 0;
        }
        // This is true unless a dialog and a test are showing together, so lastNewPosition
        // normally mirrors the returned value, including -1.
        if (anchorDialog == null || !isShowTest) {
            lastNewPosition = newPosition;
        }
        return newPosition;

    }

    //锚点题目弹出
    private void showTestDialog(CourseDetailEntity.VideoEvents eventEntity, boolean changedByUser, final int newPosition) {
        // Playback is paused before the test opens. The callback resumes it only if it is not
        // already playing, which avoids toggling a running player back into pause.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            showLayoutPlayBtn();
        }
        // This flag makes allowBackwardDrag stop evaluating anchors until onTestClose clears it.
        isShowTest = true;
        VideoTestActivity.start(this, eventEntity.getEventIndex(), eventEntity.getId(), new VideoTestActivity.Callback() {
            @Override
            public void onTestClose() {
                // mPlayer is not null-checked here, unlike at the start of showTestDialog.
                if (!mPlayer.isPlaying()) {
                    mPlayer.doPauseResume();
                }
                hideLayoutPlayBtn();
                isShowTest = false;
            }
        });


    }

    private void showEventDialog(final CourseDetailInfoEntity eventEntity, boolean changedByUser, final int newPosition) {
        // This guard keeps two anchor dialogs from stacking, and matches the same check in
        // allowBackwardDrag.
        if (anchorDialog != null)
            return;

        // Both branches yield true, so every event dialog is shown as forced whatever getForced
        // returns.
        final boolean forced = (BooleanEnum.False.getValue() == eventEntity.getForced()) ? true : true;

        // An etype equal to BooleanEnum.True carries a message payload. Any other etype is treated
        // as a questionnaire task.
        if (BooleanEnum.True.getValue() == eventEntity.getEtype()) {
            final CourseDetailMessageEntity messageEntity =
                    GsonUtil.fromJson(String.valueOf(eventEntity.getJsonData()), CourseDetailMessageEntity.class);
            int position = newPosition;
            anchorDialog = new CourseDetailAnchorDialog(this, forced, messageEntity.getMessage(), "继续学习", true, eventEntity, position

            );
            anchorDialog.setOnItemClickListener(new CourseDetailAnchorDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, CourseDetailInfoEntity eventEntity, int position) {
                    // The field must be cleared after dismiss so the next anchor can open a
                    // dialog. Dismissing first also fires the seek listener before playback
                    // restarts.
                    anchorDialog.dismiss();
                    anchorDialog = null;
                    mPlayer.start();
                    hideLayoutPlayBtn();
                }
            });
            anchorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // On dismiss, playback resumes 1000 ms past the anchor so the same anchor tick
                    // is not hit again. For example, anchor 30 s gives lastNewPosition 30000 and a
                    // seek to 31000.
                    mPlayer.seekTo((int) (lastNewPosition + 1000), true);
                }
            });
            anchorDialog.show();
            if (mPlayer != null) {
                showLayoutPlayBtn();
            }
        } else {
            Log.e("forcedsssssssss", eventEntity.getForced() + " 2691");
            final CourseDetailQuestionnaireEntity questionMessageEntity =
                    GsonUtil.fromJson(String.valueOf(eventEntity.getJsonData()), CourseDetailQuestionnaireEntity.class);
            final String questionnaireId = questionMessageEntity.getQuestionnaireId();
            final String questionnaireName = questionMessageEntity.getQuestionnaireName();
            anchorDialog = new CourseDetailAnchorDialog(this, mCourseEnterData, forced, "任务提示", "完成任务，才能继续学习，快去完成任务吧", "立即前往", false, eventEntity);
            anchorDialog.setOnItemClickListener(new CourseDetailAnchorDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, CourseDetailInfoEntity eventEntity, int position) {
                    if (mPlayer != null) {
                        showLayoutPlayBtn();
                    }
                    // The questionnaire counts as done as soon as the user leaves for it, before
                    // it is actually completed.
                    mHasQuestionnaire = true;
                    Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                    goQuestionnaire.putExtra("type", ModuleTypeEnum.MODULE_COURSE.getValue());
                    goQuestionnaire.putExtra("eventId", eventEntity.getCompoundEventId());
                    goQuestionnaire.putExtra("taskId", mTaskId);
                    goQuestionnaire.putExtra("isForced", forced);
                    goQuestionnaire.putExtra("questionnaireId", questionnaireId);
                    goQuestionnaire.putExtra("title", questionnaireName);

                    startActivity(goQuestionnaire);

                    anchorDialog.dismiss();
                    anchorDialog = null;
                }
            });
            anchorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After seeking past the anchor, the player is left paused with the play
                    // button visible until the user returns and resumes it.
                    mPlayer.seekTo((int) (lastNewPosition + 1000), true);
                    Log.e("lastNewPosition", lastNewPosition + "");
                    mPlayer.pause();
                    showLayoutPlayBtn();
                }
            });
            anchorDialog.show();
            // The event is marked answered only after the dialog is shown. allowBackwardDrag has
            // already set this for the same event, so this call is redundant for that path.
            eventEntity.setAlreadyAnswer(true);
            anchorDialog.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing clears the field so later anchors can show again; the dismiss
                    // listener still seeks and pauses.
                    anchorDialog.dismiss();
                    anchorDialog = null;
                }
            });
        }
    }


    public interface Callback {
        void onUploadTimeSucc(JSONObject entity);

        void onUploadTimeFail();
    }


    @Override
    public void onSaveStarSucc(CourseDetailScoresDialog scoresDialog, int star) {
        // 数据统计
        PiwikUtil.event("course_detail_rating_save");
        // The local entity is updated before the rating dialog refreshes, and the star data is
        // then fetched again from the server.
        mCourseEnterData.setState(BooleanEnum.True.getValue());
        mCourseEnterData.setStar(star);
        scoresDialog.update(mCourseEnterData);
        changeScoreState();
        getPresenter().getStar(mIsSignUp, mFromModule, mUserId, mProjectId, mTrainId, mTrainTaskId, mCourseId);
    }

    @Override
    public void onSaveStarFailed(String msg) {
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onSaveStarFailed" + msg);
    }

    @Override
    public void onError(String msg) {
        // 关闭LoadingView
        LoadingProgressDialog.cancelLoadingDialog();
        // The generic unknown-error message is suppressed from the toast but still logged.
        if (!"未知错误".equals(msg)) {
            AeduToastUtil.show(msg);
        }
        Log.e("errormsg", "1977" + msg);
        isComplete = true;
    }

    @Override
    public void onDeleteNoteSucc(CommonUseAlertDialog dialog, String id) {
        dialog.dismiss();
        // Resetting to -1 makes the requests below ask for page 0 (mPageNo + 1) with a page size
        // of -1. Both note lists, index 0 and 1, are reloaded.
        mPageNo = -1;
        mPageCount = -1;
        mPageSize = -1;

        mNotesDialog.getRecyclerView(0).setNoMore(false);
        getPresenter().getNotesList(0,mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);

        getPresenter().getNotesList(1,mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
    }

    @Override
    public void onGetVideoSucc(JSONObject entity) {
        System.out.println(String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        Log.e("shichang3874", String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        onUploadTimeSuccess(entity);
    }

    @Override
    public void onGetCompoundSucc(JSONObject entity) {
        System.out.println(String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        Log.e("shichang3882", String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        onUploadTimeSuccess(entity);
    }

    private void onUploadTimeSuccess(JSONObject entity) {
        if (entity == null) return;
        // optInt yields 0 when a key is missing, which replaces the initial -1 "unknown" values.
        mPassed = entity.optInt("passed");
        mTakeExam = entity.optInt("takeExam");
        updateRemainTime(getResources().getConfiguration().orientation);
        Log.e("updateRemainTime", "3789 onUploadTimeSuccess mpassed== " + mPassed);

        // The summary's remaining-length label is hidden only when the response carries credit
        // information. The null check is repeated, but entity cannot be null at this point.
        if (entity == null || !(entity.has("credit") || entity.has("diffCreditRanking"))) //只有带credit或diffCreditRanking字段时才更新summary
            return;
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof CourseDetailSummaryFragment) {
                ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("gone");
                Log.e("updateRemainTime", "4022" + "mpassed " + mPassed);
            }
        }

    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event) {
        // Bus event 52 hides the remaining-length label the same way an upload response with
        // credit does; event 53 closes this screen.
        if (event.arg1 == 52) {
            for (Fragment fragment : mFragmentList) {
                if (fragment instanceof CourseDetailSummaryFragment) {
                    ((CourseDetailSummaryFragment) fragment).setVideoLeftLenth("gone");
                    Log.e("updateRemainTime", "4039" + "mpassed " + mPassed);
                }
            }
        } else if (event.arg1 == 53) {
            finish();
        }
    }

    @Override
    public void onGetVideoFailed(String msg) {
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onGetVideoFailed" + msg);

    }

    @Override
    public void onGetIsSignUpSucc(JSONObject entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        try {
            // getInt throws if isSignUp is missing. Course entry data is requested only after the
            // sign-up state is known, because it is passed along with the request.
            mIsSignUp = entity.getInt("isSignUp");
            getPresenter().getCourseEnterData(mIsSignUp, mFromModule, mUserId, mProjectId, mTrainId, mTrainTaskId, mCourseId);
        } catch (JSONException ex) {
            AeduToastUtil.show(ex.getMessage());
            Log.e("errormsg", "2088行" + ex.getMessage());
            isComplete = true;
        }
    }

    @Override
    public void onGetIsSignUpFail(String msg) {
        AeduToastUtil.show(msg);
        Log.e("errormsg", "onGetIsSignUpFail" + msg);
        isComplete = true;
    }

}
