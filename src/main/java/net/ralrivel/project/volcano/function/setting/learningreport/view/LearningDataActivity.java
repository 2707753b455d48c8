/*
 * Screen showing one user's study statistics for a month. On creation it shows or hides the live
 * and ask sections for the tenant, shows a loading dialog and asks the presenter for the current
 * month's data. The answer arrives through onGetStudyDataSuc or onGetStudyDataFailure, and both
 * dismiss the dialog. Success fills every counter, stores the response's year and month in
 * mGetCurrentYearMonth and installs a month picker. Picking a month stores it in mYearMonth and
 * requests the data again, so later section taps open detail lists or the report for that month.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudyReportEnum;
import net.ralrivel.project.corelib.entity.MyStudyDataEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.Tenant;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.DateUtils;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.learningreport.dialog.LearningReportDialog;
import net.ralrivel.project.volcano.function.setting.learningreport.presenter.ILearningDataActivityPresenter;
import net.ralrivel.project.volcano.function.setting.learningreport.presenter.LearningDataActivityPresenter;

/**
 * 学习报告首页
 */
public class LearningDataActivity extends MainframeActivity<ILearningDataActivityPresenter> implements ILearningDataActivityView{

    @BindView(R.id.rl_mainframe_header_image_text)
    RelativeLayout mBackRl;
    @BindView(R.id.tv_study_report_date)
    TextView mReportDateTv;
    @BindView(R.id.tv_study_report_study_length)
    TextView mStudyLengthTv;
    @BindView(R.id.tv_study_report_total_course)
    TextView mTotalCourseTv;
    @BindView(R.id.tv_score_name_bottom)
    TextView mScoreNameBottomTv;
    @BindView(R.id.tv_study_report_total_credit)
    TextView mCreditTv;
    @BindView(R.id.tv_study_report_total_accumulate_points)
    TextView mAccumulatePointsTv;
    @BindView(R.id.tv_study_report_course_reach_the_standard_course_num)
    TextView mReachTheStandardCourseNumTv;
    @BindView(R.id.tv_study_report_course_get_points)
    TextView mGetPointsTv;
    @BindView(R.id.tv_study_report_exam_pass_time)
    TextView mExamPassTimeTv;
    @BindView(R.id.tv_score_name)
    TextView mScoreNameTv;
    @BindView(R.id.tv_study_report_exam_live_attend_time)
    TextView mLiveAttendTimeTv;
    @BindView(R.id.tv_study_report_ask_quiz_time)
    TextView mAskQuizTimeTv;
    @BindView(R.id.tv_study_report_ask_answer_time)
    TextView mAnswerTimeTv;
    @BindView(R.id.tv_study_report_vote_questionnaire_attend_time)
    TextView mQuestionnaireAttendTimeTv;
    @BindView(R.id.tv_study_report_vote_attend_time)
    TextView mVoteAttendTimeTv;
    @BindView(R.id.tv_study_report_project_attend_time)
    TextView mProjectAttendTimeTv;
    @BindView(R.id.tv_study_report_project_passed_time)
    TextView mProjectPassTimeTv;
    @BindView(R.id.tv_study_report_knowledge_upload_time)
    TextView mKnowledgeUploadTimeTv;
    @BindView(R.id.tv_study_report_knowledge_accumulate_points)
    TextView mKnowledgeAccumulatePointsTv;
    @BindView(R.id.tv_study_report_knowledge_downloaded_time)
    TextView mKnowledgeDownloadedTimeTv;
    @BindView(R.id.tv_study_report_month)
    TextView mReportMonthTv;
    @BindView(R.id.tv_study_report_ask_adopted_time)
    TextView mAskAdoptedTimeTv;
    @BindView(R.id.tv_question_content_follow_tate)
    TextView mTimeSelectedTv;
    @BindView(R.id.rl_question_content_focus_on_state)
    RelativeLayout mTimeSelectedRl;
    /**
     * pageShow shows exactly one of this layout and mHasLiveRl.
     */
    @BindView(R.id.ll_no_live_layout)
    LinearLayout mNoLiveRl;
    @BindView(R.id.rl_has_live_layout)
    RelativeLayout mHasLiveRl;
    @BindView(R.id.rl_live_father)
    RelativeLayout mLiveFatherRl;
    @BindView(R.id.ll_ask_father)
    LinearLayout mAskFatherLl;
    /**
     * Receives the passed-exam count instead of mExamPassTimeTv when the tenant does not show
     * speak-and-find.
     */
    @BindView(R.id.tv_study_report_exam_pass_time_no_live)
    TextView mExamPassTimeNoLiveTv;
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife.
     */
    private LinearLayout mLookData;
    private RelativeLayout mCourseData;
    /**
     * Read once when the activity object is built; pageShow uses this copy, while
     * onGetStudyDataSuc asks TenantManager again.
     */
    Tenant mCurrentTenant = TenantManager.getInstance().getCurrentTenant();
    /**
     * Month picked in the dialog, with the year and month characters removed; empty until a pick,
     * which makes onGetStudyDataSuc use its history branch and makes section taps pass an empty
     * month.
     */
    private String mYearMonth = "";
    /**
     * Year plus a two-digit month from the last successful response (month 3 gives a "03" suffix);
     * used by the report tap only when no month was picked.
     */
    private String mGetCurrentYearMonth = "";
    @Override
    protected ILearningDataActivityPresenter createPresenter() {
        return new LearningDataActivityPresenter(this,this);
    }



    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_learning_data);
        // Must follow setContentView so the views exist, and must precede initView because
        // pageShow touches bound views.
        ButterKnife.bind(this);
        // Back navigation uses the layout's own rl_mainframe_header_image_text view, which
        // onBackOnClick handles.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // Any exception here is printed and the remaining setup steps are skipped.
        try {
            mLookData = (LinearLayout) findViewById(R.id.ll_learning_data_look_data);
            mCourseData = (RelativeLayout) findViewById(R.id.rl_learning_report_course);
            pageShow();
            LoadingProgressDialog.showLoadingProgressDialog(this);
            Calendar cd = Calendar.getInstance();
            int year = cd.get(Calendar.YEAR);
            // The month is not zero-padded, so month 3 is appended as "3" and month 11 as "11".
            int month = cd.get(Calendar.MONTH) + 1;    //获取到的月份是从0开始计数
            String yearMonth = String.valueOf(year)+String.valueOf(month);
            // This first request leaves mYearMonth empty, so its result takes the history branch
            // of onGetStudyDataSuc.
            getPresenter().getAllDataList(getCurrentUserId(),yearMonth);
            PiwikUtil.screen("首页/个人中心/学习报告");
            // Both score labels use the current user's score name, and the bottom label also gets
            // the "(分)" unit.
            this.mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());
            this.mScoreNameBottomTv.setText(UserManager.getInstance().getCurrentUser().getScoreName()+"(分)");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * When the tenant shows live content, the live, ask and has-live views are shown; otherwise
     * only the no-live layout is shown.
     */
    private void pageShow() {
        if (mCurrentTenant.showLive()){
            mLiveFatherRl.setVisibility(View.VISIBLE);
            mAskFatherLl.setVisibility(View.VISIBLE);
            mHasLiveRl.setVisibility(View.VISIBLE);
            mNoLiveRl.setVisibility(View.GONE);
        }else {
            mLiveFatherRl.setVisibility(View.GONE);
            mAskFatherLl.setVisibility(View.GONE);
            mHasLiveRl.setVisibility(View.GONE);
            mNoLiveRl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_mainframe_header_image_text)
    public void onBackOnClick(View view) {
        finish();
    }

    @OnClick({R.id.rl_exam_father,R.id.rl_project_father,R.id.rl_learning_report_course,R.id.rl_live_father
            ,R.id.rl_vote_father, R.id.ll_knowledge_father, R.id.ll_ask_father, R.id.ll_learning_data_look_data})
    public void onItemClick(View v) {
        // Each section opens its detail list with its StudyReportEnum value and the picked month,
        // which may be empty.
        switch (v.getId()) {
            case R.id.rl_exam_father:
                showHistory(StudyReportEnum.Exam.getValue(),mYearMonth);
                break;
            case R.id.rl_project_father:
                showHistory(StudyReportEnum.Project.getValue(),mYearMonth);
                break;
            case R.id.rl_learning_report_course:
                showHistory(StudyReportEnum.Course.getValue(),mYearMonth);
                break;
            case R.id.rl_live_father:
                showHistory(StudyReportEnum.Live.getValue(),mYearMonth);
                break;
            case R.id.rl_vote_father:
                showHistory(StudyReportEnum.QuestionAndVote.getValue(),mYearMonth);
                break;
            case R.id.ll_knowledge_father:
                showHistory(StudyReportEnum.Resource.getValue(),mYearMonth);
                break;
            case R.id.ll_ask_father:
                showHistory(StudyReportEnum.Ask.getValue(),mYearMonth);
                break;
            case R.id.ll_learning_data_look_data:
                Intent reportIntent = new Intent(IntentActionContants.INTENT_ACTION_LEARNING_REPORT);
                // A picked month takes priority, then the month from the last response; if both
                // are empty, no yearMonth extra is sent.
                if("".equals(mYearMonth)) {
                    if (!"".equals(mGetCurrentYearMonth)) {
                        reportIntent.putExtra("yearMonth", mGetCurrentYearMonth);
                    }
                }else {
                    reportIntent.putExtra("yearMonth", mYearMonth);
                }
                startActivity(reportIntent);
                break;
            default:
                break;

        }
    }

    /**
     * The mYearMonth parameter hides the field of the same name, but every caller passes the field
     * itself.
     */
    private void showHistory(int value,String mYearMonth){
        Intent intent = new Intent(IntentActionContants.LEARNING_DATA_LIST_CONTENT);
        intent.putExtra("eType",value);
        intent.putExtra("yearMonth",mYearMonth);
        this.startActivity(intent);
    }


    @Override
    public void onGetStudyDataFailure(String errorMsg) {
        // No fields or counters change, so the previous values stay on screen.
        AeduToastUtil.show(errorMsg);
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onGetStudyDataSuc(MyStudyDataEntity data) {
        // Dismissing the dialog before the null check clears it for a null result too.
        LoadingProgressDialog.cancelLoadingDialog();
        if (data == null )return;
        String month = "";
        try{
            // No month picked yet, so the headers come from the response's month.
            if ("".equals(mYearMonth)){
                mReportDateTv.setText(getString(R.string.res_app_history_data));
                // Months below 10 get a leading zero, so 3 shows as "03".
                mTimeSelectedTv.setText(data.getMonth() < 10? ("0"+data.getMonth()):data.getMonth()+""  + "");
                mReportMonthTv.setText(changeMonth(data.getMonth()) + getString(R.string.res_app_month_study_report));
            }else {
                mReportDateTv.setText(mYearMonth + getString(R.string.res_app_month_detail_data));
                // Characters 4 to 6 are read as the month, which assumes a four-digit year
                // followed by a two-digit month: "…07" yields "07".
                mTimeSelectedTv.setText(""+ mYearMonth.substring(4,6));
                // For a leading zero only the last digit is parsed, so "07" passes 7 to
                // changeMonth.
                if (mYearMonth.substring(4,6).startsWith("0")){
                    mReportMonthTv.setText(changeMonth(Integer.valueOf(mYearMonth.substring(5,6))) + getString(R.string.res_app_month_study_report));
                }else {
                    mReportMonthTv.setText(changeMonth(Integer.valueOf(mYearMonth.substring(4,6))) + getString(R.string.res_app_month_study_report));
                }
            }
            if (data.getMonth() < 10){
                month = "0"+ data.getMonth();
            }else {
                month = "" + data.getMonth();
            }
            // Keeps the responded month so the report tap can use it when no month has been
            // picked.
            mGetCurrentYearMonth = String.valueOf(data.getYear())+month;
            mStudyLengthTv.setText(data.getStudyLength() + "");
            mTotalCourseTv.setText(data.getCourseCount() + "");
            mCreditTv.setText(data.getCredit() + "");
            mAccumulatePointsTv.setText(data.getScore() + "");
            mReachTheStandardCourseNumTv.setText(data.getPassCourseCount() + "");
            mGetPointsTv.setText(data.getPassCourseCredit() + "");
            // Only one of the two exam count views is updated, and the other keeps its earlier
            // text.
            if(TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()){
                mExamPassTimeTv.setText(data.getPassExamCount() + "");
            }else {
                mExamPassTimeNoLiveTv.setText(data.getPassExamCount() + "");
            }

            mLiveAttendTimeTv.setText(data.getJoinLiveCount() + "");
            mAskQuizTimeTv.setText(data.getAskCount() + "");
            mAnswerTimeTv.setText(data.getReplyCount() + "");
            mAskAdoptedTimeTv.setText(data.getAcceptCount() + "");
            mQuestionnaireAttendTimeTv.setText(data.getJoinQuestionnaireCount() + "");
            mVoteAttendTimeTv.setText(data.getJoinVoteCount() + "");
            mProjectAttendTimeTv.setText(data.getJoinProjectCount() + "");
            mProjectPassTimeTv.setText(data.getPassProjectCount() + "");
            mKnowledgeUploadTimeTv.setText(data.getUploaderCount() + "");
            mKnowledgeAccumulatePointsTv.setText(data.getResourceScore() + "");
            mKnowledgeDownloadedTimeTv.setText(data.getUsedCount() + "");
            // The listener is replaced on every success and captures this response, so the picker
            // opens at the latest year, month and join time.
            mTimeSelectedRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LearningReportDialog mDialog = new LearningReportDialog(LearningDataActivity.this, new LearningReportDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            // The picked description, with its year and month characters removed,
                            // becomes mYearMonth; the reload then shows the picked-month headers.
                            String loadDate = dateDesc.replace("年","").replace("月","");
                            mYearMonth = loadDate;
                            LoadingProgressDialog.showLoadingProgressDialog(LearningDataActivity.this);
                            Log.e("myearmonth",mYearMonth);
                            getPresenter().getAllDataList(getCurrentUserId(),mYearMonth);
                        }
                    }, DateUtils.date2String(DateUtils.DEFAULT_DATE_FORMAT, new Date()),"取消","确认",data.getYear(),data.getMonth(),data.getJoinTime());
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.show();
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Maps 1 to 12 to Chinese numeral text; any other value returns an empty string, so only the
     * suffix resource appears.
     */
    private String changeMonth(int currentMonth){
        String month = "";
        switch (currentMonth){
            case 1:
                month = "一";
                break;
            case 2:
                month = "二";
                break;
            case 3:
                month = "三";
                break;
            case 4:
                month = "四";
                break;
            case 5:
                month = "五";
                break;
            case 6:
                month = "六";
                break;
            case 7:
                month = "七";
                break;
            case 8:
                month = "八";
                break;
            case 9:
                month = "九";
                break;
            case 10:
                month = "十";
                break;
            case 11:
                month = "十一";
                break;
            case 12:
                month = "十二";
                break;
            default:
                break;
        }

        return month;

    }

}
