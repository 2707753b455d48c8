/*
 * Shows the exam card on a course detail screen and routes the learner into the exam countdown or
 * the answer-parse screen. The fragment reads its ids from its arguments and asks the presenter
 * for the exam's entrance state on every resume and whenever sign-up changes to 1. The presenter
 * reports back through the IExamStartView callbacks. onExamStudyEntranceSucc caches the result in
 * mResult and fills either the first-attempt panel or the retry/parse panel. Click handling,
 * enterExamParse, onEnterExamSucc, onEnterExamParseSucc and getPassed all read mResult and
 * isSignUp. The code casts getActivity() to CourseDetailActivity, so the fragment only works
 * inside that activity.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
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
import net.ralrivel.project.volcano.function.course.view.CourseDetailActivity;
import net.ralrivel.project.volcano.function.exam.presenter.ExamStartPresenter;
import net.ralrivel.project.volcano.function.exam.presenter.IExamStartPresenter;

public class ExamStartFragment extends BaseFragment<IExamStartPresenter> implements IExamStartView, ISignChangeListener {

    /**
     * Request ids copied from the fragment arguments in onCreateView. A missing key leaves the
     * field null, and it is then passed as-is to the presenter, the request map and the intent
     * extras.
     */
    private String mUserId;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mCourseId;
    /**
     * mTaskId goes out as the "taskId" intent extra, while mExamTaskId is sent under "taskId" in
     * the studyCourse request map and as "examTaskId" in intents; the two must not be swapped.
     */
    private String mTaskId;
    private String mExamTaskId;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_limited_times)
    TextView mTvLimitedTimes;
    @BindView(R.id.tv_exam_date)
    TextView mTvExamDate;
    @BindView(R.id.tv_exam_day)
    TextView mTvExamDay;
    @BindView(R.id.tv_jie_xi_current_get_score)
    TextView mJieXiCurrentScoreTv;    //解析后的当前成绩
    @BindView(R.id.tv_current_get_score)
    TextView mCurrentGetScoreTv;  //考试前的当前成绩

    @BindView(R.id.tv_start_exam_date)
    TextView mTvStartExamDate;
    @BindView(R.id.tv_start_exam_day)
    TextView mTvStartExamDay;
    @BindView(R.id.tv_start_limited_times)
    TextView mTvStartLimitedTimes;


    @BindView(R.id.rcll_parse_try_again)
    RoundedCornerLinearLayout mRcllParseTryAgain;
    @BindView(R.id.rcll_start_exam)
    RoundedCornerLinearLayout mRcllStartExam;

    @BindView(R.id.tv_parse)
    TextView mTvParse;
    @BindView(R.id.tv_btn_divider)
    TextView mTvBtnDivider;
    @BindView(R.id.tv_start_exam)
    TextView mTvStartExam;

    @BindView(R.id.tv_start_limited_tip)   //考试前描述
    TextView mLimitedTip;
    @BindView(R.id.tv_start_limited_tip_re_start)  //通过后进入考试的描述
    TextView mLimitedTipReStart;
    @BindView(R.id.tv_start_exam_rule)  //考前参考成绩描述
    TextView mGetScoreRuleTv;
    @BindView(R.id.tv_check_answer_rule)  //考后查看解析描述
    TextView mCheckAnswerRuleTv;

    @BindView(R.id.iv_exam_is_passed)
    ImageView mIsPassedFlagIv;   //是否通过的标记图片

    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;

    @BindView(R.id.ll_start_exam)
    RelativeLayout mLlStartExam;

    @BindView(R.id.tv_right_of_score)
    TextView mTvRightOfScore;

    /**
     * Latest entrance state from onExamStudyEntranceSucc. It stays null until the first successful
     * load, and enterExamParse and getPassed guard against that.
     */
    ExamStudyEntranceEntity mResult;

    private Unbinder unbinder;

    /**
     * Only the value 1 counts as signed up. Any other value blocks the buttons and skips the
     * entrance reload.
     */
    private int isSignUp;

    @Override
    @NonNull
    protected IExamStartPresenter createPresenter() {
        // The presenter gets both the host activity and this fragment as its view, so its results
        // come back through the callbacks below.
        return new ExamStartPresenter(mActivity, this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("课程详情/考试");
        // 关联布局文件
        View view = inflater.inflate(R.layout.fragment_exam_start_20200907, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder =  ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // When the argument is absent the default is 2, which is treated as not signed up until
        // onSignChanged reports 1.
        isSignUp = bundle.getInt("isSignUp", 2);

        mUserId = getCurrentUserId();
        mProjectId = bundle.getString("projectId");
        mTrainId = bundle.getString("trainId");
        mTrainTaskId = bundle.getString("trainTaskId");
        mCourseId = bundle.getString("courseId");
        mTaskId = bundle.getString("taskId");
        mExamTaskId = bundle.getString("examTaskId");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbind failures are ignored so super.onDestroyView still runs.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    /**
     * Both start ids share one path. The host activity is told about the click before the sign-up
     * check, so it hears about clicks that end in a toast too.
     */
    @OnClick({R.id.tv_start_exam, R.id.tv_parse, R.id.ll_start_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_exam:
            case R.id.ll_start_exam:
                ((CourseDetailActivity) getActivity()).onClickExamBtn(true);
                // A cached pass (passed == 1) blocks a new attempt. If mResult is still null, the
                // request goes through and the server decides.
                if(1==isSignUp){
                    if(null!=mResult&&mResult.getPassed()==1){
                        showShortToast("您已通过考试，不能再继续答题!");
                    }else {
                        // The leading true marks this as a click-driven load, unlike the false
                        // passed by onResume and onSignChanged; the rest are the ids read in
                        // onCreateView.
                        getPresenter().studyCourseEntrance(true, mUserId, mProjectId, mTrainId, mTrainTaskId, mExamTaskId, false);
                    }
                }else{
                    showShortToast("请先参加课程学习");
                }
                break;
            // The parse button checks sign-up only here; enterExamParse then applies the
            // answer-mode rules.
            case R.id.tv_parse:
                ((CourseDetailActivity) getActivity()).onClickExamBtn(true);
                if(1==isSignUp){
                    enterExamParse();
                }else{
                    showShortToast("请先参加课程学习");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the entrance state on every resume, for example on return from the countdown or
        // parse screen, so counts and panels stay current. Nothing is loaded while not signed up.
        if(1==isSignUp){
            getPresenter().studyCourseEntrance(false, mUserId, mProjectId, mTrainId, mTrainTaskId, mExamTaskId, false);
        }
    }

    /**
     * Applies the parse gates in order and opens the parse screen only when none of them returns.
     * Without a loaded mResult it does nothing.
     */
    public void enterExamParse() {
        if (null == mResult) {
            return;
        }

        // A submitted paper that is not yet reviewed (reviewed == 2) blocks parsing whatever the
        // answer mode.
        if (mResult.getSubmitNum() > 0 && mResult.getReviewed() == 2) {
            showLongToast("您的试卷还未评阅！");
            return;
        }

        // Mode 1 never allows parsing, mode 2 needs at least one submission, and mode 4 blocks
        // while passed == 2. Any other mode falls through. Example: mode 4 with passed 2 shows the
        // "pass first" toast and returns.
        if (mResult.getAnswerMode() == 1) {
            showLongToast("此考试不能查看解析哦");
            return;
        } else if (mResult.getAnswerMode() == 2) {
            if (mResult.getSubmitNum() == 0) {
                showLongToast("未参加考试，不能查看解析");
                return;
            }
        } else if (mResult.getAnswerMode() == 4) {
            if (mResult.getPassed() == 2) {
                showLongToast("及格后才能查看试卷和答案解析");
                return;
            }
        }

        // This intent carries the ids and the pass flag but no paper data, unlike the one built in
        // onEnterExamParseSucc.
        Intent examParseIntent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        examParseIntent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
        examParseIntent.putExtra("userId", mUserId);  // 用户id
        examParseIntent.putExtra("projectId", mProjectId); // 项目id
        examParseIntent.putExtra("trainId", mTrainId); // 班级id
        examParseIntent.putExtra("trainTaskId", mTrainTaskId);    // 班级任务
        examParseIntent.putExtra("taskId", mTaskId);    // 课程id
        examParseIntent.putExtra("examTaskId", mExamTaskId);    //考试id
        examParseIntent.putExtra("passed", mResult.getPassed());    //是否及格

        startActivity(examParseIntent);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onEnterExamSucc() {
        LoadingProgressDialog.cancelLoadingDialog();
        if (null != mResult && mResult.getSubmitNum() > 0) {
            // A cap is enforced only when limitedTimes > 0. Example: limitedTimes 3 and submitNum
            // 3 blocks, while limitedTimes 0 never blocks here. The toast wording depends on
            // whether limited == 1.
            if (mResult.getLimitedTimes() > 0 && mResult.getSubmitNum() >= mResult.getLimitedTimes()) {
                if (1 == mResult.getLimited()) {
                    showShortToast("本次考试允许考" + mResult.getLimitedTimes() + "次，您已达到考试次数");
                } else {
                    showShortToast("您已超过限制次数，不能继续答题!");
                }
                return;
            }
        }
        // The exam task id is sent under the "taskId" key of the request.
        Map<String, String> map = new HashMap();
        map.put("userId", mUserId);
        map.put("projectId", mProjectId);
        map.put("trainId", mTrainId);
        map.put("trainTaskId", mTrainTaskId);
        map.put("taskId", mExamTaskId);
        LoadingProgressDialog.cancelLoadingDialog();
        // The request is tagged with this class's simple name. The anonymous Handler uses the
        // looper of the thread calling this method, so the reply runs on that thread.
        VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyCourse", Configs.VERSION_1, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingProgressDialog.cancelLoadingDialog();
                // 590694 为本次请求的标识
                if (msg.arg1 == Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST) {
                    // A nonzero arg2 means msg.obj holds an error string; only when arg2 is 0 is
                    // it cast to OtsData.
                    if (msg.arg2 != 0) {
                        String obj = (String) msg.obj;
                        AeduToastUtil.show(obj);
                        return;
                    }
                    OtsData archivesData = (OtsData) msg.obj;
                    if (null != archivesData) {

                        // The server's pass flag is checked again, because the cached one may be
                        // stale.
                        if (archivesData.getPassed() == 1) {
                            showShortToast("您已通过，不能再考试!");
                            return;
                        }

                        OtsData examPaperDto = archivesData.getExamPaperDto();
                        if (null != examPaperDto) {
                            // Each known answerPaperFlag code (1–5, 11) ends with its own toast.
                            // Any other value, or a null paper DTO, continues.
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
                        // The countdown needs a paper with at least one psOutputDto entry;
                        // otherwise the method returns without any message.
                        if (null == examPaperDto || null == examPaperDto.getPaper().getPsOutputDto() || examPaperDto.getPaper().getPsOutputDto().size() == 0) {
                            return;
                        }

                        // The fetched paper DTO is passed along as "otsData", together with the
                        // ids and timing taken from mResult.
                        Intent examCountDownIntent = new Intent(IntentActionContants.EXAM_COUNT_DOWN);
                        examCountDownIntent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
                        examCountDownIntent.putExtra("userId", mUserId);  // 用户id
                        examCountDownIntent.putExtra("projectId", mProjectId); // 项目id
                        examCountDownIntent.putExtra("trainId", mTrainId); // 班级id
                        examCountDownIntent.putExtra("trainTaskId", mTrainTaskId);    // 班级任务
                        examCountDownIntent.putExtra("taskId", mTaskId);    // 课程id
                        examCountDownIntent.putExtra("courseId", mCourseId); //课程id
                        examCountDownIntent.putExtra("examTaskId", mExamTaskId);    //考试id
                        examCountDownIntent.putExtra("otsData", examPaperDto);
                        // Both "examLength" and "maxMinute" carry the exam's maximum minutes.
                        examCountDownIntent.putExtra("examLength", mResult.getMaxMinute());    //试卷长度
                        if (null != mResult) {
                            examCountDownIntent.putExtra("maxMinute", mResult.getMaxMinute());    //最大时间
                            // "passScore" comes from the cached entrance result, not from the
                            // fetched paper.
                            examCountDownIntent.putExtra("passScore", mResult.getPassedScore());    //及格分
                        }

                        startActivity(examCountDownIntent);
                    }
                }
            }
        }, Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST, OtsData.class);
    }

    @Override
    public void onEnterExamFailed(String error) {
        AeduToastUtil.show(error);
    }

    @Override
    public void onExamStudyEntranceSucc(ExamStudyEntranceEntity result) {
        if (null == result) {
            return;
        }

        mResult = result;

        /**
         * 通过状态交给课程详情页
         */
        ((CourseDetailActivity)getActivity()).getPassed(mResult.getPassed());

        /**
         * 提交次数
         */
        ((CourseDetailActivity)getActivity()).getSubmmited(mResult.getSubmitted());

        //显示当前成绩
        mTvScore.setText(String.valueOf(result.getScore()));

        // An examScore of 0 or 1 means the highest score counts. Any other value means the passing
        // score counts once passed. Both rule labels get the same text.
        if (1 == result.getExamScore() || result.getExamScore() == 0) {
            mGetScoreRuleTv.setText("多次考试取最高成绩");
            mCheckAnswerRuleTv.setText("多次考试取最高成绩");
        } else {
            mGetScoreRuleTv.setText("多次考试通过后取及格成绩");
            mCheckAnswerRuleTv.setText("多次考试通过后取及格成绩");
        }

        // Exactly one panel ends up visible. A FinishedViewParse exam whose progress is Finished
        // and that has no submissions shows the parse panel with the start text hidden. Otherwise,
        // no submissions shows the start panel and any submission shows the retry/parse panel.
        if (mResult.getAnswerMode() == ExamAnswerModeEnum.FinishedViewParse.getValue() && mResult.getExamProgressFlag() == ExamProgressEnum.Finished.getValue() && mResult.getSubmitNum() <= 0) {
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

        // Fills the start panel. An unlimited exam shows ∞ attempts, otherwise
        // "submitNum/limitedTimes" via the format string. maxMinute ≤ 0 shows ∞ minutes, and the
        // date range needs both start and end times or it reads "no limit".
        if (mRcllStartExam.getVisibility() == View.VISIBLE) {

            //考试次数
            if (BooleanEnum.False.getValue() == result.getLimited()) {
                mTvStartLimitedTimes.setText("∞次");
            } else {
                mTvStartLimitedTimes.setText(getResources().getString(R.string.res_app_exam_num_new, result.getSubmitNum(), result.getLimitedTimes()));
            }
            //考试时长
            int maxMinute = result.getMaxMinute();
            if (maxMinute > 0) {
                mTvStartExamDate.setText(getResources().getString(R.string.res_app_exam_max_minute_new, maxMinute));
                mTvStartExamDate.setVisibility(View.VISIBLE);
            } else {
                mTvStartExamDate.setText("∞分钟");
                mTvStartExamDate.setVisibility(View.VISIBLE);
            }
            String startTime = result.getStartTime();
            String endTime = result.getEndTime();
            //考试时间
            if (AeduStringUtil.isNotEmpty(startTime) && AeduStringUtil.isNotEmpty(endTime)) {
                mTvStartExamDay.setText(getResources().getString(R.string.res_app_exam_date, startTime, endTime));
                mTvStartExamDay.setVisibility(View.VISIBLE);
            } else {
                mTvStartExamDay.setText("无限制");
                mTvStartExamDay.setVisibility(View.VISIBLE);
            }

            mLimitedTip.setText("本次考试通过后将不能再次作答，请谨慎作答");
        }
        // Fills the retry panel with the same attempt, time and date rules, plus the current score
        // and the pass badge.
        if (mRcllParseTryAgain.getVisibility() == View.VISIBLE) {
            //考试次数
            if (BooleanEnum.False.getValue() == result.getLimited()) {
                mTvLimitedTimes.setText("∞次");
            } else {
                mTvLimitedTimes.setText(getResources().getString(R.string.res_app_exam_num_new, result.getSubmitNum(), result.getLimitedTimes()));
            }
            //考试时长
            int maxMinute = result.getMaxMinute();
            if (maxMinute > 0) {
                mTvExamDate.setText(getResources().getString(R.string.res_app_exam_max_minute_new, maxMinute));
                mTvExamDate.setVisibility(View.VISIBLE);
            } else {
                mTvExamDate.setText("∞分钟");
                mTvExamDate.setVisibility(View.VISIBLE);
            }
            String startTime = result.getStartTime();
            String endTime = result.getEndTime();
            //考试时间
            if (AeduStringUtil.isNotEmpty(startTime) && AeduStringUtil.isNotEmpty(endTime)) {
                mTvExamDay.setText(getResources().getString(R.string.res_app_exam_date, startTime, endTime));
                mTvExamDay.setVisibility(View.VISIBLE);
            } else {
                mTvExamDay.setText("无限制");
                mTvExamDay.setVisibility(View.VISIBLE);
            }
            mLimitedTipReStart.setText("本次考试通过后将不能再次作答，请谨慎作答");
            // A negative current score is shown as "--", for example when none is recorded; 0 and
            // above are shown as-is.
            if (result.getCurrentScore() >= 0) {
                mJieXiCurrentScoreTv.setText(result.getCurrentScore() + "分");
            } else {
                mJieXiCurrentScoreTv.setText("--分");
            }

            showPassedFlag(result.getPassed());

        }
        // The parse button shows for NoViewParse, FinishedViewParse and PassedViewParse, and for
        // DoFinishedViewParse only after a submission. It is hidden for any other mode.
        // enterExamParse still decides whether the click opens anything.
        if (mResult.getAnswerMode() == ExamAnswerModeEnum.NoViewParse.getValue()) {
            mTvParse.setVisibility(View.VISIBLE);
        } else if (mResult.getAnswerMode() == ExamAnswerModeEnum.DoFinishedViewParse.getValue() && mResult.getSubmitNum() > 0) {
            mTvParse.setVisibility(View.VISIBLE);
        } else if (mResult.getAnswerMode() == ExamAnswerModeEnum.FinishedViewParse.getValue()) {
            mTvParse.setVisibility(View.VISIBLE);
        } else if (mResult.getAnswerMode() == ExamAnswerModeEnum.PassedViewParse.getValue()) {
            mTvParse.setVisibility(View.VISIBLE);
        } else {
            mTvParse.setVisibility(View.GONE);
        }

        if (mTvStartExam.getVisibility() == View.VISIBLE && mTvParse.getVisibility() == View.VISIBLE) {
            mTvBtnDivider.setVisibility(View.GONE);
        } else {
            mTvBtnDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 显示是否通过的标记
     *
     * @param passed 1 为通过
     */
    private void showPassedFlag(int passed) {
        // The badge is always made visible. Any value other than 1, including 2, shows the
        // not-passed image.
        mIsPassedFlagIv.setVisibility(View.VISIBLE);
        if (1 == passed) {
            mIsPassedFlagIv.setBackground(getResources().getDrawable(R.mipmap.res_app_passed_flag_exam));
        } else {
            mIsPassedFlagIv.setBackground(getResources().getDrawable(R.mipmap.res_app_not_pass_flag_exam));
        }
    }

    @Override
    public void onExamStudyEntranceFailed(String error) {
        AeduToastUtil.show(error);
    }

    @Override
    public void onEnterExamParseSucc(TeacherExamGetPaperResultDTO result) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (null == result) {
            showShortToast("考试数据获取失败");
            return;
        }
        // The analytics event is sent only when paper data actually arrived.
        PiwikUtil.event("exam_view_parse");
        Intent examParseIntent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        examParseIntent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE.getValue());
        examParseIntent.putExtra("userId", mUserId);
        examParseIntent.putExtra("projectId", mProjectId);
        examParseIntent.putExtra("trainId", mTrainId);
        examParseIntent.putExtra("trainTaskId", mTrainTaskId);
        examParseIntent.putExtra("taskId", mTaskId);
        examParseIntent.putExtra("examTaskId", mExamTaskId);
        //查看解析模式
        examParseIntent.putExtra("answerMode", mResult.getAnswerMode());
        //是否已通过	1.通过 2.未通过
        examParseIntent.putExtra("passed", mResult.getPassed());
        //考试流程状态
        examParseIntent.putExtra("examProgressFlag", mResult.getExamProgressFlag());
        //最长时间
        examParseIntent.putExtra("maxMinute", mResult.getMaxMinute());
        //提交次数
        examParseIntent.putExtra("submitNum", mResult.getSubmitNum());

        examParseIntent.putExtra("otsData", result);
        startActivity(examParseIntent);
    }

    /**
     * Returns -1 before any entrance result has loaded, and otherwise the cached pass flag (1
     * passed, 2 not passed).
     */
    public int getPassed() {
        if (mResult == null) {
            return -1;
        }
        return mResult.getPassed();
    }

    /**
     * Parses a yyyy-MM-dd date and returns null if parsing throws. A new formatter is made per
     * call, so no SimpleDateFormat instance is shared between threads.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (Exception e) {
        }
        return date;

    }

    /**
     * Callback shape for handing a pass flag to a listener.
     */
    public interface getPassedListener {
        void passed(int passed);
    }

    /**
     * These parameters are not used by this fragment.
     */
    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    @Override
    public void onSignChanged(int isSignUp) {
        this.isSignUp=isSignUp;
        if(1==isSignUp){
            getPresenter().studyCourseEntrance(false, mUserId, mProjectId, mTrainId, mTrainTaskId, mExamTaskId, false);
        }
    }

    @Override
    public void onGetBatchId(String batchId) {

    }

    @Override
    public void onGetBatchName(String batchName) {

    }
}
