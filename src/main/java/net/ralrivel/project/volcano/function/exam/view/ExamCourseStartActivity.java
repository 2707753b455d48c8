/*
 * Shows the start screen for a course exam. It reads the project, training, task and exam
 * identifiers from the launching intent. While the user is signed up (isSignUp equal to 1), it
 * asks the presenter for the exam entry data on each resume or sign-up change.
 * onExamStudyEntranceSucc keeps that data in mResult and uses it to choose between the start-exam
 * panel and the parse/try-again panel. The view callback onEnterExamSucc checks attempt limits,
 * posts a request for the paper and opens the count-down screen, while the parse link opens the
 * parse screen using values from mResult.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ExamAnswerModeEnum;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.exam.OtsData;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.roundcorner.RoundedCornerLinearLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.exam.presenter.ExamStartPresenter;
import net.ralrivel.project.volcano.function.exam.presenter.IExamStartPresenter;

/**
 * @Description:课程考试开始页面
 * @ClassName: ExamCourseStartActivity
 */
public class ExamCourseStartActivity extends MainframeActivity<IExamStartPresenter> implements IExamStartView,ISignChangeListener{
    //项目ID
    private String mProjectId;
    //培训ID
    private String mTrainId;
    //培训任务ID
    private String mTrainTaskId;
    private String mUserId;
    private String mCourseId;
    private String mTaskId;
    /**
     * Sent as the exam task argument to the presenter and under the taskId key in the studyCourse
     * request map, while mTaskId is what the next screens receive as taskId.
     */
    private String mExamTaskId;
    //1 已报名
    private int isSignUp;

    @BindView(R.id.tv_score)
    TextView mTvScore;
    //得分的描述
    @BindView(R.id.tv_right_of_score)
    TextView mTvRightOfScore;
    @BindView(R.id.tv_exam_day)
    TextView mTvExamDay;
    @BindView(R.id.tv_exam_date)
    TextView mTvExamDate;
    @BindView(R.id.tv_limited_times)
    TextView mTvLimitedTimes;
    @BindView(R.id.tv_parse)
    TextView mTvParse;
    @BindView(R.id.rcll_parse_try_again)
    RoundedCornerLinearLayout mRcllParseTryAgain;
    @BindView(R.id.tv_start_exam_day)
    TextView mTvStartExamDay;
    @BindView(R.id.tv_start_exam_date)
    TextView mTvStartExamDate;
    @BindView(R.id.tv_start_limited_times)
    TextView mTvStartLimitedTimes;
    @BindView(R.id.tv_start_exam)
    TextView mTvStartExam;
    @BindView(R.id.rcll_start_exam)
    RoundedCornerLinearLayout mRcllStartExam;
    @BindView(R.id.tv_btn_divider)
    TextView mTvBtnDivider;
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_start_exam_rule)
    TextView mGetScoreRuleTv;
    @BindView(R.id.tv_check_answer_rule)
    TextView mCheckAnswerRuleTv;
    @BindView(R.id.ll_start_exam)
    RelativeLayout mLlStartExam;
    private Unbinder unbinder;

    /**
     * Latest entry data from onExamStudyEntranceSucc; it stays null until the first successful
     * load, so before then enterExamParse returns early and the passed check in onViewClicked is
     * skipped.
     */
    ExamStudyEntranceEntity mResult;


    @Override
    @NonNull
    protected IExamStartPresenter createPresenter() {
        return new ExamStartPresenter(this, this);
    }
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_exam_start_course);
        setHeaderTitle(getString(R.string.res_app_exam_online));

        // Binding must follow setContentView so the @BindView ids resolve against the inflated
        // layout; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        //1 已报名
        isSignUp = getIntent().getIntExtra("isSignUp", 2);
        mUserId = getCurrentUserId();

        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mCourseId = getIntent().getStringExtra("courseId");
        mTaskId = getIntent().getStringExtra("taskId");
        mExamTaskId = getIntent().getStringExtra("examTaskId");
    }

    @OnClick({R.id.tv_parse, R.id.tv_start_exam, R.id.ll_start_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_parse:
                if(isSignUp==1) {
                    //查看解析
                    enterExamParse();
                }else {
                    showShortToast("请先参加课程学习");
                }
                break;
            //重新开始答题
            case R.id.ll_start_exam:
            case R.id.tv_start_exam:
                if(isSignUp==1) {
                    // Once loaded entry data reports passed as 1, no new attempt is started;
                    // otherwise the presenter is called with true as its first argument, where
                    // onResume and onSignChanged pass false.
                    if(mResult!=null&&mResult.getPassed()==1){
                        showShortToast("您已通过考试，不能再继续答题!");
                        return;
                    }
                    //开始答题
                    getPresenter().studyCourseEntrance(true, mUserId, mProjectId, mTrainId, mTrainTaskId, mExamTaskId, false);
                }else {
                    showShortToast("请先参加课程学习");
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateAfter and each return from
        // the exam or parse screen, so the score and attempt counts are reloaded each time.
        if(isSignUp==1){
            getPresenter().studyCourseEntrance(false, mUserId, mProjectId, mTrainId, mTrainTaskId, mExamTaskId, false);
        }
    }

    public void enterExamParse() {
        // Without loaded entry data there is nothing to decide on, so the tap is ignored.
        if (mResult == null) {
            return;
        }
        //有批改的情况，且批改状态不是已批改,提示批改未完成，不能查看解析
        if (mResult.getSubmitNum() > 0 && mResult.getReviewed() == 2) {
            showLongToast("您的试卷还未评阅！");
            return;
        }
        //解析模式：不可以查看解析
        if (mResult.getAnswerMode() == 1) {
            showLongToast("此考试不能查看解析哦");
            return;
        }
        //解析模式：完成考试后可以查看解析，但是没有尝试过
        if (mResult.getAnswerMode() == 2
                && mResult.getSubmitNum() == 0) {
            showLongToast("未参加考试，不能查看解析");
            return;
        }
        // Unlike onEnterExamParseSucc, this direct launch carries no paper data, and passed is the
        // only value it takes from mResult.
        Intent go2ParseIntent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        go2ParseIntent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
        go2ParseIntent.putExtra("userId", mUserId);
        go2ParseIntent.putExtra("projectId", mProjectId);
        go2ParseIntent.putExtra("trainId", mTrainId);
        go2ParseIntent.putExtra("trainTaskId", mTrainTaskId);
        go2ParseIntent.putExtra("taskId", mTaskId);
        go2ParseIntent.putExtra("examTaskId", mExamTaskId);
        go2ParseIntent.putExtra("passed", mResult.getPassed());
        startActivity(go2ParseIntent);

    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onEnterExamSucc() {
        // Dismisses any loading dialog before the local limit check, so an early return still
        // leaves it closed.
        LoadingProgressDialog.cancelLoadingDialog();
        //设置的考试次数超过了限制(若0表示不限制)
        if (mResult != null && mResult.getSubmitNum() > 0) {
            // A limitedTimes of 0 means no limit, so the check only applies when it is positive.
            // With a limit of 3 and 3 submissions the exam is blocked; with 2 submissions it
            // proceeds. A limitedTimes value of 1 picks the wording for the single-attempt case.
            if ( mResult.getLimitedTimes() > 0 && mResult.getSubmitNum() >= mResult.getLimitedTimes()) {
                if (1 == mResult.getLimitedTimes()) {
                    showShortToast("本次考试允许考1次，您已达到考试次数");
                } else {
                    showShortToast("您已超过限制次数，不能继续答题!");
                }
                return;
            }
        }
        // The request map sends mExamTaskId under the taskId key, while the count-down intent
        // below carries mTaskId as taskId and mExamTaskId separately.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", mUserId);
        map.put("projectId", mProjectId);
        map.put("trainId", mTrainId);
        map.put("trainTaskId", mTrainTaskId);
        map.put("taskId", mExamTaskId);
        LoadingProgressDialog.cancelLoadingDialog();
        // The anonymous Handler is bound to the calling thread's looper, and the response arrives
        // in handleMessage, which only acts when msg.arg1 equals the request code passed as a
        // later argument; HandlerLeak is suppressed because this inner Handler keeps a reference
        // to the activity.
        VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyCourse", Configs.VERSION_1, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingProgressDialog.cancelLoadingDialog();
                switch (msg.arg1) {
                    case Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST:
                        // A non-zero arg2 marks a failed request with the error text in msg.obj;
                        // zero means msg.obj holds the OtsData reply.
                        if (msg.arg2 != 0) {
                            String error = (String) msg.obj;
                            AeduToastUtil.show(error);
                        } else {
                            OtsData otsData = (OtsData) msg.obj;
                            if (otsData != null) {
                                // The passed flag is read from the outer reply, then otsData is
                                // replaced by its nested getExamPaperDto for the rest of the
                                // handler.
                                if (otsData.getPassed() == 1) {
                                    showShortToast("您已通过，不能再考试!");
                                } else {
                                    otsData = otsData.getExamPaperDto();
                                    if(otsData!=null){
                                        // Each answerPaperFlag value checked here has its own
                                        // refusal message and stops the launch; any other value, 0
                                        // for example, falls through to the paper check.
                                        if (otsData.getAnswerPaperFlag() == 1) {
                                            showShortToast("答卷已超过指定次数!");
                                            return;
                                        }
                                        if (otsData.getAnswerPaperFlag() == 2) {
                                            showShortToast("考试未开始!");
                                            return;
                                        }
                                        if (otsData.getAnswerPaperFlag() == 3) {
                                            showShortToast("考试已过期!");
                                            return;
                                        }
                                        if (otsData.getAnswerPaperFlag() == 4) {
                                            showShortToast("您不再考试范围之内!");
                                            return;
                                        }
                                        if (otsData.getAnswerPaperFlag() == 5) {
                                            showShortToast("考试未评阅!");
                                            return;
                                        }
                                        //频繁答题
                                        if (otsData.getAnswerPaperFlag() == 11) {
                                            showShortToast("操作过于频繁，请稍后再试!");
                                            return;
                                        }
                                    }

                                    // A paper with no psOutputDto entries is not opened, and no
                                    // message is shown in that case.
                                    if (otsData == null || otsData.getPaper().getPsOutputDto() == null
                                            || otsData.getPaper().getPsOutputDto().size() == 0){
                                        return;
                                    }
                                    // examLength and maxMinute both carry getMaxMinute from
                                    // mResult, and passScore comes from getPassedScore.
                                    Intent intent = new Intent(IntentActionContants.EXAM_COUNT_DOWN);
                                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
                                    intent.putExtra("userId", mUserId);
                                    intent.putExtra("projectId", mProjectId);
                                    intent.putExtra("trainId", mTrainId);
                                    intent.putExtra("trainTaskId", mTrainTaskId);
                                    intent.putExtra("taskId", mTaskId);
                                    intent.putExtra("courseId", mCourseId);
                                    intent.putExtra("examTaskId", mExamTaskId);
                                    intent.putExtra("otsData", otsData);
                                    intent.putExtra("examLength", mResult.getMaxMinute());
                                    if (mResult != null) {
                                        intent.putExtra("maxMinute", mResult.getMaxMinute());
                                        intent.putExtra("passScore", mResult.getPassedScore());
                                    }
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }, Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST, OtsData.class);
    }

    @Override
    public void onEnterExamFailed(String errorMsg) {
        AeduToastUtil.show(errorMsg);
    }

    @Override
    public void onExamStudyEntranceSucc(ExamStudyEntranceEntity result) {
        // A null result leaves mResult and every view as they were.
        if (result == null) {
            return;
        }
        // Stored before the view updates so later taps and onEnterExamParseSucc use the newest
        // data; the rule texts and limit texts that this method hides are not made visible again
        // by later calls.
        mResult = result;
        mTvScore.setText(String.valueOf(result.getScore()));
        // An examScore of 0 or 1 shows the highest-score rule, while any other value, 2 for
        // example, shows the passing-score rule; both rule views always get the same text.
        if(1!=result.getExamScore()&&result.getExamScore()!=0){
            mGetScoreRuleTv.setText("多次考试通过后取及格成绩");
            mCheckAnswerRuleTv.setText("多次考试通过后取及格成绩");
        }else{
            mGetScoreRuleTv.setText("多次考试取最高成绩");
            mCheckAnswerRuleTv.setText("多次考试取最高成绩");
        }
        //设置开始考试的消失
        if (result.getAnswerMode() == ExamAnswerModeEnum.FinishedViewParse.getValue() && result
                .getExamProgressFlag() == ExamProgressEnum.Finished.getValue()
                && result.getSubmitNum() <= 0) {
            // FinishedViewParse with a finished exam and no submissions shows the parse panel and
            // also hides the start text; otherwise no submissions shows the start panel, and one
            // or more submissions shows the parse panel.
            mRcllStartExam.setVisibility(View.GONE);
            mRcllParseTryAgain.setVisibility(View.VISIBLE);
            mTvStartExam.setVisibility(View.GONE);
        } else if (result.getSubmitNum() <= 0) {
            mRcllStartExam.setVisibility(View.VISIBLE);
            mRcllParseTryAgain.setVisibility(View.GONE);
        } else {
            mRcllStartExam.setVisibility(View.GONE);
            mRcllParseTryAgain.setVisibility(View.VISIBLE);
        }

        //开始考试布局显示
        if (mRcllStartExam.getVisibility() == View.VISIBLE) {
            //是否限制
            if (BooleanEnum.False.getValue() == result.getLimited()) {
                // When limited equals BooleanEnum.False the attempt count is hidden; otherwise the
                // score rule is hidden and the count is formatted from res_app_exam_num with the
                // submission number and the limit, for example 1 and 3.
                mTvStartLimitedTimes.setVisibility(View.GONE);
            } else {
                //设置为限制考试次数
                mGetScoreRuleTv.setVisibility(View.GONE);
                mTvStartLimitedTimes.setText(getResources().getString(R.string.res_app_exam_num,
                                                                      result.getSubmitNum(), result
                                                                              .getLimitedTimes()));
            }
            // A maxMinute of 0 or less leaves the duration view untouched, keeping whatever the
            // layout or an earlier call set.
            int exam_timeLimit = result.getMaxMinute();
            if (exam_timeLimit > 0) {
                mTvStartExamDate.setText(getResources().getString(R.string.res_app_exam_max_minute,exam_timeLimit));
                mTvStartExamDate.setVisibility(View.VISIBLE);
            }
        }
        //查看解析，再次尝试布局
        if (mRcllParseTryAgain.getVisibility() == View.VISIBLE) {
            //是否限制
            if (BooleanEnum.False.getValue() == result.getLimited()) {
                // Same limited rule as the start panel, applied to the parse panel's views.
                mTvLimitedTimes.setVisibility(View.GONE);
            } else {
                mCheckAnswerRuleTv.setVisibility(View.GONE);
                mTvLimitedTimes.setVisibility(View.GONE);
                mTvLimitedTimes.setText(getResources().getString(R.string.res_app_exam_num,
                                                                 result.getSubmitNum(), result
                                                                         .getLimitedTimes()));
            }

            // As in the start panel, only a positive maxMinute is written into the parse panel's
            // duration view.
            int exam_timeLimit = result.getMaxMinute();
            if (exam_timeLimit > 0) {
                mTvExamDate.setText(getResources().getString(R.string.res_app_exam_max_minute,exam_timeLimit));
                mTvExamDate.setVisibility(View.VISIBLE);
            }

        }
        //查看解析的显示
        if (mResult.getAnswerMode() == ExamAnswerModeEnum.NoViewParse.getValue()
                || (mResult.getAnswerMode() == ExamAnswerModeEnum.DoFinishedViewParse.getValue() && mResult
                .getSubmitNum() > 0)||mResult.getAnswerMode() == ExamAnswerModeEnum.FinishedViewParse.getValue()) {
            // The parse link shows for NoViewParse, for FinishedViewParse, and for
            // DoFinishedViewParse once at least one attempt was submitted; every other case hides
            // it, and taps are screened again in enterExamParse.
            mTvParse.setVisibility(View.VISIBLE);
        } else {
            mTvParse.setVisibility(View.GONE);
        }
        //都显示状态
        if (mTvStartExam.getVisibility() == View.VISIBLE && mTvParse.getVisibility() == View.VISIBLE) {
            mTvBtnDivider.setVisibility(View.GONE);
        } else {
            mTvBtnDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExamStudyEntranceFailed(String errorStr) {
        AeduToastUtil.show(errorStr);
    }

    /**
     * Parses a yyyy-MM-dd string with a fresh SimpleDateFormat per call, so no formatter instance
     * is shared; any parse failure, including null input, is swallowed and yields null, which
     * callers must handle.
     */
    public static Date strToDate(String strDate) {
        Date strToDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            strToDate = formatter.parse(strDate);
        } catch (Exception e) {
        }
        return strToDate;
    }

    @Override
    public void onEnterExamParseSucc(TeacherExamGetPaperResultDTO otsData) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A null paper result shows a failure toast and opens nothing.
        if (otsData == null) {
            showShortToast("考试数据获取失败");
            return;
        }
        // The event is logged only once paper data has arrived.
        PiwikUtil.event("exam_view_parse");

        Intent go2ParseIntent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        go2ParseIntent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
        go2ParseIntent.putExtra("userId", mUserId);
        go2ParseIntent.putExtra("projectId", mProjectId);
        go2ParseIntent.putExtra("trainId", mTrainId);
        go2ParseIntent.putExtra("trainTaskId", mTrainTaskId);
        go2ParseIntent.putExtra("taskId", mTaskId);
        go2ParseIntent.putExtra("examTaskId", mExamTaskId);

        // These extras read mResult without a null check, so this path expects
        // onExamStudyEntranceSucc to have stored entry data first.
        go2ParseIntent.putExtra("answerMode", mResult.getAnswerMode());
        go2ParseIntent.putExtra("passed", mResult.getPassed());
        go2ParseIntent.putExtra("examProgressFlag", mResult.getExamProgressFlag());
        go2ParseIntent.putExtra("maxMinute", mResult.getMaxMinute());
        go2ParseIntent.putExtra("submitNum", mResult.getSubmitNum());

        go2ParseIntent.putExtra("otsData", otsData);

        startActivity(go2ParseIntent);
    }

    @Override
    public void onSignChanged(int isSign) {
        // Any new value is stored, but only 1 triggers a reload; a change away from 1 keeps the
        // last mResult and views as they are.
        isSignUp = isSign;
        if(isSign==1){
            getPresenter().studyCourseEntrance(false, mUserId, mProjectId, mTrainId, mTrainTaskId, mExamTaskId, false);
        }
    }

    /**
     * This screen ignores the batch and parameter callbacks of the view interfaces.
     */
    @Override
    public void onGetBatchId(String batchId) {

    }

    @Override
    public void onGetBatchName(String batchName) {

    }

    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    @Override
    protected void onDestroy() {
        // Views are unbound after the superclass teardown; any exception from unbind, such as
        // ButterKnife's error on a second unbind, is swallowed so destruction still completes.
        super.onDestroy();
        try{
            unbinder.unbind();
        }catch (Exception e){

        }
    }
}
