/*
 * Shows the details of one online exam and starts either a new attempt or the answer review. On
 * creation, intent extras identify the user, project, training, task and source module. On each
 * start, the presenter is asked for entrance data along a path chosen by module. The entrance
 * callback stores that data in mResult and switches between a start panel and a result panel. A
 * start click checks mResult, then posts a paper request whose reply, handled on the main thread,
 * opens the count-down screen; a review click goes through the presenter and opens the review
 * screen.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ExamAnswerModeEnum;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.ProjectCategoryEnum;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.exam.OtsData;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.roundcorner.RoundedCornerLinearLayout;
import net.ralrivel.project.corelib.widget.toast.ExamToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.exam.presenter.ExamStartPresenter;
import net.ralrivel.project.volcano.function.exam.presenter.IExamStartPresenter;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;

/**
 * 在线考试开始考试页面
 **/
public class ExamStartActivity extends MainframeActivity<IExamStartPresenter> implements IExamStartView {

    /**
     * The layout binds these views when ButterKnife.bind runs in onCreateAfter, so they must not
     * be used before that call.
     */
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.tv_start_exam)
    TextView mTvStartExam;
    @BindView(R.id.tv_btn_divider)
    View mTvBtnDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_parse)
    TextView mTvParse;
    @BindView(R.id.ll_start_exam)
    RelativeLayout mLlStartExam;
    @BindView(R.id.tv_exam_day)
    TextView mTvExamDay;

    @BindView(R.id.tv_start_exam_day)
    TextView mTvStartExamDay;

    @BindView(R.id.rl_exam_ranking)
    RelativeLayout mRlExamRanking;

    @BindView(R.id.tv_right_of_score)
    TextView mTvRightOfScore;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_limited_times)
    TextView mTvLimitedTimes;
    @BindView(R.id.tv_start_limited_times)
    TextView mTvStartLimitedTimes;
    @BindView(R.id.tv_start_limited_tip)
    TextView mLimitedTip;

    @BindView(R.id.tv_exam_date)
    TextView mTvExamDate;
    @BindView(R.id.tv_start_exam_date)
    TextView mTvStartExamDate;
    @BindView(R.id.tv_exam_start_limited_times)
    TextView mTvHasLimitedTimes;
    @BindView(R.id.tv_get_score_rule)
    TextView mGetScoreRuleTv;

    @BindView(R.id.iv_exam_is_passed)
    ImageView mExamIsPassed;
    @BindView(R.id.tv_start_limited_tip_result)
    TextView mLimitedTipResultPage;

    /**
     * These identifiers come from intent extras, except mUserId, which comes from the current
     * session. They are passed unchanged to the presenter, the paper request and the screens
     * started from here.
     */
    private String mUserId;//用户id
    private String mProjectId;//项目id
    private String mTrainId;//培训id
    private String mTrainTaskId;//培训任务id（培训班id）
    private String mTaskId;//任务id
    private String mExamCenterId;
    /**
     * When this equals 1, the entrance callback always shows the result panel and returns early.
     * It is also passed on to the review request and the review screen.
     */
    private int mIsEnded;//是否结束
    private ModuleTypeEnum mFromModule = null;
    /**
     * When true, a start click first refuses users who have already passed. Otherwise it asks for
     * course entrance data again instead of checking the cached result directly.
     */
    private boolean mIsfromFaceCourse = false;
    private String mExamTaskId;
    private int mProjectCategory;//项目类型
    /**
     * This is read from the intent and only forwarded to the presenter's review request.
     */
    private int mRolled;
    @BindView(R.id.rcll_start_exam)
    RoundedCornerLinearLayout mRcllStartExam;
    @BindView(R.id.rcll_parse_try_again)
    RoundedCornerLinearLayout mRcllParseTryAgain;
    @BindView(R.id.tv_current_get_score)
    TextView mCurrentScoreTv;
    @BindView(R.id.tv_jie_xi_current_get_score)
    TextView mJiexiCurrentScoreTv;

    /**
     * Holds the latest entrance data and stays null until the first successful entrance callback.
     * Every start check, the review request and the count-down intent read from it.
     */
    ExamStudyEntranceEntity mResult;
    @BindView(R.id.exam_start_no_data_parent)
    LinearLayout mNoDataLayout;
    //培训班是否已结束
    private int mIsCourseBatchEnd = 0;

    private String mEname;
    /**
     * passScore and examLength are copied from the entrance data so that the paper-request handler
     * can add them to the count-down intent.
     */
    private int passScore;
    private int examLength;
    @BindView(R.id.iv_project_detail_show_all)
    ImageView mShowAllIv;
    /**
     * When the screen is opened from the project catalogue, the two entities below are kept so the
     * show-all button can pass them back to the catalogue screen.
     */
    private boolean mFromProjectCata = false;
    private ProjectBasicEntity mProjectBasicEntity;
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    protected IExamStartPresenter createPresenter() {
        // The presenter gets this activity both as a context and as the IExamStartView that
        // receives its callbacks.
        return new ExamStartPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because binding looks up views in the
        // layout that is already set. The event bus registration here is undone in onDestroy.
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_exam_start_new_2020_09);
        setHeaderTitle(getString(R.string.res_app_exam_online));
        ButterKnife.bind(this);
        EventBusController.register(this);

        // If the intent has no moduleType, mFromModule stays null and onStart requests no entrance
        // data. The intent paths and the review path call getValue() on it, so they need a
        // non-null module.
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        mIsfromFaceCourse = getIntent().getBooleanExtra("isfromFaceCourse", false);

        mUserId = getCurrentUserId();
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mExamTaskId = getIntent().getStringExtra("examTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mExamCenterId = getIntent().getStringExtra("examCenterId");
        mEname = getIntent().getStringExtra("ename");
        mIsEnded = getIntent().getIntExtra("isEnded", 0);
        // projectCategory defaults to the Exam category value. For a screen opened from a message,
        // this decides which entrance request and which paper endpoint are used.
        mProjectCategory = getIntent().getIntExtra("projectCategory", ProjectCategoryEnum.Exam.getValue());
        mRolled = getIntent().getIntExtra("rolled", 0);
        mIsCourseBatchEnd = getIntent().getIntExtra("isCourseBatchEnd", 0);

        // The no-data layout starts hidden and is only shown by the entrance-failure callback.
        mNoDataLayout.setVisibility(View.GONE);

        //进入项目目录
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // A cast failure on either serialized extra is caught and printed, so creation continues.
        // In that case the entity fields stay null, and the show-all button may never become
        // visible.
        try {
            if (mFromProjectCata) {
                mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");

                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The catalogue screen gets the same project id and entities it received, plus the
        // caller's currentId extra, read again from this activity's intent.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExamStartActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mProjectBasicEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    /**
     * Running this in onStart rather than onCreate reloads the entrance data every time the screen
     * becomes visible again. For example, after the user returns from an exam attempt, the score
     * and attempt counts shown here refresh.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (ModuleTypeEnum.MODULE_COURSE.equals(mFromModule)) {
            getPresenter().studyCourseEntrance(false, mUserId, mProjectId, mTrainId, mTrainTaskId, mTaskId, mIsfromFaceCourse);
        } else if (mFromModule == ModuleTypeEnum.MODULE_MYEXAM || mFromModule == ModuleTypeEnum.MODULE_MESSAGE && mProjectCategory == ProjectCategoryEnum.Exam.getValue()) {
            getPresenter().examCenterEntrance(mUserId, mProjectId, mTrainId, mTrainTaskId, mTaskId, mExamCenterId);
        } else if (mFromModule == ModuleTypeEnum.MODULE_PROJECT || mFromModule == ModuleTypeEnum.MODULE_MAP || (mFromModule == ModuleTypeEnum.MODULE_MESSAGE && mProjectCategory == ProjectCategoryEnum.Project.getValue())) {
            getPresenter().studyEntrance(mUserId, mProjectId, mTrainId, mTrainTaskId, mTaskId);
        }

    }

    /**
     * The start text and the start panel share one handler, so both go through the same
     * batch-ended and face-course checks.
     */
    @OnClick({R.id.tv_parse, R.id.ll_start_exam, R.id.rl_exam_ranking, R.id.tv_start_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_exam:
            case R.id.ll_start_exam:
                if (BooleanEnum.True.getValue() == mIsCourseBatchEnd) {
                    AeduToastUtil.show("当前班次已结束，无法参加考试");
                    return;
                }
                // Face-course starts refuse a user whose cached result is already passed. If
                // mResult is still null, the check is skipped and fresh course entrance data is
                // requested with the first argument set to true.
                if (mIsfromFaceCourse) {
                    if (mResult != null) {
                        if (mResult.getPassed() == 1) {
                            showShortToast("本次考试仅允许未通过人员参加补考");
                            return;
                        }
                    }
                    getPresenter().studyCourseEntrance(true, mUserId, mProjectId, mTrainId, mTrainTaskId, mTaskId, mIsfromFaceCourse);
                } else {
                    // Other sources reuse the cached mResult and go straight to the same checks
                    // that run when the exam is entered.
                    onEnterExamSucc();
                }
                break;
            case R.id.tv_parse:
                enterExamParse();
                break;
            case R.id.rl_exam_ranking:
                startExamRanking();
                break;
            default:
                break;
        }
    }

    /**
     * 成绩排名
     */
    private void startExamRanking() {
        // The ranking screen receives the cached entrance result as an extra along with the task
        // ids.
        PiwikUtil.event("exam_view_ranking");
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_RANKING_LIST);
        intent.putExtra("taskId", mTaskId);
        intent.putExtra("trainTaskId", mTrainTaskId);
        intent.putExtra("result", mResult);
        startActivity(intent);
    }

    /**
     * 进入考试
     */
    @Override
    public void onEnterExamSucc() {
        // Any loading dialog is dismissed first, so it closes even when one of the checks below
        // returns early. The checks run in order, and the first match shows its toast and stops;
        // passing them all resets the score label and posts the paper request.
        LoadingProgressDialog.cancelLoadingDialog();
        // Without entrance data no checks are possible, so no paper is requested.
        if (mResult == null) {
            showShortToast("考试数据获取失败");
            return;
        }
        // A submitted paper whose reviewed flag equals 2 blocks a new attempt. This is the same
        // condition that shows the pending-review score text in the entrance callback.
        if (mResult.getSubmitNum() > 0 && mResult.getReviewed() == 2) {
            showShortToast("您的试卷还未评阅！");
            return;
        }
        // This only applies when limited equals 1. For example, with limitedTimes = 3 and
        // submitNum = 3, 3 >= 3 blocks the attempt, and the toast reports that 3 attempts are
        // allowed.
        if (mResult.getLimited() == 1 && mResult.getSubmitNum() >= mResult.getLimitedTimes()) {
            showShortToast("本次考试允许考" + mResult.getLimitedTimes() + "次，您已达到考试次数");
            return;
        }
        // A passed user is refused only when examTimes equals 1. With any other examTimes value, a
        // passed user can still start.
        if (mResult.getPassed() == 1 && 1 == mResult.getExamTimes()) {
            showShortToast("本次考试仅允许未通过人员参加补考");
            return;
        }
        if (mResult.getExamProgressFlag() == ExamProgressEnum.NoStart.getValue()) {
            showShortToast("考试未开始！");
            return;
        }

        if (mResult.getExamProgressFlag() == ExamProgressEnum.Finished.getValue()) {
            showShortToast("考试已结束！");
            return;
        }
        // The current-score label is reset before the new paper is requested, so the previous
        // attempt's score is no longer shown.
        mCurrentScoreTv.setText("--分");
        loadData();
    }

    public void enterExamParse() {
        // If entrance data has not arrived yet, the click does nothing. Otherwise the presenter
        // gets the ids plus the answer mode, pass state, submit count, review flag and progress
        // from the cached result.
        if (mResult != null) {
            getPresenter().enterExamParse(mProjectId, mTrainId, mTrainTaskId, mTaskId, mExamTaskId, mResult.getAnswerMode(), mResult.getPassed(), mIsEnded, mResult.getSubmitNum(), mResult.getReviewed(), mFromModule, mProjectCategory, mResult.getExamProgressFlag(),
                    mRolled, mResult.getEndTime());
        }


    }

    @Override
    public void onEnterExamParseSucc(TeacherExamGetPaperResultDTO otsData) {
        // With no paper data, the loading dialog is dismissed here. On success the dialog is left
        // as it is and the review screen is started.
        if (otsData == null) {
            showShortToast("考试数据获取失败");
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        PiwikUtil.event("exam_view_parse");
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        intent.putExtra("moduleType", mFromModule.getValue());
        intent.putExtra("userId", mUserId);
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("trainId", mTrainId);
        intent.putExtra("trainTaskId", mTrainTaskId);
        intent.putExtra("taskId", mTaskId);
        intent.putExtra("examTaskId", mExamTaskId);
        // mResult is read without a null check. This relies on enterExamParse only calling the
        // presenter after mResult is set, and mFromModule must also be non-null for getValue().
        intent.putExtra("answerMode", mResult.getAnswerMode());
        intent.putExtra("passed", mResult.getPassed());
        intent.putExtra("examProgressFlag", mResult.getExamProgressFlag());
        intent.putExtra("maxMinute", mResult.getMaxMinute());
        intent.putExtra("ename", mEname);
        intent.putExtra("projectCategory", mProjectCategory);
        intent.putExtra("isEnded", mIsEnded);
        intent.putExtra("submitNum", mResult.getSubmitNum());

        intent.putExtra("otsData", otsData);
        startActivity(intent);
    }

    @Override
    public void onEnterExamFailed(String msg) {
        ExamToastUtil toastUtil = new ExamToastUtil(this, msg, 2000);
        toastUtil.show();
    }

    /**
     * A null result only dismisses the loading dialog and leaves every view and the cached mResult
     * unchanged. Otherwise the result is cached first, because the start checks, the handler and
     * the review path all read mResult.
     */
    @Override
    public void onExamStudyEntranceSucc(ExamStudyEntranceEntity result) {
        if (result == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mResult = result;
        mTvScore.setText(String.valueOf(result.getScore()));
        // These copies feed the count-down intent built later in the handler.
        examLength = result.getMaxMinute();
        passScore = result.getPassedScore();

        // The score block is chosen from two things. progress decides how pending review is
        // detected, and examScore decides the rule text: 0 or 1 gives the highest-score rule, and
        // any other value gives the pass-then-passing-score rule.
        if (mResult.getExamProgressFlag() == ExamProgressEnum.Finished.getValue()) {
            if (1 == result.getExamScore() || result.getExamScore() == 0) {
                mGetScoreRuleTv.setText("多次考试取最高成绩");
                // For a finished exam, only exactly one submission with reviewed equal to 2 counts
                // as pending. For example, submitNum = 2 with reviewed = 2 shows the passed flag
                // instead of the pending text.
                if (mResult.getSubmitNum() == 1 && mResult.getReviewed() == 2) {
                    tvTitle.setVisibility(View.VISIBLE);
                    mTvScore.setText("待评阅");
                    mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_18));
                    mTvRightOfScore.setVisibility(View.GONE);
                    mExamIsPassed.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    showPassedFlag(result.getPassed());
                }

            } else {
                mGetScoreRuleTv.setText("多次考试通过后取及格成绩");
                if (mResult.getSubmitNum() == 1 && mResult.getReviewed() == 2) {
                    tvTitle.setVisibility(View.VISIBLE);
                    mTvScore.setText("待评阅");
                    mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_18));
                    mTvRightOfScore.setVisibility(View.GONE);
                    mExamIsPassed.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    showPassedFlag(result.getPassed());
                }
            }
        } else {
            // For an exam that is not finished, any positive submission count with reviewed equal
            // to 2 shows the pending text, so submitNum = 2 and reviewed = 2 shows pending here.
            if (1 == result.getExamScore() || result.getExamScore() == 0) {
                mGetScoreRuleTv.setText("多次考试取最高成绩");
                if (mResult.getSubmitNum() > 0 && mResult.getReviewed() == 2) {
                    tvTitle.setVisibility(View.VISIBLE);
                    mTvScore.setText("待评阅");
                    mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_18));
                    mTvRightOfScore.setVisibility(View.GONE);
                    mExamIsPassed.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    showPassedFlag(result.getPassed());
                }
            } else {
                mGetScoreRuleTv.setText("多次考试通过后取及格成绩");

                if (mResult.getSubmitNum() > 0 && mResult.getReviewed() == 2) {
                    tvTitle.setVisibility(View.VISIBLE);
                    mTvScore.setText("待评阅");
                    mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_18));
                    mTvRightOfScore.setVisibility(View.GONE);
                    mExamIsPassed.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    showPassedFlag(result.getPassed());
                }
            }

        }

        // An examRank of 0 or 1 allows the ranking row. The row is then shown only for the MYEXAM
        // or PROJECT modules, or a message with the Exam category; MAP and COURSE sources hide it.
        if (1 == result.getExamRank() || result.getExamRank() == 0) {
            mRlExamRanking.setVisibility(View.VISIBLE);
            mRlExamRanking.setVisibility(mFromModule == ModuleTypeEnum.MODULE_MYEXAM ||
                    mFromModule == ModuleTypeEnum.MODULE_PROJECT
                    || (mFromModule == ModuleTypeEnum.MODULE_MESSAGE && mProjectCategory == ProjectCategoryEnum.Exam.getValue()) ?
                    View.VISIBLE : View.GONE);
        } else {
            mRlExamRanking.setVisibility(View.GONE);
        }

        // For an ended exam, only the result panel is filled in: attempts, time window and
        // duration. The early return skips the module-based filling and the finished-progress
        // override further down.
        if (mIsEnded == 1) {
            mRcllStartExam.setVisibility(View.GONE);
            mRcllParseTryAgain.setVisibility(View.VISIBLE);
            mTvBtnDivider.setVisibility(View.GONE);
            mTvStartExam.setVisibility(View.GONE);
            // Unlimited exams show an infinite count. Limited ones format submitNum and
            // limitedTimes into the limit-time string resource.
            if (BooleanEnum.False.getValue() == result.getLimited()) {
                mTvLimitedTimes.setText("∞次");
            } else {
                mTvLimitedTimes.setText(getResources().getString(R.string.res_app_exam_limit_time, result.getSubmitNum(), result.getLimitedTimes()));
            }
            // Both times must be non-empty for the date range to appear; if either one is missing,
            // the label shows the no-limit text instead.
            String startTime = result.getStartTime();
            String endTime = result.getEndTime();
            if (AeduStringUtil.isNotEmpty(startTime) && AeduStringUtil.isNotEmpty(endTime)) {
                mTvExamDate.setText(getResources().getString(R.string.res_app_exam_date, startTime, endTime));
                mTvExamDate.setVisibility(View.VISIBLE);
            } else {
                mTvExamDate.setText("无限制");
                mTvExamDate.setVisibility(View.VISIBLE);
            }
            // A duration of zero or less is shown as an infinite number of minutes.
            int maxMinute = result.getMaxMinute();
            if (maxMinute > 0) {
                mTvExamDay.setText(maxMinute + "分钟");
                mTvExamDay.setVisibility(View.VISIBLE);
            } else {
                mTvExamDay.setText("∞分钟");
                mTvExamDay.setVisibility(View.VISIBLE);
            }

            return;
        } else {

            // For these three answer modes, a finished exam with no submissions still shows the
            // result panel and hides the start text. For any other combination, the submission
            // count alone decides which panel is shown.
            if (mResult.getAnswerMode() == ExamAnswerModeEnum.DoFinishedViewParse.getValue() ||
                    mResult.getAnswerMode() == ExamAnswerModeEnum.FinishedViewParse.getValue() ||
                    mResult.getAnswerMode() == ExamAnswerModeEnum.PassedViewParse.getValue()) {

                if (mResult.getExamProgressFlag() == ExamProgressEnum.Finished.getValue() && mResult.getSubmitNum() <= 0) {
                    mRcllStartExam.setVisibility(View.GONE);
                    mRcllParseTryAgain.setVisibility(View.VISIBLE);
                    mTvStartExam.setVisibility(View.GONE);

                } else {
                    // With zero submissions the start panel is shown; after at least one
                    // submission the result panel is shown.
                    if (result.getSubmitNum() <= 0) {
                        mRcllStartExam.setVisibility(View.VISIBLE);
                        mRcllParseTryAgain.setVisibility(View.GONE);
                    } else {
                        mRcllStartExam.setVisibility(View.GONE);
                        mRcllParseTryAgain.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (result.getSubmitNum() <= 0) {
                    mRcllStartExam.setVisibility(View.VISIBLE);
                    mRcllParseTryAgain.setVisibility(View.GONE);
                } else {
                    mRcllStartExam.setVisibility(View.GONE);
                    mRcllParseTryAgain.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only these five sources fill in the panel details. Any other module value, including
        // null, leaves the texts as they are in the layout.
        if ((mFromModule == ModuleTypeEnum.MODULE_MYEXAM || mFromModule == ModuleTypeEnum.MODULE_MAP || mFromModule == ModuleTypeEnum.MODULE_PROJECT
                || (mFromModule == ModuleTypeEnum.MODULE_MESSAGE) || mFromModule == ModuleTypeEnum.MODULE_COURSE)) {
            if (mRcllStartExam.getVisibility() == View.VISIBLE) {
                // In both branches, examScore 0 or 1 gives the highest-score rule and 2 gives the
                // passing-score rule. Any other value leaves the rule text unchanged.
                if (BooleanEnum.False.getValue() == result.getLimited()) {
                    mTvStartLimitedTimes.setVisibility(View.VISIBLE);

                    if (1 == result.getExamScore() || result.getExamScore() == 0) {
                        mTvStartLimitedTimes.setText("多次考试取最高成绩");
                    } else if (2 == result.getExamScore()) {
                        mTvStartLimitedTimes.setText("多次考试通过后取及格成绩");
                    }

                } else {

                    if (1 == result.getExamScore() || result.getExamScore() == 0) {
                        mTvStartLimitedTimes.setText("多次考试取最高成绩");
                    } else if (2 == result.getExamScore()) {
                        mTvStartLimitedTimes.setText("多次考试通过后取及格成绩");
                    }

                    // Only limited exams fill the used-of-allowed attempts text.
                    mTvHasLimitedTimes.setText(getResources().getString(R.string.res_app_exam_limit_time, result.getSubmitNum(), result.getLimitedTimes()));

                }

                // The warning about not being able to answer again after passing appears when
                // answerOneTimePoint is true or when the screen came from a face course. Otherwise
                // the tip shows the no-limit text.
                if (BooleanEnum.True.getValue() == result.getAnswerOneTimePoint()) {
                    mLimitedTip.setText("本次考试通过后将不能再次作答，请谨慎作答");
                } else if (getIntent().getBooleanExtra("isfromFaceCourse", false)) {
                    mLimitedTip.setText("本次考试通过后将不能再次作答，请谨慎作答");
                } else {
                    mLimitedTip.setText("无限制");
                }
                // This fills the start panel's own date and duration labels, following the same
                // empty and zero-or-less rules as the ended-exam branch.
                String startTime = result.getStartTime();
                String endTime = result.getEndTime();
                if (AeduStringUtil.isNotEmpty(startTime) && AeduStringUtil.isNotEmpty(endTime)) {
                    mTvStartExamDate.setText(getResources().getString(R.string.res_app_exam_date, startTime, endTime));
                    mTvStartExamDate.setVisibility(View.VISIBLE);
                } else {
                    mTvStartExamDate.setText("无限制");
                    mTvStartExamDate.setVisibility(View.VISIBLE);
                }
                int maxMinute = result.getMaxMinute();
                if (maxMinute > 0) {
                    mTvStartExamDay.setText(maxMinute + "分钟");
                    mTvStartExamDay.setVisibility(View.VISIBLE);
                } else {
                    mTvStartExamDay.setText("∞分钟");
                    mTvStartExamDay.setVisibility(View.VISIBLE);
                }
            }
            // The result panel is checked separately from the start panel, and only the panel left
            // visible by the steps above gets its labels filled.
            if (mRcllParseTryAgain.getVisibility() == View.VISIBLE) {
                // Unlimited exams only make the rule label visible. The rule text itself was
                // already set by the score block above.
                if (BooleanEnum.False.getValue() == result.getLimited()) {
                    mTvLimitedTimes.setText("∞次");
                    mGetScoreRuleTv.setVisibility(View.VISIBLE);
                } else {
                    if (1 == result.getExamScore() || result.getExamScore() == 0) {
                        mGetScoreRuleTv.setText("多次考试取最高成绩");
                    } else if (2 == result.getExamScore()) {
                        mGetScoreRuleTv.setText("多次考试通过后取及格成绩");
                    }

                    mTvLimitedTimes.setText(getResources().getString(R.string.res_app_exam_limit_time, result.getSubmitNum(), result.getLimitedTimes()));

                }

                if (BooleanEnum.True.getValue() == result.getAnswerOneTimePoint()) {
                    mLimitedTipResultPage.setText("本次考试通过后将不能再次作答，请谨慎作答");
                } else if (getIntent().getBooleanExtra("isfromFaceCourse", false)) {
                    mLimitedTipResultPage.setText("本次考试通过后将不能再次作答，请谨慎作答");
                } else {
                    mLimitedTipResultPage.setText("无限制");
                }


                String startTime = result.getStartTime();
                String endTime = result.getEndTime();
                if (AeduStringUtil.isNotEmpty(startTime) && AeduStringUtil.isNotEmpty(endTime)) {
                    mTvExamDate.setText(getResources().getString(R.string.res_app_exam_date, startTime, endTime));
                    mTvExamDate.setVisibility(View.VISIBLE);
                } else {
                    mTvExamDate.setText("无限制");
                    mTvExamDate.setVisibility(View.VISIBLE);
                }
                int maxMinute = result.getMaxMinute();
                if (maxMinute > 0) {
                    mTvExamDay.setText(maxMinute + "分钟");

                    mTvExamDay.setVisibility(View.VISIBLE);
                } else {
                    mTvExamDay.setText("∞分钟");
                    mTvExamDay.setVisibility(View.VISIBLE);
                }
                mTvExamDate.setVisibility(View.VISIBLE);

                // This uses the same pending-review condition as the start checks, so a score that
                // is not reviewed shows dashes instead of currentScore.
                if (mResult.getSubmitNum() > 0 && mResult.getReviewed() == 2) {
                    mJiexiCurrentScoreTv.setText("--分");
                } else {
                    mJiexiCurrentScoreTv.setText(result.getCurrentScore() + "分");
                }
            }

        }
        // A finished exam always ends on the result panel with the review button restyled as the
        // only action. This overrides the panel choice above, and the tip here ignores the
        // face-course source.
        if (mResult.getExamProgressFlag() == ExamProgressEnum.Finished.getValue()) {
            mRcllStartExam.setVisibility(View.GONE);
            mRcllParseTryAgain.setVisibility(View.VISIBLE);
            mTvStartExam.setVisibility(View.GONE);
            mTvParse.setVisibility(View.VISIBLE);
            mTvParse.setBackground(getResources().getDrawable(R.drawable.start_answer_exam_analysis_only_btn_bg));
            mTvParse.setTextColor(getResources().getColor(R.color.white));

            if (BooleanEnum.True.getValue() == result.getAnswerOneTimePoint()) {
                mLimitedTipResultPage.setText("本次考试通过后将不能再次作答，请谨慎作答");
            } else {
                mLimitedTipResultPage.setText("无限制");
            }
        } else if (mTvStartExam.getVisibility() == View.VISIBLE && mTvParse.getVisibility() == View.VISIBLE) {

            mTvBtnDivider.setVisibility(View.GONE);
        } else {
            mTvBtnDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 考试状态
     */
    private void showPassedFlag(int isPassed) {
        mExamIsPassed.setVisibility(View.VISIBLE);
        if (1 == isPassed) {
            mExamIsPassed.setBackground(getResources().getDrawable(R.mipmap.res_app_passed_flag_exam));
        } else {
            mExamIsPassed.setBackground(getResources().getDrawable(R.mipmap.res_app_not_pass_flag_exam));
        }
    }

    @Override
    public void onExamStudyEntranceFailed(String msg) {
        // A message equal to the unknown-error literal is not shown as a toast. Every failure
        // still hides the start panel and shows the no-data layout.
        if (!"未知错误".equals(msg)) {
            AeduToastUtil.show(msg);
        }

        mRcllStartExam.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 解析日期字符串，失败时返回 null
     */
    public static Date strToDate(String str) {

        // A new format object is created on each call, because SimpleDateFormat is not thread-safe
        // and so must not be shared between threads. Any exception from parsing is swallowed, so
        // input that cannot be parsed returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(str);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * Created while the activity is being constructed, this handler runs on the thread that
     * constructed it, so the reply handling below can update views and start screens. msg.arg1
     * carries the request code given to sendAsyncPostRequest in loadData.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.cancelLoadingDialog();
            // 任务码与 loadData 中各入口请求一一对应
            switch (msg.arg1) {
                case Vars.STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST:
                case Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST:
                case Vars.STUDY_MAP_EXAM_STUDYMAP_REQUEST:
                    // A non-zero arg2 is treated as a failure whose obj is the error string. A
                    // zero arg2 means obj holds the parsed OtsData.
                    if (msg.arg2 != 0) {
                        String errorMsg = (String) msg.obj;
                        AeduToastUtil.show(errorMsg);
                    } else {
                        // The response wraps the paper, so getExamPaperDto unwraps it, and the
                        // nested paper is what gets forwarded. A null response skips unwrapping
                        // and opens the count-down screen with a null paper.
                        OtsData otsData = (OtsData) msg.obj;
                        if (otsData != null) {
                            otsData = otsData.getExamPaperDto();
                        }
                        //试卷尚未开放作答
                        if (otsData != null && otsData.getAnswerPaperFlag() == 2) {
                            showShortToast("考试未开始!");
                            return;
                        }
                        // mResult is non-null here, because loadData only runs after
                        // onEnterExamSucc has passed its null check.
                        Intent intent = new Intent(IntentActionContants.EXAM_COUNT_DOWN);
                        intent.putExtra("moduleType", mFromModule.getValue());
                        intent.putExtra("userId", mUserId);
                        // The project id is left out of the count-down intent for the exam-center
                        // and message sources.
                        if (mFromModule != ModuleTypeEnum.MODULE_MYEXAM && mFromModule != ModuleTypeEnum.MODULE_MESSAGE) {
                            intent.putExtra("projectId", mProjectId);
                        }
                        intent.putExtra("trainId", mTrainId);
                        intent.putExtra("trainTaskId", mTrainTaskId);
                        intent.putExtra("taskId", mTaskId);
                        intent.putExtra("examTaskId", mExamTaskId);
                        intent.putExtra("maxMinute", mResult.getMaxMinute());
                        intent.putExtra("otsData", otsData);
                        intent.putExtra("ename", mEname);
                        intent.putExtra("projectCategory", mProjectCategory);
                        intent.putExtra("examLength", examLength);
                        intent.putExtra("passScore", passScore);
                        intent.putExtra("examPreCheat", mResult.getExamPreCheat());
                        startActivity(intent);
                    }
                    break;
                // The exam-center reply builds the same count-down intent as the three study
                // replies above.
                case Vars.STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST:
                    if (msg.arg2 != 0) {
                        String errorMsg = (String) msg.obj;
                        AeduToastUtil.show(errorMsg);
                    } else {
                        OtsData otsData = (OtsData) msg.obj;
                        if (otsData != null) {
                            otsData = otsData.getExamPaperDto();
                        }
                        //试卷尚未开放作答
                        if (otsData != null && otsData.getAnswerPaperFlag() == 2) {
                            showShortToast("考试未开始!");
                            return;
                        }
                        Intent intent = new Intent(IntentActionContants.EXAM_COUNT_DOWN);
                        intent.putExtra("moduleType", mFromModule.getValue());
                        intent.putExtra("userId", mUserId);
                        if (mFromModule != ModuleTypeEnum.MODULE_MYEXAM && mFromModule != ModuleTypeEnum.MODULE_MESSAGE) {
                            intent.putExtra("projectId", mProjectId);
                        }
                        intent.putExtra("trainId", mTrainId);
                        intent.putExtra("trainTaskId", mTrainTaskId);
                        intent.putExtra("taskId", mTaskId);
                        intent.putExtra("examTaskId", mExamTaskId);
                        intent.putExtra("maxMinute", mResult.getMaxMinute());
                        intent.putExtra("otsData", otsData);
                        intent.putExtra("ename", mEname);
                        intent.putExtra("projectCategory", mProjectCategory);
                        intent.putExtra("examLength", examLength);
                        intent.putExtra("passScore", passScore);
                        intent.putExtra("examPreCheat", mResult.getExamPreCheat());
                        startActivity(intent);
                    }

                    break;

            }
        }
    };

    /**
     * mFromModule must be non-null, since getValue() is called on it. The loading dialog shown
     * here is dismissed by the handler whenever a reply arrives.
     */
    private void loadData() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);

        // Course sources send the exam task id as taskId, and all other sources send the plain
        // task id.
        if (mFromModule.getValue() == ModuleTypeEnum.MODULE_COURSE.getValue()) {
            params.put("taskId", mExamTaskId);
        } else {
            params.put("taskId", mTaskId);
        }
        // Each branch posts to its own endpoint with its own request code, and the handler uses
        // that code to route the reply. A message source goes to the project endpoint for the
        // Project category and to the exam-center endpoint for the Exam category.
        if (mFromModule.getValue() == ModuleTypeEnum.MODULE_PROJECT.getValue() || (mFromModule == ModuleTypeEnum.MODULE_MESSAGE && mProjectCategory == ProjectCategoryEnum.Project.getValue())) {
            VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyProject", Configs.VERSION_1, params, handler, Vars.STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST, OtsData.class);
        } else if (mFromModule.getValue() == ModuleTypeEnum.MODULE_COURSE.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyCourse", Configs.VERSION_1, params, handler, Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST, OtsData.class);
        } else if (mFromModule.getValue() == ModuleTypeEnum.MODULE_MAP.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyMap", Configs.VERSION_1, params, handler, Vars.STUDY_MAP_EXAM_STUDYMAP_REQUEST, OtsData.class);

        } else if (mFromModule.getValue() == ModuleTypeEnum.MODULE_MYEXAM.getValue() || (mFromModule == ModuleTypeEnum.MODULE_MESSAGE && mProjectCategory == ProjectCategoryEnum.Exam.getValue())) {
            VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(), "volcano.volbeacon.user.examCenter.taskPaper", Configs.VERSION_1, params, handler, Vars.STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST, OtsData.class);
        }
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // A bus event whose arg1 equals 53 closes this screen, and any other value is ignored.
        if (event.arg1 == 53) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the bus subscription made in onCreateAfter, so events no longer reach a
        // destroyed activity.
        EventBusController.unregister(this);
    }

}
