/*
 * Shows the analysis of an exam or survey paper, one question per page in a ViewPager. The
 * questions come from one of three places: a paper result passed in the intent, a question map
 * from the intent that is graded here against the user's answers, or an async POST whose reply
 * arrives through the handler. Every path fills mPaperQuestionList and then calls initParseData,
 * which sizes mFragments to match, sets the pager adapter and writes the header. The adapter
 * builds each question's fragment on demand and caches it in mFragments, so a font-size change can
 * be pushed to every page built so far.
 */
package net.ralrivel.project.exam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.dictionary.ExamAnswerModeEnum;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.ParseTypeEnum;
import net.ralrivel.project.corelib.dictionary.ProjectCategoryEnum;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.exam.parse.ExamPaperPreviewPaperResultDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.exam.convert.OtsDataParseConvert;

/**
 * 答题和解析
 */
public class WorkDoParseActivity<IAeduMvpPresenter> extends BaseActivity implements View.OnClickListener {

    private static final String TAG = WorkDoParseActivity.class.getSimpleName();

    /**
     * Holds this activity so the font-size popup can be built from inside the click listener,
     * where this would name the listener.
     */
    private WorkDoParseActivity instance;

    /**
     * 页面头部布局
     */
    private RelativeLayout mHeaderParent;

    /**
     * 取消按钮
     */
    private ImageView mCancelBtn;

    /**
     * 标题
     */
    private TextView mHeaderTitle;

    /**
     * 字体大小按钮
     */
    private TextView mFontSizeBtn;

    /**
     * 题型
     */
    private TextView mQuestionType;

    /**
     * 试题页
     */
    private TextView mQuestionPage;

    /**
     * ViewPager的父布局
     */
    private LinearLayout mContentLl;

    /**
     * 无数据提示
     */
    private TextView mNodataTv;

    /**
     * ViewPager
     */
    private ViewPager mViewPager;

    /**
     * 试卷名称
     */
    private TextView mTvQuestionName;

    /**
     * 正文字体大小改变切换弹出框
     */
    private FontSizePopupWindow mFontSizePopupWindow;

    /**
     * 试卷题目弹出框
     */
    private ExamTitlePopupWindow mExamTitlePopupWindow;

    /**
     * 项目ID
     */
    private String mProjectId;

    /**
     * 培训班ID
     */
    private String mTrainId;

    /**
     * 考试任务ID
     */
    private String mTrainTaskId;

    /**
     * 任务ID
     */
    private String mTaskId;

    /**
     * 课程考试任务ID
     */
    private String mExamTaskId;

    /**
     * 上个界面传递过来的用户ID
     */
    private String mUserId;

    /**
     * 上个界面传递过来的模块
     */
    private int mModuleType;

    /**
     * 项目类型
     */
    private int mProjectCategory;

    /**
     * 是否考试结束
     */
    private int mIsEnded;

    /**
     * 考试提交次数
     */
    private int mSubmitNum;

    /**
     * 考试通过标志
     */
    private int mPassed;

    /**
     * 解析类型：All全部，Have有答案的，Error错误，对用答题之后的查看解析（显示对错和我的答案）
     */
    private int mParseType;

    /**
     * 是否包含用户答案
     */
    private boolean mIsContainUserAnswer = false;

    /**
     * 主题色
     */
    private int mMainColor;

    /**
     * 试卷名称
     */
    private String mEname;

    /**
     * 总共题目数量
     */
    private int mTotalCount;

    /**
     * 答题模式
     */
    private int mAnswerMode;

    /**
     * 考试进度标识
     */
    private int mExamProgressFlag;

    /**
     * 当前页码
     */
    private int mCurrentPage;

    /**
     * 题目在ViewPager中的适配器
     */
    private QuestionPagerAdapter mQuestionPagerAdapter;

    /**
     * 题目内容列表
     */
    private List<PaperQuestionEntity> mPaperQuestionList = new ArrayList<>();

    /**
     * 字体当前大小
     */
    private float mCurrentFontSize = 18F;

    /**
     * fragment列表
     */
    private List<WorkDoBaseFragment> mFragments;

    /**
     * 教师专用接口获取到的考试、调研试卷内容
     */
    private TeacherExamGetPaperResultDTO mOtsData;

    /**
     * 最新接口获取到的考试、调研服务端返回数据
     */
    private ExamPaperPreviewPaperResultDTO mExamOtsData;

    /**
     * Question lists keyed by question type value. loadUserParseData replaces this map with the
     * one deserialized from the "questionMap" extra.
     */
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap = new LinkedHashMap<>();

    /**
     * 页面初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        // Every extra is read before initView runs, because initView sets the header title from
        // mParseType.
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_work_do_parse);
        mMainColor = getResources().getColor(R.color.theme_color);

        instance = this;

        /**
         * 解析类型：All全部，Have有答案的，Error错误（查看解析）,对用答题之后的查看解析（显示对错和我的答案）
         */
        mParseType = getIntent().getIntExtra("parseType", ParseTypeEnum.All.getValue());
        mIsContainUserAnswer = getIntent().getBooleanExtra("isContainUserAnswer", false);
        mModuleType = getIntent().getIntExtra("moduleType", -1);
        mUserId = getIntent().getStringExtra("userId");
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mExamTaskId = getIntent().getStringExtra("examTaskId");
        mEname = getIntent().getStringExtra("ename");
        mAnswerMode = getIntent().getIntExtra("answerMode", 1);
        mExamProgressFlag = getIntent().getIntExtra("examProgressFlag", 1);
        mPassed = getIntent().getIntExtra("passed", -1);
        mSubmitNum = getIntent().getIntExtra("submitNum", 0);
        mIsEnded = getIntent().getIntExtra("isEnded", -1);
        mProjectCategory = getIntent().getIntExtra("projectCategory", ProjectCategoryEnum.Exam.getValue());
        mOtsData = (TeacherExamGetPaperResultDTO) getIntent().getSerializableExtra("otsData");

        // initView must run before any data path, because initParseData and the handler write into
        // the views it looks up.
        initView();

        // A paper passed in the intent wins over everything else. Without one, the user-answer
        // flag decides between grading the questions locally and fetching them from the server.
        if (mOtsData != null) {
            //数据解析
            mPaperQuestionList = OtsDataParseConvert.otsDataConvert2List(mOtsData);
            initParseData();
        } else {
            if (mIsContainUserAnswer) {
                //含用户答案的查看解析
                loadUserParseData();
            } else {
                //获取数据
                loadParseData();
            }
        }
    }

    @Override
    protected net.ralrivel.aedu.mvp.IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * 初始化控件
     */
    private void initView() {

        mHeaderParent = (RelativeLayout) findViewById(R.id.work_do_parse_header_parent);

        mCancelBtn = (ImageView) findViewById(R.id.work_do_back_btn);
        mCancelBtn.setOnClickListener(this);

        mHeaderTitle = (TextView) findViewById(R.id.work_do_parse_header_title);

        mFontSizeBtn = (TextView) findViewById(R.id.work_do_parse_font_size_btn);
        mFontSizeBtn.setOnClickListener(this);

        mQuestionType = (TextView) findViewById(R.id.work_do_parse_question_type);
        mQuestionPage = (TextView) findViewById(R.id.work_do_parse_question_page);
        mTvQuestionName = (TextView) findViewById(R.id.work_do_question_name_tv);
        mViewPager = (ViewPager) findViewById(R.id.work_do_parse_viewPager);

        // The listener keeps the header's type, position and score in step with the page that is
        // currently shown.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages map one to one onto mPaperQuestionList in order, so the page position
                // indexes the list directly.
                PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);
                // For position 2 of 10 questions, this shows the type name followed by "(3/10)",
                // with the 3 drawn in the theme colour.
                mQuestionType.setText(Html.fromHtml(paperQuestionEntity.getQuestionTypeName() + "(<font color=\""
                        + mMainColor + "\">" + (position + 1) + "</font>/" + mTotalCount + ")"));
                // The score keeps its fraction, so 2.5 shows as "2.5分".
                mQuestionPage.setText("本题" + new BigDecimal(String.valueOf(paperQuestionEntity.getScore())).stripTrailingZeros().toPlainString() + "分");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mContentLl = (LinearLayout) findViewById(R.id.content_ll);
        mNodataTv = (TextView) findViewById(R.id.no_data);

        // The title comes from the parse type, so an Error-type launch shows that type's label
        // whatever data arrives later.
        mHeaderTitle.setText(ParseTypeEnum.parse(mParseType).getLabel());

    }

    /**
     * 获取数据
     */
    private void loadParseData() {
        // Every branch below posts the same parameters. Only the taskId value varies with the
        // module.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        // Course exams are keyed by the course exam task id, and every other module by the plain
        // task id.
        if (mModuleType == ModuleTypeEnum.MODULE_COURSE.getValue()) {
            params.put("taskId", mExamTaskId);
        } else {
            params.put("taskId", mTaskId);
        }
        //已结束且已提交过，查看解析
        if (mIsEnded == 1 && mSubmitNum > 0) {
            //获取所有解析数据
            LoadingProgressDialog.showLoadingProgressDialog(this);
            // A paper that has ended and was submitted at least once is always fetched this way,
            // whatever the module. Each request uses the same request code and result class, so
            // the handler treats every reply alike.
            VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(),
                    "volcano.volbeacon.study.activity.exam.studyOtherResolve", Configs.VERSION_2, params,
                    handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
        } else {
            //项目，或从消息进入的项目类
            if (mModuleType == ModuleTypeEnum.MODULE_PROJECT.getValue() ||
                    (mModuleType == ModuleTypeEnum.MODULE_MESSAGE.getValue() && mProjectCategory == ProjectCategoryEnum.Project.getValue())) {
                //获取所有解析数据
                LoadingProgressDialog.showLoadingProgressDialog(this);
                // Project modules, and messages that belong to a project, use the general resolve
                // endpoint.
                VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(),
                        "volcano.volbeacon.study.activity.exam.studyOtherResolve", Configs.VERSION_2, params,
                        handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
            }//课程
            else if (mModuleType == ModuleTypeEnum.MODULE_COURSE.getValue()) {
                //获取所有解析数据
                LoadingProgressDialog.showLoadingProgressDialog(this);
                // The course branch is the only one that calls the course-specific resolve
                // endpoint.
                VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(),
                        "volcano.volbeacon.study.activity.exam.studyCourseResolve", Configs.VERSION_2, params,
                        handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
            }
            //图谱
            else if (mModuleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
                //获取所有解析数据
                LoadingProgressDialog.showLoadingProgressDialog(this);
                // Map-module exams also use the general resolve endpoint.
                VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(),
                        "volcano.volbeacon.study.activity.exam.studyOtherResolve", Configs.VERSION_2, params,
                        handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
            }
            //我的考试
            else if (mModuleType == ModuleTypeEnum.MODULE_MYEXAM.getValue() ||
                    (mModuleType == ModuleTypeEnum.MODULE_MESSAGE.getValue() && mProjectCategory == ProjectCategoryEnum.Exam.getValue())) {
                //获取所有解析数据
                // For my exams, the request is sent only when the answer mode and the progress
                // flag both hold the finished values.
                if (mAnswerMode == ExamAnswerModeEnum.FinishedViewParse.getValue() && mExamProgressFlag == ExamProgressEnum.Finished.getValue()) {
                    // The loading dialog opens only inside this check, so no dialog is left
                    // waiting for a reply that is never requested. When no branch matches at all,
                    // nothing is sent and the page keeps the state initView left it in.
                    LoadingProgressDialog.showLoadingProgressDialog(this);
                    VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(),
                            "volcano.volbeacon.study.activity.exam.studyOtherResolve", Configs.VERSION_2, params,
                            handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
                }
            }
        }
    }

    /**
     * 含用户答案的解析，判断对错
     */
    private void loadUserParseData() {
        //题目解析数据列表
        mPaperQuestionMap = (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");

        //按题型排序
        List<Map.Entry<Integer, List<PaperQuestionEntity>>> paperQuestionList = new ArrayList<>(mPaperQuestionMap.entrySet());
        // Sorts the groups by ascending type value, so keys 3, 1, 2 come out as 1, 2, 3. Questions
        // then appear grouped by type in that order, whatever order the map was built in.
        Collections.sort(paperQuestionList, new Comparator<Map.Entry<Integer, List<PaperQuestionEntity>>>() {
            @Override
            public int compare(Map.Entry<Integer, List<PaperQuestionEntity>> o1, Map.Entry<Integer, List<PaperQuestionEntity>> o2) {
                return (o1.getKey()) - (o2.getKey());
            }
        });

        // Each group is graded by its own rule. A type not handled below is dropped, so its
        // questions get no page.
        Iterator<Map.Entry<Integer, List<PaperQuestionEntity>>> entryIterator = paperQuestionList.iterator();
        while (entryIterator.hasNext()) {

            Map.Entry<Integer, List<PaperQuestionEntity>> integerListEntry = entryIterator.next();
            //不同题型题目
            int questionType = integerListEntry.getKey();
            List<PaperQuestionEntity> questionList = integerListEntry.getValue();

            //选择题
            if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue()) {
                // A choice question counts as right only if every option matches the solution. An
                // option whose letter appears in the solution must be checked, and one whose
                // letter is absent must not be. For example, with four options and a solution
                // naming the first and third letters, checking exactly those two is right, while
                // checking only the first leaves the third unchecked and so is wrong.
                for (int i = 0; i < questionList.size(); i++) {
                    boolean isRight = true;
                    PaperQuestionEntity entity = questionList.get(i);
                    // The option at index j is paired with the letter at index j of the choice
                    // letter table, so options must be listed in letter order.
                    for (int j = 0; j < entity.getOptions().size(); j++) {
                        PaperOptionEntity optionEntity = entity.getOptions().get(j);
                        if (entity.getSolution().contains(Contants.CHOICE_OPTION_LETTER[j])) {
                            if (!optionEntity.isChecked()) {
                                isRight = false;
                            }
                        } else {
                            if (optionEntity.isChecked()) {
                                isRight = false;
                            }
                        }
                    }
                    // The verdict is stored on the entity so the parse fragments can show right or
                    // wrong.
                    entity.setIsRight(isRight);
                    // In Error mode only wrong questions are kept. In every other mode each graded
                    // question is kept.
                    if (mParseType == ParseTypeEnum.Error.getValue()) {
                        if (!isRight) {
                            mPaperQuestionList.add(entity);
                        }
                    } else {
                        mPaperQuestionList.add(entity);
                    }
                }

            }

            //判断题
            if (questionType == QuestionTypeEnum.Judgement.getValue()) {
                // True/false questions follow the same rule as choice questions, using the
                // true/false letter table to pair options with the solution.
                for (int i = 0; i < questionList.size(); i++) {
                    boolean isRight = true;
                    PaperQuestionEntity entity = questionList.get(i);
                    for (int j = 0; j < entity.getOptions().size(); j++) {
                        PaperOptionEntity optionEntity = entity.getOptions().get(j);
                        if (entity.getSolution().contains(Contants.JUDGE_OPTION_LETTER[j])) {
                            if (!optionEntity.isChecked()) {
                                isRight = false;
                            }
                        } else {
                            if (optionEntity.isChecked()) {
                                isRight = false;
                            }
                        }
                    }
                    entity.setIsRight(isRight);
                    if (mParseType == ParseTypeEnum.Error.getValue()) {
                        if (!isRight) {
                            mPaperQuestionList.add(entity);
                        }
                    } else {
                        mPaperQuestionList.add(entity);
                    }
                }
            }


            //填空题
            if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
                // A blank-filling question with no user answers at all is wrong. Otherwise each
                // answered blank is looked up by the answer pair whose id equals the blank's key
                // as a string, and its text must be one of that pair's accepted contents.
                for (int i = 0; i < questionList.size(); i++) {
                    boolean isRight = true;
                    PaperQuestionEntity entity = questionList.get(i);
                    Map<Integer, String> userAnswerMapping = entity.getUserBlankFillingAnswer();
                    List<OtsAnswerPair> pairList = entity.getAnswerPairList();
                    if (userAnswerMapping == null || userAnswerMapping.isEmpty()) {
                        isRight = false;
                    } else {
                        Iterator<Map.Entry<Integer, String>> iterator = userAnswerMapping.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, String> item = iterator.next();
                            Iterator<OtsAnswerPair> otsAnswerPairIterator = pairList.iterator();
                            while (otsAnswerPairIterator.hasNext()) {
                                OtsAnswerPair answerPair = otsAnswerPairIterator.next();
                                // For user answers {1:"x"} and a pair with id "1" whose contents
                                // are ["x","y"], the question is right, and {1:"z"} makes it
                                // wrong. A blank with no matching pair, or a pair the user left
                                // unanswered, does not change the result.
                                if (answerPair.getId().equals(String.valueOf(item.getKey()))) {
                                    List<String> contentList = answerPair.getContentList();
                                    if (!(contentList.contains(item.getValue()))) {
                                        isRight = false;
                                    }
                                }
                            }
                        }
                    }

                    entity.setIsRight(isRight);
                    if (mParseType == ParseTypeEnum.Error.getValue()) {
                        if (!isRight) {
                            mPaperQuestionList.add(entity);
                        }
                    } else {
                        mPaperQuestionList.add(entity);
                    }
                }
            }

            //错题解析时简答题、综合题不显示
            if (mParseType != ParseTypeEnum.Error.getValue()) {

                //主观题
                if (questionType == QuestionTypeEnum.EssayQuestion.getValue() || questionType == QuestionTypeEnum.Composite.getValue()) {
                    // Essay and composite questions are not graded here and get no verdict. They
                    // are shown only when the mode is not Error.
                    for (int i = 0; i < questionList.size(); i++) {
                        PaperQuestionEntity entity = questionList.get(i);
                        mPaperQuestionList.add(entity);
                    }
                }
            }
        }

        // Hands the graded and filtered list to the shared display setup, the same way the other
        // data paths do.
        initParseData();
    }


    /**
     * 数据初始化
     */
    private void initParseData() {

        try {
            // An empty or null list hides the pager area and shows the no-data text instead.
            if (mPaperQuestionList != null && !mPaperQuestionList.isEmpty()) {
                // The title comes from whichever server result is present. On the question-map
                // path neither is set, so the "ename" extra stays in use.
                if (mOtsData != null) {
                    mEname = mOtsData.getTitle();
                } else if (mExamOtsData != null) {
                    mEname = mExamOtsData.getTitle();
                }

                // With a title, tapping the name opens the full-title popup. Without one, the
                // whole name row is hidden.
                if (!AeduStringUtil.isEmpty(mEname)) {
                    mTvQuestionName.setText(mEname);
                    mTvQuestionName.setOnClickListener(this);
                } else {
                    findViewById(R.id.work_do_question_name_llay).setVisibility(View.GONE);
                }

                mContentLl.setVisibility(View.VISIBLE);
                mNodataTv.setVisibility(View.GONE);

                // mTotalCount is fixed here and feeds the "n/total" text in both header updates.
                mTotalCount = mPaperQuestionList.size();
                // One null slot per question lets the adapter index mFragments by page position
                // and cache each fragment once it is built.
                mFragments = new ArrayList<>(mTotalCount);

                for (int i = 0; i < mTotalCount; i++) {
                    PaperQuestionEntity item = mPaperQuestionList.get(i);
                    // Each entity records its own page position, counted after grading and
                    // filtering, so in Error mode it is the position among wrong questions only.
                    item.setIndex(i);
                    mFragments.add(null);
                }

                // A new adapter is created on each call, so a later server reply rebuilds the
                // pages from the new list.
                mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(mQuestionPagerAdapter);

                // onPageSelected only covers later page changes, so the first page's header is
                // written here in the same format, with the score's trailing zeros stripped.
                PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(0);
                mQuestionType.setText(Html.fromHtml(paperQuestionEntity.getQuestionTypeName() + "(<font color=\""
                        + mMainColor + "\">1</font>/" + mTotalCount + ")"));
                mQuestionPage.setText("本题" + new BigDecimal(String.valueOf(mPaperQuestionList.get(0).getScore())).stripTrailingZeros().toPlainString() + "分");
            } else {
                mContentLl.setVisibility(View.GONE);
                mNodataTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // The popup is built once, offering sizes 16, 19 and 22, and is then reused.
        if (v.getId() == R.id.work_do_parse_font_size_btn) {
            if (mFontSizePopupWindow == null) {
                mFontSizePopupWindow = new FontSizePopupWindow(instance, new float[]{16F, 19F, 22F});
                mFontSizePopupWindow.setOnChildClickListener(new FontSizePopupWindow.OnChildClickListener() {
                    @Override
                    public void onItemClick(float fontSize) {
                        // The chosen size is kept for fragments built later, which receive it
                        // through newInstance. Fragments already cached are updated in place, and
                        // empty slots are skipped.
                        mCurrentFontSize = fontSize;
                        for (int i = 0; mFragments != null && i < mFragments.size(); i++) {
                            if (mFragments.get(i) != null) {
                                mFragments.get(i).setTextSize(mCurrentFontSize);
                            }
                        }
                    }
                });
            }
            mFontSizePopupWindow.showPopupWindow(mFontSizeBtn);
        }
        // The font-size check above is a separate if. Only back and the paper name form an else-if
        // chain.
        if (v.getId() == R.id.work_do_back_btn) {
            finish();
        } else if (v.getId() == mTvQuestionName.getId()) {
            if (mExamTitlePopupWindow == null) {
                // The title popup is built once with the title known at that moment and is then
                // reused.
                mExamTitlePopupWindow = new ExamTitlePopupWindow(this, mEname);
            }
            mExamTitlePopupWindow.showPopupWindow(mTvQuestionName);
        }
    }

    /**
     * 数据请求后回调
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed for every message, before the request code is
            // checked, including errors and codes that are not handled.
            LoadingProgressDialog.cancelLoadingDialog();
            // arg1 carries the request code. Several codes share one handler, although
            // loadParseData only ever sends the resolve code.
            switch (msg.arg1) {
                case Vars.STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST:
                case Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST:
                case Vars.STUDY_MAP_EXAM_STUDYMAP_REQUEST:
                case Vars.STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST:
                case Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST:
                    // A non-zero arg2 marks a failure. obj then holds the message text, which is
                    // shown as a toast, and the page is left unchanged.
                    if (msg.arg2 != 0) {
                        String m = (String) msg.obj;
                        AeduToastUtil.show(m);
                    } else {
                        // On success the real paper sits in the nested resolve result, which
                        // replaces mOtsData so that initParseData reads its title. If the nested
                        // result is absent, nothing is displayed.
                        mOtsData = (TeacherExamGetPaperResultDTO) msg.obj;
                        if (mOtsData != null) {
                            if (mOtsData.getExamResolveDto() != null) {
                                mOtsData = mOtsData.getExamResolveDto();
                                //数据解析
                                mPaperQuestionList = OtsDataParseConvert.otsDataConvert2List(mOtsData);
                                initParseData();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 试题ViewPager适配器
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the list itself, so it matches the slots created in
            // initParseData.
            return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this when a page needs a fragment. A cached fragment
            // is returned as it is, and otherwise one is chosen by the question type.
            WorkDoBaseFragment fragment = mFragments.get(position);
            PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);
            if (fragment == null) {
                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                        paperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {//单选题，多选题
                    fragment = ChoiceQuestionParseFragment.newInstance(paperQuestionEntity, mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {//判断题
                    fragment = JudgeQuestionParseFragment.newInstance(paperQuestionEntity, mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {//填空题
                    fragment = BlankFillingParseFragment.newInstance(paperQuestionEntity, mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {//简答题
                    // The essay fragment takes no user-answer flag, unlike the other four.
                    fragment = EssayQuestionParseFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {//综合题
                    fragment = CompositeQuestionParseFragment.newInstance(paperQuestionEntity, mIsContainUserAnswer, mCurrentFontSize);
                }
                // Only a built fragment is cached. A type outside the five above leaves the slot
                // null and returns null.
                if (fragment != null) {
                    mFragments.set(position, fragment);
                }
            }

            return fragment;
        }
    }

    /**
     * 按题型将题目列表分组
     */
    private HashMap<Integer, List<PaperQuestionEntity>> getSplitPaperQuestionEntityList(List<PaperQuestionEntity> list) {
        // Groups the questions by type, and the LinkedHashMap keeps the order in which each type
        // first appears. Types [1, 3, 1] give {1: [q0, q2], 3: [q1]}. A null or empty list gives
        // an empty map.
        HashMap<Integer, List<PaperQuestionEntity>> map = new LinkedHashMap<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PaperQuestionEntity sub = list.get(i);
                Integer key = sub.getQuestionType();
                if (map.containsKey(key)) {
                    List<PaperQuestionEntity> l = map.get(key);
                    l.add(sub);
                } else {
                    List<PaperQuestionEntity> l = new ArrayList<>();
                    l.add(sub);
                    map.put(key, l);
                }
            }
        }
        return map;
    }
}
