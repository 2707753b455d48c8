/*
 * Shows a composite question for review, using the same layout, pager, counter and drag handle as
 * the answering composite fragment. Each sub-question page is a read-only parse fragment that
 * receives the isContainUserAnswer flag and the current font size. onCreateView reads the entity,
 * font size and flag from the arguments set in newInstance, and sizes mFragments to the
 * sub-question list. SubjectPagerAdapter creates the pages lazily and caches them there. Pages
 * change only through swipes or setViewPager, since no answer listener is attached.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 综合题
 */
public class CompositeQuestionParseFragment extends WorkDoBaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Replaced in onCreateView by the argument, which also defaults to false, and then passed
     * unchanged to every sub-question page.
     */
    private boolean mIsContainUserAnswer = false;
    private PaperQuestionEntity mPaperQuestionEntity;
    private List<PaperQuestionEntity> mSubPaperQuestionList;
    private TextView mTvQuestion, mTvPager;
    private StringBuilder mPagerStr;
    private ViewPager mViewPager;
    private WorkDoBaseFragment[] mFragments;
    private ImageView mIvTouch;
    private RelativeLayout mLayoutTop;
    private float mFontSize;

    private LinearLayout mRootView;

    /**
     * These three argument keys must match the ones read back in onCreateView.
     */
    public static CompositeQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity,
            boolean isContainUserAnswer, float fontSize) {
        CompositeQuestionParseFragment f = new CompositeQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mMainColor = getResources().getColor(R.color.common_header_bg_color);
        mPagerStr = new StringBuilder();
        mFontSize = getArguments().getFloat("fontSize");
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        mSubPaperQuestionList = mPaperQuestionEntity.getsubquestionList();
        // The sub-question list must be non-null; its size at this moment fixes the page count.
        mFragments = new WorkDoBaseFragment[mSubPaperQuestionList.size()];
        mRootView = (LinearLayout) inflater.inflate(R.layout.work_do_composite_question_fragment, null);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SubjectPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the "current/total" counter in step with swipes and setViewPager calls.
                setPagerStr(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mLayoutTop = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        mIvTouch = (ImageView) mRootView.findViewById(R.id.iv_touch);
        mIvTouch.setOnTouchListener(this);
        mTvQuestion = (TextView) mRootView.findViewById(R.id.work_do_question);
        // Html.fromHtml renders any markup in the trimmed stem.
        mTvQuestion.setText(Html.fromHtml("<html><head><body>" + mPaperQuestionEntity.getName().trim()
                + "</body></head></html>"));
        mTvPager = (TextView) mRootView.findViewById(R.id.tv_pager);
        setPagerStr(0);
        return mRootView;
    }

    @Override
    public void setTextSize(float fontSize) {
        // 题文字体大小
        mFontSize = fontSize;
        mTvQuestion.setTextSize(fontSize);
        mTvPager.setTextSize(fontSize);
        for (WorkDoBaseFragment fragment : mFragments) {
            if (fragment != null) {
                fragment.setTextSize(fontSize);
            }
        }
    }

    public void setViewPager(int position) {
        // onPageSelected then updates the counter text.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Set in onCreateView before setPagerStr first runs, and written into the font tag as a
     * decimal int.
     */
    private int mMainColor;

    private void setPagerStr(int position) {
        // Clears the shared builder so the counter does not accumulate text; for position 0 of 5
        // pages it shows a coloured "1" followed by "/5".
        mPagerStr.delete(0, mPagerStr.length());
        mPagerStr.append("<font color=\"" + mMainColor + "\">");
        mPagerStr.append(position + 1);
        mPagerStr.append("</font>");
        mPagerStr.append("/");
        mPagerStr.append(mSubPaperQuestionList.size());
        mTvPager.setText(Html.fromHtml(mPagerStr.toString()));
    }

    /**
     * Unlike the answering version, this adapter listens to nothing, so pages never advance on
     * their own.
     */
    private class SubjectPagerAdapter extends FragmentStatePagerAdapter {

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            WorkDoBaseFragment fragment = null;
            PaperQuestionEntity subPaperQuestionEntity = mSubPaperQuestionList.get(position);
            if (mFragments[position] == null) {
                if (subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                        || subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    // Both selection types use ChoiceQuestionParseFragment, which receives the
                    // review flag and the current mFontSize.
                    fragment = ChoiceQuestionParseFragment.newInstance(subPaperQuestionEntity, mIsContainUserAnswer,
                            mFontSize);
                } else if (subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    fragment = JudgeQuestionParseFragment.newInstance(subPaperQuestionEntity, mIsContainUserAnswer,
                            mFontSize);
                }
                // A null is stored for unsupported types, so getItem repeats the type check for
                // them each time.
                mFragments[position] = fragment;
            } else {
                fragment = mFragments[position];
            }
            if (fragment == null) {
                // Unsupported types get an uncached empty page, which keeps the pager's count
                // consistent.
                return new Fragment();
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

    @Override
    public void onClick(View v) {
    }

    int mLayoutTopHeight = 0;
    int mLastRowY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拖动分隔条调整题干区域高度
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // Baseline for the drag: the current stem-area height and the raw screen Y.
            mLayoutTopHeight = mLayoutTop.getHeight();
            mLastRowY = (int) event.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:
            final int rowY = (int) event.getRawY();
            // The height follows the finger; for example, 200 plus a move from Y 500 to 460 gives
            // 160.
            final int height = mLayoutTopHeight + rowY - mLastRowY;
            // Only heights between the handle height and the root height are applied; a rejected
            // move keeps the old baseline.
            if (height > mIvTouch.getHeight() && height < mRootView.getHeight()) {
                mLayoutTopHeight = height;
                mLayoutTop.getLayoutParams().height = mLayoutTopHeight;
                mLastRowY = rowY;
            }
            mRootView.requestLayout();
            break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the remaining moves of the drag on
        // this handle.
        return true;
    }
}
