/*
 * Runs one exam attempt. The paper comes from the intent, or from one of four server actions
 * chosen by moduleType. It is converted into mPaperQuestionList on a worker thread, and each
 * question is shown as a fragment the ViewPager builds on demand. Answers live on the
 * PaperQuestionEntity objects the fragments edit. getExamQuestionAnswerList reads them back into
 * OtsQuestionAnswer records, each with a small JSON content string per question type, and
 * performSubmit posts them. One handler routes every server reply by msg.arg1, and msg.arg2 == 0
 * means success. The flags isBack and isCommited decide whether onDestroy submits, and
 * mForegroundNum counts background moves to force a submission.
 */
package net.ralrivel.project.exam;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.ProjectCategoryEnum;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;
import net.ralrivel.project.corelib.entity.exam.OtsData;
import net.ralrivel.project.corelib.entity.exam.OtsQuestionAnswer;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.CountdownView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.exam.convert.OtsDataConvert;
import net.ralrivel.project.exam.dataholder.DataHolder;
import net.ralrivel.project.exam.utils.OtsUtils;

/**
 * Screen for answering one exam paper. Questions come from an OtsData passed in the intent, or one
 * is loaded from the server according to moduleType. On destroy, any paper not yet submitted, not
 * refused by the server and not abandoned through the back dialog is submitted automatically.
 */
public class WorkDoActivity extends BaseActivity<IAeduMvpPresenter> implements View.OnClickListener {
    private static final String TAG = "WorkDoActivity";

    private TextView mTvQuestionName;
    private ImageButton mAnswerSheet;
    private ImageView mWorkDoBackBtn;
    private TextView mQuestionType;
    private TextView mQuestionPage;
    private Button mSubmitBtn;
    private TextView mFontSizeBtn;
    private ViewPager mViewPager;
    /**
     * Top-level questions in page order: entry i is ViewPager page i, and initOtsData stores i in
     * the entity's index. The worker thread in initOtsData replaces the whole list, and the UI
     * setup that depends on it runs afterwards through runOnUiThread.
     */
    private ArrayList<PaperQuestionEntity> mPaperQuestionList = new ArrayList<PaperQuestionEntity>();
    private FrameLayout mAnswerSheetPopupWindowContainer;
    private AnswerSheetPopupWindow mAnswerSheetPopupWindow;
    private FontSizePopupWindow mFontSizePopupWindow;
    /**
     * Theme color, resolved once in onCreateAfter. It colors the question counter in the header
     * and the positive button of the rest dialog.
     */
    private int mMainColor;
    private RelativeLayout mContentParent;
    private LinearLayout mNoDataParent;
    private LinearLayout mSubmitBtnLin;
    /**
     * Number of top-level pages, set once the paper is loaded. A composite counts as one page
     * here, while mALLTotalCount counts its sub-questions one by one.
     */
    private int mTotalCount;
    private CountdownView mTimeChronometer;
    private ExamTitlePopupWindow mExamTitlePopupWindow;
    /**
     * Text size given to each newly built fragment and pushed to cached ones by the font popup. It
     * starts at 18, while the popup offers 16, 19 and 22.
     */
    private float mCurrentFontSize = 18f;

    private LinkedHashMap<String, List<PaperQuestionEntity>> mExamPaperQuestionMap;
    /**
     * xml头文件绑定
     */
    private RelativeLayout mHeaderParent;
    private View mTextSizeControllerView;
    /**
     * Fragment cache parallel to mPaperQuestionList. It is pre-filled with nulls so getItem can
     * test and fill a slot by position. The font popup walks it and skips slots that are still
     * null.
     */
    private List<WorkDoBaseFragment> mFragments;
    private QuestionPagerAdapter mQuestionPagerAdapter;

    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;
    private String mProjectId;
    private String mUserId;
    private int mMaxMinute;
    private String mEname;
    private OtsData mOtsData;
    /**
     * Questions grouped by type, in the order each type first appears. It is null until the first
     * load finishes, so the answer-sheet and font buttons ignore taps until then.
     */
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;
    /**
     * Page last reported by the pager. resetSubmitBtnVisible compares it with mTotalCount - 1.
     */
    private int mCurrentPage;
    private int mModuleType;
    private RemindDialog mRemindDialog;
    /**
     * Exit confirmation built by backDialog. It is kept in a field so onStop and onStart can close
     * it when the remind dialog takes over.
     */
    private CommonUseAlertDialog dialog;
    private CommonUseAlertDialog mCommitDialog;
    /**
     * Results of the score computation, passed as extras when the score screen is opened.
     */
    private float mCurrentScore;
    private int mRightTotalCount;
    private int mALLTotalCount;
    private String mExamTaskId;
    /**
     * Set when the user leaves through the exit dialog or when initOtsData refuses the paper.
     * onDestroy then skips its automatic submit.
     */
    private boolean isBack = false;
    /**
     * True once a submit was triggered by the countdown or by the third background move. The
     * failure dialog then labels its negative button as exit, and that button finishes the screen.
     */
    private boolean isUnderAutoCommit = false;
    private boolean isCommited = false;
    /**
     * Latch so the zero-second tick submits only once, even if the countdown keeps reporting zero.
     * The third-departure path in showRemindDialog clears it too, so a later zero tick does not
     * submit again.
     */
    private boolean mIsEndTime = true;// 解决倒计时结束一直回调
    /**
     * Derived on every countdown tick as mMaxMinute * 60 minus the remaining seconds. It is sent
     * as length on submit and used to resume the countdown after a pause.
     */
    private long mUserTime; // 已用时间（秒）
    /**
     * Only the value 1 turns on the background warnings in onStart, and with them the forced
     * submit on the third departure.
     */
    private int mExamPreCheat; // 是否开启考前作弊
    /**
     * Incremented in onStop each time the whole app leaves the foreground. onStart reads it to
     * warn on the 1st and 2nd time and to force submission from the 3rd on.
     */
    private int mForegroundNum = 0;// 记录程序前后台切换次数
    /**
     * Guards start and pause so that neither is sent twice to the countdown view.
     */
    boolean isStarted = false;
    /**
     * Wall-clock millis when the paper is set up. The failure dialog compares the time elapsed
     * since then with mMaxMinute minutes to pick its button text and exit behavior.
     */
    private long mStartTime = 0;// 开始答题时间

    /**
     * Only read when moduleType is the message module, to choose between the project fetch and the
     * exam-center fetch.
     */
    private int mProjectCategory;
    private View mRootView;
    // 考试小贴士相关
    private RelativeLayout mGideRl;
    private ImageView mGiftIv;
    private Button mIknowBtn;

    /**
     * Reads every launch extra before initView, because initView uses mOtsData to fill the paper
     * name and reads the time limit. initData then uses the passed paper or fetches one. For the
     * course module, mTaskId is read from examTaskId instead of taskId, so mTaskId and mExamTaskId
     * hold the same value there.
     */
    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mRootView = getLayoutInflater().inflate(R.layout.activity_work_do, null);
        setContentView(mRootView);
        // Records one analytics event each time the screen is created.
        PiwikUtil.event("exam_enter_count");

        mModuleType = getIntent().getIntExtra("moduleType", -1);
        mUserId = getIntent().getStringExtra("userId");
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = ModuleTypeEnum.MODULE_COURSE.getValue() == mModuleType ? getIntent().getStringExtra("examTaskId") : getIntent().getStringExtra("taskId");
        mEname = getIntent().getStringExtra("ename");
        mExamTaskId = getIntent().getStringExtra("examTaskId");
        mOtsData = (OtsData) getIntent().getSerializableExtra("otsData");
        mExamPreCheat = getIntent().getIntExtra("examPreCheat", 0);
        mProjectCategory = getIntent().getIntExtra("projectCategory", ProjectCategoryEnum.Exam.getValue());
        mMainColor = ContextCompat.getColor(this, R.color.theme_color);
        initView();
        initData();
    }

    /**
     * Returns null. This screen sends its requests directly through VolcanoHttpUtil and handles
     * the replies in its own handler field.
     */
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    // 开始计时
    private void startTimeChronometer() {
        // A non-positive limit means no countdown: the view is hidden and never started. Untimed
        // papers do not take this branch, because initView gives them a limit of 500.
        if (mMaxMinute <= 0) {
            mTimeChronometer.setVisibility(View.GONE);
            return;
        }
        // Repeated calls do nothing while the timer runs. A restart from checkQuestion reaches
        // here again with isStarted still false from the pause, so the timer restarts then.
        if (isStarted) return;
        mTimeChronometer.start();
        isStarted = true;
    }

    // 暂停计时
    private void pauseTimeChronometer() {
        // Pausing only acts after a start. When the timer is clicked, checkQuestion opens its
        // dialog right after this pause.
        if (!isStarted) return;
        isStarted = false;
        mTimeChronometer.pause();
    }

    /**
     * Binds views and listeners and sets mMaxMinute from timeLimitFlag. It must run before
     * initData, because initOtsData reads mMaxMinute to set the countdown base and the timer's
     * clickability.
     */
    private void initView() {
        mHeaderParent = findViewById(R.id.work_do_header_parent);
        mHeaderParent.setBackgroundResource(R.color.common_header_bg_color);
        mWorkDoBackBtn = findViewById(R.id.work_do_back_btn);
        mWorkDoBackBtn.setOnClickListener(this);
        mTimeChronometer = findViewById(R.id.work_do_time_chronometer);

        //不限时考试隐藏倒计时，定时考试显示倒计时
        int examType = getIntent().getIntExtra("timeLimitFlag", 2);//默认不限时
        // A missing timeLimitFlag defaults to 2, the untimed case. The countdown is hidden, but
        // mMaxMinute becomes 500, so checks on mMaxMinute > 0 still pass and the hidden countdown
        // base is 500 * 60 = 30000 seconds.
        if (examType == 2) {//不限时
            mTimeChronometer.setVisibility(View.GONE);
            mMaxMinute = 500;
        } else {//定时
            mTimeChronometer.setVisibility(View.VISIBLE);
            // A timed paper launched without maxMinute gets 0. startTimeChronometer treats 0 as no
            // countdown and hides the view.
            mMaxMinute = getIntent().getIntExtra("maxMinute", 0);
        }
        mTimeChronometer.setOnClickListener(this);
        // The timer stays unclickable until initOtsData decides from mMaxMinute whether a click
        // may open the rest dialog.
        mTimeChronometer.setClickable(false);
        mTimeChronometer.setOnTickChangeListener(new CountdownView.OnTickChangeListener() {
            @Override
            public void onTickChanged(CountdownView view, long remainSeconds) {
                // Each tick turns remaining seconds into used seconds. With a 30-minute limit and
                // 1500 seconds left, mUserTime = 1800 - 1500 = 300. A negative difference leaves
                // mUserTime unchanged.
                if (mMaxMinute <= 0)
                    return;
                long tempSeconds = mMaxMinute * 60 - remainSeconds;
                if (tempSeconds >= 0) {
                    mUserTime = tempSeconds;
                    // At zero the paper is submitted with false, which skips the
                    // incomplete-answers prompt. The latch keeps later zero ticks from submitting
                    // again.
                    if (mIsEndTime && 0 == remainSeconds) {
                        mIsEndTime = false;
                        isUnderAutoCommit = true; // 是否是时间到或达到限制次数时自动交卷
                        submitQuestion(false);
                        mTimeChronometer.stop();
                    }
                }
            }
        });

        mFontSizeBtn = findViewById(R.id.work_do_font_size_btn);
        mFontSizeBtn.setOnClickListener(this);
        mContentParent = findViewById(R.id.work_do_content_parent);
        mNoDataParent = findViewById(R.id.work_do_no_data_parent);
        mQuestionType = findViewById(R.id.work_do_question_type);
        mQuestionPage = findViewById(R.id.work_do_question_page);
        mAnswerSheet = findViewById(R.id.work_do_answer_sheet);
        mAnswerSheet.setOnClickListener(this);
        mViewPager = findViewById(R.id.work_do_viewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the header for the new page: the type name with the 1-based position
                // in the theme color, then the score with trailing zeros stripped, so 2.0 shows as
                // 2 and 2.5 stays 2.5.
                mCurrentPage = position;
                PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);
                mQuestionType.setText(Html.fromHtml(paperQuestionEntity.getQuestionTypeName() + "(<font color=\"" + mMainColor + "\">" + (position + 1) + "</font>/" + mTotalCount + ")"));
                mQuestionPage.setText("本题" + new BigDecimal(String.valueOf(paperQuestionEntity.getScore())).stripTrailingZeros().toPlainString() + "分");
                // The submit bar is shown only on the last page.
                resetSubmitBtnVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSubmitBtn = findViewById(R.id.work_do_submit_btn);
        mSubmitBtn.setOnClickListener(this);
        mSubmitBtnLin = findViewById(R.id.work_do_submit_lin);
        mTvQuestionName = findViewById(R.id.work_do_question_name_tv);
        // With paper data from the intent, the title comes from it, and the name row shows the
        // paper name and opens the title popup on click. Without it the row is hidden here.
        if (mOtsData != null) {
            mEname = mOtsData.getTitle();
            mTvQuestionName.setText(mOtsData.getPaper().getName());
            mTvQuestionName.setOnClickListener(this);
        } else {
            findViewById(R.id.work_do_question_name_llay).setVisibility(View.GONE);
        }
        mTextSizeControllerView = findViewById(R.id.work_do_right_parent);
        mAnswerSheetPopupWindowContainer = findViewById(R.id.layout_answer_sheet);

        // 首次进入考试显示答题卡动图
        mGiftIv = findViewById(R.id.iv_gide_exam);
        mGideRl = findViewById(R.id.rl_gide_layout);
        mIknowBtn = findViewById(R.id.btn_i_know);
        // The guide overlay is shown until the user taps its confirm button once. The saved
        // preference flag then keeps it hidden on later launches.
        if (mPreference.getBoolean("yetShowGideGif", false)) {
            mGideRl.setVisibility(View.GONE);
        } else {
            mGideRl.setVisibility(View.VISIBLE);
            // 加载答题卡引导图片
            Glide.with(this)
                    .load(R.drawable.res_app_exam_gide_gif)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mGiftIv);
            // The empty listener makes the overlay clickable, so taps on it are consumed and
            // neither close the guide nor reach the questions underneath.
            mGideRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });//点击其他区域不起关闭提示框作用

            mIknowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGideRl.setVisibility(View.GONE);
                    mPreference.save("yetShowGideGif", true);
                }
            });
        }
    }

    /**
     * With 5 questions the bar appears only when mCurrentPage is 4. With an empty paper,
     * mTotalCount - 1 is -1, so the bar stays hidden.
     */
    private void resetSubmitBtnVisible() {
        if (mCurrentPage == mTotalCount - 1) {
            mSubmitBtnLin.setVisibility(View.VISIBLE);
        } else {
            mSubmitBtnLin.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化加载数据
     */
    public void initData() {
        // Called from onCreateAfter and again by the restart button in checkQuestion. With paper
        // data already held, it rebuilds the question list, fragments and adapter from that data;
        // otherwise it fetches a paper.
        if (mOtsData != null) {
            initOtsData();
        } else {
            loadData();
        }
    }

    /**
     * Builds the shared parameters and posts to the action chosen by moduleType. The reply reaches
     * the handler with the matching Vars code, and all four codes share one load branch there. The
     * message module is split by mProjectCategory into the project and the exam-center fetch.
     */
    private void loadData() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserId);
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);

        // For the course module, taskId carries examTaskId. onCreateAfter read mTaskId from the
        // same extra, so both branches send the same value in that case.
        if (mModuleType == ModuleTypeEnum.MODULE_COURSE.getValue()) {
            params.put("taskId", mExamTaskId);
        } else {
            params.put("taskId", mTaskId);
        }

        if (mModuleType == ModuleTypeEnum.MODULE_PROJECT.getValue() ||
                (mModuleType == ModuleTypeEnum.MODULE_MESSAGE.getValue() && mProjectCategory == ProjectCategoryEnum.Project.getValue())) {
            //学习-项目
            VolcanoHttpUtil.sendAsyncPostRequest(
                    getClass().getSimpleName(),
                    "volcano.volbeacon.study.activity.exam.studyProject",
                    Configs.VERSION_1,
                    params,
                    handler,
                    Vars.STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST,
                    OtsData.class);
        } else if (mModuleType == ModuleTypeEnum.MODULE_COURSE.getValue()) {
            //学习-课程
            VolcanoHttpUtil.sendAsyncPostRequest(
                    getClass().getSimpleName(),
                    "volcano.volbeacon.study.activity.exam.studyCourse",
                    Configs.VERSION_1,
                    params,
                    handler,
                    Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST,
                    OtsData.class);
        } else if (mModuleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
            //学习-地图
            VolcanoHttpUtil.sendAsyncPostRequest(
                    getClass().getSimpleName(),
                    "volcano.volbeacon.study.activity.exam.studyMap",
                    Configs.VERSION_1,
                    params,
                    handler,
                    Vars.STUDY_MAP_EXAM_STUDYMAP_REQUEST,
                    OtsData.class);
        } else if (mModuleType == ModuleTypeEnum.MODULE_MYEXAM.getValue() ||
                (mModuleType == ModuleTypeEnum.MODULE_MESSAGE.getValue() && mProjectCategory == ProjectCategoryEnum.Exam.getValue())) {
            //我的-我的考试
            VolcanoHttpUtil.sendAsyncPostRequest(
                    getClass().getSimpleName(),
                    "volcano.volbeacon.user.examCenter.taskPaper",
                    Configs.VERSION_1,
                    params,
                    handler,
                    Vars.STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST,
                    OtsData.class);
        }
    }

    /**
     * Handles every click listener set to this activity, by view id. The back-button test stands
     * alone, so after it the else-if chain runs, and none of its ids match the back button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.work_do_back_btn) {
            onBackPressed();
        }

        if (v.getId() == R.id.work_do_answer_sheet) {
            // The answer sheet needs the type-grouped map, so taps before the first load finishes
            // are ignored.
            if (mPaperQuestionMap == null) {
                return;
            }

            // The sheet is built on demand inside the container, and the field is set back to null
            // on dismiss. Each opening after a dismiss therefore builds a new sheet from
            // mPaperQuestionMap.
            if (mAnswerSheetPopupWindow == null) {
                mAnswerSheetPopupWindow = new AnswerSheetPopupWindow(this, mPaperQuestionMap,
                        mMaxMinute);
                mAnswerSheetPopupWindowContainer.addView(mAnswerSheetPopupWindow, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mAnswerSheetPopupWindow.setOnChildClickListener(new AnswerSheetPopupWindow.OnChildClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // Tapping a cell in the sheet moves the pager to that question's index.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });

                mAnswerSheetPopupWindow.setOnSubmitClickListener(new AnswerSheetPopupWindow.OnSubmitClickListener() {

                    @Override
                    public void onClick() {
                        // Submitting from the sheet passes true, so the user is asked first if any
                        // question is unanswered.
                        submitQuestion(true);
                    }
                });

                mAnswerSheetPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss the font control comes back, the container is hidden and
                        // emptied, and the back button gets its arrow icon again.
                        mTextSizeControllerView.setVisibility(View.VISIBLE);
                        mAnswerSheetPopupWindowContainer.setVisibility(View.GONE);
                        mAnswerSheetPopupWindow = null;
                        mAnswerSheetPopupWindowContainer.removeAllViews();
                        mWorkDoBackBtn.setImageResource(R.mipmap.res_lib_gray_back);
                    }
                });
            }

            // While the sheet is open, the font control is hidden and the back button shows a
            // close icon. Back presses close the sheet instead of asking to exit.
            mTextSizeControllerView.setVisibility(View.GONE);
            mAnswerSheetPopupWindowContainer.setVisibility(View.VISIBLE);
            mWorkDoBackBtn.setImageResource(R.mipmap.res_lib_close);
            mAnswerSheetPopupWindow.show();
        } else if (v.getId() == R.id.work_do_font_size_btn) {
            if (mPaperQuestionMap == null) {
                return;
            }

            if (mFontSizePopupWindow == null) {
                // The font popup is built once and reused. Picking a size updates mCurrentFontSize
                // for fragments not yet built and resizes every cached one.
                mFontSizePopupWindow = new FontSizePopupWindow(this, new float[]{
                        16f, 19f, 22f
                });
                mFontSizePopupWindow.setOnChildClickListener(new FontSizePopupWindow.OnChildClickListener() {
                    @Override
                    public void onItemClick(float textSize) {
                        mCurrentFontSize = textSize;
                        for (int i = 0; i < mFragments.size(); i++) {
                            if (mFragments.get(i) != null) {
                                mFragments.get(i).setTextSize(mCurrentFontSize);
                            }
                        }
                    }
                });
            }

            mFontSizePopupWindow.showPopupWindow(mFontSizeBtn);
        } else if (v.getId() == R.id.work_do_time_chronometer) {
            // Clicking the timer pauses it and opens the rest dialog, which either resumes from
            // the remaining time or restarts the paper.
            pauseTimeChronometer();
            checkQuestion();
        } else if (v.getId() == R.id.work_do_submit_btn) {
            // The bottom submit button also passes true, so it asks first when questions are
            // unanswered.
            submitQuestion(true);
        } else if (v.getId() == mTvQuestionName.getId()) {
            if (mExamTitlePopupWindow == null) {
                // The title popup is built on the first tap and reused after that.
                mExamTitlePopupWindow = new ExamTitlePopupWindow(this, mEname);
            }
            mExamTitlePopupWindow.showPopupWindow(mTvQuestionName);
        }
    }

    /**
     * 返回弹框
     */
    private void backDialog() {
        // Asks whether to leave the exam. The negative button sets isBack, so onDestroy does not
        // submit, and then finishes the screen. The positive button only closes the dialog.
        dialog = new CommonUseAlertDialog(this);
        dialog.setTwoBtnText("确定", "取消");
        dialog.setTitleText("提示");
        dialog.setContentText("确定要退出考试?");

        dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = true;
                finish();
                dialog.dismiss();
            }
        });
        // Hides the soft keyboard that a blank or essay field may have open before the dialog
        // appears.
        hideSoftKeyboard(this);
        dialog.show();
    }

    /**
     * 判断题目是否做完，没有弹出对话框
     */
    private void submitQuestion(boolean iscommitDialog) {
        // Cleared here and set true only once a successful reply arrives, so
        // onDestroy still submits when a submission failed or is still pending.
        isCommited = false;
        // Collects the answers first, then either asks the user or submits right away. The
        // one-element array returns the completeness result alongside the list.
        hideSoftKeyboard(this);

        boolean[] isCompleted = new boolean[1];
        final List<OtsQuestionAnswer> answerList = getExamQuestionAnswerList(isCompleted);
        // The prompt appears only for a submit started by the user with unanswered questions. The
        // timer, the third background move, the retry button and onDestroy all pass false and go
        // straight to performSubmit.
        if (!isCompleted[0] && iscommitDialog) {
            //出提示框
            mCommitDialog = new CommonUseAlertDialog(this);
            mCommitDialog.getLayoutBtns().setVisibility(View.VISIBLE);
            mCommitDialog.getTwoBtnLayout().setVisibility(View.VISIBLE);
            mCommitDialog.getNegativeButton().setTextColor(Color.parseColor("#FF726A"));
            mCommitDialog.getNegativeButton().setText("取消");
            mCommitDialog.getPositiveButton().setTextColor(Color.parseColor("#FF726A"));
            mCommitDialog.getPositiveButton().setText("提交");
            mCommitDialog.setTitleText("提示");
            mCommitDialog.setContentText("题目还没有做完，确定提交么?");

            mCommitDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommitDialog.dismiss();
                }
            });

            mCommitDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends the list that was built before the prompt opened.
                    performSubmit(answerList);
                    mCommitDialog.dismiss();
                }
            });
            mCommitDialog.show();
        } else {
            performSubmit(answerList);
        }
    }

    /**
     * Posts the collected answers together with the record ids from mOtsData. Without paper data
     * it returns before any request, so isCommited stays false and no reply arrives.
     */
    private void performSubmit(List<OtsQuestionAnswer> answerList) {
        if (mOtsData == null) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserId);
        params.put("arrangementId", mOtsData.getArrangementId());
        params.put("answerPaperRecordId", mOtsData.getAnswerPaperRecordId());
        params.put("studentTestActivityScoreId", mOtsData.getStudentTestActivityScoreId());
        params.put("resourcePackageId", mOtsData.getResourcePackageId());
        params.put("paperAnswerResultJson", getpaperAnswerResultJsonString(answerList));
        params.put("projectId", mProjectId);
        params.put("temp", "0"); // 是否暂存
        // trainTaskId and taskId are added only when non-empty. When both are set, examTaskId is
        // sent as taskId instead of mTaskId.
        if (!AeduStringUtil.isEmpty(mTrainTaskId)) {
            params.put("trainTaskId", mTrainTaskId);
        }
        if (!AeduStringUtil.isEmpty(mExamTaskId)) {
            // 考试传考试任务ID
            params.put("taskId", mExamTaskId);
        } else if (!AeduStringUtil.isEmpty(mTaskId)) {
            params.put("taskId", mTaskId);
        }

        // length is the elapsed seconds from the last countdown tick. It stays 0 if the countdown
        // never ticked, as with a zero limit.
        params.put("length", String.valueOf(mUserTime));// 答案用时

        // Both branches post the same action and version and differ only in the Vars code, which
        // the handler treats the same way. Any other moduleType sends nothing.
        if (mModuleType == ModuleTypeEnum.MODULE_COURSE.getValue() || mModuleType == ModuleTypeEnum.MODULE_PROJECT.getValue()
                || mModuleType == ModuleTypeEnum.MODULE_MYEXAM.getValue() || mModuleType == ModuleTypeEnum.MODULE_MESSAGE.getValue()) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            VolcanoHttpUtil.sendAsyncPostRequest(
                    getClass().getSimpleName(),
                    "volcano.volbeacon.study.activity.exam.studySubmit",
                    Configs.VERSION_2,
                    params,
                    handler,
                    Vars.STUDY_ACTIVITY_EXAM_SUBMIT_REQUEST,
                    SubmitWorkDataEntity.class);

        } else if (mModuleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            VolcanoHttpUtil.sendAsyncPostRequest(
                    getClass().getSimpleName(),
                    "volcano.volbeacon.study.activity.exam.studySubmit",
                    Configs.VERSION_2,
                    params,
                    handler,
                    Vars.STUDY_MAP_EXAM_STUDYMAP_SUBMIT_REQUEST,
                    SubmitWorkDataEntity.class);
        }
    }

    /**
     * 验证题目是否做完
     */
    private void checkQuestion() {
        // Rest dialog shown after the timer is paused. The unanswered figure is mTotalCount minus
        // getAnswerCount. For example, 20 questions with 12 counted reads as 8 unanswered.
        CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTwoBtnText("重新开始", "继续答题");
        dialog.setTitleText("休息一会，回来继续");
        dialog.setContentText("共" + mTotalCount + "道题还有" + (mTotalCount - getAnswerCount()) + "道未答");
        dialog.getPositiveButton().setTextColor(mMainColor);
        dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes from what remains of the limit. With 30 minutes and 600 seconds used,
                // the base is 1800 - 600 = 1200 seconds.
                mTimeChronometer.setBaseSeconds(mMaxMinute * 60 - mUserTime);
                startTimeChronometer();
                dialog.dismiss();
            }
        });

        dialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting goes through initData, which resets the base to the full limit.
                // isStarted is still false from the pause, so the countdown starts again.
                initData();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Walks the type-grouped map and counts only single, multi and judgement questions, each once
     * when any option is checked. The loop breaks at the first checked option, so a multi-select
     * with three ticks still counts 1. Any exception is printed and the count so far is returned.
     */
    private int getAnswerCount() {
        int mAnswerCount = 0;
        try {
            //迭代所有类型题目
            Iterator<Integer> iter = mPaperQuestionMap.keySet().iterator();
            while (iter.hasNext()) {
                int type = iter.next(); //题目类型
                List<PaperQuestionEntity> strategy = mPaperQuestionMap.get(type); //获取当前类型下所有的题目
                for (PaperQuestionEntity paper : strategy) {
                    //去判断是否做了此题目
                    if (type == QuestionTypeEnum.SingleSelection.getValue() ||
                            type == QuestionTypeEnum.MultiSelection.getValue() ||
                            type == QuestionTypeEnum.Judgement.getValue()) {
                        //选择、判断 几种题目
                        for (PaperOptionEntity optionEntity : paper.getOptions()) {
                            if (optionEntity.isChecked()) {
                                mAnswerCount++;
                                break;
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAnswerCount;
    }

    /**
     * 组装接口的json串
     */
    private String getpaperAnswerResultJsonString(List<OtsQuestionAnswer> answerList) {
        // Wraps the answers in one JSON object with the keys answerPaperRecordId and
        // questionAnswerList. It needs mOtsData, which performSubmit has already checked.
        Map<String, Object> paperAnswerResultMap = new HashMap<String, Object>();
        paperAnswerResultMap.put("answerPaperRecordId", mOtsData.getAnswerPaperRecordId());
        paperAnswerResultMap.put("questionAnswerList", answerList);
        return GsonUtil.toJson(paperAnswerResultMap);
    }

    private List<OtsQuestionAnswer> getQuestionAnswerList() {
        List<OtsQuestionAnswer> otsQuestionAnswerList = new ArrayList<>();
        //迭代所有类型题目
        Iterator<Integer> iter = mPaperQuestionMap.keySet().iterator();
        while (iter.hasNext()) {
            int type = iter.next(); //题目类型
            List<PaperQuestionEntity> strategy = mPaperQuestionMap.get(type); //获取当前类型下所有的题目
            OtsQuestionAnswer otsQuestionAnswer = null;
            if (type == QuestionTypeEnum.SingleSelection.getValue() ||
                    type == QuestionTypeEnum.MultiSelection.getValue() ||
                    type == QuestionTypeEnum.Judgement.getValue()) {
                for (int i = 0; i < strategy.size(); i++) {
                    PaperQuestionEntity entity = strategy.get(i);
                    if (type == QuestionTypeEnum.MultiSelection.getValue()) {
                        //多选题答案
                        otsQuestionAnswer = getMultiSelectionAnswer(entity);
                        otsQuestionAnswer.setQuestionId(entity.getQuestionId());
                    } else if (type == QuestionTypeEnum.SingleSelection.getValue() ||
                            type == QuestionTypeEnum.Judgement.getValue()) {
                        //单选和判断
                        otsQuestionAnswer = getSingleSelectionAnswer(entity);
                        otsQuestionAnswer.setQuestionId(entity.getQuestionId());
                    }
                    if (otsQuestionAnswer != null) {
                        otsQuestionAnswerList.add(otsQuestionAnswer);
                    }
                }
            }
        }
        return otsQuestionAnswerList;
    }

    /**
     * 获取考试的答案类型
     */
    private List<OtsQuestionAnswer> getExamQuestionAnswerList(boolean[] isCompletedOut) {
        // Builds the submit list in page order and reports through isCompletedOut whether every
        // question and sub-question has an answer. Only answers with non-empty content are added.
        // Any exception stops the walk and is printed; the answers gathered so far are returned
        // with the flag as it stood at that point.
        List<OtsQuestionAnswer> otsQuestionAnswerList = new ArrayList<OtsQuestionAnswer>();
        boolean isCompleted = true;
        try {
            if (mPaperQuestionList != null) {
                for (PaperQuestionEntity entity : mPaperQuestionList) {
                    //是复合题继续拆分子题
                    if (entity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                        boolean isChild = false; //是否有已作答的子题
                        OtsQuestionAnswer otsQuestionAnswer = new OtsQuestionAnswer();
                        otsQuestionAnswer.setQuestionId(entity.getQuestionId());
                        List<PaperQuestionEntity> subquestionList = entity.getsubquestionList();
                        List<OtsQuestionAnswer> otsSubQuestionAnswerList = new ArrayList<OtsQuestionAnswer>();
                        for (int i = 0; i < subquestionList.size(); i++) {
                            PaperQuestionEntity subEntity = subquestionList.get(i);
                            OtsQuestionAnswer otsSubQuestionAnswer = null;//每道的子题的答案
                            //单选和判断
                            if (subEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                                    subEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                                otsSubQuestionAnswer = getSingleSelectionAnswer(subEntity);
                            } else if (subEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                                //多选
                                otsSubQuestionAnswer = getMultiSelectionAnswer(subEntity);
                            }

                            // The id is attached only to an answer with content. A sub-question
                            // type other than selection or judgement leaves the answer null, so it
                            // is never added and it marks the paper incomplete.
                            if (otsSubQuestionAnswer != null && !AeduStringUtil.isEmpty(otsSubQuestionAnswer.getContent())) {
                                otsSubQuestionAnswer.setQuestionId(subEntity.getQuestionId());
                                otsSubQuestionAnswerList.add(otsSubQuestionAnswer);
                                isChild = true;
                            }

                            // Each sub-question counts as complete only when its answer has both
                            // an id and content.
                            isCompleted = isCompleted & ((otsSubQuestionAnswer != null) && (otsSubQuestionAnswer.getQuestionId() != null) && (otsSubQuestionAnswer.getContent() != null));
                        }

                        // A composite is sent with only its answered children, and it is left out
                        // entirely when none of them has an answer.
                        if (isChild) {
                            otsQuestionAnswer.setSubQuestionAnswerList(otsSubQuestionAnswerList);
                            otsQuestionAnswerList.add(otsQuestionAnswer);
                        }

                    } else {
                        // Each non-composite type has its own content builder. A type without a
                        // branch leaves the answer null, so it is never added and it marks the
                        // paper incomplete.
                        OtsQuestionAnswer otsQuestionAnswer = null;
                        if (entity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                            //多选题答案
                            otsQuestionAnswer = getMultiSelectionAnswer(entity);
                        } else if (entity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                                entity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                            //单选、判断
                            otsQuestionAnswer = getSingleSelectionAnswer(entity);
                        } else if (entity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                            //填空题
                            otsQuestionAnswer = getBlankFillingAnswer(entity);
                        } else if (entity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                            //简答题
                            otsQuestionAnswer = getEssayQuestionAnswer(entity);
                        }

                        // Unanswered questions are left out of the list rather than sent with
                        // empty content.
                        if (otsQuestionAnswer != null && !AeduStringUtil.isEmpty(otsQuestionAnswer.getContent())) {
                            otsQuestionAnswer.setQuestionId(entity.getQuestionId());
                            otsQuestionAnswerList.add(otsQuestionAnswer);
                        }

                        // Completeness here requires the same three conditions as for
                        // sub-questions: an answer object, an id and content.
                        isCompleted = isCompleted & ((otsQuestionAnswer != null) && (otsQuestionAnswer.getQuestionId() != null) && (otsQuestionAnswer.getContent() != null));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCompletedOut[0] = isCompleted;
        return otsQuestionAnswerList;
    }

    /**
     * 获取多选的答案
     */
    private OtsQuestionAnswer getMultiSelectionAnswer(PaperQuestionEntity entity) {
        // Collects the numbers of all checked options in option order. With options 1 and 3
        // checked, the content is {"idList":["1","3"]}. With nothing checked, the content is never
        // set, and the caller treats the question as unanswered.
        OtsQuestionAnswer otsQuestionAnswer = new OtsQuestionAnswer();
        List<String> idList = new ArrayList<>();
        for (int j = 0; j < entity.getOptions().size(); j++) {
            PaperOptionEntity optionEntity = entity.getOptions().get(j);
            if (optionEntity.isChecked()) {
                idList.add(String.valueOf(optionEntity.getNumber()));
            }
        }

        if (!idList.isEmpty()) {
            Map<String, List<String>> multiAnswerMap = new HashMap<String, List<String>>();
            multiAnswerMap.put("idList", idList);
            otsQuestionAnswer.setContent(GsonUtil.toJson(multiAnswerMap));
        }
        return otsQuestionAnswer;
    }

    /**
     * 获取单选的答案
     */
    private OtsQuestionAnswer getSingleSelectionAnswer(PaperQuestionEntity entity) {
        // Scans every option and keeps the number of the last checked one. With options 2 and 4
        // both checked, only {"id":"4"} is sent. With no checked option the content stays unset.
        OtsQuestionAnswer otsQuestionAnswer = new OtsQuestionAnswer();
        String idList = "";
        for (int j = 0; j < entity.getOptions().size(); j++) {
            PaperOptionEntity optionEntity = entity.getOptions().get(j);
            if (optionEntity.isChecked()) {
                idList = String.valueOf(optionEntity.getNumber());
            }
        }

        if (AeduStringUtil.isNotEmpty(idList)) {
            Map<String, String> multiAnswerMap = new HashMap<String, String>();
            multiAnswerMap.put("id", idList);
            otsQuestionAnswer.setContent(GsonUtil.toJson(multiAnswerMap));
        }
        return otsQuestionAnswer;
    }

    /**
     * 获取 填空的答案
     */
    private OtsQuestionAnswer getBlankFillingAnswer(PaperQuestionEntity entity) {
        // Turns the per-blank map into a pairList of objects, each holding the blank's integer key
        // as the text id and its content. Blank 0 filled with cat gives id "0", content "cat". A
        // null value is still sent, as empty content. Entries follow the map's iteration order. A
        // null or empty map leaves the content unset.
        OtsQuestionAnswer otsQuestionAnswer = new OtsQuestionAnswer();
        Map<String, List<Map<String, String>>> blankFillingAnswerMap = new HashMap<>();
        List<Map<String, String>> pairList = new ArrayList<>();
        HashMap<Integer, String> userBlankFillingAnswerMap = entity.getUserBlankFillingAnswer();
        if (userBlankFillingAnswerMap != null && !userBlankFillingAnswerMap.isEmpty()) {
            Iterator<Map.Entry<Integer, String>> iterator = userBlankFillingAnswerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> item = iterator.next();
                Map<String, String> result = new HashMap<>();
                result.put("id", "" + String.valueOf(item.getKey()));
                if (item.getValue() != null) {
                    result.put("content", item.getValue());
                } else {
                    result.put("content", "");
                }
                pairList.add(result);
            }
        }

        if (pairList.size() != 0) {
            blankFillingAnswerMap.put("pairList", pairList);
            otsQuestionAnswer.setContent(GsonUtil.toJson(blankFillingAnswerMap));
        }
        return otsQuestionAnswer;
    }

    /**
     * 获取 简答题的答案
     */
    private OtsQuestionAnswer getEssayQuestionAnswer(PaperQuestionEntity entity) {
        // Content is set only when the user's answer is non-empty, as an object with a single
        // content key holding the text.
        OtsQuestionAnswer otsQuestionAnswer = new OtsQuestionAnswer();
        Map<String, String> result = new HashMap<>();
        if (entity.getUserShortAnswer() != null) {
            result.put("content", entity.getUserShortAnswer());
        } else {
            result.put("content", "");
        }
        if (AeduStringUtil.isNotEmpty(entity.getUserShortAnswer())) {
            otsQuestionAnswer.setContent(GsonUtil.toJson(result));
        }
        return otsQuestionAnswer;
    }

    /**
     * 初始化ots考试数据
     */
    private void initOtsData() {
        // With no paper, the loading dialog is closed, the timer, font and answer-sheet controls
        // stop responding, and the empty state is shown.
        if (mOtsData == null || mOtsData.getPaper() == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            mTimeChronometer.setClickable(false);
            mFontSizeBtn.setClickable(false);
            mAnswerSheet.setClickable(false);
            mContentParent.setVisibility(View.GONE);
            mNoDataParent.setVisibility(View.VISIBLE);
            return;
        }
        // 开始考试flag  1:答卷已超过指定次数   2:未到考试时间    3:考试已过期    4:您不在考试范围    5:未批阅    11:操作过于频繁
        if (mOtsData.getAnswerPaperFlag() == 1) {
            showShortToast("答卷已超过指定次数!");
            isBack = true;
            finish();
            return;
        }
        if (mOtsData.getAnswerPaperFlag() == 2) {
            showShortToast("考试未开始!");
            isBack = true;
            finish();
            return;
        }
        if (mOtsData.getAnswerPaperFlag() == 3) {
            showShortToast("考试已过期!");
            isBack = true;
            finish();
            return;
        }
        if (mOtsData.getAnswerPaperFlag() == 4) {
            showShortToast("您不再考试范围之内!");
            isBack = true;
            finish();
            return;
        }
        if (mOtsData.getAnswerPaperFlag() == 5) {
            showShortToast("考试未评阅!");
            isBack = true;
            finish();
            return;
        }
        if (mOtsData.getAnswerPaperFlag() == 11) {
            showShortToast("操作过于频繁，请稍后再试!");
            isBack = true;
            finish();
            return;
        }

        // The conversion and grouping run on a worker thread from AppContext, and all view work is
        // posted back through runOnUiThread. The try covers only the scheduling call, so an
        // exception thrown inside the worker is not caught here.
        try {
            mStartTime = System.currentTimeMillis();//计算开始时间
            AppContext.getInstance().executeThread(new Runnable() {
                @Override
                public void run() {
                    // Both fields are assigned on the worker thread before the posted runnable
                    // reads them.
                    mPaperQuestionList = (ArrayList<PaperQuestionEntity>) OtsDataConvert.otsDataConvert2List(mOtsData.getPaper());
                    mPaperQuestionMap = getSplitPaperQuestionEntityList(mPaperQuestionList);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            if (mPaperQuestionList != null && !mPaperQuestionList.isEmpty()) {
                                // With a positive limit the timer cannot be clicked and its
                                // drawables are removed. Otherwise it becomes clickable and opens
                                // the rest dialog.
                                if (mMaxMinute > 0) {
                                    mTimeChronometer.setClickable(false);
                                    mTimeChronometer.setCompoundDrawables(null, null, null, null);
                                } else {
                                    mTimeChronometer.setClickable(true);
                                }
                                mFontSizeBtn.setClickable(true);
                                mAnswerSheet.setClickable(true);
                                mContentParent.setVisibility(View.VISIBLE);
                                mNoDataParent.setVisibility(View.GONE);

                                // Each entity gets its page index, which the option listener and
                                // the composite fragment use to advance. mFragments gets one null
                                // slot per page for getItem to fill, so a restart also builds new
                                // fragments.
                                mTotalCount = mPaperQuestionList.size();
                                mFragments = new ArrayList<WorkDoBaseFragment>(mTotalCount);
                                for (int i = 0; i < mTotalCount; i++) {
                                    PaperQuestionEntity entity = mPaperQuestionList.get(i);
                                    entity.setIndex(i);
                                    mFragments.add(null);
                                }

                                mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mQuestionPagerAdapter);
                                // The header for page 0 is filled here, because setting an adapter
                                // does not call onPageSelected for the first page.
                                mQuestionType.setText(Html.fromHtml(mPaperQuestionList.get(0).getQuestionTypeName() + "(<font color=\"" + mMainColor + "\">1</font>/" + mTotalCount + ")"));
                                mQuestionPage.setText("本题" + new BigDecimal(String.valueOf(mPaperQuestionList.get(0).getScore())).stripTrailingZeros().toPlainString() + "分");
                                // The countdown starts from the full limit in seconds; for
                                // example, 45 minutes gives 2700.
                                mTimeChronometer.setBaseSeconds(mMaxMinute * 60);
                                startTimeChronometer();
                                resetSubmitBtnVisible();
                            } else {
                                // In an empty paper the answer-sheet button stays clickable, but
                                // it ignores taps, because mPaperQuestionMap is empty rather than
                                // null only in its checks for null.
                                mTimeChronometer.setClickable(false);
                                mFontSizeBtn.setClickable(false);
                                mContentParent.setVisibility(View.GONE);
                                mNoDataParent.setVisibility(View.VISIBLE);
                            }

                            // The title is always taken from the paper data here, replacing what
                            // initView or the handler set. An empty title hides the name row.
                            mEname = mOtsData.getTitle();
                            if (!AeduStringUtil.isEmpty(mEname)) {
                                mTvQuestionName.setText(mEname);
                                mTvQuestionName.setOnClickListener(WorkDoActivity.this);
                            } else {
                                findViewById(R.id.work_do_question_name_llay).setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Shown only when scheduling the worker throws.
            AeduToastUtil.show("数据加载失败，请稍后重试！");
        }
    }

    /**
     * 打开成绩单
     */
    private void startSorceActivity(SubmitWorkDataEntity result) {
        try {
            Intent intent = new Intent(this, WorkDoScoreActivity.class);
            DataHolder.getInstance().setQuestionMapJson(GsonUtil.toJson(mExamPaperQuestionMap));
            DataHolder.getInstance().setPaperQuestionList(mPaperQuestionList);
            intent.putExtra("name", mEname);
            intent.putExtra("time", mTimeChronometer.getText().toString());
            if (result != null) {
                intent.putExtra("finalScore", result.getCurrentScore());
            }
            intent.putExtra("isContainUserAnswer", true);
            intent.putExtra("currentScore", mCurrentScore);
            intent.putExtra("totalCount", mTotalCount);
            intent.putExtra("allTotalCount", mALLTotalCount);
            intent.putExtra("rightTotalCount", mRightTotalCount);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 把试卷按题型分开
     */
    private HashMap<Integer, List<PaperQuestionEntity>> getSplitPaperQuestionEntityList(List<PaperQuestionEntity> subjects) {
        // Groups questions by type in a LinkedHashMap, so types appear in the order they first
        // occur and each list keeps page order. For example, types single, judge, single give
        // single:[q1,q3] then judge:[q2]. Null or empty input returns an empty map, not null.
        HashMap<Integer, List<PaperQuestionEntity>> map = new LinkedHashMap<Integer, List<PaperQuestionEntity>>();
        if (subjects != null && subjects.size() > 0) {
            for (int i = 0; i < subjects.size(); i++) {
                List<PaperQuestionEntity> list = null;
                PaperQuestionEntity sub = subjects.get(i);
                Integer key = sub.getQuestionType();
                if (map.containsKey(key)) {
                    list = map.get(key);
                    list.add(sub);
                } else {
                    list = new ArrayList<PaperQuestionEntity>();
                    list.add(sub);
                    map.put(key, list);
                }
            }
        }
        return map;
    }

    /**
     * 计算试卷当前的分数，总对题数、错题数等等 for WorkDoScoreActivity
     */
    private void computePaperCurrentScore() {
        mCurrentScore = 0.0f;
        mRightTotalCount = 0;
        mALLTotalCount = 0;
        int size = mPaperQuestionList.size();
        for (int i = 0; i < size; i++) {
            PaperQuestionEntity entity = mPaperQuestionList.get(i);
            boolean isRight = false;
            //充许判断的题型
            if (entity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                //复合题
                int subSize = entity.getsubquestionList().size();
                for (int j = 0; j < subSize; j++) {
                    PaperQuestionEntity subEntity = entity.getsubquestionList().get(j);
                    //单选 多选 判断算分
                    if (subEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                            subEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue() ||
                            subEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                        if (subEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                            //判断题
                            isRight = OtsUtils.computeJudgementIsRight(subEntity);
                        } else {
                            //选择题
                            isRight = OtsUtils.computeSelectionIsRight(subEntity);
                        }
                        subEntity.setIsRight(isRight);
                        if (isRight) {
                            mRightTotalCount++;
                            mCurrentScore += subEntity.getScore();
                        }
                    }
                    mALLTotalCount++;
                }
            } else {
                if (entity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                        entity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    //单选 多选
                    isRight = OtsUtils.computeSelectionIsRight(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    //判断题
                    isRight = OtsUtils.computeJudgementIsRight(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    isRight = OtsUtils.computeBlankFillingIsRight(entity);
                }

                entity.setIsRight(isRight);
                if (isRight) {
                    mRightTotalCount++;
                    mCurrentScore += entity.getScore();
                }
                mALLTotalCount++;
            }
        }
    }

    /**
     * For request 1001, RESULT_OK closes this screen, and result code 1002 moves the pager to the
     * returned index, or 0 when no index is given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }

        if (requestCode == 1001 && resultCode == 1002) {
            int index = data.getIntExtra("index", 0);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(index);
            }
        }

    }

    /**
     * The back key is always consumed. It is ignored while the remind dialog shows, closes an open
     * answer sheet, and otherwise asks to exit. onBackPressed, also used by the header back
     * button, follows the same order.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRemindDialog != null && mRemindDialog.isShowing()) {
                return true;
            } else if (mAnswerSheetPopupWindow != null && mAnswerSheetPopupWindow.isShown()) {
                mAnswerSheetPopupWindow.dismiss();
                mAnswerSheetPopupWindow = null;
                return true;
            } else {
                backDialog();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mRemindDialog != null && mRemindDialog.isShowing()) {
            return;
        } else if (mAnswerSheetPopupWindow != null && mAnswerSheetPopupWindow.isShown()) {
            mAnswerSheetPopupWindow.dismiss();
            mAnswerSheetPopupWindow = null;
            return;
        } else {
            backDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before the countdown is stopped and its reference cleared.
        if (!isBack && !isCommited) {
            submitQuestion(false);
        }
        if (null != mTimeChronometer) {
            mTimeChronometer.stop(true);
            mTimeChronometer = null;
        }
        super.onDestroy();
    }

    /**
     * Ignores repeated calls. Refused flags, the exit dialog, a successful submit, the failure
     * dialog and the activity result can all finish the screen.
     */
    @Override
    public void finish() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        super.finish();
    }


    /**
     * Receives every request's reply on the main thread, keyed by the Vars code in arg1. arg2 == 0
     * means success. For a failed submit, obj is read as the error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case Vars.STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST:
                case Vars.STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST:
                case Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST:
                case Vars.STUDY_MAP_EXAM_STUDYMAP_REQUEST:
                    // A successful load unwraps getExamPaperDto, which then becomes mOtsData for
                    // everything after, including the submit ids. A null reply only closes the
                    // loading dialog and leaves the screen as it was.
                    if (msg.arg2 == 0) {
                        mOtsData = (OtsData) msg.obj;
                        if (mOtsData != null) {
                            mOtsData = mOtsData.getExamPaperDto();
                            if (mOtsData != null) {
                                mEname = mOtsData.getTitle();
                                mTvQuestionName.setText(mEname);
                                mTvQuestionName.setOnClickListener(WorkDoActivity.this);
                            } else {
                                findViewById(R.id.work_do_question_name_llay).setVisibility(View.GONE);
                            }

                            initOtsData();
                        }
                        LoadingProgressDialog.cancelLoadingDialog();
                    } else {
                        LoadingProgressDialog.cancelLoadingDialog();
                        // A failed load shows the empty state directly.
                        mContentParent.setVisibility(View.GONE);
                        mNoDataParent.setVisibility(View.VISIBLE);
                    }
                    break;
                case Vars.STUDY_MAP_EXAM_STUDYMAP_SUBMIT_REQUEST:
                case Vars.STUDY_ACTIVITY_EXAM_SUBMIT_REQUEST:
                    // Any submit reply closes the open answer sheet first.
                    if (mAnswerSheetPopupWindow != null) {
                        mAnswerSheetPopupWindow.dismiss();
                        mAnswerSheetPopupWindow = null;
                    }
                    PiwikUtil.event("exam_sunmitted_on_phone");
                    // On success, isCommited is set at once so onDestroy does not submit again. A
                    // plain thread waits 2 seconds and then posts to mFinishHandler, which closes
                    // the screen.
                    if (msg.arg2 == 0) {// 判断提交答案成功
                        isCommited = true;
                        new Thread() { // 开个新线程,2秒后 发送handler 提示提交成功 结束
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(2000);
                                    Message message = new Message();
                                    message.what = 1;
                                    mFinishHandler.sendMessage(message);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        // On failure a blocking dialog offers to submit again. A dialog that is
                        // already showing is kept, and only its labels are refreshed.
                        isCommited = false;
                        String errorMsg = (String) msg.obj;
                        // 提交失败提示
                        try {
                            if (mSubmitFailureDialog != null) {
                                if (mSubmitFailureDialog.isShowing()) {// 已在显示时只更新按钮文字
                                    // The negative button reads close while the submit was started
                                    // by the user and the limit has not passed since mStartTime.
                                    // After an automatic submit, or once mMaxMinute minutes have
                                    // passed, it reads exit. With 30 minutes the cutoff is
                                    // 1,800,000 ms.
                                    if (!isUnderAutoCommit && (System.currentTimeMillis() - mStartTime) < (mMaxMinute * 60 * 1000)) {
                                        mSubmitFailureDialog.setTwoBtnText("关闭", "再次提交");
                                    } else {
                                        mSubmitFailureDialog.setTwoBtnText("退出", "再次提交");
                                    }
                                    break;
                                }
                                mSubmitFailureDialog.dismiss();
                                mSubmitFailureDialog = null;
                            }
                            mSubmitFailureDialog = new CommonUseAlertDialog(WorkDoActivity.this);
                            if (!isUnderAutoCommit && (System.currentTimeMillis() - mStartTime) < (mMaxMinute * 60 * 1000)) {
                                mSubmitFailureDialog.setTwoBtnText("关闭", "再次提交");
                            } else {
                                mSubmitFailureDialog.setTwoBtnText("退出", "再次提交");
                            }

                            mSubmitFailureDialog.setTitleText("提示");
                            mSubmitFailureDialog.setContentText(errorMsg);
                            mSubmitFailureDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSubmitFailureDialog.dismiss();
                                    mSubmitFailureDialog = null;
                                    // 自动交卷或已超时则退出
                                    if (isUnderAutoCommit || (System.currentTimeMillis() - mStartTime) >= (mMaxMinute * 60 * 1000)) {
                                        finish();
                                    }
                                }
                            });

                            mSubmitFailureDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSubmitFailureDialog.dismiss();
                                    mSubmitFailureDialog = null;
                                    // Submitting again goes through submitQuestion(false), so the
                                    // answers are collected afresh without the incomplete prompt.
                                    submitQuestion(false);
                                }
                            });

                            // The dialog cannot be closed by touching outside it or by pressing
                            // back, so only its two buttons remain.
                            mSubmitFailureDialog.setCanceledOnTouchOutside(false);
                            mSubmitFailureDialog.setCancelable(false);
                            mSubmitFailureDialog.show();
                            LoadingProgressDialog.cancelLoadingDialog();
                        } catch (Exception e1) {

                        }
                    }
                    break;
            }
        }
    };

    /**
     * At most one failure dialog is kept. Both of its buttons clear this field, so the next
     * failure builds a new one.
     */
    private CommonUseAlertDialog mSubmitFailureDialog = null;// 提交失败提示

    /**
     * Handles the delayed success message. If the screen is still alive, it shows a toast, sets
     * RESULT_OK, starts the course follow-up action when launched from course detail, and
     * finishes. isCommited is set and the loading dialog closed even when the screen is already
     * gone.
     */
    private Handler mFinishHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) { // 提示提交成功 结束
            if (1 == msg.what) {
                if (!isFinishing() && !isDestroyed()) {
                    AeduToastUtil.show("提交成功！");
                    setResult(RESULT_OK);
                    // Only a launch that sets isFromCourseDetailActivity triggers the follow-up
                    // action. It carries the ids this screen was started with.
                    if (getIntent().getBooleanExtra("isFromCourseDetailActivity", false)) {// 从课程详情进入的
                        // 发消息刷新课程
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START_COURSE);
                        intent.putExtra("userId", getCurrentUserId());
                        intent.putExtra("projectId", mProjectId);
                        intent.putExtra("trainId", mTrainId);
                        intent.putExtra("trainTaskId", mTrainTaskId);
                        intent.putExtra("taskId", mTaskId);
                        intent.putExtra("examTaskId", mTaskId);
                        intent.putExtra("examCenterId", mTrainTaskId);
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                        intent.putExtra("isSignUp", 1);
                        startActivity(intent);
                    }
                    finish();
                }
                isCommited = true;
                LoadingProgressDialog.cancelLoadingDialog();
            }
            return false;
        }
    });

    /**
     * Serves one fragment per top-level question. Each is built by type on its first request and
     * cached in mFragments. The adapter also listens to option changes to advance pages. The count
     * reads mPaperQuestionList directly, so it follows the list that initOtsData installs.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter
            implements WorkDoBaseFragment.OnOptionCheckChangeListener {
        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A cached fragment is returned as it is, so the font size and listeners are set only
            // when a fragment is first built.
            WorkDoBaseFragment fragment = mFragments.get(position);
            PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);

            if (fragment == null) {
                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                        paperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    // Only choice and judgement fragments report option changes to this adapter.
                    fragment = ChoiceQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize, false);
                    fragment.addOnOptionCheckChangeListener(this);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    fragment = JudgeQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                    fragment.addOnOptionCheckChangeListener(this);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                    fragment = EssayQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                    fragment = CompositeQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                    ((CompositeQuestionFragment) fragment).setOnPageChangeListener(new CompositeQuestionFragment.OnPageChangeListener() {
                        @Override
                        public void OnPageChange(PaperQuestionEntity parentPaperQuestion, PaperQuestionEntity subPaperQuestion, int position) {

                        }

                        @Override
                        public void OnPageOver(PaperQuestionEntity parentPaperQuestion, PaperQuestionEntity subPaperQuestion, int position) {
                            // When the user passes a composite's last sub-question, the pager
                            // moves to the next page, unless this is the last page.
                            if (parentPaperQuestion.getIndex() < mFragments.size() - 1) {
                                mViewPager.setCurrentItem(parentPaperQuestion.getIndex() + 1);
                            }
                        }
                    });
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    fragment = BlankFillingFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                }

                mFragments.set(position, fragment);
            }
            return fragment;
        }

        @Override
        public void onOptionCheckChange(PaperQuestionEntity paperQuestionEntity, int optionPosition) {
            // After a single-choice or judgement pick, the pager advances one page. A multi-choice
            // pick keeps the page so more options can be ticked. On the last page, ViewPager
            // clamps the target to that page.
            if (paperQuestionEntity.getIndex() < mFragments.size()) {
                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                        paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    mViewPager.setCurrentItem(paperQuestionEntity.getIndex() + 1);
                }
            }
        }
    }

    /**
     * A background move is counted only when no process of this package is in the foreground, so
     * moving to another activity of the app does not count. A showing remind dialog is closed, and
     * the exit dialog with it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {
            mForegroundNum = mForegroundNum + 1;
            if (mRemindDialog != null && mRemindDialog.isShowing()) {// 切到后台时关闭提示框
                mRemindDialog.dismiss();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * 弹提示框
     */
    private void showRemindDialog(String content) {
        // While this dialog shows, the back key and the header back button are ignored, and
        // touching outside does not close it.
        mRemindDialog = new RemindDialog(this);
        mRemindDialog.setCanceledOnTouchOutside(false);
        mRemindDialog.setTitle("提示");
        mRemindDialog.setContent(content);
        mRemindDialog.setBtnText("知道了");
        mRemindDialog.getBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From the third departure on, the paper is submitted automatically once the user
                // acknowledges it, as when the countdown reaches zero.
                if (3 <= mForegroundNum) {// 自动交卷
                    mIsEndTime = false;
                    isUnderAutoCommit = true; // 是否是时间到或达到限制次数时自动交卷
                    // Passes false, so no incomplete prompt appears before the forced submit.
                    submitQuestion(false);
                    mTimeChronometer.stop();
                }
                mRemindDialog.dismiss();
            }
        });
        mRemindDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The exit warnings appear only when examPreCheat is 1. The count rises on every
        // background move, and from the third on the submit notice shows.
        if (mExamPreCheat == 1) { // 开启考前作弊
            // onStart also runs on first launch with the count at 0, and no warning appears then.
            // The first and second returns show the same warning.
            if (1 == mForegroundNum) {
                showRemindDialog("考试中途不允许退出,若退出3次即自动交卷");
            } else if (2 == mForegroundNum) {
                showRemindDialog("考试中途不允许退出,若退出3次即自动交卷");
            } else if (3 <= mForegroundNum) {
                showRemindDialog("您已退出3次，试卷自动提交");
            }
        }

        // A showing remind dialog takes precedence: any open exit or submit prompt is closed under
        // it.
        if (mRemindDialog != null && mRemindDialog.isShowing()) {
            if (dialog != null && dialog.isShowing()) {//退出考试dialog打开关闭
                dialog.dismiss();
            }
            if (mCommitDialog != null && mCommitDialog.isShowing()) { // 提交考试
                mCommitDialog.dismiss();
            }
        }
    }

    /**
     * Scans the running processes for one named like this package with foreground importance. A
     * null process list counts as background, so onStop then records a departure.
     */
    @Override
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo proc : procs) {
            if (proc.processName.equals(packName) && proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
