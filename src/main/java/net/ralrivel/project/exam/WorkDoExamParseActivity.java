/*
 * Displays a list of exam questions, passed in through the intent, as swipeable pages with one
 * question per page. onCreateAfter reads the intent extras, binds the views and their listeners,
 * then builds the pager from the question list. The adapter creates each page's fragment on demand
 * according to the question type and caches it in mFragments. The font-size popup walks that cache
 * to resize text, and the header shows the question type, the 1-based position out of the total,
 * and the question's score.
 */
package net.ralrivel.project.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.dictionary.ParseTypeEnum;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsData;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

public class WorkDoExamParseActivity<IAeduMvpPresenter> extends BaseActivity implements
        View.OnClickListener {
    private static final String TAG = "WorkDoParseActivity";
    private WorkDoExamParseActivity instance;
    private ImageView mCancelBtn;
    private TextView mFontSizeBtn;
    private FontSizePopupWindow mFontSizePopupWindow;
    private TextView mQuestionType;
    private TextView mQuestionPage;
    private ViewPager mViewPager;
    private List<PaperQuestionEntity> mPaperQuestionList;
    private QuestionPagerAdapter mQuestionPagerAdapter;
    /**
     * Starting text size handed to every newly created fragment. A popup choice overwrites it with
     * 16, 19 or 22.
     */
    private float mCurrentFontSize = 18;
    /**
     * Holds one slot per question, in question order. Slot i stays null until getItem(i) builds
     * that fragment, so font changes reach only pages already created.
     */
    private List<WorkDoBaseFragment> mFragments;
    private TextView mHeaderTitle;
    private int mTotalCount;
    private int mCurrentPage;
    private int mParseType;
    private int mMainColor;
    private OtsData mOtsData;
    private boolean mIsContainUserAnswer = false;

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_work_do_parse);
        mMainColor = getResources().getColor(R.color.theme_color);
        instance = this;
        // Falls back to ParseTypeEnum.All when the extra is absent. initView turns this value into
        // the header title.
        mParseType = getIntent().getIntExtra("parseType", ParseTypeEnum.All.getValue());
        mIsContainUserAnswer = getIntent().getBooleanExtra("isContainUserAnswer", false);
        // initView only binds views and listeners. The question list is read afterwards, and the
        // page listener touches it only on page selection, which happens after the adapter is
        // attached in initParseData.
        initView();
        mPaperQuestionList = (List<PaperQuestionEntity>) getIntent().getSerializableExtra("paperQuestionList");
        // With a null or empty list nothing is built. No adapter is attached and mFragments stays
        // null, which the font popup checks for.
        initParseData();
    }

    /**
     * 创建持有的Presenter实例（可为null）
     */
    @Override
    protected net.ralrivel.aedu.mvp.IAeduMvpPresenter createPresenter() {
        return null;
    }

    private void initView() {
        mCancelBtn = (ImageView) findViewById(R.id.work_do_back_btn);
        mCancelBtn.setOnClickListener(this);
        mHeaderTitle = (TextView) findViewById(R.id.work_do_parse_header_title);
        mFontSizeBtn = (TextView) findViewById(R.id.work_do_parse_font_size_btn);
        mFontSizeBtn.setOnClickListener(this);

        mQuestionType = (TextView) findViewById(R.id.work_do_parse_question_type);
        mQuestionPage = (TextView) findViewById(R.id.work_do_parse_question_page);
        mViewPager = (ViewPager) findViewById(R.id.work_do_parse_viewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                PaperQuestionEntity paperQuestion = mPaperQuestionList.get(i);
                // Turns the zero-based index into a 1-based position. For example, index 2 of 10
                // questions shows the type name followed by (3/10), with the 3 wrapped in a font
                // tag carrying mMainColor.
                mQuestionType.setText(Html.fromHtml(paperQuestion.getQuestionTypeName() + "(" + "<font color=\"" + mMainColor + "\">" + (i + 1) + "</font>" + "/" + mTotalCount + ")"));
                // The score keeps its fraction, so 2.5 shows as 2.5.
                mQuestionPage.setText("本题" + new BigDecimal(String.valueOf(paperQuestion.getScore())).stripTrailingZeros().toPlainString() + "分");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mHeaderTitle.setText(ParseTypeEnum.parse(mParseType).getLabel());
    }

    private void initParseData() {
        if (mPaperQuestionList != null && !mPaperQuestionList.isEmpty()) {
            mTotalCount = mPaperQuestionList.size();
            mFragments = new ArrayList<>(mTotalCount);
            for (int i = 0; i < mTotalCount; i++) {
                PaperQuestionEntity list = mPaperQuestionList.get(i);
                // Stamps each question entity with its position in the list, mutating the objects
                // received from the intent.
                list.setIndex(i);
                // An ArrayList made with a capacity still has size 0. Padding with nulls gives it
                // size mTotalCount so that getItem can call set(i).
                mFragments.add(null);
            }
            mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mQuestionPagerAdapter);
            PaperQuestionEntity paperQuestion = mPaperQuestionList.get(0);
            // The first page's header is filled in here directly because the listener updates it
            // only when a page is selected.
            mQuestionType.setText(Html.fromHtml(paperQuestion.getQuestionTypeName() + "(" + "<font color=\"" + mMainColor + "\">1</font>" + "/" + mTotalCount + ")"));
            // toPlainString after stripTrailingZeros keeps whole scores readable. For example,
            // "10.0" strips to 1E+1 but prints as 10, and "5.0" prints as 5.
            mQuestionPage.setText("本题" + new BigDecimal(String.valueOf(mPaperQuestionList.get(0).getScore())).stripTrailingZeros().toPlainString() + "分");
        }
    }

    /**
     * getItem checks the mFragments cache before creating anything, so a question page that was
     * already built is returned as the same instance.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
        }

        @Override
        public Fragment getItem(int i) {
            WorkDoBaseFragment fragment = mFragments.get(i);
            PaperQuestionEntity paperQuestion = mPaperQuestionList.get(i);
            if (fragment == null) {
                // Single and multiple selection questions share one choice fragment. The essay
                // branch is the only one that does not pass mIsContainUserAnswer.
                if (paperQuestion.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() ||
                        paperQuestion.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    fragment = ChoiceQuestionParseFragment.newInstance(paperQuestion, mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestion.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    fragment = JudgeQuestionParseFragment.newInstance(paperQuestion, mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestion.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                    fragment = CompositeQuestionParseFragment.newInstance(paperQuestion, mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestion.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                    fragment = EssayQuestionParseFragment.newInstance(paperQuestion, mCurrentFontSize);
                } else if (paperQuestion.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    fragment = BlankFillingParseFragment.newInstance(paperQuestion, mIsContainUserAnswer, mCurrentFontSize);
                }
                // Caches the result so that later getItem calls and font-size changes reach this
                // same fragment.
                mFragments.set(i, fragment);
            }
            return fragment;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.work_do_parse_font_size_btn) {
            if (mFontSizePopupWindow == null) {
                // The popup is built and its listener registered only on the first tap. Later taps
                // just show it again.
                mFontSizePopupWindow = new FontSizePopupWindow(instance, new float[]{16, 19, 22});
                mFontSizePopupWindow.setOnChildClickListener(new FontSizePopupWindow.OnChildClickListener() {
                    @Override
                    public void onItemClick(float fontValue) {
                        mCurrentFontSize = fontValue;
                        // no fragments exist when the question list was empty
                        if (mFragments == null) {
                            return;
                        }
                        // Updates only fragments that exist already. Questions not yet visited
                        // pick up the new mCurrentFontSize when getItem creates them.
                        for (int i = 0; i < mFragments.size(); i++) {
                            if (mFragments.get(i) != null) {
                                mFragments.get(i).setTextSize(mCurrentFontSize);
                            }
                        }

                    }
                });
            }

            mFontSizePopupWindow.showPopupWindow(mFontSizeBtn);
        }

        // The back button and the font button have different ids, so a click runs at most one of
        // the two branches.
        if (v.getId() == R.id.work_do_back_btn) {
            finish();
        }
    }
}
